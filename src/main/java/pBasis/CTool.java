/*
 * Static helpers with no shared state beyond constants: file deletion, existence, renaming, size
 * and line-wise concatenation, tolerance comparison, tile keys, a timestamp, and small readers for
 * NAS geometry lines, srsName attributes and XML elements. Most of them answer null, false or an
 * empty string instead of throwing.
 */
package pBasis;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

// statische Hilfsfunktionen
public class CTool
{
	/**
	 * Default tolerance for bGeomGleich.
	 */
	public static final double dEps = 1E-6;
	private static final Pattern oSrsName = Pattern.compile("srsName=\"([^\"]*)\"");

	public static boolean bDateiLoeschen(CString sName)
	{
		try
		{
			// File.delete also returns false when the file does not exist.
			return sName != null && new File(sName.oString()).delete();
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@SuppressWarnings("rawtypes")
	public static void vDateienLoeschen(CArray aNamen)
	{
		if (aNamen != null)
			for (int i = 0; i < aNamen.iAnzahl(); i++)
				bDateiLoeschen((CString) aNamen.oElement(i));
	}

	// Datei oder Verzeichnis vorhanden
	public static boolean bDateiVorhanden(CString sName)
	{
		return sName != null && sName.bValide() && new File(sName.oString()).exists();
	}

	// ein vorhandenes Ziel wird ersetzt
	public static boolean bDateiUmbenennen(CString sAlt, CString sNeu)
	{
		try
		{
			Files.move(new File(sAlt.oString()).toPath(), new File(sNeu.oString()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public static long lDateiGroesse(CString sName)
	{
		// File.length gives 0 for a missing file, as it does for null.
		return sName == null ? 0 : new File(sName.oString()).length();
	}

	// Quellen zeilenweise (jede Zeile mit Zeilenende) nach sZiel; fehlende Quellen werden uebersprungen
	@SuppressWarnings("rawtypes")
	public static void vDateienVerketten(CArray aQuellen, CString sZiel)
	{
		// The target is created before any source is read; a null source entry is skipped.
		CTextDatei oZiel = new CTextDatei(sZiel, CTextDatei.iWrite);
		for (int i = 0; aQuellen != null && i < aQuellen.iAnzahl(); i++)
		{
			CString sQuelle = (CString) aQuellen.oElement(i);
			if (sQuelle == null)
				continue;
			CTextDatei oQuelle = new CTextDatei(sQuelle, CTextDatei.iRead);
			CString sZeile;
			while ((sZeile = oQuelle.oLesenZeile()) != null)
				oZiel.vSchreibenZeile(sZeile);
			oQuelle.vSchliessen();
		}
		oZiel.vSchliessen();
	}

	public static void vDateienVerketten(CString sA, CString sB, CString sZiel)
	{
		CArray<CString> a = new CArray<>(sA);
		a.vAnhaengen(sB);
		vDateienVerketten(a, sZiel);
	}

	public static boolean bGeomGleich(double a, double b)
	{
		return bGeomGleich(a, b, dEps);
	}

	public static boolean bGeomGleich(double a, double b, double dEpsilon)
	{
		// The bound is inclusive: a difference of exactly dEpsilon counts as equal.
		return Math.abs(a - b) <= dEpsilon;
	}

	// Kachel "E_N" (linke untere Ecke, ganze Meter) der Kachel mit Kantenlaenge iGroesse
	public static CString oKachel(double dE, double dN, int iGroesse)
	{
		if (iGroesse <= 0)
			return null;
		// Example with size 1000: E 412345.6, N 5543210.2 gives "412000_5543000"; floor rounds
		// negative values down, so E -0.5 gives -1000.
		return new CString((long) Math.floor(dE / iGroesse) * iGroesse + "_" + (long) Math.floor(dN / iGroesse) * iGroesse);
	}

	public static CString oDateTimeStr()
	{
		// Local time of the JVM with no zone offset.
		return new CString(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
	}

	// Geometrietyp aus der Zeile nach <position>
	public static CString oGeometrieTyp(CString sZeile)
	{
		if (sZeile == null)
			return new CString();
		String s = sZeile.oString();
		// Entries are tested in table order and the first hit wins; because "gml:" is part of the
		// test, "gml:MultiSurface" does not match the "Surface" entry.
		String[][] aa = { { "MultiSurface", "MS" }, { "MultiCurve", "MC" }, { "CompositeCurve", "CC" }, { "MultiPoint", "MP" },
				{ "Polygon", "S" }, { "Surface", "S" }, { "LineString", "C" }, { "Curve", "C" }, { "Point", "P" } };
		for (String[] a : aa)
			if (s.contains("gml:" + a[0]))
				return new CString(a[1]);
		return new CString();
	}

	// erster srsName ohne Praefix bis zum letzten ':', null wenn keiner
	@SuppressWarnings("rawtypes")
	public static CString oCRS(CArray aZeilen)
	{
		for (int i = 0; aZeilen != null && i < aZeilen.iAnzahl(); i++)
		{
			Object o = aZeilen.oElement(i);
			Matcher m = oSrsName.matcher(o == null ? "" : o.toString());
			if (m.find())
			{
				String s = m.group(1);
				// Everything after the last ':' is kept, e.g. "a:b:XYZ" gives "XYZ"; a name
				// without ':' is returned whole.
				return new CString(s.substring(s.lastIndexOf(':') + 1));
			}
		}
		return null;
	}

	// Text des ersten Elements sTag, null wenn es fehlt
	public static CString oValueXML(Document doc, CString sTag, CArray<CString> oProtokoll)
	{
		try
		{
			// Any exception, e.g. from a null document, is handled like a missing element: it is
			// logged to oProtokoll if given, and null is returned.
			NodeList l = doc.getElementsByTagName(sTag.oString());
			if (l.getLength() > 0)
				return new CString(l.item(0).getTextContent().trim());
		}
		catch (Exception e)
		{
		}
		if (oProtokoll != null)
			oProtokoll.vAnhaengen(new CString("Element <" + sTag + "> fehlt"));
		return null;
	}

	// Profilkennung "EKQK_" + letzte 4 Zeichen der Dienststelle
	public static CString oProfil(CString sDienststelle)
	{
		// Example: a Dienststelle ending in "1234" gives "EKQK_1234".
		return sDienststelle == null ? null : new CString("EKQK_").oAnhaengen(sDienststelle.oRechts(4));
	}
}
