/*
 * Tests the "feh" command of CAltaTor.main on copies of small example error lists. The command is
 * run with its console output captured. The tests cover statistics for single files and whole
 * directories, sums and a code matrix, export of positions to NAS XML, splitting into tiles,
 * turning a NAS file into an error list, and merging lists. Each check reads back the files the
 * command wrote.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.jdom2.Document;
import org.jdom2.input.SAXBuilder;
import org.jdom2.filter.Filters;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Kommando feh: Werkzeuge fuer Fehlerdateien, auf kleinen Listen im Format von CFehler */
public class CFehlerDateiTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	private static final String sIni = new File("ini").getAbsolutePath();

	// Beispiele ins Temp-Verzeichnis kopieren
	private File oKopie(String... asName) throws Exception
	{
		// .xml examples come from the nas folder and all others from the feh folder, but all land
		// in the same temp directory.
		for (String s : asName)
			Files.copy(Path.of(s.endsWith(".xml") ? "src/test/resources/nas" : "src/test/resources/feh", s),
				oTemp.getRoot().toPath().resolve(s));
		return oTemp.getRoot();
	}

	// Kommando ausfuehren, Ausgabe zurueck
	private static String sFeh(String... asArg)
	{
		// The call is built as "feh", then the subcommand arguments, then "-ini" with the absolute
		// ini path.
		List<String> a = new ArrayList<String>(Arrays.asList("feh"));
		a.addAll(Arrays.asList(asArg));
		a.addAll(Arrays.asList("-ini", sIni));
		PrintStream oAlt = System.out;
		ByteArrayOutputStream oAus = new ByteArrayOutputStream();
		// finally restores System.out even if main throws, so later tests print normally again.
		System.setOut(new PrintStream(oAus));
		try
		{
			CAltaTor.main(a.toArray(new String[0]));
		}
		finally
		{
			System.setOut(oAlt);
		}
		// Decoded with the platform default charset, like the PrintStream that wrote it.
		return oAus.toString();
	}

	private static List<String> aZeilen(File o) throws Exception
	{
		return Files.readAllLines(o.toPath(), StandardCharsets.ISO_8859_1);
	}

	// Eintraege einer FEH-Liste (ohne #-Zeilen)
	private static List<String> aEintraege(File o) throws Exception
	{
		List<String> a = new ArrayList<String>();
		for (String s : aZeilen(o))
			if (!s.isEmpty() && !s.startsWith("#"))
				a.add(s);
		return a;
	}

	@Test
	public void testStatistik() throws Exception
	{
		File oDir = oKopie("a.FEH", "c_FEH.XML");
		sFeh("statistik", new File(oDir, "a.FEH").getPath());
		sFeh("statistik", new File(oDir, "c_FEH.XML").getPath(), "xml");
		// Each statistics line is "code: count", in ascending code order.
		assertEquals(Arrays.asList("1101: 2", "1532: 2", "1619: 2"), aZeilen(new File(oDir, "a.FEH_statistik.txt")));
		assertEquals(Arrays.asList("1101: 3", "1619: 1"), aZeilen(new File(oDir, "c_FEH.XML_statistik.txt")));
	}

	@Test
	public void testStatistikDirSumme() throws Exception
	{
		File oDir = oKopie("a.FEH", "b.FEH", "c_FEH.XML");
		sFeh("statistikdir", oDir.getPath());
		sFeh("statistikdir", oDir.getPath(), "xml");
		assertEquals(Arrays.asList("1101: 1", "1110: 1", "1809: 1"), aZeilen(new File(oDir, "b.FEH_statistik.txt")));
		assertTrue(new File(oDir, "c_FEH.XML_statistik.txt").exists());
		// summe reads the per-file statistics written by statistikdir, so that command must run
		// first.
		sFeh("summe", oDir.getPath());
		assertEquals(Arrays.asList("1101: 6", "1110: 1", "1532: 2", "1619: 3", "1809: 1"),
			aZeilen(new File(oDir, "feh_statistik_summe.txt")));
		List<String> a = aZeilen(new File(oDir, "feh_statistik_matrix.txt"));
		assertEquals("Code|gesamt|a.FEH_statistik.txt|b.FEH_statistik.txt|c_FEH.XML_statistik.txt", a.get(0));
		// Row 4 is code 1619, after the header and codes 1101, 1110 and 1532; its total 3 is 2+0+1
		// across the three files.
		assertEquals("1619|3|2|0|1", a.get(4));
	}

	@Test
	public void testSummeZweimal() throws Exception
	{
		File oDir = oKopie("a.FEH");
		sFeh("statistikdir", oDir.getPath());
		sFeh("summe", oDir.getPath());
		// Running summe a second time must not count its own earlier output, so the totals and
		// matrix columns stay the same.
		sFeh("summe", oDir.getPath());
		assertEquals(Arrays.asList("1101: 2", "1532: 2", "1619: 2"), aZeilen(new File(oDir, "feh_statistik_summe.txt")));
		assertEquals("Code|gesamt|a.FEH_statistik.txt", aZeilen(new File(oDir, "feh_statistik_matrix.txt")).get(0));
	}

	@Test
	public void testNas() throws Exception
	{
		File oDir = oKopie("a.FEH");
		sFeh("nas", new File(oDir, "a.FEH").getPath());
		Document oDoc = new SAXBuilder().build(new File(oDir, "a.FEH_PPO_BDA.XML"));
		List<String> aPos = new ArrayList<String>(), aArt = new ArrayList<String>();
		for (org.jdom2.Element o : oDoc.getDescendants(Filters.element()))
		{
			if (o.getName().equals("pos"))
				aPos.add(o.getText());
			if (o.getName().equals("art"))
				aArt.add(o.getText());
		}
		// je Eintrag mit Koordinaten ein AP_PPO, Ostwert ohne Zonenkennung
		assertEquals(Arrays.asList("447060.000 5540000.000", "447000.000 5540000.000", "447600.000 5540000.000",
			"447005.000 5540005.000", "447635.000 5540505.000"), aPos);
		assertEquals(Arrays.asList("1101", "1532", "1532", "1619", "1619"), aArt);
	}

	@Test
	public void testKacheln() throws Exception
	{
		File oDir = oKopie("a.FEH");
		// The command prints the path of each tile file it writes, one per line.
		String[] asAus = sFeh("kacheln", new File(oDir, "a.FEH").getPath(), "500").trim().split("\\R");
		// Keys are tile corners in multiples of 500 with the zone prefix kept; "0_0" is the tile
		// of position 0,0.
		String[] asKachel = { "0_0", "32447000_5540000", "32447500_5540000", "32447500_5540500" };
		assertEquals(asKachel.length, asAus.length);
		TreeSet<String> aAlle = new TreeSet<String>();
		int[] aiAnzahl = { 1, 3, 1, 1 };
		for (int i = 0; i < asKachel.length; i++)
		{
			File o = new File(oDir, "a.FEH_" + asKachel[i] + ".FEH");
			assertTrue(Arrays.asList(asAus).contains(o.getPath()));
			// The entry counts 1, 3, 1 and 1 add up to the six entries of the input.
			assertEquals(aiAnzahl[i], aEintraege(o).size());
			aAlle.addAll(aEintraege(o));
		}
		// The union of all tiles must equal the input entries, so nothing is lost or invented.
		assertEquals(new TreeSet<String>(aEintraege(new File(oDir, "a.FEH"))), aAlle);
	}

	@Test
	public void testNachFeh() throws Exception
	{
		File oDir = oKopie("bestand.xml");
		File oFeh = new File(oDir, "alle.FEH");
		// The arguments are source file, target list, error code, category and text.
		sFeh("nachfeh", new File(oDir, "bestand.xml").getPath(), oFeh.getPath(), "9999", "H", "Objekt mit Geometrie");
		List<String> a = aEintraege(oFeh);
		assertEquals("# Kategorie: H, Anzahl: 7", aZeilen(oFeh).get(1));
		assertEquals(7, a.size());
		assertEquals("AX_Flurstueck                                    DERPFLST00000001  32447015.000 5540010.000 9999  H  Objekt mit Geometrie",
			a.get(0));
		for (String s : a)
			assertEquals("9999  H  Objekt mit Geometrie", s.substring(92));
		// Only the copied input and the new list may remain, so no temporary files are left
		// behind.
		assertEquals(2, oDir.list().length);
	}

	@Test
	public void testZusammenfassen() throws Exception
	{
		File oDir = oKopie("a.FEH", "b.FEH");
		sFeh("zusammenfassen", oDir.getPath());
		File oAus = new File(oDir, "zusammengefasst.FEH");
		TreeSet<String> aErwartet = new TreeSet<String>(aEintraege(new File(oDir, "a.FEH")));
		aErwartet.addAll(aEintraege(new File(oDir, "b.FEH")));
		List<String> a = aEintraege(oAus);
		assertEquals(8, a.size());
		assertEquals(aErwartet, new TreeSet<String>(a));
		// The merged header counts all 8 entries from both inputs.
		assertEquals("# Kategorie: F, Anzahl: 8", aZeilen(oAus).get(1));
	}
}
