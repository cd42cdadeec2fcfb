package pLinienFlaechen;

import pBasis.CString;

/** Ueberlagerung eines Objekts mit einem anderen */
public class CFlaechenAbschnitt
{
	/** Position und Art des anderen Objekts */
	public CString oPOS, oArt;
	/** Flaeche der Verschneidung; amtliche Flaechen beider Objekte */
	public double dFlaeche, dFlaecheAnalyse, dFlaecheSummand;

	public CFlaechenAbschnitt(CString oPOS, CString oArt, double dFlaeche, double dFlaecheAnalyse, double dFlaecheSummand)
	{
		this.oPOS = oPOS;
		this.oArt = oArt;
		this.dFlaeche = dFlaeche;
		this.dFlaecheAnalyse = dFlaecheAnalyse;
		this.dFlaecheSummand = dFlaecheSummand;
	}
}
