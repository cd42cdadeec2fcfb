/*
 * Converts NAS text into the object file via CNasUmformen.vNasInBinUmformen and reads it back to
 * check the aliased attribute values. mBin writes the text to nas.xml in the temp root and builds
 * the analysis data with the standard profile. It then collects the objects from nas.xml_obj.bin
 * by OID. The tests vary the object-type filter and merge two Insert blocks of a
 * Fortfuehrungsauftrag, and the conversion log nas.xml_prt.txt is checked as well.
 */
package altaTor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pObjekte.CAnalyseObjekt;

/** NAS -> Objektdatei mit den Aliassen aus ini/alias.txt, wie das Kommando bin */
public class CNasUmformenBinTest
{
	@Rule
	public TemporaryFolder oTemp = new TemporaryFolder();

	// NAS-Text -> Objektdatei mit der Filtertabelle map, die Objekte nach OID
	private HashMap<String, CAnalyseObjekt> mBin(String sInhalt, CStringMap map) throws Exception
	{
		Path p = oTemp.getRoot().toPath().resolve("nas.xml");
		// Writing the string as ISO-8859-1 lets tests pass edited NAS text directly; each call
		// overwrites nas.xml.
		Files.writeString(p, sInhalt, StandardCharsets.ISO_8859_1);
		CString sNas = new CString(p.toString());
		CString sIni = new CString(new File("ini").getAbsolutePath() + File.separator);
		CNasUmformen.vNasInBinUmformen(sNas, map, new CAnalyseData(new CAnalyseParameter(sNas, new CString("standard"),
			CAnalyseParameter.ETyp.eAlles, sIni.oAnhaengen("alias.txt"), sIni, CAltaTor.oIniDateien(sIni)), false));
		HashMap<String, CAnalyseObjekt> m = new HashMap<String, CAnalyseObjekt>();
		CObjektDatei<CAnalyseObjekt> oDatei = new CObjektDatei<CAnalyseObjekt>(sNas.oAnhaengen("_obj.bin"), CObjektDatei.iRead);
		// Objects are read until oLesen returns null and keyed by OID, so a repeated OID would
		// keep only the last object.
		for (CAnalyseObjekt o; (o = oDatei.oLesen()) != null;)
			m.put(o.oOID().oString(), o);
		oDatei.vSchliessen();
		return m;
	}

	@Test
	public void testBestandInBin() throws Exception
	{
		// ein Objekt je NAS-Objekt
		HashMap<String, CAnalyseObjekt> m = mBin(Files.readString(Path.of("src/test/resources/nas/bestand.xml"),
			StandardCharsets.ISO_8859_1), null);
		assertEquals(22, m.size());

		CAnalyseObjekt o = m.get("DERPFLST00000002");
		assertTrue(o.bIsOA("AX_Flurstueck"));
		String[][] aWerte = { { "LZI", "2020-01-15T10:00:00Z" }, { "FSK", "072345001000130001__" }, { "AFL", "600" },
			{ "GMK_GMK", "2345" }, { "ZAE", "13" }, { "NEN", "1" }, { "GMZ_GEM", "006" }, { "istGebucht", "DERPBSTE00000002" },
			{ "CRS", "ETRS89_UTM32" }, { "SPT", "447045.000_5540010.000" } };
		for (String[] a : aWerte)
			assertEquals(a[0], a[1], o.oValue(a[0]).oString());
		// FLA is computed from the geometry, so only the integer part 600 is fixed and any three
		// decimals are accepted.
		assertTrue(o.oValue("FLA").oString().matches("600\\.\\d{3}"));
		assertEquals("1000", m.get("DERPGEBA00000002").oValue("DEP").oString());
		assertEquals("DERPPERS00000003", m.get("DERPNANU00000003").oValue("benennt").oString());
		// An attribute the object lacks yields null rather than an empty value.
		assertNull(m.get("DERPNANU00000003").oValue("ZAE"));
		assertEquals("Ortsgemeinde Beispielheim", m.get("DERPPERS00000003").oValue("NOF").oString());

		// Protokoll: je Objekt die umgeformte Zeile, dazu die Elemente ohne Alias
		List<String> a = Files.readAllLines(oTemp.getRoot().toPath().resolve("nas.xml_prt.txt"), StandardCharsets.ISO_8859_1);
		// Each object has one protocol line containing LZI, so 22 such lines match the 22 objects.
		// Lines with a bare element name such as flurnummer record elements without an alias.
		assertEquals(22, a.stream().filter(s -> s.contains("|LZI|")).count());
		assertTrue(a.contains("AX_Buchungsstelle|DERPBSTE00000002|LZI|2020-01-15T10:00:00Z|MOK|DLKM|ANL|000000|BAR|1100|LNR|0002|istBestandteilVon|DERPBLAT00000001"));
		assertTrue(a.contains("AX_Flurstueck|DERPFLST00000001|flurnummer"));
	}

	@Test
	public void testFilterInBin() throws Exception
	{
		// nur die Objektart der Filtertabelle
		HashMap<String, CAnalyseObjekt> m = mBin(Files.readString(Path.of("src/test/resources/nas/bestand.xml"),
			StandardCharsets.ISO_8859_1), new CStringMap("AX_Flurstueck"));
		// Only the three Flurstuecke pass the filter.
		assertEquals(3, m.size());
		assertEquals("600", m.get("DERPFLST00000001").oValue("AFL").oString());
	}

	@Test
	public void testInsertBlockInBin() throws Exception
	{
		// Gebaeude und Fortfuehrungsfall (nicht im Katalog) in einem Insert-Block
		HashMap<String, CAnalyseObjekt> m = mBin(Files.readString(Path.of("src/test/resources/nas/auftrag.xml"))
			.replaceFirst("</wfs:Insert>\\s*<wfs:Insert>", ""), null);
		assertEquals(3, m.size());
		assertEquals("2463", m.get("DE_0000000000001").oValue("GFK").oString());
		assertTrue(m.get("DE_0000000000001").oValue("FLA").oString().matches("100\\.\\d{3}"));
	}
}
