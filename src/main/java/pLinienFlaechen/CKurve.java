package pLinienFlaechen;

import java.io.Serializable;

import pBasis.CString;
import pBasis.CStringMap;
import pPunkte.CPositionEN;

/** gerade Strecke von A nach E */
public class CKurve implements Serializable
{
	private static final long serialVersionUID = 1L;

	final CPositionEN oA, oE;

	public CKurve(CPositionEN oA, CPositionEN oE)
	{
		this.oA = oA;
		this.oE = oE;
	}

	/** aus "E_N E_N" (oStringAE) */
	public CKurve(CString s)
	{
		// Only the first and the last token are used. A null or empty string passes null to
		// CPositionEN.
		String[] as = s == null ? new String[0] : s.oString().trim().split(" ");
		oA = new CPositionEN(as.length > 0 ? new CString(as[0]) : null);
		oE = new CPositionEN(as.length > 1 ? new CString(as[as.length - 1]) : null);
	}

	/** Richtung normiert: Anfang ist der Punkt mit kleinerem Ost-, dann Nordwert */
	public CKurve oOrientiert()
	{
		// Equal E values are decided by N; equal points keep their order.
		boolean b = oA.dE < oE.dE || oA.dE == oE.dE && oA.dN <= oE.dN;
		return b ? new CKurve(oA, oE) : new CKurve(oE, oA);
	}

	public CString oStringAE()
	{
		return oA.oPosStr().oAnhaengen(" ").oAnhaengen(oE.oPosStr());
	}

	public CString oString()
	{
		return oStringAE();
	}

	/** Schluessel mit mm-gerundeten Koordinaten, Richtung nach der Rundung normiert */
	public CString oStringOrientiertMillimeter()
	{
		// Coordinates are rounded before orienting. Segments that differ by less than half a
		// millimetre then give the same key in the same direction.
		return new CKurve(oMm(oA), oMm(oE)).oOrientiert().oStringAE();
	}

	private static CPositionEN oMm(CPositionEN p)
	{
		// For example, 12.3456 becomes 12.346.
		return new CPositionEN(Math.round(p.dE * 1000) / 1000.0, Math.round(p.dN * 1000) / 1000.0);
	}

	public CPositionEN oMittelwert()
	{
		return oA.oMittelwert(oE);
	}

	public double dLaenge()
	{
		return oA.dStrecke(oE);
	}

	/** Orthogonalkoordinaten von p: dN = Station ab A entlang A->E, dE = Abstand (rechts positiv) */
	public CPositionEN oOrthogonal(CPositionEN p)
	{
		// A zero length gives a zero direction, and thus (0, 0) for every point.
		double l = dLaenge(), ux = l == 0 ? 0 : (oE.dE - oA.dE) / l, uy = l == 0 ? 0 : (oE.dN - oA.dN) / l;
		double dx = p.dE - oA.dE, dy = p.dN - oA.dN;
		// With A=(0,0) and E=(1,0), the point (0,-2) gets dE = 2 and dN = 0.
		return new CPositionEN(dx * uy - dy * ux, dx * ux + dy * uy);
	}

	/** Schluessel aller Kacheln (Kantenlaenge iKachel), die die Strecke beruehrt */
	public void vKachel(CStringMap oKacheln, Object oUnbenutzt, int iKachel)
	{
		if (iKachel <= 0)
			return;
		// Only tiles of the bounding box are tested, so the line test below cannot reach beyond
		// the segment.
		long e0 = (long) Math.floor(Math.min(oA.dE, oE.dE) / iKachel), e1 = (long) Math.floor(Math.max(oA.dE, oE.dE) / iKachel);
		long n0 = (long) Math.floor(Math.min(oA.dN, oE.dN) / iKachel), n1 = (long) Math.floor(Math.max(oA.dN, oE.dN) / iKachel);
		double rx = oE.dE - oA.dE, ry = oE.dN - oA.dN;
		for (long e = e0; e <= e1; e++)
			for (long n = n0; n <= n1; n++)
			{
				// Kachel getroffen, wenn ihre Ecken nicht alle auf einer Seite der Geraden liegen
				int iL = 0, iR = 0;
				for (int c = 0; c < 4; c++)
				{
					// c % 2 selects the E side and c / 2 the N side of corner c; the sign of the
					// cross product tells the side of the line. Zero counts for both sides, so a
					// line through a corner or a zero-length segment hits the tile.
					double d = rx * ((n + c / 2) * iKachel - oA.dN) - ry * ((e + c % 2) * iKachel - oA.dE);
					if (d >= 0)
						iL++;
					if (d <= 0)
						iR++;
				}
				if (iL > 0 && iR > 0)
					oKacheln.vAnhaengen(new CString(CPositionEN.sQuad(e, n, iKachel)));
			}
	}
}
