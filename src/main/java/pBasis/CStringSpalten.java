/*
 * Splits a text once, in the constructor, at a literal separator (default "|") and keeps empty
 * columns. The columns are then served by index, rejoined from a start index, or grouped into
 * pairs or triples for maps. The separator is kept so oKette can rejoin the columns with it.
 */
package pBasis;

import java.util.ArrayList;

// zerlegt einen Text an einem woertlichen Trenner in Spalten; leere Spalten bleiben erhalten
public class CStringSpalten
{
	private final CString[] ao;
	private final CString oTrenner;

	public CStringSpalten(CString s)
	{
		this(s, CString.oDataDelimiter);
	}

	public CStringSpalten(CString s, CString sTrenner)
	{
		oTrenner = sTrenner == null ? CString.oDataDelimiter : sTrenner;
		ArrayList<CString> a = new ArrayList<>();
		if (s != null)
		{
			String t = s.oString(), d = oTrenner.oString();
			int i = 0, j;
			// An empty separator would match at every position, so the whole text becomes a single
			// column.
			if (d.isEmpty())
				a.add(new CString(t));
			else
			{
				while ((j = t.indexOf(d, i)) >= 0)
				{
					// Each occurrence closes one column: "a||b" gives "a", "", "b", and "a|" gives
					// "a", "". A null text gives zero columns, while an empty text gives one empty
					// column.
					a.add(new CString(t.substring(i, j)));
					i = j + d.length();
				}
				a.add(new CString(t.substring(i)));
			}
		}
		ao = a.toArray(new CString[0]);
	}

	public int iAnzahl()
	{
		return ao.length;
	}

	public CString oElement(int i)
	{
		// Returns null for an index out of range.
		return i >= 0 && i < ao.length ? ao[i] : null;
	}

	public CString[] aoElemente()
	{
		// Copies the array so callers cannot replace its slots; the CString objects inside are
		// shared.
		return ao.clone();
	}

	public CString oKette(int iAb)
	{
		return oKette(iAb, oTrenner);
	}

	public CString oKette(int iAb, CString sTrenner)
	{
		StringBuilder b = new StringBuilder();
		for (int i = Math.max(iAb, 0); i < ao.length; i++)
		{
			// The separator goes only between columns, counted from the clamped start index.
			if (i > Math.max(iAb, 0) && sTrenner != null)
				b.append(sTrenner.oString());
			b.append(ao[i].oString());
		}
		return new CString(b.toString());
	}

	// ab iAb Paare Schluessel, Wert
	public CMap<CString> oMap2(int iAb)
	{
		CMap<CString> m = new CMap<>();
		// Takes pairs starting at iAb, and a trailing odd column is dropped: with five columns
		// from 0, the pairs are (0,1) and (2,3) and column 4 is ignored. A repeated key keeps its
		// first position and the last value.
		for (int i = Math.max(iAb, 0); i + 1 < ao.length; i += 2)
			m.vAnhaengen(ao[i], ao[i + 1]);
		return m;
	}

	// ab iAb Tripel Schluessel (ohne Praefix), Name, URI
	public CMap<CString[]> oMap3(int iAb, CString sPraefix)
	{
		CMap<CString[]> m = new CMap<>();
		for (int i = Math.max(iAb, 0); i < ao.length; i += 3)
		{
			CString k = ao[i];
			// The prefix is cut only when the key starts with it, so "p:X" with prefix "p:" gives
			// "X".
			if (sPraefix != null && sPraefix.bValide() && k.bBeginntMit(sPraefix.oString()))
				k = k.oTeil(sPraefix.iAnzahl());
			// A triple cut short at the end gets an empty name or URI instead of being dropped.
			CString n = i + 1 < ao.length ? ao[i + 1] : new CString();
			CString u = i + 2 < ao.length ? ao[i + 2] : new CString();
			m.vAnhaengen(k, new CString[] { n, u });
		}
		return m;
	}
}
