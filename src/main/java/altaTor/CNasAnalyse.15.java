package altaTor;
import java.util.Iterator;
import java.util.Map;

import pBasis.CArray;
import pBasis.CInteger;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pObjekte.CFlurstueck;
import pObjekte.CGebaeudeBauteil;
import pObjekte.CObjektMenge;
import pObjekte.COeffentlichRechtlicheOderSonstigeFestlegung;
import pObjekte.CTatsaechlicheNutzung;

// Analyse macht Tests der Objektmengen untereinander

public class CNasAnalyse
   {
   private static int iQuadLaenge = 500;
   
   // Flaechentests der Objektmengen untereinander (BAU, GEB, OSF, FST, BOS gegen TNG bzw. gegeneinander)
   private void vAnalyse_2_Flaechen(CAnalyseData oData)
      {
      CString oLF, oBW;
      // Datei 1 FileNameTng wird als Kachel-Objekte eingelesen
      CObjektMenge oO = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameTng,
                  oData.oFileNameTngMF,
                  null,
                  iQuadLaenge);

      // Datei 2 FileNameBau wird als Kachel-Objekte eingelesen
      CObjektMenge oX = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameBau,
                  oData.oFileNameBauMF,
                  null,
                  iQuadLaenge);

//----------------------------------------------------------------------------
//    BAU Bauwerk mit TNG
//----------------------------------------------------------------------------
      oBW = new CString("BAU-001");
      if (oData.bFunktionImProfil(oBW))
         {
         class CFlaechentestBauTng
            {
            CFlaechentestBauTng (
               CAnalyseData oData,
               CString oRegelId,
               CObjektMenge oBauwerke,
               CObjektMenge oNutzungen)
               {
               CFlaechentestParameter oP;           
               Iterator oIt = oData.oFlaechentestParameterBauTng.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CString oName = (CString) oE.getKey();
                  oP = (CFlaechentestParameter)oE.getValue();

                  new CFlaechentest(
                     oData,
                     oName,
                     oP,
                     oRegelId,
                     oRegelId,
                     new CString("Bauwerk"),
                     new CString("TNG"),
                     oBauwerke,
                     oNutzungen,
                     iQuadLaenge,
                     1000);
                  }
               vDebugInfo("Flaechentest BAU + TNG",false,null);
               }
            }
         new CFlaechentestBauTng(oData, oBW, oX, oO);
         }
      oX.vLeeren();
//----------------------------------------------------------------------------
 
      CObjektMenge oF = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameFst,
                  oData.oFileNameFstMF,
                  null,
                  iQuadLaenge);

