/*
 * Closed ring of vertices in which a vertex flagged as an arc midpoint turns its piece into a
 * circular arc. The class computes exact area and centroid, compares two rings through cached JTS
 * geometries, and merges many rings into areas. Area and centroid come from a shoelace sum over
 * the pieces plus a signed circular segment term for each arc. oPolygonAggregation snaps vertices
 * to millimetres and splits every piece at foreign vertices lying on it. It then cancels pieces
 * that occur in both directions and walks the rest into outer rings and holes, giving each hole to
 * the smallest outer ring covering it.
 */
package pLinienFlaechen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.index.strtree.STRtree;
import org.locationtech.jts.operation.overlayng.OverlayNG;
import org.locationtech.jts.operation.overlayng.OverlayNGRobust;

import pBasis.CArray;
import pBasis.CString;
import pPunkte.CPositionEN;

/** geschlossener Ring; Schlusspunkt nicht wiederholt, Bogenmittelpunkte als Stuetzpunkte mit bBogen() */
public class CPolygon extends CPunktfolge
{
	private static final long serialVersionUID = 1L;

	/** Lage einer Flaeche b zu einer Flaeche a (a.eLage(b)) */
	public enum ELagePolygon
	{
		eLiegtInnen, eLiegtInnenBeruehrt, eSchneidet, eLiegtAussen
	}

	/** Lage eines Punkts zu einer Flaeche */
	public enum ELagePunkt
	{
		eLiegtInnen, eBeruehrtLinie, eBeruehrtPunkt, eLiegtAussen
	}

	/** Innenring (Loch) seiner Flaeche */
	final boolean bInnen;
	/**
	 * Lazily built JTS polygon of this ring. It is transient, so oJts() rebuilds it after
	 * deserialization.
	 */
	private transient Geometry oJts;

	CPolygon(List<CZeichen> a, boolean bInnen)
	{
		super(a, true);
		this.bInnen = bInnen;
	}

	public CZeichen oElement(int i)
	{
		// An index out of range, negative included, yields null rather than an exception.
		return i >= 0 && i < aZ.size() ? aZ.get(i) : null;
	}

	public CZeichen oNaechstesElement(int i)
	{
		// Wraps across the closing edge: with 4 elements, i = 3 gives element 0. An empty ring
		// yields null.
		return aZ.isEmpty() ? null : aZ.get((i + 1) % aZ.size());
	}

	/** {Flaeche mit Vorzeichen (gegen Uhrzeigersinn positiv), Schwerpunkt E, Schwerpunkt N}, Boegen exakt */
	double[] adFlaecheSchwerpunkt()
	{
		int[][] st = aiStuecke();
		if (st.length == 0)
			return new double[] { 0, 0, 0 };
		// Coordinates are taken relative to the first vertex so that the cross products stay small
		// for large E/N values, which limits rounding loss.
		double x0 = oPos(0).dE, y0 = oPos(0).dN, s = 0, mx = 0, my = 0;
		for (int i = 0; i < st.length; i++)
		{
			CPositionEN a = oPos(st[i][0]), b = oPos(st[i][2]);
			// Shoelace term of the chord. For the unit square counterclockwise from (0,0) the
			// cross products are 0, 1, 1, 0, so s = 1 and mx, my sum to 0.5 each, giving the
			// centroid (0.5, 0.5).
			double ax = a.dE - x0, ay = a.dN - y0, bx = b.dE - x0, by = b.dN - y0, cr = ax * by - bx * ay;
			s += cr / 2;
			mx += (ax + bx) * cr / 6;
			my += (ay + by) * cr / 6;
			double[] k = adKreis(i);
			// As used here, adKreis yields centre E, centre N, radius, signed sweep and start
			// angle. A nonzero sweep adds the circular segment between chord and arc, signed like
			// the sweep.
			if (k != null && Math.abs(k[3]) > 1e-6)
			{
				double t = Math.abs(k[3]), seg = Math.signum(k[3]) * k[2] * k[2] / 2 * (t - Math.sin(t));
				// d is the distance of the segment centroid from the centre along the mid-angle
				// wm. For a half circle (t = π) the segment area is r²π/2 and d = 4r/(3π).
				double d = 4 * k[2] * Math.pow(Math.sin(t / 2), 3) / (3 * (t - Math.sin(t))), wm = k[4] + k[3] / 2;
				s += seg;
				mx += seg * (k[0] - x0 + d * Math.cos(wm));
				my += seg * (k[1] - y0 + d * Math.sin(wm));
			}
		}
		// A total area of zero would divide by zero, so the first vertex is returned as the
		// centroid.
		return s == 0 ? new double[] { 0, x0, y0 } : new double[] { s, x0 + mx / s, y0 + my / s };
	}

