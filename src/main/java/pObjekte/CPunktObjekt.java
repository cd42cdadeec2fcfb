/*
 * Builds one point from an analysis object: its attributes are copied through
 * CPraesentationsobjekt.oKopie, the "hat" references become a list, and the insert/replace flags
 * and the DLKM model flag are read once. The Punktorte, the AX_Schwere/AX_Skizze lists, the
 * Sicherung flag and the index of the best Punktort start empty or unset and are filled later by
 * the analysis. oPunktOAPKN and oPunktPAPKN then give the keys under which the point is reported.
 */
package pObjekte;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringSpalten;

// Punkt (AX_Grenzpunkt, AX_Aufnahmepunkt, ...) mit seinen Punktorten
public class CPunktObjekt extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oPKN, oZST, oRHO, oFGP, oZDE, oART, oZeigtAuf;
	public CArray<CString> oHat;
	public CArray<CPunktortObjekt> oPunktorte = new CArray<CPunktortObjekt>();
	public CArray<CSchwereSkizze> oSchwerenSkizzen = new CArray<CSchwereSkizze>();
	public boolean bIstSicherung;
	private boolean bIns, bRep, bDLKM;
	/**
	 * Holds -1 until vIndexBesterPunktort is called, so readers must treat -1 as "no Punktort
	 * chosen yet".
	 */
	private int iIndexBesterPunktort = -1;

	public CPunktObjekt(CAnalyseObjekt o)
	{
		super(o);
		oPKN = CPraesentationsobjekt.oKopie(o.oValue("PKN"));
		oZST = CPraesentationsobjekt.oKopie(o.oValue("ZST"));
		oRHO = CPraesentationsobjekt.oKopie(o.oValue("RHO"));
		oFGP = CPraesentationsobjekt.oKopie(o.oValue("FGP"));
		oZDE = CPraesentationsobjekt.oKopie(o.oValue("ZDE"));
		oART = CPraesentationsobjekt.oKopie(o.oValue("ART"));
		oZeigtAuf = CPraesentationsobjekt.oKopie(o.oValue("zeigtAuf"));
		oHat = CPraesentationsobjekt.oListe(o.oValue("hat"));
		bIns = o.bInsert();
		bRep = o.bReplace();
		// MOK can hold several model codes joined by CString.oMultiTrenner, and each one is
		// checked on its own.
		CStringSpalten oMOK = new CStringSpalten(o.oValue("MOK"), CString.oMultiTrenner);
		for (int i = 0; i < oMOK.iAnzahl(); i++)
			bDLKM |= oMOK.oElement(i).bIstGleich("DLKM");
	}

	public void vIstSicherung()
	{
		bIstSicherung = true;
	}

	public int iIndexBesterPunktort()
	{
		return iIndexBesterPunktort;
	}

	public void vIndexBesterPunktort(int i)
	{
		iIndexBesterPunktort = i;
	}

	public boolean bInsert()
	{
		return bIns;
	}

	public boolean bReplace()
	{
		return bRep;
	}

	// Modellart DLKM
	public boolean bDLKM()
	{
		return bDLKM;
	}

	// OA_PKN, null ohne PKN
	public CString oPunktOAPKN()
	{
		// For example, OA "AX_Grenzpunkt" with PKN "123" gives "AX_Grenzpunkt_123"; without a PKN
		// there is no key at all.
		return oPKN == null ? null : oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oPKN);
	}

	// Punktkennung mit Punktart: die ALKIS-PKN enthaelt die Punktart bereits
	public CString oPunktPAPKN()
	{
		return oPKN;
	}
}
