/*
 * Runs the aenderung command on a fixed Auftrag against two Bestand files and checks the text
 * report it writes. sAnalyse gives each run its own temp folder and calls CAltaTor.bAusfuehren
 * with the same arguments the command line would pass, then returns the report. The test compares
 * two runs: in the first the Bestand matches the Auftrag, and in the second two objects are newer
 * in the Bestand.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pBasis.CString;

/** Aenderungsanalyse wie das Kommando aenderung: Auftrag gegen Bestand, einmal ohne, einmal mit Konflikten (Replace, Delete) */
public class CNasAenderungsAnalyseTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	/**
	 * Copies auftrag.xml and the given Bestand under fixed names into a new folder, so the report
	 * is always named auftrag.xml_vaa.txt and each call starts in an empty folder.
	 */
	private String sAnalyse(String sBestand, String sModus) throws Exception
	{
		Path d = oTemp.newFolder().toPath(), p = d.resolve("auftrag.xml"), b = d.resolve("bestand.xml");
		Files.copy(Path.of("src/test/resources/nas/auftrag.xml"), p);
		Files.copy(Path.of(sBestand), b);
		// The trailing separator lets file names such as alias.txt be appended straight to this
		// path.
		CString oIni = new CString(new File("ini").getAbsolutePath() + File.separator);
		assertTrue(CAltaTor.bAusfuehren(Arrays.asList("aenderung", p.toString(), b.toString(), sModus), oIni));
		// nur die Meldung bleibt liegen
		assertEquals(Arrays.asList("auftrag.xml", "auftrag.xml_vaa.txt", "bestand.xml"),
			Arrays.asList(d.toFile().list()).stream().sorted().toList());
		// ISO-8859-1 maps each byte to one char, so the report decodes without error whatever
		// bytes it holds.
		return new String(Files.readAllBytes(d.resolve("auftrag.xml_vaa.txt")), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void testAenderungsanalyse() throws Exception
	{
		// Bestand im erwarteten Stand: Aenderungen des Auftrags, aber kein Konflikt
		String s = sAnalyse("src/test/resources/nas/bestand.xml", "0");
		// Mode 0 also lists objects without a conflict. Each is followed by its differing
		// attributes, with B for the Bestand value and R for the Auftrag value, e.g. AFL 800
		// against 801.
		assertTrue(s, s.contains("Objekt DERPFLST00000003 (AX_Flurstueck): kein Konflikt\n"
			+ "    DERPFLST00000003|AX_Flurstueck|AFL|B|800\n"
			+ "    DERPFLST00000003|AX_Flurstueck|AFL|R|801\n"));
		assertTrue(s, s.contains("Objekt DERPGEBA00000002 (AX_Gebaeude): kein Konflikt\n"));
		assertTrue(s, s.endsWith("\nEs wurden keine Aktualitaetskonflikte festgestellt!\n"));

		// Flurstueck 3 im Bestand nach dem Auftrag fortgefuehrt, Gebaeude 2 neuer als der Stand seines Delete:
		// nur die Konflikte werden gemeldet
		s = sAnalyse("src/test/resources/aenderung/bestand_konflikt.xml", "1");
		// The comparison stops at the first Gebaeude attribute line. The whole Flurstueck block,
		// the leading blank line and the Gebaeude header are therefore checked exactly, while the
		// Gebaeude detail lines are left open.
		assertEquals("\nObjekt DERPFLST00000003 (AX_Flurstueck): Aktualitaetskonflikt, "
			+ "Bestand (LZI 2024-06-10T09:00:00Z) neuer als Auftrag (LZI 2024-05-02T08:00:00Z)\n"
			+ "    DERPFLST00000003|AX_Flurstueck|AFL|B|800\n"
			+ "    DERPFLST00000003|AX_Flurstueck|AFL|R|801\n"
			+ "    DERPFLST00000003|AX_Flurstueck|LZI|B|2024-06-10T09:00:00Z\n"
			+ "    DERPFLST00000003|AX_Flurstueck|LZI|R|2024-05-02T08:00:00Z\n\n"
			+ "Objekt DERPGEBA00000002 (AX_Gebaeude): Aktualitaetskonflikt, "
			+ "Bestand (LZI 2023-11-20T14:15:00Z) neuer als Auftrag (LZI 2020-01-15T10:00:00Z)\n", s.substring(0, s.indexOf("    DERPGEBA")));
	}
}
