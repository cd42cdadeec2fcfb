/*
 * Reads a structure object's BWF, FLA and zeigtAuf values and builds display keys from them.
 */
package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// Objektarten der Gruppe BAU (Bauwerke, Tuerme ...)
public class CBauwerk extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CArray<CString> oLMH;                   // zeigtAuf (LagebezeichnungMitHausnummer)
	private CString oBWF, oFLA;                    // Bauwerksfunktion, Flaeche

	public CBauwerk(CAnalyseObjekt o)
	{
		super(o);
		oBWF = o.oValue("BWF");
		oFLA = o.oValue("FLA");
		oLMH = CFlurstueck.oListe(o.oValue("zeigtAuf"));
	}

	// OA_BWF, ohne Bauwerksfunktion die OA
	public CString oArt()
	{
		return oBWF == null ? oOA : oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oBWF);
	}

	public CString oArtOidFlaeche()
	{
		// Joins the key, the OID and the area with blanks; a missing area shows as "-" before "
		// qm".
		return oArt().oAnhaengen(CString.oBlank).oAnhaengen(oOID).oAnhaengen(CString.oBlank)
			.oAnhaengen(oFLA == null ? new CString("-") : oFLA).oAnhaengen(" qm");
	}
}
