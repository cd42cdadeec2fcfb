/*
 * Loads one analysis profile from an XML file in the ini directory. It reads string settings and
 * paths, optional transformation files, numeric thresholds and a maximum count, plus a
 * strict-decimals switch and an optional temp path. Any missing required tag, missing referenced
 * file or parse exception clears bValid and writes a message to the caller's protocol list. The
 * public static index constants select entries from the parameter arrays by position, and the
 * getters return copies of the stored strings.
 */
package altaTor;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CTool;

public class CAnalyseProfil {

	public CString oIniVerzeichnis;

	// ================================================================================
	// =  Voraussetzungen für Plausibilitätsabfrage
	// ================================================================================

	private int iMaxAnzahlLbz;
	private boolean bValid;
	private boolean bStrengeNachkommastellen;

	private boolean bMitTrafo;

	// ================================================================================
	// =  Profilparameter / Profileinstellungen
	// ================================================================================

	public static int iSchwellwertFDF = 0;
	public static int iSchwellwertKurzeKurve = 1;
	public static int iMinPfeilhoehe = 2;
	public static int iFangradiusMehrfachePunkte = 3;
	public static int iMinFlaecheBau = 4;
	public static int iMinFlaecheGeb = 5;
	public static int iMinFlaecheFst = 6;
	public static int iMinFlaecheTng1 = 7;
	public static int iMinFlaecheTng2 = 8;
	public static int iMaxFlaecheOhnePro = 9;
	public static int iMinAbstandTNG = 10;
	public static int iMinAbstandOSF = 11;
	public static int iMinAbstandBOS = 12;
	public static int iMinAbstandBRW = 13;
	public static int iMinE = 14;
	public static int iMinN = 15;
	public static int iMaxE = 16;
	public static int iMaxN = 17;
	public static int iMinH = 18;
	public static int iMaxH = 19;
	public static int iKnickpunktWinkelInGon = 20;
	public static int iKnickpunktSeitlicheAblageInMeter = 21;
	public static int iMinAnteilVerschneidungInProzent = 22;
	public static int iMaxRelAbwGemarkungsFlaecheAflGfl = 23;
	public static int iMaxRelAbwGemarkungsFlaecheSoll = 24;
	public static int iMinAbstand1 = 25;
	public static int iMinAbstand2 = 26;
	public static int iMinAbstand3 = 27;

	/**
	 * Read in array order; the value of tag i is stored in adDoublePar[i].
	 */
	static String oDoubleTags[] = {
		"schwellwertFDF",
		"schwellwertKurzeKurve",
		"minPfeilhoehe",
		"fangradiusMehrfachePunkte",
		"minFlaecheBau",
		"minFlaecheGeb",
		"minFlaecheFst",
		"minFlaecheTng1",
		"minFlaecheTng2",
		"maxFlaecheOhnePro",
		"minAbstandTNG",
		"minAbstandOSF",
		"minAbstandBOS",
		"minAbstandBRW",
		"minE",
		"minN",
		"maxE",
		"maxN",
		"minH",
		"maxH",
		"knickpunktWinkelInGon",
		"knickpunktSeitlicheAblageInMeter",
		"minAnteilVerschneidungInProzent",
		"maxRelAbwGemarkungsFlaecheAflGfl",
		"maxRelAbwGemarkungsFlaecheSoll",
		"minAbstand1",
		"minAbstand2",
		"minAbstand3"
	};

	/**
	 * Positions into oStringTags and aoStringPar; iLand = 1 matches "land".
	 */
	public static int iName = 0;
	public static int iLand = 1;
	public static int iVerzeichnisOA = 2;
	public static int iVerzeichnisSchema = 3;
	public static int iIniDateiXslKopf = 4;
	public static int iIniDateiOK = 5;
	public static int iIniDateiBOS = 6;
	public static int iIniDateiFlaechentest = 7;
	public static int iIniDateiGew = 8;
	public static int iIniDateiGemarkungen = 9;
	public static int iIniDateiSK = 10;
	public static int iIniDateiKatalogDst = 11;
	public static int iIniDateiBuchungen = 12;

	/**
	 * Tags starting with "dateiname" or "verzeichnis" are treated as paths relative to the ini
	 * directory; the others are kept as raw text.
	 */
	static String oStringTags[] = {
		"name",
		"land",
		"verzeichnisObjektarten",
		"verzeichnisSchema",
		"dateinameXslKopf",
		"dateinameOK",
		"dateinameBOS",
		"dateinameFlaechentest",
		"dateinameGew",
		"dateinameGemarkungen",
		"dateinameSk",
		"dateinameKatalogDst",
		"dateinameBuchungen"
	};

	/**
	 * Positions into oStringTagsTrafo and aoStringParTrafo.
	 */
	public static int iIniDateiTrafoDE = 0;
	public static int iIniDateiTrafoLand = 1;

	static String oStringTagsTrafo[] = {
		"dateinameTrafoDE",
		"dateinameTrafoLand",
	};

