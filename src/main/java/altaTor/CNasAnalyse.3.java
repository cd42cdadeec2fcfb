package altaTor;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;

import pNASBasis.CNasObjektarten;
import pObjekte.CObjekt;
import pObjekte.CObjektMenge;
import pObjekte.CObjektWinkelAblage;

import pPunkte.CPositionEN;

public class CNasAnalyse {
    	






   private void vAnalyse_2_Positionen(CAnalyseData oAnalyseData) { // Positionen / Punktorte

          // Profileinstellungen:
          CString oZst = oAnalyseData.oStelle!=null ? oAnalyseData.oStelle : new CString("-") ;

          boolean bPrFlstPunkt = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "FST-030",
                                                                                "FST-031",
                                                                                "FST-032",                                                                            
                                                                                "FST-045",
                                                                                "FST-046",
                                                                                "FST-047"
                                                                             });

          boolean bPrBesFlstGrenzePunkt = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "FST-038"
                                                                             });

          boolean bPrGebPunkt = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "GEB-017",
                                                                                "GEB-019"
                                                                             });

          boolean bPrBauPunkt = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "BAU-027",
                                                                                "BAU-028"
                                                                             });

          boolean bPrBesGebLinieGeom = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "GEB-018",
                                                                                "GEB-026"
                                                                             });

          // HashMaps erzeugen:
          CMap mPosKDTFlst   = new CMap(127000);
          CMap mPosKDTGeb    = new CMap(168000);
          CMap mPosKdtBauwerk = new CMap(17000);
          CMap mPosKdtTng     = new CMap(110000); // Positionen von TNG
          CMap mPosKdtOSF     = new CMap(88000);
          CMap mPosKdtBesFlstGrenze   = new CMap(1500);
          CMap mPosKdtBesGebLinie     = new CMap(11000);


          CMap mPositionTA    = new CMap(10000);
          CMap mPositionAG    = new CMap(10000);


          CPosTestEntry oPosTestEntry;

          CPosTestEntry oPosTestEntry_bestehend;

          // Kurvenstuecke auf geringe Laenge pruefen:
          if (oAnalyseData.bFunktionenImProfil(new String[]{"ALL-008"})) {

              CObjektDatei oObjektDateiKurve = new CObjektDatei(oAnalyseData.oFileNameAbs,CObjektDatei.iRead);
              if (oObjektDateiKurve==null) return;

              CObjekt oObjektKurve;
              while ((oObjektKurve=(CObjekt)oObjektDateiKurve.oLesen())!=null) {
                  oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(oObjektKurve, new CString("ALL-008"), new CString("Kurvenstueck mit kurzer Laenge: ").oAnhaengen(oObjektKurve.oBem()).oAnhaengen(" m")));
              }

              oObjektDateiKurve.vSchliessen();
          } // if (ALL-008)

          // Parameter zum Erkennen von Knickpositionen:
          double dMinKnickpunktWinkelInGon = oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iKnickpunktWinkelInGon] ;
          double dMinKnickpunktAblageInMeter = oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iKnickpunktSeitlicheAblageInMeter] ;

          // Positionsdatei auslesen und Positionen in HashMaps einlesen:
          CObjektDatei oObjektDateiPos = new CObjektDatei(oAnalyseData.oFileNamePos,CObjektDatei.iRead);
          if (oObjektDateiPos==null) return;

          CObjektWinkelAblage oPosWA;
          CString KDT_AX_Objektart, KDT_OID, KDT_Position;

          while ((oPosWA=(CObjektWinkelAblage)oObjektDateiPos.oLesen())!=null) {

              oPosTestEntry = new CPosTestEntry(oPosWA.oOID(), false, oPosWA.dWinkel, oPosWA.dAblage);

              if      (oPosWA.oOA().bIstGleich("AX_Flurstueck")) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKDTFlst.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      // Erstaufnahme
                      mPosKDTFlst.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                  }
                  else if (!oPosTestEntry_bestehend.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                      if (oPosTestEntry.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                          // Aktualisierung Winkel der bestehenden Position
                          oPosTestEntry_bestehend.dWinkel = oPosTestEntry.dWinkel;
                      }
                  }
              } // if (AX_Flurstueck)

              if      (oAnalyseData.oKatalog.bIstGebauedeBauteil(oPosWA.oOA())) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKDTGeb.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      // Erstaufnahme
                      mPosKDTGeb.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);

                  }
                  else if (!oPosTestEntry_bestehend.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                      if (oPosTestEntry.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                          // Aktualisierung Winkel der bestehenden Position
                          oPosTestEntry_bestehend.dWinkel = oPosTestEntry.dWinkel;
                      }
                  }
              } // if (Gebaeudeobjektarten)

              if      (oAnalyseData.oKatalog.bIstBAU(oPosWA.oOA())) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtBauwerk.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      // Erstaufnahme
                      mPosKdtBauwerk.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);

                  }
                  else if (!oPosTestEntry_bestehend.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                      if (oPosTestEntry.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                          // Aktualisierung Winkel der bestehenden Position
                          oPosTestEntry_bestehend.dWinkel = oPosTestEntry.dWinkel;
                      }
                  }
              } // if (Bauwerksobjektarten)

              // Objektart prüfen und Position aufnehmen
              if      (oPosWA.oOA().bIstGleich(CNasObjektarten.oBesFlstGrenze)) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtBesFlstGrenze.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      mPosKdtBesFlstGrenze.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                  }

              } // if (AX_BesFlurstuecksgrenze)
              if      (oPosWA.oOA().bIstGleich(CNasObjektarten.oBesGebLinie)) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtBesGebLinie.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      mPosKdtBesGebLinie.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                  }

              } // if (BesGebLinie)

              if      (oAnalyseData.oKatalog.bIstTNG(oPosWA.oOA())) {

                      oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtTng.oElement(oPosWA.oPOS());
                      if      (oPosTestEntry_bestehend==null) {
                          mPosKdtTng.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);

                      }
              } // if (TNG)

              if      (oAnalyseData.oKatalog.bIstOSF_BOS_BEW_REO(oPosWA.oOA())) {

                      oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtOSF.oElement(oPosWA.oPOS());
                      if      (oPosTestEntry_bestehend==null) {
                          mPosKdtOSF.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                      }
              } // if (OSF BOS BEW REO)

              if      (oPosWA.oOA().bIstGleich("AX_PunktortTA")) {
                      oPosTestEntry_bestehend = (CPosTestEntry)mPositionTA.oElement(oPosWA.oPOS());
                      if      (oPosTestEntry_bestehend==null) {
                          mPositionTA.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                      }
              } // if (PunktortTA)

              if      (oPosWA.oOA().bIstGleich("AX_PunktortAG")) {
                      oPosTestEntry_bestehend = (CPosTestEntry)mPositionAG.oElement(oPosWA.oPOS());
                      if      (oPosTestEntry_bestehend==null) {
                          mPositionAG.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                      }
                     }

                 } // while (PosWA != null)

         oObjektDateiPos.vSchliessen();

         int iPunkt_Anzahl;
           
          iPunkt_Anzahl = 100000;
          CMap cMapAktuell=CObjektMenge.oObjekteAusBinMap(oAnalyseData.oFileNamePunPos,null, iPunkt_Anzahl); // Punktdatei einlesen
          vDebugInfo("Positionsanalyse - Positionen laden", false, null);
          
          CObjekt oPunkt;

          // Durch Punkte iterieren und ihre Positionen in Verknuepfungstabellen suchen
          for(Map.Entry<CString, CObjekt> menPunkte : (Set<Map.Entry<CString, CObjekt>>) (Set) cMapAktuell.oSet()) {

            oPunkt = menPunkte.getValue();
            vAnalyse_2_PositionPunktort(oPunkt, oAnalyseData, mPositionTA, mPositionAG, mPosKDTFlst, mPosKDTGeb, mPosKdtBesGebLinie, mPosKdtBauwerk, mPosKdtTng, mPosKdtOSF);

          }

          vDebugInfo("Positionsanalyse - Punktorte", false, null);

         // Flurstueckspositionen ohne PunktortTA:
          if (bPrFlstPunkt && mPosKDTFlst.iAnzahl()>0) {

             // Durch Verknuepfungstabelle mit Flurstuecken iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) (Set) mPosKDTFlst.oSet()) {  // Flurstuecke
                 if (!menPos.getValue().bHasPunktort) {
                   KDT_Position = menPos.getKey() ;
                   CString oWinkel = CString.oFormatD(menPos.getValue().dWinkel,7,3,'0',true);
                   CString oAblage = CString.oFormatD(Math.abs(menPos.getValue().dAblage) ,7,3,'0',true);

                   boolean bHatGebaeudePunkt = mPosKDTGeb.bHat(KDT_Position) || mPosKdtBauwerk.bHat(KDT_Position);
                   boolean bHatNaturschutzPunkt = mPosKdtTng.bHat(KDT_Position) || mPosKdtOSF.bHat(KDT_Position);

                   KDT_AX_Objektart = new CString("AX_Flurstueck");
                   KDT_OID = menPos.getValue().oOID;

                   if (!menPos.getValue().bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                       // Laeuferpunkt Flurstueck
                         if ( ! bHatGebaeudePunkt && ! bHatNaturschutzPunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-045"), new CString("Laeuferpunkt-Flurstueck ohne PunktortTA ohne ").oAnhaengen("weitere Geometrie, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                         if ( bHatGebaeudePunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-046"), new CString("Laeuferpunkt-Flurstueck ohne PunktortTA mit ").oAnhaengen("Gebaeude, Bauteil oder Bauwerk, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                         else if ( bHatNaturschutzPunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-047"), new CString("Laeuferpunkt-Flurstueck ohne PunktortTA mit ").oAnhaengen("TNG oder OSF, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                       }
                    else {
                       // Knickpunkt Flurstueck
                         if ( ! bHatGebaeudePunkt && ! bHatNaturschutzPunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-030"), new CString("Knickpunkt-Flurstueck ohne PunktortTA ohne ").oAnhaengen("weitere Geometrie, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                         if ( bHatGebaeudePunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-031"), new CString("Knickpunkt-Flurstueck ohne PunktortTA mit ").oAnhaengen("Gebaeude, Bauteil oder Bauwerk, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                         else if ( bHatNaturschutzPunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-032"), new CString("Knickpunkt-Flurstueck ohne PunktortTA mit ").oAnhaengen("TNG oder OSF, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                       }

                  } // if (Punktort zu Flurstueck not found)
               } // for (Flurstuecke)
          }// if (FST-Punkte)
          vDebugInfo("Positionsanalyse - Flurstuecke", false, null);

         // Gebaeudepositionen ohne PunktortAG:
          if (bPrGebPunkt && mPosKDTGeb.iAnzahl()>0) {

             // Durch Verknuepfungstabelle mit den Gebaeuden iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) (Set) mPosKDTGeb.oSet()) { // Gebaeude
                if (!menPos.getValue().bHasPunktort) {
                   KDT_AX_Objektart = new CString("AX_Gebaeude");
                   KDT_OID = menPos.getValue().oOID;
                   KDT_Position = menPos.getKey();

                   CString oWinkel = CString.oFormatD(menPos.getValue().dWinkel,7,3,'0',true);
                   CString oAblage = CString.oFormatD(Math.abs(menPos.getValue().dAblage) ,7,3,'0', true);

                   if (!menPos.getValue().bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter))
                          oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position,
                                 new CString("GEB-017"), new CString("Laeuferpunkt-Gebaeude/Bauteil ohne ").oAnhaengen("PunktortAG, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                   else
                          oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position,
                                 new CString("GEB-019"), new CString("Knickpunkt-Gebaeude/Bauteil ohne ").oAnhaengen("PunktortAG, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage).oAnhaengen(", ZST: ").oAnhaengen(oZst)));

                } // if (!menPos.getValue().bHasPunktort)
               } // for (Gebaeude)
          }// if (GEB-Punkte)

          vDebugInfo("Positionsanalyse - Gebaeude", false, null);
          // Bauwerkspositionen ohne PunktortAG:
          if (bPrBauPunkt && mPosKdtBauwerk.iAnzahl()>0) {

             // Durch Verknuepfungstabelle mit den Bauwerken iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) (Set) mPosKdtBauwerk.oSet()) { // Bauwerke
                if ((!menPos.getValue().bHasPunktort)&&(menPos.getValue().dAblage!=0)&&(menPos.getValue().dWinkel!=0)) {
                   KDT_AX_Objektart = new CString("AX_Bauwerk");
                   KDT_OID = menPos.getValue().oOID;
                   KDT_Position = menPos.getKey();

                   CString oWinkel = CString.oFormatD(menPos.getValue().dWinkel,7,3,'0',true);
                   CString oAblage = CString.oFormatD(Math.abs(menPos.getValue().dAblage) ,7,3,'0',true);

                   if (!menPos.getValue().bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter))
                          oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position,
                                 new CString("BAU-027"), new CString("Laeuferpunkt-Bauwerk ohne ").oAnhaengen("PunktortAG, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                   else
                          oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position,
                                 new CString("BAU-028"), new CString("Knickpunkt-Bauwerk ohne ").oAnhaengen("PunktortAG, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage).oAnhaengen(", ZST: ").oAnhaengen(oZst)));

                } // if (!menPos.getValue().bHasPunktort)
               } // for (Bauwerke)
          }// if (BAU-Punkte)

          vDebugInfo("Positionsanalyse - Bauwerke", false, null);

          // Besondere Flurstuecksgrenzen ohne Flurstueck an gleicher Position.
          if (bPrBesFlstGrenzePunkt && mPosKdtBesFlstGrenze.iAnzahl()>0) {

             // Durch Verknuepfungstabelle mit besonderen Flurstuecksgrenzen iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) (Set) mPosKdtBesFlstGrenze.oSet()) {
                 // Fehler, wenn keine Position im Kontext von Flurstueck auftritt
                 if (!mPosKDTFlst.bHat(menPos.getKey())) {
                   KDT_AX_Objektart = (CNasObjektarten.oBesFlstGrenze);
                   KDT_OID = menPos.getValue().oOID;
                   KDT_Position = menPos.getKey();

                   oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-038"), new CString("Geometriepunkt-Besondere Flurstuecksgrenze ohne ").oAnhaengen("Geometriepunkt-Flurstueck")));
                }
             } // for (BesFlstGrenze)
          }// if (bPrBesFlstGrenzePunkt)
          
          vDebugInfo("Positionsanalyse - bes. Flurstuecksgrenze", false, null);

          // Besondere Gebaeudelinien ohne Gebaeude bzw. Bauwerk im Zusammenhang.
          if (bPrBesGebLinieGeom && mPosKdtBesGebLinie.iAnzahl()>0) {
             boolean bWeiterePos;

             // Durch Verknuepfungstabelle mit besonderen Gebaeudelinien iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) (Set) mPosKdtBesGebLinie.oSet()) {
                // Fehler, wenn keine Position im Kontext von Gebaeude auftritt
                bWeiterePos = mPosKDTGeb.bHat(menPos.getKey());
                boolean oGebAuftreten = bWeiterePos;
                bWeiterePos = mPosKdtBauwerk.bHat(menPos.getKey());
                boolean oBauAuftreten = bWeiterePos;
                KDT_AX_Objektart = (CNasObjektarten.oBesGebLinie);

                KDT_OID = menPos.getValue().oOID;
                KDT_Position = menPos.getKey();

                if (!oGebAuftreten && !oBauAuftreten) { oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("GEB-018"), new CString("Geometriepunkt-Besondere Gebaeudelinie ohne ").oAnhaengen("Geometriepunkt-Gebaeude/Bauteil/Bauwerk"))); }
                if (!oGebAuftreten && oBauAuftreten) { oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("GEB-026"), new CString("Geometriepunkt-Besondere Gebaeudelinie ohne ").oAnhaengen("Geometriepunkt-Gebaeude/Bauteil mit ").oAnhaengen("Geometriepunkt-Bauwerk"))); }
             } // for (BesGebLinie)
          }// if (bPrBesGebLinieGeom)
          
          vDebugInfo("Positionsanalyse - bes. Gebaeudelinie", false, null);

          mPosKDTFlst.vLeeren();
          mPosKDTGeb.vLeeren();
          mPosKdtBesFlstGrenze.vLeeren();
          mPosKdtBesGebLinie.vLeeren();

          mPosKdtBauwerk.vLeeren();
          mPosKdtTng.vLeeren();
          mPosKdtOSF.vLeeren();

          // Positionen nach Abstand pruefen:

          // pruefen, ob Prüfprofil zur Abstandsanalyse gesetzt ist
          boolean bPrPos = oAnalyseData.bFunktionenImProfil(new String[]{"ALL-032", "ALL-033", "ALL-034"});
          if (! bPrPos) { return; };

    // Positionen extrahieren und sortieren

    CArray oF_Pos = new CArray();

    //Positionen (ohne AP_-Objektarten und AX_PunktortAU):
    CObjektDatei oObjektDateiPos_Abstand = new CObjektDatei(oAnalyseData.oFileNamePos,CObjektDatei.iRead);
    if (oObjektDateiPos_Abstand==null) return;

    
    CObjektWinkelAblage oPosWA_Abstand;

    while ((oPosWA_Abstand=(CObjektWinkelAblage)oObjektDateiPos_Abstand.oLesen())!=null) {
    	if (!oPosWA_Abstand.oOA().oLinks(3).bIstGleich("AP_")) { 
    		if (!oPosWA_Abstand.oOA().bIstGleich("AX_PunktortAU")) {
    			oF_Pos.vAnhaengen(oPosWA_Abstand.oPOS());
    		}
    	}
    }

    oObjektDateiPos_Abstand.vSchliessen();


    // Positionen sortieren
    oF_Pos.vSortieren();
    
    //Parameter:

    CPositionEN oP1, oP2;
    boolean bNahAbstand, bMittlererAbstand, bFernerAbstand, bAusserhalbAbstand;
    CString oEintragsTextPos_A;
    CString oProfilDefinitionFehler;
    
    CString KDT_AX_Objektart_Abstand = new CString("AA_Objekt");
    CString KDT_OID_Abstand = new CString("DE_0000000000000");
    CString KDT_Position_Vergleich;
    CString KDT_Position_Pruef = new CString("0");
     

    double dMinAbstandNah = (oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstand1]);
    double dMinAbstandMittel = (oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstand2]);
    double dMinAbstandFern = (oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstand3]);
    	  
    CString oEiPunktAbstand1 = new CString(dMinAbstandNah,3);
    CString oEiPunktAbstand2= new CString(dMinAbstandMittel,3);
    CString oEiPunktAbstand3 = new CString(dMinAbstandFern,3);

	 
	// Jede Position mit den folgenden Positionen der sortierten Liste vergleichen
	
	  if (dMinAbstandNah>0 && dMinAbstandMittel>0 && dMinAbstandFern>0) {
	          
	 for (int i = 0;i < oF_Pos.iAnzahl();i++) {
		 if (!((CString)oF_Pos.oElement(i)).bIstGleich(KDT_Position_Pruef)) {
			 KDT_Position_Vergleich = new CString("0");
			 oP1 = new CPositionEN((CString)oF_Pos.oElement(i));
			 
			 for (int i1 = i+1 ; i1<oF_Pos.iAnzahl();i1++) {
				if (!((CString)oF_Pos.oElement(i1)).bIstGleich(KDT_Position_Vergleich)) {
					 oP2 = new CPositionEN((CString)oF_Pos.oElement(i1));
					 double dAbstand = oP1.dStrecke(oP2);

					 bNahAbstand = false;
					 bMittlererAbstand = false;
					 bFernerAbstand = false;
					 bAusserhalbAbstand = false;
					 
					 // Abstandsklasse ermitteln, gleiche Punktpositionen bleiben unberuecksichtigt
					 if (dAbstand > 0.0005) {
						 if (dAbstand < dMinAbstandNah) {
						         //kurzer Abstand
						         bNahAbstand = true;
						         } else if (dAbstand < dMinAbstandMittel) {
		        		         //mittlerer Abstand
		        		         bMittlererAbstand = true;
		        				} else if (dAbstand < dMinAbstandFern) {
		         				//ferner Abstand
		         				bFernerAbstand = true;
		         				} else {
		           				 //Abstand ausserhalb aller Grenzen -> Prüfabbruch
		           				 bAusserhalbAbstand = true;
		           				}
					 }

						 oEintragsTextPos_A  = null;
						 oProfilDefinitionFehler = null;
						 
						 // Eintragstext und Profilfehler definieren
						 if (bNahAbstand) {
							 oEintragsTextPos_A = oEiPunktAbstand1;
							 oProfilDefinitionFehler = new CString("ALL-032");
						 }

						 if (bMittlererAbstand) {
							 oEintragsTextPos_A = oEiPunktAbstand2;
							 oProfilDefinitionFehler = new CString("ALL-033");
							 }
						 
						 if (bFernerAbstand) {
							 oEintragsTextPos_A = oEiPunktAbstand3;
							 oProfilDefinitionFehler = new CString("ALL-034");
							 }

						 // Fehlereintrag vornehmen
						 if (bNahAbstand || bMittlererAbstand || bFernerAbstand ) {
							 oAnalyseData.oFehlerDateiAbstand.vAnhaengen(new CFehler(KDT_AX_Objektart_Abstand, KDT_OID_Abstand, (CString)oF_Pos.oElement(i) , oProfilDefinitionFehler,  new CString("Positionen im Abstand von weniger als ").oAnhaengen(oEintragsTextPos_A).oAnhaengen(" Meter, ").oAnhaengen("Abstand ").oAnhaengen(new CString(dAbstand,3)).oAnhaengen(" ").oAnhaengen(((CString)oF_Pos.oElement(i))).oAnhaengen(" ").oAnhaengen(((CString)oF_Pos.oElement(i1))))); 
						 }
						 
						if (bAusserhalbAbstand) {
							i1 = oF_Pos.iAnzahl();
						}
					 
					KDT_Position_Vergleich = new CString(((CString)oF_Pos.oElement(i1)));
				}
			 }

	     }
		KDT_Position_Pruef = new CString(((CString)oF_Pos.oElement(i)));
	  }
	  }
	     
          vDebugInfo("Positionsanalyse - Abstandsanalyse", false, null);
          
   }
   
           





}
