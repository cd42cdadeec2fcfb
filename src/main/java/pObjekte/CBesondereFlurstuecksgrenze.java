package pObjekte;

import pBasis.CString;
import pPunkte.CPositionEN;

// AX_BesondereFlurstuecksgrenze: ganzes Objekt oder eine gerade Strecke daraus
public class CBesondereFlurstuecksgrenze extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CString oARF;                           // Arten der Flurstuecksgrenze (mehrfach)
	public CString oPos1, oPos2;                   // Anfang und Ende einer Strecke

	public CBesondereFlurstuecksgrenze(CAnalyseObjekt o)
	{
		super(o);
		oARF = o.oValue("ARF");
	}

	// eine Strecke der Grenze, OID des Grenzobjekts
	public CBesondereFlurstuecksgrenze(CString sOA, CString sOID, CPositionEN p1, CPositionEN p2)
	{
		// The object position is the start point of the segment.
		super(sOA, sOID, p1.oPosStr());
		vSetzen(p1.oPosStr(), p2.oPosStr());
	}

	public void vSetzen(CString sPos1, CString sPos2)
	{
		oPos1 = sPos1;
		oPos2 = sPos2;
	}
}
