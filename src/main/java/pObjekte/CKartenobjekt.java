/*
 * A map object that keeps identifier strings, text attribute values and an area, and builds the
 * signature catalogue keys from its type and identifiers.
 */
package pObjekte;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;

// Objekt mit Signaturierung (Kartenobjekt des Signaturkatalogs)
public class CKartenobjekt extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public boolean bPO;
	public double dArea;
	public CMap<CString> oWerteSchriftAttribute;
	private CArray<CString> oIdents = new CArray<CString>();

	// oIdents: "ATTR_Wert[_ATTR_Wert...]" bzw. "ATTR_*"
	public CKartenobjekt(CAnalyseObjekt o, CArray oIdents, CMap oSchriftAttr, double dFlaeche)
	{
		super(o);
		// A null list is accepted; each entry is rewrapped in a new CString.
		for (int i = 0; oIdents != null && i < oIdents.iAnzahl(); i++)
			this.oIdents.vAnhaengen(new CString((CString)oIdents.oElement(i)));
		// A null map is replaced by an empty one, so callers can read it without a null check.
		oWerteSchriftAttribute = oSchriftAttr == null ? new CMap<CString>() : oSchriftAttr;
		dArea = dFlaeche;
	}

	// Schluessel in den Signaturkatalog: OA, dann OA_Ident (spezielle zuletzt)
	public CArray<CString> oSignaturStrings()
	{
		// The plain type comes first, then one key per identifier, e.g. AX_Gebaeude with GFK_2000
		// gives "AX_Gebaeude_GFK_2000".
		CArray<CString> a = new CArray<CString>(oOA);
		for (int i = 0; i < oIdents.iAnzahl(); i++)
			a.vAnhaengen(oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oIdents.oElement(i)));
		return a;
	}

	public CString oSignaturString()
	{
		return oSignaturStrings().oKette(new CString(", "));
	}
}
