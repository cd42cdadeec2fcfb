/*
 * Runs the statistik command through CAltaTor.main, always with -ini ini, for each kind of
 * statistics on copies of the samples in the temp root. It compares the written text files line by
 * line. aZeilen normalises column padding and colons to '=' so expected lines stay short. The sum
 * commands read the statistics files of earlier runs from the same folder, so the order of calls
 * within a test matters.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pBasis.CString;

/** Kommando statistik ueber den Start CAltaTor, je Art ein Lauf auf Kopien der Beispiele */
public class CNasStatistikTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	/**
	 * Files are copied into the temp root under their own names. A directory becomes a subfolder
	 * holding copies of its entries.
	 */
	private String sKopie(String sQuelle) throws Exception
	{
		File f = new File(oTemp.getRoot(), new File(sQuelle).getName());
		if (new File(sQuelle).isDirectory())
		{
			f.mkdir();
			for (File g : new File(sQuelle).listFiles())
				Files.copy(g.toPath(), new File(f, g.getName()).toPath());
		}
		else
			Files.copy(Path.of(sQuelle), f.toPath());
		return f.getPath();
	}

	private static void vStart(String... as)
	{
		// The options come before the command word, followed by the kind and its arguments.
		List<String> a = new ArrayList<String>(List.of("-ini", "ini", "statistik"));
		a.addAll(List.of(as));
		CAltaTor.main(a.toArray(new String[0]));
	}

	// Zeilen mit Spaltenabstand bzw. " : " als "="
	private static List<String> aZeilen(String sDatei) throws Exception
	{
		List<String> a = new ArrayList<String>();
		for (String s : Files.readAllLines(Path.of(sDatei), StandardCharsets.ISO_8859_1))
			a.add(s.trim().replaceAll(" *: | {2,}", "="));
		return a;
	}

	@Test
	public void testKurz() throws Exception
	{
		String s = sKopie("src/test/resources/nas/auftrag.xml");
		vStart("kurz", s);
		// The .csv output keeps its pipe separators. Empty lines separate the Insert, Replace and
		// Delete groups, and each group is headed by its count.
		assertEquals(List.of("", "Insert|2", "Fortfuehrungsfall-AX_Fortfuehrungsfall|1", "Gebaeude-AX_Gebaeude|1", "", "Replace|1", "Flurstueck-AX_Flurstueck|1",
			"", "Delete|1", "Gebaeude-AX_Gebaeude|1"), aZeilen(s + "_statistik-kurz.csv"));
		s = sKopie("src/test/resources/nas/bestand.xml");
		vStart("kurz", s);
		List<String> a = aZeilen(s + "_statistik-kurz.txt");
		assertTrue(a.containsAll(List.of("Feature=22", "Flurstueck-AX_Flurstueck=3", "Person-AX_Person=3")));
		// The content list has one line per feature, matching the 22 counted above.
		assertEquals(22, aZeilen(s + "_inhalt-kurz.txt").size());
	}

	@Test
	public void testLang() throws Exception
	{
		String s = sKopie("src/test/resources/nas/auftrag.xml");
		vStart("lang", s);
		List<String> a = aZeilen(s + "_statistik-lang.txt");
		assertEquals(List.of("", "Insert", "Fortfuehrungsfall-AX_Fortfuehrungsfall=1"), a.subList(0, 3));
		assertTrue(a.containsAll(List.of("Gebaeude-AX_Gebaeude=1", "Replace", "Flurstueck-AX_Flurstueck|gemarkung=1", "Delete")));
		assertFalse(a.contains("Flurstueck-AX_Flurstueck|weistAuf=1"));
	}

	@Test
	public void testKurzSumme() throws Exception
	{
		vStart("kurz", sKopie("src/test/resources/nas/bestand.xml"));
		vStart("kurz", sKopie("src/test/resources/nas/auftrag.xml"));
		// kurzsumme reads both statistics files just written to the folder, e.g. 3 Flurstuecke in
		// the Bestand plus 1 in the Auftrag give 4.
		vStart("kurzsumme", oTemp.getRoot().getPath());
		String sDir = oTemp.getRoot().getPath() + File.separator;
		assertTrue(aZeilen(sDir + "statistik_kurz_summe.txt").containsAll(
			List.of("Flurstueck-AX_Flurstueck=4", "Gebaeude-AX_Gebaeude=4", "Person-AX_Person=3")));
		List<String> a = aZeilen(sDir + "statistik_kurz_matrix.txt");
		assertEquals("Objekt|gesamt|auftrag.xml_statistik-kurz.txt|bestand.xml_statistik-kurz.txt", a.get(0));
		// Matrix columns are the total, then one per statistics file in header order. Person
		// occurs only in the Bestand, hence 3|0|3.
		assertTrue(a.containsAll(List.of("Flurstueck-AX_Flurstueck|4|1|3", "Person-AX_Person|3|0|3")));
	}

	@Test
	public void testLangSumme() throws Exception
	{
		vStart("lang", sKopie("src/test/resources/nas/bestand.xml"));
		vStart("lang", sKopie("src/test/resources/nas/auftrag.xml"));
		vStart("langsumme", oTemp.getRoot().getPath());
		List<String> a = aZeilen(oTemp.getRoot().getPath() + File.separator + "statistik_lang_summe.txt");
		assertTrue(a.containsAll(List.of("Flurstueck-AX_Flurstueck=4", "Flurstueck-AX_Flurstueck_gemarkung=4",
			"Flurstueck-AX_Flurstueck_weistAuf=2", "Gebaeude-AX_Gebaeude_gebaeudefunktion=3")));
	}

	@Test
	public void testFlurstuecke() throws Exception
	{
		String s = sKopie("src/test/resources/statistik/flurstuecke.xml");
		// Every AGB value counted appears in the statistics, including -, and gesamt is their sum
		// 2+1+1=4.
		vStart("flurstuecke", s);
		// jede gezaehlte Zeile erscheint, auch ausserhalb der festen Liste; zusammen "gesamt"
		assertEquals(List.of("# AGB-Kennzeichen", "", "gesamt=4", "", "-=1", "AGB-01=2", "AGB-02=1"),
			aZeilen(s + "_statistik-flurstuecke.txt"));
		assertEquals(List.of("AX_Flurstueck|DERPFLST00000021|07234500100021______|500|AGB-01",
			"AX_Flurstueck|DERPFLST00000022|07234500100022______|500|AGB-01",
			"AX_Flurstueck|DERPFLST00000023|07234500100023______|500|AGB-02",
			"AX_Flurstueck|DERPFLST00000024|07234500100024______|500|-"), aZeilen(s + "_inhalt-flurstuecke.txt"));
		// This kind leaves no .XML file next to the copy.
		assertFalse(new File(s + ".XML").exists());
	}

	@Test
	public void testBNA() throws Exception
	{
		String s = sKopie("src/test/resources/nas/auftrag.xml");
		vStart("bna", s);
		// bna counts per object type, and the Insert and the Delete each contribute one Gebaeude,
		// giving 2.
		assertEquals(List.of("AX_Flurstueck=1", "AX_Fortfuehrungsfall=1", "AX_Gebaeude=2"), aZeilen(s + "_statistik.txt"));
	}

	@Test
	public void testMigration() throws Exception
	{
		String s = sKopie("src/test/resources/statistik/migration") + File.separator;
		// migration gets the folder path with its separator and the Gemarkung number 2345, which
		// also prefixes each output name.
		vStart("migration", s, "2345");
		List<String> a = aZeilen(s + "2345-liste_objekte.txt");
		assertTrue(a.containsAll(List.of("11001_AX_Flurstueck=2", "11003_AX_Grenzpunkt_PKN_mit=1",
			"11003_AX_Grenzpunkt_PKN_ohne=1", "14004_AX_PunktortTA_ETRS89_UTM32=1",
			"21007_AX_Buchungsblatt_fiktives Blatt=1", "21008_AX_Buchungsstelle_fiktiv=1",
			"21008_AX_Buchungsstelle_real=1", "00000_AX_Flurstueck=2")));
		a = aZeilen(s + "2345-vergleich_gesamt.txt");
		// Comparison rows hold the type, two counts, their difference and a mark: OK for a
		// difference of 0, and ** for 3 against 2.
		assertTrue(a.containsAll(List.of("11001_AX_Flurstueck|2|2|0|OK", "21007_AX_Buchungsblatt|3|2|-1|**")));
		assertTrue(aZeilen(s + "2345-zeile.csv").get(0).startsWith("2345|"));
	}

	@Test
	public void testMigrationOhneVerzeichnis()
	{
		// Basis fehlt im Gemarkungsverzeichnis: nichts zu tun
		CNasStatistikPunktAusgabe.vStatistikMigration(null, new CString("9999"),
			CAltaTor.oIniDateien(new CString(new File("ini").getAbsolutePath() + File.separator)));
	}
}
