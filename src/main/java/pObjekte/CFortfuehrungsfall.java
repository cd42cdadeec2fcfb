package pObjekte;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringMap;

// AX_Fortfuehrungsfall: Nummer, alte (ZAA) und neue (ZAN) Flurstueckskennzeichen, Anlaesse der Ueberschrift (UIV)
public class CFortfuehrungsfall
{
	public int iFallNummer;
	public CArray<CString> oZAA, oZAN;
	public CStringMap oUIV;

	CFortfuehrungsfall(CAnalyseObjekt o)
	{
		iFallNummer = o.oValue("FFN") == null ? 0 : o.oValue("FFN").iWert();
		oZAA = CPraesentationsobjekt.oListe(o.oValue("ZAA"));
		oZAN = CPraesentationsobjekt.oListe(o.oValue("ZAN"));
		oUIV = new CStringMap(CPraesentationsobjekt.oListe(o.oValue("UIV")));
	}
}
