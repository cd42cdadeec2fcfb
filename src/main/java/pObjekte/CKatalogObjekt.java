/*
 * Catalogue entry whose SCH value is wrapped via oKopie, staying null when absent.
 */
package pObjekte;

import pBasis.CString;

// Katalogeintrag (AX_LagebezeichnungKatalogeintrag) mit Schluessel SCH
public class CKatalogObjekt extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oSCH;

	public CKatalogObjekt(CAnalyseObjekt o)
	{
		super(o);
		oSCH = CPraesentationsobjekt.oKopie(o.oValue("SCH"));
	}
}
