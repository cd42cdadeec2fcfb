/*
 * Stores a sequence of support points, open or closed, and lazily splits it into pieces. A piece
 * is either a straight segment or a circular arc through a start point, a marked middle point and
 * an end point. Piece indices and their circles are cached in transient arrays on the first call
 * of aiStuecke(), and length, envelope, distance, coordinates and intersections all read that
 * cache. The self-intersection and self-touching tests put piece envelopes into a JTS STRtree and
 * compute exact candidates only for pieces whose boxes overlap.
 */
package pLinienFlaechen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.index.strtree.STRtree;

import pBasis.CArray;
import pBasis.CString;
import pPunkte.CPositionEN;

/** Folge von Stuetzpunkten (Ring oder Linienzug) mit Strecken und Kreisboegen */
abstract class CPunktfolge implements Serializable
{
	private static final long serialVersionUID = 1L;

	final ArrayList<CZeichen> aZ;
	final boolean bRing;
	/**
	 * These are filled only by vWinkelBerechnen(); until then dWinkel returns 200 and dAblage
	 * returns 0. Being transient, they are null again after deserialization.
	 */
	private transient double[] adWinkel, adAblage;
	private transient int[][] aiStuecke;
	private transient double[][] adKreise;

	CPunktfolge(List<CZeichen> a, boolean bRing)
	{
		aZ = new ArrayList<>(a);
		this.bRing = bRing;
	}

	public int iAnzahl()
	{
		return aZ.size();
	}

	public CPositionEN oPos(int i)
	{
		return i >= 0 && i < aZ.size() ? aZ.get(i).oPosition : null;
	}

	/** Stuecke {Anfang, Mitte oder -1, Ende} (Indizes) */
	int[][] aiStuecke()
	{
		if (aiStuecke != null)
			return aiStuecke;
		List<int[]> a = new ArrayList<>();
		List<double[]> k = new ArrayList<>();
		int n = aZ.size();
		// An open line stops before its last point. A ring also builds the closing piece back to
		// index 0, but only if it has at least two points. Example, open line with points 0, 1
		// (marked), 2, 3: pieces {0,1,2} and {2,-1,3}. Ring of 4 points with point 3 marked:
		// {0,-1,1}, {1,-1,2}, {2,3,0}.
		for (int i = 0; i < n && (bRing ? n > 1 : i < n - 1);)
		{
			int j = i + 1;
			// An arc is formed only if the next point is marked and, on an open line, another
			// point follows it. A marked last point therefore just ends a straight piece.
			if (j < n + (bRing ? 1 : 0) && aZ.get(j % n).bBogen() && (bRing || j + 1 < n))
			{
				int[] s = { i, j % n, (j + 1) % n };
				a.add(s);
				k.add(CGeometrie.adKreis(oPos(s[0]), oPos(s[1]), oPos(s[2])));
				// Skips the middle point so that the next piece starts at the arc end.
				i += 2;
			}
			else
			{
				a.add(new int[] { i, -1, j % n });
				k.add(null);
				i++;
			}
		}
		aiStuecke = a.toArray(new int[0][]);
		adKreise = k.toArray(new double[0][]);
		return aiStuecke;
	}

	/** Kreis des Stuecks i oder null (Strecke oder kollinearer Bogen) */
	double[] adKreis(int i)
	{
		aiStuecke();
		return adKreise[i];
	}

	public int iAnzahlBogen()
	{
		int n = 0;
		for (CZeichen z : aZ)
			if (z.bBogen())
				n++;
		return n;
	}

	double dLaenge(int i)
	{
		int[] s = aiStuecke()[i];
		double[] k = adKreis(i);
		// Gives the chord length for a segment and radius times the absolute central angle for an
		// arc; radius 10 and angle pi/2 give 15.708.
		return k == null ? oPos(s[0]).dStrecke(oPos(s[2])) : k[2] * Math.abs(k[3]);
	}

