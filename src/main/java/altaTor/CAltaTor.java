/*
 * Runs the command-line program: main takes an optional -ini directory out of the arguments, and
 * bAusfuehren dispatches on the first remaining argument to analysis, conversion, statistics,
 * point, error-file and change-analysis routines. Every command gets the absolute ini directory
 * and usually the configuration file map from oIniDateien. Whenever bAusfuehren returns false,
 * because the command is unknown or a required argument is missing, main prints the usage text.
 * Only the fstliste command with -nutzung also calls oAbschnitte, which reads the NAS file line by
 * line and intersects each parcel with every land-use object.
 */
package altaTor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;
import pLinienFlaechen.CMultiFlaeche;
import pObjekte.CAbschnitte;
import pObjekte.CObjekt;

// Start des Programms: ein Kommando je Aufgabe
public class CAltaTor
{
	/**
	 * Usage text that main prints whenever bAusfuehren returns false, so it should list the same
	 * commands and arguments as the switch there.
	 */
	static final String sAufruf =
		"Aufruf: java -cp \"target/classes:target/lib/*\" altaTor.CAltaTor <Kommando> <Argumente...> [-ini <Verzeichnis>]\n" +
		"Kommandos:\n" +
		"  analyse <NAS> <Profil> [eAlles|eFF|eBFF|eFDF|eFDFAmtsbezirksgrenze] [-fehler FEH|CSV|XML] [-ausgabe <Verz>]\n" +
		"          [-code <Code>] [-gemarkung <Nr>] [-kachelung] [-seperation] [-gga] [-protokollFA] [-flaechen]\n" +
		"  profile\n" +
		"  tab <NAS> <TAB-Datei> [ohneGeometrie]\n" +
		"  bin <NAS> <Profil>\n" +
		"  bestand <NAS> <Ausgabe>\n" +
		"  brw <NAS> <Ausgabe>\n" +
		"  fstliste <NAS> <Ausgabe> [-eigentuemer] [-nas] [-flaechen] [-prefix <P>] [-nutzung <OA,...>]\n" +
		"  statistik kurz|lang|flurstuecke|bna <NAS>  |  migration <Verz> <Basis>  |  kurzsumme|langsumme <Verz>\n" +
		"  punkte punktorte|liste|koord <NAS>  |  nachweis <NAS> <Punktliste>\n" +
		"  tabelle <TAB-Datei>\n" +
		"  feh statistik <FEH> [xml]  |  statistikdir <Verz> [xml]  |  summe <Verz>  |  nas <FEH|Verz>\n" +
		"      kacheln <FEH|Verz> [500|1000|2000]  |  nachfeh <NAS> <FEH> <Code> <Kategorie> <Kommentar>\n" +
		"      zusammenfassen <Verz> [<Ausgabe>]\n" +
		"  aenderung <Auftrag-NAS> <Bestand-NAS> [0|1]";

	public static void main(String[] args)
	{
		// The arguments are copied into an ArrayList because the list from Arrays.asList has a
		// fixed size, and the remove calls below would throw UnsupportedOperationException on it.
		List<String> aArg = new ArrayList<String>(Arrays.asList(args));
		String sIni = "ini";
		// Only the first -ini is used; if -ini is the last argument it has no value, stays in the
		// list and the default directory "ini" applies.
		int i = aArg.indexOf("-ini");
		if (i >= 0 && i + 1 < aArg.size())
		{
			sIni = aArg.get(i + 1);
			// The value is removed before the option so that index i still points at the option;
			// removing i first would move the value onto i.
			aArg.remove(i + 1);
			aArg.remove(i);
		}
		// The separator is appended so that oAnhaengen of a bare file name yields a full path,
		// e.g. "<cwd>/ini/" plus "ok.txt".
		if (!bAusfuehren(aArg, new CString(new File(sIni).getAbsolutePath() + File.separator)))
		{
			System.out.println(sAufruf);
		}
	}

	// Einstellungsdateien der Aufgaben im ini-Verzeichnis
	static HashMap<String, CString> oIniDateien(CString oIni)
	{
		// Keys such as "profile" (the PAK file) and "jat" are read back by the commands in
		// bAusfuehren.
		HashMap<String, CString> mIni = new HashMap<String, CString>();
		mIni.put("profile", oIni.oAnhaengen("ini.pak"));
		mIni.put("jat", oIni.oAnhaengen("jat.ini"));
		mIni.put("gkverz", oIni.oAnhaengen("gkverz.txt"));
		mIni.put("trafo", oIni.oAnhaengen("trafo.ini"));
		// "beta" points to the same file as "trafo".
		mIni.put("beta", oIni.oAnhaengen("trafo.ini"));
		// Keys "xsl1" to "xsl12" map to the files xsl1.xsl to xsl12.xsl.
		for (int i = 1; i <= 12; i++)
			mIni.put("xsl" + i, oIni.oAnhaengen("xsl" + i + ".xsl"));
		return mIni;
	}

