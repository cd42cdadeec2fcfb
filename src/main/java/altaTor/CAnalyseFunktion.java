/*
 * Parses one column-separated line into an analysis function: a code, a PRT code, a category and a
 * fixed number of boolean profile switches. bValid tells whether the column count matched.
 */
package altaTor;

import pBasis.CBoolean;
import pBasis.CString;
import pBasis.CStringSpalten;

public class CAnalyseFunktion {
	public CString oCode;
	public CString oPrtCode;
	public CString oKategorie;
	/**
	 * Holds one switch per profile, in the same order as the columns read from the line.
	 */
	public CBoolean oProfilSchalter[];

	public boolean bValid;

	public CAnalyseFunktion(final CString oZeile, final int iAnzahlProfilSchalter) {

		final CStringSpalten oInhalt = new CStringSpalten(oZeile);

		// The line must have exactly 5 plus the switch count columns. With 2 switches, 7 columns
		// are required; the code reads positions 1 to 3 and then 4 and 5.
		if (oInhalt.iAnzahl() != (5 + iAnzahlProfilSchalter)) {
			// On a wrong column count, every field stays null and only bValid reports the failure.
			oCode = null;
			oPrtCode = null;
			oKategorie = null;
			oProfilSchalter = null;
			bValid = false;
			return;
		}

		oCode = new CString(oInhalt.oElement(1));
		oPrtCode = new CString(oInhalt.oElement(2));
		oKategorie = new CString(oInhalt.oElement(3));
		oProfilSchalter = new CBoolean[iAnzahlProfilSchalter];

		for (int i = 0; i < iAnzahlProfilSchalter; i++) {
			oProfilSchalter[i] = new CBoolean(false);
			// Only the exact text "1" turns a switch on; "0", an empty value or any other text
			// leaves it false.
			if (oInhalt.oElement(4 + i).bIstGleich("1"))
				(oProfilSchalter[i]).vTrue();
		}

		bValid = true;
	}

	// ================================================================================
	// =  Plausibilitätsprüfung
	// ================================================================================
	public boolean bValid() {
		return bValid;
	}

}
