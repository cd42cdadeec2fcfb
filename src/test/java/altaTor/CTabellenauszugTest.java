/*
 * Converts bestand.xml into one TAB file and has CTabellenauszug turn it into a pipe-separated
 * table "_db.txt" plus a "_create_db.sql" script beside it. The tests check the header columns and
 * equal row widths, values looked up by column name, empty cells for absent attributes, and the
 * shape of the SQL. A second test feeds a comments-only file.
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

/** TAB-Datei der Umformung des Bestandsauszugs -> Tabelle und SQL fuer die Datenbank */
public class CTabellenauszugTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	@Test
	public void testBestandTabelle() throws Exception
	{
		Path p = oTemp.getRoot().toPath().resolve("bestand.xml");
		Files.copy(Path.of("src/test/resources/nas/bestand.xml"), p);
		CString sIni = new CString(new File("ini").getAbsolutePath() + File.separator);
		CString sTab = new CString(p.toString() + ".tab");
		CNasUmformen.vNasInTabZerlegenRechnenUmformen(new CString(p.toString()), sIni, sIni.oAnhaengen("oa" + File.separator), null,
			sTab, sIni.oAnhaengen("xsl_kopf.ini"), true);
		new CTabellenauszug(sTab).vAufbereitenFuerDatenbank();

		// Kopf und eine Zeile je Objekt, gleich viele Spalten
		List<String> a = Files.readAllLines(Path.of(sTab.oString() + "_db.txt"), StandardCharsets.ISO_8859_1);
		// 23 is the header plus 22 rows, the same number of objects the conversion test counts.
		assertEquals(23, a.size());
		// The limit -1 keeps trailing empty fields, so empty last columns still count.
		List<String> aKopf = Arrays.asList(a.get(0).split("\\|", -1));
		assertEquals(Arrays.asList("OA", "OID", "LZI"), aKopf.subList(0, 3));
		String sFlst = null, sPerson = null;
		for (String s : a)
		{
			// The header line is included, so every line, header and rows alike, must have exactly
			// as many fields as the header.
			assertEquals(s, aKopf.size(), s.split("\\|", -1).length);
			if (s.startsWith("AX_Flurstueck|DERPFLST00000002|"))
				sFlst = s;
			if (s.startsWith("AX_Person|DERPPERS00000003|"))
				sPerson = s;
		}
		String[] aF = sFlst.split("\\|", -1), aP = sPerson.split("\\|", -1);
		// Columns are found through the header, so their order is not fixed by the test.
		assertEquals("072345001000130001__", aF[aKopf.indexOf("FSK")]);
		assertEquals("1", aF[aKopf.indexOf("NEN")]);
		assertEquals("2020-01-15T10:00:00Z", aP[aKopf.indexOf("LZI")]);
		assertEquals("DERPANSC00000002", aP[aKopf.indexOf("hat")]);
		// fehlende Attribute bleiben leer
		assertEquals("", aP[aKopf.indexOf("FSK")]);
		assertEquals("", aP[aKopf.indexOf("VOR")]);

		// SQL: Tabelle mit einer Textspalte je Attribut und COPY der Tabelle
		List<String> aSql = Files.readAllLines(Path.of(sTab.oString() + "_create_db.sql"), StandardCharsets.ISO_8859_1);
		assertEquals("CREATE TABLE tabelle (", aSql.get(1));
		assertEquals(aKopf.size() + 3, aSql.size());
		assertTrue(aSql.contains("FSK text,"));
		// The last column line closes the statement with " );".
		assertEquals(aKopf.get(aKopf.size() - 1) + " text );", aSql.get(aSql.size() - 2));
		// The COPY line names the table file by the full TAB path plus "_db.txt".
		assertEquals("COPY tabelle FROM '" + sTab + "_db.txt' USING DELIMITERS '|' WITH CSV HEADER;", aSql.get(aSql.size() - 1));
	}

	@Test
	public void testOhneDatenzeilen() throws Exception
	{
		// nur Kommentare: keine Spaltennamen, die Tabelle hat nur OA und OID
		Path p = Files.writeString(oTemp.getRoot().toPath().resolve("leer.tab"), "# Kommentar\n");
		new CTabellenauszug(new CString(p.toString())).vAufbereitenFuerDatenbank();
		List<String> aSql = Files.readAllLines(Path.of(p + "_create_db.sql"), StandardCharsets.ISO_8859_1);
		// With no data lines only OA and OID become columns, and 2 columns plus 3 lines gives the
		// size 5 checked next.
		assertEquals(Arrays.asList("OA text,", "OID text );"), aSql.subList(2, 4));
		assertEquals(5, aSql.size());
	}
}
