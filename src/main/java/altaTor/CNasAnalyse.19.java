package altaTor;
import java.util.Map;
import pBasis.CInteger;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pObjekte.CBauwerk;
import pObjekte.CFlurstueck;
import pObjekte.CGebaeudeBauteil;
import pObjekte.CGeoreferenzierteGebaeudeadresse;
import pObjekte.CKatalogObjekt;
import pObjekte.CLagebezeichnung;
import pObjekte.CObjektMenge;
import pObjekte.CPraesentationsobjekt;

import pPunkte.CPositionEN;

public class CNasAnalyse
   {
   private static int  iQuadLaenge = 500; 

   /**
    * Location-designation checks: links land parcels, buildings, towers and
    * address objects to location designations, then reports the
    * inconsistencies found between them into the error file.
    */
   private void vAnalyse_2_Lage(final CAnalyseData oData)
      {
      double dMinFlaecheEigenBauteil = oData.oProfil.adDoublePar[CAnalyseProfil.iMinAnteilVerschneidungInProzent]; // Anteil des Bauteilpolygons, der mit dem EigentumsFST zusammen fallen muss
      CString oBeznGga = new CString ("AX_GeoreferenzierteGebaeudeadresse");
      CMap oMapLagebez = CObjektMenge.oObjekteAusBinMap (oData.oFileNameLag,null,50000);
      CMap oMapPunktortAdrUNV = CObjektMenge.oObjekteAusBinMap (oData.oFileNamePro, new CStringMap("AP_PTO_****"),50000);
      for (Object oAuxTP : oMapPunktortAdrUNV.oSet())
         {
         Map.Entry oME = (Map.Entry)oAuxTP;
         CPraesentationsobjekt oPTO = (CPraesentationsobjekt)oME.getValue();
         if (oPTO.bPTO() && oPTO.oPOS() != null)
            {
            for (int i = 0; i < oPTO.oDZDV.iAnzahl(); ++i)
               {
               CLagebezeichnung oLage = (CLagebezeichnung)((oMapLagebez.oElement ((CString)oPTO.oDZDV.oElement (i))));
               if (oLage != null) // vom AP_PTO zur LOP
                  oLage.oPTOs.vAnhaengen (oPTO);
               }
            }
         }  
      oMapPunktortAdrUNV.vLeeren();

      CObjektMenge oMapFst = CObjektMenge.oObjekteAusBin (oData.oFileNameFst, oData.oFileNameFstMF, null, iQuadLaenge);
      CObjektMenge oMapGeb = CObjektMenge.oObjekteAusBin (oData.oFileNameGeb, oData.oFileNameGebMF, null, iQuadLaenge);
      CObjektMenge oMapBau = CObjektMenge.oObjekteAusBin (oData.oFileNameBau, oData.oFileNameBauMF, new CStringMap("AX_Turm_****"), iQuadLaenge);
      CObjektMenge oMapGga = CObjektMenge.oObjekteAusBinOA(oData.oFileNameGga, 50000, iQuadLaenge);

      for(Object oAux : oMapGeb.oObjekte.oSet())
         {
         Map.Entry oME = (Map.Entry)oAux;
            CGebaeudeBauteil oBau = (CGebaeudeBauteil)oME.getValue();
            for (int iLage = 0; iLage < oBau.oLMH.iAnzahl(); ++iLage)
            {
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement((CString)oBau.oLMH.oElement(iLage)));
            if (oLO != null)
                  {
               oLO.bGehoertZuGebTurm = true;
               oLO.oPosGebTurm       = oBau.oPOS();
                  }
               }
            }
      for(Object oAux : oMapBau.oObjekte.oSet())
         {
         Map.Entry oME = (Map.Entry)oAux;
            CBauwerk oBau = (CBauwerk)oME.getValue();
            for (int iLage = 0; iLage < oBau.oLMH.iAnzahl(); ++iLage)
            {
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement((CString)oBau.oLMH.oElement(iLage)));
            if (oLO != null)
                  {
               oLO.bGehoertZuGebTurm = true;
               oLO.oPosGebTurm = oBau.oPOS();
                  }
               }
            }
      CMap oMapFstLage = new CMap ();  
      // Lage-OID -> OIDs der Flurstuecke, die auf diese Lage verweisen
      CMap oMapLageFst = new CMap ();
      for (Object oAux : oMapLagebez.oSet())
         {
         Map.Entry oME = (Map.Entry)oAux;
         oMapLageFst.vAnhaengen((CString)oME.getKey(), new CStringMap(1));
         }
      class CFstLageBem
         {
         CString oLageOID;
         CString oBem;
         CFstLageBem(CString oL, CString oB)
            {
            oLageOID = new CString(oL);
            oBem     = new CString(oB);
            }
         CString oString()
            {
            if (oBem.bBeinhaltet(oLageOID))
               return oBem;
            return oLageOID.oAnhaengen(CString.oUnderline).oAnhaengen(oBem);
            }
         }
      class CFstLage
         {
         CString oPOS;
         CString oFSK;
         // Relationen
         CMap<CString> oREL_LMH ;
         CMap<CString> oREL_LOH ;
         // Lagen, gefiltert
         CMap<CFstLageBem> oGEB_LMH_1 ;
         CMap<CFstLageBem> oGEB_LMH_X ;
         CMap<CFstLageBem> oGEB_1 ;
         CMap<CFstLageBem> oGEB_X ;
         CMap<CFstLageBem> oGGA_LMH ;
         
         CFstLage (final CFlurstueck oFstArg, final CMap<CLagebezeichnung> oMapLagebezArg)
            {
            oPOS = new CString(oFstArg.oPOS());
            oFSK = oFstArg.oFSK;
            oREL_LMH = new CMap<CString>();
            oREL_LOH = new CMap<CString>();
            oGEB_LMH_1 = new CMap<CFstLageBem>();
            oGEB_1 = new CMap<CFstLageBem>();
            oGEB_LMH_X = new CMap<CFstLageBem>();
            oGEB_X = new CMap<CFstLageBem>();
            oGGA_LMH = new CMap<CFstLageBem>();
            
            
            for (int i = 0; i < oFstArg.oLMH.iAnzahl(); ++i)
               {
               CString oID = (CString)oFstArg.oLMH.oElement(i);
               CLagebezeichnung oLO = (CLagebezeichnung)oMapLagebezArg.oElement(oID);
               if (oLO != null)
                  oREL_LMH.vAnhaengen(oLO.oLage(), oID);
               }
            for (int i = 0; i < oFstArg.oLOH.iAnzahl(); ++i)
               {
               CString oID = (CString)oFstArg.oLOH.oElement(i);
               CLagebezeichnung oLO = (CLagebezeichnung)oMapLagebezArg.oElement(oID);
               if (oLO != null)
                  oREL_LOH.vAnhaengen(oLO.oLage(), oID);
               }
            }
         
         };
      for(Object oAux : oMapFst.oObjekte.oSet())
         {
         Map.Entry oME = (Map.Entry)oAux;
         final CFlurstueck oFst = (CFlurstueck)oME.getValue();
         CString oFstID = oFst.oPOS();
         CString oGemSchl = oFst.oGemeindeSchluessel;
         for (int iLage = 0; iLage < oFst.oLMH.iAnzahl(); ++iLage)
            {
            CString oID = (CString)oFst.oLMH.oElement(iLage);
            CStringMap oMapFstLO = (CStringMap)oMapLageFst.oElement(oID);
            if (oMapFstLO != null)
               oMapFstLO.vAnhaengen(oFst.oOID());
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oID));
            if (oLO != null)
               {  
               oLO.bGehoertZuFst = true;
               oLO.oPosFlst = new CString(oFstID);
               oLO.oGemeindeFlst = new CString(oGemSchl);
               }
            }
         for (int iLage = 0; iLage < oFst.oLOH.iAnzahl(); ++iLage)
            {
            CString oID = (CString)oFst.oLOH.oElement(iLage);
            CStringMap oMapFstLO = (CStringMap)oMapLageFst.oElement(oID);
            if (oMapFstLO != null)
               oMapFstLO.vAnhaengen(oFst.oOID());
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oID));
            if (oLO != null)
               {
               oLO.bGehoertZuFst = true;
               oLO.oPosFlst = new CString(oFstID);
               oLO.oGemeindeFlst = new CString(oGemSchl);
               }
            }
         
         CFstLage oFstLo = (CFstLage)oMapFstLage.oElement (oFst.oOID());
         if (oFstLo == null)
            {
            oFstLo = new CFstLage (oFst, oMapLagebez);
            oMapFstLage.vAnhaengen(oFst.oOID(), oFstLo);
            }
         // GGA
         for (Object oAux1 : oFst.oGGA.oSet())
            {
            Map.Entry oME1 = (Map.Entry)oAux1;
            CString oID = (CString)oME1.getKey();
            CGeoreferenzierteGebaeudeadresse oGga = (CGeoreferenzierteGebaeudeadresse)oMapGga.oObjekte.oElement(oID);
            oFstLo.oGGA_LMH.vAnhaengen(oGga.oLageSchluesselHnrAdz(), new CFstLageBem(oGga.oOID(), oGga.oQUA()));
            }
         
         // Geb
         for (Object oAux1 : oFst.oGebaeude.oSet())
            {
            Map.Entry oME1 = (Map.Entry)oAux1;
            CString oID = (CString)oME1.getKey();
            CInteger oValue = (CInteger)oME1.getValue();
            if (oValue.iWert()*1.0 > dMinFlaecheEigenBauteil) // Bebauungseigenschaft: der Anteil des Bauteils muss mit dem EIGENEN Grund zusammenfallen
               {
               CGebaeudeBauteil oBau = (CGebaeudeBauteil)oMapGeb.oObjekte.oElement (oID);
               if (oBau.oLMH.iAnzahl() == 0)
                  {
                  if (!oBau.bGeb2000())
                     oFstLo.oGEB_1.vAnhaengen(oBau.oOID(), new CFstLageBem(oBau.oOID(), oBau.oArtOidFlaeche()));
                  else
                     oFstLo.oGEB_X.vAnhaengen(oBau.oOID(), new CFstLageBem(oBau.oOID(), oBau.oArtOidFlaeche()));
                  }
               for (int iLage = 0; iLage < oBau.oLMH.iAnzahl(); ++iLage)
                  {
                  CString oIDLO = (CString)oBau.oLMH.oElement(iLage);
                  CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oIDLO));
                  if (oLO != null)
                     {
                     if (!oBau.bGeb2000())
                        oFstLo.oGEB_LMH_1.vAnhaengen(oLO.oLage(), new CFstLageBem(oIDLO, oBau.oArtOidFlaeche()));
                     else
                        oFstLo.oGEB_LMH_X.vAnhaengen(oLO.oLage(), new CFstLageBem(oIDLO, oBau.oArtOidFlaeche()));
                     }
                  }
               }
            }
         // Tuerme
         for (Object oAux1 : oFst.oTuerme.oSet())
            {
            Map.Entry oME1 = (Map.Entry)oAux1;
            CString oID = (CString)oME1.getKey();
            CInteger oValue = (CInteger)oME1.getValue();
            if (oValue.iWert()*1.0 > dMinFlaecheEigenBauteil) // Bebauungseigenschaft: der Anteil des Bauteils muss mit dem EIGENEN Grund zusammenfallen
               {
               CBauwerk oBau = (CBauwerk)oMapBau.oObjekte.oElement (oID);
               if (oBau.oLMH.iAnzahl() == 0)
                  oFstLo.oGEB_X.vAnhaengen(oBau.oOID(), new CFstLageBem(oBau.oOID(), oBau.oArtOidFlaeche()));
               for (int iLage = 0; iLage < oBau.oLMH.iAnzahl(); ++iLage)
                  {
                  CString oIDLO = (CString)oBau.oLMH.oElement(iLage);
                  CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oIDLO));
                  if (oLO != null)
                     oFstLo.oGEB_LMH_X.vAnhaengen(oLO.oLage(), new CFstLageBem(oIDLO, oBau.oArtOidFlaeche()));
                  }
               }
            }
         }
      oMapFst.vLeeren (); oMapGeb.vLeeren (); oMapBau.vLeeren ();
      for (Object oAux : oMapGga.oObjekte.oSet())
         {
         Map.Entry oME = (Map.Entry)oAux;
         CGeoreferenzierteGebaeudeadresse oGGA = (CGeoreferenzierteGebaeudeadresse)oME.getValue();
         CString oLageAndAdz = oGGA.oHatAuch();
         CString oGgaMsgAddtional = null;
         if (oGGA.oLageSchluesselHnrAdz() == null)
            oGgaMsgAddtional = new CString("");
         else
            oGgaMsgAddtional = new CString (", Lage: ").oAnhaengen(oGGA.oLageSchluesselHnrAdz());
         if (oLageAndAdz != null)
            {
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oLageAndAdz));
            if (oLO != null)
               {
               oLO.oLageGGA = oGGA.oLageSchluesselHnrAdz();
               oLO.oPosGGA = oGGA.oPOS();
               oLO.oQuaGGA = oGGA.oQUA();
               oLO.oOIDGGA = oGGA.oOID();
               
               }
            }
         }
      CString oBeznFst = new CString("AX_Flurstueck");
      for (Object oAux : oMapFstLage.oSet())
         {
         Map.Entry oME = (Map.Entry)oAux;
         CFstLage oFstLo = (CFstLage)oME.getValue();
         CString oFid = (CString)oME.getKey();
         CString oRels = new CString ("REL_LOH: ").oAnhaengen(new CString(oFstLo.oREL_LOH.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", REL_LMH: ").oAnhaengen(new CString(oFstLo.oREL_LMH.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", GGA_LMH: ").oAnhaengen(new CString(oFstLo.oGGA_LMH.iAnzahl()))
                         .oAnhaengen(CString.oBlank) 
                         .oAnhaengen(", GEB_LMH_1: ").oAnhaengen(new CString(oFstLo.oGEB_LMH_1.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", GEB_LMH_X: ").oAnhaengen(new CString(oFstLo.oGEB_LMH_X.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", GEB_1: ").oAnhaengen(new CString(oFstLo.oGEB_1.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", GEB_X: ").oAnhaengen(new CString(oFstLo.oGEB_X.iAnzahl()))
                         .oAnhaengen(CString.oBlank); 
         
         
         int iGebaeude      = oFstLo.oGEB_1.iAnzahl() + oFstLo.oGEB_X.iAnzahl();
         int iGebaeudeMitLo = oFstLo.oGEB_LMH_1.iAnzahl() + oFstLo.oGEB_LMH_X.iAnzahl();
         if (oFstLo.oREL_LOH.iAnzahl() > 0 && oFstLo.oREL_LMH.iAnzahl() == 0)
            {
            if (iGebaeude > 0)
               {
               if (iGebaeudeMitLo > 0)
                  oData.oFehlerDatei.vAnhaengen(
                     new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                           new CString("LAG-045"), 
                           new CString("Flurstueck mit LOH, bebaut mit Gebaeude/Turm ").
                                oAnhaengen("ohne Lage und mit Lage, ").
                                oAnhaengen(oRels)));
               else if (oFstLo.oGEB_1.iAnzahl() > 0)
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                              new CString("LAG-035"), 
                              new CString("Flurstueck mit LOH, bebaut mit Gebaeude/Turm ").
                                   oAnhaengen("ohne Lage, ").
                                   oAnhaengen(oRels)));
               // Wenn der Grossteil nur XY hat, wollen wir das nicht melden
               }
            else
               {
               if (iGebaeudeMitLo > 0)
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                              new CString("LAG-038"), 
                              new CString("Flurstueck mit LOH, bebaut mit Gebaeude/Turm ").
                                   oAnhaengen("mit LMH, ").
                                   oAnhaengen(oRels)));
               }
            }
         // REL_LMH, bebaut nur mit Gebaeuden/Tuermen ohne Lage
         if (oFstLo.oREL_LMH.iAnzahl() > 0 && iGebaeude > 0 && iGebaeudeMitLo == 0 && oFstLo.oGEB_1.iAnzahl() > 0)
            {
            oData.oFehlerDatei.vAnhaengen(
                  new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                        new CString("LAG-036"), 
                        new CString("Flurstueck mit LMH, bebaut mit Gebaeude/Turm ").
                             oAnhaengen("ohne Lage, ").
                             oAnhaengen(oRels)));
            }
         
         for (Object o1 : oFstLo.oREL_LMH.oSet()) // REL_LMH und Lagen der Gebaeude/Tuerme vergleichen
            {
            Map.Entry oME1 = (Map.Entry)o1;
            CString oLid = (CString)oME1.getKey();
            if (iGebaeudeMitLo > 0 && !oFstLo.oGEB_LMH_1.bHat(oLid) && !oFstLo.oGEB_LMH_X.bHat(oLid))
               {
               oData.oFehlerDatei.vAnhaengen(
                     new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                           new CString("LAG-037"), 
                           new CString("Flurstueck bebaut mit Gebaeude/Turm ").
                                oAnhaengen("mit abweichender Lage, ").
                                oAnhaengen(oRels)));
               }
            }
         if (oFstLo.oREL_LMH.iAnzahl() == 0)
            {
            if (oFstLo.oGGA_LMH.iAnzahl() > 0)
               {
               CString oFSKFst = oFstLo.oFSK;
               CStringMap oFstSoll = new CStringMap(10);
               for (Object o1 : oFstLo.oGGA_LMH.oSet())
                  {
                  Map.Entry oME1 = (Map.Entry)o1;
                  CFstLageBem oLmh = (CFstLageBem)oME1.getValue();
                  if (oLmh != null)
                     {
                     CString oGgaID = oLmh.oLageOID;
                     if (oGgaID != null)
                        {
                        CGeoreferenzierteGebaeudeadresse oGGA = (CGeoreferenzierteGebaeudeadresse)oMapGga.oObjekte.oElement (oGgaID);
                        CString oAnd = oGGA.oHatAuch();
                        if (oAnd != null)
                           {
                           CStringMap oMapFstPot = (CStringMap)oMapLageFst.oElement(oAnd);
                           if (oMapFstPot != null)
                              oFstSoll.vAnhaengen(oMapFstPot);
                           }
                        }
                     }
                  }
               CString oFstFSK = new CString();
               for (Object o1 : oFstSoll.oSet())
                  {
                  Map.Entry oME1 = (Map.Entry)o1;
                  CString oFstID = (CString)oME1.getKey();
                  CFstLage oFstLoSoll = (CFstLage)oMapFstLage.oElement (oFstID);
                  if (oFstFSK.iAnzahl() > 0)
                     oFstFSK.vAnhaengen(", ");
                  oFstFSK.vAnhaengen(oFstLoSoll.oFSK);
                  }
               oData.oFehlerDatei.vAnhaengen(
                     new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                           new CString("LAG-046"), 
                           new CString("Flurstueck ohne LMH mit GGA, ").
                                oAnhaengen(oRels).
                                oAnhaengen(", FSK-Ist: ").
                                oAnhaengen(oFSKFst).
                                oAnhaengen(", FSK-Soll: ").
                                oAnhaengen(oFstFSK)));
               }
            }
         for (Object o1 : oFstLo.oGGA_LMH.oSet())
            {
            Map.Entry oME1 = (Map.Entry)o1;
            CString oLid = (CString)oME1.getKey();
            CFstLageBem oInfo = (CFstLageBem)oME1.getValue();
            CString oPos = null;
            if (oInfo != null)
               {
               CGeoreferenzierteGebaeudeadresse oGGA = (CGeoreferenzierteGebaeudeadresse)oMapGga.oObjekte.oElement (oInfo.oLageOID);
               if (oGGA != null)
                  oPos = oGGA.oPOS();
               }
            CString oGgaMsgAddtional = new CString("");
            if (oPos != null)
               {
               oGgaMsgAddtional.vAnhaengen(", GGA-Position: ");  
               oGgaMsgAddtional.vAnhaengen(oPos);
               }
            if (!oFstLo.oREL_LMH.bHat(oLid))
               {
               oData.oFehlerDatei.vAnhaengen(
                     new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                           new CString("LAG-047"), 
                           new CString("Flurstueck mit GGA mit abweichender Lage, ").
                                oAnhaengen(oRels).
                                oAnhaengen(oGgaMsgAddtional)));
               }
            }
         
         } // Fst durchlaufen
      oMapFstLage.vLeeren();
      oMapLageFst.vLeeren();
      oMapGga.vLeeren();
      
      
      // Initialen Katalog einlesen -> Lageschluessel-Pruefung
      CStringMap oMapSCHKatalog     = new CStringMap (50000);
        CObjektDatei oDatei_HZ        = new CObjektDatei (oData.oFileNameKAT, CObjektDatei.iRead);
      if (oDatei_HZ != null)
         {
         CKatalogObjekt oKO = null;
         while ((oKO = (CKatalogObjekt)oDatei_HZ.oLesen()) != null)
            {
               oMapSCHKatalog.vAnhaengen (oKO.oSCH);
            }
         oDatei_HZ.vSchliessen ();
         } 

         { // Lagebezeichnungen
         for (Object o : oMapLagebez.oSet())
            {
            Map.Entry    oME = (Map.Entry)o;
            CLagebezeichnung oLO = (CLagebezeichnung)oME.getValue();
            final CString oLageId     = (oLO.oLageSchluesselUndHnr());
            CString oPosFst = oLO.oPosFlst;//vielleicht null
            CString oPos = oLO.oPosGGA;//vielleicht null
            
            if (oPos == null && oLO.oPTOs.iAnzahl() > 0)
               {
               oPos = ((CPraesentationsobjekt)oLO.oPTOs.oElement(0)).oPOS();
               }

            if (oPos == null && oLO.bGehoertZuFst)
               oPos = oPosFst;

            if (oPos == null)
               oPos = CAnalyseData.oPosNull;

            if (oLO.oGemeindeFlst != null && oLageId != null)
               {
               CString o1 = oLO.oGemeindeFlst;
               // Gemeindeschluessel: die ersten 8 Stellen des Lageschluessels
               CString o2 = oLageId.oLinks(8);
               if (!o1.bIstGleich(o2))
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-017"),
                              new CString("Abweichung Gemeindeschluessel, Flurstueck: ").
                                    oAnhaengen(o1).
                                    oAnhaengen(", verschl. LageBez: ").
                                    oAnhaengen(o2)));
                  }
               }
            if (oLO.bMitHNR())
               {
               // ******************** Hausnummer ********************
               CString oHNR = oLO.oHNR();
               
               if (oHNR.bIstGleich("0"))
                  {
                  // Fehler
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-008"),
                              new CString("Hausnummer 0 bei LagebezMitHnr ueberpruefen")));
                  }
               else
                  {
                  CString oTrimHNR = oHNR.oTrimmenL('0');
                  if (oTrimHNR.iAnzahl() != oHNR.iAnzahl())
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oLO, oPos,
                                 new CString("LAG-009"),
                                 new CString("Hausnummer bei LagebezMitHnr nicht korrekt: '").
                                       oAnhaengen(oHNR).
                                       oAnhaengen("'")));
                     }
                  else
                     {
                     if (oHNR.bIstGleich(CString.oBlank))
                        {
                        oData.oFehlerDatei.vAnhaengen(
                              new CFehler (oLO, oPos,
                                    new CString("LAG-009"),
                                    new CString("Hausnummer bei LagebezMitHnr nicht korrekt: '").
                                          oAnhaengen(oHNR).
                                          oAnhaengen("'")));
                        }
                     else 
                        {
                        boolean bHNR = true;
                        if(oData.oProfil.bLandRP ()) {bHNR = CTextAnalyse.bValideHNR_LMH_RP (oHNR);}
                        else if(oData.oProfil.bLandNW()) {bHNR = CTextAnalyse.bValideHNR_LMH_NW (oHNR);}
                        else {bHNR = CTextAnalyse.bValideHNR_LMH_RP (oHNR);}
                        if (!bHNR)
                           {
                           CString oMsg = new CString("");
                           CString oZwEtage = oHNR.oLinks (oHNR.iAnzahl()-1);
                           CString oVorletzter = oHNR.oLinks (oHNR.iAnzahl()-2);
                           CString oVorLeer = oHNR.oZeichen (oHNR.iAnzahl()-2);
                           CString oLetzter = oHNR.oZeichen (oHNR.iAnzahl()-1);
                           // Grossbuchstaben
                           if (oZwEtage.bZiffern() && oLetzter.bBuchstaben())
                              oMsg = new CString(", Soll-HNR: '").oAnhaengen(oZwEtage).oAnhaengen(CString.oBlank).oAnhaengen(oLetzter.oGrossbuchstaben()).oAnhaengen("'");
                           if (oVorletzter.bZiffern() && oVorLeer.bIstGleich(CString.oBlank) && oLetzter.bBuchstabenKlein())
                              oMsg = new CString(", Soll-HNR: '").oAnhaengen(oZwEtage).oAnhaengen(oLetzter.oGrossbuchstaben()).oAnhaengen("'");
                           if (oLetzter.bIstGleich(CString.oBlank))
                              oMsg = new CString(", Soll-HNR: '").oAnhaengen(oHNR.oTrimmenR()).oAnhaengen("'");
                           
                           oData.oFehlerDatei.vAnhaengen(
                                 new CFehler (oLO, oPos,
                                       new CString("LAG-009"),
                                       new CString("Hausnummer bei LagebezMitHnr nicht korrekt: '").
                                             oAnhaengen(oHNR).
                                             oAnhaengen("'").
                                             oAnhaengen(oMsg)
                                       ));
                           }
                        }
                     }
                  }

               if (oLO.bUnverschluesselt())
                  {
                  // ******************** Fehlermeldung: unverschluesselte Lagebezeichnung mit Hausnummer *************************
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-003"),
                              new CString("unverschluesselte Lagebezeichnung mit Hausnummer")));
                  if (oLO.oLageGGA != null) // Relation zu GGA
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oLO, oPos,
                                 new CString("LAG-023"),
                                 new CString("GeorefGebAdr mit Relation zu ").
                                       oAnhaengen("unverschluesselter LagebezMitHnr")));
                     }
                  }
               // ******************** Geb/Turm *************************
               int iQuaGGA = 1000;
               if (!oLO.bGehoertZuGebTurm) iQuaGGA = 2000;
               // ******************** PTO *************************
               if (oLO.oPTOs.iAnzahl() == 0 && !oLO.oHNR().bIstGleich("0"))
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-012"),
                              new CString("LagebezMitHnr ohne AP_PTO")));
                  }
               if (oLO.oPTOs.iAnzahl() > 1)
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-010"),
                              new CString("LagebezMitHnr mit mehr als einem AP_PTO")));
                  }
               // ******************** GGA *************************
               if (oLO.oLageGGA == null)
                  {
                  CString oCode = new CString("LAG-011");
                  if (iQuaGGA == 2000) oCode = new CString("LAG-021");
                  CString oMit  = new CString ("mit");
                  if (iQuaGGA == 2000) oMit  = new CString ("ohne");
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              oCode,
                              new CString("LagebezMitHnr ohne GeorefGebAdr, Lage: ").
                                    oAnhaengen(oLageId).
                                    oAnhaengen(", ").
                                    oAnhaengen(oMit).
                                    oAnhaengen(" Gebaeude/Turm")));
                  }
               if (oLO.oQuaGGA != null)
                  {
                  
                  if (!oLO.bGehoertZuGebTurm && oLO.oQuaGGA.bIstGleich("1000"))
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oBeznGga, oLO.oOIDGGA, oLO.oPosGGA,
                                 new CString("LAG-015"),
                                 new CString("GeorefGebAdr mit Qualitaet 1000 ohne Gebaeude")));
                     }
                  if ( oLO.bGehoertZuGebTurm && oLO.oQuaGGA.bIstGleich("2000"))
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oBeznGga, oLO.oOIDGGA, oLO.oPosGGA,
                                 new CString("LAG-016"),
                                 new CString("GeorefGebAdr mit Qualitaet 2000 mit Gebaeude")));
                     }
                  }
               // ******************** FST/Geb *************************
               if (!oLO.bGehoertZuFst && !oLO.bGehoertZuGebTurm)
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-005"),
                              new CString("LagebezMitHnr keinem Flurstueck und keinem ").
                                    oAnhaengen("Gebaeude zugeordnet")));
                  }
               if (!oLO.bGehoertZuFst && oLO.bGehoertZuGebTurm)
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-006"),
                              new CString("LagebezMitHnr keinem Flurstueck aber ").
                                    oAnhaengen("Gebaeude zugeordnet")));
                  }
               // ******************** Abweichung in der Lage *************************
               if (oLageId != null && oLO.oLageGGA != null)
                  if (!oLageId.bIstGleich(oLO.oLageGGA))
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oBeznGga, oLO.oOIDGGA, oLO.oPosGGA,
                                 new CString("LAG-013"),
                                 new CString("Abweichung in der Lage, LagebezMitHnr: ").
                                       oAnhaengen(oLageId).
                                       oAnhaengen(", ").
                                       oAnhaengen("GeorefGebAdr: ").
                                       oAnhaengen(oLO.oLageGGA)));
                     }
               // ******************** Abweichung in der Position *************************
               if (oLO.oPTOs.iAnzahl() > 0)
                  if (oLO.oPosGGA != null)
                     {
                     double dMinDistanz = 0;
                     CString oPosGGA = oLO.oPosGGA;
                     boolean bGGAStimmt3 = true;
                     for (int iAuxPTO = 0; iAuxPTO < oLO.oPTOs.iAnzahl(); ++iAuxPTO)
                        {
                        if (((CPraesentationsobjekt)oLO.oPTOs.oElement(iAuxPTO)).oPOS().bIstGleich (oPosGGA))
                           {
                           bGGAStimmt3 = false;
                           break;
                           }
                        CPositionEN oPosGGA1 = new CPositionEN(((CPraesentationsobjekt)oLO.oPTOs.oElement(iAuxPTO)).oPOS());
                        CPositionEN oPosGGA2 = new CPositionEN(oPosGGA);
                        double dDistanz = oPosGGA1.dStrecke(oPosGGA2);
                        if (dDistanz > dMinDistanz)
                           dMinDistanz = dDistanz;
                        }
                     CString oDistanz = CString.oFormatD(dMinDistanz, 7, 3, '0', true);
                     if (bGGAStimmt3)
                        oData.oFehlerDatei.vAnhaengen(
                              new CFehler (oBeznGga, oLO.oOIDGGA, oLO.oPosGGA,
                                    new CString("LAG-014"),
                                    new CString("Abweichung in der Position zwischen AP_PTO ").
                                          oAnhaengen("zur LagebezMitHnr und GeorefGebAdr, Abstand: ").
                                          oAnhaengen(oDistanz).
                                          oAnhaengen(", Soll: ").
                                          oAnhaengen(((CPraesentationsobjekt)oLO.oPTOs.oElement(0)).oPOS())));
                     }
               // ******************** SIT-Reiterbehandlung *************************
               // Reservierte Hausnummern
               CString oPTO = new CString("AP_PTO");
               for(int iAuxSIT = 0; iAuxSIT < oLO.oPTOs.iAnzahl(); ++iAuxSIT)
                  {
                  CString oPtoID        = ((CPraesentationsobjekt)oLO.oPTOs.oElement(iAuxSIT)).oOID();
                  CString oPosPTO       = ((CPraesentationsobjekt)oLO.oPTOs.oElement(iAuxSIT)).oPOS();
                  CString oSITakt       = ((CPraesentationsobjekt)oLO.oPTOs.oElement(iAuxSIT)).oSIT; // aktuell
                  CString oSNR          = ((CPraesentationsobjekt)oLO.oPTOs.oElement(iAuxSIT)).oSNR; // aktuell
                  if (oSITakt != null && oSNR != null)
                     {
                     if (!oLO.bGehoertZuGebTurm)// reservierte Hausnummer
                        {
                        if (!oSITakt.oLinks(6).bIstGleich("HsNr. "))
                           oData.oFehlerDatei.vAnhaengen(
                                 new CFehler (oPTO, oPtoID, oPosPTO,
                                       new CString("LAG-025"),
                                       new CString("PTO fuer reservierte Hausnummer ohne 'HsNr. '").
                                             oAnhaengen(": ").
                                             oAnhaengen(oSITakt)));
                        if (!oSNR.bIstGleich("RP4070"))
                           oData.oFehlerDatei.vAnhaengen(
                                 new CFehler (oPTO, oPtoID, oPosPTO,
                                       new CString("LAG-033"),
                                       new CString("PTO fuer reservierte Hausnummer mit falscher ").
                                             oAnhaengen("SNR, Soll: RP4070, Ist: ").
                                             oAnhaengen(oSNR)));
                        }
                     else
                        {
                        if (oSITakt.bBeinhaltet("-"))
                           {
                           if (!oSNR.bIstGleich("RP4070"))
                              oData.oFehlerDatei.vAnhaengen(
                                    new CFehler (oPTO, oPtoID, oPosPTO,
                                          new CString("LAG-034"),
                                          new CString("PTO mit von-bis Hausnummer mit falscher ").
                                                oAnhaengen("SNR, Soll: RP4070, Ist: ").
                                                oAnhaengen(oSNR)));
                           }
                        }
                     }
                  } // For
               }
            else
               { // Keine Hausnummer
               if (!oLO.bGehoertZuFst)
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-001"),
                              new CString("LagebezOhneHnr keinem Flurstueck zugeordnet")));

               if ( oLO.oStrassenSchluessel() != null)
                  {
                  char cZeichen = oLO.oStrassenSchluessel().cZeichen (0);
                  if (cZeichen != 'K' && cZeichen != 'C' && cZeichen != 'Z')
                     if (oLO.oPTOs.iAnzahl() == 0)
                        oData.oFehlerDatei.vAnhaengen(
                              new CFehler (oLO, oPos,
                                    new CString("LAG-026"),
                                    new CString("LagebezOhneHnr ohne AP_PTO")));
                  }
               if (oLO.oLageGGA != null)
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-024"),
                              new CString("GeorefGebAdr mit Relation zu LagebezOhneHnr")));
                  }
               }
            if (oLO.bUnverschluesselt())
               {
               // ******************** Unverschluesselte Lagebezeichnung *************************
               boolean bUNV = CTextAnalyse.bValideLage(oLO.oUNV());
               if (!bUNV)
                  {
                  // Fehler
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-002"),
                              new CString("Syntax der Lagebezeichnung ueberpruefen: ").oAnhaengen(oLO.oUNV())));
                  }
               }
            else
               {
               if (!oLO.bVerschluesselt())
                  {
                  // Fehler
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler(oLO, oPos,
                              new CString("LAG-018"),
                              new CString("Lageobjekt ohne verschluesselte und ohne ").
                                    oAnhaengen("unverschluesselte Lagebezeichnung")));
                  }
               else
                  {
                  // ******************** Lageschluessel (Verschluesselte Lagebezeichnung) *************************
                  CString oLageSchl = oLO.oLageSchluessel ();
                  if (oLageSchl.iAnzahl() != 13)
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler(oLO, oPos,
                                 new CString("LAG-007"),
                                 new CString("unzulaessiger Lageschluessel: ").
                                       oAnhaengen (oLageSchl)));
                  else // oLageSchl.iAnzahl() == 13
                     {
                     if (!oMapSCHKatalog.bHat(oLageSchl))
                        oData.oFehlerDatei.vAnhaengen(
                              new CFehler(oLO, oPos,
                                    new CString("LAG-039"),
                                    new CString("Lageschluessel ohne Katalogeintrag: ").
                                          oAnhaengen (oLageSchl)));
                     }
                  CString oStrSl = oLO.oStrassenSchluessel ();
                  // ******************** vorlaeufiger Strassenschluessel *************************
                   if (oStrSl != null && oStrSl.iWert () >= (int)95000)
                     {
                     // Fehler
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler(oLO, oPos,
                                 new CString("LAG-020"),
                                 new CString("vorlaeufiger Strassenschluessel: ").
                                       oAnhaengen (oStrSl)));
                     }
                  }
               }
            }
         }
      oMapLagebez.vLeeren();
      oMapSCHKatalog.vLeeren();
      }
   }	// CNasAnalyse