//----------------------------------------------------------------------------
//    GEB Gebaeude mit TNG
//----------------------------------------------------------------------------
      oBW = new CString("GEB-001");
      if (oData.bFunktionImProfil(oBW))
         {
         CObjektMenge oG = CObjektMenge.oObjekteAusBin(
            oData.oFileNameGeb,
            oData.oFileNameGebMF,
            null,
            iQuadLaenge);

         class CFlaechentestGebTng
            {
            CFlaechentestGebTng (
               CAnalyseData oData,
               CString oRegelId1,
               CString oRegelId2,
               CObjektMenge oGebaeude,
               CObjektMenge oNutzungen,
               CObjektMenge oFlurstuecke)
               {
               double dFlaeche1;
               CFlaechentestParameter oP;           
               Iterator oIt1,oIt2,oIt3,oIt4;  
               
               boolean bMenge1, bMenge2;
               boolean bListe1, bListe2;
               boolean bGeb2000, bWohnbau, bIndex;
               double dMinAnteil = oData.oProfil.adDoublePar[oData.oProfil.iMinAnteilVerschneidungInProzent];
               oIt1 = oData.oFlaechentestParameterGebTng.oSet().iterator();  
               while (oIt1.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt1.next();
                  bListe1 = false;
                  bListe2 = false;

                  oP = (CFlaechentestParameter)oE.getValue();
                  if (oP.oBedingung.bIstGleich("beide_richtungen"))
                     {bListe1 = true; bListe2 = true;}
                  if (oP.oBedingung.bIstGleich("wenn_menge1_dann_menge2"))
                     {bListe1 = true; bListe2 = false;}
                  if (oP.oBedingung.bIstGleich("wenn_menge2_dann_menge1"))
                     {bListe1 = false; bListe2 = true;}

                  if ((oP.oMenge1 != null) && (oP.oMenge2 != null))
                     {
                     if (bListe1)
                        {
                        oIt2 = oGebaeude.oFilter(oP.oMenge1).oObjekte.oSet().iterator();
                        while (oIt2.hasNext())
                           {
                           CGebaeudeBauteil oG = (CGebaeudeBauteil)((Map.Entry)oIt2.next()).getValue();;
                           CString oGeb = oG.oArt();
                           
                           oIt3 = oG.oAufNutzung.oSet().iterator();
                           while (oIt3.hasNext())
                              {
                              Map.Entry oE3 = (Map.Entry)oIt3.next();
                              CString oNu = (CString)oE3.getKey();
                              dFlaeche1 = 1.0 * ((CInteger)oE3.getValue()).iWert();
                              if (dFlaeche1 > dMinAnteil)
                                 {
                                 CTatsaechlicheNutzung oN =
                                    (CTatsaechlicheNutzung)oNutzungen.oObjekte.oElement(oNu);
                                 CString oTng = oN.oArt();
                                 bGeb2000 = oG.bGeb2000();
                                 bWohnbau = (bGeb2000 && oTng.bIstGleich("AX_Wohnbauflaeche"));
                                 bMenge1 = oP.bInMenge1(oGeb);
                                 bMenge2 = oP.bInMenge2(oTng);
                                 if ((bMenge1) && (!bMenge2))
                                    {
                                    bIndex = true;
                                    if (bWohnbau)
                                       {
                                       oIt4 = oG.oAufFlurstueck.oSet().iterator();
                                       while (oIt4.hasNext())
                                          {
                                          Map.Entry oE4 = (Map.Entry)oIt4.next();
                                          CString oFS = (CString)oE4.getKey();
                                          double dFlaeche2 = 1.0 * ((CInteger)oE4.getValue()).iWert();
                                          if (dFlaeche2 > dMinAnteil)
                                             {
                                             CFlurstueck oFlst =
                                                (CFlurstueck)oFlurstuecke. oObjekte.oElement(oFS);
                                             if (oFlst != null)
                                                {
                                                Iterator oIt5 = oFlst.oGebaeude.oSet().iterator();
                                                while (oIt5.hasNext())
                                                   {
                                                   Map.Entry oE5 = (Map.Entry)oIt5.next();
                                                   CString oGE = (CString)oE5.getKey();
                                                   CGebaeudeBauteil oG2 = (CGebaeudeBauteil)oGebaeude.oObjekte.oElement(oGE);
                                                   if (oG2 != null)
                                                      {
                                                      if (!oG2.bGeb2000())
                                                         {
                                                         bIndex = false;
                                                         break;
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    if (bIndex)
                                       {
                                       oData.oFehlerDatei.vAnhaengen(
                                          new CFehler(
                                             oG,
                                             oRegelId1,
                                             new CString("Gebaeude (").oAnhaengen(oGeb).  
                                                oAnhaengen(") nicht konform zur TNG (").oAnhaengen(oTng).
                                                oAnhaengen(")").
                                                oAnhaengen(", Anteil [%]: ").oAnhaengen(new CString(dFlaeche1,1))));
                                       }
                                    }
                                 }
                              }
                           }
                        }

                     if (bListe2)
                        {
                        oIt2 = oNutzungen.oFilter(oP.oMenge2).oObjekte.oSet().iterator();
                        while (oIt2.hasNext())
                           {
                           CTatsaechlicheNutzung oN = (CTatsaechlicheNutzung)((Map.Entry)oIt2.next()).getValue();;
                           CString oTng = oN.oArt();
                           
                           oIt3 = oN.oGebaeude.oSet().iterator();
                           while (oIt3.hasNext())
                              {
                              Map.Entry oE3 = (Map.Entry)oIt3.next();
                              CString oGe = (CString)oE3.getKey();
                              CGebaeudeBauteil oG = (CGebaeudeBauteil)oGebaeude.oObjekte.oElement(oGe);
                              CString oGeb = oG.oArt();
                              bMenge1 = oP.bInMenge1(oGeb);
                              bMenge2 = oP.bInMenge2(oTng);
                              if ((bMenge2) && (!bMenge1))
                                 {
                                 oData.oFehlerDatei.vAnhaengen(
                                    new CFehler(
                                       oN,
                                       oRegelId2,
                                       new CString("TNG (").oAnhaengen(oTng).  
                                          oAnhaengen(") nicht konform zum Gebaeude (").oAnhaengen(oGeb).
                                          oAnhaengen(")")));
                                 }
                              }
                           }
                        }
                     }
                  }
//------------------------------------------------------------------------
               vDebugInfo("Flaechentest GEB + TNG",false,null);
               }
            }
         new CFlaechentestGebTng(oData, oBW, oBW, oG, oO, oF);
         oG.vLeeren();
         }

//----------------------------------------------------------------------------
//    OSF Oeffentl. Festlegungen mit TNG
//----------------------------------------------------------------------------
      oX = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameOsf,
                  oData.oFileNameOsfMF,
                  null,
                  iQuadLaenge);
      String[] oA = new String[]{"TNG-007","TNG-008","TNG-009","TNG-019","TNG-029",
                                 "OSF-006","OSF-007","OSF-008","OSF-043"};

      if (oData.bFunktionenImProfil(oA))
         {
         class CFlaechentestOsfTng
            {
            CFlaechentestOsfTng (
               CAnalyseData oData,
               CString oRegelId1,
               CString oRegelId2,
               CObjektMenge oFestlegungen,
               CObjektMenge oNutzungen)
               {
               CFlaechentestParameter oP;           
               Iterator oIt = oData.oFlaechentestParameterOsfTng.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CString oName = (CString) oE.getKey();
                  oP = (CFlaechentestParameter)oE.getValue();
                  new CFlaechentest(
                     oData,
                     oName,
                     oP,
                     oRegelId1,
                     oRegelId2,
                     new CString("OSF"),
                     new CString("TNG"),
                     oFestlegungen,
                     oNutzungen,
                     iQuadLaenge,
                     5000);
                  }
               vDebugInfo("Flaechentest OSF + TNG",false,null);
               }
            }
         new CFlaechentestOsfTng(oData, new CString("OSF-043"), new CString("TNG-029"), oX, oO);
         }
      oO.vLeeren();
//----------------------------------------------------------------------------

//----------------------------------------------------------------------------
//    OSF Oeffentl. Festlegungen Bodenordnung mit FST
//----------------------------------------------------------------------------
      oA = new String[]{"OSF-012", "FST-037"};
      
      if (oData.bFunktionenImProfil(oA))
         {
         class CFlaechentestFstBod
            {
            CFlaechentestFstBod (
               CAnalyseData oData,
               CString oRegelId1,
               CString oRegelId2,
               CObjektMenge oFlurstuecke,
               CObjektMenge oBodenordnungen)
               {
               CObjektMenge oF = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameFst,
                  oData.oFileNameFstMF,
                  null,
                  iQuadLaenge);
                  
               CObjektMenge oO = oBodenordnungen.oFilter(oData.oBodenordnungen);
               CMap oMat = new CMap(2000);
               new CAnalyseFlaechenverschneidung(
                  oF,
                  oO,
                  oRegelId1,
                  new CString("Flurstueck"),
                  new CString("Bodenordnung"),
                  oData.oFehlerDatei,
                  oMat,2,2000);
               Iterator oIt = oF.oObjekte.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CFlurstueck oFst = (CFlurstueck)oE.getValue();
                  boolean bS = oMat.bHat(oFst.oOID());
                  if (((oFst.bARZ) || (oFst.bRBV)) && (!bS))
                     oData.oFehlerDatei.vAnhaengen(
                        new CFehler(
                           oFst,
                           oRegelId2,
                           new CString("Flurstueck mit ARZ oder RBV ausserhalb ").
                              oAnhaengen("eines Bodenordnungsverfahrens")));
                  }
               oMat.vLeeren();
               vDebugInfo("Flaechentest Flurstuecke + Bodenordnungen",false,null);
               }
            }
         new CFlaechentestFstBod(oData, new CString("OSF-012"), new CString("FST-037"), oF, oX);
         }
//----------------------------------------------------------------------------

//----------------------------------------------------------------------------
//    OSF-Bauraumordnungsrecht auf ganzer FST-Flaeche
//---------------------------------------------------------------------------- /jeden FST mit seinen BLT-Baulasten direkt vergleichen
      oBW = new CString("OSF-071");

      if (oData.bFunktionImProfil(oBW))
         {
         class CFlaechentestFstBlt
            {
            CFlaechentestFstBlt (
               CAnalyseData oData,
               CString oRegelId,
               CObjektMenge oFlurstuecke,
               CObjektMenge oFestlegungen)
               {
               // Menge aller für diesen Analyse-Operation relevanten Baulasten-Objekte
               CObjektMenge oO = oFestlegungen.oFilter(new CStringMap(new CString("AX_BauRaumOderBodenordnungsrecht_2610")));
               // Map die "Testergebnis" (welche baulasten überdecken ganz ein Flurstück) enthält
               CMap oMIO = new CMap();
              
               
               class CBaulast
                  {
                  CString oPOS; 
                  CStringMap oFst; // Flurstuecke, die die Baulast ganz ueberdeckt
                  CBaulast(COeffentlichRechtlicheOderSonstigeFestlegung oA)
                     {
                     oPOS = new CString(oA.oPOS()); // Erzeugt Kopie zum speichern
                     oFst = new CStringMap(1);
                     } 
                  } //eine (gruppe leerer) Baulast(en) in der Karte MIO
               
               // iteration ueber alle Folgen/Ketten von Flurstuecken (mit gleichnamigen Quadranten-IDs)
               Iterator oIt = oFlurstuecke.oIndizes.oSet().iterator();
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next(); // für jeden Eintrag der iteration ... also eine Folge gleichnamiger Ketten
                  CString   oQ  = (CString) oE.getKey(); // Quadrant dieser Kettenfolge
                  CArray   oAF  = (CArray) oE.getValue(); // Kettenfolge als Array (alle mit gleichen Quadrantennamen)
                  CArray   oAA  = (CArray) oO.oIndizes.oElement(oQ); // Kettenfolge zum Vergleich (Baulasten-Objekte)
                  // direkter Vergleich der Flurstuecksketten mit den Baulastensketten, (PS FST = Flurstuecke, BLT = Baulast)
                  if (oQ != null)
                    if (oAF != null)
                      {
                      int i,j; 
                       for (i = 0; i < oAF.iAnzahl(); i++)   //für alle Flurstuecke ... dieser Folge
                          {
                          CFlurstueck oFst = (CFlurstueck) oFlurstuecke.oObjekte.oElement((CString)oAF.oElement(i));
                          if (oAA != null)                                            //wenn hier keine BLT dann gehts weiter
                             for (j = 0; j < oAA.iAnzahl(); j++)                      //für alle Baulasten
                                   {
                                   COeffentlichRechtlicheOderSonstigeFestlegung oAa = //finde Objekt das zum Baulastenanker passt
                                          (COeffentlichRechtlicheOderSonstigeFestlegung) oO.oObjekte.oElement((CString)oAA.oElement(j));
                                   // pruefen ob Flurstueck und Baulast die gleiche Form haben, sie also gemeinsam ganzflaechig überdecken
                                   if ((oFst.oFlaeche != null) && (oAa.oFlaeche != null))
                                        if (oFst.oFlaeche.bIstGleichRobust(oAa.oFlaeche))
                                            {
                                             CBaulast oB = (CBaulast)oMIO.oElement(oAa.oOID());
                                             if (oB == null)
                                                {
                                                oB = new CBaulast(oAa);  // (Baulasten)-Datensatz haengt sich an Fst
                                                oMIO.vAnhaengen(oAa.oOID(), oB);
                                                }
                                             oB.oFst.vAnhaengen(oFst.oOID());//zusammenfassen der Baulastinfo
                                            }
                           }
                          }
                      }
                  }
               oO.vLeeren();     // Speicher abrümpeln
               
               // Baulasten mit ihren ganz ueberdeckten Flurstuecken als Fehler ausgeben
               oIt = oMIO.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE   = (Map.Entry)oIt.next();
                  CBaulast  oB   = (CBaulast)oE.getValue();
                  CString   oID  = (CString)oE.getKey();
                  CString   oPOS = oB.oPOS;
                  CString   oFL  = oB.oFst.oKette(", ");
                  oData.oFehlerDatei.vAnhaengen(new CFehler(
                     new CString("AX_BauRaumOderBodenordnungsrecht"),
                     oID,
                     oPOS,
                     oRegelId,
                     new CString("Baulast ganzflaechig auf Flurstueck, ").oAnhaengen(oFL ) ));
                  }
               oMIO.vLeeren();
               vDebugInfo("Flaechentest Baulast",false,null);
               }
            }
         new CFlaechentestFstBlt(oData, oBW, oF, oX);
         }
//----------------------------------------------------------------------------
      oA = new String[]{"FST-048"};
      if (oData.bFunktionenImProfil(oA))
         {
         class CAnalyse2_FST 
          {
          // Alle Flächen von Flurstücken verschneiden, 
          // alle sich schneidenden Flaechen werden gemeldet
          CAnalyse2_FST(CAnalyseData oData, CString oR, CObjektMenge oFst)
             {
             String sPrefix = oData.oFilePathAusfuehr.URL.getFile();

             // Gesamtflaeche der Flurstuecke
             Iterator oIt; CFlurstueck oF;
             oIt = oFst.oObjekte.oSet().iterator();
             double dFlaeche=0.0;
             while (oIt.hasNext())
                {
                oF = (CFlurstueck)((Map.Entry)oIt.next()).getValue();
                dFlaeche += oF.oFlaeche.dFlaeche();
                }
             new CAnalyse2_Verschnitt(
                oFst, oR, new CString("Flurstueck"),new CString(""), 
                oData.oProfil,
                oData.oFehlerDatei,0.0,sPrefix);
             vDebugInfo("FST-048: Gesamt-Analyse - Anzahliche[Fst], GesamtFläche[qm]:" + 
                oFst.oObjekte.iAnzahl() + ", " + (int)(dFlaeche/10000),false,null);
             }
          }
         new CAnalyse2_FST(oData, new CString("FST-048"), oF);
         }
      oF.vLeeren();
      
      // Andere öffentlich rechtliche Festlegungen
      oA = new String[]{"OSF-048","OSF-049","OSF-050"};
      if (oData.bFunktionenImProfil(oA))
         {
         class CFlaechentestOsfOsf
            {
            CFlaechentestOsfOsf (
               CAnalyseData oData,
               CObjektMenge oFestlegungen)
               {
               CFlaechentestParameter oP;           
               Iterator oIt = oData.oFlaechentestParameterOsfOsf.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CString oName = (CString) oE.getKey();
                  oP = (CFlaechentestParameter)oE.getValue();
                  new CFlaechentest(
                     oData,
                     oName,
                     oP,
                     null,
                     null,
                     null,
                     null,
                     oFestlegungen,
                     oFestlegungen,
                     iQuadLaenge,
                     5000);
                  }
               vDebugInfo("Flaechentest OSF + OSF",false,null);
               }
            }
         new CFlaechentestOsfOsf(oData, oX);
         }
