/*
 * Presentation object whose single values are wrapped via oKopie and whose dientZurDarstellungVon
 * value is split via oListe. The two static helpers are also called from other classes of the
 * package. The type tests compare the type string, and the signature methods join type, SNR and
 * ART through CSignatur.oKette.
 */
package pObjekte;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringSpalten;

// Praesentationsobjekt AP_*
public class CPraesentationsobjekt extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oART, oSNR, oSIT, oHAT, oPOS2;
	public CArray<CString> oDZDV;

	public CPraesentationsobjekt(CAnalyseObjekt o)
	{
		super(o);
		oART = oKopie(o.oValue("ART"));
		oSNR = oKopie(o.oValue("SNR"));
		oSIT = oKopie(o.oValue("SIT"));
		oHAT = oKopie(o.oValue("hat"));
		oPOS2 = oKopie(o.oValue("POS2"));
		oDZDV = oListe(o.oValue("dientZurDarstellungVon"));
	}

	static CString oKopie(CString s)
	{
		// Null stays null, so an absent attribute remains distinguishable from an empty one.
		return s == null ? null : new CString(s);
	}

	// Mehrfachwert (oMultiTrenner) als Liste, leer wenn nicht belegt
	static CArray<CString> oListe(CString s)
	{
		CArray<CString> a = new CArray<CString>();
		// Pieces that fail bValide are dropped, so empty parts between separators never appear in
		// the list.
		CStringSpalten oSp = new CStringSpalten(s, CString.oMultiTrenner);
		for (int i = 0; i < oSp.iAnzahl(); i++)
			if (CString.bValide(oSp.oElement(i)))
				a.vAnhaengen(oSp.oElement(i));
		return a;
	}

	public void vPOS(CString s)
	{
		// Replaces the position inherited from CObjekt with a new wrapper of the given value.
		oPOS = oKopie(s);
	}

	public boolean bDarstellung()
	{
		return oOA.bIstGleich("AP_Darstellung");
	}

	public boolean bLPO()
	{
		return oOA.bIstGleich("AP_LPO");
	}

	public boolean bPTO()
	{
		return oOA.bIstGleich("AP_PTO");
	}

	public boolean bPTOoderLTO()
	{
		// True for both AP_PTO and AP_LTO.
		return bPTO() || oOA.bIstGleich("AP_LTO");
	}

	public CString oSignaturString()
	{
		// Missing parts become "-", e.g. AP_PTO with SNR 4070 and no ART gives "AP_PTO_4070_-".
		return CSignatur.oKette(oOA, oSNR, oART);
	}

	public CString oSignaturOaArt()
	{
		return CSignatur.oKette(oOA, oART);
	}

	public CString oSignaturOaSnr()
	{
		return CSignatur.oKette(oOA, oSNR);
	}
}
