package pObjekte;

import pBasis.CInteger;
import pBasis.CMap;
import pBasis.CString;

// Objektarten der tatsaechlichen Nutzung (Gruppe TNG)
public class CTatsaechlicheNutzung extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CMap<CInteger> oGebaeude = new CMap<CInteger>();   // Gebaeude-OID -> Anteil in %
	private CString oFKT;                                     // Funktion

	public CTatsaechlicheNutzung(CAnalyseObjekt o)
	{
		super(o);
		oFKT = o.oValue("FKT");
	}

	// OA_FKT, ohne Funktion die OA
	public CString oArt()
	{
		return oFKT == null ? oOA : oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oFKT);
	}
}