//----------------------------------------------------------------------------
      
      CObjektMenge oB = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameBos,
                  oData.oFileNameBosMF,
                  null,
                  iQuadLaenge);
      oA = new String[]{"OSF-009","OSF-014"};
     
      if (oData.bFunktionenImProfil(oA))
         {
         class CFlaechentestBosBew
            {
            CFlaechentestBosBew (
               CAnalyseData oData,
               CObjektMenge oBodenschaetzungen,
               CObjektMenge oFestlegungen)
               {
               CFlaechentestParameter oP;           
               Iterator oIt = oData.oFlaechentestParameterBosBew.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CString oName = (CString) oE.getKey();
                  oP = (CFlaechentestParameter)oE.getValue();
                  new CFlaechentest(
                     oData,
                     oName,
                     oP,
                     new CString("OSF-014"),
                     new CString("OSF-009"),
                     new CString("Bodenschaetzung"),
                     new CString("Bewertung"),
                     oBodenschaetzungen,
                     oFestlegungen,
                     iQuadLaenge,
                     5000);
                  }
               vDebugInfo("Flaechentest BOS + BEW",false,null);
               }
            }
         new CFlaechentestBosBew(oData, oB, oX);
         }
//----------------------------------------------------------------------------
      

      oBW = new CString("OSF-034");
      oLF = new CString("OSF-051");
      CString oRS = new CString("OSF-052");
      if (oData.bFunktionenImProfil(new CString[]{oBW,oLF,oRS}))
         {
         CArray oF1 = oData.oSchnitttestOSF.oArray();
         int i;
         for (i = 0; i < oF1.iAnzahl(); i++)
            {
            CObjektMenge oO1 = oX.oFilter(
               (CStringMap)oF1.oElement(i));
            new CFlaechenSchnittEineOA (oO1, oBW, oLF, oRS, oData.oFehlerDatei);
            }
         vDebugInfo("OSF - Schnitttest",false,null);
         }
      oX.vLeeren();

      oBW = new CString("OSF-034");
      oLF = new CString("OSF-051");
      oRS = new CString("OSF-052");
   
      if (oData.bFunktionenImProfil(new CString[]{oBW,oLF,oRS}))
         new CFlaechenSchnittEineOA (oB, oBW, oLF, oRS, oData.oFehlerDatei);
     
      oB.vLeeren();
      }
   }
