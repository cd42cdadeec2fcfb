package altaTor;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pBasis.CString;

/**
 * Textregeln fuer Attributwerte (Datentypen, Hausnummern, Adresszusaetze, Namen, Strassenbezeichnungen)
 * null ist nie valide
 */
public final class CTextAnalyse
{
	private static final Pattern oDatum=Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})");
	private static final Pattern oDatumZeit=Pattern.compile("(\\d{4}-\\d{2}-\\d{2})T(\\d{2}:\\d{2}:\\d{2})(\\.\\d+)?(Z|[+-]\\d{2}:\\d{2})?");
	private static final Pattern oZahl=Pattern.compile("[+-]?\\d+(\\.(\\d+))?");

	private CTextAnalyse()
	{
	}

	private static boolean bPasst(CString s, String sRegel)
	{
		return s!=null&&s.oString().matches(sRegel);
	}

	public static boolean bValideBoolean(CString s)
	{
		return bPasst(s,"true|false|1|0");
	}

	public static boolean bValideInteger(CString s)
	{
		return bPasst(s,"[+-]?\\d+");
	}

	public static boolean bValideDate(CString s)
	{
		return s!=null&&oDatum.matcher(s.oString()).matches()&&bDatum(s.oString());
	}

	public static boolean bValideDateTime(CString s)
	{
		if (s==null)
		{
			return false;
		}
		Matcher m=oDatumZeit.matcher(s.oString());
		if (!m.matches()||!bDatum(m.group(1)))
		{
			return false;
		}
		try
		{
			LocalTime.parse(m.group(2));
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	// echtes Kalenderdatum JJJJ-MM-TT
	private static boolean bDatum(String s)
	{
		try
		{
			LocalDate.parse(s);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	// Dezimalzahl ohne Exponent; bei strengen Nachkommastellen hoechstens iMax Nachkommastellen (-1: beliebig)
	private static boolean bZahl(CString s, boolean bStreng, int iMax)
	{
		if (s==null)
		{
			return false;
		}
		Matcher m=oZahl.matcher(s.oString());
		if (!m.matches())
		{
			return false;
		}
		return !bStreng||iMax<0||m.group(2)==null||m.group(2).length()<=iMax;
	}

	public static boolean bValideReal(CString s, boolean bStreng)
	{
		return bZahl(s,bStreng,-1);
	}

	public static boolean bValideLength(CString s, boolean bStreng)
	{
		return bZahl(s,bStreng,3);
	}

	public static boolean bValideDistance(CString s, boolean bStreng)
	{
		return bZahl(s,bStreng,3);
	}

	public static boolean bValideVolume(CString s, boolean bStreng)
	{
		return bZahl(s,bStreng,3);
	}

	public static boolean bValideArea(CString s, boolean bStreng)
	{
		return bZahl(s,bStreng,2);
	}

	public static boolean bValideAngle(CString s, boolean bStreng)
	{
		return bZahl(s,bStreng,-1);
	}

	public static boolean bValideAcceleration(CString s, boolean bStreng)
	{
		return bZahl(s,bStreng,-1);
	}

	// Adresszusatz der georeferenzierten Gebaeudeadresse: RP nur Grossbuchstaben
	public static boolean bValideADZ_GGA_RP(CString s)
	{
		return bPasst(s,"[A-Z]+");
	}

	// NW: Grossbuchstaben und Ziffern
	public static boolean bValideADZ_GGA_NW(CString s)
	{
		return bPasst(s,"[A-Z0-9]+");
	}

	// Hausnummer der Lagebezeichnung mit Hausnummer: RP "12" oder "12 A"
	public static boolean bValideHNR_LMH_RP(CString s)
	{
		return bPasst(s,"[1-9]\\d*( [A-Z])?");
	}

	// NW: Buchstabe angehaengt oder mit Blank, auch klein
	public static boolean bValideHNR_LMH_NW(CString s)
	{
		return bPasst(s,"[1-9]\\d*( ?[A-Za-z])?");
	}

	// Name: nicht leer, keine Blanks am Rand, keine doppelten Blanks, keine Steuerzeichen
	public static boolean bValideGebName(CString s)
	{
		return bPasst(s,"[^\\s\\p{Cntrl}]+( [^\\s\\p{Cntrl}]+)*");
	}

	// unverschluesselte Lagebezeichnung, Bezeichnung: wie Name
	public static boolean bValideLage(CString s)
	{
		return bValideGebName(s);
	}

	// Bezeichnung nach Strassenrecht: Buchstabe, Blank, Nummer (z.B. "A 61", "B 10a")
	public static boolean bValideBEZ_KSR1110(CString s)
	{
		return bPasst(s,"A [1-9]\\d*[a-z]?");
	}

	public static boolean bValideBEZ_KSR1120(CString s)
	{
		return bPasst(s,"B [1-9]\\d*[a-z]?");
	}

	public static boolean bValideBEZ_KSR1130(CString s)
	{
		return bPasst(s,"L [1-9]\\d*[a-z]?");
	}

	public static boolean bValideBEZ_KSR1140(CString s)
	{
		return bPasst(s,"K [1-9]\\d*[a-z]?");
	}
}
