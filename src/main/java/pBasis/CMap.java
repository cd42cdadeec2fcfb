/*
 * A CString-keyed map that keeps insertion order through a LinkedHashMap. Re-adding an existing
 * key replaces its value but keeps its first position. oArrayKey and oArray return new arrays in
 * that order.
 */
package pBasis;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Abbildung CString-Schluessel -> T, Reihenfolge des Einfuegens
public class CMap<T> implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;
	private final LinkedHashMap<CString, T> m;

	public CMap()
	{
		m = new LinkedHashMap<>();
	}

	public CMap(int iKapazitaet)
	{
		// The capacity is raised to at least 1, so a negative value, which LinkedHashMap rejects,
		// does not throw.
		m = new LinkedHashMap<>(Math.max(iKapazitaet, 1));
	}

	public void vAnhaengen(CString k, T v)
	{
		m.put(k, v);
	}

	public T oElement(CString k)
	{
		return m.get(k);
	}

	public T oElement(String k)
	{
		// The key is wrapped so lookup goes through CString equals and hashCode; a null String
		// looks up the empty-string key.
		return m.get(new CString(k));
	}

	public boolean bHat(CString k)
	{
		return m.containsKey(k);
	}

	public void vEntfernen(CString k)
	{
		m.remove(k);
	}

	public void vLeeren()
	{
		m.clear();
	}

	public int iAnzahl()
	{
		return m.size();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set<Map.Entry> oSet()
	{
		// Returns a raw-typed view of the live entry set, so removals through it change the map.
		return (Set) m.entrySet();
	}

	public CArray<CString> oArrayKey()
	{
		CArray<CString> a = new CArray<>();
		for (CString k : m.keySet())
			a.vAnhaengen(k);
		return a;
	}

	public CArray<T> oArray()
	{
		CArray<T> a = new CArray<>();
		for (T v : m.values())
			a.vAnhaengen(v);
		return a;
	}
}
