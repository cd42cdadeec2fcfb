/*
 * JUnit tests that run pBasis through altaTor classes: reading an analysis profile, parsing PAK
 * function lines, writing a grouped statistics list, a round trip of relations through an object
 * file, and wildcard matching in the area-test filter. Each test builds its own objects and writes
 * only into its own temporary folder.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pBasis.CArray;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CTextDatei;

// pBasis durch die altaTor-Klassen: Profil, PAK-Zeilen, Statistik, Objektdatei, Flaechentest-Filter
public class CBasisTest
{
	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so written files never
	 * leak between tests.
	 */
	@Rule
	public TemporaryFolder oTmp = new TemporaryFolder();

	private static CString oIniVerzeichnis()
	{
		// The trailing separator is needed because the profile file names are appended directly to
		// this path.
		return new CString(new File("src/test/resources/basis").getAbsolutePath() + File.separator);
	}

	@Test
	public void profilLesen()
	{
		CArray<CString> oLog = new CArray<>();
		CAnalyseProfile oProfile = new CAnalyseProfile();
		oProfile.vAnhaengen(new CAnalyseProfil(oIniVerzeichnis(), new CString("profil.xml"), oLog));
		CAnalyseProfil p = oProfile.oElement(new CString("test"));
		assertNotNull(p);
		assertTrue(p.bValid());
		assertFalse(p.bMitTrafo());
		assertFalse(p.bStrengeNachkommastellen());
		assertEquals("RP", p.oLandAbk().oString());
		assertEquals(5, p.iMaxAnzahlLbz());
		// A delta of 0.0 requires the profile value to be parsed exactly, with no rounding.
		assertEquals(32290000.5, p.adDoublePar[CAnalyseProfil.iMinE], 0.0);
		assertEquals(27.25, p.adDoublePar[CAnalyseProfil.iMinAbstand3], 0.0);
		assertTrue(p.oVerzeichnisOA().bEndetMit(File.separator));
	}

	@Test
	public void profilUngueltig()
	{
		CArray<CString> oLog = new CArray<>();
		// Both a profile without maxE and a missing file must be invalid and must leave entries in
		// the log.
		assertFalse(new CAnalyseProfil(oIniVerzeichnis(), new CString("profil_ohne_maxE.xml"), oLog).bValid());
		assertFalse(new CAnalyseProfil(oIniVerzeichnis(), new CString("fehlt.xml"), oLog).bValid());
		assertTrue(oLog.iAnzahl() > 0);
	}

	@Test
	public void pakMerkmal()
	{
		CAnalyseFunktionen oFunktionen = new CAnalyseFunktionen();
		// The last argument 2 is the number of profile switch columns after the code fields; "1"
		// reads as true and "0" as false.
		CAnalyseFunktion f = new CAnalyseFunktion(new CString("Merkmal|ALL-001|1101|F|1|0|fehlerhafter Objektidentifikator"), 2);
		assertTrue(f.bValid());
		oFunktionen.vAnhaengen(f);
		assertTrue(f.oProfilSchalter[0].bIstTrue());
		assertTrue(f.oProfilSchalter[1].bIstFalse());
		// Code and print code must map in both directions.
		assertEquals("ALL-001", oFunktionen.oCode(new CString("1101")).oString());
		assertEquals("1101", oFunktionen.oPrtCode(new CString("ALL-001")).oString());
		// leere Felder zaehlen mit
		CAnalyseFunktion g = new CAnalyseFunktion(new CString("Merkmal|ALL-002|1102|F||1|"), 2);
		assertTrue(g.bValid());
		assertTrue(g.oProfilSchalter[0].bIstFalse());
		assertTrue(g.oProfilSchalter[1].bIstTrue());
		// Non-switch text in a switch column makes the line invalid.
		assertFalse(new CAnalyseFunktion(new CString("Merkmal|ALL-003|1103|F|1|Text"), 2).bValid());
	}

	@Test
	public void statistikSchreiben() throws Exception
	{
		String sStrasse = "AX_PunktortAU|-|LOKAL|Stra\u00dfe";
		CArray<CString> a = new CArray<>();
		for (String s : new String[] { "AX_PunktortAU|AX_Grenzpunkt|LOKAL", "AX_PunktortAU|AX_Grenzpunkt|ETRS89_UTM32", "AX_Sonstiges",
				"AX_PunktortAU|AX_Grenzpunkt|LOKAL", "AX_PunktortAU|AX_Aufnahmepunkt|ETRS89_UTM32", "AX_PunktortAU|AX_Grenzpunkt|ETRS89_UTM32",
				"AX_PunktortAU|AX_Grenzpunkt|ETRS89_UTM32" })
			a.vAnhaengen(new CString(s));
		// The last entry is added as UTF-8 text, so the file must keep those bytes unchanged.
		a.vAnhaengen(new CString(sStrasse).oUTF8());
		File f = oTmp.newFile("stat.txt");
		CTextDatei d = new CTextDatei(new CString(f), CTextDatei.iWrite);
		new CWriteListStat(d, a, 50, 6);
		d.vSchliessen();
		// Bytes bleiben UTF-8, die Spaltenbreite zaehlt Bytes
		assertTrue(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).contains(sStrasse + " "));
		// Reading back as ISO-8859-1 maps each byte to one character, which is why the expected
		// line is built from the same oUTF8 text.
		List<String> l = Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);
		// Equal entries are counted together (three ETRS89 Grenzpunkte), and the total 8 comes
		// first, followed by a blank line.
		assertEquals(List.of(
			String.format("%-50s%6d", "gesamt", 8), "",
			String.format("%-50s%6d", "AX_PunktortAU|AX_Aufnahmepunkt|ETRS89_UTM32", 1),
			String.format("%-50s%6d", "AX_PunktortAU|AX_Grenzpunkt|ETRS89_UTM32", 3),
			String.format("%-50s%6d", "AX_PunktortAU|AX_Grenzpunkt|LOKAL", 2),
			String.format("%-50s%6d", new CString(sStrasse).oUTF8(), 1),
			String.format("%-50s%6d", "AX_Sonstiges", 1)), l); // ausserhalb der festen Liste: danach
	}

	@Test
	public void relationenInObjektdatei() throws Exception
	{
		CString sName = new CString(new File(oTmp.getRoot(), "rel.bin"));
		CObjektDatei<CRelation> d = new CObjektDatei<>(sName, CObjektDatei.iWrite);
		d.vSchreiben(new CRelation(new CString("AX_Flurstueck"), new CString("DERP1234567890AB"), new CString("1.000_2.000"),
			new CString("istGebucht"), new CString("DERP0000000000ZZ")));
		// A relation without position and target is still written and must still give a key.
		d.vSchreiben(new CRelation(new CString("AX_Gebaeude"), new CString("DERP1234567890CD"), null, new CString("hat"), null));
		d.vSchliessen();
		d = new CObjektDatei<>(sName, CObjektDatei.iRead);
		// The key is OID_relation_target.
		assertEquals("DERP1234567890AB_istGebucht_DERP0000000000ZZ", d.oLesen().oRelationsSchluessel().oString());
		// A missing target leaves a trailing underscore with nothing after it.
		assertEquals("DERP1234567890CD_hat_", d.oLesen().oRelationsSchluessel().oString());
		// Reading past the last object gives null, not an exception.
		assertNull(d.oLesen());
		d.vSchliessen();
		// Opening a file that does not exist for reading also just gives null.
		assertNull(new CObjektDatei<CRelation>(new CString(new File(oTmp.getRoot(), "fehlt.bin")), CObjektDatei.iRead).oLesen());
	}

	@Test
	public void flaechentestPlatzhalter()
	{
		CFlaechentestParameter p = new CFlaechentestParameter();
		// "AX_Turm_****" must also match the bare "AX_Turm" with no suffix.
		p.oMenge1.vAnhaengen(new CString("AX_Turm_****"));
		p.oMenge1.vAnhaengen(new CString("AX_Gebaeude_2***"));
		assertTrue(p.bInMenge1(new CString("AX_Turm")));
		assertTrue(p.bInMenge1(new CString("AX_Gebaeude_2463")));
		// "2***" fixes the first digit, so 3463 must not match.
		assertFalse(p.bInMenge1(new CString("AX_Gebaeude_3463")));
		assertFalse(p.bInMenge1(new CString("AB")));
		// Only set 1 was filled, so set 2 matches nothing.
		assertFalse(p.bInMenge2(new CString("AX_Turm")));
	}
}
