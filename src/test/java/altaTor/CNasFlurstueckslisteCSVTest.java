/*
 * Builds Flurstueck lists as CSV from sample NAS files, once through CNasFlurstueckslisteCSV
 * directly and otherwise through CAltaTor.bAusfuehren with the fstliste command. The first test
 * writes a list with owners, its error file, and the Ordnungsnummer text and AP_PTO XML files. It
 * then writes a second list with areas and a use filter from the same object. The other tests
 * check the area with zone-prefixed east values and the split of each Flurstueck by actual use.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pBasis.CString;
import pBasis.CStringMap;

/** Flurstuecksliste (fstliste) auf dem Beispiel-Bestandsdatenauszug, Aufrufe wie in CAltaTor */
public class CNasFlurstueckslisteCSVTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	private static final CString sIni = new CString(new File("ini").getAbsolutePath() + File.separator);

	private static List<String> aZeilen(Path p) throws Exception
	{
		// The lists are read as UTF-8, so umlauts in names and streets compare as written in the
		// expected strings.
		return Files.readAllLines(p, StandardCharsets.UTF_8);
	}

	@Test
	public void testListeEigentuemerNasFilter() throws Exception
	{
		Path pDir = oTemp.getRoot().toPath();
		Path pNas = Files.copy(Path.of("src/test/resources/fstliste/fstliste.xml"), pDir.resolve("fstliste.xml"));
		CNasFlurstueckslisteCSV oListe = new CNasFlurstueckslisteCSV(new CString(pNas.toString()), new CString("RLP"), true,
			sIni, sIni.oAnhaengen("oa" + File.separator), CAltaTor.oIniDateien(sIni), sIni.oAnhaengen("xsl_kopf.ini"));
		CString sMit = new CString(pDir.resolve("mit.csv").toString());
		// This call asks for owners and passes no use filter, and no filtered file is written.
		oListe.vAusgeben(sMit, true, null, null, false);
		oListe.vFehlerAusgeben(sMit.oAnhaengen("_fehler.txt"));

		// nach Kennzeichen sortiert, Namen aus Gemarkung, Kreis, Gemeinde, Katalog; Rechte ueber 'an'
		String sMueller = "0001.00.00.00.00,Müller, Anna,Hauptstraße 5, 55116 Mainz;0002.00.00.00.00,Müller, Bernd,Hauptstraße 5, 55116 Mainz";
		// Lines are sorted by the 20-character Flurstueck code padded with underscores. Flurstueck
		// 11, whose Buchungsstelle is missing, gets an empty Buchung field and - as owner, and the
		// missing reference goes to the error file below.
		assertEquals(Arrays.asList(
			"RLP|07234500100011______|07|2345|Beispielheim|001|11|07133006|Bad Kreuznach|Beispielheim|-||446990.000_5540010.000|400|-",
			"RLP|07234500100012______|07|2345|Beispielheim|001|12|07133006|Bad Kreuznach|Beispielheim|Hauptstraße 5|Grundstueck (0723450000123-0001), Erbbaurecht (0723450000456-0001)|447015.000_5540010.000|600|" + sMueller,
			"RLP|072345001000130001__|07|2345|Beispielheim|001|13/1|07133006|Bad Kreuznach|Beispielheim|Hauptstraße 7a|Grundstueck (0723450000123-0002)|447045.000_5540010.000|600|" + sMueller,
			"RLP|07234500100014______|07|2345|Beispielheim|001|14|07133006|Bad Kreuznach|Beispielheim|-|Grundstueck (0723450000456-0001)|447080.000_5540010.000|800|0001.00.00.00.00,Ortsgemeinde Beispielheim,Am Markt 1, 55270 Beispielheim"),
			aZeilen(pDir.resolve("mit.csv")));
		assertEquals(Arrays.asList("Flurstueck 07234500100011______, Buchungsstelle nicht gefunden: DERPBSTE00000099"),
			aZeilen(pDir.resolve("mit.csv_fehler.txt")));
		assertFalse(Files.exists(pDir.resolve("mit.csv_gefiltert_tn.csv")));

		// Ordnungsnummern: Gemeinde 1, sonst fortlaufend; je Flurstueck ein AP_PTO am Schwerpunkt
		assertEquals(Arrays.asList("1|1|Ortsgemeinde Beispielheim,Am Markt 1, 55270 Beispielheim|07234500100014______",
			"2|1|-|07234500100011______",
			"3|2|Müller, Anna,Hauptstraße 5, 55116 Mainz;Müller, Bernd,Hauptstraße 5, 55116 Mainz|07234500100012______, 072345001000130001__"),
			aZeilen(pDir.resolve("fstliste.xml_ONR_BDA.TXT")));
		String sXml = String.join("\n", aZeilen(pDir.resolve("fstliste.xml_ONR_BDA.XML")));
		// split yields one piece more than there are matches, so subtracting one counts four
		// AP_PTO, one per Flurstueck.
		assertEquals(4, sXml.split("<AP_PTO ").length - 1);
		assertTrue(sXml.contains("<schriftinhalt>3</schriftinhalt>"));
		assertTrue(sXml.contains("<gml:pos>447015.000 5540010.000</gml:pos>"));

		// Flaechen statt AFL, ohne Eigentuemer; mit Nutzungsfilter bleibt die gefilterte Datei
		CString sOhne = new CString(pDir.resolve("ohne.csv").toString());
		// This call omits owners and filters on AX_Wohnbauflaeche. The filtered copy ends up equal
		// to the whole list.
		oListe.vAusgeben(sOhne, false, null, new CStringMap(new String[] { "AX_Wohnbauflaeche" }), true);
		List<String> a = aZeilen(pDir.resolve("ohne.csv"));
		assertEquals(4, a.size());
		// In place of the owner column, the last two fields are the AFL 800 and a computed area
		// with three decimals, 800.585.
		assertTrue(a.get(3).endsWith("|447080.000_5540010.000|800|800.585"));
		assertEquals(a, aZeilen(pDir.resolve("ohne.csv_gefiltert_tn.csv")));
	}

	@Test
	public void testFlaechenZone33() throws Exception
	{
		// Ostwerte mit Zonenkennung 33: der Massstab der amtlichen Flaeche rechnet ohne die Kennung
		Path pDir = oTemp.getRoot().toPath();
		Path pNas = Files.writeString(pDir.resolve("zone33.xml"), Files.readString(Path.of("src/test/resources/fstliste/fstliste.xml"))
			.replaceAll("([> ])(4\\d{5}\\.)", "$133$2"));
		String sCsv = pDir.resolve("z.csv").toString();
		assertTrue(CAltaTor.bAusfuehren(Arrays.asList("fstliste", pNas.toString(), sCsv, "-flaechen"), sIni));
		// The computed area 800.585 is the same as in the run without the zone prefix, while the
		// position keeps the prefix.
		assertTrue(aZeilen(Path.of(sCsv)).get(3).endsWith("|33447080.000_5540010.000|800|800.585"));
	}

	@Test
	public void testNutzungsabschnitteFilter() throws Exception
	{
		// wie "fstliste <NAS> d.csv -flaechen -nutzung ...": Abschnitte aus der Verschneidung mit der tatsaechlichen Nutzung
		Path pDir = oTemp.getRoot().toPath();
		String sNas = Files.copy(Path.of("src/test/resources/fstliste/nutzung.xml"), pDir.resolve("nutzung.xml")).toString();
		String sCsv = pDir.resolve("d.csv").toString();
		assertTrue(CAltaTor.bAusfuehren(Arrays.asList("fstliste", sNas, sCsv, "-flaechen", "-nutzung", "AX_Landwirtschaft"), sIni));
		// Expected line for 22/1: after AFL and computed area come pairs of use type and area,
		// here two sections of 900.000 each.
		String s221 = "-|075120004000220001__|07|5120|-|004|22/1|-|-|-|-||447060.000_5540015.000|1800|1801.317|AX_Wohnbauflaeche|900.000|AX_Landwirtschaft|900.000";
		List<String> a = aZeilen(pDir.resolve("d.csv"));
		assertEquals(5, a.size());
		assertTrue(a.get(0).endsWith("|900|900.658|AX_Wohnbauflaeche|900.000"));
		assertEquals(s221, a.get(1));
		assertTrue(a.get(4).endsWith("|AX_Wald|900.000"));
		// Only 22/1 has an AX_Landwirtschaft section, so it alone lands in the filtered file.
		assertEquals(Arrays.asList(s221), aZeilen(pDir.resolve("d.csv_gefiltert_tn.csv")));

		// keine Friedhofsflaeche in der Datei: die gefilterte Datei bleibt leer
		assertTrue(CAltaTor.bAusfuehren(Arrays.asList("fstliste", sNas, sCsv, "-flaechen", "-nutzung", "AX_Friedhof"), sIni));
		// The second run overwrites the filtered file with an empty one rather than leaving the
		// earlier match in place.
		assertEquals(0, aZeilen(pDir.resolve("d.csv_gefiltert_tn.csv")).size());
	}
}
