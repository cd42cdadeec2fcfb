package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// AX_Schwere, AX_Skizze
public class CSchwereSkizze extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CArray<CString> oITV;                   // istTeilVon (Punkte), null wenn nicht belegt

	public CSchwereSkizze(CAnalyseObjekt o)
	{
		super(o);
		oITV = o.oValue("istTeilVon") == null ? null : CFlurstueck.oListe(o.oValue("istTeilVon"));
	}
}
