/*
 * Loads the profiles and check functions from ini/ini.pak and expects a single profile,
 * "standard", with both flags set. It then scans every Java source under src/main/java/altaTor for
 * quoted check codes. Each code found must be defined, switched on in that profile, and carry its
 * own four-digit PrtCode that maps back to it.
 */
package altaTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

import pBasis.CArray;
import pBasis.CString;

// J2: Profile und Pruefmerkmale aus ini/ini.pak
public class CProfileTest
{
	@Test
	public void testProfileUndMerkmale() throws Exception
	{
		CAnalyseProfile oProfile=new CAnalyseProfile();
		CAnalyseFunktionen oFunktionen=new CAnalyseFunktionen();
		CArray<CString> oLog=new CArray<CString>();
		CAnalyseData.vProfileFunktionenSetzen(new CString("ini"+File.separator),new CString("ini"+File.separator+"ini.pak"),oProfile,oFunktionen,oLog);

		assertEquals(1,oProfile.iAnzahl());
		assertEquals("standard",oProfile.oNamen().oElement(0).oString());
		assertTrue(oProfile.oElement(0).bMitTrafo());
		assertTrue(oProfile.oElement(0).bLandRP());

		// jeder Pruefcode im Quelltext ist definiert, im Profil an und hat einen eindeutigen 4-stelligen PrtCode
		TreeSet<String> oCodes=new TreeSet<String>();
		// The quotes are part of the pattern, so only string literals such as a three-letter,
		// three-digit code are collected.
		Pattern oMuster=Pattern.compile("\"([A-Z]{3}-\\d{3})\"");
		try (Stream<Path> oDateien=Files.walk(Paths.get("src","main","java","altaTor")))
		{
			// The cast turns the stream into an Iterable for the for-each loop, and
			// try-with-resources closes the directory walk.
			for (Path p : (Iterable<Path>)oDateien.filter(f -> f.toString().endsWith(".java"))::iterator)
			{
				Matcher m=oMuster.matcher(new String(Files.readAllBytes(p),StandardCharsets.ISO_8859_1));
				while (m.find())
				{
					// The TreeSet merges codes used in several places and keeps them sorted.
					oCodes.add(m.group(1));
				}
			}
		}
		// Guards against a wrong source path, where the set would stay empty and the loop below
		// would pass without checking anything.
		assertTrue(oCodes.size()>400);
		TreeSet<String> oPrtCodes=new TreeSet<String>();
		for (String sCode : oCodes)
		{
			CAnalyseFunktion oFunktion=oFunktionen.oFunktion(new CString(sCode));
			assertNotNull(sCode,oFunktion);
			// Index 0 is the switch of the first profile, the only one as checked above.
			assertTrue(sCode,oFunktion.oProfilSchalter[0].bIstTrue());
			assertTrue(sCode,oFunktion.oPrtCode.oString().matches("\\d{4}"));
			// add returns false for a PrtCode already seen, so a duplicate fails with the code's
			// name.
			assertTrue(sCode,oPrtCodes.add(oFunktion.oPrtCode.oString()));
			// Checks the reverse lookup from PrtCode back to the check code.
			assertEquals(sCode,new CString(sCode),oFunktionen.oCode(oFunktion.oPrtCode));
		}
	}
}
