package pNASBasis;

import java.io.File;

import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTextDatei;

/**
 * Objektklasse CNasObjektarten: Menge von Objektarten (ohne Namensraum) mit
 * Konstanten und Filtern.
 */
public class CNasObjektarten extends CStringMap
{
	public static final CString oBesFlstGrenze = new CString("AX_BesondereFlurstuecksgrenze");
	public static final CString oBesGebLinie = new CString("AX_BesondereGebaeudelinie");
	public static final CString oSZone = new CString("AX_Schutzzone");
	public static final CString oSchutzgebietNachWasserrecht = new CString("AX_SchutzgebietNachWasserrecht");
	public static final CString oSchutzgebietNachNaturUmweltOderBodenschutzrecht = new CString(
			"AX_SchutzgebietNachNaturUmweltOderBodenschutzrecht");

	// Punkte und Punktorte des ALKIS
	private static final String[] asPunktePunktorte = { "AX_Grenzpunkt", "AX_Aufnahmepunkt", "AX_Sicherungspunkt",
			"AX_SonstigerVermessungspunkt", "AX_BesondererGebaeudepunkt", "AX_BesondererBauwerkspunkt",
			"AX_BesondererTopographischerPunkt", "AX_PunktortAG", "AX_PunktortAU", "AX_PunktortTA" };

	public CNasObjektarten()
	{
		super(100);
	}

	/**
	 * Alle Objektarten aus dem Verzeichnis der Objektarten: je Datei <OA>.ini eine
	 * Objektart. Ist das Argument eine Datei, steht je Zeile eine Objektart
	 * (# = Kommentar).
	 */
	public static CNasObjektarten oFilterAlleOA(CString sVerzeichnisOA)
	{
		CNasObjektarten oOA = new CNasObjektarten();
		if (sVerzeichnisOA == null)
			return oOA;
		File oDatei = new File(sVerzeichnisOA.oString());
		if (oDatei.isDirectory())
		{
			String[] asNamen = oDatei.list();
			java.util.Arrays.sort(asNamen);
			for (String s : asNamen)
				if (s.endsWith(".ini") && new File(oDatei, s).isFile())
					oOA.vAnhaengen(s.substring(0, s.length() - 4));
		}
		else if (oDatei.isFile())
		{
			CTextDatei oText = new CTextDatei(sVerzeichnisOA, CTextDatei.iRead);
			CString sZeile;
			while ((sZeile = oText.oLesenZeile()) != null)
			{
				sZeile = sZeile.oTrimmenL().oTrimmenR();
				if (sZeile.bValide() && !sZeile.bBeginntMit("#"))
					oOA.vAnhaengen(sZeile);
			}
			oText.vSchliessen();
		}
		return oOA;
	}

	/** Neue Menge mit den Punkt- und Punktortobjektarten des ALKIS */
	public CNasObjektarten oFilterPunktePunktorteALKIS()
	{
		CNasObjektarten oOA = new CNasObjektarten();
		for (String s : asPunktePunktorte)
			oOA.vAnhaengen(s);
		return oOA;
	}
}
