package pObjekte;

import pBasis.CArray;
import pBasis.CString;

// AX_Schutzzone
public class CSchutzzone extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CArray<CString> oITV;                   // istTeilVon (Schutzgebiet), null wenn nicht belegt
	public CString oZON;                           // Zone, "" wenn nicht belegt
	public CString oSchutzgebietADF = new CString();   // ADF des Schutzgebiets, gesetzt in der Analyse

	public CSchutzzone(CAnalyseObjekt o)
	{
		super(o);
		oITV = o.oValue("istTeilVon") == null ? null : CFlurstueck.oListe(o.oValue("istTeilVon"));
		oZON = new CString(o.oValue("ZON"));
	}
}
