package pObjekte;

import pBasis.CString;

// AX_Namensnummer
public class CNamensnummer extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oIBV, oLNR, oNMR, oZAE, oNEN, oART, oARG;   // istBestandteilVon, laufende Nummer, Nummer, Anteil, Eigentuemerart, Art der Rechtsgemeinschaft
	public CString[] aoBenennt;                    // Personen, null wenn nicht belegt
	public CString oBestehtAusRV;                  // bestehtAusRechtsverhaeltnissenZu (erste Namensnummer)
	public CString oBBK;                           // Buchungsblattkennzeichen, gesetzt ueber vBBK

	public CNamensnummer(CAnalyseObjekt o)
	{
		super(o);
		if (o == null)
			return;
		oIBV = o.oValue("istBestandteilVon");
		oLNR = o.oValue("LNR");
		oNMR = o.oValue("NMR");
		oZAE = o.oValue("ZAE");
		oNEN = o.oValue("NEN");
		oART = o.oValue("ART");
		oARG = o.oValue("ARG");
		aoBenennt = CBuchungsstelle.aoListe(o.oValue("benennt"));
		CString[] as = CBuchungsstelle.aoListe(o.oValue("bestehtAusRechtsverhaeltnissenZu"));
		oBestehtAusRV = as == null ? null : as[0];
	}

	public void vBBK(CString s)
	{
		oBBK = s;
	}
}