	/** Flaeche des Rings mit Kreissegmenten, positiv; oSchwerpunkt (falls nicht null) erhaelt den Schwerpunkt */
	public double dFlaecheSchwerpunktBogen(CPositionEN oSchwerpunkt)
	{
		double[] d = adFlaecheSchwerpunkt();
		if (oSchwerpunkt != null)
		{
			oSchwerpunkt.dE = d[1];
			oSchwerpunkt.dN = d[2];
		}
		// The sign is dropped so that the result does not depend on orientation.
		return Math.abs(d[0]);
	}

	public CString oSchwerpunktStr()
	{
		double[] d = adFlaecheSchwerpunkt();
		return new CString(CPositionEN.sPosStr(d[1], d[2]));
	}

	/** JTS-Polygon des Rings (Boegen verdichtet) */
	Geometry oJts()
	{
		if (oJts == null)
			oJts = CGeometrie.oGueltig(CGeometrie.oPolygon(Collections.singletonList(this)));
		return oJts;
	}

	/** Lage von oAndere zu diesem Ring; oSchnitte erhaelt die gemeinsamen Randpunkte (CPositionEN) */
	public ELagePolygon eLage(CPolygon oAndere, CArray oBeruehrungen, CArray oSchnitte)
	{
		Geometry a = oJts(), b = oAndere.oJts();
		// Intersection points are only computed when the envelopes overlap, because disjoint
		// envelopes cannot share boundary points.
		ELagePolygon e = CGeometrie.eLage(a, b);
		if (oSchnitte != null && a.getEnvelopeInternal().intersects(b.getEnvelopeInternal()))
		{
			// Each component of the boundary intersection contributes only its first coordinate,
			// so a shared stretch of border yields one point, not its whole run.
			Geometry x = OverlayNGRobust.overlay(a.getBoundary(), b.getBoundary(), OverlayNG.INTERSECTION);
			for (int i = 0; i < x.getNumGeometries(); i++)
			{
				Geometry g = x.getGeometryN(i);
				Coordinate c = g.getCoordinate(); // erster Punkt, leer: null
				if (c != null)
					oSchnitte.vAnhaengen(new CPositionEN(c.x, c.y));
			}
		}
		return e;
	}

	// ---------------------------------------------------------------- Aggregation
	/** Kante der Aggregation */
	private static class CSeite
	{
		int iVon, iNach;
		CPositionEN oMitte;     // Bogenmitte oder null
		double dAus, dEin;      // Richtung am Anfang / am Ende
		/**
		 * Set when a piece is cancelled by its opposite or already consumed by a ring walk.
		 */
		boolean bWeg;
	}

