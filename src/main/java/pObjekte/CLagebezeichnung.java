/*
 * Holds the key parts, unencoded name and house number of a location designation and derives
 * address keys from them. The public fields receive analysis results later.
 */
package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// AX_LagebezeichnungMitHausnummer / AX_LagebezeichnungOhneHausnummer
public class CLagebezeichnung extends CObjekt
{
	private static final long serialVersionUID = 1L;

	private CString oLAN, oRBZ, oKRS, oGEM, oLAG, oUNV, oHNR;
	// Zuordnungen aus der Analyse
	public CArray<CPraesentationsobjekt> oPTOs = new CArray<CPraesentationsobjekt>();
	public boolean bGehoertZuGebTurm, bGehoertZuFst;
	public CString oPosGebTurm, oPosFlst, oGemeindeFlst, oLageGGA, oPosGGA, oQuaGGA, oOIDGGA;

	public CLagebezeichnung(CAnalyseObjekt o)
	{
		super(o);
		oLAN = o.oValue("LBZ_LAN");
		oRBZ = o.oValue("LBZ_RBZ");
		oKRS = o.oValue("LBZ_KRS");
		oGEM = o.oValue("LBZ_GEM");
		oLAG = o.oValue("LBZ_LAG");
		oUNV = o.oValue("LBZ_UNV");
		oHNR = o.oValue("HNR");
	}

	// Land, Regierungsbezirk, Kreis, Gemeinde, Lage (13 Stellen), null wenn nicht verschluesselt
	public CString oLageSchluessel()
	{
		// Only LAG decides whether a key exists; e.g. 05, 1, 11, 000, 01234 gives "0511100001234".
		if (oLAG == null)
			return null;
		return new CString(oLAN).oAnhaengen(oRBZ).oAnhaengen(oKRS).oAnhaengen(oGEM).oAnhaengen(oLAG);
	}

	public CString oStrassenSchluessel()
	{
		return oLAG;
	}

	public CString oHNR()
	{
		return oHNR;
	}

	public CString oUNV()
	{
		return oUNV;
	}

	public boolean bMitHNR()
	{
		return oHNR != null;
	}

	public boolean bUnverschluesselt()
	{
		return oUNV != null;
	}

	public boolean bVerschluesselt()
	{
		return oLAG != null;
	}

	// Lageschluessel + " " + Hausnummer, null wenn nicht verschluesselt
	public CString oLageSchluesselUndHnr()
	{
		CString s = oLageSchluessel();
		// Returns null when not encoded, otherwise the key with " " and the house number only if
		// one is present.
		return s == null || oHNR == null ? s : s.oAnhaengen(CString.oBlank).oAnhaengen(oHNR);
	}

	// Adresse als Schluessel: Lageschluessel oder unverschluesselte Lage, dazu die Hausnummer
	public CString oLage()
	{
		// An encoded location uses the key, otherwise UNV is wrapped, so the same address can be
		// compared with CGeoreferenzierteGebaeudeadresse.
		CString s = bVerschluesselt() ? oLageSchluessel() : new CString(oUNV);
		return oHNR == null ? s : s.oAnhaengen(CString.oBlank).oAnhaengen(oHNR);
	}
}