	/**
	 * Required tag. If it is absent, the profile is invalid; only the value "false" turns strict
	 * decimals off.
	 */
	static String oStringStrengeNKS = "strengeNachkommastellen";
	/**
	 * Optional tag. If it is absent, the temp path becomes null without making the profile
	 * invalid.
	 */
	static String oStringSkTemp = "dateinameSkTemp";



	/**
	 * A value of -1 marks a threshold whose tag was not read.
	 */
	double[] adDoublePar;		// Übernahme Schwellwerte für aktuelle Prüfung

	CString aoStringPar[];			// 0=Name, 1=Land, 2=ObjArtenVerzeichnis, 3=Schemaverzeichnis, ...

	CString aoStringParTrafo[];

	CString oStringParSkTemp;


	public CAnalyseProfil(final CString oVerzeichnis, final CString oDateiname, final CArray<CString> oProtokoll) {

		// The directory is copied so that later changes to the caller's CString do not affect the
		// profile.
		oIniVerzeichnis = new CString(oVerzeichnis);

		// ohne Wert belegen, wird aus ini Datei gefüllt
		iMaxAnzahlLbz = -1;

		// Sized from the tag array, so adding a tag there also requires a new index constant in
		// the same position.
		adDoublePar = new double[oDoubleTags.length];

		for (int i = 0; i < oDoubleTags.length; i++)
			adDoublePar[i] = -1.;

		aoStringPar = new CString[oStringTags.length];
		// Filled with empty strings so that vSetzen can write into each slot, and getters return
		// "" instead of null for tags that were not read.
		for (int i = 0; i < oStringTags.length; i++)
			aoStringPar[i] = new CString("");


		aoStringParTrafo = new CString[oStringTagsTrafo.length];
		for (int i = 0; i < oStringTagsTrafo.length; i++)
			aoStringParTrafo[i] = new CString("");


		// Plausibilitätsausschluss
		bValid = true;

		// Transformation is assumed to be available until one of its tags turns out to be missing.
		bMitTrafo = true;

		bStrengeNachkommastellen = true;


		oStringParSkTemp = new CString("");

		// Datei einlesen
		try {
			// Loading of external entities and external DTDs is switched off before the parser is
			// built.
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keine externen Entitäten auflösen
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			// The file path is the ini directory followed directly by the file name, so the
			// directory must already end with a separator.
			final Document doc = builder.parse(new File(oIniVerzeichnis.oAnhaengen(oDateiname).oString()));

			CString oRohString;

			//Nachkommastellen prüfen
			oRohString = CTool.oValueXML(doc, new CString(oStringStrengeNKS), oProtokoll);

			if (oRohString == null)
				bValid = false;
			else {

				if (oRohString.bIstGleich("false"))
					bStrengeNachkommastellen = false;
			}

			// Temp Ordner
			oRohString = CTool.oValueXML(doc, new CString(oStringSkTemp), oProtokoll);

			// A missing temp tag leaves the path null rather than empty, so callers must check for
			// null.
			if (oRohString == null)
				oStringParSkTemp = null;
			else {
				oStringParSkTemp = new CString(oIniVerzeichnis.oAnhaengen(oRohString));
			}



			// Parameter einlesen
			for (int i = 0; i < oStringTags.length; i++) {

				final CString oTag = new CString(oStringTags[i]);
				oRohString = CTool.oValueXML(doc, oTag, oProtokoll);
				if (oRohString == null)
					bValid = false;
				else {
					// Path tags are resolved against the ini directory and checked on disk, and a
					// missing file is logged and makes the profile invalid. "name" and "land" are
					// stored as they are.
					if (oTag.bBeginntMit("dateiname") || oTag.bBeginntMit("verzeichnis")) {

						aoStringPar[i].vSetzen(oIniVerzeichnis.oAnhaengen(oRohString));

						if (!CTool.bDateiVorhanden(aoStringPar[i])) {
							oProtokoll.vAnhaengen(new CString("Datei nicht gefunden ").oAnhaengen(aoStringPar[i]));
							bValid = false;
						}
					}
					else
						aoStringPar[i].vSetzen(oRohString);
				}
			}// Parameter Pfade


			// Parameter Trafo Dateien (fehlende Angabe ist kein Fehler)
			for (int i = 0; i < oStringTagsTrafo.length; i++) {

				final CString oTag = new CString(oStringTagsTrafo[i]);
				oRohString = CTool.oValueXML(doc, oTag, oProtokoll);
				// A missing transformation tag only turns off bMitTrafo. A tag naming a file that
				// does not exist clears that path to "" and makes the profile invalid.
				if (oRohString == null)
					bMitTrafo = false;
				else {
					if (oTag.bBeginntMit("dateiname") || oTag.bBeginntMit("verzeichnis")) {

						aoStringParTrafo[i].vSetzen(oIniVerzeichnis.oAnhaengen(oRohString));

						if (!CTool.bDateiVorhanden(aoStringParTrafo[i])) {
							oProtokoll.vAnhaengen(new CString("Datei nicht gefunden ").oAnhaengen(aoStringParTrafo[i]));
							aoStringParTrafo[i].vSetzen("");
							bValid = false;
						}
					}
					else
						aoStringParTrafo[i].vSetzen(oRohString);
				}
			}// Parameter Trafo Dateien



			// Parameter numerische Werte
			for (int i = 0; i < oDoubleTags.length; i++) {
				oRohString = CTool.oValueXML(doc, new CString(oDoubleTags[i]), oProtokoll);

				// A missing numeric tag leaves -1 in place and makes the profile invalid.
				if (oRohString == null)
					bValid = false;
				else
					adDoublePar[i] = oRohString.dWert();
			}


			// maxAnzahlLbz
			oRohString = CTool.oValueXML(doc, new CString("maxAnzahlLbz"), oProtokoll);

			// If the tag is missing, iMaxAnzahlLbz keeps its initial -1.
			if (oRohString == null)
				bValid = false;
			else
				iMaxAnzahlLbz = oRohString.iWert();

		} catch (final Exception ex) {
			// Values read before the exception stay set, but bValid is false, so callers should
			// check bValid() before using them.
			oProtokoll.vAnhaengen(new CString(ex.toString()));
			bValid = false;
		}
	}

