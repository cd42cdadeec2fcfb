/*
 * An object built from type, OID and position that carries an angle and a lateral offset.
 */
package pObjekte;

import pBasis.CString;

// Stuetzpunkt mit Winkel [gon] und seitlicher Ablage
public class CObjektWinkelAblage extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public double dWinkel, dAblage;

	/**
	 * Angle and offset keep their default 0.0.
	 */
	public CObjektWinkelAblage(CString sOA, CString sOID, CString sPOS)
	{
		super(sOA, sOID, sPOS);
	}

	public CObjektWinkelAblage(CString sOA, CString sOID, CString sPOS, double dWinkel, double dAblage)
	{
		super(sOA, sOID, sPOS);
		this.dWinkel = dWinkel;
		this.dAblage = dAblage;
	}
}
