/*
 * Checks every parcel in oDaten for a mismatch between its municipality key and the key expected
 * from its cadastral district, and reports each mismatch as an error. All the work happens in the
 * constructor. It first builds a district directory from the ini file named in the profile's
 * string parameters, keyed by the profile's state key. Then each parcel's district number is
 * looked up, the expected key is derived from the found district and compared with the parcel's
 * own key. Parcels whose district is not in the directory are skipped without a message. After the
 * loop it emits one debug entry.
 */
package altaTor;

import java.util.Iterator;
import java.util.Map;

import pBasis.CString;

import pObjekte.CFlurstueck;
import pObjekte.CObjektMenge;

import pVerzeichnisse.CGemarkung;
import pVerzeichnisse.CVerzeichnisGemarkungen;

//==========================================================================
class CAnalyse2_FST
//==========================================================================
{
  /**
   * Kept only so the debug call at the end can go through the global manager passed in.
   */
  final CNasAnalyse oAnalyse;

  //========================================================================
  CAnalyse2_FST (
  //========================================================================
      // Eingabe:
      final CNasAnalyse oAnalyse, // globale Verwaltung
      CAnalyseData oD,        // Parameter, Fehler
      CString sFehlerHerkunft,// Text, fuer OID in Fehlermeldung, z.B. "AX_Flurstueck"
      CObjektMenge oDaten     // Flurstuecke
  //------------------------------------------------------------------------
  )
  {
    this.oAnalyse = oAnalyse;

    CString sLandSchluessel = oD.oProfil.oLandSchluessel();
    CString[] aoStringPar = oD.oProfil.aoStringPar;
    CAnalyseProfil oProfil = oD.oProfil;

    CVerzeichnisGemarkungen oGemarkungen = new CVerzeichnisGemarkungen(
      aoStringPar[oProfil.iIniDateiGemarkungen], sLandSchluessel);

    // The raw iterator walks the entries of the object set; each value is cast to CFlurstueck, so
    // any other object type in oDaten would throw ClassCastException.
    for ( Iterator itIt = oDaten.oObjekte.oSet().iterator(); itIt.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) itIt.next();
      CFlurstueck oFlurstueck = (CFlurstueck) entry.getValue();
    
      // Schreibe nur bei Problemen (Schleife wegen Typumwandlung)
    
      CGemarkung oGemarkung = oGemarkungen.oGemarkungZurNummer( oFlurstueck.oGemarkung() );
      // An unknown district yields null, and that parcel is passed over rather than reported.
      if ( oGemarkung != null )
      {
        CString sSollGemeinde = oGemarkung.oLanRbzKrsGmd(sLandSchluessel);
        
        CString sGemeindeSchluessel = oFlurstueck.oGemeindeSchluessel;
        
        // Only a difference produces output; equal keys write nothing.
        if ( !sGemeindeSchluessel.bIstGleich(sSollGemeinde) )
        {
          // The error carries the parcel, its area centroid as text, the caller's origin label and
          // a message listing the expected key first and the actual key second.
          oD.oFehlerDatei.vAnhaengen( 
          	new CFehler( oFlurstueck, oFlurstueck.oFlaeche.oSchwerpunktStr(),
          		sFehlerHerkunft, new CString("Gemarkungs- und Gemeindeschlussel nicht konsistent, ").oAnhaengen("Soll: ").oAnhaengen(sSollGemeinde).
                 oAnhaengen(", Ist: ").oAnhaengen(sGemeindeSchluessel) ) );
        }
      }
    }
    
    oAnalyse.vDebugInfo( "Analyse2 FST", false, null );
  
  } // Konstruktor
  
} // CAnalyse2_FST()
