package pObjekte;

import pBasis.CString;

// AX_Anschrift
public class CAnschrift extends CObjekt
{
	private static final long serialVersionUID = 1L;

	private CString oSTR, oHNR, oPLZ, oORT;        // Strasse, Hausnummer, Postleitzahl, Ort

	public CAnschrift(CAnalyseObjekt o)
	{
		super(o);
		oSTR = o.oValue("STR");
		oHNR = o.oValue("HNR");
		oPLZ = o.oValue("PLZ");
		oORT = o.oValue("ORT");
	}

	// Anschrift in einer Zeile: "Strasse Hausnummer, PLZ Ort", "" wenn nichts belegt
	public CString oAusgabe()
	{
		CString s = new CString(oSTR);
		if (oHNR != null)
			s.vAnhaengen(s.iAnzahl() > 0 ? CString.oBlank.oAnhaengen(oHNR) : oHNR);
		CString sOrt = new CString(oPLZ);
		if (oORT != null)
			sOrt.vAnhaengen(sOrt.iAnzahl() > 0 ? CString.oBlank.oAnhaengen(oORT) : oORT);
		if (s.iAnzahl() > 0 && sOrt.iAnzahl() > 0)
			s.vAnhaengen(", ");
		s.vAnhaengen(sOrt);
		return s;
	}
}
