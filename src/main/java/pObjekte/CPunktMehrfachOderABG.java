package pObjekte;

import pBasis.CString;

// Punkt im UTM32 mit Position des besten Punktorts (Mehrfachpunkte, Abstaende)
public class CPunktMehrfachOderABG extends CObjekt
{
	private static final long serialVersionUID = 1L;

	private CString oPKN, oGST;
	private boolean bTrue;

	// die letzten beiden Argumente sind immer null
	public CPunktMehrfachOderABG(CString sOA, CString sOID, CString sPOS, CString sPKN, CString sZST, CString sGST, CString sUnbenutzt1, CString sUnbenutzt2)
	{
		super(sOA, sOID, sPOS);
		// sZST and the two trailing arguments are not stored.
		oPKN = CPraesentationsobjekt.oKopie(sPKN);
		oGST = CPraesentationsobjekt.oKopie(sGST);
	}

	// PKN, "-" wenn nicht belegt
	public CString oPKN()
	{
		// Returns a new "-" each time. oPunktID() still sees the field as null.
		return oPKN == null ? new CString("-") : oPKN;
	}

	public CString oGST()
	{
		return oGST;
	}

	// OA_PKN, null ohne PKN
	public CString oPunktID()
	{
		// Uses the stored PKN, not the "-" of oPKN(), so CCompPunktID sorts points without PKN
		// last.
		return oPKN == null ? null : oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oPKN);
	}

	// bereits gemeldet
	public boolean bGemeldet()
	{
		return bTrue;
	}

	public void vGemeldet()
	{
		bTrue = true;
	}

	// die Aufrufer bilden new CString((Object)punkt) als Position
	public String toString()
	{
		// Returns an empty string when there is no position, so the callers never get "null" text.
		return oPOS == null ? "" : oPOS.oString();
	}
}