	/**
	 * Returns the argument after the first occurrence of sName, or null when sName is missing or
	 * last; the option stays in the list, so for "analyse a b -fehler FEH" argument 3 is
	 * "-fehler", which does not start with "e", so the type stays eAlles.
	 */
	static String sOption(List<String> aArg, String sName)
	{
		int i = aArg.indexOf(sName);
		return i >= 0 && i + 1 < aArg.size() ? aArg.get(i + 1) : null;
	}

	static void vAusgeben(CArray<CString> oListe)
	{
		for (int i = 0; i < oListe.iAnzahl(); i++)
			System.out.println(oListe.oElement(i));
	}

	/**
	 * Returns null past the end of the list; the commands use this null to detect a missing
	 * positional argument.
	 */
	static CString oArg(List<String> aArg, int i)
	{
		return i < aArg.size() ? new CString(aArg.get(i)) : null;
	}

	// Nutzungsabschnitte je Flurstueckskennzeichen: jedes Objekt der tatsaechlichen Nutzung (Gruppe TNG in ok.txt),
	// das das Flurstueck ueberlappt, mit der Flaeche der Verschneidung
	static CMap<CAbschnitte> oAbschnitte(CString oNas, CString oIni)
	{
		// The catalogue loaded from ok.txt decides through bIstTNG which object types count as
		// land use.
		CAnalyseKatalog oKatalog = new CAnalyseKatalog();
		oKatalog.vSetzenOK(oIni.oAnhaengen("ok.txt"));
		CMap<CMultiFlaeche> mapFlurstuecke = new CMap<CMultiFlaeche>();
		CArray<CObjekt> aNutzungen = new CArray<CObjekt>();
		CArray<CString> aPosition = new CArray<CString>();
		CString oZeile, oOA = null, oOID = null, oFSK = null;
		boolean bPosition = false;
		CTextDatei oDatei = new CTextDatei(oNas, CTextDatei.iRead);
		while ((oZeile = oDatei.oLesenZeile()) != null)
		{
			// A line with "<AX_" and a gml:id opens an object; its type is the text from the
			// letter after "<" up to the first blank, e.g. "<AX_Flurstueck gml:id=..." gives
			// "AX_Flurstueck".
			if (oZeile.bBeinhaltet("<AX_") && oZeile.bBeinhaltet(" gml:id=\""))
			{
				oOA = oZeile.oTeil(oZeile.iErstePosition("<AX_") + 1);
				oOA = oOA.oLinks(oOA.iErstePosition(' '));
				// 9 is the length of ` gml:id="`, so the 16 characters after it are taken as the
				// object id.
				oOID = oZeile.oTeil(oZeile.iErstePosition(" gml:id=\"") + 9, 16);
				// Each object starts with a new position list, so the geometry of the previous
				// object is not carried over.
				aPosition = new CArray<CString>();
			}
			if (oZeile.bBeinhaltet("<flurstueckskennzeichen>"))
				oFSK = oZeile.oTeil(oZeile.iErstePosition("<flurstueckskennzeichen>") + 24, 20);
			// The flag turns on at a line with an opening position tag and, through the line
			// below, turns off only after the line with "</position>" has been appended, so both
			// tag lines belong to the geometry.
			bPosition = bPosition || oZeile.bBeinhaltet("<position>") || oZeile.bBeinhaltet("<position ");
			if (bPosition)
				aPosition.vAnhaengen(oZeile);
			bPosition = bPosition && !oZeile.bBeinhaltet("</position>");
			// The object is only stored at its own closing tag "</" + type + ">"; lines outside an
			// object (type null) and lines before that tag are skipped.
			if (oOA == null || !oZeile.bBeinhaltet(new CString("</").oAnhaengen(oOA).oAnhaengen(">")))
				continue;
			if (oOA.bIstGleich("AX_Flurstueck"))
				mapFlurstuecke.vAnhaengen(oFSK, new CMultiFlaeche(aPosition));
			else if (oKatalog.bIstTNG(oOA))
				aNutzungen.vAnhaengen(new CObjekt(oOA, oOID, new CMultiFlaeche(aPosition)));
			// Clearing the type stops the lines between this closing tag and the next object from
			// matching it again.
			oOA = null;
		}
		oDatei.vSchliessen();
		CMap<CAbschnitte> mapAbschnitte = new CMap<CAbschnitte>();
		// Every parcel is intersected with every land-use object, so the cost grows with parcels
		// times land-use objects.
		for (Map.Entry e : mapFlurstuecke.oSet())
		{
			CAbschnitte oAbschnitte = new CAbschnitte();
			for (int i = 0; i < aNutzungen.iAnzahl(); i++)
			{
				double dFlaeche = ((CMultiFlaeche)e.getValue()).dFlaechenverschneidung(aNutzungen.oElement(i).oFlaeche, false, null, null);
				// Only positive areas are kept, since touching objects give 0; areas are formatted
				// with 3 decimals.
				if (dFlaeche > 0)
					oAbschnitte.vAnhaengen(aNutzungen.oElement(i).oOA(), CString.oFormatD(dFlaeche, 3));
			}
			// Every parcel gets an entry, even one without any land-use section.
			mapAbschnitte.vAnhaengen((CString)e.getKey(), oAbschnitte);
		}
		return mapAbschnitte;
	}

