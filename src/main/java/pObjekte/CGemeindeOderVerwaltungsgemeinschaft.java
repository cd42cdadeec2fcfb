package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// AX_Gemeinde, AX_Verwaltungsgemeinschaft
public class CGemeindeOderVerwaltungsgemeinschaft extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CArray<CString> oITV;                   // istTeilVon (Verwaltungsgemeinschaft), null wenn nicht belegt
	public CArray<CString> oOIDGemeinden = new CArray<CString>();  // Gemeinden der Verwaltungsgemeinschaft, Ergebnis der Analyse

	public CGemeindeOderVerwaltungsgemeinschaft(CAnalyseObjekt o)
	{
		super(o);
		oITV = o.oValue("istTeilVon") == null ? null : CFlurstueck.oListe(o.oValue("istTeilVon"));
	}
}
