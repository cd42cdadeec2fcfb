/*
 * Builds an open line (bRing false) from text lines by joining, in order, every point of every
 * part and ring that CGeometrie.aLesen returns. Splitting into pieces, arcs and self-intersection
 * tests come from CPunktfolge.
 */
package pLinienFlaechen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pBasis.CArray;
import pBasis.CString;
import pPunkte.CPositionEN;

/** Linienzug (Geometrietyp C, CC, MC); Bogenmitten als Stuetzpunkte mit bBogen() */
public class CLinienzug extends CPunktfolge
{
	private static final long serialVersionUID = 1L;

	public CLinienzug(CArray<CString> aZeilen)
	{
		super(aPunkte(aZeilen), false);
	}

	private static List<CZeichen> aPunkte(CArray<CString> aZeilen)
	{
		List<List<List<CZeichen>>> a = CGeometrie.aLesen(aZeilen);
		List<CZeichen> aErg = new ArrayList<>();
		for (List<List<CZeichen>> f : a)
			for (List<CZeichen> r : f)
				aErg.addAll(r);
		return aErg.isEmpty() ? Collections.emptyList() : aErg;
	}

	public CZeichen oZeichen(int i)
	{
		// Returns null instead of throwing for an index outside 0..iAnzahl()-1.
		return i >= 0 && i < aZ.size() ? aZ.get(i) : null;
	}

	public boolean bSelbstBeruehrend(CArray<CPositionEN> aPunkte)
	{
		return bSelbstBeruehrend(Collections.singletonList(this), aPunkte);
	}

	/** gerade Strecke je Paar aufeinander folgender Stuetzpunkte */
	public CArray<CKurve> oKurven()
	{
		CArray<CKurve> a = new CArray<CKurve>();
		// Arc middle points count as ordinary corners here, so n points always give n-1 straight
		// curves, and fewer than two points give an empty array.
		for (int i = 0; i + 1 < aZ.size(); i++)
			a.vAnhaengen(new CKurve(oPos(i), oPos(i + 1)));
		return a;
	}
}
