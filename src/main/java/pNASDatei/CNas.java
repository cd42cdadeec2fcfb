/*
 * Writes small NAS XML documents and detects the NAS document type of a file. The constructor
 * reads namespace, CRS and a statistics path from a key|value settings file. Callers use
 * vWriteNasStart, then any number of vWriteFeature calls, then vWriteNasEnd on one open file. Each
 * feature method collects lines through oKopf, optional elements and vPosition. vObjekt then wraps
 * them in wfs:Insert for a Fortführungsauftrag or in gml:featureMember otherwise, and a
 * per-instance counter numbers generated object and point identifiers.
 */
package pNASDatei;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;

import pPunkte.CPositionEN;

/**
 * Objektklasse CNas: kennt die NAS-Dokumenttypen und schreibt kleine
 * NAS-Dateien (Fehlerpunkte, Ordnungsnummern, Fortführungsaufträge). Die
 * Ausgabe folgt dem Zeilenaufbau, den das Zerlegen in CNasUmformen erwartet.
 */
public class CNas
{
	/** Dokumenttyp: unbekannt, Bestandsdatenauszug, Fortführungsauftrag, -ergebnis */
	public enum ENasType
	{
		eUnbekannt, eBDA, eFFA, eFFE
	}

	/** Basisverzeichnis der Migrationsstatistik (Einstellung statMigPath) */
	public CString oStatMigPath = new CString("");

	/**
	 * Only eFFA selects the Fortführungsauftrag frame and the Insert wrapper; every other value
	 * writes a Bestandsdatenauszug.
	 */
	private ENasType eTyp;
	/**
	 * Default that stays in effect when there is no settings file or it lacks the key.
	 */
	private CString oNamensraum = new CString("http://www.adv-online.de/namespaces/adv/gid/6.0");
	private CString oCRS = new CString("urn:adv:crs:ETRS89_UTM32");
	/**
	 * Advanced for every written object, even when an OID is supplied, so point ids stay distinct
	 * within one instance.
	 */
	private int iOID = 0;

	/**
	 * Liest die jat-Einstellungen: Zeilen Schluessel|Wert, # Kommentar. Schlüssel:
	 * statMigPath, namensraum, crs.
	 */
	public CNas(CString sJatIni, ENasType eTyp, CArray<CString> oProtokoll)
	{
		this.eTyp = eTyp;
		// Without a settings file all defaults remain.
		if (sJatIni == null)
			return;
		CTextDatei oDatei = new CTextDatei(sJatIni, CTextDatei.iRead);
		CString sZeile;
		while ((sZeile = oDatei.oLesenZeile()) != null)
		{
			CStringSpalten sp = new CStringSpalten(sZeile.oTrimmenL().oTrimmenR());
			// Lines that do not split into exactly two columns are ignored. A key that appears
			// several times keeps its last value.
			if (sp.iAnzahl() != 2 || sZeile.bBeginntMit("#"))
				continue;
			if (sp.oElement(0).bIstGleich("statMigPath"))
				oStatMigPath = sp.oElement(1);
			if (sp.oElement(0).bIstGleich("namensraum"))
				oNamensraum = sp.oElement(1);
			if (sp.oElement(0).bIstGleich("crs"))
				oCRS = sp.oElement(1);
		}
		oDatei.vSchliessen();
	}

	/** Dokumenttyp nach dem Wurzelelement der Datei */
	public static ENasType eNASTypAusDatei(CString sNasDatei)
	{
		CTextDatei oDatei = new CTextDatei(sNasDatei, CTextDatei.iRead);
		CString sZeile;
		ENasType e = ENasType.eUnbekannt;
		// Only the first 100 lines are scanned. The first line naming one of the three root
		// elements decides the type, and the break stops reading.
		for (int i = 0; i < 100 && (sZeile = oDatei.oLesenZeile()) != null; i++)
		{
			if (sZeile.bBeinhaltet("AX_Bestandsdatenauszug"))
				e = ENasType.eBDA;
			else if (sZeile.bBeinhaltet("AX_Fortfuehrungsauftrag"))
				e = ENasType.eFFA;
			else if (sZeile.bBeinhaltet("AX_Fortfuehrungsergebnis"))
				e = ENasType.eFFE;
			else
				continue;
			break;
		}
		oDatei.vSchliessen();
		return e;
	}

