/*
 * Runs the punkte command through CAltaTor.main with its four sub-commands on one sample of
 * boundary points and their point locations. It checks the text files written next to the copied
 * NAS. sStart captures what main prints; for liste that is the output path, which nachweis then
 * takes as input. Expected GK3 coordinates are computed with proj4j from UTM32 using the same
 * datum parameters, and vKoord compares them with a tolerance of 0.0015.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/** Kommando punkte: Punktortstatistik, Punktliste, Punktnachweis, Koordinatenliste (Grenzpunkte in UTM32 und GK3) */
public class CNasPunkteTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	// Beispiel in den Temp-Ordner kopieren
	private String sNas() throws Exception
	{
		// The copy is always named punkte.xml, so every output is punkte.xml followed by a suffix.
		Path p = oTemp.getRoot().toPath().resolve("punkte.xml");
		Files.copy(Path.of("src/test/resources/punkte/punkte.xml"), p);
		return p.toString();
	}

	// Start aufrufen, Bildschirmausgabe zurueck
	private static String sStart(String... as)
	{
		PrintStream o = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so an exception in main does
		// not leave later tests writing into it. trim drops the trailing line break, so the
		// printed path compares equal to a file name.
		System.setOut(new PrintStream(b));
		try
		{
			CAltaTor.main(as);
		}
		finally
		{
			System.setOut(o);
		}
		return b.toString().trim();
	}

	private static List<String> aZeilen(String s) throws Exception
	{
		return Files.readAllLines(Path.of(s), StandardCharsets.ISO_8859_1);
	}

	private static String sZeile(List<String> a, String sBeginn)
	{
		for (String s : a)
			if (s.startsWith(sBeginn))
				return s;
		fail(sBeginn + " fehlt");
		// Not reached, since fail throws; the return only satisfies the compiler.
		return null;
	}

	// proj4j direkt mit den Definitionen von EPSG:25832 (ETRS89/UTM32) und EPSG:31467 (DHDN/GK3)
	private static ProjCoordinate oGK(double e, double n)
	{
		// Transforms one UTM32 east/north pair to GK3 on the Bessel ellipsoid with a
		// seven-parameter towgs84 shift. x of the result is compared with R and y with H.
		CRSFactory f = new CRSFactory();
		return new CoordinateTransformFactory().createTransform(
			f.createFromParameters("25832", "+proj=utm +zone=32 +ellps=GRS80 +towgs84=0,0,0,0,0,0,0 +units=m +no_defs"),
			f.createFromParameters("31467", "+proj=tmerc +lat_0=0 +lon_0=9 +k=1 +x_0=3500000 +y_0=0 +ellps=bessel "
				+ "+towgs84=598.1,73.7,418.2,0.202,0.045,-2.455,6.7 +units=m +no_defs"))
			.transform(new ProjCoordinate(e, n), new ProjCoordinate());
	}

	// "...|CRS|R|H|..." ab Spalte i: CRS, R, H pruefen
	private static void vKoord(String s, int i, double dR, double dH)
	{
		// Column i must hold the CRS name, and R and H follow it. Each may differ from the
		// expected value by at most 0.0015.
		String[] as = s.split("\\|");
		assertEquals(s, "DE_DHDN_3GK3", as[i]);
		assertEquals(s, dR, Double.parseDouble(as[i + 1]), 0.0015);
		assertEquals(s, dH, Double.parseDouble(as[i + 2]), 0.0015);
	}

	@Test
	public void testPunktorte() throws Exception
	{
		String sNas = sNas();
		sStart("punkte", "punktorte", sNas);
		List<String> a = aZeilen(sNas + "_statistik-punktorte.txt");
		assertEquals("# Punktort-OA|Punkt-OA|CRS|GST|VWL|DEP|KDS", a.get(0));
		// Lines are keyed by Punktort type, point type, CRS and the GST, VWL, DEP and KDS values,
		// and each ends with its count.
		assertTrue(sZeile(a, "gesamt ").endsWith(" 6"));
		assertTrue(sZeile(a, "AX_PunktortTA|AX_Grenzpunkt|DE_DHDN_3GK3|3000|1300|0200|false ").endsWith(" 2"));
		assertTrue(sZeile(a, "AX_PunktortTA|AX_Grenzpunkt|DE_DHDN_3GK3|3100|1400|0200|true ").endsWith(" 1"));
		assertTrue(sZeile(a, "AX_PunktortAU|AX_Grenzpunkt|ETRS89_UTM32|2200|1200|0100|true ").endsWith(" 1"));
		assertTrue(sZeile(a, "AX_PunktortAU|-|ETRS89_UTM32|2100|1100|0100|true ").endsWith(" 1"));
		assertEquals(9, a.size());
		// nur NAS und Statistik bleiben
		assertEquals(2, oTemp.getRoot().list().length);
	}

	@Test
	public void testListe() throws Exception
	{
		String sNas = sNas();
		assertEquals(sNas + "_punktliste.txt", sStart("punkte", "liste", sNas));
		List<String> a = aZeilen(sNas + "_punktliste.txt");
		assertEquals(9, a.size());
		assertTrue(a.contains("F|AX_Grenzpunkt|DERPGRPU00000002|PKN|345547413000002"));
		assertTrue(a.contains("F|AX_PunktortAU|DERPPOAU00000002|istTeilVon|DERPGRPU00000002|CRS|ETRS89_UTM32|E|447030.000|N|5540000.000"
			+ "|GST|2200|VWL|1200|DEP|0100|KDS|true"));
		assertTrue(a.contains("F|AX_PunktortTA|DERPPOTA00000003|istTeilVon|DERPGRPU00000003|CRS|DE_DHDN_3GK3|E|3447083.270|N|5541796.500"
			+ "|GST|3100|VWL|1400|DEP|0200|KDS|true"));
	}

	@Test
	public void testNachweis() throws Exception
	{
		String sNas = sNas();
		// The inner call runs liste first and returns the printed list path, which becomes the
		// last argument of nachweis.
		sStart("punkte", "nachweis", sNas, sStart("punkte", "liste", sNas));
		List<String> a = aZeilen(sNas + "_punktnachweis.txt");
		// Punkt, darunter seine Punktorte; UTM32 nach GK3 transformiert (PROJ cs2cs: 3447053.2539 5541776.5088)
		int i = a.indexOf("AX_Grenzpunkt|DERPGRPU00000001|345547413000001");
		assertTrue(a.get(i + 1).startsWith("AX_PunktortAU|DERPPOAU00000001|DE_DHDN_3GK3|3447053.254|5541776.509|2100|1100|0100|true"));
		ProjCoordinate g = oGK(447000.0, 5540000.0);
		// In a nachweis line the CRS is at index 2, so R and H are at indexes 3 and 4.
		vKoord(a.get(i + 1), 2, g.x, g.y);
		assertEquals("AX_PunktortTA|DERPPOTA00000001|DE_DHDN_3GK3|3447053.260|5541776.490|3000|1300|0200|false", a.get(i + 2));
		assertTrue(a.contains("AX_PunktortTA|DERPPOTA00000003|DE_DHDN_3GK3|3447083.270|5541796.500|3100|1400|0200|true"));
		// Punktort ohne Punkt am Ende
		String s = a.get(a.size() - 1);
		// A Punktort without a point is listed last and is still transformed from UTM32.
		assertTrue(s.startsWith("AX_PunktortAU|DERPPOAU00000009|"));
		g = oGK(447000.0, 5540020.0);
		vKoord(s, 2, g.x, g.y);
	}

	@Test
	public void testKoord() throws Exception
	{
		String sNas = sNas();
		// eigene Einstellungen: ein Passpunkt mit Restklaffe (+0.05, -0.03) gegen die reine Projektion
		File oIni = oTemp.newFolder("ini");
		Files.copy(Path.of("ini/xsl9.xsl"), oIni.toPath().resolve("xsl9.xsl"));
		// trafo.ini holds the datum shift and one control point whose GK3 values carry the
		// residual named above. xsl9.xsl is copied into this ini folder as well.
		Files.write(oIni.toPath().resolve("trafo.ini"), List.of("# Passpunkt", "towgs84 598.1,73.7,418.2,0.202,0.045,-2.455,6.7",
			"447015.000 5540010.000 3447068.3098 5541786.4829"), StandardCharsets.ISO_8859_1);
		sStart("punkte", "koord", sNas, "-ini", oIni.getPath());
		List<String> a = aZeilen(sNas + "_koordliste.txt");
		assertEquals(3, a.size());
		// massgeblich ist der UTM32-Punktort, transformiert
		ProjCoordinate g = oGK(447030.0, 5540000.0);
		String s = sZeile(a, "AX_Grenzpunkt|DERPGRPU00000002|345547413000002|");
		// Point 2 from its UTM32 location is expected to get the same +0.05/-0.03 offset as the
		// control point.
		vKoord(s, 3, g.x + 0.05, g.y - 0.03);
		assertTrue(s.endsWith("|2200|true"));
		// nur GK-Punktort: Werte aus der Eingabe
		assertTrue(a.contains("AX_Grenzpunkt|DERPGRPU00000003|345547413000003|DE_DHDN_3GK3|3447083.270|5541796.500|3100|true"));
	}
}
