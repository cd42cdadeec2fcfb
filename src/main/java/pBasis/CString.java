/*
 * A mutable text wrapper that never holds null: each constructor and setter maps null to the empty
 * string. Methods starting with o build a new CString and leave this one unchanged, while methods
 * starting with v change it in place. equals, hashCode and compareTo all work on the held text, so
 * instances serve as map keys as long as a key is not changed by a v method while it is stored.
 */
package pBasis;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

// veraenderbarer Text; oXxx() liefert ein neues Objekt, vXxx() aendert dieses Objekt
public class CString implements Comparable<CString>, java.io.Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * These shared constants are ordinary CString objects, so a v method called on one changes it
	 * for every user.
	 */
	public static final CString oDataDelimiter = new CString("|");
	public static final CString oMultiTrenner = new CString("$");
	public static final CString oDollar = new CString("$");
	public static final CString oBlank = new CString(" ");
	public static final CString oEmpty = new CString("");
	public static final CString oHash = new CString("#");
	public static final CString oKomma = new CString(",");
	public static final CString oSemikolon = new CString(";");
	public static final CString oPunkt = new CString(".");
	public static final CString oUnderline = new CString("_");
	public static final char cUnderline = '_';
	public static final CString oFileSeperator = new CString(File.separator);
	public static final CString oLineFeed = new CString(System.lineSeparator());
	public static final CString[] oTabs = new CString[10];
	public static final String sae = "\u00e4", soe = "\u00f6", sue = "\u00fc", ssz = "\u00df", sAe = "\u00c4", sOe = "\u00d6", sUe = "\u00dc";
	public static final String se1 = "\u00e9", se2 = "\u00e8";

	static
	{
		// oTabs[i] holds i tab characters, for i from 0 to 9.
		for (int i = 0; i < oTabs.length; i++)
			oTabs[i] = new CString("\t".repeat(i));
	}

	private String s;

	public CString()
	{
		s = "";
	}

	public CString(String s)
	{
		this.s = s == null ? "" : s;
	}

	public CString(CString o)
	{
		s = o == null ? "" : o.s;
	}

	public CString(Object o)
	{
		// Overload resolution picks the String, CString, int, long, double or File constructor
		// when the static type matches. This one covers every other object through String.valueOf.
		s = o == null ? "" : String.valueOf(o);
	}

	public CString(int i)
	{
		s = Integer.toString(i);
	}

	public CString(long l)
	{
		s = Long.toString(l);
	}

	// ohne feste Nachkommastellen, ohne Exponent
	public CString(double d)
	{
		s = Double.toString(d);
		// Double.toString uses exponent form for magnitudes below 1e-3 or from 1e7 upward.
		// BigDecimal turns that into plain digits, so 1.0E7 gives "10000000" and 1.0E-4 gives
		// "0.00010".
		if (s.contains("E"))
			s = new BigDecimal(s).toPlainString();
	}

	// d mit genau iNachkomma Stellen, Dezimalpunkt
	public CString(double d, int iNachkomma)
	{
		s = sFormat(d, iNachkomma);
	}

	public CString(File f)
	{
		s = f == null ? "" : f.getPath();
	}

	private static String sFormat(double d, int iNachkomma)
	{
		if (Double.isNaN(d) || Double.isInfinite(d))
			return Double.toString(d);
		// Going through Double.toString rounds the shortest decimal form, not the exact binary
		// value, so 2.675 with 2 places gives "2.68" under HALF_UP. A negative place count is
		// treated as 0.
		String r = new BigDecimal(Double.toString(d)).setScale(Math.max(iNachkomma, 0), RoundingMode.HALF_UP).toPlainString();
		// Drops the minus sign from a result that rounds to zero, so -0.004 with 2 places gives
		// "0.00" instead of "-0.00".
		return r.startsWith("-") && new BigDecimal(r).signum() == 0 ? r.substring(1) : r;
	}

	private static String sFuellen(String s, int iBreite, char cFuell, boolean bRechts)
	{
		// Text longer than the width is returned unchanged and never cut. bRechts pads on the
		// left, so "7" with width 3 and '0' gives "007".
		if (s.length() >= iBreite)
			return s;
		String f = String.valueOf(cFuell).repeat(iBreite - s.length());
		return bRechts ? f + s : s + f;
	}

	public static boolean bNichtValide(CString o)
	{
		// Both null and the empty string count as not valid, while text of only blanks counts as
		// valid.
		return o == null || o.s.isEmpty();
	}

	public static boolean bValide(CString o)
	{
		return !bNichtValide(o);
	}

	public static CString oFormatS(CString o)
	{
		return new CString(o);
	}

	public static CString oFormatS(CString o, int iBreite, char cFuell, boolean bRechts)
	{
		return new CString(sFuellen(o == null ? "" : o.s, iBreite, cFuell, bRechts));
	}

	public static CString oFormatI(int i, int iBreite, char cFuell, boolean bRechts)
	{
		return new CString(sFuellen(Integer.toString(i), iBreite, cFuell, bRechts));
	}

	public static CString oFormatD(double d, int iNachkomma)
	{
		return new CString(d, iNachkomma);
	}

	public static CString oFormatD(double d, int iBreite, int iNachkomma, char cFuell, boolean bRechts)
	{
		return new CString(sFuellen(sFormat(d, iNachkomma), iBreite, cFuell, bRechts));
	}

	public int iAnzahl()
	{
		return s.length();
	}

	public String oString()
	{
		return s;
	}

	@Override
	public String toString()
	{
		return s;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof CString && ((CString) o).s.equals(s);
	}

	@Override
	public int hashCode()
	{
		return s.hashCode();
	}

	@Override
	public int compareTo(CString o)
	{
		// The argument must not be null. The ordering is by UTF-16 code unit, so "Z" sorts before
		// "a" and umlauts sort after all ASCII letters.
		return s.compareTo(o.s);
	}

	public char cZeichen(int i)
	{
		// Returns '\0' for an index outside the text instead of throwing.
		return i >= 0 && i < s.length() ? s.charAt(i) : '\0';
	}

	public CString oZeichen(int i)
	{
		return oTeil(i, 1);
	}

	public CString oLinks(int n)
	{
		// n is clamped to the range 0 to the length, so a negative n gives "" and a too large n
		// gives the whole text.
		return new CString(s.substring(0, Math.max(0, Math.min(n, s.length()))));
	}

	public CString oRechts(int n)
	{
		return new CString(s.substring(s.length() - Math.max(0, Math.min(n, s.length()))));
	}

	public CString oTeil(int i)
	{
		// A negative start is treated as 0, and a start at or past the end gives "".
		return new CString(i >= s.length() ? "" : s.substring(Math.max(i, 0)));
	}

	// n = Laenge, nicht Endindex
	public CString oTeil(int i, int n)
	{
		// The end is computed from the unclamped start: for "abcdef", oTeil(4,5) gives a=4, e=6
		// and so "ef", and oTeil(-2,3) gives a=0, e=1 and so "a".
		int a = Math.max(i, 0), e = Math.min(s.length(), i + Math.max(n, 0));
		return new CString(a >= e ? "" : s.substring(a, e));
	}

	public int iErstePosition(char c)
	{
		return s.indexOf(c);
	}

	public int iErstePosition(String t)
	{
		return t == null ? -1 : s.indexOf(t);
	}

	public int iErstePosition(CString t)
	{
		return t == null ? -1 : s.indexOf(t.s);
	}

	public int iLetztePosition(char c)
	{
		return s.lastIndexOf(c);
	}

	public boolean bIstGleich(String t)
	{
		return s.equals(t);
	}

	public boolean bIstGleich(CString t)
	{
		return t != null && s.equals(t.s);
	}

	public boolean bBeinhaltet(String t)
	{
		return t != null && s.contains(t);
	}

	public boolean bBeinhaltet(CString t)
	{
		return t != null && s.contains(t.s);
	}

	public boolean bBeginntMit(String t)
	{
		return t != null && s.startsWith(t);
	}

	public boolean bEndetMit(String t)
	{
		return t != null && s.endsWith(t);
	}

	public boolean bEndetMit(CString t)
	{
		return t != null && s.endsWith(t.s);
	}

	public boolean bZiffern()
	{
		// Only ASCII digits count. Empty text is false for this and the three letter tests below,
		// which check each UTF-16 char separately.
		return !s.isEmpty() && s.chars().allMatch(c -> c >= '0' && c <= '9');
	}

	public boolean bBuchstaben()
	{
		return !s.isEmpty() && s.chars().allMatch(Character::isLetter);
	}

	public boolean bBuchstabenKlein()
	{
		return !s.isEmpty() && s.chars().allMatch(Character::isLowerCase);
	}

	public boolean bBuchstabenZiffern()
	{
		return !s.isEmpty() && s.chars().allMatch(Character::isLetterOrDigit);
	}

	public boolean bValide()
	{
		return !s.isEmpty();
	}

	public double dWert()
	{
		try
		{
			// Surrounding whitespace is ignored. Any parse failure gives 0.0, which cannot be told
			// apart from a real zero; Double.parseDouble also accepts forms such as "1e3".
			return Double.parseDouble(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0.0;
		}
	}

	public int iWert()
	{
		try
		{
			// "3.5" or a value beyond the int range fails to parse and gives 0.
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public CString oAnhaengen(String t)
	{
		// The o variant returns a new object, which is what makes chained calls like
		// a.oAnhaengen(b).oAnhaengen(c) leave a unchanged.
		return new CString(t == null ? s : s + t);
	}

	public CString oAnhaengen(CString t)
	{
		return new CString(t == null ? s : s + t.s);
	}

	public void vAnhaengen(String t)
	{
		if (t != null)
			s += t;
	}

	public void vAnhaengen(CString t)
	{
		if (t != null)
			s += t.s;
	}

	public void vSetzen(String t)
	{
		s = t == null ? "" : t;
	}

	public void vSetzen(CString t)
	{
		s = t == null ? "" : t.s;
	}

	// alle Vorkommen woertlich ersetzen (kein Regex)
	public CString oErsetzen(String sAlt, String sNeu)
	{
		// An empty target is rejected because String.replace would insert the replacement between
		// every character. A null replacement deletes the matches.
		return new CString(sAlt == null || sAlt.isEmpty() ? s : s.replace(sAlt, sNeu == null ? "" : sNeu));
	}

	public CString oErsetzen(CString sAlt, CString sNeu)
	{
		return oErsetzen(sAlt == null ? null : sAlt.s, sNeu == null ? null : sNeu.s);
	}

	public void vErsetzen(char cAlt, char cNeu)
	{
		s = s.replace(cAlt, cNeu);
	}

	public CString oGrossbuchstaben()
	{
		return new CString(s.toUpperCase());
	}

	public CString oTrimmenL()
	{
		int i = 0;
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
		return new CString(s.substring(i));
	}

	public CString oTrimmenR()
	{
		int i = s.length();
		while (i > 0 && Character.isWhitespace(s.charAt(i - 1)))
			i--;
		return new CString(s.substring(0, i));
	}

	public CString oTrimmenL(char c)
	{
		int i = 0;
		while (i < s.length() && s.charAt(i) == c)
			i++;
		return new CString(s.substring(i));
	}

	public CString oTrimmenR(char c)
	{
		int i = s.length();
		while (i > 0 && s.charAt(i - 1) == c)
			i--;
		return new CString(s.substring(0, i));
	}

	// Zeichen als UTF-8-Bytes, je Byte ein Zeichen (so wie ISO-8859-1 gelesene Daten)
	public CString oUTF8()
	{
		// Each UTF-8 byte becomes one char, so every character outside ASCII turns into two to
		// four chars. This matches text read byte for byte as ISO-8859-1.
		return new CString(new String(s.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
	}

	private int iTrennerPos()
	{
		// Takes the later of '/' and '\\', so paths in either style work; -1 means there is no
		// separator.
		return Math.max(s.lastIndexOf('/'), s.lastIndexOf('\\'));
	}

	// Verzeichnis ohne abschliessenden Trenner
	public CString oDateinamePfad()
	{
		int i = iTrennerPos();
		// Without a separator the result is "." and a separator at position 0 keeps the root. For
		// example, "dir/a.txt" gives "dir" and "/a.txt" gives "/".
		return new CString(i < 0 ? "." : i == 0 ? s.substring(0, 1) : s.substring(0, i));
	}

	public CString oDateinameNameExtension()
	{
		return new CString(s.substring(iTrennerPos() + 1));
	}

	public CString oDateinameName()
	{
		String n = s.substring(iTrennerPos() + 1);
		int i = n.lastIndexOf('.');
		// Only the last dot splits, so "archiv.tar.gz" gives "archiv.tar" and a name without a dot
		// is returned whole.
		return new CString(i < 0 ? n : n.substring(0, i));
	}

	// Extension mit Punkt
	public CString oDateinameExtension()
	{
		String n = s.substring(iTrennerPos() + 1);
		int i = n.lastIndexOf('.');
		// Returns ".gz" for "archiv.tar.gz" and "" when there is no dot.
		return new CString(i < 0 ? "" : n.substring(i));
	}
}
