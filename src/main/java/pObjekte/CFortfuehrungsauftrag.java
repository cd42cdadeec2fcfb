/*
 * Reads a pipe-separated order file line by line into header values, cases and objects, then links
 * each object to the cases whose ZAA or ZAN lists name it. The AX_Fortfuehrungsauftrag line only
 * fills the three header values. Every other accepted line is wrapped as a CFortfuehrungsobjekt,
 * including case lines and Deckblatt lines. Each object goes into an ordered list and into a map
 * keyed by FSK or OID, and every case is also kept in a map by its number. All counts scan the
 * ordered list by type and operation, and oProtokoll turns header, cases and counts into report
 * lines.
 */
package pObjekte;

import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CTextDatei;

// Fortfuehrungsauftrag aus der TAB-Datei der FFA-Umformung (xsl12):
// eine Zeile F|AX_Fortfuehrungsauftrag|..|ANR|antragsnummer|AUN|auftragsnummer|PRK|profilkennung,
// AX_Fortfuehrungsfall mit FFN (Nummer), UIV, ZAA, ZAN (Mehrfachwerte), sonst je Objekt I|R|D|OA|OID|... (AX_Flurstueck mit FSK, ANL)
public class CFortfuehrungsauftrag
{
	/**
	 * Assigned only from the AX_Fortfuehrungsauftrag line, so they stay null when the file has
	 * none; with several such lines the last one wins.
	 */
	public CString oAntragsNummer, oAuftragsNummer, oProfilKennung;
	public boolean bMitDeckblatt;
	/**
	 * Keyed by FSK when the line has one, otherwise by OID; the case assignment in the constructor
	 * looks parcels up through these keys.
	 */
	public CMap<CFortfuehrungsobjekt> oObjekte = new CMap<CFortfuehrungsobjekt>();
	public CMap<CFortfuehrungsfall> oFaelle = new CMap<CFortfuehrungsfall>();
	/**
	 * Every object in file order, whatever its map key; all counting methods read from this list.
	 */
	private CArray<CFortfuehrungsobjekt> oAlle = new CArray<CFortfuehrungsobjekt>();
	/**
	 * Object types summed by the TNG counts; never null after construction.
	 */
	private CArray<CString> oObjektartenTNG;

	public CFortfuehrungsauftrag(CString sDatei, CArray<CString> oObjektartenTNG)
	{
		// A null list becomes empty, so the TNG counts then return 0.
		this.oObjektartenTNG = oObjektartenTNG == null ? new CArray<CString>() : oObjektartenTNG;
		CTextDatei oDatei = new CTextDatei(sDatei, CTextDatei.iRead);
		CString sZeile;
		while ((sZeile = oDatei.oLesenZeile()) != null)
		{
			// The validity test comes first, so reading the first character only happens on lines
			// that passed it.
			if (CString.bNichtValide(sZeile) || sZeile.cZeichen(0) == '#' || sZeile.cZeichen(0) == '<')
				continue;
			CAnalyseObjekt o = new CAnalyseObjekt(sZeile);
			// The continue keeps the header line out of the object list and map.
			if (o.bIsOA("AX_Fortfuehrungsauftrag"))
			{
				oAntragsNummer = o.oValue("ANR");
				oAuftragsNummer = o.oValue("AUN");
				oProfilKennung = o.oValue("PRK");
				continue;
			}
			// No continue here: the Deckblatt line is also stored as an object below.
			if (o.bIsOA("AX_FortfuehrungsnachweisDeckblatt"))
				bMitDeckblatt = true;
			// A case line is stored as a case and, by falling through, also as an object; a
			// missing FFN gives case number 0, and two cases with the same number share one key.
			if (o.bIsOA("AX_Fortfuehrungsfall"))
			{
				CFortfuehrungsfall f = new CFortfuehrungsfall(o);
				oFaelle.vAnhaengen(new CString(f.iFallNummer), f);
			}
			CFortfuehrungsobjekt fo = new CFortfuehrungsobjekt(o);
			oAlle.vAnhaengen(fo);
			oObjekte.vAnhaengen(fo.oFSK != null ? fo.oFSK : o.oOID(), fo);
		}
		oDatei.vSchliessen();
		// Flurstuecke den Faellen zuordnen
		for (Map.Entry e : oFaelle.oSet())
		{
			CFortfuehrungsfall f = (CFortfuehrungsfall)e.getValue();
			// Pass j=0 walks ZAA and sets bZAA, pass j=1 walks ZAN and sets bZAN, with the same
			// lookup and case bookkeeping.
			for (int j = 0; j < 2; j++)
			{
				CArray<CString> a = j == 0 ? f.oZAA : f.oZAN;
				for (int i = 0; i < a.iAnzahl(); i++)
				{
					// Only objects stored under an FSK can match a parcel number; entries without
					// a matching object are skipped.
					CFortfuehrungsobjekt fo = oObjekte.oElement(a.oElement(i));
					if (fo == null)
						continue;
					if (j == 0)
						fo.bZAA = true;
					else
						fo.bZAN = true;
					CString sFall = (CString)e.getKey();
					// The case is added only when it differs from the last entry, so a parcel in
					// both ZAA and ZAN of case 3 gets "3" once; in cases 3 and 5 it gets both.
					if (fo.oFaelle.iAnzahl() == 0 || !fo.oFaelle.oElement(fo.oFaelle.iAnzahl() - 1).bIstGleich(sFall))
						fo.oFaelle.vAnhaengen(sFall);
				}
			}
		}
	}

