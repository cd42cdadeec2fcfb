package altaTor;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringSpalten;

import pObjekte.CAnalyseObjekt;

// Validierungen, Pruefungen.
public class CNasAnalyse
{
	private void vAnalyse_1_Objekt ( CAnalyseObjekt aktObjekt, CAnalyseData analyseData
	)
	{	
		CStringSpalten stsFdvs = null;
		CString        strFdvs = null;
		if ( aktObjekt == null ) return;

		// Validierungen
		boolean boolOIDFehler    = aktObjekt.oOID().iAnzahl() != 16; //<oid>DE9901000000308O</oid>
		boolean boolOIDVerbindung =   ( aktObjekt.bInsert() )
		                           && ! aktObjekt.oOID().oLinks(3).bIstGleich("DE_")
		                           && ! analyseData.bFFErgebnis()
		                         ;

		CString LK_Abk = analyseData.oProfil.oLandAbk();
		boolean boolOIDLK =
			analyseData.oProfil.bLandRP()
				?
				   ( ! aktObjekt.bInsert() )
				   &&
				   (    ( !aktObjekt.bAFIS()   || !aktObjekt.oOID().oLinks(6).bIstGleich("DERPFP") )
				     && ( !aktObjekt.bALKIS() || !aktObjekt.oOID().oLinks(6).bIstGleich("DERPLP")
				                              && !aktObjekt.oOID().oLinks(6).bIstGleich("DERPKP") )
				   )
				:
				   ( ! aktObjekt.bInsert() ) &&
				   ! aktObjekt.oOID().oLinks(4).bIstGleich(new CString("DE").oAnhaengen(LK_Abk))
		;
			
		boolean  boolOIDStelle7  =
		      ! aktObjekt.oOID() // <oid>DE9901000000308O</oid>
		        .oTeil(8)
		        .bBuchstabenZiffern()
		;

		// FDVs lesen
		CMap    mapFdvs = null;
		CString strFDV;
		if ( ( strFDV = aktObjekt.oValue("FDV") ) != null )
			mapFdvs = new CStringSpalten( strFDV, CString.oMultiTrenner ).oMap3( 0, CAnalyseData.oFdvNameBeginnRP );

		// Zone als Praefix der Fehlermeldungen
		CString strBNUM = aktObjekt.oValue("BNUM");
		CString strZone;
		if ( strBNUM == null )
			strZone = new CString("");
		else
			strZone = new CString("Zone: ").oAnhaengen(strBNUM).oAnhaengen(", ");

		// Analysiere die Relationen
		vAnalyse_1_AttributeRelationen( aktObjekt, analyseData );

		// Fehler
		//
		if (    boolOIDFehler
		     || boolOIDVerbindung
		     || boolOIDLK
		     || boolOIDStelle7
		   )
		{
			analyseData.oFehlerDatei.vAnhaengen(
			new CFehler
			(
				aktObjekt, new CString( "ALL-001" ),
				strZone.oAnhaengen( "fehlerhafter Objektidentifikator")
			)
			);
		}
		

		boolean boolFehlerSMLPKTF_GFZKO =
		      (   aktObjekt.oOA().bIstGleich("AX_Gebaeudeausgestaltung")
		       || aktObjekt.oOA().bIstGleich("AX_TopographischeLinie")
		      )
		;
		if ( boolFehlerSMLPKTF_GFZKO )
		{
			analyseData.oFehlerDatei.vAnhaengen(
			new CFehler
			( 
				aktObjekt, new CString( "NMG-018" ),
				strZone.oAnhaengen( "Nachmigrationsobjekt" )
			)
			);
		}

		// MOK
		
		CString strMOK = aktObjekt.oValue("MOK");
		stsFdvs = new CStringSpalten( strMOK, CString.oMultiTrenner );
		if ( strMOK != null )
		for ( int ii = 0; ii < stsFdvs.iAnzahl(); ii++ )
		{
			if ( ! analyseData.oKatalog.bHatOA(stsFdvs.oElement(ii),aktObjekt.oOA()) )
			{
				analyseData.oFehlerDatei.vAnhaengen(
				new CFehler
				(
					aktObjekt, new CString( "ALL-013" ),
					strZone.oAnhaengen("Objektart unzulaessig in der Modellart ").oAnhaengen(stsFdvs.oElement(ii))
				)
				);
			}
		}
		
		// Attribut Anlass
		
		if (    aktObjekt.bInsert()
		     || aktObjekt.bReplace()
		   )
		{
			strFdvs = aktObjekt.oValue("ANL");
			boolean  boolFehlerAnlass =
				(    (strFdvs == null )
				         // Attribut mit dem Namen nicht vorhanden
				  || (   strFdvs != null
				      && strFdvs
				          .bIstGleich
				          (
				          "000000"
				          )
				      )
				);
	
			if ( boolFehlerAnlass )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-009" ),
						strZone.oAnhaengen( "Anlassart bei neuem/geaendertem Objekt nicht belegt" )
					)
				);
			}
		}

		strFdvs = aktObjekt.oValue("ANL");
		if ( strFdvs == null )
			analyseData.oFehlerDatei.vAnhaengen
			(
				new CFehler
				( 
					aktObjekt, new CString( "ALL-018" ),
					strZone.oAnhaengen( "Anlassart nicht belegt" )
				)
			);
		else
		{
			// FDVs interpretieren
			boolean boolOhne1030 = false;
			if ( mapFdvs == null )
			{
				boolOhne1030 = true;
			}
			else
			{
				if ( ! mapFdvs.bHat(new CString("1030") ) )
					boolOhne1030 = true;
			}
			
			boolean boolAnlP =  
                      ! strFdvs.bIstGleich( "000000" )
                      ;

			// Keine AGB Kennzeichnung
			boolean boolErsteinrichtung = strFdvs.bIstGleich("RP0002");
			boolean boolFdvAgbFehlt     = false
			                              || mapFdvs == null
			                              || ! mapFdvs.bHat(new CString("1070") )
			;
			
			if ( (    ! boolErsteinrichtung
					|| boolFdvAgbFehlt
				 )
					&&
				 boolAnlP
				 	&&
				 boolOhne1030
			   )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-019" ),
						strZone.oAnhaengen( "Objekt mit Anlassart ungleich Ersteinrichtung " )
						       .oAnhaengen( "aber ohne AGB-Kennzeichen" )
					)
				);
			}
		}



		if ( mapFdvs != null )
		{
			int    anz1030 = 0;
			int    anz1040 = 0;
			int    anz9000 = 0;
		
			// FDVs interpretieren
			CString                           key;
			CString[]                         s;
			
			Iterator<Map.Entry> iter;
			Map.Entry           entry;
			iter = ((Set<Map.Entry>) (Set) mapFdvs.oSet()).iterator();
			while ( iter.hasNext() )
			{
				entry = iter.next();
				key = (CString) entry.getKey();
				
				// Check: Daten vorhanden
				CString strNam = new CString("");
				CString strUri = new CString("");
				
				s = (CString[]) entry.getValue();
				if ( s != null )
				{
					if ( s.length == 2 )
					{
						strNam = s[0];
						strUri = s[1];
					}
				}

				if    ( ! CString.bNichtValide(strUri)
				        ||
				        ! CString.bNichtValide(strNam)
				      )
				{
					
				}
				else
				{
					analyseData.oFehlerDatei.vAnhaengen
					(
						new CFehler
						( 
							aktObjekt,
							new CString( "ALL-017" ),
							strZone.
							        oAnhaengen( "Attribut Name und URI nicht belegt bei FDV " )
							       .oAnhaengen( key )
						)
					);
				}
			
				
				// 1030 1040 vorhanden ?
				if ( key.bIstGleich("1030") )
					anz1030++;
				if ( key.bIstGleich("1040") )
					anz1040++;
				if ( key.iWert() > 8999 )
					anz9000++;
				
				// Nachmigration ?
				if    ( key.oLinks(1).bIstGleich("9")
					    && ! key.bIstGleich("9130")
					    && ! key.bIstGleich("9190")
					  )
				{
					CString funktionCode = analyseData.oFunktionen.oCode(key);
					
					analyseData.oFehlerDatei.vAnhaengen
					(
						new CFehler
						( 
							aktObjekt,
							funktionCode,
							strZone
							       .oAnhaengen( "Nachmigration: '" )
							       .oAnhaengen( key )
							       .oAnhaengen( "'" )
						)
					);
				}
			}

			if ( anz1030 > 1 )
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-020" ),
						strZone.oAnhaengen( "mehrere FDV 1030 vorhanden" )
					)
				);

			if ( anz1040 > 1 )
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-021" ),
						strZone.oAnhaengen( "mehrere FDV 1040 vorhanden" )
					)
				);
				
			// neue Objekte mit FDV-Schluessel groesser 8999 sind nicht zulaessig
			if    ( anz9000 > 0
				    && aktObjekt.bInsert()
				  )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-007" ),
						strZone.oAnhaengen( "neues Objekt mit 9000er FDV unzulaessig" )
					)
				);
			}
			
			// Check BOS 
			if ( analyseData.oKatalog.bIstBOS(aktObjekt.oOA()) )
			{
				boolean boolGSL_be         = false;
				boolean bool1000           = false;
				boolean bool3000           = false;
				
				boolGSL_be =    aktObjekt.bIsOA("AX_MusterLandesmusterUndVergleichsstueck")
					         && null != ( strFdvs = aktObjekt.oValue("MDB") )
					        ;
				if ( boolGSL_be )
				{
					if ( strFdvs.bIstGleich("3000") )
						bool3000 = true;
					if ( strFdvs.bIstGleich("1000") )
						bool1000 = true;
				}
				
				if ( (s = (CString[]) mapFdvs.oElement("1910")) == null )
				{
					if ( ! bool3000 )
					analyseData.oFehlerDatei.vAnhaengen
					(
						new CFehler
						( 
							aktObjekt,
							new CString("OSF-025"),
							new CString("FDV 1910 fehlt")
						)
					);
				}
				
				if ( s != null )
				{
					// Stellenanzahl
					CString fdv1910 = new CString("");
					if ( s.length == 2 )
						fdv1910 = s[1];
					if ( fdv1910.iAnzahl() != 33 )
					{
						analyseData.oFehlerDatei.vAnhaengen
						(
							new CFehler
							( 
								aktObjekt,
								new CString("OSF-026"),
								new CString("FDV 1910 fehlerhaft, Stellenanzahl ungleich 33")
							)
						);
					}
					
					// die ersten 27 Stellen : SB + GKN + 0001
					
					if ( aktObjekt.bIsOA("AX_GrablochDerBodenschaetzung") )
					{
						CString gknGrab = new CString("SB");
						gknGrab.vAnhaengen( CString.oFormatS(aktObjekt.oValue("GKN_LAN"),2,'0',true) );
						gknGrab.vAnhaengen( CString.oFormatS(aktObjekt.oValue("GKN_GEM"),5,'0',true) );
						gknGrab.vAnhaengen( aktObjekt.oValue("GKN_NBZ") );
						gknGrab.vAnhaengen( CString.oFormatS(aktObjekt.oValue("GKN_NUM"),3,'0',true) );
						gknGrab.vAnhaengen("0001");

						if ( ! gknGrab.bIstGleich(fdv1910.oLinks(27)) )
						analyseData.oFehlerDatei.vAnhaengen
						(
							new CFehler
							( 
								aktObjekt,
								new CString("OSF-033"),
								new CString("FDV 1910 und GKN nicht konsistent, ")
										.oAnhaengen("FDV: ")
										.oAnhaengen(fdv1910)
										.oAnhaengen(", ")
								        .oAnhaengen("GKN: ")
								        .oAnhaengen(gknGrab)
							)
						);
					}
					
					// Stellen 26 und 27 : 02 oder 03
					
					if ( aktObjekt.bIsOA("AX_Bodenschaetzung") )
					{
						CString strBodesch = fdv1910.oTeil(25,2);

						if  ( ! strBodesch.bIstGleich("02") )
							if ( ! strBodesch.bIstGleich("03") )
						{
							analyseData.oFehlerDatei.vAnhaengen
							(
								new CFehler
								( 
									aktObjekt,
									new CString("OSF-026"),
									new CString("FDV 1910 fehlerhaft, Stellen 26 und 27 ")
											.oAnhaengen("ungleich 02 bzw. 03")
								)
							);
						}
					}
					
					// Stellen 26 und 27 = '00' bei MDB 1000
					
					if ( bool1000 )
					{
						CString strBodesch = fdv1910.oTeil(25,2);
					
						if  ( ! strBodesch.bIstGleich("00") )
						{
							analyseData.oFehlerDatei.vAnhaengen
							(
								new CFehler
								( 
									aktObjekt,
									new CString("OSF-026"),
									new CString("FDV 1910 fehlerhaft, Stellen 26 und 27 ")
									.oAnhaengen("ungleich 00")
								)
							);
						}
					}
				}
			}

			// FDV in der Objektart der Modellart nicht zulaessig
			CString modellart;
			for ( int ii = 0; ii < stsFdvs.iAnzahl(); ii++ )
			{
				modellart = stsFdvs.oElement(ii);

				// jetzt FDVs
				iter = ((Set<Map.Entry>) (Set) mapFdvs.oSet()).iterator();
				while ( iter.hasNext() )
				{
					entry = iter.next();
					key = (CString) entry.getKey();

					if ( ! analyseData.oKatalog.bHatFDV(modellart,aktObjekt.oOA(),key) )
						analyseData.oFehlerDatei.vAnhaengen
						(
							new CFehler
							( 
								aktObjekt, new CString( "ALL-022" ),
								strZone.oAnhaengen( "FDV " )
								       .oAnhaengen( (CString)entry.getKey() )
								       .oAnhaengen( " in der Objektart " )
								       .oAnhaengen( aktObjekt.oOA() )
								       .oAnhaengen( " der Modellart " )
								       .oAnhaengen( stsFdvs.oElement(ii) )
								       .oAnhaengen( " unzulaessig" )
							)
						);
				}
			}
		}
		
		// neues Landschaftselement ?
		boolean bLe = false;
		if ( mapFdvs != null )
			bLe = (    mapFdvs.bHat(new CString("1070"))
				);
		
		// Objektart sonstigesRecht wird verwendet? gibt es ein ADF und Name und Quelle mit
		{
			CString strObjNam = aktObjekt.oValue("NAM");
			CString strObjOA  = aktObjekt.oOA();
			CString strObjADF = aktObjekt.oValue("ADF");
			CString strObjDST = aktObjekt.oValue("AFS_DST");

			// LE bestehend aus Objektart, ADF, Name und Quelle
			boolean bLE = false;

			// falsche bzw. fehlende Werte
			
			if ( bLe )
			{
				if ( ! strObjOA.bIstGleich("AX_SonstigesRecht") )
					bLE = true;
				if ( strObjADF == null )
					bLE = true;
				else
				if ( ! strObjADF.bIstGleich("9999") )
					bLE = true;
				if ( strObjNam == null )
					bLE = true;
				else
				if ( ! strObjNam.bBeginntMit("LE_") )
					bLE = true;
				if ( strObjDST  == null )
					bLE = true;
				else
				if ( ! strObjDST.bIstGleich("WMWVLW0") )
					bLE = true;
			}
				
				
			// richtiges LE Verwendet ?
			if    (    strObjOA  != null
			        && strObjADF != null
			        && strObjOA.bIstGleich("AX_SonstigesRecht")
			        && strObjADF.bIstGleich("9999")
			      )
			{
				boolean bLE2 = false;
				if ( strObjNam != null && strObjNam.bBeginntMit("LE_") )
				{
					if ( strObjDST == null )
						bLE2 = true;
					
					if ( strObjDST != null && ! strObjDST.bIstGleich("WMWVLW0") )
						bLE2 = true;
					
					if ( bLe )
						bLE2 = true;
				}
				
				if ( strObjDST != null && strObjDST.bIstGleich("WMWVLW0") )
				{
					if ( strObjNam == null )
						bLE2 = true;
					
					if ( strObjNam != null && ! strObjNam.bBeginntMit("LE_") )
						bLE2 = true;
					
					if ( bLe )
						bLE2 = true;
				}
				
				if ( bLE2 )
					bLE = true;
			}
			
			// gefunden ?  
			if (
			     bLE
				)
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt,
						new CString("OSF-062"),
						new CString("fehlerhaft attributiertes Landschaftselement")
					)
				);
			}
		}
		
		// Zeitpunkt der Erhebung

		CString funktionCode = new CString(new CString("ALL-010"));
		boolean boolFehlt    = false
		                       ||     analyseData.bFunktionImProfil(funktionCode)
		                      ;
		if ( ! bLe ) // nur bei normalen FDVs (LE bei OSF)
		if (    boolFehlt
				&&
		        (   aktObjekt.bIsOA("AX_Person")
		          ||aktObjekt.bIsOA("AX_Anschrift")
		          ||aktObjekt.bIsOA("AX_Gebaeude")
		   		  ||analyseData.oKatalog.bIstTNG(aktObjekt.oOA())
		   		  ||analyseData.oKatalog.bIstBAU(aktObjekt.oOA())
		   		  ||analyseData.oKatalog.bIstOSF_Nicht_Schutzzone(aktObjekt.oOA())
		   		  ||analyseData.oKatalog.bIstBOS(aktObjekt.oOA())
		   		  ||analyseData.oKatalog.bIstBEW(aktObjekt.oOA())
		   		)
		   )
		{
			CString strZD_Erhebung = aktObjekt.oValue("ZD_Erhebung");
			
			if ( strZD_Erhebung == null )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, funktionCode,
						new CString("Attribut 'Zeitpunkt der Erhebung' fehlt")
					)
				);
			}
		}
								
		
		// AX_Gebaeude / DEP
		funktionCode = new CString(new CString("ALL-011"));
		boolFehlt    = false
		               ||   analyseData.bFunktionImProfil(funktionCode)
		              ;
		
		if ( ! bLe ) // nur bei normalen FDVs (LE bei OSF)
		if (    boolFehlt
			&&
		        (    aktObjekt.bIsOA("AX_Gebaeude")
						||analyseData.oKatalog.bIstTNG(aktObjekt.oOA())
						||analyseData.oKatalog.bIstBAU(aktObjekt.oOA())
						||analyseData.oKatalog.bIstOSF_Nicht_Schutzzone(aktObjekt.oOA())
						||analyseData.oKatalog.bIstBOS(aktObjekt.oOA())
						||analyseData.oKatalog.bIstBEW(aktObjekt.oOA())
		   		)
		   )
		{
			CString strDEP = aktObjekt.oValue("DEP");
			
			if ( strDEP == null )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, funktionCode,
						new CString("Attribut DEP fehlt")
					)
				);
			}
		}
	}


	private void vAnalyse_1_Lage ( CAnalyseObjekt aktObjekt, CAnalyseData analyseData )
	{
		if ( aktObjekt == null )
			return;
		
		// Validierung
		boolean  shouldValidateLage = analyseData.oKatalog.bIstLAG(aktObjekt.oOA());

		if ( ! shouldValidateLage )
			return;

		if (    aktObjekt.bIsOA("AX_GeoreferenzierteGebaeudeadresse")
		   )
		{
			if ( analyseData.bFFAuftrag() )
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt,
						new CString("ALL-026"),
						new CString("Objektart im Fortfuehrungsentwurf unzulaessig")
					)
				);

			CString strHNR = aktObjekt.oValue("HNR");
        	CString strADZ = aktObjekt.oValue("ADZ");
        	
        	// Pruefungen ADZ
        	if ( strADZ  != null )
        	{
        		boolean bOK = true;
        		
        		if ( analyseData.oProfil.bLandRP() )
        		{
        			if ( ! CTextAnalyse.bValideADZ_GGA_RP(strADZ) )
            		{
            			bOK = false;
            		}
        		}
        		else if ( analyseData.oProfil.bLandNW() ) 
        		{
        			if ( ! CTextAnalyse.bValideADZ_GGA_NW(strADZ) )
        	        {
        	        	bOK = false;
        	        }
        		}
        		else
        		{
        			// Land nicht bestimmt, pruefe die ADZ mit RP Logik
        			if ( ! CTextAnalyse.bValideADZ_GGA_RP(strADZ) )
        	      	{
        	        	bOK = false;
        	        }
        		}
        		
        		
        		if ( ! bOK )
        		{
        			CString strName = new CString("");
        			
        			if ( strADZ.bBuchstabenKlein() )
        				strName = new CString(", Soll-ADZ: '")
        				          .oAnhaengen(strADZ.oGrossbuchstaben())
        				          .oAnhaengen("'");
        			else if ( strADZ.oTrimmenL().oTrimmenR()
        					           .bBuchstabenKlein()
        					)
        			
        				strName = new CString(", Soll-ADZ: '")
    					          .oAnhaengen(strADZ.oTrimmenL().oTrimmenR()
    					        		           .oGrossbuchstaben())
    					          .oAnhaengen("'");
        			
        			
        			if ( strADZ.oLinks(1).bIstGleich(CString.oBlank) )
        				strName = new CString(", Soll-ADZ: '")
        				          .oAnhaengen(strADZ.oTrimmenL())
        				          .oAnhaengen("'");
        			if ( strADZ.oRechts(1).bIstGleich(CString.oBlank) )
        				strName = new CString(", Soll-ADZ: '")
      					          .oAnhaengen(strADZ.oTrimmenR())
      					          .oAnhaengen("'");
        		
        			analyseData.oFehlerDatei.vAnhaengen
        			(
    					new CFehler
    					( 
    						aktObjekt,
    						new CString("LAG-019"),
    						new CString("Adresszusatz GeorefGebAdr nicht korrekt: '")
    						        .oAnhaengen(strADZ)
    						        .oAnhaengen("'")
    						        .oAnhaengen(strName)
    					)
        			);
        		}
        	}

        	if  (    strHNR != null
        		  && ! strHNR.bIstGleich("0")
        		  && strHNR.iWert() <= 0
        		)
        	{
        		// HNR ohne ADZ, aber auf einen Buchstaben endend => Soll-HNR ohne Buchstabe, Soll-ADZ mit Buchstabe
        		
        		CString strFdvsSoll = null;
        		
        		if ( strADZ == null )
        			strFdvsSoll = new CString(", ohne ADZ");
        		else
        			strFdvsSoll = new CString(", ADZ: '").oAnhaengen(strADZ)
                                             .oAnhaengen("'");
        		
        		CString strFdvsSoll2 = new CString("");
        		do
        		{
        			if ( strHNR.bIstGleich(CString.oBlank) )
        				break;
        			CString strLast  = strHNR.oLinks(strHNR.iAnzahl()-1);
        			CString strLast2 = strHNR.oLinks(strHNR.iAnzahl()-2);
        			
        			CString strLastZchn2 = strHNR.oZeichen(strHNR.iAnzahl()-2);
        			CString strLastZchn  = strHNR.oZeichen(strHNR.iAnzahl()-1);
        			
        			if ( strADZ != null )
        				break;
        			if ( ! strLast.bZiffern() )
        				break;
        			if ( ! strLastZchn.bBuchstaben() )
        				break;
        			
                    strFdvsSoll2 = new CString(", Soll-HNR: '").
                    		oAnhaengen(strLast)
                          .oAnhaengen(new CString("', Soll-ADZ: '"))
                          .oAnhaengen(strLastZchn.oGrossbuchstaben())
                          .oAnhaengen( "'" )
                          ;
                    break;
        		}
        		while ( false );
        		
        		do
        		{
        			if ( strHNR.bIstGleich(CString.oBlank) )
        				break;
        			CString strLast  = strHNR.oLinks(strHNR.iAnzahl()-1);
        			CString strLast2 = strHNR.oLinks(strHNR.iAnzahl()-2);
        			
        			CString strLastZchn2 = strHNR.oZeichen(strHNR.iAnzahl()-2);
        			CString strLastZchn  = strHNR.oZeichen(strHNR.iAnzahl()-1);
        			
        			if ( strADZ != null )
        				break;
        			
        			// Form: Ziffern, Blank, Buchstabe
        			if ( ! strLast2.bZiffern() )
        				break;
        			if ( ! strLastZchn2.bIstGleich(CString.oBlank) ) 	// muss ein Blank Space sein!
        				break;
        			if ( ! strLastZchn.bBuchstaben() ) 					// Buchstabe danach
        				break;
        			
                    strFdvsSoll2 = new CString(", Soll-HNR: '").
                    		oAnhaengen(strLast2)
                          .oAnhaengen(new CString("', Soll-ADZ: '"))
                          .oAnhaengen(strLastZchn.oGrossbuchstaben())
                          .oAnhaengen( "'" )
                          ;
                    break;
        		}
        		while ( false );

                    analyseData.oFehlerDatei.vAnhaengen
                    (
                    	new CFehler
                    	( 
                    		aktObjekt,
                    		new CString("LAG-022"),
                    		new CString("Hausnummer bei GeorefGebAdr nicht korrekt: '")
                              .oAnhaengen(strHNR)
                              .oAnhaengen( "'" )
                              .oAnhaengen( strFdvsSoll )
                              .oAnhaengen( strFdvsSoll2 )
                    	)
                    );
        	}
        	
        	// vorlaeufiger Strassenschluessel ab 95000
        	strADZ = aktObjekt.oValue("SSS");
        	if    ( strADZ != null
        		    &&
        		    strADZ.iWert() >= 95000
        		  )
        	{
                analyseData.oFehlerDatei.vAnhaengen
                (
                	new CFehler
                	( 
                		aktObjekt,
                		new CString("LAG-020"),
                		new CString("vorlaeufiger Strassenschluessel: ")
                          .oAnhaengen(strADZ)
                	)
                );
        	}
        }
	}
	
}