	/** Winkel [gon] und Ablage [m] je Stuetzpunkt zu den Nachbarn */
	public void vWinkelBerechnen()
	{
		int n = aZ.size();
		adWinkel = new double[n];
		adAblage = new double[n];
		for (int i = 0; i < n; i++)
		{
			adWinkel[i] = 200;
			// End points of an open line, and every point of a sequence with fewer than three
			// points, keep 200 gon (a straight pass) and Ablage 0.
			if (!bRing && (i == 0 || i == n - 1) || n < 3)
				continue;
			CPositionEN p = oPos((i + n - 1) % n), o = oPos(i), q = oPos((i + 1) % n);
			// Directions are measured from north toward east. For (E,N) points p=(0,0), o=(1,1),
			// q=(2,0): tP=-3pi/4, tQ=3pi/4, giving 300 gon. Three points on one straight line give
			// 200.
			double tP = Math.atan2(p.dE - o.dE, p.dN - o.dN), tQ = Math.atan2(q.dE - o.dE, q.dN - o.dN);
			double w = (tQ - tP) * 200 / Math.PI;
			adWinkel[i] = ((w % 400) + 400) % 400;
			double l = p.dStrecke(q);
			// This is the signed distance of o from line p-q: the cross product divided by |pq|.
			// In the example above, (2*1-0*1)/2 = 1. If p and q coincide, the plain distance from
			// o to p is used.
			adAblage[i] = l == 0 ? o.dStrecke(p) : ((q.dE - p.dE) * (o.dN - p.dN) - (q.dN - p.dN) * (o.dE - p.dE)) / l;
		}
	}

	public double dWinkel(int i)
	{
		return adWinkel != null && i >= 0 && i < adWinkel.length ? adWinkel[i] : 200;
	}

	public double dAblage(int i)
	{
		return adAblage != null && i >= 0 && i < adAblage.length ? adAblage[i] : 0;
	}

	/** Strecken und Boegen kuerzer als dSchwellwert: Anfangsposition und Laenge */
	public void vKurzeKurven(double dSchwellwert, CArray<CString> aOrt, CArray<CString> aBem)
	{
		if (dSchwellwert <= 0)
			return;
		// Calling aiStuecke() in the loop condition fills the field that the loop body reads
		// directly.
		for (int i = 0; i < aiStuecke().length; i++)
		{
			double l = dLaenge(i);
			if (l < dSchwellwert)
			{
				aOrt.vAnhaengen(oPos(aiStuecke[i][0]).oPosStr());
				aBem.vAnhaengen(new CString(l, 3));
			}
		}
	}

	/** Huelle des Stuecks i */
	Envelope oHuelle(int i)
	{
		int[] s = aiStuecke()[i];
		Envelope e = new Envelope(oPos(s[0]).dE, oPos(s[2]).dE, oPos(s[0]).dN, oPos(s[2]).dN);
		double[] k = adKreis(i);
		if (k != null)
		{
			// An arc spanning more than pi gets the full circle box. A smaller arc stays inside
			// the chord box widened by the sagitta r(1-cos(angle/2)), for example 2.93 for r 10
			// and angle pi/2.
			if (Math.abs(k[3]) > Math.PI)
				e.expandToInclude(new Envelope(k[0] - k[2], k[0] + k[2], k[1] - k[2], k[1] + k[2]));
			else
				e.expandBy(k[2] * (1 - Math.cos(k[3] / 2)));
		}
		// The tolerance margin makes pieces that only touch still overlap in STRtree queries.
		e.expandBy(CGeometrie.dTOL);
		return e;
	}

	/** Abstand p zum Stueck i */
	double dAbstand(CPositionEN p, int i)
	{
		int[] s = aiStuecke()[i];
		double[] k = adKreis(i);
		return k == null ? CGeometrie.dAbstandStrecke(p, oPos(s[0]), oPos(s[2])) : CGeometrie.dAbstandBogen(p, k, oPos(s[0]), oPos(s[2]));
	}

	/** Stuetzpunkte als Koordinaten, Boegen verdichtet; Ring geschlossen */
	Coordinate[] aoKoordinaten()
	{
		List<Coordinate> a = new ArrayList<>();
		int[][] st = aiStuecke();
		for (int i = 0; i < st.length; i++)
		{
			a.add(new Coordinate(oPos(st[i][0]).dE, oPos(st[i][0]).dN));
			if (adKreis(i) != null)
				CGeometrie.vVerdichten(adKreis(i), a);
		}
		if (st.length > 0)
			a.add(new Coordinate(oPos(st[st.length - 1][2]).dE, oPos(st[st.length - 1][2]).dN));
		// A short ring is padded by repeating its first coordinate until there are four
		// coordinates.
		while (bRing && a.size() < 4 && !a.isEmpty())
			a.add(a.get(0));
		return a.toArray(new Coordinate[0]);
	}

