/*
 * Geometry helpers shared by the area classes. They find the circle through three points and test
 * angles against an arc, densify arcs into chord points, and read GML/NAS coordinate lines into
 * rings of points with arc markers. They also turn rings into JTS polygons for intersection area
 * and position tests. aLesen's lists feed CFlaeche, and oPolygon converts CPolygon rings for
 * dSchnittflaeche and eLage.
 */
package pLinienFlaechen;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.util.GeometryFixer;
import org.locationtech.jts.operation.overlayng.OverlayNG;
import org.locationtech.jts.operation.overlayng.OverlayNGRobust;

import pBasis.CArray;
import pBasis.CString;
import pPunkte.CPositionEN;

/** Hilfsfunktionen: Kreisbogen, GML-Lesen, Umwandlung nach JTS */
class CGeometrie
{
	static final double dTOL = CPositionEN.dTOL;
	/** Flaechen kleiner als dies gelten als 0 [m2] */
	static final double dFLTOL = 1e-4;
	/** max. Abweichung der Sehnen vom Bogen beim Verdichten [m] */
	static final double dVERDICHTUNG = 0.0001;
	static final GeometryFactory oFabrik = new GeometryFactory();

	/** Kreis durch A, M, B: {cE, cN, r, Zentriwinkel mit Vorzeichen (positiv = gegen Uhrzeigersinn), Startwinkel}; null wenn kollinear */
	static double[] adKreis(CPositionEN a, CPositionEN m, CPositionEN b)
	{
		// Works relative to M, so large map coordinates do not lose precision in the squares and
		// products below.
		double ax = a.dE - m.dE, ay = a.dN - m.dN, bx = b.dE - m.dE, by = b.dN - m.dN;
		double d = 2 * (ax * by - ay * bx);
		double la = ax * ax + ay * ay, lb = bx * bx + by * by;
		// d is near zero for collinear points. The threshold grows with the squared distances, and
		// a point equal to M also returns null.
		if (Math.abs(d) < 1e-12 * Math.max(1, la + lb) || la == 0 || lb == 0)
			return null;
		// The circumcentre offset from M comes from the standard three-point formula.
		double ux = (by * la - ay * lb) / d, uy = (ax * lb - bx * la) / d;
		double cE = m.dE + ux, cN = m.dN + uy, r = Math.hypot(ux, uy);
		double w1 = Math.atan2(a.dN - cN, a.dE - cE), w2 = Math.atan2(b.dN - cN, b.dE - cE);
		// Drehsinn A->M->B
		double dKreuz = (m.dE - a.dE) * (b.dN - m.dN) - (m.dN - a.dN) * (b.dE - m.dE);
		// A positive cross product means counterclockwise, so the sweep is the positive angle from
		// A to B. For A=(1,0), M=(0,1), B=(-1,0) the cross product is 2, w1=0, w2=pi, giving a
		// sweep of +pi.
		double dZw = dKreuz > 0 ? dNorm(w2 - w1) : -dNorm(w1 - w2);
		return new double[] { cE, cN, r, dZw, w1 };
	}

	/** Winkel in (0, 2pi] */
	static double dNorm(double w)
	{
		// Java's % keeps the sign, so a negative remainder is shifted up by 2pi, and 0 maps to
		// 2pi.
		w = w % (2 * Math.PI);
		if (w <= 0)
			w += 2 * Math.PI;
		return w;
	}

	/** liegt der Winkel w auf dem Bogen (Kreis k)? */
	static boolean bAufBogen(double[] k, double w)
	{
		// Measures the angle from the start in the arc's own direction. A value near 2pi is the
		// start point itself and also counts as on the arc.
		double d = k[3] > 0 ? dNorm(w - k[4]) : dNorm(k[4] - w);
		return d <= Math.abs(k[3]) + 1e-12 || d >= 2 * Math.PI - 1e-12;
	}

	/** Punkte zwischen A und B auf dem Bogen (ohne A, B) */
	static void vVerdichten(double[] k, List<Coordinate> a)
	{
		double dZw = Math.abs(k[3]);
		// A chord over angle t has sagitta r(1-cos(t/2)), so this is the largest step within the
		// tolerance. For r=10 the step is about 0.00894 rad and a half circle needs 352 segments.
		// For a radius at or below the tolerance, the whole arc is one step.
		double dSchritt = k[2] > dVERDICHTUNG ? 2 * Math.acos(1 - dVERDICHTUNG / k[2]) : dZw;
		// Clamped to 2 through 720 segments, so each arc gets at least one inner point and at most
		// 719.
		int n = (int) Math.min(720, Math.max(2, Math.ceil(dZw / dSchritt)));
		for (int i = 1; i < n; i++)
		{
			// k[3] carries the sign, so the points follow the arc's direction from A.
			double w = k[4] + k[3] * i / n;
			a.add(new Coordinate(dRund(k[0] + k[2] * Math.cos(w)), dRund(k[1] + k[2] * Math.sin(w))));
		}
	}

