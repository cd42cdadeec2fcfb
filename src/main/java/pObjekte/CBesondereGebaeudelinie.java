/*
 * Building line with its polyline; the position string of its first point serves as the object
 * position, or none when the polyline is empty.
 */
package pObjekte;

import pBasis.CString;
import pLinienFlaechen.CLinienzug;

// AX_BesondereGebaeudelinie mit ihrem Linienzug, Position = erster Punkt
public class CBesondereGebaeudelinie extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CLinienzug oLinienzug;

	public CBesondereGebaeudelinie(CString sOA, CString sOID, CLinienzug oLinienzug)
	{
		super(sOA, sOID, oLinienzug.iAnzahl() > 0 ? oLinienzug.oPos(0).oPosStr() : null);
		this.oLinienzug = oLinienzug;
	}
}
