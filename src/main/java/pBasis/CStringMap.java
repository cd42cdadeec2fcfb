/*
 * An insertion-ordered set of CStrings, stored as key and value of a LinkedHashMap. Adding a
 * duplicate keeps its first position, null elements are skipped when added, and bHat returns false
 * for null.
 */
package pBasis;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Menge von CStrings (Schluessel == Wert), Reihenfolge des Einfuegens
public class CStringMap implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;
	private final LinkedHashMap<CString, CString> m;

	public CStringMap(int iKapazitaet)
	{
		// A zero or negative capacity becomes 1; the capacity only sizes the table and does not
		// limit the count.
		m = new LinkedHashMap<>(Math.max(iKapazitaet, 1));
	}

	public CStringMap(CString s)
	{
		this(4);
		vAnhaengen(s);
	}

	public CStringMap(String s)
	{
		this(new CString(s));
	}

	public CStringMap(String[] as)
	{
		this(as.length);
		for (String s : as)
			vAnhaengen(s);
	}

	public CStringMap(CArray<CString> a)
	{
		this(a.iAnzahl());
		// Each array element is cast to CString, so an array holding another type throws
		// ClassCastException here.
		vAnhaengen(a);
	}

	public void vAnhaengen(CString s)
	{
		if (s != null)
			m.put(s, s);
	}

	public void vAnhaengen(String s)
	{
		if (s != null)
			vAnhaengen(new CString(s));
	}

	@SuppressWarnings("rawtypes")
	public void vAnhaengen(CArray a)
	{
		if (a != null)
			for (int i = 0; i < a.iAnzahl(); i++)
				vAnhaengen((CString) a.oElement(i));
	}

	public void vAnhaengen(CStringMap o)
	{
		if (o != null)
			m.putAll(o.m);
	}

	public boolean bHat(CString s)
	{
		return s != null && m.containsKey(s);
	}

	public void vEntfernen(CString s)
	{
		m.remove(s);
	}

	public void vLeeren()
	{
		m.clear();
	}

	public int iAnzahl()
	{
		return m.size();
	}

	public Set<Map.Entry<CString, CString>> oSet()
	{
		// Returns the live entry set of the backing map, not a copy.
		return m.entrySet();
	}

	public CArray<CString> oArray()
	{
		CArray<CString> a = new CArray<>();
		for (CString k : m.keySet())
			a.vAnhaengen(k);
		return a;
	}

	public String[] aoElemente()
	{
		String[] as = new String[m.size()];
		int i = 0;
		// Fills the array in insertion order, the same order oArray and oKette use.
		for (CString k : m.keySet())
			as[i++] = k.oString();
		return as;
	}

	public CString oKette(String sTrenner)
	{
		// A null separator becomes an empty CString, so the elements are joined with nothing
		// between them.
		return oArray().oKette(new CString(sTrenner));
	}
}