	/** Rundung auf 0,01 mm, damit gleiche Boegen gleiche Stuetzpunkte ergeben */
	static double dRund(double d)
	{
		return Math.round(d * 1e5) / 1e5;
	}

	/** Abstand p zu Strecke a-b */
	static double dAbstandStrecke(CPositionEN p, CPositionEN a, CPositionEN b)
	{
		double dx = b.dE - a.dE, dy = b.dN - a.dN, l2 = dx * dx + dy * dy;
		// t is the projection clamped to the segment. A segment of zero length measures to a.
		double t = l2 == 0 ? 0 : Math.max(0, Math.min(1, ((p.dE - a.dE) * dx + (p.dN - a.dN) * dy) / l2));
		return Math.hypot(p.dE - a.dE - t * dx, p.dN - a.dN - t * dy);
	}

	/** Abstand p zu Bogen (Kreis k, Endpunkte a, b) */
	static double dAbstandBogen(CPositionEN p, double[] k, CPositionEN a, CPositionEN b)
	{
		// Inside the arc's angle range the distance is radial; outside it, the nearer endpoint
		// counts.
		if (bAufBogen(k, Math.atan2(p.dN - k[1], p.dE - k[0])))
			return Math.abs(Math.hypot(p.dE - k[0], p.dN - k[1]) - k[2]);
		return Math.min(p.dStrecke(a), p.dStrecke(b));
	}

	// ---------------------------------------------------------------- GML
	private static final Pattern oMuster = Pattern.compile("<(/?)([\\w.:-]+)([^>]*?)(/?)>|([^<]+)");
	private static final Pattern oDim = Pattern.compile("srsDimension\\s*=\\s*\"(\\d)\"");

	/**
	 * liest die Geometriezeilen (NAS-Zeilen von &lt;position&gt; bis &lt;/position&gt;);
	 * Ergebnis: Flaechen, je Flaeche Ringe (erster = exterior), je Ring Stuetzpunkte.
	 * Bei Linien (ohne exterior/interior) ein einziger "Ring" mit allen Punkten.
	 */
	static List<List<List<CZeichen>>> aLesen(CArray<CString> aZeilen)
	{
		List<List<List<CZeichen>>> aFl = new ArrayList<>();
		if (aZeilen == null)
			return aFl;
		StringBuilder sb = new StringBuilder();
		// Lines are joined with blanks, so tags and coordinate lists that span lines parse as one
		// text.
		for (int i = 0; i < aZeilen.iAnzahl(); i++)
			if (aZeilen.oElement(i) != null)
				sb.append(aZeilen.oElement(i).oString()).append(' ');
		List<List<CZeichen>> aFlaeche = null;
		List<CZeichen> aRing = null;
		boolean bBogen = false, bKoord = false;
		int[] aiSeg = { 0 };
		int iDim = 2, iDimKoord = 2;
		StringBuilder sZahlen = new StringBuilder();
		Matcher m = oMuster.matcher(sb);
		while (m.find())
		{
			if (m.group(5) != null)
			{
				if (bKoord)
					sZahlen.append(m.group(5)).append(' ');
				continue;
			}
			String sName = m.group(2);
			// Drops the namespace prefix; without a colon, indexOf gives -1 and the whole name is
			// kept.
			sName = sName.substring(sName.indexOf(':') + 1);
			boolean bEnde = !m.group(1).isEmpty(), bLeer = !m.group(4).isEmpty();
			Matcher md = oDim.matcher(m.group(3));
			// srsDimension on pos or posList sets only that list's dimension; on any other start
			// tag it sets the default for later lists.
			if (!bEnde && md.find())
			{
				if (sName.equals("posList") || sName.equals("pos"))
					iDimKoord = Integer.parseInt(md.group(1));
				else
					iDim = Integer.parseInt(md.group(1));
			}
			switch (sName)
			{
			case "exterior":
			case "interior":
				if (!bEnde)
				{
					// An exterior always starts a new surface. An interior starts one only if none
					// exists yet; otherwise it is added to the current surface.
					if (sName.equals("exterior") || aFlaeche == null)
					{
						aFlaeche = new ArrayList<>();
						aFl.add(aFlaeche);
					}
					aRing = new ArrayList<>();
					aFlaeche.add(aRing);
				}
				else
				{
					// A closing point equal to the first point is removed, so rings are stored
					// open.
					if (aRing != null && aRing.size() > 1 && aRing.get(0).oPosition.bIstGleich(aRing.get(aRing.size() - 1).oPosition))
						aRing.remove(aRing.size() - 1);
					aRing = null;
				}
				break;
			case "Arc":
			case "ArcString":
			case "Circle":
				// The arc flag is on between start and end tag. Resetting the segment counter lets
				// the next segment's first point merge with the previous end.
				bBogen = !bEnde;
				aiSeg[0] = 0;
				break;
			case "LineStringSegment":
			case "LineString":
			case "LinearRing":
				aiSeg[0] = 0;
				break;
			case "posList":
			case "pos":
				if (!bEnde && !bLeer)
				{
					bKoord = true;
					sZahlen.setLength(0);
					// The matcher is searched again on the same attributes. Without srsDimension
					// the list uses the current default dimension.
					if (!md.reset().find())
						iDimKoord = iDim;
				}
				else if (bEnde && bKoord)
				{
					bKoord = false;
					// Coordinates outside any exterior or interior, as in lines, all go into the
					// first ring of the first surface, which is created if needed.
					if (aRing == null)
					{
						// Linie: alle Punkte in einen Ring
						if (aFl.isEmpty())
						{
							aFlaeche = new ArrayList<>();
							aFl.add(aFlaeche);
							aFlaeche.add(new ArrayList<>());
						}
						vPunkte(aFl.get(0).get(0), sZahlen.toString(), iDimKoord, bBogen, aiSeg);
					}
					else
						vPunkte(aRing, sZahlen.toString(), iDimKoord, bBogen, aiSeg);
				}
				break;
			default:
			}
		}
		return aFl;
	}

