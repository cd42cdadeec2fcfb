package pObjekte;

import pBasis.CArray;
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

	public CObjektVAA(CString sOID, CString sKennung)
	{
		oOID = new CString(sOID);
		oKennung = new CString(sKennung);
	}

	public void vAnhaengen(CElementVAA oElement)
	{
		oElemente.vAnhaengen(oElement);
	}

	// Aktualitaetskonflikt: Objekt fehlt im Bestand oder der Bestand hat einen neueren Stand (LZI) als der Auftrag;
	// Ausgabe bei iModus 0 immer, bei 1 nur mit Konflikt; Rueckgabe: Anzahl der Konflikte
	public int iAusgeben(CTextDatei oDatei, int iModus)
	{
		boolean bBestand = false;
		CString sBestand = null, sAuftrag = null;
		for (int i = 0; i < oElemente.iAnzahl(); i++)
		{
			CElementVAA e = oElemente.oElement(i);
			// Source "B" marks a Bestand row, and any other source counts as Auftrag.
			boolean b = e.oQuelle.bIstGleich("B");
			bBestand |= b;
			// Empty LZI values are ignored. If a side has several LZI, the last one wins.
			if (e.oSchluessel.bIstGleich("LZI") && e.oWert.iAnzahl() > 0)
				if (b)
					sBestand = e.oWert;
				else
					sAuftrag = e.oWert;
		}
		// LZI values are compared as strings. A missing LZI on either side, or equal values, give
		// no conflict.
		String sKonflikt = !bBestand ? "Objekt fehlt im Bestand"
			: sBestand != null && sAuftrag != null && sBestand.compareTo(sAuftrag) > 0
				? "Bestand (LZI " + sBestand + ") neuer als Auftrag (LZI " + sAuftrag + ")" : null;
		if (iModus == 1 && sKonflikt == null)
			return 0;
		// A blank line separates the objects in the output.
		oDatei.vSchreibenZeile();
		oDatei.vSchreibenZeile("Objekt " + oOID + " (" + oKennung + "): "
			+ (sKonflikt == null ? "kein Konflikt" : "Aktualitaetskonflikt, " + sKonflikt));
		for (int i = 0; i < oElemente.iAnzahl(); i++)
			oDatei.vSchreibenZeile(new CString("    ").oAnhaengen(oElemente.oElement(i).oZeile));
		// At most 1 per object, so the caller's sum counts conflicting objects.
		return sKonflikt == null ? 0 : 1;
	}
}
