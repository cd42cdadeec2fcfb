package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// traegt eine Zeile sortiert in die Liste ein (ohne Kommentar- und XML-Zeilen)
public class CAddLineVAA
{
	public CAddLineVAA(CString sZeile, CArray<CString> aoDaten, boolean bDoppeltErlaubt)
	{
		if (CString.bNichtValide(sZeile) || sZeile.cZeichen(0) == '#' || sZeile.cZeichen(0) == '<')
			return;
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