	/** haengt die Koordinaten an; gemeinsamer Anschlusspunkt nur einmal */
	private static void vPunkte(List<CZeichen> aRing, String s, int iDim, boolean bBogen, int[] aiSeg)
	{
		String[] as = s.trim().split("\\s+");
		// Only the first two values of each tuple are read as E and N; a dimension below 2 is
		// treated as 2, and an incomplete last pair is ignored.
		if (iDim < 2)
			iDim = 2;
		for (int i = 0; i + 1 < as.length; i += iDim)
		{
			CPositionEN p;
			try
			{
				p = new CPositionEN(Double.parseDouble(as[i]), Double.parseDouble(as[i + 1]));
			}
			catch (NumberFormatException e)
			{
				// An unparsable pair is skipped without advancing the segment counter.
				continue;
			}
			int j = aiSeg[0]++;
			// The first point of a segment is dropped when it repeats the ring's last point. The
			// counter still advances, so the arc parity is kept.
			if (j == 0 && !aRing.isEmpty() && aRing.get(aRing.size() - 1).oPosition.bIstGleich(p))
				continue;
			// In arc segments, odd positions are marked as intermediate arc points: for A, M1, B,
			// M2, C, only M1 and M2 are marked.
			aRing.add(new CZeichen(p, bBogen && j % 2 == 1));
		}
	}

	// ---------------------------------------------------------------- JTS
	/** Polygon aus Ringen (erster = exterior) */
	static Polygon oPolygon(List<CPolygon> aRinge)
	{
		// JTS createLinearRing requires closed coordinates with at least four points and throws
		// otherwise.
		LinearRing oAussen = oFabrik.createLinearRing(aRinge.get(0).aoKoordinaten());
		LinearRing[] aInnen = new LinearRing[aRinge.size() - 1];
		for (int i = 1; i < aRinge.size(); i++)
			aInnen[i - 1] = oFabrik.createLinearRing(aRinge.get(i).aoKoordinaten());
		return oFabrik.createPolygon(oAussen, aInnen);
	}

	/** gueltig gemachte Geometrie */
	static Geometry oGueltig(Geometry g)
	{
		// A valid geometry is returned as it is; otherwise GeometryFixer builds a repaired copy.
		return g.isValid() ? g : GeometryFixer.fix(g);
	}

	/** Flaeche der Verschneidung, 0 bei Beruehrung */
	static double dSchnittflaeche(Geometry a, Geometry b)
	{
		// The envelope test skips the costly overlay for areas that lie far apart.
		if (!a.getEnvelopeInternal().intersects(b.getEnvelopeInternal()))
			return 0;
		double d = OverlayNGRobust.overlay(a, b, OverlayNG.INTERSECTION).getArea();
		// Results below 1e-4 m2 count as 0, so touching areas and tiny slivers count as not
		// overlapping.
		return d < dFLTOL ? 0 : d;
	}

	/** Lage von b zu a (Flaechen), Einzelheiten CPolygon.ELagePolygon */
	static CPolygon.ELagePolygon eLage(Geometry a, Geometry b)
	{
		double dS = dSchnittflaeche(a, b);
		if (dS == 0)
			return CPolygon.ELagePolygon.eLiegtAussen;
		double dA = a.getArea(), dB = b.getArea();
		// b counts as inside when nearly all of its area lies in a. Boundaries within dTOL of each
		// other make it touching inside.
		if (dB - dS < dFLTOL)
		{
			if (org.locationtech.jts.operation.distance.DistanceOp.isWithinDistance(a.getBoundary(), b.getBoundary(), dTOL))
				return CPolygon.ELagePolygon.eLiegtInnenBeruehrt;
			return CPolygon.ELagePolygon.eLiegtInnen;
		}
		// When a lies almost wholly in b, the result is eLiegtAussen rather than a separate case.
		if (dA - dS < dFLTOL)
			return CPolygon.ELagePolygon.eLiegtAussen; // b enthaelt a
		// A real overlap where neither area lies within the other.
		return CPolygon.ELagePolygon.eSchneidet;
	}
}