	public int iMaxAnzahlLbz() {
		return iMaxAnzahlLbz;
	}

	public boolean bStrengeNachkommastellen() {
		return bStrengeNachkommastellen;
	}

	public boolean bValid() {
		return bValid;
	}

	public boolean bMitTrafo() {
		return bMitTrafo;
	}

	public CString oLogString() {

		final CString oErgebnis = new CString();


		oErgebnis.vAnhaengen("verwendetes Profil");
		oErgebnis.vAnhaengen(CString.oLineFeed);

		oErgebnis.vAnhaengen("Name: ");
		oErgebnis.vAnhaengen(aoStringPar[CAnalyseProfil.iName]);

		return oErgebnis;
	}

	public CString oName() {
		return new CString(aoStringPar[CAnalyseProfil.iName]);
	}

	public CString oLandSchluessel() {
		return new CString(aoStringPar[CAnalyseProfil.iLand]);
	}

	/**
	 * The two-digit state key is mapped to a two-letter abbreviation, for example "05" to "NW".
	 * The match is exact, so "5" or an unset key gives "XX".
	 */
	public CString oLandAbk() {

		final CString oCode = new CString(aoStringPar[CAnalyseProfil.iLand]);

		if (oCode.bIstGleich("01"))
			return new CString("SH");
		else if (oCode.bIstGleich("02"))
			return new CString("HH");
		else if (oCode.bIstGleich("03"))
			return new CString("NI");
		else if (oCode.bIstGleich("04"))
			return new CString("HB");
		else if (oCode.bIstGleich("05"))
			return new CString("NW");
		else if (oCode.bIstGleich("06"))
			return new CString("HE");
		else if (oCode.bIstGleich("07"))
			return new CString("RP");
		else if (oCode.bIstGleich("08"))
			return new CString("BW");
		else if (oCode.bIstGleich("09"))
			return new CString("BY");
		else if (oCode.bIstGleich("10"))
			return new CString("SL");
		else if (oCode.bIstGleich("11"))
			return new CString("BE");
		else if (oCode.bIstGleich("12"))
			return new CString("BB");
		else if (oCode.bIstGleich("13"))
			return new CString("MV");
		else if (oCode.bIstGleich("14"))
			return new CString("SN");
		else if (oCode.bIstGleich("15"))
			return new CString("ST");
		else if (oCode.bIstGleich("16"))
			return new CString("TH");
		else
			return new CString("XX");
	}

	/**
	 * True only for the exact state key "07".
	 */
	public boolean bLandRP() {
		final CString oLand = new CString(aoStringPar[CAnalyseProfil.iLand]);
		return oLand.bIstGleich("07");
	}

	public boolean bLandNW() {
		final CString oLand = new CString(aoStringPar[CAnalyseProfil.iLand]);
		return oLand.bIstGleich("05");
	}

	public CString oDateiNameOK() {
		return new CString(aoStringPar[CAnalyseProfil.iIniDateiOK]);
	}

	public CString oDateiNameXslKopf() {
		return new CString(aoStringPar[CAnalyseProfil.iIniDateiXslKopf]);
	}

	public CString oVerzeichnisOA() {
		final CString oPfad = new CString(aoStringPar[CAnalyseProfil.iVerzeichnisOA]);
		// A trailing file separator is added when missing, so ".../oa" becomes ".../oa/" and file
		// names can be appended directly.
		if (!oPfad.oRechts(1).bIstGleich(CString.oFileSeperator))
			oPfad.vAnhaengen(CString.oFileSeperator);
		return oPfad;
	}

	public CString oVerzeichnisSchema() {
		final CString oPfad = new CString(aoStringPar[CAnalyseProfil.iVerzeichnisSchema]);
		if (!oPfad.oRechts(1).bIstGleich(CString.oFileSeperator))
			oPfad.vAnhaengen(CString.oFileSeperator);
		return oPfad;
	}

}
