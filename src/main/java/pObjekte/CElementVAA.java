package pObjekte;

import pBasis.CString;
import pBasis.CStringSpalten;

// eine Zeile der Aenderungsanalyse: OID|Kennung|Attribut|Wert|Schluesselteil...
public class CElementVAA
{
	CString oZeile, oName, oWert, oSchluessel;

	public CElementVAA(CString sZeile)
	{
		CStringSpalten oSp = new CStringSpalten(sZeile);
		oZeile = sZeile;
		oName = new CString(oSp.oElement(2));
		oWert = new CString(oSp.oElement(3));
		oSchluessel = oName.oAnhaengen(CString.oDataDelimiter).oAnhaengen(oSp.oKette(4));
	}
}