	// Anzahl Objekte der OA mit der Operation (' ' = jede)
	private int iAnzahl(String sOA, char cOP)
	{
		int n = 0;
		for (int i = 0; i < oAlle.iAnzahl(); i++)
		{
			CFortfuehrungsobjekt fo = oAlle.oElement(i);
			// With cOP ' ' every object of the type counts; a character other than ' ', I, R or D
			// counts none.
			if (fo.oOA.bIstGleich(sOA) && (cOP == ' ' || (cOP == 'I' && fo.bInsert()) || (cOP == 'R' && fo.bReplace()) || (cOP == 'D' && fo.bDelete())))
				n++;
		}
		return n;
	}

	private int iAnzahlTNG(char cOP)
	{
		int n = 0;
		// A type listed twice in oObjektartenTNG is counted twice.
		for (int i = 0; i < oObjektartenTNG.iAnzahl(); i++)
			n += iAnzahl(oObjektartenTNG.oElement(i).oString(), cOP);
		return n;
	}

	public int iAnzahlInsert(String sOA)
	{
		return iAnzahl(sOA, 'I');
	}

	public int iAnzahlReplace(String sOA)
	{
		return iAnzahl(sOA, 'R');
	}

	public int iAnzahlDelete(String sOA)
	{
		return iAnzahl(sOA, 'D');
	}

	public int iAnzahlObjekt(String sOA)
	{
		return iAnzahl(sOA, ' ');
	}

	public int iAnzahlInsertTNG()
	{
		return iAnzahlTNG('I');
	}

	public int iAnzahlReplaceTNG()
	{
		return iAnzahlTNG('R');
	}

	public int iAnzahlDeleteTNG()
	{
		return iAnzahlTNG('D');
	}

	// Protokoll: Kopfdaten, Faelle, Anzahlen je Objektart
	public CArray<CString> oProtokoll()
	{
		CArray<CString> a = new CArray<CString>();
		a.vAnhaengen(new CString("Antragsnummer: ").oAnhaengen(oAntragsNummer));
		a.vAnhaengen(new CString("Auftragsnummer: ").oAnhaengen(oAuftragsNummer));
		a.vAnhaengen(new CString("Profilkennung: ").oAnhaengen(oProfilKennung));
		a.vAnhaengen(new CString("FN-Deckblatt: ").oAnhaengen(bMitDeckblatt ? "ja" : "nein"));
		for (Map.Entry e : oFaelle.oSet())
		{
			CFortfuehrungsfall f = (CFortfuehrungsfall)e.getValue();
			// One line per case, e.g. "Fall 3: ZAA a, b; ZAN c; UIV x".
			a.vAnhaengen(new CString("Fall ").oAnhaengen(new CString(f.iFallNummer)).oAnhaengen(": ZAA ").oAnhaengen(f.oZAA.oKette(new CString(", ")))
				.oAnhaengen("; ZAN ").oAnhaengen(f.oZAN.oKette(new CString(", "))).oAnhaengen("; UIV ").oAnhaengen(f.oUIV.oKette(", ")));
		}
		// The map serves as a set of distinct types; sorting its keys makes the report order
		// independent of file order.
		CMap<CString> oOAs = new CMap<CString>();
		for (int i = 0; i < oAlle.iAnzahl(); i++)
			oOAs.vAnhaengen(oAlle.oElement(i).oOA, oAlle.oElement(i).oOA);
		CArray<CString> aOA = oOAs.oArrayKey();
		aOA.vSortieren();
		for (int i = 0; i < aOA.iAnzahl(); i++)
		{
			String s = aOA.oElement(i).oString();
			// E.g. "AX_Flurstueck: Insert 2, Replace 0, Delete 1"; each of the three counts
			// rescans all objects.
			a.vAnhaengen(new CString(s).oAnhaengen(": Insert ").oAnhaengen(new CString(iAnzahlInsert(s))).oAnhaengen(", Replace ")
				.oAnhaengen(new CString(iAnzahlReplace(s))).oAnhaengen(", Delete ").oAnhaengen(new CString(iAnzahlDelete(s))));
		}
		return a;
	}
}
