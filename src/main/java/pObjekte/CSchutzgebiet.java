package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// AX_SchutzgebietNachWasserrecht, AX_SchutzgebietNachNaturUmweltOderBodenschutzrecht
public class CSchutzgebiet extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oADF;                           // Art der Festlegung, "" wenn nicht belegt
	public CArray<CString> oSchutzzonen = new CArray<CString>();   // OIDs der Schutzzonen, Ergebnis der Analyse

	public CSchutzgebiet(CAnalyseObjekt o)
	{
		super(o);
		oADF = new CString(o.oValue("ADF"));
	}
}
