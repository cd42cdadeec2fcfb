package pNASBasis;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTextDatei;

/**
 * Objektklasse CNasFilter: kopiert Teile einer grossen NAS-Datei zeilenweise in
 * neue NAS-Dateien. Objekte werden wie beim Zerlegen in CNasUmformen erkannt;
 * Kopf- und Schlusszeilen der Eingabe bleiben in jeder Ausgabe erhalten.
 */
public class CNasFilter
{
	// maximale Anzahl Objekte je Datei beim Mehrfachfilter
	private static final int iMaxObjekte = 15000;

	/**
	 * Each public filter call resets the fields below in oFiltern, so one instance can run several
	 * filters one after another, but not two at once.
	 */
	private CString sNasDatei;

	// laufender Zustand des Filterns
	private CStringMap mapOA, mapOID;
	private boolean bInvers;
	private CString sZiel;
	private CArray<CString> aKopf, aDateien;
	private CArray<CTextDatei> aOffen;
	private CTextDatei oAus;
	private int iAnzahl;

	public CNasFilter(CString sNasDatei)
	{
		this.sNasDatei = sNasDatei;
	}

	/** Objekte der Objektarten in Teildateien zu je höchstens 15000 Objekten */
	public CArray<CString> oMultiFilter(CStringMap mapOA)
	{
		return oFiltern(mapOA, null, false, null);
	}

	/** Objekte der Objektarten in genau eine Datei */
	public void vFilterOAEinfach(CStringMap mapOA, CString sZiel)
	{
		oFiltern(mapOA, null, false, sZiel);
	}

	/** Objekte mit den OIDs in genau eine Datei, bInvers: die übrigen Objekte */
	public void vFilterOIDEinfach(CStringMap mapOID, CString sZiel, boolean bInvers)
	{
		oFiltern(null, mapOID, bInvers, sZiel);
	}

	private CArray<CString> oFiltern(CStringMap mapOA, CStringMap mapOID, boolean bInvers, CString sZiel)
	{
		this.mapOA = mapOA;
		this.mapOID = mapOID;
		this.bInvers = bInvers;
		this.sZiel = sZiel;
		aKopf = new CArray<CString>();
		aDateien = new CArray<CString>();
		aOffen = new CArray<CTextDatei>();
		oAus = null;
		iAnzahl = 0;

		CArray<CString> aZwischen = new CArray<CString>();
		CArray<CString> aObjekt = null;
		CString sOA = null, sOID = null;
		boolean bKopf = true, bInsert = false;
		// Every line before the first object wrapper becomes a head line, and each output file
		// starts with those lines.
		CTextDatei oEin = new CTextDatei(sNasDatei, CTextDatei.iRead);
		CString sZeile;
		while ((sZeile = oEin.oLesenZeile()) != null)
		{
			boolean bDelete = sZeile.bBeinhaltet("<wfs:Delete");
			boolean bWrapper = bDelete || sZeile.bBeinhaltet("<wfs:Insert") || sZeile.bBeinhaltet("<wfsext:Replace")
					|| sZeile.bBeinhaltet("<gml:featureMember");
			if (bWrapper)
			{
				// Beginn eines Objektes, OA und OID stehen in den Folgezeilen
				bKopf = false;
				// Lines between two objects are dropped. Only the lines after the last object
				// survive, and they become the closing lines of every file.
				aZwischen.vLeeren();
				bInsert = sZeile.bBeinhaltet("<wfs:Insert");
				aObjekt = new CArray<CString>(sZeile);
				CString sZeile2 = oEin.oLesenZeile();
				aObjekt.vAnhaengen(sZeile2);
				if (bDelete)
				{
					CString sZeile3 = oEin.oLesenZeile();
					aObjekt.vAnhaengen(sZeile3);
					sOA = oOhnePraefix(oWert(sZeile, "typeName=\"", '"'));
					// OIDs are cut with oLinks(16), so keys in mapOID must be the 16-character OID
					// without any suffix.
					sOID = oWert(sZeile3, "fid=\"", '"').oLinks(16);
				}
				else
				{
					sOA = oOA(sZeile2);
					sOID = oWert(sZeile2, "gml:id=\"", '"').oLinks(16);
				}
			}
			else if (aObjekt != null && bInsert && (sZeile.bBeinhaltet(" gml:id=\"DERP") || sZeile.bBeinhaltet(" gml:id=\"DE_"))
					&& (sZeile.bBeinhaltet("<AX_") || sZeile.bBeinhaltet("<AP_") || sZeile.bBeinhaltet("<BR_")))
			{
				// weiteres Objekt im Insert-Block erhält einen eigenen Insert-Befehl
				aObjekt.vAnhaengen(new CString("</wfs:Insert>"));
				vAusgeben(aObjekt, sOA, sOID);
				aObjekt = new CArray<CString>(new CString("<wfs:Insert>"));
				aObjekt.vAnhaengen(sZeile);
				sOA = oOA(sZeile);
				sOID = oWert(sZeile, "gml:id=\"", '"').oLinks(16);
			}
			else if (aObjekt != null)
				aObjekt.vAnhaengen(sZeile);
			else if (bKopf)
				aKopf.vAnhaengen(sZeile);
			else
				aZwischen.vAnhaengen(sZeile);

			// This check runs after the line is stored, so the closing tag is part of the written
			// object.
			if (aObjekt != null && (sZeile.bBeinhaltet("</gml:featureMember") || sZeile.bBeinhaltet("</wfs:Insert")
					|| sZeile.bBeinhaltet("</wfsext:Replace") || sZeile.bBeinhaltet("</wfs:Delete")))
			{
				vAusgeben(aObjekt, sOA, sOID);
				aObjekt = null;
			}
		}
		oEin.vSchliessen();

		// eine Einzeldatei entsteht auch ohne Objekte
		if (sZiel != null && oAus == null)
			vNeueDatei();
		// Schlusszeilen in alle Dateien
		for (int i = 0; i < aOffen.iAnzahl(); i++)
		{
			for (int j = 0; j < aZwischen.iAnzahl(); j++)
				aOffen.oElement(i).vSchreibenZeile(aZwischen.oElement(j));
			aOffen.oElement(i).vSchliessen();
		}
		return aDateien;
	}

