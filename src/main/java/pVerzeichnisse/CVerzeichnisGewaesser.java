/*
 * Reads name/order pairs from a text file into a map keyed by the trimmed, upper-cased name.
 * vOrdnung normalises a name the same way and reports the result by setting caller-supplied flags.
 */
package pVerzeichnisse;

import pBasis.CBoolean;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;

/**
 * Verzeichnis der Gewaesser 1. und 2. Ordnung
 * Zeile: Name|Ordnung (1 oder 2)
 */
public class CVerzeichnisGewaesser
{
	private final CMap<CString> oOrdnungen=new CMap<CString>(200);  // Name (gross) -> Ordnung

	public CVerzeichnisGewaesser(CString oDatei)
	{
		if (CString.bNichtValide(oDatei))
		{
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
			CStringSpalten oSp=new CStringSpalten(oZeile.oTrimmenL().oTrimmenR());
			// Only rows with exactly two columns are stored; all others are dropped silently.
			if (oSp.iAnzahl()==2)
			{
				oOrdnungen.vAnhaengen(oSp.oElement(0).oTrimmenL().oTrimmenR().oGrossbuchstaben(),oSp.oElement(1).oTrimmenL().oTrimmenR());
			}
		}
		oText.vSchliessen();
	}

	// Ordnung des Gewaessers setzen (ohne Beachtung der Gross-/Kleinschreibung)
	public void vOrdnung(CString oName, CBoolean oErsteOrdnung, CBoolean oZweiteOrdnung)
	{
		if (CString.bNichtValide(oName))
		{
			return;
		}
		// Same trimming and upper-casing as at load time, so "  rhein" finds "RHEIN".
		CString oOrdnung=oOrdnungen.oElement(oName.oTrimmenL().oTrimmenR().oGrossbuchstaben());
		if (oOrdnung==null)
		{
			return;
		}
		// Flags are only ever set true, never cleared; an order other than "1" or "2" leaves both
		// unchanged.
		if (oOrdnung.bIstGleich("1"))
		{
			oErsteOrdnung.vTrue();
		}
		if (oOrdnung.bIstGleich("2"))
		{
			oZweiteOrdnung.vTrue();
		}
	}
}
