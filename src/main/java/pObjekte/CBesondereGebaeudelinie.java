package pObjekte;

import pBasis.CString;
import pLinienFlaechen.CLinienzug;

// AX_BesondereGebaeudelinie mit ihrem Linienzug, Position = erster Punkt
public class CBesondereGebaeudelinie extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CLinienzug oLinienzug;

	public CBesondereGebaeudelinie(CString sOA, CString sOID, CLinienzug ch)
	{
		super(sOA, sOID, ch.iAnzahl() > 0 ? ch.oPos(0).oPosStr() : null);
		oLinienzug = ch;
	}
}
