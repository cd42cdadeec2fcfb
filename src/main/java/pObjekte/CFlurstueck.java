/*
 * Holds a parcel's values read from an analysis object, including its key FSK. From these it
 * derives parts of the key, the parcel number and an area plausibility check. The maps for
 * buildings, towers and addresses start empty, and this class itself never fills them.
 */
package pObjekte;

import pBasis.CArray;
import pBasis.CInteger;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;

// AX_Flurstueck mit den Verschneidungsergebnissen (Gebaeude, Tuerme, Gebaeudeadressen)
public class CFlurstueck extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oFSK, oAFL, oIstGebucht, oGehoertAnteiligZu, oGemeindeSchluessel;
	public boolean bARZ, bRBV;
	public CArray<CString> oITV;                   // istTeilVon, null wenn nicht belegt
	public CArray<CString> oLMH, oLOH;             // weistAuf, zeigtAuf
	public CMap<CInteger> oGebaeude = new CMap<CInteger>();   // Gebaeude-OID -> Anteil in %
	public CMap<CInteger> oTuerme = new CMap<CInteger>();     // Turm-OID -> Anteil in %
	public CStringMap oGGA = new CStringMap(1);               // OIDs der Gebaeudeadressen im Flurstueck
	private CString oZAE, oNEN, oGMK, oFLA;

	public CFlurstueck(CAnalyseObjekt o)
	{
		super(o);
		oFSK = o.oValue("FSK");
		oAFL = o.oValue("AFL");
		oFLA = o.oValue("FLA");
		oZAE = o.oValue("ZAE");
		oNEN = o.oValue("NEN");
		oGMK = o.oValue("GMK_GMK");
		oIstGebucht = o.oValue("istGebucht");
		oGehoertAnteiligZu = o.oValue("gehoertAnteiligZu");
		CString sLan = o.oValue("GMZ_LAN"), sRbz = o.oValue("GMZ_RBZ"), sKrs = o.oValue("GMZ_KRS"), sGem = o.oValue("GMZ_GEM");
		// The key is built only if the land, district and municipality values are present; RBZ is
		// appended as found.
		if (sLan != null && sKrs != null && sGem != null)
			oGemeindeSchluessel = sLan.oAnhaengen(sRbz).oAnhaengen(sKrs).oAnhaengen(sGem);
		// A missing ARZ or RBV value gives false.
		bARZ = new CString(o.oValue("ARZ")).bIstGleich("true");
		bRBV = new CString(o.oValue("RBV")).bIstGleich("true");
		// istTeilVon stays null when absent, while weistAuf and zeigtAuf always become lists.
		oITV = o.oValue("istTeilVon") == null ? null : oListe(o.oValue("istTeilVon"));
		oLMH = oListe(o.oValue("weistAuf"));
		oLOH = oListe(o.oValue("zeigtAuf"));
	}

	// Werte eines Mehrfachfeldes als Liste, leer wenn nicht belegt
	static CArray<CString> oListe(CString s)
	{
		CArray<CString> a = new CArray<CString>();
		CString[] as = new CStringSpalten(s, CString.oMultiTrenner).aoElemente();
		for (int i = 0; i < as.length; i++)
			a.vAnhaengen(as[i]);
		return a;
	}

	// OIDs aller Lagebezeichnungen: erst mit, dann ohne Hausnummer
	public CArray<CString> oLagen()
	{
		CArray<CString> a = new CArray<CString>();
		for (int i = 0; i < oLMH.iAnzahl(); i++)
			a.vAnhaengen(oLMH.oElement(i));
		for (int i = 0; i < oLOH.iAnzahl(); i++)
			a.vAnhaengen(oLOH.oElement(i));
		return a;
	}

	// Zaehler[/Nenner] ohne fuehrende Nullen
	public CString oFlurstuecksnummer()
	{
		CString sZ = oZAE, sN = oNEN;
		// Without ZAE, the number is taken from FSK: five characters from index 9 form the
		// numerator, and the rest, minus trailing CString.cUnderline characters, forms the
		// denominator.
		if (sZ == null && oFSK != null)
		{
			sZ = oFSK.oTeil(9, 5);
			sN = oFSK.oTeil(14).oTrimmenR(CString.cUnderline);
		}
		if (sZ == null)
			return new CString("-");
		CString s = sZ.oTrimmenL('0');
		// The denominator is appended after "/" only if it is still valid once leading zeros are
		// stripped; numerator "00123" and denominator "0045" give "123/45".
		if (!CString.bNichtValide(sN) && !CString.bNichtValide(sN.oTrimmenL('0')))
			s.vAnhaengen(new CString("/").oAnhaengen(sN.oTrimmenL('0')));
		return s;
	}

	// Land + Gemarkungsnummer (Schluessel von AX_Gemarkung)
	public CString oLandGemarkung()
	{
		// FSK layout as used here: 2 characters for land, 4 for Gemarkung, 3 for Flur, then the
		// number parts.
		return oFSK == null ? null : oFSK.oLinks(6);
	}

	// vierstellige Gemarkungsnummer
	public CString oGemarkung()
	{
		if (oGMK != null)
			return oGMK;
		return oFSK == null ? null : oFSK.oTeil(2, 4);
	}

	// Flurnummer ohne fuehrende Nullen
	public CString oFlur()
	{
		return oFSK == null ? null : oFSK.oTeil(6, 3).oTrimmenL('0');
	}

	// Gemarkung (4) + Flur (3)
	public CString oGemarkungFlur()
	{
		return oFSK == null ? null : oFSK.oTeil(2, 7);
	}

	// amtliche und berechnete Flaeche: AFL|FLA
	public CString oFlaechen()
	{
		// A missing value shows as "-" on its side of the delimiter.
		return new CString(oAFL == null ? new CString("-") : oAFL).oAnhaengen(CString.oDataDelimiter)
			.oAnhaengen(oFLA == null ? new CString("-") : oFLA);
	}

	// Abweichung amtliche zu berechneter Flaeche ueber der Fehlergrenze 0.5*sqrt(F)+0.0002*F, sonst null
	public CString oFlaechenAbweichung()
	{
		if (CString.bNichtValide(oAFL) || CString.bNichtValide(oFLA))
			return null;
		double dAFL = oAFL.dWert(), dFLA = oFLA.dWert();
		// Example: FLA 10000 gives a limit of 0.5*100 + 2 = 52, so AFL 10060 (difference 60) is
		// reported and AFL 10040 is not.
		double dGrenze = 0.5 * Math.sqrt(dFLA) + 0.0002 * dFLA;
		if (Math.abs(dAFL - dFLA) <= dGrenze)
			return null;
		return new CString("Flaechenabweichung AFL: ").oAnhaengen(oAFL).oAnhaengen(" qm, berechnet: ")
			.oAnhaengen(new CString(dFLA, 1)).oAnhaengen(" qm, Differenz: ").oAnhaengen(new CString(dAFL - dFLA, 1))
			.oAnhaengen(" qm, Fehlergrenze: ").oAnhaengen(new CString(dGrenze, 1)).oAnhaengen(" qm");
	}
}
