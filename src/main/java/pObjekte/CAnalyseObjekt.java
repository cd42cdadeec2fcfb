/*
 * Holds one object as operation, object class, OID and a key-value map. The map is filled either
 * by splitting a delimited line (OP|OA|OID, then key/value pairs) or by scanning the XML leaf
 * elements of an object's lines and mapping element names to keys through two alias maps. All
 * values pass through vWert, so a repeated key collects its values joined by the multi separator.
 * Accessors then classify the object by operation and class name and render chosen keys as one
 * line.
 */
package pObjekte;

import java.io.Serializable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;
import pLinienFlaechen.CMultiFlaeche;

// ein Objekt aus einer TAB-Zeile OP|OA|OID|KEY|VALUE|...
public class CAnalyseObjekt implements Serializable
{
	private static final long serialVersionUID = 1L;

	private CString oOP = new CString();
	private CString oOA = new CString();
	private CString oOID = new CString();
	private CMap<CString> oWerte = new CMap<CString>();

	public CAnalyseObjekt()
	{
	}

	public CAnalyseObjekt(CString sZeile)
	{
		vSetzen(sZeile);
	}

	// aus den NAS-Zeilen eines Objekts (ohne <position>), Elementnamen ueber die Aliasse zu Schluesseln
	public CAnalyseObjekt(CString sOA, CString sOID, CString sCrs, CArray aZeilen, CMultiFlaeche oFlaeche, CMap oMapAA, CMap oMapOA, CTextDatei oPrt)
	{
		oOA = new CString(sOA);
		oOID = new CString(sOID);
		// jedes Blattelement einer Zeile: <ns:name ...>Wert</ oder <ns:name xlink:href="..."/>
		Pattern oBlatt = Pattern.compile("<(?:[\\w.-]+:)?([\\w.-]+)([^<>]*?)(?:/>|>([^<]*)</)");
		// With a null line array, only the CRS, FLA and SPT entries can be set.
		for (int i = 0; aZeilen != null && i < aZeilen.iAnzahl(); i++)
		for (Matcher m = oBlatt.matcher(aZeilen.oElement(i).toString()); m.find();)
		{
			// Group 3 is null for a self-closing element; then only an xlink:href attribute can
			// supply the value.
			CString sName = new CString(m.group(1));
			CString sWert = m.group(3) == null ? null : new CString(m.group(3));
			CString sAttribute = new CString(m.group(2));
			int iHref = sAttribute.iErstePosition("xlink:href=\"");
			if (iHref >= 0)
			{
				// 12 is the length of xlink:href=" so the value starts right after the opening
				// quote and is cut at the closing quote. A leading urn:adv:oid:, also 12
				// characters, is stripped to leave the bare OID.
				sWert = sAttribute.oTeil(iHref + 12);
				sWert = sWert.oLinks(sWert.iErstePosition('"'));
				if (sWert.bBeginntMit("urn:adv:oid:"))
					sWert = sWert.oTeil(12);
			}
			if (CString.bNichtValide(sWert))
				continue;
			// The class-specific map is consulted first, so a name present in both maps takes the
			// key from oMapOA.
			CString sKey = oMapOA != null ? (CString)oMapOA.oElement(sName) : null;
			if (sKey == null && oMapAA != null)
				sKey = (CString)oMapAA.oElement(sName);
			// Replacing | and the multi separator with *** keeps a value from splitting into extra
			// columns or extra values when the line is parsed again. Names without an alias are
			// not stored but logged as OA|OID|name.
			if (sKey != null)
				vWert(sKey, sWert.oErsetzen("|", "***").oErsetzen(CString.oMultiTrenner.oString(), "***"));
			else if (oPrt != null)
				oPrt.vSchreibenZeile(oOA.oAnhaengen(CString.oDataDelimiter).oAnhaengen(oOID).oAnhaengen(CString.oDataDelimiter).oAnhaengen(sName));
		}
		if (sCrs != null)
			vWert(new CString("CRS"), sCrs);
		if (oFlaeche != null)
		{
			// The area rounded to three decimals is stored as FLA and the centroid string as SPT.
			vWert(new CString("FLA"), CString.oFormatD(oFlaeche.dFlaecheninhaltAmtlich(null), 3));
			vWert(new CString("SPT"), oFlaeche.oSchwerpunktStr());
		}
		// Protokoll des umgeformten Objekts: OA|OID|KEY|VALUE...
		if (oPrt != null)
		{
			// Written after all values are collected, so a repeated key appears once with its
			// joined values.
			CString sPrt = oOA.oAnhaengen(CString.oDataDelimiter).oAnhaengen(oOID);
			for (Map.Entry e : oWerte.oSet())
				sPrt.vAnhaengen(CString.oDataDelimiter.oAnhaengen((CString)e.getKey()).oAnhaengen(CString.oDataDelimiter).oAnhaengen((CString)e.getValue()));
			oPrt.vSchreibenZeile(sPrt);
		}
	}

