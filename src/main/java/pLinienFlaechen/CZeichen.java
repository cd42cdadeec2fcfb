package pLinienFlaechen;

import java.io.Serializable;

import pPunkte.CPositionEN;

/** Stuetzpunkt eines Rings oder Linienzugs; bBogen: Mittelpunkt eines Kreisbogens */
public class CZeichen implements Serializable
{
	private static final long serialVersionUID = 1L;

	public CPositionEN oPosition;
	private final boolean bMitte;

	CZeichen(CPositionEN oPosition, boolean bBogen)
	{
		this.oPosition = oPosition;
		this.bMitte = bBogen;
	}

	public boolean bBogen()
	{
		return bMitte;
	}
}
