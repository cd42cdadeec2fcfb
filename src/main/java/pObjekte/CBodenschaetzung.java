package pObjekte;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringSpalten;

// Objektarten der Gruppe BOS: AX_Bodenschaetzung, AX_GrablochDerBodenschaetzung, AX_MusterLandesmusterUndVergleichsstueck
public class CBodenschaetzung extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oFDV;                           // Fachdatenverbindung 1910 (33 Stellen), null wenn nicht belegt
	public int iBED, iMDB;                         // Bedeutung (Grabloch), Merkmal (Muster-/Vergleichsstueck), 0 wenn nicht belegt
	public int iAnzGL;                             // Anzahl bestimmender Grabloecher, Zaehler der Analyse
	public boolean bSonderFlaeche;                 // Sonderflaeche ohne Wertzahlen, daher ohne bestimmendes Grabloch
	private CString oKUL, oKN1, oKN2, oKN3;

	public CBodenschaetzung(CAnalyseObjekt o, CString sFdvPrefix)
	{
		super(o);
		// FDV may hold several values. Only the 1910 entry is kept, and only when it has exactly
		// two parts, the second being the value.
		CString[] asFDV = new CStringSpalten(o.oValue("FDV"), CString.oMultiTrenner).oMap3(0, sFdvPrefix).oElement("1910");
		if (asFDV != null && asFDV.length == 2)
			oFDV = asFDV[1];
		iBED = new CString(o.oValue("BED")).iWert();
		iMDB = new CString(o.oValue("MDB")).iWert();
		CString sSON = o.oValue("SON");
		// A substring test over the whole SON text finds a code among several stored values.
		for (String sCode : new String[] { "2200", "2300", "2400", "2500", "5000" })
			bSonderFlaeche = bSonderFlaeche || (sSON != null && sSON.bBeinhaltet(sCode));
		oKUL = o.oValue("KUL");
		oKN1 = o.oValue("KN1");
		oKN2 = o.oValue("KN2");
		oKN3 = o.oValue("KN3");
	}

	// Kombinationen KUL_KN1_KN2_KN3, eine je Wert von KN3; fehlende Werte als "-"
	public CArray<CString> oKulKn1Kn2Kn3()
	{
		CArray<CString> a = new CArray<CString>();
		// KUL "L", no KN1, KN2 "x" and KN3 "a" and "b" give "L_-_x_a" and "L_-_x_b".
		CString s = oWert(oKUL).oAnhaengen(CString.oUnderline).oAnhaengen(oWert(oKN1)).oAnhaengen(CString.oUnderline)
			.oAnhaengen(oWert(oKN2)).oAnhaengen(CString.oUnderline);
		CString[] asKN3 = oKN3 == null ? new CString[] { oWert(null) } : new CStringSpalten(oKN3, CString.oMultiTrenner).aoElemente();
		for (int i = 0; i < asKN3.length; i++)
			a.vAnhaengen(s.oAnhaengen(asKN3[i]));
		return a;
	}

	private static CString oWert(CString s)
	{
		return s == null ? new CString("-") : s;
	}
}
