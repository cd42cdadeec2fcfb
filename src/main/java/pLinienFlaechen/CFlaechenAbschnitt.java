package pLinienFlaechen;

import pBasis.CString;

/** Ueberlagerung eines Objekts mit einem anderen; gelesen wird nur die Flaeche */
public class CFlaechenAbschnitt
{
	/** Flaeche der Verschneidung */
	public double dFlaeche;

	public CFlaechenAbschnitt(CString oPOS, CString oArt, double dFlaeche, double dFlaecheAnalyse, double dFlaecheSummand)
	{
		// Only the area is kept; the other arguments are not stored.
		this.dFlaeche = dFlaeche;
	}
}
