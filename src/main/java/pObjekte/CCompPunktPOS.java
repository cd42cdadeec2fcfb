/*
 * Orders points by east coordinate, then by north, using a CPositionEN built from oPOS(). Points
 * without a position sort last, and two such points compare equal.
 */
package pObjekte;

import java.util.Comparator;

import pPunkte.CPositionEN;

// Sortierung nach Ostwert, dann Nordwert, ohne Position zuletzt
public class CCompPunktPOS implements Comparator<CPunktMehrfachOderABG>
{
	public int compare(CPunktMehrfachOderABG a, CPunktMehrfachOderABG b)
	{
		if (a.oPOS() == null || b.oPOS() == null)
			return a.oPOS() == b.oPOS() ? 0 : (a.oPOS() == null ? 1 : -1);
		CPositionEN p1 = new CPositionEN(a.oPOS()), p2 = new CPositionEN(b.oPOS());
		int i = Double.compare(p1.dE, p2.dE);
		return i != 0 ? i : Double.compare(p1.dN, p2.dN);
	}
}
