package pObjekte;

import pBasis.CString;
import pBasis.CStringSpalten;

// AX_Buchungsstelle
public class CBuchungsstelle extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oIBV, oBAR, oLNR, oZAE, oNEN;   // istBestandteilVon, Buchungsart, laufende Nummer, Anteil
	public CString[] oAn, oZu, oDurch;             // Relationen, null wenn nicht belegt
	public double dAnteilSumme;                    // Summe der Anteile, die 'an' diese Stelle gebucht sind
	public boolean bInversAn, bHatErbaurecht;

	public CBuchungsstelle(CAnalyseObjekt o)
	{
		super(o);
		oIBV = o.oValue("istBestandteilVon");
		oBAR = o.oValue("BAR");
		oLNR = o.oValue("LNR");
		oZAE = o.oValue("ZAE");
		oNEN = o.oValue("NEN");
		oAn = aoListe(o.oValue("an"));
		oZu = aoListe(o.oValue("zu"));
		oDurch = aoListe(o.oValue("durch"));
	}

	// Werte eines Mehrfachfeldes, null wenn nicht belegt
	static CString[] aoListe(CString s)
	{
		return s == null ? null : new CStringSpalten(s, CString.oMultiTrenner).aoElemente();
	}

	// Anteil Zaehler/Nenner, 0 wenn nicht vollstaendig
	public double dAnteil()
	{
		if (CString.bNichtValide(oZAE) || CString.bNichtValide(oNEN) || oNEN.dWert() == 0.0)
			return 0.0;
		return oZAE.dWert() / oNEN.dWert();
	}

	// Buchungsart eines aufgeteilten Grundstuecks oder Rechts (Buchung auf fiktivem Blatt)
	public boolean bFiktivRP()
	{
		return oBAR != null && " 1101 1102 1401 1402 1403 2201 2202 2203 2204 2205 ".contains(" " + oBAR + " ");
	}
}
