/*
 * Turns one pipe-separated line of the point list into a point with OA, OID and PKN, then collects
 * its Punktorte through vAddPunktort. The expected call order is: add all Punktorte, pick one with
 * iBestPunktort, and pass that index to vAusgeben. vAusgeben writes the coordinate line from the
 * chosen Punktort, or only the point columns when the index finds none.
 */
package pPunkte;

import java.util.ArrayList;
import java.util.List;

import pBasis.CString;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;

/** Punkt (AX_Grenzpunkt, AX_Aufnahmepunkt, ...) mit seinen Punktorten. Zeile der Punktliste (xsl5): OP|OA|OID|PKN|wert (TAB-Aufbau) */
public class CPunkt
{
	private CString oOA, oOID, oPKN;
	private final List<CPunktort> aPunktorte = new ArrayList<>();

	public CPunkt(CString sZeile)
	{
		CStringSpalten sp = new CStringSpalten(sZeile);
		// A line with fewer than three columns leaves OA, OID and PKN unset, so the point cannot
		// pass bValid.
		if (sp.iAnzahl() < 3)
			return;
		oOA = sp.oElement(1);
		oOID = sp.oElement(2);
		// PKN is looked up by key in the key/value pairs that start at column 3, so its position
		// in the line does not matter.
		oPKN = sp.oMap2(3).oElement("PKN");
	}

	public CPunkt(CString oOA, CString oOID, CString oPKN, CString oUnbenutzt)
	{
		this.oOA = oOA;
		this.oOID = oOID;
		this.oPKN = oPKN;
	}

	public boolean bValid()
	{
		return CString.bValide(oOID) && CString.bValide(oOA);
	}

	public CString oOID()
	{
		return oOID;
	}

	public CString oObjektArt()
	{
		return oOA;
	}

	public void vAddPunktort(CPunktort p)
	{
		aPunktorte.add(p);
	}

	public int iAnzPunktorte()
	{
		return aPunktorte.size();
	}

	public CPunktort oPunktort(int i)
	{
		// An index out of range, including the -1 from iBestPunktort, gives null, and vAusgeben
		// then writes only OA|OID|PKN.
		return i >= 0 && i < aPunktorte.size() ? aPunktorte.get(i) : null;
	}

	/** OA|OID|PKN ohne Zeilenende */
	public void vWritePunktliste(CTextDatei d)
	{
		d.vSchreiben(CPunktort.sText(oOA) + "|" + CPunktort.sText(oOID) + "|" + CPunktort.sText(oPKN));
	}

	/** massgeblicher Punktort: ETRS89_UTM32 vor anderen, KDS=true vor anderen, dann kleinste GST; -1 ohne Punktort */
	public int iBestPunktort()
	{
		int iBest = -1;
		long lBest = Long.MAX_VALUE;
		for (int i = 0; i < aPunktorte.size(); i++)
		{
			CPunktort p = aPunktorte.get(i);
			// Lower scores win: a CRS other than ETRS89_UTM32 adds 2000000, a KDS other than
			// "true" adds 1000000, and a numeric GST adds its value (999999 if not). For example,
			// UTM32 with KDS true and GST 1000 scores 1000, while LOKAL with the same KDS and GST
			// scores 2001000.
			long l = (CPunktort.sText(p.oCRS()).startsWith("ETRS89_UTM32") ? 0 : 2000000) + ("true".equals(CPunktort.sText(p.oKDS())) ? 0 : 1000000)
					+ (CString.bValide(p.oGST()) && p.oGST().bZiffern() ? p.oGST().iWert() : 999999);
			// The strict < keeps the first Punktort when two scores are equal.
			if (l < lBest)
			{
				lBest = l;
				iBest = i;
			}
		}
		return iBest;
	}

	/** Zeile der Koordinatenliste: OA|OID|PKN|CRS|R|H|GST|KDS, ohne Punktort nur OA|OID|PKN */
	public void vAusgeben(CTextDatei d, int iBest)
	{
		CPunktort p = oPunktort(iBest);
		String s = CPunktort.sText(oOA) + "|" + CPunktort.sText(oOID) + "|" + CPunktort.sText(oPKN);
		if (p != null)
			s += "|" + CPunktort.sText(p.oCRS()) + "|" + new CString(p.dR(), 3).oString() + "|" + new CString(p.dH(), 3).oString() + "|" + CPunktort.sText(p.oGST()) + "|"
					+ CPunktort.sText(p.oKDS());
		d.vSchreibenZeile(s);
	}
}
