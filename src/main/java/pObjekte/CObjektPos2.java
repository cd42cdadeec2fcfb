/*
 * An object built from type, OID and position, with an optional second position wrapped via oKopie
 * and a remark passed to vBem.
 */
package pObjekte;

import pBasis.CString;

// Position (und zweite Position) der Praesentation eines Objekts
public class CObjektPos2 extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oPOS2;

	public CObjektPos2(CString sOA, CString sOID, CString sPOS, CString sBem)
	{
		// Without a second position oPOS2 stays null.
		this(sOA, sOID, sPOS, null, sBem);
	}

	public CObjektPos2(CString sOA, CString sOID, CString sPOS, CString sPOS2, CString sBem)
	{
		super(sOA, sOID, sPOS);
		oPOS2 = CPraesentationsobjekt.oKopie(sPOS2);
		vBem(sBem);
	}
}