	// ---------------------------------------------------------------- Selbstschnitt, Selbstberuehrung
	/** Schnittpunkte zweier Stuecke (Strecke/Bogen), ohne Endpunkte; Ueberlappung: Mitte */
	private List<double[]> aSchnitte(int i, CPunktfolge o, int j)
	{
		List<double[]> a = new ArrayList<>();
		int[] s = aiStuecke()[i], t = o.aiStuecke()[j];
		CPositionEN a1 = oPos(s[0]), a2 = oPos(s[2]), b1 = o.oPos(t[0]), b2 = o.oPos(t[2]);
		double[] k = adKreis(i), l = o.adKreis(j);
		if (k == null && l == null)
		{
			double rx = a2.dE - a1.dE, ry = a2.dN - a1.dN, sx = b2.dE - b1.dE, sy = b2.dN - b1.dN;
			double d = rx * sy - ry * sx, qx = b1.dE - a1.dE, qy = b1.dN - a1.dN;
			double la = Math.hypot(rx, ry), lb = Math.hypot(sx, sy);
			if (la == 0 || lb == 0)
				return a;
			// Treated as parallel when the cross product is at most 1e-12 times la*lb, that is,
			// when the sine of the angle between them is that small.
			if (Math.abs(d) <= 1e-12 * la * lb)
			{
				// parallel: kollinear und ueberlappend?
				if (Math.abs(qx * ry - qy * rx) / la > CGeometrie.dTOL)
					return a;
				// b1 and b2 are projected onto a as parameters, and clipping to [0,1] gives the
				// shared stretch u..v. Example, a (0,0)-(10,0) and b (5,0)-(15,0): t0 0.5, t1 1.5,
				// u 0.5, v 1, overlap 5, midpoint (7.5,0).
				double t0 = (qx * rx + qy * ry) / (la * la), t1 = ((b2.dE - a1.dE) * rx + (b2.dN - a1.dN) * ry) / (la * la);
				double u = Math.max(0, Math.min(t0, t1)), v = Math.min(1, Math.max(t0, t1));
				if ((v - u) * la > CGeometrie.dTOL)
					a.add(new double[] { a1.dE + rx * (u + v) / 2, a1.dN + ry * (u + v) / 2 });
				return a;
			}
			double tA = (qx * sy - qy * sx) / d, tB = (qx * ry - qy * rx) / d;
			if (tA >= 0 && tA <= 1 && tB >= 0 && tB <= 1)
				a.add(new double[] { a1.dE + tA * rx, a1.dN + tA * ry });
		}
		else if (k != null && l != null)
		{
			double dx = l[0] - k[0], dy = l[1] - k[1], d = Math.hypot(dx, dy);
			if (d == 0 || d > k[2] + l[2] || d < Math.abs(k[2] - l[2]))
				return a;
			// x is the distance from k's centre along the centre line to the common chord, and h
			// is half that chord. Tangent circles give h 0 and the same point twice.
			double x = (d * d + k[2] * k[2] - l[2] * l[2]) / (2 * d), h = Math.sqrt(Math.max(0, k[2] * k[2] - x * x));
			for (int m = -1; m <= 1; m += 2)
				a.add(new double[] { k[0] + (x * dx - m * h * dy) / d, k[1] + (x * dy + m * h * dx) / d });
		}
		else
		{
			// Strecke und Kreis
			double[] c = k != null ? k : l;
			CPositionEN p = k != null ? b1 : a1, q = k != null ? b2 : a2;
			double rx = q.dE - p.dE, ry = q.dN - p.dN, fx = p.dE - c[0], fy = p.dN - c[1];
			// Solves |p + t*r - c| = radius as qa*t^2 + qb*t + qc = 0 and keeps only roots t
			// within the segment.
			double qa = rx * rx + ry * ry, qb = 2 * (fx * rx + fy * ry), qc = fx * fx + fy * fy - c[2] * c[2];
			double disk = qb * qb - 4 * qa * qc;
			if (qa == 0 || disk < 0)
				return a;
			for (int m = -1; m <= 1; m += 2)
			{
				double t0 = (-qb + m * Math.sqrt(disk)) / (2 * qa);
				if (t0 >= 0 && t0 <= 1)
					a.add(new double[] { p.dE + t0 * rx, p.dN + t0 * ry });
			}
		}
		// nur Punkte auf beiden Boegen, nicht an Endpunkten
		List<double[]> aErg = new ArrayList<>();
		for (double[] x : a)
		{
			CPositionEN p = new CPositionEN(x[0], x[1]);
			if (k != null && !CGeometrie.bAufBogen(k, Math.atan2(x[1] - k[1], x[0] - k[0])))
				continue;
			if (l != null && !CGeometrie.bAufBogen(l, Math.atan2(x[1] - l[1], x[0] - l[0])))
				continue;
			// Points within dTOL of any piece end are dropped, so adjacent pieces sharing a vertex
			// report nothing. The kept distance becomes dStrecke of the CSchnittpunkt.
			double dMin = Math.min(Math.min(p.dStrecke(a1), p.dStrecke(a2)), Math.min(p.dStrecke(b1), p.dStrecke(b2)));
			if (dMin > CGeometrie.dTOL)
				aErg.add(new double[] { x[0], x[1], dMin });
		}
		return aErg;
	}

