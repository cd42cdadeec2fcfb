package pObjekte;

import java.io.Serializable;

import pBasis.CString;
import pLinienFlaechen.CMultiFlaeche;

// Basis aller Objekte der Objektdateien: OA, OID, Position, Bemerkung, Flaeche
public class CObjekt implements Serializable, Comparable<CObjekt>
{
	private static final long serialVersionUID = 1L;

	protected CString oOA, oOID, oPOS, oBem;
	public CMultiFlaeche oFlaeche;

	// Kopie von OA, OID und POS der TAB-Zeile
	public CObjekt(CAnalyseObjekt o)
	{
		// A null row leaves OA, OID and POS null, so such objects sort last in compareTo.
		if (o == null)
			return;
		oOA = new CString(o.oOA());
		oOID = new CString(o.oOID());
		// POS stays null when the row has none, and unpositioned objects sort after positioned
		// ones.
		oPOS = o.oPOS() == null ? null : new CString(o.oPOS());
	}

	public CObjekt(CString sOA, CString sOID, CString sPOS)
	{
		oOA = new CString(sOA);
		oOID = new CString(sOID);
		oPOS = sPOS == null ? null : new CString(sPOS);
	}

	public CObjekt(CString sOA, CString sOID, CMultiFlaeche oFlaeche)
	{
		oOA = new CString(sOA);
		oOID = new CString(sOID);
		// Only the reference to the area is stored. POS stays null, so these objects are indexed
		// by area only.
		this.oFlaeche = oFlaeche;
	}

	public CString oOA()
	{
		return oOA;
	}

	public CString oOID()
	{
		return oOID;
	}

	public CString oPOS()
	{
		return oPOS;
	}

	// Klassifizierung fuer Filter, Basis: die OA
	public CString oArt()
	{
		return oOA;
	}

	public CString oBem()
	{
		return oBem;
	}

	public void vBem(CString s)
	{
		oBem = s == null ? null : new CString(s);
	}

	// Sortierung nach Position, dann OA und OID
	public int compareTo(CObjekt o)
	{
		int i = iVergleich(oPOS, o.oPOS);
		if (i == 0)
			i = iVergleich(oOA, o.oOA);
		return i != 0 ? i : iVergleich(oOID, o.oOID);
	}

	// null zuletzt
	static int iVergleich(CString a, CString b)
	{
		// Two nulls are equal and a single null sorts after any value. Example: (null, "A") gives
		// 1 and ("A", null) gives -1.
		if (a == null || b == null)
			return a == b ? 0 : (a == null ? 1 : -1);
		return a.compareTo(b);
	}
}
