/*
 * Wraps one parsed line of the order file, keeping type, FSK and ANL ("-" when absent) and
 * delegating the operation tests to the kept parsed object.
 */
package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// ein Objekt des Fortfuehrungsauftrags
public class CFortfuehrungsobjekt
{
	public CString oOA, oFSK, oANL;
	/**
	 * Case keys and ZAA/ZAN flags, filled by CFortfuehrungsauftrag after reading.
	 */
	public CArray<CString> oFaelle = new CArray<CString>();
	public boolean bZAA, bZAN;
	private CAnalyseObjekt oObjekt;

	CFortfuehrungsobjekt(CAnalyseObjekt o)
	{
		oObjekt = o;
		oOA = o.oOA();
		oFSK = o.oValue("FSK");
		oANL = o.oValue("ANL") == null ? new CString("-") : o.oValue("ANL");
	}

	public boolean bInsert()
	{
		return oObjekt.bInsert();
	}

	public boolean bReplace()
	{
		return oObjekt.bReplace();
	}

	public boolean bDelete()
	{
		return oObjekt.bDelete();
	}
}
