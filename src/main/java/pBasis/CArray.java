/*
 * An ordered list backed by an ArrayList. oElement returns null for an index out of range, while
 * vSetzen and vEntfernen pass the index straight to the list.
 */
package pBasis;

import java.util.ArrayList;
import java.util.Comparator;

// geordnete Liste
public class CArray<T> implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;
	private final ArrayList<T> a = new ArrayList<>();

	public CArray()
	{
	}

	public CArray(T oErstes)
	{
		a.add(oErstes);
	}

	public int iAnzahl()
	{
		return a.size();
	}

	public T oElement(int i)
	{
		return i >= 0 && i < a.size() ? a.get(i) : null;
	}

	public void vAnhaengen(T o)
	{
		a.add(o);
	}

	public void vSetzen(int i, T o)
	{
		a.set(i, o);
	}

	public void vEntfernen(int i)
	{
		a.remove(i);
	}

	public void vLeeren()
	{
		a.clear();
	}

	// aufsteigend nach natuerlicher Ordnung (stabil)
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void vSortieren()
	{
		// Every element must implement Comparable with a matching type. ArrayList.sort is stable,
		// so equal elements keep their order.
		a.sort((x, y) -> ((Comparable) x).compareTo(y));
	}

	public void vSortieren(Comparator<? super T> c)
	{
		a.sort(c);
	}

	public CString oKette(CString sTrenner)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < a.size(); i++)
		{
			if (i > 0 && sTrenner != null)
				b.append(sTrenner.oString());
			// StringBuilder.append(Object) writes a null element as "null". A null separator joins
			// the elements with nothing between them.
			b.append(a.get(i));
		}
		return new CString(b.toString());
	}
}
