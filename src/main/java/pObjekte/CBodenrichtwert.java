package pObjekte;

import pBasis.CString;

// BR_Bodenrichtwert (Bodenrichtwertzone)
public class CBodenrichtwert extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oBNUM;                          // Zonennummer
	public CString oENTW;                          // Entwicklungszustand, "" wenn nicht belegt
	private CString oGENU, oBRW;                   // Gemarkungsnummer, Bodenrichtwert

	public CBodenrichtwert(CAnalyseObjekt o)
	{
		super(o);
		oBNUM = o.oValue("BNUM");
		oENTW = new CString(o.oValue("ENTW"));
		oGENU = o.oValue("GENU");
		oBRW = o.oValue("BRW");
	}

	// OA_ENTW, ohne Entwicklungszustand die OA
	public CString oArt()
	{
		return oENTW.iAnzahl() == 0 ? oOA : oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oENTW);
	}

	// Gemarkung, in der die LF-Bodenrichtwerte gleich sein muessen
	public CString oSchluesselLF()
	{
		return oGENU;
	}

	// Bodenrichtwert, "" wenn nicht belegt
	public CString oWertLF()
	{
		return new CString(oBRW);
	}
}
