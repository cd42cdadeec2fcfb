/*
 * Tests the NAS-to-TAB conversion. Each test copies a sample XML file from src/test/resources/nas
 * into a JUnit temporary folder and runs one of the CNasUmformen entry points with the XSL pieces
 * under ini/. It then reads the produced TAB lines as ISO-8859-1 and picks lines by a prefix of
 * kind letter, object type and OID. Those lines are checked for counts, whole fields and computed
 * geometry values. One test cuts the input short and captures System.out to find the reported
 * error.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pBasis.CArray;
import pBasis.CString;

/** NAS -> TAB mit den XSL-Teilen aus ini/ und den Beispieldateien */
public class CNasUmformenTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	/**
	 * The path is absolute and ends in a separator, so oAnhaengen can append sub-folder and file
	 * names directly. It resolves against the working directory, so the tests need the project
	 * root as working directory.
	 */
	private static final CString sIni = new CString(new File("ini").getAbsolutePath() + File.separator);
	private static final CString sOA = sIni.oAnhaengen("oa" + File.separator);
	private static final CString sKopf = sIni.oAnhaengen("xsl_kopf.ini");

	private CString oKopie(String sName) throws Exception
	{
		// The copy keeps the sample untouched, and outputs derived from its path land in the
		// temporary folder, which the last check of the first test counts.
		Path p = oTemp.getRoot().toPath().resolve(sName);
		Files.copy(Path.of("src/test/resources/nas", sName), p, StandardCopyOption.REPLACE_EXISTING);
		return new CString(p.toString());
	}

	private static List<String> aZeilen(CString sDatei) throws Exception
	{
		// ISO-8859-1 maps every byte to a character, so reading never fails on unexpected bytes.
		return Files.readAllLines(Path.of(sDatei.oString()), StandardCharsets.ISO_8859_1);
	}

	// alle Zeilen, die mit sBeginn anfangen
	private static List<String> aMit(List<String> a, String sBeginn)
	{
		// Keeps input order and returns an empty list when nothing matches, so a later get(0)
		// fails the test with an index error.
		List<String> aErgebnis = new ArrayList<String>();
		for (String s : a)
			if (s.startsWith(sBeginn))
				aErgebnis.add(s);
		return aErgebnis;
	}

	@Test
	public void testBestandZerlegenRechnenUmformen() throws Exception
	{
		CString sNas = oKopie("bestand.xml");
		CArray<CString> aTab = new CArray<CString>();
		CNasUmformen.vNasInTabZerlegenRechnenUmformen(sNas, sIni, sOA, null, aTab, sKopf, true);

		List<String> a = new ArrayList<String>();
		// Listed entries whose file does not exist are skipped instead of failing the read.
		for (int i = 0; i < aTab.iAnzahl(); i++)
			if (new File(aTab.oElement(i).oString()).exists())
				a.addAll(aZeilen(aTab.oElement(i)));
		// The counts pair by index with asOA and add up to 22, the total checked below, so no
		// lines other than these F lines may appear.
		int[] aiAnzahl = { 3, 2, 1, 1, 2, 2, 3, 3, 3, 2 };
		String[] asOA = { "AX_Flurstueck", "AX_Gebaeude", "AX_Wohnbauflaeche", "AX_Landwirtschaft",
				"AX_LagebezeichnungMitHausnummer", "AX_Buchungsblatt", "AX_Buchungsstelle", "AX_Namensnummer", "AX_Person",
				"AX_Anschrift" };
		for (int i = 0; i < asOA.length; i++)
			assertEquals(asOA[i], aiAnzahl[i], aMit(a, "F|" + asOA[i] + "|").size());
		assertEquals(22, a.size());

		String sF1 = aMit(a, "F|AX_Flurstueck|DERPFLST00000001|").get(0);
		// Each fragment is wrapped in bars so it matches whole fields; the last has no closing bar
		// because the line ends there, as the endsWith check below also shows.
		for (String s : new String[] { "|LZI|2020-01-15T10:00:00Z|", "|MOK|DLKM|", "|REO|S|", "|POS|447000.000_5540000.000|",
				"|SPT|447015.000_5540010.000|", "|CRS|ETRS89_UTM32|", "|FSK|07234500100012______|", "|AFL|600|",
				"|GMK_GMK|2345|", "|ZAE|12|", "|GMZ_GEM|006|", "|istGebucht|DERPBSTE00000001|", "|weistAuf|DERPLAGE00000001" })
			assertTrue(s, sF1.contains(s));
		// amtliche Fläche aus der Geometrie, 3 Nachkommastellen
		assertTrue(sF1, sF1.matches(".*\\|FLA\\|600\\.\\d{3}\\|.*"));
		assertTrue(aMit(a, "F|AX_Namensnummer|DERPNANU00000001|").get(0).contains("|ZAE|1|NEN|2|ART|1000|benennt|DERPPERS00000001|"));
		assertTrue(aMit(a, "F|AX_Buchungsstelle|DERPBSTE00000002|").get(0).endsWith("|BAR|1100|LNR|0002|istBestandteilVon|DERPBLAT00000001"));
		assertTrue(aMit(a, "F|AX_Person|DERPPERS00000003|").get(0).contains("|NOF|Ortsgemeinde Beispielheim|hat|DERPANSC00000002"));

		// nur die NAS-Datei und die TAB-Dateien bleiben
		assertEquals(aTab.iAnzahl() + 1, oTemp.getRoot().list().length);
	}

	@Test
	public void testAuftragZerlegenUmformen() throws Exception
	{
		CString sNas = oKopie("auftrag.xml");
		CString sZiel = sNas.oAnhaengen(".tab");
		CNasUmformen.vNasInTabZerlegenUmformen(sNas, sIni, sOA, null, sZiel, sKopf, true);

		List<String> a = aZeilen(sZiel);
		// Four lines in all, of which one I, one D and one R line are pinned down by prefix.
		assertEquals(4, a.size());
		assertEquals(1, aMit(a, "I|AX_Gebaeude|DE_0000000000001|LZI|").size());
		assertEquals(1, aMit(a, "D|AX_Gebaeude|DERPGEBA00000002").size());
		String sR = aMit(a, "R|AX_Flurstueck|DERPFLST00000003|").get(0);
		assertTrue(sR.contains("|AFL|801|"));
		// ohne Geometrieberechnung keine Fläche
		assertFalse(sR.contains("|FLA|"));
	}

	@Test
	public void testAuftragAbgebrochen() throws Exception
	{
		// die Datei endet nach dem zweiten <wfs:Insert>: der Fehler wird gemeldet
		CString sNas = oKopie("auftrag.xml");
		String s = Files.readString(Path.of(sNas.oString()));
		// 12 is the length of "<wfs:Insert>", so the opening tag stays and everything after it is
		// cut off.
		Files.writeString(Path.of(sNas.oString()), s.substring(0, s.lastIndexOf("<wfs:Insert>") + 12));
		PrintStream oOut = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// The error is expected as printed output, not as an exception; an exception here would
		// fail the test.
		System.setOut(new PrintStream(b));
		try
		{
			CNasUmformen.vNasInTabZerlegenUmformen(sNas, sIni, sOA, null, sNas.oAnhaengen(".tab"), sKopf, true);
		}
		finally
		{
			// Restoring in finally keeps System.out usable for later tests even when the call
			// throws.
			System.setOut(oOut);
		}
		assertTrue(b.toString(), b.toString().contains("Fehler in der Vorverarbeitung bei OID DE_0000000000001"));
	}

	@Test
	public void testBogenUndLoch() throws Exception
	{
		// Quadrat 10 x 10 mit Halbkreis r=5 oben und Loch 2 x 2: 100 + 12.5 pi - 4 = 135.270 qm in der Ebene
		CString sNas = oKopie("bogen.xml");
		CString sZiel = sNas.oAnhaengen(".tab");
		// This overload takes one target file instead of an array that receives the produced TAB
		// files.
		CNasUmformen.vNasInTabZerlegenRechnenUmformen(sNas, sIni, sOA, null, sZiel, sKopf, true);
		// 135.270 times 1.000732 gives about 135.369, the FLA value checked below.
		String s = aZeilen(sZiel).get(0);
		// amtlich: mit UTM-Massstab reduziert (Faktor 1.000732 bei E 447 km), Schwerpunkt 2.068 m ueber Quadratmitte
		for (String t : new String[] { "|FLA|135.369|", "|SPT|447105.000_5540107.068|", "|MPH|5.000|", "|BOG|1|", "|INT|1|" })
			assertTrue(s, s.contains(t));
	}
}
