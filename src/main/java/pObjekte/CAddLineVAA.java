package pObjekte;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringSpalten;

// zerlegt eine TAB-Zeile OP|OA|OID|KEY|VALUE... in Zeilen OID|OA|KEY|Quelle|VALUE und traegt sie sortiert ein;
// Quelle B: Bestand (ohne Doppelte), sonst OP des Auftrags; neue Objekte (I) und Kommentare entfallen
public class CAddLineVAA
{
	public CAddLineVAA(CString sZeile, CArray<CString> aoDaten, boolean bDoppeltErlaubt)
	{
		if (CString.bNichtValide(sZeile) || sZeile.cZeichen(0) == '#' || sZeile.cZeichen(0) == '<')
			return;
		CStringSpalten oSp = new CStringSpalten(sZeile);
		if (oSp.iAnzahl() < 3 || oSp.oElement(0).bIstGleich("I"))
			return;
		CString sKopf = oSp.oElement(2).oAnhaengen("|").oAnhaengen(oSp.oElement(1)).oAnhaengen("|");
		CString sQuelle = bDoppeltErlaubt ? oSp.oElement(0) : new CString("B");
		if (oSp.iAnzahl() < 5) // Delete: nur die OID, LZI ohne Wert
			vEinfuegen(sKopf.oAnhaengen("LZI|").oAnhaengen(sQuelle).oAnhaengen("|"), aoDaten, bDoppeltErlaubt);
		for (int i = 3; i + 1 < oSp.iAnzahl(); i += 2)
			vEinfuegen(sKopf.oAnhaengen(oSp.oElement(i)).oAnhaengen("|").oAnhaengen(sQuelle).oAnhaengen("|")
				.oAnhaengen(oSp.oElement(i + 1)), aoDaten, bDoppeltErlaubt);
	}

	private static void vEinfuegen(CString sZeile, CArray<CString> aoDaten, boolean bDoppeltErlaubt)
	{
		// binaere Suche der Einfuegestelle
		int iVon = 0, iBis = aoDaten.iAnzahl();
		while (iVon < iBis)
		{
			int iMitte = (iVon + iBis) / 2;
			int i = aoDaten.oElement(iMitte).compareTo(sZeile);
			if (i == 0 && !bDoppeltErlaubt)
				return;
			if (i <= 0)
				iVon = iMitte + 1;
			else
				iBis = iMitte;
		}
		aoDaten.vAnhaengen(sZeile);
		for (int i = aoDaten.iAnzahl() - 1; i > iVon; i--)
			aoDaten.vSetzen(i, aoDaten.oElement(i - 1));
		aoDaten.vSetzen(iVon, sZeile);
	}
}