	/** Selbstschnitte: Strecke/Strecke nach aLinie, mit Bogen nach aBogen */
	public boolean bSelbstSchneidend(CArray<CSchnittpunkt> aLinie, CArray<CSchnittpunkt> aBogen)
	{
		int[][] st = aiStuecke();
		// All inserts happen before the first query, because an STRtree is built at that query and
		// then accepts no more inserts.
		STRtree oBaum = new STRtree();
		for (int i = 0; i < st.length; i++)
			oBaum.insert(oHuelle(i), i);
		boolean b = false;
		for (int i = 0; i < st.length; i++)
			for (Object o : oBaum.query(oHuelle(i)))
			{
				int j = (Integer) o;
				if (j <= i)
					continue;
				for (double[] x : aSchnitte(i, this, j))
				{
					// A piece counts as an arc if it has a circle or a middle index, so a
					// collinear arc still gives eBL or eBB.
					boolean bI = adKreis(i) != null || st[i][1] >= 0, bJ = adKreis(j) != null || st[j][1] >= 0;
					CSchnittpunkt s = new CSchnittpunkt(new CPositionEN(x[0], x[1]), x[2],
							bI && bJ ? CSchnittpunkt.EArt.eBB : bI || bJ ? CSchnittpunkt.EArt.eBL : CSchnittpunkt.EArt.eLL);
					(s.eArt == CSchnittpunkt.EArt.eLL ? aLinie : aBogen).vAnhaengen(s);
					b = true;
				}
			}
		return b;
	}

	/**
	 * Selbstberuehrung einer Menge von Punktfolgen (Ringe einer Flaeche):
	 * Stuetzpunkt auf einem nicht anliegenden Stueck; jede Stelle einmal.
	 */
	static boolean bSelbstBeruehrend(List<? extends CPunktfolge> aFolgen, CArray<CPositionEN> aPunkte)
	{
		STRtree oBaum = new STRtree();
		for (CPunktfolge f : aFolgen)
			for (int i = 0; i < f.aiStuecke().length; i++)
				oBaum.insert(f.oHuelle(i), new Object[] { f, i });
		Set<String> aGefunden = new HashSet<>();
		for (CPunktfolge f : aFolgen)
		{
			int n = f.aZ.size();
			// An open line whose first and last points coincide is treated as closed at that
			// point.
			boolean bZu = !f.bRing && n > 2 && f.oPos(0).bIstGleich(f.oPos(n - 1));
			for (int k = 0; k < n; k++)
			{
				if (f.aZ.get(k).bBogen())
					continue;
				CPositionEN p = f.oPos(k);
				for (Object o : oBaum.query(new Envelope(p.dE, p.dE, p.dN, p.dN)))
				{
					CPunktfolge g = (CPunktfolge) ((Object[]) o)[0];
					int i = (Integer) ((Object[]) o)[1];
					int[] s = g.aiStuecke()[i];
					// A point is not tested against pieces of its own sequence that start or end
					// at it. For such a closed open line, the first or last point is also not
					// tested against the pieces at either end.
					if (g == f && (s[0] == k || s[2] == k || bZu && (k == 0 || k == n - 1) && (s[0] == 0 || s[2] == n - 1)))
						continue;
					// The set of position strings records each location once, even if several
					// points or pieces find it.
					if (g.dAbstand(p, i) <= CGeometrie.dTOL && aGefunden.add(p.oPosStr().oString()))
						aPunkte.vAnhaengen(p);
				}
			}
		}
		return !aGefunden.isEmpty();
	}
}
