/*
 * An area made of one outer ring and any number of inner rings (holes), built from NAS geometry
 * lines through CGeometrie.aLesen or from ready-made rings. Area and centroid come from
 * adFlaecheMoment, which sums ring areas with the outer ring positive and holes negative.
 * CMultiFlaeche then turns that sum into the official area and the centroid text.
 */
package pLinienFlaechen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pBasis.CArray;
import pBasis.CString;
import pPunkte.CPositionEN;

/** Flaeche: Aussenring und Innenringe (Loecher) */
public class CFlaeche implements Serializable
{
	private static final long serialVersionUID = 1L;

	final CPolygon oAussen;
	final ArrayList<CPolygon> aInnen = new ArrayList<>();

	/** Flaeche (Typ S) aus den NAS-Geometriezeilen; erste Flaeche, leer wenn nicht lesbar */
	public CFlaeche(CArray<CString> aZeilen)
	{
		// Only the first non-empty surface from the lines is used and any further surfaces are
		// ignored. When none can be read, null gives an empty outer ring.
		this(CGeometrie.aLesen(aZeilen).stream().filter(f -> !f.isEmpty()).findFirst().orElse(null));
	}

	CFlaeche(List<List<CZeichen>> aRinge)
	{
		// The first ring becomes the outer ring and is created with false; all later rings are
		// holes, created with true.
		oAussen = new CPolygon(aRinge == null ? new ArrayList<>() : aRinge.get(0), false);
		for (int i = 1; aRinge != null && i < aRinge.size(); i++)
			aInnen.add(new CPolygon(aRinge.get(i), true));
	}

	CFlaeche(CPolygon oAussen, List<CPolygon> aInnen)
	{
		this.oAussen = oAussen;
		// The ring objects are copied into this area's own list, so later changes to the caller's
		// list do not affect it.
		this.aInnen.addAll(aInnen);
	}

	public CPolygon oExterior()
	{
		return oAussen;
	}

	public CArray<CPolygon> oInterior()
	{
		CArray<CPolygon> a = new CArray<CPolygon>();
		for (CPolygon p : aInnen)
			a.vAnhaengen(p);
		return a;
	}

	public CArray<CPolygon> oPolygone()
	{
		CArray<CPolygon> a = oInterior();
		// The outer ring is always first, followed by the holes in their stored order.
		CArray<CPolygon> b = new CArray<CPolygon>(oAussen);
		for (int i = 0; i < a.iAnzahl(); i++)
			b.vAnhaengen(a.oElement(i));
		return b;
	}

	List<CPolygon> aRinge()
	{
		List<CPolygon> a = new ArrayList<>();
		a.add(oAussen);
		a.addAll(aInnen);
		return a;
	}

	/** {Flaeche, Moment E, Moment N}: Aussen minus Loecher */
	double[] adFlaecheMoment()
	{
		double[] d = { 0, 0, 0 };
		for (CPolygon p : aRinge())
		{
			double[] r = p.adFlaecheSchwerpunkt();
			// Absolute values make the result independent of ring direction: an outer ring of 100
			// and a hole of 20, with either sign, give 80. The moments are the centroids weighted
			// by these signed areas.
			double f = p == oAussen ? Math.abs(r[0]) : -Math.abs(r[0]);
			d[0] += f;
			d[1] += f * r[1];
			d[2] += f * r[2];
		}
		return d;
	}

	/** amtliche Flaeche (UTM-Abbildungsreduktion) */
	public double dFlaecheninhaltAmtlich(CPositionEN oSchwerpunkt)
	{
		return CMultiFlaeche.dAmtlich(adFlaecheMoment(), oSchwerpunkt);
	}

	public CString oSchwerpunktStr()
	{
		return CMultiFlaeche.oSchwerpunktStr(adFlaecheMoment(), oAussen);
	}

	public double dMinPfeilhoehe()
	{
		return CMultiFlaeche.dMinPfeilhoehe(aRinge());
	}

	public int iAnzahlBogen()
	{
		int n = 0;
		for (CPolygon p : aRinge())
			n += p.iAnzahlBogen();
		return n;
	}

	public int iAnzahlInterior()
	{
		return aInnen.size();
	}

	public boolean bSelbstBeruehrend(CArray<CPositionEN> aPunkte)
	{
		return CPunktfolge.bSelbstBeruehrend(aRinge(), aPunkte);
	}

	public CMultiFlaeche oMultiFlaeche()
	{
		return new CMultiFlaeche(this);
	}
}
