/*
 * Immutable record of one row of the Gemarkung directory: land, number, administrative parts,
 * office and target area. Keys are formed by plain string concatenation.
 */
package pVerzeichnisse;

import pBasis.CString;

/**
 * eine Gemarkung aus dem Gemarkungsverzeichnis
 */
public class CGemarkung
{
	private final String sLand, sNummer, sRbz, sKrs, sVbg, sGmd;
	private final double dGFL;
	final CString oDienststelle;

	CGemarkung(String sLand, String sNummer, String sRbz, String sKrs, String sVbg, String sGmd, CString oDienststelle, double dGFL)
	{
		this.sLand=sLand;
		this.sNummer=sNummer;
		this.sRbz=sRbz;
		this.sKrs=sKrs;
		this.sVbg=sVbg;
		this.sGmd=sGmd;
		this.oDienststelle=oDienststelle;
		this.dGFL=dGFL;
	}

	// Gemarkungsschluessel: Land + Gemarkungsnummer
	public CString oSCH()
	{
		// E.g. land "05" and number "1234" give "051234".
		return new CString(sLand+sNummer);
	}

	// Soll-Flaeche [qm], <=0: unbekannt
	public double dGFL()
	{
		return dGFL;
	}

	public CString oRbzKrs()
	{
		return new CString(sRbz+sKrs);
	}

	public CString oRbzKrsGmd()
	{
		return new CString(sRbz+sKrs+sGmd);
	}

	public CString oRbzKrsVbgGmd()
	{
		// Concatenates in order RBZ, KRS, VBG, GMD.
		return new CString(sRbz+sKrs+sVbg+sGmd);
	}

	public CString oLanRbzKrsGmd(CString oLand)
	{
		// The land comes from the caller, not from sLand.
		return new CString(oLand).oAnhaengen(sRbz+sKrs+sGmd);
	}

	boolean bRbzKrsGmd(CString oRbz, CString oKrs, CString oGmd)
	{
		// Each argument is wrapped and turned back into a String, so string contents are compared
		// part by part.
		return sRbz.equals(new CString(oRbz).oString())&&sKrs.equals(new CString(oKrs).oString())&&sGmd.equals(new CString(oGmd).oString());
	}
}
