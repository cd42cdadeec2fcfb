package altaTor;

import pBasis.CString;

/**
 * Holds a catalogue entry together with the code of its object group.
 */
class CObjektartKatalog 
{
	CObjektartKatalog(
		CString sKEN,   // Katalogeintrag
		CString sOAG )  // Kennung der Objektgruppe
	{
		oKEN = new CString( sKEN );
		oOAG = new CString( sOAG );

	} // internKonstruktor()

	CString oKEN;
	CString oOAG;

	
} // class CObjektartKatalog()
