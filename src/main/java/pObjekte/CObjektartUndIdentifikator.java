/*
 * Serializable pair of type and OID, each wrapped in a new CString from the parsed object.
 */
package pObjekte;

import java.io.Serializable;

import pBasis.CString;

// nur OA und OID eines Objekts
public class CObjektartUndIdentifikator implements Serializable
{
	private static final long serialVersionUID = 1L;

	public CString oOA, oOID;

	public CObjektartUndIdentifikator(CAnalyseObjekt o)
	{
		oOA = new CString(o.oOA());
		oOID = new CString(o.oOID());
	}
}
