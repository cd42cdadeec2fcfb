package pObjekte;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CTextDatei;

// alle Zeilen der Aenderungsanalyse zu einer OID
public class CObjektVAA
{
	public CString oOID = new CString();
	private CString oKennung = new CString();
	private CArray<CElementVAA> oElemente = new CArray<CElementVAA>();

	public CObjektVAA()
	{
	}

	public CObjektVAA(CString sOID, CString sFlag)
	{
		oOID = new CString(sOID);
		oKennung = new CString(sFlag);
	}

	public void vAnhaengen(CElementVAA oElement)
	{
		oElemente.vAnhaengen(oElement);
	}

	// Konflikt: ein Attribut mit verschiedenen Werten; Ausgabe bei iModus 0 immer, bei 1 nur mit Konflikt
	public int iAusgeben(CTextDatei oDatei, int iModus)
	{
		CMap<CString> oWerte = new CMap<CString>();
		CMap<CString> oKonflikte = new CMap<CString>();
		for (int i = 0; i < oElemente.iAnzahl(); i++)
		{
			CElementVAA e = oElemente.oElement(i);
			CString sAlt = oWerte.oElement(e.oSchluessel);
			if (sAlt == null)
				oWerte.vAnhaengen(e.oSchluessel, e.oWert);
			else if (!sAlt.bIstGleich(e.oWert))
				oKonflikte.vAnhaengen(e.oSchluessel, e.oSchluessel);
		}
		int iKonflikte = oKonflikte.iAnzahl();
		if (iModus == 1 && iKonflikte == 0)
			return 0;
		oDatei.vSchreibenZeile();
		oDatei.vSchreibenZeile(new CString("Objekt ").oAnhaengen(oOID).oAnhaengen(" (").oAnhaengen(oKennung).oAnhaengen("), Konflikte: ").oAnhaengen(new CString(iKonflikte)));
		for (int i = 0; i < oElemente.iAnzahl(); i++)
		{
			CElementVAA e = oElemente.oElement(i);
			oDatei.vSchreibenZeile(new CString(oKonflikte.bHat(e.oSchluessel) ? "  ! " : "    ").oAnhaengen(e.oZeile));
		}
		return iKonflikte;
	}
}