	/** XML-Deklaration und Dokumentrahmen bis zum Beginn der Objekte */
	public void vWriteNasStart(CTextDatei oDatei, CString oVerarbeitungsart, CString oUnbenutzt, CString oKennung, boolean bUnbenutzt)
	{
		oDatei.vSchreibenZeile("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		String sNS = " xmlns=\"" + oNamensraum + "\" xmlns:gml=\"http://www.opengis.net/gml/3.2\""
				+ " xmlns:xlink=\"http://www.w3.org/1999/xlink\" xmlns:wfs=\"http://www.adv-online.de/namespaces/adv/gid/wfs\""
				+ " xmlns:wfsext=\"http://www.adv-online.de/namespaces/adv/gid/wfsext\" xmlns:ogc=\"http://www.adv-online.de/namespaces/adv/gid/ogc\">";
		if (eTyp == ENasType.eFFA)
		{
			oDatei.vSchreibenZeile("<AX_Fortfuehrungsauftrag" + sNS);
			oDatei.vSchreibenZeile(oElement(1, "empfaenger", "<AA_Empfaenger><direkt>true</direkt></AA_Empfaenger>"));
			oDatei.vSchreibenZeile(oElement(1, "ausgabeform", "application/xml"));
			oDatei.vSchreibenZeile(CString.oTabs[1] + "<geaenderteObjekte>");
			oDatei.vSchreibenZeile(CString.oTabs[2] + "<wfs:Transaction version=\"1.0.0\" service=\"WFS\">");
		}
		else
		{
			oDatei.vSchreibenZeile("<AX_Bestandsdatenauszug" + sNS);
			// vZeile drops the erlaeuterung line when oKennung is null, since oElement then
			// returns an empty string.
			vZeile(oDatei, oElement(1, "erlaeuterung", oKennung));
			oDatei.vSchreibenZeile(CString.oTabs[1] + "<enthaelt>");
			oDatei.vSchreibenZeile(CString.oTabs[2] + "<wfs:FeatureCollection>");
		}
	}

	/** schliesst den Dokumentrahmen; die Datei selbst schliesst der Aufrufer */
	public void vWriteNasEnd(CTextDatei oDatei, CString oVerarbeitungsart, CString oProfil, CString oKennung)
	{
		if (eTyp == ENasType.eFFA)
		{
			oDatei.vSchreibenZeile(CString.oTabs[2] + "</wfs:Transaction>");
			oDatei.vSchreibenZeile(CString.oTabs[1] + "</geaenderteObjekte>");
			// Trailing elements of the Auftrag; a null value produces an empty string that vZeile
			// skips.
			vZeile(oDatei, oElement(1, "profilkennung", oProfil));
			vZeile(oDatei, oElement(1, "auftragsnummer", oKennung));
			vZeile(oDatei, oElement(1, "verarbeitungsart", oVerarbeitungsart));
			oDatei.vSchreibenZeile("</AX_Fortfuehrungsauftrag>");
		}
		else
		{
			oDatei.vSchreibenZeile(CString.oTabs[2] + "</wfs:FeatureCollection>");
			oDatei.vSchreibenZeile(CString.oTabs[1] + "</enthaelt>");
			oDatei.vSchreibenZeile("</AX_Bestandsdatenauszug>");
		}
	}

	/** ein Punktpräsentationsobjekt AP_PPO, iDrehwinkel: -1 = keiner */
	public void vWriteFeaturePPO(CTextDatei oDatei, int iTabs, CString oOID, CPositionEN oPos, CString oArt, CString oText,
			double dSkalierung, int iDrehwinkel)
	{
		// oKopf must run before vPosition, which reuses the counter that oKopf just advanced for
		// the point id.
		CArray<String> a = oKopf("AP_PPO", oOID, oText);
		a.vAnhaengen(oElement(1, "art", oArt));
		a.vAnhaengen(oElement(1, "skalierung", new CString(dSkalierung)));
		// -1 becomes null, so no drehwinkel element is written.
		a.vAnhaengen(oElement(1, "drehwinkel", iDrehwinkel == -1 ? null : new CString(iDrehwinkel)));
		vPosition(a, oPos);
		vObjekt(oDatei, iTabs, "AP_PPO", a);
	}

	/** ein Textpräsentationsobjekt AP_PTO, iAusrichtung = horizontale Ausrichtung, iDrehwinkel: -1 = keiner */
	public void vWriteFeaturePTO(CTextDatei oDatei, int iTabs, CString oOID, CString oDzdv, CPositionEN oPos,
			CString oSchriftinhalt, CString oSignaturnummer, CString oText, int iAusrichtung, int iDrehwinkel)
	{
		CArray<String> a = oKopf("AP_PTO", oOID, oText);
		a.vAnhaengen(oElement(1, "signaturnummer", oSignaturnummer));
		if (oDzdv != null)
			a.vAnhaengen(CString.oTabs[1] + "<dientZurDarstellungVon xlink:href=\"urn:adv:oid:" + oDzdv + "\"/>");
		a.vAnhaengen(oElement(1, "schriftinhalt", oSchriftinhalt));
		String[] asAusrichtung = { "linksbuendig", "rechtsbuendig", "zentrisch" };
		// 0 is linksbuendig, 1 rechtsbuendig and 2 zentrisch; any other value omits the element.
		if (iAusrichtung >= 0 && iAusrichtung < 3)
			a.vAnhaengen(oElement(1, "horizontaleAusrichtung", new CString(asAusrichtung[iAusrichtung])));
		a.vAnhaengen(oElement(1, "drehwinkel", iDrehwinkel == -1 ? null : new CString(iDrehwinkel)));
		vPosition(a, oPos);
		vObjekt(oDatei, iTabs, "AP_PTO", a);
	}

	/** eine georeferenzierte Gebäudeadresse als Insert, oOID = Objekt mit dem Fehler */
	public void vWriteFeatureGGA(CTextDatei oDatei, int iTabs, CString oQuelle, CString oLand, CString oRBZ,
			CString oKRS, CString oGMD, CString oLage, CString oHNR, CString oADZ, CString oTyp, CPositionEN oPos,
			CString oOID, CString oUnbenutzt)
	{
		// A null OID makes oKopf generate a new identifier.
		CArray<String> a = oKopf("AX_GeoreferenzierteGebaeudeadresse", null, null);
		a.vAnhaengen(oElement(1, "qualitaetsangaben", oTyp));
		a.vAnhaengen(oElement(1, "quelle", oQuelle));
		a.vAnhaengen(oElement(1, "land", oLand));
		a.vAnhaengen(oElement(1, "regierungsbezirk", oRBZ));
		a.vAnhaengen(oElement(1, "kreis", oKRS));
		a.vAnhaengen(oElement(1, "gemeinde", oGMD));
		a.vAnhaengen(oElement(1, "strassenschluessel", oLage));
		a.vAnhaengen(oElement(1, "hausnummer", oHNR));
		a.vAnhaengen(oElement(1, "adressierungszusatz", oADZ));
		if (oOID != null)
			a.vAnhaengen(CString.oTabs[1] + "<hatAuch xlink:href=\"urn:adv:oid:" + oOID + "\"/>");
		vPosition(a, oPos);
		vObjekt(oDatei, iTabs, "AX_GeoreferenzierteGebaeudeadresse", a);
	}

	// Objektbeginn mit Lebenszeitintervall; oOID null: neue OID
	private CArray<String> oKopf(String sOA, CString oOID, CString oText)
	{
		iOID++;
		if (oOID == null)
			oOID = new CString("DE_JAT" + String.format("%010d", iOID));
		CArray<String> a = new CArray<String>("<" + sOA + " gml:id=\"" + oOID + "\">");
		if (oText != null)
			a.vAnhaengen(CString.oTabs[1] + "<!-- " + oXml(oText).oErsetzen("--", "- -") + " -->");
		a.vAnhaengen(CString.oTabs[1] + "<lebenszeitintervall><AA_Lebenszeitintervall><beginnt>"
				+ java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0) + "Z</beginnt></AA_Lebenszeitintervall></lebenszeitintervall>");
		a.vAnhaengen(CString.oTabs[1] + "<modellart><AA_Modellart><advStandardModell>DLKM</advStandardModell></AA_Modellart></modellart>");
		return a;
	}

