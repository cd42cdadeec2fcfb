package pObjekte;

import java.util.Comparator;

import pBasis.CString;

// Sortierung nach OA_PKN, ohne PKN zuletzt
public class CCompPunktID implements Comparator<CPunktMehrfachOderABG>
{
	public int compare(CPunktMehrfachOderABG a, CPunktMehrfachOderABG b)
	{
		CString s1 = a.oPunktID(), s2 = b.oPunktID();
		if (s1 == null || s2 == null)
			return s1 == s2 ? 0 : (s1 == null ? 1 : -1);
		return s1.compareTo(s2);
	}
}
