package pObjekte;

import java.util.Comparator;

// Sortierung nach OA_PKN, ohne PKN zuletzt
public class CCompPunktID implements Comparator<CPunktMehrfachOderABG>
{
	public int compare(CPunktMehrfachOderABG a, CPunktMehrfachOderABG b)
	{
		// Points without PKN have a null ID, and iVergleich sorts them after all others.
		return CObjekt.iVergleich(a.oPunktID(), b.oPunktID());
	}
}