	// alles loeschen und die TAB-Zeile zerlegen
	public void vSetzen(CString sZeile)
	{
		// A fresh map drops the values of an earlier line; columns 0 to 2 are OP, OA and OID.
		oWerte = new CMap<CString>();
		CStringSpalten oSp = new CStringSpalten(sZeile);
		oOP = new CString(oSp.oElement(0));
		oOA = new CString(oSp.oElement(1));
		oOID = new CString(oSp.oElement(2));
		// Pairs start at column 3, and a trailing key without a value is dropped: 6 columns give
		// one pair (3,4), and column 5 is ignored.
		for (int i = 3; i + 1 < oSp.iAnzahl(); i += 2)
			vWert(oSp.oElement(i), oSp.oElement(i + 1));
	}

	// Wert eintragen, ein wiederholter Schluessel wird mit oMultiTrenner angehaengt
	private void vWert(CString sKey, CString sWert)
	{
		if (CString.bNichtValide(sKey) || CString.bNichtValide(sWert))
			return;
		// E.g. key NAM first with A, then with B, is stored as A, multi separator, B.
		CString sAlt = oWerte.oElement(sKey);
		oWerte.vAnhaengen(sKey, sAlt == null ? sWert : sAlt.oAnhaengen(CString.oMultiTrenner).oAnhaengen(sWert));
	}

	public CString oOA()
	{
		return oOA;
	}

	public CString oOID()
	{
		return oOID;
	}

	public CString oPOS()
	{
		return oValue("POS");
	}

	public CString oValue(String sKey)
	{
		return oWerte.oElement(sKey);
	}

	public CString oValue(CString sKey)
	{
		return sKey == null ? null : oWerte.oElement(sKey);
	}

	public CMap<CString> oProperties()
	{
		return oWerte;
	}

	public boolean bIsOA(String sOA)
	{
		return oOA.bIstGleich(sOA);
	}

	/**
	 * The codes I, R and D are compared literally; an object built from NAS lines keeps an empty
	 * OP, so all three return false.
	 */
	public boolean bInsert()
	{
		return oOP.bIstGleich("I");
	}

	public boolean bReplace()
	{
		return oOP.bIstGleich("R");
	}

	public boolean bDelete()
	{
		return oOP.bIstGleich("D");
	}

	// Position ist nur eine Hoehe (ohne '_')
	public boolean bHoehe()
	{
		CString s = oPOS();
		// A missing POS counts as no height.
		return s != null && s.iErstePosition('_') < 0;
	}

	// AFIS: Festpunkte, Schwere und Skizze
	public boolean bAFIS()
	{
		return bIsOA("AX_Lagefestpunkt") || bIsOA("AX_Hoehenfestpunkt") || bIsOA("AX_Schwerefestpunkt")
			|| bIsOA("AX_Referenzstationspunkt") || bIsOA("AX_Schwere") || bIsOA("AX_Skizze");
	}

	// ALKIS: AX_/AP_-Objekte, die nicht zu AFIS gehoeren
	public boolean bALKIS()
	{
		// The AFIS classes also start with AX_ and are excluded here.
		return (oOA.bBeginntMit("AX_") || oOA.bBeginntMit("AP_")) && !bAFIS();
	}

	// alle Schluessel sammeln
	public void vAddNamen(CStringMap oNamen)
	{
		for (Map.Entry e : oWerte.oSet())
			oNamen.vAnhaengen((CString)e.getKey());
	}

	// OA|OID|Wert1|Wert2... , fehlender Wert leer
	public CString oString(String[] asKeys)
	{
		// Each key adds one delimiter even when its value is missing, so the line always has two
		// columns plus one per key.
		CString s = oOA.oAnhaengen(CString.oDataDelimiter).oAnhaengen(oOID);
		for (String sKey : asKeys)
		{
			s.vAnhaengen(CString.oDataDelimiter);
			CString sWert = oValue(sKey);
			if (sWert != null)
				s.vAnhaengen(sWert);
		}
		return s;
	}
}
