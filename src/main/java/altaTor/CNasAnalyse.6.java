package altaTor;
import pBasis.CDouble;
import pBasis.CString;
import pBasis.CStringSpalten;

import pObjekte.CAnalyseObjekt;
import pObjekte.CGebaeudeBauteil;

public class CNasAnalyse {

   
   private void vAnalyse_1_Punktort( CAnalyseObjekt oObjekt, CAnalyseData oData ) {
      
      CString sCrs;
      CString sGst;
      CString sDep;
      CString sKds;
      CString sVwl;
      CString sZdb;
      CString sCrsAnzeige;
      
      if( oObjekt == null ) {
         return;
      }
      if( oObjekt.oOA().bBeinhaltet("AX_Punktort") == false ) {
         return;
      }

      /*
       *  Position ohne '_' bzw. mit mehr als einem '_' (3D-Position)
       */

      boolean bKeinUnterstrich = false;
      boolean bDreiDPosition = false;
      int iErstePosition = oObjekt.oPOS().iErstePosition('_');
      int iLetztePosition = oObjekt.oPOS().iLetztePosition('_');
      if( iErstePosition == -1 ) {
         bKeinUnterstrich = true;
      }
      if( iErstePosition != iLetztePosition ) {
         bDreiDPosition = true;
      }
      
      sCrs = oObjekt.oValue("CRS");
      sCrsAnzeige = new CString(sCrs);
      if( CString.bNichtValide(sCrsAnzeige) == true ) {
         sCrsAnzeige =  new CString("nicht belegt");
      }
      
      sGst = oObjekt.oValue("GST");
      sDep = oObjekt.oValue("DEP");

      /*
       * Punktort mit 3D-Position und CRS != 'ETRS89'
       */
      if( bDreiDPosition == true ) {
         if( (sCrs != null) && sCrs.bIstGleich("ETRS89") ) {
           
         }
         else {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
            new CString("PUN-046"),
            new CString("Punktort mit 3D-Position ausserhalb ")
                    .oAnhaengen("des CRS 'ETRS89', CRS: ")
                    .oAnhaengen(sCrsAnzeige)) );
         }
      }
      
      /*
       * Punktort mit CRS = 'ETRS89' ohne 3D - Position
       */           
      if( bDreiDPosition == false ) {
         if( (sCrs != null) && sCrs.bIstGleich("ETRS89") ) {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
            new CString("PUN-010"),
            new CString("Punktort im CRS 'ETRS89' ohne 3D-Position, Position: ")
                    .oAnhaengen(oObjekt.oPOS())) );
         }
      }
      
      /*
       * Neue/geaenderte Punktorte
       */
      if( (oObjekt.bAFIS() == false) && (bKeinUnterstrich == false) ) {
         if( (oObjekt.bInsert() == true) || (oObjekt.bReplace() == true) ) {
            
            /*
             * DEP ungleich 1000 bei Festpunkten (Beginn GST = '2') mit oder ohne GST
             * nicht zulaessig
             */
            if((sDep == null) || ((sDep != null) && (sDep.bIstGleich("1000") == false))) {
               if((sGst == null) || ((sGst != null) && (sGst.cZeichen(0) == '2'))) {
                  CString sGstText = new CString("ohne GST");
                  if(sGst != null) {
                     sGstText = new CString("mit GST ").oAnhaengen(sGst);
                  }
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                            new CString("PUN-049"),
                            new CString("neuer/geaenderter Punktort ")
                                    .oAnhaengen(sGstText)
                                    .oAnhaengen(" mit DEP ungleich 1000 (")
                                    .oAnhaengen(sDep)
                                    .oAnhaengen(")") ) );

               }
            }
            
            /*
             * Attribut KDS vorhanden ?
             */
            sKds = oObjekt.oValue("KDS");
            if( sKds == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-034"),
                         new CString("neuer/geaenderter Punktort ohne Attribut KDS")) );
            }
            
            /*
             * Attribut GST vorhanden ?
             */
            sGst = oObjekt.oValue("GST");
            if( sGst == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-004"),
                         new CString("neuer/geaenderter Punktort ohne Attribut GST")) );
            }
            
            /*
             * Attribut VWL vorhanden ?
             */
            sVwl = oObjekt.oValue("VWL");
            if( sVwl == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-015"),
                         new CString("neuer/geaenderter Punktort ohne Attribut VWL")) );
            }
            
            /*
             * Attribut DEP vorhanden ?
             */
            sDep = oObjekt.oValue("DEP");
            if( sDep == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-035"),
                         new CString("neuer/geaenderter Punktort ohne Attribut DEP")) );
            }
            
            /*
             * Attribut ZDB vorhanden ?
             */
            sZdb = oObjekt.oValue("ZD_Berechnung");
            if( sZdb == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-036"),
                         new CString("neuer/geaenderter Punktort ohne Attribut ZDB")) );
            }
            
            /*
             * Koordinatenreferenzsystem LOKAL_RP_UTM32101 unzulaessig
             */
            if( sCrs != null ) {
               if( sCrs.bIstGleich("LOKAL_RP_UTM32101") ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-014"),
                         new CString("neuer/geaenderter Punktort ")
                            .oAnhaengen("im CRS LOKAL_RP_UTM32101")) );
               }
            }
         }
      }
      
      /*
       * Attribut KDS = true ?
       */
      if( oObjekt.bIsOA("AX_PunktortTA") ) {
         sKds = oObjekt.oValue("KDS");
         if( (sKds == null) || (sKds.bIstGleich("true") == false) ) {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                      new CString("FST-003"),
                      new CString("PunktortTA nur mit KDS = true zulaessig")) );
         }
      }

      /*
       *  Artengruppe 4200 und 4360 mit GST in best. Wertebereichen nicht zulaessig
       *  - PUN-052, PUN-053, PUN-054
       */
      if( (sDep != null) && (sGst != null) ) {
         if( sDep.bIstGleich("4200")  ||  sDep.bIstGleich("4360") ) {
            int iWert = sGst.iWert();
            if( (2000 <= iWert) && (iWert <= 2300) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-052"),
                         new CString("Punktort mit GST ").oAnhaengen(sGst)
                                 .oAnhaengen(" und DEP ").oAnhaengen(sDep) ) );
            }
            if( (iWert == 3000) || (iWert == 3100) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-053"),
                         new CString("Punktort mit ").oAnhaengen(sGst)
                                 .oAnhaengen(" und DEP ").oAnhaengen(sDep) ) );
            }
            if( (iWert == 3200) || (iWert == 3300) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-054"),
                         new CString("Punktort mit ").oAnhaengen(sGst)
                                 .oAnhaengen(" und DEP ").oAnhaengen(sDep) ) );
            }
         }
      }
   }  /* end of vAnalyse_1_Punktort() */

   private void vAnalyse_1_Fortfuehrung( CAnalyseObjekt oObjekt, CAnalyseData oData ) {
      
      if( oObjekt == null ) {
         return;
      }

      /*
       * Nicht FFN -> ende
       */
      if( oData.oKatalog.bIstFFN(oObjekt.oOA()) == false ) {
         return;
      }
      
      if( oObjekt.bIsOA("AX_Fortfuehrungsfall") ) {

      }
      if( oObjekt.bIsOA("AX_FortfuehrungsnachweisDeckblatt") ) {

      }
   }  /* end of vAnalyse_1_Fortfuehrung() */


   private void vAnalyse_1_PuB( CAnalyseObjekt oObjekt, CAnalyseData oData ) {
      
      CString sLnr;
      CString sBbk;
      CString sArt;
      CString sLabel;

      CString sBlt;
      CString sBar;
      
      CString sHat;
      
      if( oObjekt == null ) {
         return;
      }

      /*
       * Nicht PUB -> ende
       */
      if( oData.oKatalog.bIstPUB(oObjekt.oOA()) == false ) {
         return;
      }

      /*
       *  Fortfuehrung ohne FN-Deckblatt
       */
      if( oData.oFortfuehrungsauftrag != null ) {
         if( oData.oFortfuehrungsauftrag.bMitDeckblatt == false ) {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
               new CString("FFA-004"),
               new CString("Fortfuehrung ").oAnhaengen(oObjekt.oOA())
                               .oAnhaengen(" ohne FN-Deckblatt")) );
         }
      }
      
      /*
       * Attribute von AX_Person
       * - mehr als eine Anschrift zur Person (durch zuviele Relationen
       *   zu AX_Anschrift)
       */
      if(  oObjekt.bIsOA("AX_Person") ) {
         sHat = oObjekt.oValue("hat");
         if( sHat != null ) {
            if( sHat.bBeinhaltet(CString.oMultiTrenner) == true ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                 new CString("PUB-004"),
                                 new CString("mehr als eine Anschrift zur Person angegeben, ")
                                    .oAnhaengen("Anschriften: ")
                                    .oAnhaengen(sHat.oErsetzen(CString.oMultiTrenner,new CString(", ")))) );                 
            }
         }
      }

      if(  oObjekt.bIsOA("AX_Anschrift") ) {

      }

      /*
       * Attribute von AX_Namensnummer:
       * - vorlaeufige laufende Nummer (0 oder 5000 - 5999)
       * - laufende Nummer groesser 5999
       * - Format der LNR
       */
      if(  oObjekt.bIsOA("AX_Namensnummer") ) {
         sLnr = oObjekt.oValue("LNR");
         if( sLnr != null ) {
            int iWert = sLnr.oLinks(4).iWert();
            if( (iWert == 0) || ((iWert > 4999) && iWert < 6000) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                 new CString("PUB-011"),
                                 new CString("Namensnummer mit vorlaeufiger laufender Nummer: ")
                                    .oAnhaengen(sLnr)) );
            }
            /*
             * Namensnummer mit laufender Nummer groesser 5999:
             */
            if( iWert > 5999 ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                 new CString("PUB-022"),
                                 new CString("Namensnummer mit laufender Nummer groesser 5999: ")
                                    .oAnhaengen(sLnr)) );
            }
            /*
             * LNR-Layout NNNN.NN.NN.NN.NN
             */
            boolean bLaenge16 = false;
            boolean bFormatFehler = false;
            if( sLnr.iAnzahl() == 16 ) {
               bLaenge16 = true;
            }
            if( bLaenge16 == true ) {
               if(  (sLnr.cZeichen(4) == '.')  &&
                    (sLnr.cZeichen(7) == '.')  &&
                    (sLnr.cZeichen(10) == '.')  &&
                    (sLnr.cZeichen(13) == '.')  &&
                    (sLnr.oTeil(0, 4).bZiffern() == true )  &&
                    (sLnr.oTeil(5, 2).bZiffern() == true )  &&
                    (sLnr.oTeil(8, 2).bZiffern() == true )  &&
                    (sLnr.oTeil(11, 2).bZiffern() == true )  &&
                    (sLnr.oTeil(14, 2).bZiffern() == true ) ) {
                    ;
               }
               else {
                  bFormatFehler = true;
               }
            }
            if( (bLaenge16 == true) && (bFormatFehler == false) ) {
               CStringSpalten oSSLnr = new CStringSpalten(sLnr, new CString(".") );
               /*
                * dritte Stelle groesser 08:
                */
               if( oSSLnr.oElement(2).iWert() > 8 ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                 new CString("PUB-008"),
                                 new CString("Attribut LNR ueberpruefen (dritte Stelle ")
                                    .oAnhaengen("groesser '08'): ")
                                    .oAnhaengen(sLnr)) );
               }
            }
            else {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                  new CString("PUB-017"),
                  new CString("Attribut LNR unzulaessig belegt: ").oAnhaengen(sLnr)) );
            }
         }
         /*
          * Namensnummer mit ART = '8000':
          * Relation 'benennt' unzulaessig (herrenlose Grundstuecke)
          */
         sArt = oObjekt.oValue("ART");
         if( sArt != null ) {
            if( sArt.bIstGleich("8000") == true ) {
               sLabel = oObjekt.oValue("benennt");
               if( sLabel != null ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                    new CString("PUB-007"),
                                    new CString("Relation 'benennt' unzulaessig ")
                                       .oAnhaengen("bei herrenlosen Grundstuecken")) );
               }
            }            
         }
      }

      /*
       * Buchungsblaetter: Nummerierung von BBK passend zu BLT
       */
      if(  oObjekt.bIsOA("AX_Buchungsblatt") ) {
         sBlt = oObjekt.oValue("BLT");
         sBbk = oObjekt.oValue("BBK");
         if( (sBlt != null) && (sBbk != null) ) {
            /*
             * Katasterblatt: BBK muss auf '0' enden
             */
            if(  sBlt.bIstGleich("2000") ) {
               if( sBbk.oRechts(1).bIstGleich("0") == false ) {
                   oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-020"),
                                   new CString("Nummerierung Katasterblatt fehlerhaft, BLT: ")
                                           .oAnhaengen(sBlt)
                                           .oAnhaengen(", BBK: ")
                                           .oAnhaengen(sBbk)) );
               }
            }

            /*
             * BLT und BBK-6-Stellen passen nicht zusammen ?
             * (BLT 1000: bis 899999
             *  BLT 2000: 900000 - 949999
             *  BLT 5000: 980000 - 999999 )
             */
            int iWert;
            boolean bFehler1000 = false;
            boolean bFehler2000 = false;
            boolean bFehler5000 = false;

            iWert = sBbk.oRechts(6).iWert();
            if(  sBlt.bIstGleich("1000") ) {
               if( iWert > 899999 ) {
                  bFehler1000 = true;
               }
            }
            if(  sBlt.bIstGleich("2000") ) {
               if( (iWert < 900000)  ||  (iWert > 949999) ) {
                  bFehler2000 = true;
               }
            }
            if(  sBlt.bIstGleich("5000") ) {
               if( (iWert < 980000)  ||  (iWert > 999999) ) {
                  bFehler5000 = true;
               }
            }
            if( (bFehler1000 == true)  || (bFehler2000 == true) || (bFehler5000 == true) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                    new CString("PUB-001"),
                    new CString("Nummerierung Buchungsblatt fehlerhaft, BLT: ")
                            .oAnhaengen(sBlt)
                            .oAnhaengen(", BBK: ")
                            .oAnhaengen(sBbk)) );
            }
         }
      }

      /*
       * Buchungsstellen mit Buchungsverhaeltnis
       * - BAR-Zulaessigkeit der Relationen
       */
      if(  oObjekt.bIsOA("AX_Buchungsstelle") ) {
         sBar = oObjekt.oValue("BAR");
         if( sBar != null ) {
            boolean bAn = false;
            boolean bZu = false;
            
            /*
             * Buchungsarten, die die Relation 'an' erfordern
             */
            if(  oObjekt.oValue("an") != null ) {
               bAn = true;
            }
            if(  oData.oBuchungsartenAn.bHat(sBar) == true ) {
               if( bAn == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-009"),
                                   new CString("Buchungsstelle mit Buchungsart ")
                                           .oAnhaengen(sBar)
                                           .oAnhaengen(" ohne Relation 'an'")) );
               }                  
            }

            /*
             * Buchungsarten, die die Relation 'zu' erfordern
             */
            if(  oObjekt.oValue("zu") != null ) {
               bZu = true;
            }
            if(  oData.oBuchungsartenZu.bHat(sBar) == true ) {
               if( bZu == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-003"),
                                   new CString("Buchungsstelle mit Buchungsart ")
                                           .oAnhaengen(sBar)
                                           .oAnhaengen(" ohne Relation 'zu'")) );
               }                  
            }
         }
            
         /*
          * Relation durch fuer keine Buchungsart zulaessig
          */
         if( oObjekt.oValue("durch") != null ) {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                new CString("PUB-023"),
                                new CString("Buchungsstelle mit Relation 'durch'")) );
         }
            
         /*
          * LNR von Buchungsstellen:
          * - vorlaeufige laufende Nummer (0 oder 5000 - 5999)
          * - laufende Nummer groesser 5999
          */
         sLnr = oObjekt.oValue("LNR");
         if( (sBar != null) && (sLnr != null) ) {
            boolean bKatasterbuchung = false;
            /*
             * BAR 5101 und 5200: Katasterbuchung
             */
            if( sBar.bIstGleich("5101")  ||  
                sBar.bIstGleich("5200") ) {
               bKatasterbuchung = true;
            }
            int iWert = sLnr.iWert();
            if( (iWert == 0) || ((iWert > 4999) && iWert < 6000) ) {
               if( bKatasterbuchung == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-010"),
                                   new CString("Buchungsstelle mit vorlaeufiger laufender Nummer: ")
                                           .oAnhaengen(sLnr)) );
               }
               else {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-026"),
                                   new CString("Buchungsstelle (Katasterbuchung) mit ")
                                   .oAnhaengen("vorlaeufiger laufender Nummer: ")
                                           .oAnhaengen(sLnr)) );
               }
            }
               
            /*
             * Konkrete Buchungsstelle mit laufender Nummer groesser 5999
             */
            if( iWert > 5999 ) {
               if( bKatasterbuchung == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                     new CString("PUB-021"),
                     new CString("Buchungsstelle mit laufender Nummer ")
                        .oAnhaengen("groesser 5999: ").oAnhaengen(sLnr)) );
               }
               else {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                     new CString("PUB-027"),
                     new CString("Buchungsstelle (Katasterbuchung) mit ")
                        .oAnhaengen("laufender Nummer groesser 5999: ")
                        .oAnhaengen(sLnr)) );
               }
            }
         }
      }

   }  /* end of vAnalyse_1_PuB() */

   /*************************************************************************
   * Gebäude, Bauteile
   *************************************************************************/
   private void vAnalyse_1_GEB( CAnalyseObjekt oObjekt, CAnalyseData oData ) {
      
      CString sGfk;
      CString sFla;
      CString sFlaAttr;
      CString sZus;
      CString sNam;
      CString sZeigtAuf;

      CString sArt;
      CString sMinFlaeche;
      
      if( oObjekt == null ) {
         return;
      }

      /*
       * Nicht Objektart GEB -> ende
       */
      if( oData.oKatalog.bIstGEB(oObjekt.oOA()) == false ) {
         return;
      }

      int iMaxAnzahlLbz = oData.oProfil.iMaxAnzahlLbz();
      
      /*
       * Flächensummen für alle angelieferten Gebäude- / Bauteiltypen
       */
      sFla = oObjekt.oValue("FLA");
      if( sFla != null ) {
         double dWert = sFla.dWert();
         CGebaeudeBauteil oGebBauteil = new CGebaeudeBauteil(oObjekt);
         sArt = oGebBauteil.oArt();
         CDouble oFlaeche = (CDouble) oData.oFlaechen.oElement(sArt);
         if( oFlaeche != null ) {
            oFlaeche.vAnhaengen(dWert);
         }
         else {
            oData.oFlaechen.vAnhaengen( sArt, new CDouble(dWert) );
         }         
      }

      /*
       * Attribute von AX_Gebaeude
       * - Attribut ZUS ohne gueltigen Wert (unzulaessige Wertekombination)
       * - NAM-Inhalt fehlerhaft ?
       */
      if(  oObjekt.bIsOA("AX_Gebaeude") ) {
         
         /*
          * ZUS nur i.V.m. GFK 2171 oder 3038 zulaessig
          */
         sGfk  = oObjekt.oValue("GFK");
         if( sGfk != null ) {
            if( (sGfk.bIstGleich("2171")  ||  sGfk.bIstGleich("3038")) == false ) {
               sZus = oObjekt.oValue("ZUS");
               if( sZus != null ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                        new CString("GEB-014"),
                        new CString("Attributart ZUS nur i.V.m. GFK 2171 oder ")
                           .oAnhaengen("3038 zulaessig, GFK: ").oAnhaengen(sGfk)) );
               }                  
            }
         }
         
         /*
          * Mehr LagebezMitHnr für ein Gebäude als im Profil zulaessig
          */
         int iAnzahlLbz = 0;
         sZeigtAuf = oObjekt.oValue("zeigtAuf");
         if( sZeigtAuf != null ) {
            CStringSpalten oSSLbz = new CStringSpalten(sZeigtAuf, CString.oMultiTrenner );
            iAnzahlLbz = oSSLbz.iAnzahl();
         }
         if( iMaxAnzahlLbz > 0 ) {
            CString sMaxLbz = new CString(iMaxAnzahlLbz);
            if( iAnzahlLbz > iMaxAnzahlLbz ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                  new CString("GEB-032"),
                  new CString("Gebaeude mit mehr als ").oAnhaengen(sMaxLbz)
                     .oAnhaengen(" LagebezMitHnr, Anzahl: ")
                     .oAnhaengen(new CString(iAnzahlLbz))) );
            }
         }
         /*
          * Fehlerhafter Gebäudename
          */
         sNam = oObjekt.oValue("NAM");
         if( sNam != null ) {
            if( CTextAnalyse.bValideGebName(sNam) == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                  new CString("GEB-003"),
                                  new CString("fehlerhafter Gebauedename: ")
                                          .oAnhaengen(sNam)) );               
            }            
         }
      }

      /*
       * Attributart Fläche bei Gebäude, Bauteil unterhalb der Mindestflaeche
       */
      if(  oObjekt.bIsOA("AX_Gebaeude") || oObjekt.bIsOA("AX_Bauteil") ) {
         sFlaAttr = oObjekt.oValue("FLA");
         if( sFlaAttr != null ) {
            if(  oData.oProfil.adDoublePar[CAnalyseProfil.iMinFlaecheGeb] > 0.0 ) {
               double dFla = sFlaAttr.dWert();
               if( dFla < oData.oProfil.adDoublePar[CAnalyseProfil.iMinFlaecheGeb] ) {
                  sMinFlaeche = new CString(oData.oProfil.adDoublePar[CAnalyseProfil.iMinFlaecheGeb],3);
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                        new CString("GEB-013"),
                        new CString("Gebaeude oder Bauteil kleiner ").oAnhaengen(sMinFlaeche)
                           .oAnhaengen(" qm, Flaeche: ").oAnhaengen(sFlaAttr)) );
               }
            }
         }
      }
   }  /* end of vAnalyse_1_GEB() */



   
} // end of class
