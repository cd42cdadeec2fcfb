/*
 * Ordered collection of loaded analysis profiles, with access by position or by profile name.
 */
package altaTor;

import pBasis.CArray;
import pBasis.CString;

public class CAnalyseProfile {
	
	// ================================================================================
	// =  Member
	// ================================================================================
	private CArray<CAnalyseProfil> oProfile;

	// ================================================================================
	// =  Konstruktor
	// ================================================================================
	public CAnalyseProfile() {
		oProfile = new CArray<CAnalyseProfil>();
	}
	
	// ================================================================================
	// =  Zugriffsfunktionen
	// ================================================================================
	public int iAnzahl() {
		return oProfile.iAnzahl();
	}
	
	public CAnalyseProfil oElement(final int iIndex) {
		return oProfile.oElement(iIndex);
	}
	
	/**
	 * Linear search that returns the first profile whose name matches exactly, or null if none
	 * matches.
	 */
	public CAnalyseProfil oElement(final CString oName) {
		for (int i = 0; i < oProfile.iAnzahl(); i++)
			if (oProfile.oElement(i).oName().bIstGleich(oName))
					return oProfile.oElement(i);
		return null;
	}
	
	public void vAnhaengen(final CAnalyseProfil oProfil) {
		oProfile.vAnhaengen(oProfil);
	}
	
	/**
	 * Returns the internal array itself, so changes made through it change this collection.
	 */
	public CArray<CAnalyseProfil> oProfile() {
		return oProfile;
	}
	
	/**
	 * Builds a new list of name copies in profile order, so editing the list does not rename any
	 * profile.
	 */
	public CArray<CString> oNamen() {
		final CArray<CString> oNamen = new CArray<CString>();
		for (int i = 0; i < oProfile.iAnzahl(); i++)
			oNamen.vAnhaengen(oProfile.oElement(i).oName());
		return oNamen;
	}
}
