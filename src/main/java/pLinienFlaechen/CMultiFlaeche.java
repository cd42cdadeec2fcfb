/*
 * Holds an area geometry as a list of faces, each made of rings. Area and centroid come from
 * summed moments (signed area and first moments) over all faces; the official area also applies
 * the UTM scale reduction and is cached. A JTS multipolygon is built lazily, made valid and
 * cached, and serves intersection area, relation, point location and robust equality. Both cached
 * JTS objects are transient, so they are rebuilt after deserialization.
 */
package pLinienFlaechen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.algorithm.locate.IndexedPointInAreaLocator;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Location;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.operation.distance.IndexedFacetDistance;

import pBasis.CArray;
import pBasis.CString;
import pPunkte.CPositionEN;

/** Geometrie eines flaechenfoermigen Objekts: eine oder mehrere Flaechen */
public class CMultiFlaeche implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Pfeilhoehe ohne Boegen */
	static final double dKEINBOGEN = 999999.999;
	/** mittlerer Erdradius fuer die Abbildungsreduktion [m] */
	private static final double dERDRADIUS = 6383000;

	final ArrayList<CFlaeche> aF = new ArrayList<>();
	/**
	 * NaN marks the official area as not yet computed.
	 */
	private double dAmtlich = Double.NaN;
	private transient Geometry oJts;
	private transient IndexedPointInAreaLocator oOrt;

	/** Multiflaeche (Typ MS) aus den NAS-Geometriezeilen */
	public CMultiFlaeche(CArray<CString> aZeilen)
	{
		// Faces without rings, or whose first ring is empty, are dropped.
		for (List<List<CZeichen>> f : CGeometrie.aLesen(aZeilen))
			if (!f.isEmpty() && !f.get(0).isEmpty())
				aF.add(new CFlaeche(f));
	}

	public CMultiFlaeche(CFlaeche f)
	{
		aF.add(f);
	}

	List<CPolygon> aRinge()
	{
		List<CPolygon> a = new ArrayList<>();
		for (CFlaeche f : aF)
			a.addAll(f.aRinge());
		return a;
	}

	private double[] adFlaecheMoment()
	{
		// d[0] is the signed area and d[1], d[2] are the first moments, so d[1]/d[0] and d[2]/d[0]
		// give the centroid.
		double[] d = { 0, 0, 0 };
		for (CFlaeche f : aF)
		{
			double[] m = f.adFlaecheMoment();
			for (int i = 0; i < 3; i++)
				d[i] += m[i];
		}
		return d;
	}

	/** amtliche Flaeche: ebene UTM-Flaeche reduziert um den Massstab m = 0,9996 (1 + (E-500000)^2 / 2R^2) im Schwerpunkt */
	static double dAmtlich(double[] d, CPositionEN oSchwerpunkt)
	{
		// With zero area the easting falls back to 500000, which makes the scale exactly 0.9996.
		double e = d[0] == 0 ? 500000 : d[1] / d[0];
		if (oSchwerpunkt != null)
			e = oSchwerpunkt.dE;
		// Eastings above 1e6 are taken modulo 1e6 to drop a leading zone number, e.g. 32412000
		// becomes 412000.
		if (e > 1e6)
			e %= 1e6;
		double m = 0.9996 * (1 + Math.pow(e - 500000, 2) / (2 * dERDRADIUS * dERDRADIUS));
		// Example: E 412000 gives m ≈ 0.999695 and m² ≈ 0.99939, so a plane area of 1000 m²
		// becomes about 1000.61 m².
		return Math.abs(d[0]) / (m * m);
	}

	static CString oSchwerpunktStr(double[] d, CPolygon oErsatz)
	{
		// Zero area falls back to the first point of the first face's outer ring, or "0 0" without
		// one.
		if (d[0] == 0)
			return oErsatz != null && oErsatz.iAnzahl() > 0 ? oErsatz.oPos(0).oPosStr() : new CString(CPositionEN.sPosStr(0, 0));
		return new CString(CPositionEN.sPosStr(d[1] / d[0], d[2] / d[0]));
	}

	static double dMinPfeilhoehe(List<CPolygon> aRinge)
	{
		double d = dKEINBOGEN;
		for (CPolygon p : aRinge)
			for (int i = 0; i < p.aiStuecke().length; i++)
			{
				double[] k = p.adKreis(i);
				if (k != null)
					d = Math.min(d, k[2] * (1 - Math.cos(Math.abs(k[3]) / 2)));
				else if (p.aiStuecke()[i][1] >= 0)
					d = 0;
			}
		return d;
	}

	/** amtliche Flaeche, wird im Objekt gespeichert */
	public double dFlaecheninhaltAmtlich(CPositionEN oSchwerpunkt)
	{
		double d = dAmtlich(adFlaecheMoment(), oSchwerpunkt);
		// Only the area at the geometry's own centroid is cached; a result for a given centroid is
		// not stored.
		if (oSchwerpunkt == null)
			dAmtlich = d;
		return d;
	}

	/** ebene Flaeche (Boegen exakt) */
	public double dFlaecheninhalt(CPositionEN oSchwerpunkt)
	{
		return Math.abs(adFlaecheMoment()[0]);
	}

	/** amtliche Flaeche [m2] */
	public double dFlaeche()
	{
		// Computed on the first call, then read from the cache.
		return Double.isNaN(dAmtlich) ? dFlaecheninhaltAmtlich(null) : dAmtlich;
	}

	public CString oSchwerpunktStr()
	{
		return oSchwerpunktStr(adFlaecheMoment(), aF.isEmpty() ? null : aF.get(0).oAussen);
	}

	public double dMinPfeilhoehe()
	{
		return dMinPfeilhoehe(aRinge());
	}

	public int iAnzahlBogen()
	{
		int n = 0;
		for (CFlaeche f : aF)
			n += f.iAnzahlBogen();
		return n;
	}

	public int iAnzahlInterior()
	{
		int n = 0;
		for (CFlaeche f : aF)
			n += f.iAnzahlInterior();
		return n;
	}

	public boolean bSelbstBeruehrend(CArray<CPositionEN> aPunkte)
	{
		return CPunktfolge.bSelbstBeruehrend(aRinge(), aPunkte);
	}

	public CArray<CPolygon> oPolygone()
	{
		CArray<CPolygon> a = new CArray<CPolygon>();
		for (CPolygon p : aRinge())
			a.vAnhaengen(p);
		return a;
	}

	/** JTS-Geometrie (Boegen verdichtet, gueltig gemacht) */
	Geometry oJts()
	{
		// Built once from the rings of each face; later changes to aF are not reflected because
		// the cache is never cleared.
		if (oJts == null)
		{
			Polygon[] ap = new Polygon[aF.size()];
			for (int i = 0; i < ap.length; i++)
				ap[i] = CGeometrie.oPolygon(aF.get(i).aRinge());
			oJts = CGeometrie.oGueltig(CGeometrie.oFabrik.createMultiPolygon(ap));
		}
		return oJts;
	}

	/** Lage von oAndere zu dieser Flaeche */
	public CPolygon.ELagePolygon eLage(CMultiFlaeche oAndere)
	{
		return CGeometrie.eLage(oJts(), oAndere.oJts());
	}

	/** Lage eines Punkts zur Flaeche */
	public CPolygon.ELagePunkt eLage(CPositionEN p)
	{
		// A null point counts as outside.
		if (p == null)
			return CPolygon.ELagePunkt.eLiegtAussen;
		boolean bLinie = false;
		for (CPolygon r : aRinge())
		{
			// Vertices are tested first, then sides, then the interior, so a boundary hit takes
			// precedence; arc middle points are not vertices here.
			for (CZeichen z : r.aZ)
				if (!z.bBogen() && z.oPosition.dStrecke(p) <= CGeometrie.dTOL)
					return CPolygon.ELagePunkt.eBeruehrtPunkt;
			for (int i = 0; i < r.aiStuecke().length && !bLinie; i++)
				bLinie = r.oHuelle(i).contains(p.dE, p.dN) && r.dAbstand(p, i) <= CGeometrie.dTOL;
		}
		if (bLinie)
			return CPolygon.ELagePunkt.eBeruehrtLinie;
		if (oOrt == null)
			oOrt = new IndexedPointInAreaLocator(oJts());
		return oOrt.locate(new Coordinate(p.dE, p.dN)) == Location.EXTERIOR ? CPolygon.ELagePunkt.eLiegtAussen
				: CPolygon.ELagePunkt.eLiegtInnen;
	}

	/** gleiche Geometrie unabhaengig von Anfangspunkt, Richtung, Reihenfolge: jeder Randpunkt liegt auf dem anderen Rand */
	public boolean bIstGleichRobust(CMultiFlaeche o)
	{
		Geometry a = oJts(), b = o.oJts();
		// The tolerance is the larger of dFLTOL and one millionth of this area, e.g. 1 m² for
		// 1,000,000 m² unless dFLTOL is larger.
		if (Math.abs(a.getArea() - b.getArea()) > Math.max(CGeometrie.dFLTOL, 1e-6 * a.getArea()))
			return false;
		// Both directions are needed: one pass only shows that the first geometry's vertices lie
		// on the second boundary.
		return bAufRand(a, b) && bAufRand(b, a);
	}

	private static boolean bAufRand(Geometry a, Geometry b)
	{
		// The boundary segments of b are indexed once, then each vertex of a is checked against
		// dTOL.
		IndexedFacetDistance d = new IndexedFacetDistance(b.getBoundary());
		for (Coordinate c : a.getCoordinates())
			if (!d.isWithinDistance(CGeometrie.oFabrik.createPoint(c), CGeometrie.dTOL))
				return false;
		return true;
	}

	/** Flaeche der Verschneidung [m2], 0 bei Beruehrung */
	public double dFlaechenverschneidung(CMultiFlaeche o, boolean bOrdnungGleich, CArray oUnbenutzt1, CArray oUnbenutzt2)
	{
		// Both JTS geometries are built and cached on first use.
		return CGeometrie.dSchnittflaeche(oJts(), o.oJts());
	}

	/** jede Ringseite als Strecke zwischen aufeinander folgenden Stuetzpunkten (Boegen als Sehnen ueber die Bogenmitte) */
	public CArray<CKurve> oKurvenLinearisiert()
	{
		CArray<CKurve> a = new CArray<CKurve>();
		for (CPolygon r : aRinge())
			for (int i = 0; i < r.iAnzahl(); i++)
				a.vAnhaengen(new CKurve(r.oPos(i), r.oNaechstesElement(i).oPosition));
		return a;
	}

	/** alle Randpunkte (ohne Bogenmitten) */
	public CArray<CPositionEN> oPositionen()
	{
		CArray<CPositionEN> a = new CArray<CPositionEN>();
		for (CPolygon r : aRinge())
			for (CZeichen z : r.aZ)
				if (!z.bBogen())
					a.vAnhaengen(z.oPosition);
		return a;
	}
}