	/**
	 * Ringe vieler Flaechen zu zusammenhaengenden Gebieten aggregieren: gegenlaeufig gemeinsame Seiten heben sich auf,
	 * die restlichen Seiten bilden die Aussenringe und die Luecken (Innenringe) der Gebiete. Ueberlappungen werden
	 * eigene Aussenringe.
	 */
	public static CArray<CFlaeche> oPolygonAggregation(CArray<CPolygon> aRinge, boolean bUnbenutzt)
	{
		// Stuetzpunkte (mm) eindeutig
		List<CPositionEN> aPunkte = new ArrayList<>();
		// A two-level map keyed by rounded millimetre E, then N, gives each snapped position
		// exactly one index in aPunkte.
		Map<Long, Map<Long, Integer>> mPunkte = new HashMap<>();
		List<CPolygon> aR = new ArrayList<>();
		for (int i = 0; i < aRinge.iAnzahl(); i++)
		{
			CPolygon p = aRinge.oElement(i);
			// Rings with fewer than two pieces are skipped.
			if (p == null || p.aiStuecke().length < 2)
				continue;
			// Aussenring gegen, Innenring im Uhrzeigersinn
			if ((p.adFlaecheSchwerpunkt()[0] < 0) != p.bInnen)
				p = p.oUmgekehrt();
			aR.add(p);
			// Arc midpoints are not registered, so they never become split points or shared nodes.
			for (CZeichen z : p.aZ)
				if (!z.bBogen())
					iPunkt(z.oPosition, aPunkte, mPunkte);
		}
		// Spatial index over the snapped points, queried with each piece's hull to find vertices
		// of other rings lying on it.
		STRtree oBaum = new STRtree();
		for (int i = 0; i < aPunkte.size(); i++)
			oBaum.insert(new Envelope(aPunkte.get(i).dE, aPunkte.get(i).dE, aPunkte.get(i).dN, aPunkte.get(i).dN), i);

		// Seiten, an fremden Stuetzpunkten geteilt
		List<CSeite> aSeiten = new ArrayList<>();
		Map<String, List<CSeite>> mSeiten = new HashMap<>();
		for (CPolygon p : aR)
		{
			int[][] st = p.aiStuecke();
			for (int i = 0; i < st.length; i++)
			{
				CPositionEN a = p.oPos(st[i][0]), e = p.oPos(st[i][2]);
				double[] k = p.adKreis(i);
				int iA = iPunkt(a, aPunkte, mPunkte), iE = iPunkt(e, aPunkte, mPunkte);
				// Teilungspunkte mit Parameter entlang des Stuecks
				List<double[]> aT = new ArrayList<>();
				for (Object o : oBaum.query(p.oHuelle(i)))
				{
					int j = (Integer) o;
					CPositionEN v = aPunkte.get(j);
					// Skips the piece's own end points and any point farther from the piece than
					// the tolerance.
					if (j == iA || j == iE || p.dAbstand(v, i) > CGeometrie.dTOL)
						continue;
					// t is the position along the piece in 0..1. For a line it is the projection
					// ratio: a = (0,0), e = (10,0), v = (4,0) gives 0.4. For an arc it is the
					// angle from the start, measured in the sweep direction, divided by the
					// absolute sweep.
					double t = k == null ? ((v.dE - a.dE) * (e.dE - a.dE) + (v.dN - a.dN) * (e.dN - a.dN)) / Math.pow(a.dStrecke(e), 2)
							: (k[3] > 0 ? CGeometrie.dNorm(Math.atan2(v.dN - k[1], v.dE - k[0]) - k[4]) : CGeometrie.dNorm(k[4] - Math.atan2(v.dN - k[1], v.dE - k[0]))) / Math.abs(k[3]);
					if (t > 0 && t < 1)
						aT.add(new double[] { t, j });
				}
				aT.sort((x, y) -> Double.compare(x[0], y[0]));
				// A sentinel at t = 1 closes the last sub-piece at the piece's own end point.
				aT.add(new double[] { 1, iE });
				double t0 = 0;
				int iV = iA;
				for (double[] t : aT)
				{
					CSeite s = new CSeite();
					s.iVon = iV;
					s.iNach = (int) t[1];
					CPositionEN pv = aPunkte.get(s.iVon), pn = aPunkte.get(s.iNach);
					if (k == null)
						s.dAus = s.dEin = Math.atan2(pn.dN - pv.dN, pn.dE - pv.dE);
					else
					{
						// The sub-arc midpoint lies at half of its parameter range. The end
						// directions are the radial angles turned a quarter turn toward the sweep,
						// which gives the tangents.
						double w = k[4] + k[3] * (t0 + t[0]) / 2, g = Math.signum(k[3]) * Math.PI / 2;
						s.oMitte = new CPositionEN(k[0] + k[2] * Math.cos(w), k[1] + k[2] * Math.sin(w));
						s.dAus = Math.atan2(pv.dN - k[1], pv.dE - k[0]) + g;
						s.dEin = Math.atan2(pn.dN - k[1], pn.dE - k[0]) + g;
					}
					// Sub-pieces whose ends snapped to the same point are dropped.
					if (s.iVon != s.iNach)
					{
						aSeiten.add(s);
						// Keyed "from>to" so that the opposite direction can be looked up
						// directly.
						mSeiten.computeIfAbsent(s.iVon + ">" + s.iNach, x -> new ArrayList<>()).add(s);
					}
					t0 = t[0];
					iV = s.iNach;
				}
			}
		}
		// gegenlaeufige gleiche Seiten heben sich auf
		for (CSeite s : aSeiten)
		{
			if (s.bWeg)
				continue;
			// A piece cancels against at most one opposite piece. Lines match lines only; arcs
			// also need midpoints within 0.002 (2 mm).
			List<CSeite> aG = mSeiten.get(s.iNach + ">" + s.iVon);
			if (aG != null)
				for (CSeite g : aG)
					if (!g.bWeg && (s.oMitte == null ? g.oMitte == null : g.oMitte != null && g.oMitte.dStrecke(s.oMitte) <= 0.002))
					{
						s.bWeg = g.bWeg = true;
						break;
					}
		}
		// ausgehende Seiten je Punkt
		Map<Integer, List<CSeite>> mAus = new HashMap<>();
		for (CSeite s : aSeiten)
			if (!s.bWeg)
				mAus.computeIfAbsent(s.iVon, x -> new ArrayList<>()).add(s);
		// Ringe bilden: am Punkt die am staerksten links abbiegende freie Seite
		List<CPolygon> aAussen = new ArrayList<>(), aLoecher = new ArrayList<>();
		// Each uncancelled piece starts a walk. Flagging consumed pieces puts every piece into at
		// most one ring.
		for (CSeite s0 : aSeiten)
		{
			if (s0.bWeg)
				continue;
			List<CZeichen> aZ = new ArrayList<>();
			CSeite s = s0;
			while (s != null)
			{
				s.bWeg = true;
				aZ.add(new CZeichen(aPunkte.get(s.iVon), false));
				if (s.oMitte != null)
					aZ.add(new CZeichen(s.oMitte, true));
				if (s.iNach == s0.iVon)
					break;
				// Schleife ueber einen schon erreichten Punkt (Ueberlappung) als eigenen Ring abtrennen
				for (int i = 1; i < aZ.size(); i++)
					if (aZ.get(i).oPosition == aPunkte.get(s.iNach))
					{
						// The loop is cut out as a ring of its own and removed, and the walk
						// continues from the repeated point. Non-negative area files it as an
						// outer ring, otherwise as a hole.
						CPolygon p = new CPolygon(aZ.subList(i, aZ.size()), false);
						(p.adFlaecheSchwerpunkt()[0] >= 0 ? aAussen : aLoecher).add(p);
						aZ.subList(i, aZ.size()).clear();
					}
				CSeite oNaechste = null;
				// 10 exceeds 2π, so the first free candidate is always accepted.
				double dMin = 10;
				for (CSeite n : mAus.getOrDefault(s.iNach, Collections.emptyList()))
				{
					if (n.bWeg)
						continue;
					// w is the angle from the reverse of the arriving direction to the candidate,
					// so the smallest w is the sharpest left turn. Arriving eastwards, north gives
					// π/2, east π and south 3π/2.
					double w = CGeometrie.dNorm(s.dEin + Math.PI - n.dAus);
					if (w < dMin)
					{
						dMin = w;
						oNaechste = n;
					}
				}
				s = oNaechste;
			}
			// Walks that reach a dead end, or have fewer than three vertices, are discarded.
			if (s == null || aZ.size() < 3)
				continue;
			CPolygon p = new CPolygon(aZ, false);
			(p.adFlaecheSchwerpunkt()[0] >= 0 ? aAussen : aLoecher).add(p);
		}
		// Loecher dem kleinsten umgebenden Aussenring zuordnen
		List<List<CPolygon>> aInnen = new ArrayList<>();
		for (int i = 0; i < aAussen.size(); i++)
			aInnen.add(new ArrayList<>());
		STRtree oAussenBaum = new STRtree();
		for (int i = 0; i < aAussen.size(); i++)
			oAussenBaum.insert(aAussen.get(i).oJts().getEnvelopeInternal(), i);
		for (CPolygon l : aLoecher)
		{
			Geometry g = CGeometrie.oGueltig(CGeometrie.oPolygon(Collections.singletonList(l)));
			// An interior point of the hole locates the surrounding ring. For an empty geometry
			// the first vertex is used instead.
			Point q = g.isEmpty() ? CGeometrie.oFabrik.createPoint(l.aoKoordinaten()[0]) : g.getInteriorPoint();
			int iBest = -1;
			double dBest = Double.MAX_VALUE;
			for (Object o : oAussenBaum.query(q.getEnvelopeInternal()))
			{
				int i = (Integer) o;
				Geometry a = aAussen.get(i).oJts();
				// The smallest covering outer ring wins, so a hole in nested areas goes to the
				// innermost one.
				if (a.getArea() < dBest && a.covers(q))
				{
					dBest = a.getArea();
					iBest = i;
				}
			}
			if (iBest >= 0)
				aInnen.get(iBest).add(new CPolygon(l.aZ, true));
			else
			{
				// A hole that no outer ring covers becomes an outer ring itself. Reversing it
				// gives it the positive orientation of outer rings.
				aAussen.add(l.oUmgekehrt());
				aInnen.add(new ArrayList<>());
			}
		}
		CArray<CFlaeche> aErg = new CArray<CFlaeche>();
		for (int i = 0; i < aAussen.size(); i++)
			aErg.vAnhaengen(new CFlaeche(aAussen.get(i), aInnen.get(i)));
		return aErg;
	}

	/** Nummer des Punkts (mm-gerundet) */
	private static int iPunkt(CPositionEN p, List<CPositionEN> aPunkte, Map<Long, Map<Long, Integer>> m)
	{
		// Millimetre rounding: E = 500.0004 and E = 500.0 both map to key 500000, so the later
		// point gets the earlier one's index and position object.
		Map<Long, Integer> mN = m.computeIfAbsent(Math.round(p.dE * 1000), x -> new HashMap<>());
		Integer i = mN.get(Math.round(p.dN * 1000));
		if (i == null)
		{
			i = aPunkte.size();
			aPunkte.add(p);
			mN.put(Math.round(p.dN * 1000), i);
		}
		return i;
	}

	/** Ring in Gegenrichtung, Anfang bleibt ein Grenzpunkt */
	CPolygon oUmgekehrt()
	{
		// Reversing and then rotating by one keeps the start vertex first and each arc midpoint
		// after its start: A,M,B,C becomes A,C,B,M.
		List<CZeichen> a = new ArrayList<>(aZ);
		Collections.reverse(a);
		Collections.rotate(a, 1);
		return new CPolygon(a, bInnen);
	}
}
