package pObjekte;

import pBasis.CArray;
import pBasis.CInteger;
import pBasis.CMap;
import pBasis.CString;

// AX_Gebaeude und AX_Bauteil mit den Verschneidungsergebnissen
public class CGebaeudeBauteil extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public boolean bUnterIrdisch;                  // lageZurErdoberflaeche 1200
	public CArray<CString> oLMH;                   // zeigtAuf (LagebezeichnungMitHausnummer)
	public CMap<CInteger> oAufFlurstueck = new CMap<CInteger>();   // Flurstueck-OID -> Anteil in %
	public CMap<CInteger> oAufNutzung = new CMap<CInteger>();      // TNG-OID -> Anteil in %
	private CString oCode, oNAM, oFLA;             // Gebaeudefunktion bzw. Bauart, Name, Flaeche

	public CGebaeudeBauteil(CAnalyseObjekt o)
	{
		super(o);
		oCode = o.oValue("GFK") != null ? o.oValue("GFK") : o.oValue("BAT");
		oNAM = o.oValue("NAM");
		oFLA = o.oValue("FLA");
		bUnterIrdisch = new CString(o.oValue("OFL")).bIstGleich("1200");
		oLMH = CFlurstueck.oListe(o.oValue("zeigtAuf"));
	}

	// OA_GFK bzw. OA_BAT, ohne Code die OA
	public CString oArt()
	{
		return oCode == null ? oOA : oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oCode);
	}

	// Gebaeude fuer Wirtschaft oder Gewerbe (GFK 2000 bis 2999)
	public boolean bGeb2000()
	{
		return oCode != null && oOA.bIstGleich("AX_Gebaeude") && oCode.iWert() >= 2000 && oCode.iWert() <= 2999;
	}

	public CString oArtOidFlaeche()
	{
		return oArt().oAnhaengen(CString.oBlank).oAnhaengen(oOID).oAnhaengen(CString.oBlank)
			.oAnhaengen(oFLA == null ? new CString("-") : oFLA).oAnhaengen(" qm");
	}

	public CString oArtUndName()
	{
		return oNAM == null ? oArt() : oArt().oAnhaengen(CString.oBlank).oAnhaengen(oNAM);
	}
}
