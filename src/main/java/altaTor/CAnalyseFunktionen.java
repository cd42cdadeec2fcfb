/*
 * Registry of analysis functions keyed by their code, with a second map that resolves a PRT code
 * back to the function code. Both maps are filled only through vAnhaengen, which keeps them
 * consistent.
 */
package altaTor;

import pBasis.CMap;
import pBasis.CString;

public class CAnalyseFunktionen {

	// ================================================================================
	// =  Member
	// ================================================================================
	private CMap<CAnalyseFunktion> oFunktionen;
	/**
	 * Reverse index: PRT code to function code. oCode uses it, while oPrtCode goes through
	 * oFunktionen instead.
	 */
	private CMap<CString> oPrtCodes;		// Liste mit AFS Code je PRT_Code


	public CAnalyseFunktionen() {
		oFunktionen = new CMap<CAnalyseFunktion>(1000);
		oPrtCodes = new CMap<CString>(1000);
	}

	public void vAnhaengen(final CAnalyseFunktion oFunktion) {

		oFunktionen.vAnhaengen(oFunktion.oCode, oFunktion);
		// The reverse entry stores the function code rather than the function itself, so a full
		// lookup from a PRT code takes oCode followed by oFunktion.
		oPrtCodes.vAnhaengen(oFunktion.oPrtCode, oFunktion.oCode);
	}

	public CAnalyseFunktion oFunktion(final CString oCode) {

		return oFunktionen.oElement(oCode);
	}

	public CString oCode(final CString oPrtCode) {
		return oPrtCodes.oElement(oPrtCode);
	}

	/**
	 * Returns null when no function is registered under the given code.
	 */
	public CString oPrtCode(final CString oAfsCode) {
		final CAnalyseFunktion oFunktion = oFunktionen.oElement(oAfsCode);
		if (oFunktion != null)
			return oFunktion.oPrtCode;
		else
			return null;
	}
}