	// schreibt ein Objekt, wenn es den Filter erfüllt
	private void vAusgeben(CArray<CString> aObjekt, CString sOA, CString sOID)
	{
		if (mapOA != null && !mapOA.bHat(sOA))
			return;
		// Normally an object is skipped when its OID is missing from mapOID; with bInvers it is
		// skipped when the OID is present.
		if (mapOID != null && mapOID.bHat(sOID) == bInvers)
			return;
		// Only multi mode (sZiel null) starts a new file after iMaxObjekte objects; a fixed target
		// is never split.
		if (oAus == null || (sZiel == null && iAnzahl >= iMaxObjekte))
			vNeueDatei();
		iAnzahl++;
		for (int i = 0; i < aObjekt.iAnzahl(); i++)
			oAus.vSchreibenZeile(aObjekt.oElement(i));
	}

	private void vNeueDatei()
	{
		CString sName = sZiel;
		if (sName == null)
			sName = sNasDatei.oAnhaengen("_").oAnhaengen(CString.oFormatI(aDateien.iAnzahl() + 1, 3, '0', true));
		oAus = new CTextDatei(sName, CTextDatei.iWrite);
		aOffen.vAnhaengen(oAus);
		aDateien.vAnhaengen(sName);
		iAnzahl = 0;
		for (int i = 0; i < aKopf.iAnzahl(); i++)
			oAus.vSchreibenZeile(aKopf.oElement(i));
	}

	// Objektart aus dem Start-Tag, ohne Namensraum
	private static CString oOA(CString s)
	{
		// Element name up to the first space after "<", with the namespace prefix removed:
		// "<AX_Gebaeude gml:id=..." gives "AX_Gebaeude".
		return oOhnePraefix(oWert(s, "<", ' '));
	}

	private static CString oOhnePraefix(CString s)
	{
		// Text without ':' stays whole, because -1 + 1 = 0.
		return s.oTeil(s.iErstePosition(':') + 1);
	}

	// Text nach sVor bis zum Zeichen cEnde
	private static CString oWert(CString s, String sVor, char cEnde)
	{
		if (s == null)
			return new CString("");
		int i = s.iErstePosition(sVor);
		if (i == -1)
			return new CString("");
		CString sRest = s.oTeil(i + sVor.length());
		int j = sRest.iErstePosition(cEnde);
		// Without the end character, the value runs to the end of the line.
		return j == -1 ? sRest : sRest.oLinks(j);
	}
}