	// Punktgeometrie, <position> und <gml:pos> je auf eigener Zeile
	private void vPosition(CArray<String> a, CPositionEN oPos)
	{
		a.vAnhaengen(CString.oTabs[1] + "<position>");
		// The point id is P plus the same counter, e.g. P7 for the object DE_JAT0000000007.
		a.vAnhaengen(CString.oTabs[2] + "<gml:Point gml:id=\"P" + iOID + "\" srsName=\"" + oCRS + "\">");
		// E and N are written with three decimals.
		a.vAnhaengen(CString.oTabs[3] + "<gml:pos>" + CString.oFormatD(oPos.dE, 3) + " " + CString.oFormatD(oPos.dN, 3) + "</gml:pos>");
		a.vAnhaengen(CString.oTabs[2] + "</gml:Point>");
		a.vAnhaengen(CString.oTabs[1] + "</position>");
	}

	// Objekt mit Hülle je Dokumenttyp schreiben
	private void vObjekt(CTextDatei oDatei, int iTabs, String sOA, CArray<String> a)
	{
		String sHuelle = eTyp == ENasType.eFFA ? "wfs:Insert" : "gml:featureMember";
		oDatei.vSchreibenZeile(CString.oTabs[iTabs] + "<" + sHuelle + ">");
		for (int i = 0; i < a.iAnzahl(); i++)
			vZeile(oDatei, CString.oTabs[iTabs + 1] + a.oElement(i));
		oDatei.vSchreibenZeile(CString.oTabs[iTabs + 1] + "</" + sOA + ">");
		oDatei.vSchreibenZeile(CString.oTabs[iTabs] + "</" + sHuelle + ">");
	}

	// Zeile schreiben, ausser ohne Inhalt
	private static void vZeile(CTextDatei oDatei, String s)
	{
		// Lines that are empty or whitespace only are not written.
		if (s.trim().length() > 0)
			oDatei.vSchreibenZeile(s);
	}

	// einfaches Element, leer bei fehlendem Wert
	private static String oElement(int iTabs, String sName, Object oWert)
	{
		// null yields an empty string, so optional elements disappear once passed through vZeile.
		if (oWert == null)
			return "";
		String sWert = oWert instanceof CString ? oXml((CString) oWert).oString() : oWert.toString();
		return CString.oTabs[iTabs] + "<" + sName + ">" + sWert + "</" + sName + ">";
	}

	private static CString oXml(CString s)
	{
		// & is replaced first, or the & of &lt; would be escaped again: "a<b&c" becomes
		// "a&lt;b&amp;c".
		return s.oErsetzen("&", "&amp;").oErsetzen("<", "&lt;").oErsetzen(">", "&gt;");
	}
}
