package pObjekte;

import pBasis.CString;

// Festlegungen (Gruppen OSF, BEW, REO; auch BOS fuer die Flaechensummen)
public class COeffentlichRechtlicheOderSonstigeFestlegung extends CObjekt
{
	private static final long serialVersionUID = 1L;

	private CString oCode;                         // Art der Festlegung, Klassifizierung bzw. Kulturart

	public COeffentlichRechtlicheOderSonstigeFestlegung(CAnalyseObjekt o)
	{
		super(o);
		oCode = o.oValue("ADF");
		if (oCode == null)
			oCode = o.oValue("KLA");
		if (oCode == null)
			oCode = o.oValue("KUL");
	}

	// OA_Code, z.B. AX_BauRaumOderBodenordnungsrecht_2610; ohne Code die OA
	public CString oArt()
	{
		return oCode == null ? oOA : oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oCode);
	}
}
