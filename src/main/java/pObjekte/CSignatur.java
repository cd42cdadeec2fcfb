/*
 * Holds one catalogue entry's OA, SNR, ART and SIT as given and builds underscore-joined lookup
 * keys at several levels. SIT is read as "*" for any text, "-" or missing for no text, a quoted
 * value for fixed text, and otherwise as a template split into alternatives and parts.
 */
package pObjekte;

import java.io.Serializable;

import pBasis.CArray;
import pBasis.CString;

// ein Eintrag (rechter Teil OA|SNR|ART|SIT) des Signaturkatalogs
public class CSignatur implements Serializable
{
	private static final long serialVersionUID = 1L;

	private CString oOA, oSNR, oART, oSIT;

	public CSignatur(CString sOA, CString sSNR, CString sART, CString sSIT)
	{
		oOA = sOA;
		oSNR = sSNR;
		oART = sART;
		oSIT = sSIT;
	}

	public boolean bValid()
	{
		// All four parts must pass bValide.
		return CString.bValide(oOA) && CString.bValide(oSNR) && CString.bValide(oART) && CString.bValide(oSIT);
	}

	public CString oOA()
	{
		return oOA;
	}

	public CString oSNR()
	{
		return oSNR;
	}

	public CString oART()
	{
		return oART;
	}

	// fester Text ohne Anfuehrungszeichen
	public CString oSIT()
	{
		// bSchriftFest guarantees at least two characters before the quotes are cut off; otherwise
		// SIT is returned as it is, null included.
		return bSchriftFest() ? oSIT.oTeil(1, oSIT.iAnzahl() - 2) : oSIT;
	}

	// Teile mit '_' verbunden, fehlender Teil als '-'
	static CString oKette(CString... aoTeile)
	{
		// A part failing bNichtValide is written as "-", e.g. AX_Gebaeude, null, 1000 gives
		// "AX_Gebaeude_-_1000".
		CString s = new CString();
		for (int i = 0; i < aoTeile.length; i++)
		{
			if (i > 0)
				s.vAnhaengen(CString.oUnderline);
			s.vAnhaengen(CString.bNichtValide(aoTeile[i]) ? new CString("-") : aoTeile[i]);
		}
		return s;
	}

	public CString oSignaturOaSnrArtSit()
	{
		return oKette(oOA, oSNR, oART, oSIT);
	}

	public CString oSignaturOaSnrArt()
	{
		return oKette(oOA, oSNR, oART);
	}

	public CString oSignaturOaArt()
	{
		return oKette(oOA, oART);
	}

	public CString oSignaturOaSnr()
	{
		return oKette(oOA, oSNR);
	}

	// SIT "*": jeder Schriftinhalt
	public boolean bSchriftBeliebig()
	{
		return oSIT != null && oSIT.bIstGleich("*");
	}

	// SIT "-": keine Schrift
	public boolean bSchriftNichtBelegt()
	{
		// A SIT failing bNichtValide also counts as no text.
		return CString.bNichtValide(oSIT) || oSIT.bIstGleich("-");
	}

	// SIT in Anfuehrungszeichen: fester Text
	public boolean bSchriftFest()
	{
		// The length check stops a lone quote from counting as fixed text.
		return oSIT != null && oSIT.iAnzahl() >= 2 && oSIT.bBeginntMit("\"") && oSIT.bEndetMit("\"");
	}

	// Schriftvorlage: Alternativen (durch ',' getrennt), je Liste aus Attributschluesseln und Trennzeichen, z.B. ZAE/NEN -> [ZAE,/,NEN]
	public CArray<CArray<CString>> oSchriftTeile()
	{
		CArray<CArray<CString>> aErg = new CArray<CArray<CString>>();
		// The three special forms have no template parts.
		if (bSchriftBeliebig() || bSchriftNichtBelegt() || bSchriftFest())
			return aErg;
		for (String sAlt : oSIT.oString().split(","))
		{
			CArray<CString> aTeile = new CArray<CString>();
			// Splits before and after every character other than a letter, digit or underscore, so
			// keys stay whole and each separator becomes its own part; "LNR ZAE" gives [LNR, " ",
			// ZAE].
			for (String sTeil : sAlt.trim().split("(?<=[^A-Za-z0-9_])|(?=[^A-Za-z0-9_])"))
				if (!sTeil.isEmpty())
					aTeile.vAnhaengen(new CString(sTeil));
			// An alternative that is blank after trimming is dropped, so "ZAE,,NEN" gives two
			// lists.
			if (aTeile.iAnzahl() > 0)
				aErg.vAnhaengen(aTeile);
		}
		return aErg;
	}
}
