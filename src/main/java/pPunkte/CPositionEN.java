package pPunkte;

import java.io.Serializable;
import java.util.Locale;

import pBasis.CString;

/**
 * Position Ost/Nord in Metern (ETRS89/UTM32, Ostwert ohne Zonenkennung).
 * Als Text "E_N" mit drei Nachkommastellen.
 */
public class CPositionEN implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Toleranz fuer gleiche Positionen [m] */
	public static final double dTOL = 0.0005;

	public double dE, dN;

	public CPositionEN(double dE, double dN)
	{
		this.dE = dE;
		this.dN = dN;
	}

	/** aus "E_N" oder "E_N_H"; ungueltig oder null ergibt (0,0) */
	public CPositionEN(CString sPos)
	{
		if (sPos == null)
			return;
		String[] as = sPos.oString().trim().split("_");
		try
		{
			if (as.length >= 2)
			{
				double e = Double.parseDouble(as[0].trim()), n = Double.parseDouble(as[1].trim());
				dE = e;
				dN = n;
			}
		}
		catch (NumberFormatException ex)
		{
		}
	}

	public CString oPosStr()
	{
		return new CString(sPosStr(dE, dN));
	}

	/** Positionstext "E_N" mit 3 Nachkommastellen */
	public static String sPosStr(double dE, double dN)
	{
		return String.format(Locale.ROOT, "%.3f_%.3f", dE + 0.0, dN + 0.0).replace("-0.000", "0.000");
	}

	public double dStrecke(CPositionEN o)
	{
		return Math.hypot(o.dE - dE, o.dN - dN);
	}

	public boolean bIstGleich(CPositionEN o)
	{
		return o != null && Math.abs(o.dE - dE) <= dTOL && Math.abs(o.dN - dN) <= dTOL;
	}

	public CPositionEN oMittelwert(CPositionEN o)
	{
		return new CPositionEN((dE + o.dE) / 2, (dN + o.dN) / 2);
	}

	/** Schluessel der Kachel mit Kantenlaenge iKachel, null bei iKachel<=0 */
	public CString oQuad(int iKachel)
	{
		if (iKachel <= 0)
			return null;
		return new CString(sQuad((long) Math.floor(dE / iKachel), (long) Math.floor(dN / iKachel), iKachel));
	}

	/** Kachelschluessel aus Kachelindex: "<E-Ecke>_<N-Ecke>" */
	public static String sQuad(long lE, long lN, int iKachel)
	{
		return (lE * iKachel) + "_" + (lN * iKachel);
	}
}
