/*
 * Loads serialized objects from binary object files into an OID map and builds a tile index that
 * maps each tile key to the OIDs lying in it. Objects with an area are entered in every tile their
 * bounding box touches, others in the tile of their position. Factories read the files, oFilter
 * derives a subset with a matching index, and bImFilter applies the class patterns used both when
 * loading and when taking subsets.
 */
package pObjekte;

import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pPunkte.CPositionEN;

// Objekte aus Objektdateien (OID -> Objekt) mit Kachelindex (Kachel -> OIDs)
public class CObjektMenge<T extends CObjekt>
{
	public CMap<T> oObjekte;
	public CMap<CArray<CString>> oIndizes;
	/**
	 * Tile edge length in coordinate units, used for every index key.
	 */
	private int iQuadLaenge;

	/**
	 * Private, so instances come only from the static factories; iAnzahl sizes both maps.
	 */
	private CObjektMenge(int iAnzahl, int iQuadLaenge)
	{
		oObjekte = new CMap<T>(iAnzahl);
		oIndizes = new CMap<CArray<CString>>(iAnzahl);
		this.iQuadLaenge = iQuadLaenge;
	}

	// Fachobjekte aus sDatei (gefiltert), Flaechen aus sDateiMF; indiziert werden nur Objekte mit Flaeche
	public static <T extends CObjekt> CObjektMenge<T> oObjekteAusBin(CString sDatei, CString sDateiMF, CStringMap oFilter, int iQuadLaenge)
	{
		CObjektMenge<T> oMenge = new CObjektMenge<T>(10000, iQuadLaenge);
		// Fixed initial capacity of 10000. The filtered objects are loaded first, then the area
		// file supplies geometry by OID.
		for (Map.Entry e : oObjekteAusBinMap(sDatei, oFilter, 10000).oSet())
			oMenge.oObjekte.vAnhaengen((CString)e.getKey(), (T)e.getValue());
		CObjektDatei oDatei = new CObjektDatei(sDateiMF, CObjektDatei.iRead);
		CObjekt oMF;
		while ((oMF = (CObjekt)oDatei.oLesen()) != null)
		{
			T o = oMenge.oObjekte.oElement(oMF.oOID());
			// Areas for OIDs that were not loaded, and records without an area, are skipped, so
			// objects with no matching area stay out of the index.
			if (o != null && oMF.oFlaeche != null)
			{
				o.oFlaeche = oMF.oFlaeche;
				oMenge.vIndizieren(o);
			}
		}
		oDatei.vSchliessen();
		return oMenge;
	}

	// nur die Flaechendatei (CObjekt mit Flaeche)
	public static <T extends CObjekt> CObjektMenge<T> oObjekteAusBin(CString sDateiMF, int iAnzahl, int iQuadLaenge)
	{
		CObjektMenge<T> oMenge = new CObjektMenge<T>(iAnzahl, iQuadLaenge);
		for (Map.Entry e : oObjekteAusBinMap(sDateiMF, null, iAnzahl).oSet())
		{
			T o = (T)e.getValue();
			oMenge.oObjekte.vAnhaengen(o.oOID(), o);
			// Every object is indexed, by its area if it has one, otherwise by its position.
			oMenge.vIndizieren(o);
		}
		return oMenge;
	}

	// Punktobjekte, indiziert nach der Kachel ihrer Position
	public static <T extends CObjekt> CObjektMenge<T> oObjekteAusBinOA(CString sDatei, int iAnzahl, int iQuadLaenge)
	{
		// Same loader as the area file; an object without an area lands in the tile of its
		// position.
		return oObjekteAusBin(sDatei, iAnzahl, iQuadLaenge);
	}

	// alle Objekte einer Datei nach OID, gefiltert ueber oArt() (null = alle)
	public static CMap<CObjekt> oObjekteAusBinMap(CString sDatei, CStringMap oFilter, int iAnzahl)
	{
		CMap<CObjekt> oMap = new CMap<CObjekt>(iAnzahl);
		CObjektDatei oDatei = new CObjektDatei(sDatei, CObjektDatei.iRead);
		CObjekt o;
		while ((o = (CObjekt)oDatei.oLesen()) != null)
			if (bImFilter(o, oFilter))
				oMap.vAnhaengen(o.oOID(), o);
		oDatei.vSchliessen();
		return oMap;
	}

