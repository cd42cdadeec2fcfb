package pLinienFlaechen;

import java.io.Serializable;

import pBasis.CString;
import pPunkte.CPositionEN;

/** Selbstberuehrung oder Selbstschnitt eines Objekts */
public class CSchnittpunkt implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Art des Schnitts: Linie/Linie, Bogen/Linie, Bogen/Bogen */
	public enum EArt
	{
		eLL, eBL, eBB
	}

	public CString oOID, oOA;
	public CPositionEN oPos;
	/** Abstand des Schnittpunkts zum naechsten Endpunkt der beteiligten Stuecke, 0 bei Beruehrung */
	public double dStrecke;
	public EArt eArt = EArt.eLL;

	CSchnittpunkt(CPositionEN oPos, double dStrecke, EArt eArt)
	{
		this.oPos = oPos;
		this.dStrecke = dStrecke;
		this.eArt = eArt;
	}

	public CSchnittpunkt(CString oOID, CString oOA, CPositionEN oPos)
	{
		this.oOID = oOID;
		this.oOA = oOA;
		this.oPos = oPos;
	}

	public CSchnittpunkt(CString oOID, CString oOA, CSchnittpunkt o)
	{
		this(o.oPos, o.dStrecke, o.eArt);
		this.oOID = oOID;
		this.oOA = oOA;
	}
}
