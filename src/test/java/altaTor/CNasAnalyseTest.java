/*
 * Runs CNasAnalyse.bStart directly on copies of sample NAS files and checks the error lists and
 * side files it writes next to each copy. oParameter builds the parameter object with one fresh
 * folder per call, and oDatei derives each output name from the input path. bFehler searches a
 * list line by line for an object, a PrtCode and a text. The tests cover a full run with the
 * optional switches set, a Fortfuehrungsauftrag, a profile switch turned off, the
 * area-coverage-only types, an unknown profile and a duplicated point.
 */
package altaTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pBasis.CArray;
import pBasis.CString;

// NAS-Analyse (CNasAnalyse.bStart) auf Kopien der Beispiele im Temp-Ordner
public class CNasAnalyseTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	/**
	 * Ends with a separator so that names like alias.txt can be appended with oAnhaengen.
	 */
	static final CString oIni = new CString(new File("ini").getAbsolutePath() + File.separator);
	static final String sFehler = "src/test/resources/analyse/bestand_fehler.xml";
	static final String sBestand = "src/test/resources/nas/bestand.xml";

	// Beispiel in einen eigenen Temp-Ordner kopieren, Parameter wie CAltaTor
	CAnalyseParameter oParameter(String sQuelle, String sProfil, CAnalyseParameter.ETyp eTyp) throws Exception
	{
		// A new folder per call keeps two runs in one test, as in testFDFNurFlaechendeckung, from
		// seeing each other's outputs. The copy keeps the source file name, and all outputs are
		// named after it.
		File f = new File(oTemp.newFolder(), new File(sQuelle).getName());
		Files.copy(new File(sQuelle).toPath(), f.toPath());
		CAnalyseParameter p = new CAnalyseParameter(new CString(f.getPath()), new CString(sProfil), eTyp,
			oIni.oAnhaengen("alias.txt"), oIni, CAltaTor.oIniDateien(oIni));
		p.oAusgabeDateien = new CArray<CString>();
		return p;
	}

	static File oDatei(CAnalyseParameter p, String sEndung)
	{
		// Outputs are the input path plus a suffix, e.g. bestand_fehler.xml_gesamt.FEH. An empty
		// suffix gives the input copy itself, which testDoppeltePunktkennung edits before the run.
		return new File(p.oDateiname + sEndung);
	}

	static String sLesen(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
	}

	// FEH-Zeile mit Objekt und PrtCode (und Text) vorhanden?
	static boolean bFehler(String sListe, String sOID, String sPrtCode, String sText)
	{
		// The code is matched with a space on each side, so that 1809, for example, does not hit
		// inside a coordinate or an OID. An empty sText matches any line, which turns the call
		// into a check for OID and code alone.
		for (String s : sListe.split("\n"))
			if (s.contains(sOID) && s.contains(" " + sPrtCode + " ") && s.contains(sText))
				return true;
		return false;
	}

	@Test
	public void testAnalyseFindetEingebauteFehler() throws Exception
	{
		// Full run with the four optional switches set. The checks below then expect the area
		// list, a per-code list, a per-tile list and the GGA file besides the main lists.
		CAnalyseParameter p = oParameter(sFehler, "standard", CAnalyseParameter.ETyp.eAlles);
		p.bMitAusgabeFlaechen = true;
		p.bKachelung = true;
		p.bSeperation = true;
		p.bMitFortfuehrungGGA = true;
		assertTrue(new CNasAnalyse().bStart(p));
		String g = sLesen(oDatei(p, "_gesamt.FEH"));
		assertTrue("Ueberlappung", bFehler(g, "DERPFLST00000002", "1548", "ueberlappt Flurstueck DERPFLST00000003, Flaeche: 200.00"));
		assertTrue("Pflichtattribut", bFehler(g, "DERPFLST00000007", "1115", "Attribut/Relation FSK"));
		assertTrue("Hausnummer", bFehler(g, "DERPLAGE00000002", "1809", "'7a', Soll-HNR: '7 A'"));
		assertTrue("Gebaeude ausserhalb", bFehler(g, "DERPLAGE00000003", "1806", "keinem Flurstueck aber Gebaeude"));
		assertTrue("CRS", bFehler(g, "DERPPOTA00000001", "1125", "'DE_DHDN_3GK3'"));
		// Lagebezeichnungen mit ihren AP_PTO (Hausnummer, reservierte Hausnummer, Strassenname): zulaessig signaturiert
		assertFalse(bFehler(g, "DERPLAGE00000001", "1812", "") || bFehler(g, "DERPLAGE00000003", "1812", ""));
		// Neither code may appear anywhere in the main list for this sample.
		assertFalse(g.contains(" 1826 ") || g.contains(" 2003 "));
		assertTrue("Luecke", bFehler(sLesen(oDatei(p, "_flaechendeckung.FEH")), "AX_Flurstueck", "1512", "Lueckengroesse: 0.500"));
		assertTrue("Abstand", bFehler(sLesen(oDatei(p, "_abstand.FEH")), "AA_Objekt", "1134", "447200.000_5540050.000 447200.050_5540050.000"));
		assertTrue(sLesen(oDatei(p, "_flaechen.txt")).contains("AX_Flurstueck_Buch"));
		assertTrue(sLesen(oDatei(p, "_1548.FEH")).contains("DERPFLST00000002"));
		// Errors are also split by tile, and this file name carries the tile's coordinates. The
		// Hausnummer error with code 1809 must land in it.
		assertTrue(sLesen(oDatei(p, "_32447000_5540000.FEH")).contains(" 1809 "));
		// LAG-011 der Lage ohne Gebaeudeadresse als GGA im Fortfuehrungsauftrag
		assertTrue(sLesen(oDatei(p, "_GGA_1000_FFA.XML")).contains("<hausnummer>9</hausnummer>"));
		File oDir = oDatei(p, "").getParentFile();
		assertTrue(sLesen(new File(oDir, "log.txt")).contains("Ausgabe Fehlerdateien"));
		// Hilfsdateien geloescht
		for (String s : oDir.list())
			assertFalse(s, s.endsWith(".bin") || s.endsWith(".tab") || s.endsWith(".xsl"));
	}

	@Test
	public void testFortfuehrungsauftrag() throws Exception
	{
		CAnalyseParameter p = oParameter("src/test/resources/nas/auftrag.xml", "standard", CAnalyseParameter.ETyp.eFF);
		p.bMitProtokollFA = true;
		assertTrue(new CNasAnalyse().bStart(p));
		String g = sLesen(oDatei(p, "_gesamt.FEH"));
		// Antragsnummer RP0006_2345_2024_00001 hat nicht die Teile 2/5/4/4/3
		assertTrue(bFehler(g, "AX_Fortfuehrungsauftrag", "1402", "fehlerhafte Antragsnummer, RP0006_2345_2024_00001"));
		assertFalse(g.contains("Antragsnummer nicht belegt"));
		// Fortfuehrungsfall mit zwei neuen Flurstuecken (ZAN mehrfach)
		assertTrue(g.contains("AX_Fortfuehrungsfall"));
		assertFalse(g.contains(" 1123 "));
		String f = sLesen(oDatei(p, "_ffa.txt"));
		assertTrue(f.contains("Profilkennung: EKQK_0006"));
		assertTrue(f.contains("AX_Gebaeude: Insert 1, Replace 0, Delete 1"));
	}

	@Test
	public void testProfilSchalterAus() throws Exception
	{
		CAnalyseParameter p = oParameter(sFehler, "standard", CAnalyseParameter.ETyp.eAlles);
		File oPak = oTemp.newFile("aus.pak");
		// Makes a copy of ini/ini.pak with the fifth field of the LAG-009 line turned from 1 to 0,
		// and registers it as the profile file for this run only. Code 1809 must then vanish,
		// while 1548 from another check stays.
		String s = sLesen(new File("ini/ini.pak")).replace("Merkmal|LAG-009|1809|F|1|", "Merkmal|LAG-009|1809|F|0|");
		Files.write(oPak.toPath(), s.getBytes(StandardCharsets.ISO_8859_1));
		p.oIniDateien.put("profile", new CString(oPak.getPath()));
		assertTrue(new CNasAnalyse().bStart(p));
		String g = sLesen(oDatei(p, "_gesamt.FEH"));
		assertFalse(g.contains(" 1809 "));
		assertTrue(g.contains(" 1548 "));
	}

	@Test
	public void testFDFNurFlaechendeckung() throws Exception
	{
		// eFDF writes only the area coverage list, so neither the main list nor the distance list
		// exists afterwards.
		CAnalyseParameter p = oParameter(sFehler, "standard", CAnalyseParameter.ETyp.eFDF);
		assertTrue(new CNasAnalyse().bStart(p));
		assertTrue(bFehler(sLesen(oDatei(p, "_flaechendeckung.FEH")), "AX_Flurstueck", "1512", "Lueckengroesse"));
		assertFalse(oDatei(p, "_gesamt.FEH").exists());
		assertFalse(oDatei(p, "_abstand.FEH").exists());
		// Amtsbezirksgrenze: ABG-001 statt FST-012
		p = oParameter(sFehler, "standard", CAnalyseParameter.ETyp.eFDFAmtsbezirksgrenze);
		assertTrue(new CNasAnalyse().bStart(p));
		assertTrue(bFehler(sLesen(oDatei(p, "_flaechendeckung.FEH")), "AX_Flurstueck", "1001", "Lueckengroesse"));
		assertFalse(oDatei(p, "_gesamt.FEH").exists());
	}

	@Test
	public void testBFFOhneLeereDateien() throws Exception
	{
		// Bestand ohne Luecken und Abstandsfehler
		CAnalyseParameter p = oParameter(sBestand, "standard", CAnalyseParameter.ETyp.eBFF);
		// With eBFF, outputs that would stay empty are not created, whereas eAlles writes them
		// with length zero. The main list exists either way.
		assertTrue(new CNasAnalyse().bStart(p));
		assertFalse(oDatei(p, "_flaechendeckung.FEH").exists());
		assertFalse(oDatei(p, "_abstand.FEH").exists());
		assertTrue(oDatei(p, "_gesamt.FEH").exists());
		p = oParameter(sBestand, "standard", CAnalyseParameter.ETyp.eAlles);
		assertTrue(new CNasAnalyse().bStart(p));
		assertEquals(0, oDatei(p, "_flaechendeckung.FEH").length());
		assertEquals(0, oDatei(p, "_abstand.FEH").length());
	}

	@Test
	public void testProfilUnbekannt() throws Exception
	{
		CAnalyseParameter p = oParameter(sFehler, "gibtsnicht", CAnalyseParameter.ETyp.eAlles);
		// An unknown profile makes bStart return false. Apart from the input copy, only log.txt
		// with the reason may be left in the folder.
		assertFalse(new CNasAnalyse().bStart(p));
		File oDir = oDatei(p, "").getParentFile();
		for (String s : oDir.list())
			assertTrue(s, s.equals("bestand_fehler.xml") || s.equals("log.txt"));
		assertTrue(sLesen(new File(oDir, "log.txt")).contains("Profil unbekannt: gibtsnicht"));
	}

	@Test
	public void testDoppeltePunktkennung() throws Exception
	{
		// zweiter Grenzpunkt mit gleicher Punktkennung: PUN-051/PUN-044 statt Abbruch
		CAnalyseParameter p = oParameter(sFehler, "standard", CAnalyseParameter.ETyp.eAlles);
		File f = oDatei(p, "");
		String s = sLesen(f);
		// i points at the first AX_Grenzpunkt feature member and j just past its closing tag. That
		// block is inserted again right after itself with only the OID changed, so all other
		// content, the point id included, is duplicated.
		int i = s.indexOf("<gml:featureMember>\n<AX_Grenzpunkt");
		int j = s.indexOf("</gml:featureMember>", i) + "</gml:featureMember>".length();
		s = s.substring(0, j) + "\n" + s.substring(i, j).replace("DERPGRPU00000001", "DERPGRPU00000002") + s.substring(j);
		Files.write(f.toPath(), s.getBytes(StandardCharsets.ISO_8859_1));
		assertTrue(new CNasAnalyse().bStart(p));
		String g = sLesen(oDatei(p, "_gesamt.FEH"));
		assertTrue(bFehler(g, "DERPGRPU", "2251", "OIDs: DERPGRPU00000001, DERPGRPU00000002"));
		assertTrue(bFehler(g, "DERPGRPU", "2244", "OIDs: DERPGRPU00000001, DERPGRPU00000002"));
	}

	@Test
	public void testFDFUeberlappung() throws Exception
	{
		// Flurstueck 102 ueberlappt 101 (x 38..40, y 0..25), Luecke zwischen 103 und 104
		CAnalyseParameter p = oParameter("src/test/resources/analyse/ueberlappung.xml", "standard", CAnalyseParameter.ETyp.eFDF);
		assertTrue(new CNasAnalyse().bStart(p));
		String f = sLesen(oDatei(p, "_flaechendeckung.FEH"));
		assertTrue(bFehler(f, "32447038.000 5540000.000", "1512", "Flaechenueberlappungsfehler Flurstueck"));
		assertTrue(bFehler(f, "AX_Flurstueck", "1512", "Lueckengroesse: 2.500"));
		// The summary line must count five F entries for this sample.
		assertTrue(f.contains("# Kategorie: F, Anzahl: 5"));
	}
}