	// Teilmenge der Objekte, deren oArt() im Filter liegt
	public CObjektMenge<T> oFilter(CStringMap oFilter)
	{
		// The objects are shared with this set, not copied. The index is rebuilt with only the
		// surviving OIDs, and tiles left empty are dropped.
		CObjektMenge<T> oMenge = new CObjektMenge<T>(oObjekte.iAnzahl() + 1, iQuadLaenge);
		for (Map.Entry e : oObjekte.oSet())
			if (bImFilter((T)e.getValue(), oFilter))
				oMenge.oObjekte.vAnhaengen((CString)e.getKey(), (T)e.getValue());
		for (Map.Entry e : oIndizes.oSet())
		{
			CArray<CString> aOIDs = (CArray<CString>)e.getValue(), aNeu = new CArray<CString>();
			for (int i = 0; i < aOIDs.iAnzahl(); i++)
				if (oMenge.oObjekte.bHat(aOIDs.oElement(i)))
					aNeu.vAnhaengen(aOIDs.oElement(i));
			if (aNeu.iAnzahl() > 0)
				oMenge.oIndizes.vAnhaengen((CString)e.getKey(), aNeu);
		}
		return oMenge;
	}

	// alle Objekte in die Datei schreiben (ueberschreiben)
	public void vObjekteNachBin(CString sDatei)
	{
		CObjektDatei oDatei = new CObjektDatei(sDatei, CObjektDatei.iWrite);
		for (Map.Entry e : oObjekte.oSet())
			oDatei.vSchreiben(e.getValue());
		oDatei.vSchliessen();
	}

	public void vLeeren()
	{
		// The tile length is kept, so the set can be filled again.
		oObjekte = new CMap<T>();
		oIndizes = new CMap<CArray<CString>>();
	}

	// Objekt in alle Kacheln seines Rechtecks (Flaeche) bzw. in die Kachel seiner Position eintragen
	private void vIndizieren(T o)
	{
		if (o.oFlaeche == null)
		{
			// No position, or the zero position 0.000_0.000, leaves the object without an index
			// entry.
			if (o.oPOS() == null || o.oPOS().bIstGleich("0.000_0.000"))
				return;
			vEintragen(new CPositionEN(o.oPOS()).oQuad(iQuadLaenge), o.oOID());
			return;
		}
		CArray<CPositionEN> aPos = o.oFlaeche.oPositionen();
		if (aPos == null || aPos.iAnzahl() == 0)
			return;
		double dEMin = Double.MAX_VALUE, dNMin = Double.MAX_VALUE, dEMax = -Double.MAX_VALUE, dNMax = -Double.MAX_VALUE;
		for (int i = 0; i < aPos.iAnzahl(); i++)
		{
			CPositionEN p = aPos.oElement(i);
			dEMin = Math.min(dEMin, p.dE);
			dNMin = Math.min(dNMin, p.dN);
			dEMax = Math.max(dEMax, p.dE);
			dNMax = Math.max(dNMax, p.dN);
		}
		// Every tile between the floored bounds is entered, keyed by its centre. E.g. with length
		// 100 and E from 250 to 430, tiles 2 to 4 get centres 250, 350 and 450.
		for (long e = (long)Math.floor(dEMin / iQuadLaenge); e <= (long)Math.floor(dEMax / iQuadLaenge); e++)
			for (long n = (long)Math.floor(dNMin / iQuadLaenge); n <= (long)Math.floor(dNMax / iQuadLaenge); n++)
				vEintragen(new CPositionEN((e + 0.5) * iQuadLaenge, (n + 0.5) * iQuadLaenge).oQuad(iQuadLaenge), o.oOID());
	}

	private void vEintragen(CString sQuad, CString sOID)
	{
		// A tile list is created on first use; a null tile key is ignored.
		if (sQuad == null)
			return;
		CArray<CString> a = oIndizes.oElement(sQuad);
		if (a == null)
			oIndizes.vAnhaengen(sQuad, a = new CArray<CString>());
		a.vAnhaengen(sOID);
	}

	// Filterregeln wie CFlaechentestParameter.bInMenge1: Code, "*", 1..4 Endzeichen als '*', Code+"_****"
	private static boolean bImFilter(CObjekt o, CStringMap oFilter)
	{
		// A null filter accepts everything; an object without oArt() never passes a filter.
		if (oFilter == null)
			return true;
		CString sArt = o.oArt();
		if (sArt == null)
			return false;
		if (oFilter.bHat(sArt) || oFilter.bHat(new CString("*")) || oFilter.bHat(sArt.oAnhaengen("_****")))
			return true;
		String sSterne = "";
		// sSterne grows by one star per step while the last i characters are cut off. For
		// AX_Gebaeude_2000 the patterns are AX_Gebaeude_200*, AX_Gebaeude_20**, AX_Gebaeude_2***
		// and AX_Gebaeude_****.
		for (int i = 1; i <= 4; i++)
			if (oFilter.bHat(sArt.oLinks(sArt.iAnzahl() - i).oAnhaengen(sSterne += "*")))
				return true;
		return false;
	}
}
