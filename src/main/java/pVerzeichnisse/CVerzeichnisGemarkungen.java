/*
 * Loads a Gemarkung register for one Land from a text file in the constructor. Each accepted row
 * is kept both in a map keyed by its four-digit number and in a list in file order. Number lookups
 * use the map, while the Gemeinde search walks the list, so the first matching row in the file
 * wins. A file name that is not valid leaves both collections empty, so every lookup returns null.
 */
package pVerzeichnisse;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;

/**
 * Gemarkungsverzeichnis eines Landes
 * Zeile: Gemarkungsnummer|Name|RBZ|KRS|VBG|GMD|Dienststelle|Sollflaeche[qm]
 * Gemarkungsnummer 4-stellig oder 6-stellig mit Land davor (Zeilen anderer Laender werden uebergangen)
 */
public class CVerzeichnisGemarkungen
{
	private final CMap<CGemarkung> oGemarkungen=new CMap<CGemarkung>(500);
	private final CArray<CGemarkung> oListe=new CArray<CGemarkung>();

	public CVerzeichnisGemarkungen(CString oDatei, CString oLandSchluessel)
	{
		if (CString.bNichtValide(oDatei))
		{
			return;
		}
		// Only used as the prefix for six-digit numbers: with land "05", row "051234" is stored as
		// "1234" and "061234" is skipped.
		String sLand=new CString(oLandSchluessel).oString();
		CTextDatei oText=new CTextDatei(oDatei,CTextDatei.iRead);
		CString oZeile;
		while ((oZeile=oText.oLesenZeile())!=null)
		{
			if (CString.bNichtValide(oZeile)||oZeile.cZeichen(0)=='#')
			{
				continue;
			}
			CStringSpalten oSp=new CStringSpalten(oZeile.oTrimmenL().oTrimmenR());
			// Columns 0 to 7 are all read below, so shorter rows are dropped instead of failing.
			if (oSp.iAnzahl()<8)
			{
				continue;
			}
			String sNummer=oSp.oElement(0).oTrimmenL().oTrimmenR().oString();
			if (sNummer.length()==6)
			{
				if (!sNummer.startsWith(sLand))
				{
					continue;
				}
				sNummer=sNummer.substring(2);
			}
			if (sNummer.length()!=4)
			{
				continue;
			}
			// Column 1 is not passed on, and column 7 is parsed as a number.
			CGemarkung oGemarkung=new CGemarkung(sLand,sNummer,oSp.oElement(2).oString(),oSp.oElement(3).oString(),
				oSp.oElement(4).oString(),oSp.oElement(5).oString(),oSp.oElement(6).oTrimmenL().oTrimmenR(),oSp.oElement(7).dWert());
			oGemarkungen.vAnhaengen(new CString(sNummer),oGemarkung);
			oListe.vAnhaengen(oGemarkung);
		}
		oText.vSchliessen();
	}

	// Gemarkung zur 4-stelligen Nummer (auch mit Land davor), null wenn unbekannt
	public CGemarkung oGemarkungZurNummer(CString oNummer)
	{
		if (CString.bNichtValide(oNummer))
		{
			return null;
		}
		// oRechts(4) keeps the last four characters, so "051234" and "1234" reach the same entry
		// without checking the Land.
		return oGemarkungen.oElement(oNummer.oRechts(4));
	}

	public CString oDienststelleZurNummer(CString oNummer)
	{
		CGemarkung oGemarkung=oGemarkungZurNummer(oNummer);
		return oGemarkung==null ? null : new CString(oGemarkung.oDienststelle);
	}

	// Dienststelle der ersten Gemarkung in dieser Gemeinde
	public CString oDienststelleZuRbzKrsGmd(CString oRbz, CString oKrs, CString oGmd)
	{
		// Linear scan in file order; null when no Gemarkung matches.
		for (int i=0;i<oListe.iAnzahl();i++)
		{
			if (oListe.oElement(i).bRbzKrsGmd(oRbz,oKrs,oGmd))
			{
				return new CString(oListe.oElement(i).oDienststelle);
			}
		}
		return null;
	}
}
