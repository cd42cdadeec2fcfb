package altaTor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;
import pBasis.CTool;
import pBasis.CXslTransformation;

import pNASBasis.CNasFilter;

import pObjekte.CAddLineVAA;
import pObjekte.CElementVAA;
import pObjekte.CObjektVAA;

/**
* Aenderungsanalyse
*/
//=======================================================================
public class CNasAenderungsAnalyse
//=======================================================================
{
	//====================================================================
	public CNasAenderungsAnalyse(  // Konstruktor
	//====================================================================
		                     // Eingabe:
		CString sBasis,         // gemeinsamer Anfang des Dateinamens aller Dateien
	                         // (Eingabe, temporaer, Fehler, Zusammenfassung, Meldung)
		CString sDateiBDA,      // Bereinigungsdaten
		CString sUmformungNAS,  // NAS -> intern
		CString sUmformungVaa,  // intern -> Vaa
		int iModus,             // 0:immer komplette Ausgabe, 1: Ausgabe nur bei Abweichungen
		HashMap<String,CString> mKonvertierung,
	                              // Konvertierungsdateien NBA
      CString sNbaProfil          // NBA Profil
	                              // Erzeugt Dateien:
	                              // sBasis+"_vaa.txt" - Ergebnis der Analyse im Vaa-Format
	)
	//--------------------------------------------------------------------
	{
		// Erzeuge Filter:

		CString sJat4Datei = sBasis.oAnhaengen( "_jat4.txt" );   // Datei fuer BDA-Daten

		// Order matters: oObjekte collects the OIDs affected by the NAS file first, then
		// vDatenAusBDA cuts the BDA data down to those OIDs into _jat4, which vAnalyse reads. The
		// BDA file name is passed as vDatenAusBDA's sBasis, so its _jat2 file is named after the
		// BDA file.
		vDatenAusBDA( sDateiBDA, sJat4Datei, CNasAenderungsAnalyse.oObjekte( sBasis, mKonvertierung, sNbaProfil), 
			sUmformungNAS, sUmformungVaa, sNbaProfil );

		// Analyse: 

		vAnalyse( sBasis, sJat4Datei, sUmformungVaa, sUmformungNAS, iModus, sNbaProfil );

  } // internKonstruktor()

  //====================================================================
  public static CMap<CString> oObjekte(
  //====================================================================
   	                  // Eingabe:
  	CString sBasis,      // gemeinsamer Anfang des Dateinamens aller Dateien
                       // (Eingabe, temporaer, Fehler, Zusammenfassung, Meldung)
    HashMap<String,CString> mKonvertierung,
                       // Konvertierungsdateien
    CString sNbaProfil
    )
  //--------------------------------------------------------------------
  {
  	// XSL-Transformation: NAS -> Flache_NAS_XML:

    CString sJat1Datei = sBasis.oAnhaengen( "_jat1.txt" );  // flache Schluesseldatei
    CString sXslDatei  = sBasis.oAnhaengen( "_jat1.xsl" );  // XSL-Datei fuer Objekt-Filter
  	// The filter stylesheet is the NBA profile followed by the "xsl1" conversion file, written to
  	// a temporary file.
  	CTool.vDateienVerketten( sNbaProfil, mKonvertierung.get("xsl1"), sXslDatei );

    CXslTransformation.vTrafo( sBasis, sXslDatei, sJat1Datei, false ); // lesen NAS, schreiben flache_NAS_XML

    CTool.bDateiLoeschen( sXslDatei );  // loeschen temporaere Konvertierungsdatei

	  CTextDatei datei = new CTextDatei( sJat1Datei, CTextDatei.iRead );
  	if ( datei == null ) return null;
 
  	CString sZeile = new CString("");
    CMap mErgebnis = new CMap( 1000 );
  	while ( ( sZeile = datei.oLesenZeile() ) != null )
  	{ 
  		// Invalid lines, comments ('#') and XML lines ('<') are skipped.
  		if ( ( CString.bNichtValide(sZeile) ) ||
  			 ( sZeile.cZeichen(0) == '#' ) ||
  			 ( sZeile.cZeichen(0) == '<' ) ) continue;

  		CStringSpalten spalten = new CStringSpalten( sZeile );
  		// Lines need at least three columns (Aktion, Wert, Schluessel); shorter lines are ignored.
  		if ( spalten.iAnzahl() < 3 ) continue;
		
  		// flache_NAS_XML:
  		// Aktion Wert Schluessel
  		// --------------------------------
  		CString sAktion = spalten.oElement(0);
  		CString sWert = spalten.oElement(1);
  		CString sSchluessel = spalten.oElement(2);

  		// Replace Objekt OID // abweichender LOR oder AR, modifizierte Geometrie, etc.
  		// Feature Objekt OID // neues oder loesche Objekt

  		if ( ( sAktion.bIstGleich("Delete") ) ||
  		     ( sAktion.bIstGleich("Replace") ) ||
  		     ( sAktion.bIstGleich("Feature") ) )  
  		{
  			// Keyed by the OID in column 2. Only Delete, Replace and Feature lines are kept; every
  			// other action is dropped.
  			mErgebnis.vAnhaengen( sSchluessel, sWert );
  		}

  	} // while

  	datei.vSchliessen();

    // The flat key file is only needed for this pass and is deleted once read.
    CTool.bDateiLoeschen( sJat1Datei );

    return mErgebnis;

  } // oObjekte()

   //==========================================================================
   private void vDatenAusBDA(
	 //==========================================================================
    		  // Eingabe:
    		 CString sBasis,   // Dateiname ohne Endung
    		 CString sJat4Datei,     // ausgefilterten NAS-Daten
         CMap<CString> mObjekte, // Liste der Objekte
         CString sNbaUmformenDatei,
         CString sNchUmformenDatei,
         CString sNbaProfil
   		       )
  //--------------------------------------------------------------------------
  {
    // Uebernehmen

    CStringMap mFilter = new CStringMap( mObjekte.iAnzahl() );

    // Only the keys (OIDs) are used for filtering; the values are not needed here.
    Iterator it = mObjekte.oSet().iterator();
    while ( it.hasNext() )
    {
  	  Map.Entry entry = (Map.Entry) it.next();
	  CString sSchluessel = (CString) entry.getKey();
  	  mFilter.vAnhaengen( sSchluessel );
    }
  
    CString sJat2Datei = sBasis.oAnhaengen( "_jat2.txt" );
  
  	CNasFilter nasFilter = new CNasFilter( sBasis );
  	// Keeps only those objects of the BDA data whose OID is in mFilter.
  	nasFilter.vFilterOIDEinfach( mFilter, sJat2Datei, false ); // ausfiltern der Originaldaten
  
    // Umformen
  
    CNasUmformen.vNasInTabZerlegenUmformen(
    	sJat2Datei, 	// Eingabe NAS-Datei
     	sNbaUmformenDatei, // NBA-Profil
    	sNchUmformenDatei, // NCH-Profil
      null,         // alle Objekte
      sJat4Datei,   // Ausgabe
      sNbaProfil,   // NBA-Profil
      true );  // Ausgabe Endungen
  
    // The filtered NAS file is only an intermediate; the converted table in sJat4Datei remains.
    CTool.bDateiLoeschen( sJat2Datei );
  
  } // vDatenAusBDA()


  //==========================================================================
  static public void vAnalyse(
		 //==========================================================================
    		  // Eingabe:
    		 CString sBasis,         // Dateiname ohne Endung
         CString sJat4Datei,     // BDA-Daten
         CString sNchUmformenDatei, 
         CString sNbaUmformenDatei,  
    		   			 int iModus,          // 0: es wird immer eine Vaa-Meldung erzeugt
    		   			                      // 1: eine Meldung nur, wenn mind. ein Fehler besteht
         CString sNbaProfil              // NBA-Profil 
    		 )
  //--------------------------------------------------------------------------
  {
    // Einlesen BDA-Daten:
    
    CArray<CString> aoDaten = new CArray<CString>();
  
    // BDA lines are inserted in sorted order, and duplicates are rejected.
    CTextDatei datei = new CTextDatei( sJat4Datei, CTextDatei.iRead );
    if (datei != null)
    {
    	CString sEinzeldaten = new CString("");
    	while ( ( sEinzeldaten = datei.oLesenZeile() ) != null )
  	    {                                                    
  	      // sortiert eintragen, aber doppelte werden abgelehnt

  	      new CAddLineVAA( sEinzeldaten, aoDaten, false );

  	    } // while()
      
     	datei.vSchliessen();

     	// The BDA table has been read into memory, so its file is no longer needed.
     	CTool.bDateiLoeschen( sJat4Datei );


    } // if()

    // Umformen:

    CString sJat3Datei = sBasis.oAnhaengen( "_jat3.txt" );

    // This converts sBasis itself, the NAS input, into the same table format as the BDA data, so
    // that both can be compared line by line.
    CNasUmformen.vNasInTabZerlegenUmformen(
   	  sBasis,         // Eingabedatei
      sNbaUmformenDatei, 
      sNchUmformenDatei, 
      null,            // alle Objekte
      sJat3Datei,      // Ausgabedatei
      sNbaProfil,     // NBA-Profil
      true );          // Ausgabe Endungen
  
    // Einlesen NAS-Daten:
  
    datei = new CTextDatei( sJat3Datei, CTextDatei.iRead );
    
    if ( datei == null ) return;
  
    CString sEinzeldaten = new CString("");
    // NAS lines may duplicate BDA lines here. This is what makes matching pairs possible below.
    while ( ( sEinzeldaten = datei.oLesenZeile() ) != null )
    {
      // sortiert eintragen, aber zulassen dass Daten doppelt vorkommen
  
      new CAddLineVAA( sEinzeldaten, aoDaten, true );
  
    } // while()
  
    datei.vSchliessen();
  
    CTool.bDateiLoeschen( sJat3Datei );
  
    // jetzt muessen wir die Daten einmal durchgehen und diejenigen finden,
    // die exakt zweimal in der Tabelle auftauchen (das sind zum einen die
    // mit Lageklasse LZI, die andere OIDs haben, zum anderen jene, die bereits
    // gleich in der DB waren.
  
    aoDaten.vSortieren();
  

    // Stops at the second-to-last row so that iZeile+1 always exists. After sorting, rows with the
    // same key are adjacent.
    for ( int iZeile = 0; iZeile < aoDaten.iAnzahl()-1; iZeile++ )
    {
      if ( !CString.bValide( aoDaten.oElement(iZeile) ) ) continue;
      if ( !CString.bValide( aoDaten.oElement(iZeile+1) ) ) continue;

      CStringSpalten spalten = new CStringSpalten( aoDaten.oElement(iZeile) );
      CStringSpalten spaltenNext = new CStringSpalten( aoDaten.oElement(iZeile+1) );
 
      // Column 4 is part of the key, so rows with four or fewer columns cannot be compared.
      if ( spalten.iAnzahl() <= 4 ) continue;
      if ( spaltenNext.iAnzahl() <= 4 ) continue;

      // The key is built from columns 0, 1, 2 and 4. Column 3 is held apart and compared
      // separately.
      CString sOID = spalten.oElement(0);
      sOID = sOID.oAnhaengen(spalten.oElement(1));
      sOID = sOID.oAnhaengen(spalten.oElement(2));
      sOID = sOID.oAnhaengen(spalten.oElement(4));

      CString sAR = spalten.oElement(3);

      CString sOIDNext = spaltenNext.oElement(0);
      sOIDNext = sOIDNext.oAnhaengen(spaltenNext.oElement(1));
      sOIDNext = sOIDNext.oAnhaengen(spaltenNext.oElement(2));
      sOIDNext = sOIDNext.oAnhaengen(spaltenNext.oElement(4));

      CString sARNext = spaltenNext.oElement(3);

      // immer nur wenn sich OIDs exakt entsprechen!
      // es muss eine Aktualisierung sein
      // es darf sich mindestens ein Attributwert unterscheiden

      if (spalten.oElement(2).bIstGleich("LZI" )) continue;
     
      // A pair is blanked only when the keys match and column 3 differs. With equal column 3 both
      // rows are kept.
      if (sAR.bIstGleich(sARNext)) continue;
     
      if (sOID.bIstGleich(sOIDNext))
      {
      	// Blanked rows fail bValide in the next iteration, so one row is never paired twice. They
      	// are removed in the following loop.
      	aoDaten.vSetzen( iZeile, new CString("") );
      	aoDaten.vSetzen( iZeile+1, new CString("") );
      }

    }

    for ( int iZeile = 0; iZeile < aoDaten.iAnzahl(); iZeile++ )
    {
      if ( aoDaten.oElement(iZeile).iAnzahl() == 0 )
      {
      	// Removing shifts the later rows down. The index is stepped back so the next row is still
      	// examined.
      	aoDaten.vEntfernen(iZeile);
        iZeile--;
      }       
    }

    // jetzt ist das Ergebnis sortiert in aoDaten, jetzt schreiben wir das
    // Ergebnis in die Meldungsdatei:

    CString sVaaDatei = sBasis.oAnhaengen( "_vaa.txt" );
    CTextDatei dateiVaa = new CTextDatei( sVaaDatei, CTextDatei.iWrite );

    if ( dateiVaa == null ) return;

    int iFehler = 0;

    // Only a placeholder; it is replaced at row 0. If aoDaten is empty it is never written.
    CObjektVAA obj = new CObjektVAA();

    for (int iZeile = 0; iZeile < aoDaten.iAnzahl(); iZeile++)
    {
      CStringSpalten spalten = new CStringSpalten( aoDaten.oElement(iZeile) );

      CString sOID = spalten.oElement(0);
      CString sFlag = spalten.oElement(1);

      if ( iZeile == 0 ) obj = new CObjektVAA( sOID, sFlag );

      // The rows are sorted, so all rows of one OID are contiguous. A change in column 0 closes
      // the previous object. The flag comes from the first row of each OID.
      if ( !obj.oOID.bIstGleich(sOID) ) // new Objekt
      {
        iFehler += obj.iAusgeben( dateiVaa, iModus ); // altes Objekt wegschreiben
        obj = new CObjektVAA( sOID, sFlag );
      }

      CElementVAA el = new CElementVAA( aoDaten.oElement(iZeile) );
      obj.vAnhaengen( el );

      // The last object is written after its final row has been appended, because no later OID
      // change will flush it.
      if ( iZeile == aoDaten.iAnzahl()-1 )  iFehler += obj.iAusgeben( dateiVaa, iModus );

    } // for ( iZeile ...

    // iFehler sums the counts returned by iAusgeben. In modes other than 1, a report with no
    // conflicts still gets an explicit closing note.
    if ((iModus != 1) && (iFehler == 0) )
    {
     	dateiVaa.vSchreibenZeile();
      dateiVaa.vSchreibenZeile("Es wurden keine Aktualitaetskonflikte festgestellt!");
    }

    dateiVaa.vSchliessen();

  } //  vAnalyse()


} // class CNasAenderungsAnalyse()
