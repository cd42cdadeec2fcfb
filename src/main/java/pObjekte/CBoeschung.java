package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// AX_BoeschungKliff, AX_Boeschungsflaeche, AX_Gelaendekante
public class CBoeschung extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CArray<CString> oITV;                   // istTeilVon (BoeschungKliff), null wenn nicht belegt
	public CArray<CString> oBoeschungsflaechen = new CArray<CString>();   // Bestandteile, Ergebnis der Analyse
	public CArray<CString> oGelaendekanten = new CArray<CString>();

	public CBoeschung(CAnalyseObjekt o)
	{
		super(o);
		oITV = o.oValue("istTeilVon") == null ? null : CFlurstueck.oListe(o.oValue("istTeilVon"));
	}
}
