/*
 * Reports each pair of areas in an object set whose intersection area exceeds the tolerance,
 * writing one error per pair to the error file. The outer loop walks the entries of the set's
 * index, and each entry's value is an array of object IDs. Every pair within one array is
 * compared. A shared set of already-checked pair keys stops a pair that appears under several
 * entries from being measured or reported twice.
 */
package altaTor;

import java.util.Map;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringMap;

import pObjekte.CObjekt;
import pObjekte.CObjektMenge;

/**
 * alle Flaechen einer Objektmenge paarweise verschneiden,
 * jede Ueberlappung groesser als die Toleranz wird gemeldet (z.B. FST-048)
 */
class CAnalyse2_Verschnitt
{
	CAnalyse2_Verschnitt(CObjektMenge oMenge, CString oCode, CString oBezeichnung, CString oZusatz,
		CAnalyseProfil oProfil, CFehlerDatei oFehlerDatei, double dToleranz, String sPrefix)
	{
		// The pair set lives for the whole run over all index entries; a local set per entry would
		// let a pair listed under two entries be reported twice.
		CStringMap oGeprueft=new CStringMap(1000);  // Paare, die in mehreren Kacheln liegen, nur einmal
		for (Object oEintrag : oMenge.oIndizes.oSet())
		{
			CArray oOIDs=(CArray)((Map.Entry)oEintrag).getValue();
			for (int i=0;oOIDs!=null&&i<oOIDs.iAnzahl();i++)
			{
				CObjekt o1=(CObjekt)oMenge.oObjekte.oElement((CString)oOIDs.oElement(i));
				for (int j=i+1;j<oOIDs.iAnzahl();j++)
				{
					CObjekt o2=(CObjekt)oMenge.oObjekte.oElement((CString)oOIDs.oElement(j));
					// IDs missing from the object map, or objects without an area, are skipped
					// silently.
					if (o1==null||o2==null||o1.oFlaeche==null||o2.oFlaeche==null)
					{
						continue;
					}
					// The smaller ID always comes first, so both orders give the same key; for
					// example, IDs "X2" and "X1" both give "X1$X2".
					CString oPaar=o1.oOID().compareTo(o2.oOID())<0 ? o1.oOID().oAnhaengen("$").oAnhaengen(o2.oOID()) : o2.oOID().oAnhaengen("$").oAnhaengen(o1.oOID());
					if (oGeprueft.bHat(oPaar))
					{
						continue;
					}
					// The pair is marked before it is measured, so it is never measured a second
					// time.
					oGeprueft.vAnhaengen(oPaar);
					double dFlaeche=o1.oFlaeche.dFlaechenverschneidung(o2.oFlaeche,false,null,null);
					// The test is strictly greater: an overlap exactly equal to the tolerance is
					// not reported. The error is attached to the first object, and its text names
					// the second object and the area with two decimals.
					if (dFlaeche>dToleranz)
					{
						oFehlerDatei.vAnhaengen(new CFehler(o1.oOA(),o1.oOID(),o1.oFlaeche.oSchwerpunktStr(),oCode,
							new CString(oBezeichnung).oAnhaengen(" ueberlappt ").oAnhaengen(oBezeichnung).oAnhaengen(" ").oAnhaengen(o2.oOID())
							.oAnhaengen(oZusatz).oAnhaengen(", Flaeche: ").oAnhaengen(new CString(dFlaeche,2)).oAnhaengen(" qm")));
					}
				}
			}
		}
	}
}
