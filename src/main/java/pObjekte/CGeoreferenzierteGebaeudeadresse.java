/*
 * Builds an address key from the key attributes of a georeferenced building address and keeps the
 * first hatAuch reference and QUA.
 */
package pObjekte;

import pBasis.CString;
import pBasis.CStringMap;

// AX_GeoreferenzierteGebaeudeadresse, Position = Adresspunkt
public class CGeoreferenzierteGebaeudeadresse extends CObjekt
{
	private static final long serialVersionUID = 1L;

	public CStringMap oAufFlurstueck = new CStringMap(1);     // OIDs der Flurstuecke mit dem Adresspunkt
	private CString oLageHnrAdz, oHatAuch, oQUA;

	public CGeoreferenzierteGebaeudeadresse(CAnalyseObjekt o)
	{
		super(o);
		CString sLage = new CString();
		String[] asKey = { "LAN", "RBZ", "KRS", "GEM", "SSS", "HNR" };
		boolean bVoll = true;
		for (int i = 0; i < asKey.length; i++)
		{
			// Index 1 (RBZ) is exempt, so the key is kept only when the other five values are
			// present.
			bVoll = bVoll && (i == 1 || o.oValue(asKey[i]) != null);   // Regierungsbezirk darf fehlen
			// Parts are joined directly and only the house number gets a leading blank, e.g. 05,
			// 1, 11, 000, 00123, 7 gives "0511100000123 7".
			sLage.vAnhaengen(i == 5 ? CString.oBlank.oAnhaengen(o.oValue("HNR")) : o.oValue(asKey[i]));
		}
		// ADZ is appended only to a complete key.
		if (bVoll && o.oValue("ADZ") != null)
			sLage.vAnhaengen(CString.oBlank.oAnhaengen(o.oValue("ADZ")));
		oLageHnrAdz = bVoll ? sLage : null;
		CString[] aoHat = CBuchungsstelle.aoListe(o.oValue("hatAuch"));
		// Only the first hatAuch entry is kept.
		oHatAuch = aoHat == null ? null : aoHat[0];
		oQUA = o.oValue("QUA");
	}

	// Lageschluessel + " " + Hausnummer [+ " " + Adressierungszusatz] wie CLagebezeichnung.oLage(); null wenn unvollstaendig
	public CString oLageSchluesselHnrAdz()
	{
		return oLageHnrAdz;
	}

	public CString oHatAuch()
	{
		return oHatAuch;
	}

	public CString oQUA()
	{
		return oQUA;
	}
}
