package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// AX_WirtschaftlicheEinheit
public class CWirtschaftlicheEinheit extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CArray<CString> oFlurstuecke = new CArray<CString>();   // Flurstuecke mit istTeilVon, Ergebnis der Analyse

	public CWirtschaftlicheEinheit(CAnalyseObjekt o)
	{
		super(o);
	}
}
