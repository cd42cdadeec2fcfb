package pObjekte;

import pBasis.CString;
import pBasis.CStringSpalten;

// eine Zeile der Aenderungsanalyse: OID|OA|Attribut|Quelle|Wert (Quelle B: Bestand, sonst OP des Auftrags)
public class CElementVAA
{
	CString oZeile, oSchluessel, oQuelle, oWert;

	public CElementVAA(CString sZeile)
	{
		CStringSpalten oSp = new CStringSpalten(sZeile);
		oZeile = sZeile;
		oSchluessel = oSp.oElement(2);
		oQuelle = oSp.oElement(3);
		oWert = oSp.oElement(4);
	}
}
