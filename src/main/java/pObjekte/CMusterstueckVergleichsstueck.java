/*
 * Object keeping the MDB and MKN values of its parsed line, null when absent.
 */
package pObjekte;

import pBasis.CString;

// AX_MusterLandesmusterUndVergleichsstueck
public class CMusterstueckVergleichsstueck extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oMDB, oMKN;                     // Merkmal, Nummer

	public CMusterstueckVergleichsstueck(CAnalyseObjekt o)
	{
		super(o);
		oMDB = o.oValue("MDB");
		oMKN = o.oValue("MKN");
	}
}
