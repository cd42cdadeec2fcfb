/*
 * Point location object that wraps CRS, GST and KDS, splits an optional istTeilVon and records the
 * insert flag at construction.
 */
package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// Punktort (AX_PunktortAU/AG/TA), POS "E_N" oder "E_N_H"
public class CPunktortObjekt extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oCRS, oGST, oKDS;
	public CArray<CString> oITV;
	private boolean bIns;

	public CPunktortObjekt(CAnalyseObjekt o)
	{
		super(o);
		oCRS = CPraesentationsobjekt.oKopie(o.oValue("CRS"));
		oGST = CPraesentationsobjekt.oKopie(o.oValue("GST"));
		oKDS = CPraesentationsobjekt.oKopie(o.oValue("KDS"));
		// oITV stays null when istTeilVon is absent, instead of an empty list.
		if (o.oValue("istTeilVon") != null)
			oITV = CPraesentationsobjekt.oListe(o.oValue("istTeilVon"));
		// The flag is captured here, and bInsert returns it without asking the parsed object
		// again.
		bIns = o.bInsert();
	}

	public boolean bInsert()
	{
		return bIns;
	}

	// Kurztext fuer Meldungen: OA CRS GST
	public CString oStringOA_CRS_GST()
	{
		// Every underscore becomes a blank, the one in the type as well; e.g. AX_PunktortAU, no
		// CRS, GST 1000 gives "AX PunktortAU - 1000".
		return CSignatur.oKette(oOA, oCRS, oGST).oErsetzen(CString.oUnderline, CString.oBlank);
	}
}
