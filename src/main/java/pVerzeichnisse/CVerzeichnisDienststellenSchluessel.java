/*
 * Loads the first column of each usable line of a text file into a string set, and bValide tests
 * membership.
 */
package pVerzeichnisse;

import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;

/**
 * Katalog der gueltigen Dienststellenschluessel (Land + Stelle)
 * Zeile: Schluessel|Bezeichnung (nur die erste Spalte zaehlt)
 */
public class CVerzeichnisDienststellenSchluessel
{
	private final CStringMap oSchluessel=new CStringMap(500);

	public CVerzeichnisDienststellenSchluessel(CString oDatei)
	{
		if (CString.bNichtValide(oDatei))
		{
			// Without a file the set stays empty and every key is invalid.
			return;
		}
		CTextDatei oText=new CTextDatei(oDatei,CTextDatei.iRead);
		CString oZeile;
		while ((oZeile=oText.oLesenZeile())!=null)
		{
			if (CString.bNichtValide(oZeile)||oZeile.cZeichen(0)=='#')
			{
				continue;
			}
			// Trimmed on both sides, so a padded column such as " 0512 " still matches "0512".
			CString oWert=new CStringSpalten(oZeile).oElement(0).oTrimmenL().oTrimmenR();
			if (oWert.bValide())
			{
				oSchluessel.vAnhaengen(oWert);
			}
		}
		oText.vSchliessen();
	}

	public boolean bValide(CString oWert)
	{
		// Null is always invalid.
		return oWert!=null&&oSchluessel.bHat(oWert);
	}
}
