/*
 * Runs the land value list on the example file and checks the header line and both data lines. The
 * input is first copied into a temporary folder, so the list is written next to the copy and not
 * into the resources.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pBasis.CString;

/** Bodenrichtwertliste: je Zone die 41 Attribute und Verfahrensart/-zusatz des Verfahrens, in dem sie liegt */
public class CBodenrichtwertlisteTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	@Test
	public void testBodenrichtwertliste() throws Exception
	{
		Path p = oTemp.getRoot().toPath().resolve("brw.xml");
		Files.copy(Path.of("src/test/resources/brw/brw.xml"), p);
		CString oIni = new CString(new File("ini").getAbsolutePath() + File.separator);
		Path pListe = oTemp.getRoot().toPath().resolve("brw.txt");
		new CBodenrichtwertliste(new CString(p.toString()), new CString(pListe.toString()), oIni, oIni.oAnhaengen("oa" + File.separator),
			CAltaTor.oIniDateien(oIni), oIni.oAnhaengen("xsl_kopf.ini"));

		List<String> a = Files.readAllLines(pListe, StandardCharsets.ISO_8859_1);
		// One header line plus one line for each of the two zones in the example.
		assertEquals(3, a.size());
		assertEquals("#OA|OID|LZI|SPT|FLA|BNUM|BART|BRW|BEDW|STAG|GASL|GABE|LAN|RBZ|KRS|GEM|GENA|ORT|GENU|GEMA|PLZ|BASBE|BASMA"
			+ "|ENTW|BEIT|NUTA|ENUTA|BAUW|GEZ|GFZ|GRZ|BMZ|FLAE|GTIE|GBREI|ERVE|BOD|ACZA|GRZA|AUFW|WEER|BEM|LANG|VERA|VERZ", a.get(0));
		// Flaeche auf das Ellipsoid reduziert (UTM)
		String sOrt = "2024-01-01|0733|Gutachterausschuss Donnersberg|07|1|33|006|Beispielheim|Oberdorf|2345|Beispielheim|55270|Liegenschaftskarte|1000|";
		// contains is used because the order of the two zone lines is not fixed by the test.
		assertTrue(a.contains("BR_Bodenrichtwert|DERPBRW000000001|2024-02-01T10:00:00Z|447025.000_5540025.000|2501.829|1001|1|250|1|" + sOrt
			+ "B|1|W|EFH|o|II|0.8|0.4|2.4|600|35|20|1||||||Ortskern|Sanierungsgebiet Ortskern|San|SU"));
		assertTrue(a.contains("BR_Bodenrichtwert|DERPBRW000000002|2024-02-01T10:00:00Z|447150.000_5540020.000|4002.927|2001|2|2.5||" + sOrt
			+ "LF||A|||||||||||L|55|45|o|1|||-|-"));
	}
}