	/**
	 * Returns false for an empty list, an unknown command or subcommand, or a missing required
	 * argument, and main then prints the usage text; true means the command was run, not that it
	 * succeeded.
	 */
	static boolean bAusfuehren(List<String> aArg, CString oIni)
	{
		if (aArg.isEmpty())
			return false;
		String sKommando = aArg.get(0);
		HashMap<String, CString> mIni = oIniDateien(oIni);
		// The oa directory and xsl_kopf.ini are passed on to the conversion and output routines.
		CString oVerzeichnisOA = oIni.oAnhaengen("oa" + File.separator);
		CString oKopf = oIni.oAnhaengen("xsl_kopf.ini");
		// o1 and o2 are the first two arguments after the command; most commands need both and
		// return false when o2 is null.
		CString o1 = oArg(aArg, 1), o2 = oArg(aArg, 2);
		// For statistik, punkte and feh the first argument is the subcommand, so o2 is the file or
		// directory.
		String s1 = aArg.size() > 1 ? aArg.get(1) : "";
		switch (sKommando)
		{
			case "analyse":
			{
				if (o2 == null)
					return false;
				// A 4th argument is taken as the analysis type only if it starts with "e"; valueOf
				// throws IllegalArgumentException for an unknown name, and that is not caught
				// here.
				CAnalyseParameter.ETyp eTyp = aArg.size() > 3 && aArg.get(3).startsWith("e")
					? CAnalyseParameter.ETyp.valueOf(aArg.get(3)) : CAnalyseParameter.ETyp.eAlles;
				CAnalyseParameter oParameter = new CAnalyseParameter(o1, o2, eTyp, oIni.oAnhaengen("alias.txt"), oIni, mIni);
				String s = sOption(aArg, "-fehler");
				if (s != null)
					oParameter.eFehlerdateiTyp = CFehlerDatei.ETyp.valueOf("e" + s);
				s = sOption(aArg, "-ausgabe");
				if (s != null)
					oParameter.oAusgabeVerzeichnis = new CString(s);
				s = sOption(aArg, "-code");
				if (s != null)
					oParameter.oCode = new CString(s);
				s = sOption(aArg, "-gemarkung");
				if (s != null)
					oParameter.oGemarkungsnummer = new CString(s);
				// The analysis appends the paths of the files it writes here; they are printed
				// after the result line.
				oParameter.oAusgabeDateien = new CArray<CString>();
				oParameter.bKachelung = aArg.contains("-kachelung");
				oParameter.bSeperation = aArg.contains("-seperation");
				oParameter.bMitFortfuehrungGGA = aArg.contains("-gga");
				oParameter.bMitProtokollFA = aArg.contains("-protokollFA");
				oParameter.bMitAusgabeFlaechen = aArg.contains("-flaechen");
				// Success or failure is only printed; true is returned either way, so no usage
				// text follows a failed analysis.
				boolean b = new CNasAnalyse().bStart(oParameter);
				System.out.println("Analyse " + (b ? "beendet" : "fehlgeschlagen"));
				vAusgeben(oParameter.oAusgabeDateien);
				return true;
			}
			case "profile":
			{
				CAnalyseProfile oProfile = new CAnalyseProfile();
				CAnalyseFunktionen oFunktionen = new CAnalyseFunktionen();
				CArray<CString> oLog = new CArray<CString>();
				// Loads the profiles and check functions from the PAK file and collects log lines,
				// which are printed first.
				CAnalyseData.vProfileFunktionenSetzen(oIni, mIni.get("profile"), oProfile, oFunktionen, oLog);
				for (int i = 0; i < oLog.iAnzahl(); i++)
					System.out.println(oLog.oElement(i));
				for (int i = 0; i < oProfile.iAnzahl(); i++)
					System.out.println("Profil " + oProfile.oElement(i).oName());
				// Pruefmerkmale in der Reihenfolge der PAK-Datei, mit ihren Schaltern je Profil
				CTextDatei oPak = new CTextDatei(mIni.get("profile"), CTextDatei.iRead);
				CString oZeile;
				while ((oZeile = oPak.oLesenZeile()) != null)
				{
					// Only lines starting with "Merkmal" are used; the second column (index 1) is
					// the function key, and lines whose key is not found are skipped.
					CAnalyseFunktion oFunktion = oZeile.bBeginntMit("Merkmal")
						? oFunktionen.oFunktion(new CStringSpalten(oZeile).oElement(1)) : null;
					if (oFunktion == null)
						continue;
					String s = oFunktion.oCode + " " + oFunktion.oPrtCode + " " + oFunktion.oKategorie;
					// One "an" or "aus" per profile switch, in array order.
					for (int i = 0; i < oFunktion.oProfilSchalter.length; i++)
						s += oFunktion.oProfilSchalter[i].bIstTrue() ? " an" : " aus";
					System.out.println(s);
				}
				oPak.vSchliessen();
				return true;
			}
			case "tab":
				if (o2 == null)
					return false;
				// "ohneGeometrie" anywhere in the arguments selects vNasInTabZerlegenUmformen
				// instead of vNasInTabZerlegenRechnenUmformen.
				if (aArg.contains("ohneGeometrie"))
					CNasUmformen.vNasInTabZerlegenUmformen(o1, oIni, oVerzeichnisOA, null, o2, oKopf, true);
				else
					CNasUmformen.vNasInTabZerlegenRechnenUmformen(o1, oIni, oVerzeichnisOA, null, o2, oKopf, true);
				return true;
			case "bin":
			{
				if (o2 == null)
					return false;
				CAnalyseData oData = new CAnalyseData(new CAnalyseParameter(o1, o2,
					CAnalyseParameter.ETyp.eAlles, oIni.oAnhaengen("alias.txt"), oIni, mIni), false);
				CNasUmformen.vNasInBinUmformen(o1, null, oData);
				vAusgeben(oData.oLogZeilen);
				// The printed paths are derived from the NAS name with fixed suffixes and are
				// printed whatever the conversion did.
				System.out.println(o1.oAnhaengen("_obj.bin"));
				System.out.println(o1.oAnhaengen("_prt.txt"));
				return true;
			}
			case "bestand":
				if (o2 == null)
					return false;
				new CBestandsnachweis(o1, oIni, oVerzeichnisOA, mIni, oKopf).vAusgeben(o2);
				return true;
			case "brw":
				if (o2 == null)
					return false;
				new CBodenrichtwertliste(o1, o2, oIni, oVerzeichnisOA, mIni, oKopf);
				return true;
			case "fstliste":
			{
				if (o2 == null)
					return false;
				String s = sOption(aArg, "-prefix");
				CNasFlurstueckslisteCSV oListe = new CNasFlurstueckslisteCSV(o1, s == null ? null : new CString(s),
					aArg.contains("-nas"), oIni, oVerzeichnisOA, mIni, oKopf);
				// Only with -nutzung are the land-use sections computed and the comma-separated
				// type list turned into a map; without it both are passed as null.
				s = sOption(aArg, "-nutzung");
				oListe.vAusgeben(o2, aArg.contains("-eigentuemer"), s == null ? null : oAbschnitte(o1, oIni),
					s == null ? null : new CStringMap(s.split(",")),
					aArg.contains("-flaechen"));
				// Errors go to the output name with "_fehler.txt" appended.
				oListe.vFehlerAusgeben(o2.oAnhaengen("_fehler.txt"));
				return true;
			}
			case "statistik":
			{
				// The third argument is only passed to migration, and there it may be null.
				CString o3 = oArg(aArg, 3);
				if (o2 == null)
					return false;
				switch (s1)
				{
					case "kurz": CNasStatistikPunktAusgabe.vStatistikKurz(o2, oIni.oAnhaengen("ok.txt"), oVerzeichnisOA, mIni, oKopf); return true;
					case "lang": CNasStatistikPunktAusgabe.vStatistikLang(o2, oIni.oAnhaengen("ok.txt"), oVerzeichnisOA, mIni, oKopf); return true;
					case "flurstuecke": CNasStatistikPunktAusgabe.vStatistikFlurstuecke(o2, mIni); return true;
					case "bna": CNasStatistikPunktAusgabe.vStatistikBNA(o2, null, mIni); return true;
					case "migration": CNasStatistikPunktAusgabe.vStatistikMigration(new File(o2.oString()), o3, mIni); return true;
					case "kurzsumme": CNasStatistikPunktAusgabe.vStatistikKurzSummeDir(new File(o2.oString())); return true;
					case "langsumme": CNasStatistikPunktAusgabe.vStatistikLangSummeDir(new File(o2.oString())); return true;
					default: return false;
				}
			}
			case "punkte":
				if (o2 == null)
					return false;
				switch (s1)
				{
					case "punktorte": CNasStatistikPunktAusgabe.vStatistikPunktorte(o2, mIni); return true;
					case "liste": System.out.println(CNasStatistikPunktAusgabe.oPunktListe(o2, mIni)); return true;
					case "nachweis":
						// nachweis also needs the point list as the third argument.
						if (oArg(aArg, 3) == null)
							return false;
						CNasStatistikPunktAusgabe.vPunktNachweis(o2, oArg(aArg, 3), mIni);
						return true;
					case "koord": CNasStatistikPunktAusgabe.vKoordListe(o2, mIni); return true;
					default: return false;
				}
			case "tabelle":
				// tabelle only needs the first argument.
				if (o1 == null)
					return false;
				new CTabellenauszug(o1).vAufbereitenFuerDatenbank();
				return true;
			case "feh":
			{
				if (o2 == null)
					return false;
				File oDir = new File(o2.oString());
				// "xml" anywhere in the arguments switches to XML.
				boolean bXml = aArg.contains("xml");
				CFehlerDatei oFehlerDatei = new CFehlerDatei();
				CArray<CString> oListe = new CArray<CString>();
				switch (s1)
				{
					case "statistik": CFehlerDatei.vStatistikDatei(o2, bXml); return true;
					case "statistikdir":
						if (bXml)
							CFehlerDatei.vStatistikDirXML(oDir);
						else
							CFehlerDatei.vStatistikDirFEH(oDir);
						return true;
					case "summe": CFehlerDatei.vStatistikSummeDir(oDir); return true;
					case "nas":
						// A directory is processed as a whole, anything else as a single file.
						if (oDir.isDirectory())
							CFehlerDatei.vFehNachNasPpo(oDir, mIni.get("jat"));
						else
							CFehlerDatei.vFehNachNasPpoFile(o2, mIni.get("jat"));
						return true;
					case "kacheln":
					{
						// Tile size defaults to 500; any integer is accepted, and a non-numeric
						// value throws NumberFormatException.
						int iKachel = aArg.size() > 3 ? Integer.parseInt(aArg.get(3)) : 500;
						if (oDir.isDirectory())
							oFehlerDatei.vKachelnFEH(oDir, oListe, null, iKachel);
						else
							oFehlerDatei.vKachelnDateiFEH(o2, oListe, null, iKachel);
						vAusgeben(oListe);
						return true;
					}
					case "nachfeh":
						// Seven entries are needed: feh, nachfeh, NAS, FEH, code, category and
						// comment.
						if (aArg.size() < 7)
							return false;
						oFehlerDatei.vNasNachFeh(o2, oArg(aArg, 3), oArg(aArg, 4), oArg(aArg, 5), oArg(aArg, 6), false,
							oIni, oVerzeichnisOA, null, oKopf);
						return true;
					// The output argument may be missing and is then passed as null.
					case "zusammenfassen": oFehlerDatei.vZusammenfassenFEH(oDir, oArg(aArg, 3)); return true;
					default: return false;
				}
			}
			case "aenderung":
			{
				if (o2 == null)
					return false;
				// The mode argument defaults to 0 and is parsed as an integer.
				new CNasAenderungsAnalyse(o1, o2, oIni, oVerzeichnisOA, aArg.size() > 3 ? Integer.parseInt(aArg.get(3)) : 0, mIni, oKopf);
				return true;
			}
			default:
				return false;
		}
	}
}
