package pObjekte;

import pBasis.CString;

// AX_Person
public class CPerson extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString[] aoHat;                        // Anschriften, null wenn nicht belegt
	private CString oNOF, oVOR;                    // Nachname oder Firma, Vorname

	public CPerson(CAnalyseObjekt o)
	{
		super(o);
		aoHat = CBuchungsstelle.aoListe(o.oValue("hat"));
		oNOF = o.oValue("NOF");
		oVOR = o.oValue("VOR");
	}

	// Name in einer Zeile: "Nachname oder Firma[, Vorname]"
	public CString oAusgabe()
	{
		CString s = new CString(oNOF);
		if (oVOR != null)
			s.vAnhaengen(new CString(", ").oAnhaengen(oVOR));
		return s;
	}
}
