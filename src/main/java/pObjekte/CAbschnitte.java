package pObjekte;

import java.io.Serializable;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringMap;

// Nutzungsabschnitte eines Flurstuecks: je Abschnitt Nutzungsart und Flaeche
public class CAbschnitte implements Serializable
{
	private static final long serialVersionUID = 1L;

	private CArray<CString> oNutzungen = new CArray<CString>(), oFlaechen = new CArray<CString>();

	// Abschnitt mit Nutzungsart und Flaeche anhaengen
	public void vAnhaengen(CString sNutzung, CString sFlaeche)
	{
		oNutzungen.vAnhaengen(sNutzung);
		oFlaechen.vAnhaengen(sFlaeche);
	}

	// Nutzung|Flaeche|Nutzung|Flaeche...
	public CString oString()
	{
		CString s = new CString();
		for (int i = 0; i < oNutzungen.iAnzahl(); i++)
		{
			if (i > 0)
				s.vAnhaengen(CString.oDataDelimiter);
			s.vAnhaengen(oNutzungen.oElement(i).oAnhaengen(CString.oDataDelimiter).oAnhaengen(oFlaechen.oElement(i)));
		}
		return s;
	}

	// eine Nutzungsart der Abschnitte steht im Filter
	public boolean bNutzungImFilter(CStringMap oFilter)
	{
		for (int i = 0; i < oNutzungen.iAnzahl(); i++)
			if (oFilter.bHat(oNutzungen.oElement(i)))
				return true;
		return false;
	}
}
