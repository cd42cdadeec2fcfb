/*
 * Runs the Bestandsnachweis on the example NAS file and compares the whole text output. The helper
 * can first replace a piece of the XML, so one example file serves both the full case and the case
 * of a referenced sheet missing from the data.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pBasis.CString;

/** Bestandsnachweis: Buchungsblaetter, Buchungsstellen, Flurstuecke mit Lagen, Eigentuemer mit Anschriften */
public class CBestandsnachweisTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	// Bestandsnachweis des Beispiels, mit dem Ersetzen von sAlt durch sNeu
	private String sNachweis(String sAlt, String sNeu) throws Exception
	{
		// The changed copy goes into the temporary folder, so the example under src/test/resources
		// stays untouched.
		Path p = Files.writeString(oTemp.getRoot().toPath().resolve("bestand.xml"),
			Files.readString(Path.of("src/test/resources/bestand/bestand.xml")).replace(sAlt, sNeu));
		// The ini directory is resolved against the working directory, so the test must run from
		// the project root.
		CString oIni = new CString(new File("ini").getAbsolutePath() + File.separator);
		CString oAusgabe = new CString(p + ".txt");
		new CBestandsnachweis(new CString(p.toString()), oIni, oIni.oAnhaengen("oa" + File.separator), CAltaTor.oIniDateien(oIni),
			oIni.oAnhaengen("xsl_kopf.ini")).vAusgeben(oAusgabe);
		return Files.readString(Path.of(oAusgabe.oString()));
	}

	@Test
	public void testBestandsnachweis() throws Exception
	{
		// Umlaute gehen Byte fuer Byte (UTF-8 der NAS) durch
		String s = "\n###########################################################\n\n"
			+ "Buchungsblatt 0723450000123, Blattart 1000\n\n"
			+ "  Buchungsstelle 0001, Grundstueck\n"
			+ "    Flurstueck 12, Gemarkung Beispielheim (2345), Flur 1\n"
			+ "    600 qm, Hauptstraße 5,Hauptstraße 7a\n\n"
			+ "  Buchungsstelle 0002, Miteigentum, Anteil 125/1000\n"
			+ "    an 0723450000456-0001\n\n"
			+ "  Namensnummer 0001.00.00.00.00\n"
			+ "    Art der Rechtsgemeinschaft 1000\n\n"
			+ "  Namensnummer 0001.01.00.00.00, Anteil 1/2\n"
			+ "    Eigentuemerart 1000\n"
			+ "    Müller, Anna Hauptstraße 5, 55116 Mainz\n\n"
			+ "  Namensnummer 0001.02.00.00.00, Anteil 1/2\n"
			+ "    Eigentuemerart 1000\n"
			+ "    Schmitt, Bernd Am Markt 1, 55270 Beispielheim\n\n"
			+ "###########################################################\n\n"
			+ "Buchungsblatt 0723450000456, Blattart 5000 (fiktiv)\n\n"
			+ "  Buchungsstelle 0001, Aufgeteiltes Grundstueck - Miteigentum (fiktiv)\n"
			+ "    Flurstueck 13/1, Gemarkung Beispielheim (2345), Flur 1\n"
			+ "    1250 qm, Im Feld\n";
		// Replacing "" with "" leaves the XML unchanged and gives the plain example.
		assertEquals(s, sNachweis("", ""));
	}

	@Test
	public void testBlattNichtGeladen() throws Exception
	{
		// die Buchungsstelle, an der das Recht besteht, gehoert zu einem Blatt ausserhalb der Daten
		String s = sNachweis("DERPBLAT00000002\"/>", "DERPBLAT00000009\"/>");
		// The right still appears, but the "an" line stays empty because the target sheet is not
		// loaded.
		assertTrue(s.contains("Anteil 125/1000\n    an \n"));
		// The other sheet is still listed in full and ends the output.
		assertTrue(s.endsWith("Buchungsblatt 0723450000456, Blattart 5000 (fiktiv)\n"));
	}
}
