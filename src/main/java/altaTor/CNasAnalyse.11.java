package altaTor;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pLinienFlaechen.CKurve;
import pObjekte.CBauwerk;
import pObjekte.CBesondereGebaeudelinie;
import pObjekte.CBodenrichtwert;
import pObjekte.CGebaeudeBauteil;
import pObjekte.CObjekt;
import pObjekte.CObjektMenge;
import pObjekte.CObjektartUndIdentifikator;
import pObjekte.CPunktObjekt;

public class CNasAnalyse {

    private static int iQuadLaenge = 500; // Quadratlänge beim Einlesen der Objektmengen


    private void vAnalyse_2_OID(CAnalyseData oAnalyseData) {
        boolean bBDA=oAnalyseData.bBDA();
        if (bBDA) return;

        //Suche nach Funktion ALL-014
        CString oFnkt_14=new CString("ALL-014");
        boolean bALL_014=oAnalyseData.bFunktionImProfil(oFnkt_14);
        if (!bALL_014) return;

        //ALL-014: Test auf Eindeutigkeit der vorläufigen Objektidentifikatoren -> Datei

        //Analyse der Datei:
        CObjekt oOblique;

        CObjektDatei oOhneObjekt=new CObjektDatei(oAnalyseData.oFileNameOid,CObjektDatei.iRead);
        if (oOhneObjekt==null) return;

        CStringMap oOIDMapSet=new CStringMap(10000);

        while ((oOblique=(CObjekt)oOhneObjekt.oLesen())!=null) {
            CString oOID=oOblique.oOID();
            if (oOIDMapSet.bHat(oOID)) {
                 oAnalyseData.oFehlerDatei.vAnhaengen(
                        new CFehler(oOblique,oFnkt_14,new CString("uneindeutige vorlaeufige OID"))
                );
            } else {
                oOIDMapSet.vAnhaengen(oOID);
            }
        }
        oOhneObjekt.vSchliessen();
    }

    private  void vAnalyse_2_REL(CAnalyseData oAnalyseData){
        CString oFnkt=new CString("ALL-028");
        boolean b28=oAnalyseData.bFunktionImProfil(oFnkt);
        if(!b28) return;

    //1) Daten ohne Geometrie: OA, OID
        CMap oObjektMap=new CMap(100000);
        CObjektartUndIdentifikator oObAO;

        CObjektDatei oObDatei=new CObjektDatei(oAnalyseData.oFileNameObj,CObjektDatei.iRead);
        if (oObDatei==null) return;

        while ((oObAO=(CObjektartUndIdentifikator)oObDatei.oLesen())!=null){
            oObjektMap.vAnhaengen(oObAO.oOID,oObAO.oOA);
        }
        oObDatei.vSchliessen();

    //2) Map aller Relationen
        CRelation oRel;
        CMap oRelMap=new CMap(100000);

        CObjektDatei oRelDatei=new CObjektDatei(oAnalyseData.oFileNameRel,CObjektDatei.iRead);
        if (oRelDatei==null) return;

        while ((oRel=(CRelation)oRelDatei.oLesen())!=null){
            oRelMap.vAnhaengen(oRel.oRelationsSchluessel(),oRel);
        }
        oRelDatei.vSchliessen();
    //Test der Zielexistenz
        for (Map.Entry oEntry: (Set<Map.Entry>) (Set) oRelMap.oSet()
        ) {
            oRel=(CRelation)oEntry.getValue();
            if (oRel.oZielOID!=null) {
                boolean b28_2 =oObjektMap.bHat(oRel.oZielOID);
                if (!b28_2) {
                    //Fehler: Relation zum nicht vorhandenen Ziel
                    oAnalyseData.oFehlerDatei.vAnhaengen(
                            new CFehler(oRel.oOA,oRel.oOID,oRel.oPOS, oFnkt,
                                            new CString("Relationsziel nicht vorhanden: ")
                                        .oAnhaengen(oRel.oName)
                                        .oAnhaengen(" -> ")
                                        .oAnhaengen(oRel.oZielOID))
                            );
                }
           }
        }     
    }
/** _______________________________________________________________________________________________
Prüft die Eindeutigkeit der Punktkennungen i.V.m. Objektart (PUN-051) und alter Punktart (PUN-044)
*/
    private void vAnalyse_2_PKN(CAnalyseData oAnalyseData) {

        final String[] aFnIDs = {"PUN-051","PUN-044"};
        boolean b=oAnalyseData.bFunktionenImProfil(aFnIDs);
        if (!b) return;

        CObjektDatei oObDatei=new CObjektDatei(oAnalyseData.oFileNamePun,CObjektDatei.iRead);
        if (oObDatei==null) return;

        CPunktObjekt oPO;
        CMap oPKNOA_Map=new CMap(120000);
        CMap oPKNPA_Map=new CMap(120000);

        while ((oPO=(CPunktObjekt)oObDatei.oLesen())!=null){
            CString oID=oPO.oOID();

            CString oKey=oPO.oPunktOAPKN();
            if(oKey!=null) {//Punktkennung mit OBKEY
                CMap oOIDs_Map=(CMap)oPKNOA_Map.oElement(oKey);
                if (oOIDs_Map!=null) {//Kennung bereits vorhanden
                    oOIDs_Map.vAnhaengen(oID, oPO);
                } else {//Kennung noch nicht im Vorrat
                    oOIDs_Map=new CMap();
                    oOIDs_Map.vAnhaengen(oID, oPO);
                    oPKNOA_Map.vAnhaengen(oKey, oOIDs_Map);
                }
            }
            //Punktkennung mit alter Punktart
            oKey=oPO.oPunkPAPKN();
            if(oKey!=null) {
                CMap oOIDs_Map=(CMap)oPKNPA_Map.oElement(oKey);
                if (oOIDs_Map!=null) {//Kennung bereits vorhanden
                    oOIDs_Map.vAnhaengen(oID, oPO);
                } else {//Kennung noch nicht im Vorrat
                    oOIDs_Map=new CMap();
                    oOIDs_Map.vAnhaengen(oID, oPO);
                    oPKNPA_Map.vAnhaengen(oKey, oOIDs_Map);
                }
            }
        }
        oObDatei.vSchliessen();

        CString oWert;
        CMap oOIDs_Map;
        CString oOIDs;
        for (Map.Entry oPKN_Entry: (Set<Map.Entry>) (Set) oPKNOA_Map.oSet()
        ) {
            oWert=(CString)oPKN_Entry.getKey();
            oOIDs_Map=(CMap)oPKN_Entry.getValue();
            if (oOIDs_Map.iAnzahl()>1) {
                oOIDs=new CString("");
                for (Map.Entry oOID_Entry: (Set<Map.Entry>) (Set) oOIDs_Map.oSet()
                ){
                    CString oOID_Text=(CString)oOID_Entry.getKey();
                    if (oOIDs.iAnzahl()>0) oOIDs.vAnhaengen(", ");
                    oOIDs.vAnhaengen(oOID_Text);
                }
                oAnalyseData.oFehlerDatei.vAnhaengen(
                     new CFehler(oPO,new CString("PUN-051"),
                            new CString("Punktkennung i.V.m. Objektart nicht eindeutig: ")
                            .oAnhaengen(oWert)
                            .oAnhaengen(", OIDs: ")
                            .oAnhaengen(oOIDs)
                    )
                );
            }
        }
        for (Map.Entry oPKN_Entry: (Set<Map.Entry>) (Set) oPKNPA_Map.oSet()
        ) {
            oWert=(CString)oPKN_Entry.getKey();
            oOIDs_Map=(CMap)oPKN_Entry.getValue();
            if (oOIDs_Map.iAnzahl()>1) {
                oOIDs=new CString("");
                for (Map.Entry oOID_Entry: (Set<Map.Entry>) (Set) oOIDs_Map.oSet()
                ){
                    CString oOID_Text=(CString)oOID_Entry.getKey();
                    if (oOIDs.iAnzahl()>0) oOIDs.vAnhaengen(", ");
                    oOIDs.vAnhaengen(oOID_Text);
                }
                oAnalyseData.oFehlerDatei.vAnhaengen(
                        new CFehler(oPO,new CString("PUN-044"),
                                new CString("Punktkennung i.V.m. alter Punktart nicht eindeutig: ")
                                        .oAnhaengen(oWert)
                                        .oAnhaengen(", OIDs: ")
                                        .oAnhaengen(oOIDs)
                        )
                );
            }
        }
    }

    private void vAnalyse_2_VBORIS(CAnalyseData oAnalyseData){

    //Map der BRW-Bereiche
        final CString oFnkt_3=new CString("BRW-003");
        boolean bOA_GEM=oAnalyseData.bFunktionImProfil(oFnkt_3);
        final CString oFnkt_5=new CString("BRW-005");
        boolean bOA_LF=oAnalyseData.bFunktionImProfil(oFnkt_5);

        CObjektMenge oBRWMenge=null;
        CObjektMenge oVERMenge=null;

        if (bOA_GEM||bOA_LF){

            oBRWMenge=CObjektMenge.oObjekteAusBin(oAnalyseData.oFileNameVbBrw,oAnalyseData.oFileNameVbBrwMF,null,iQuadLaenge);


            CStringMap oBNUMSet=new CStringMap(10000);

            CMap oLF_Map=new CMap(10000);

            CString oGazelle;
            CBodenrichtwert oBRW;

            for (Map.Entry oEntry: (Set<Map.Entry>) (Set) oBRWMenge.oObjekte.oSet()
            ) {
                oBRW=(CBodenrichtwert)oEntry.getValue();
                oGazelle=oBRW.oBNUM;
                if (oBNUMSet.bHat(oGazelle)){
                    oAnalyseData.oFehlerDatei.vAnhaengen(
                            new CFehler(oBRW, oFnkt_3, new CString("BNUM nicht eindeutig: ").oAnhaengen(oBRW.oBNUM))
                    );
                } else {
                    oBNUMSet.vAnhaengen(oGazelle);
                }
                //LF-Bodenrichtwerte in einer Gemarkung einmalig oder gleich
                if (oBRW.oENTW.bIstGleich("LF")){
                    CString oGemKennziffer=oBRW.oSchluesselLF();
                    CString oLFEintrag = oBRW.oWertLF();
                    CString oErsterLF = (CString) oLF_Map.oElement(oGemKennziffer);
                    if (oErsterLF==null) {
                        oLF_Map.vAnhaengen(oGemKennziffer, oLFEintrag);
                    }  else {
                        if (!oLFEintrag.bIstGleich(oErsterLF)) {
                            oAnalyseData.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBRW, oFnkt_5, new CString("abweichende LF-Bodenrichtwerte in Gemarkung"))
                            );
                        }
                    }
                }   
            }
        }
        
    //Flächenschnitte der Bodenrichtwerte
        final CString oFnkt_1=new CString("BRW-002");
        final CString oFnkt_2=new CString("BRW-009");
        final CString oFnkt_4=new CString("BRW-010");
        final CString aFunktionen1[]={oFnkt_1,oFnkt_2,oFnkt_4};
        boolean b13=oAnalyseData.bFunktionenImProfil(aFunktionen1);
        if (b13) {
            if (oBRWMenge==null) oBRWMenge=CObjektMenge.oObjekteAusBin(oAnalyseData.oFileNameVbBrw,oAnalyseData.oFileNameVbBrwMF,null,iQuadLaenge);
            new CFlaechenSchnittEineOA(oBRWMenge,oFnkt_1,oFnkt_2,oFnkt_4,oAnalyseData.oFehlerDatei);
        }
        if (oBRWMenge!=null) oBRWMenge.vLeeren();

    //Flächenschnitte der Veraenderungen
        final CString oFnkt_11=new CString("BRW-007");
        final CString oFnkt_12=new CString("BRW-011");
        final CString oFnkt_13=new CString("BRW-012");
        final CString[] aFunktionen2={oFnkt_11,oFnkt_12,oFnkt_13};
        boolean b58=oAnalyseData.bFunktionenImProfil(aFunktionen2);
        if (b58) {
            if (oVERMenge==null) oVERMenge=CObjektMenge.oObjekteAusBin(oAnalyseData.oFileNameVbVer,oAnalyseData.oFileNameVbVerMF,null,iQuadLaenge);
            new CFlaechenSchnittEineOA(oVERMenge,oFnkt_11,oFnkt_12,oFnkt_13,oAnalyseData.oFehlerDatei);
        }
        if (oVERMenge!=null) oVERMenge.vLeeren();
    }

 /*_______________________________________________________________________________________________
 *NAS-Operationen zum Vergleich Gebaeude - Bauteil - Bauwerke und BesondereGebaeudelinie
 * */
    private void vAnalyse_2_GEB_BAU(CAnalyseData oAnalyseData){


        final String aFnIDs[]={
             "GEB-002"
            ,"GEB-004"
            ,"GEB-007"
            ,"GEB-020"
            ,"GEB-021"
            ,"GEB-022"
            ,"GEB-023"
            ,"GEB-024"
            ,"GEB-025"
            ,"GEB-031"
            ,"GEB-038"
            ,"GEB-039"
            ,"BAU-017"
            ,"BAU-018"
            ,"BAU-019"
            ,"BAU-020"
            ,"BAU-021"
            ,"BAU-029"
        };
        boolean b=oAnalyseData.bFunktionenImProfil(aFnIDs);
        if (!b) return;

        CMap oBESONDERE_GEBAEUDELINIE_Menge=CObjektMenge.oObjekteAusBinMap(oAnalyseData.oFileNameBgl,null,5000);
        CObjektMenge oGEBAEUDEMenge=CObjektMenge.oObjekteAusBin(
                oAnalyseData.oFileNameGeb,oAnalyseData.oFileNameGebMF,null,iQuadLaenge);
        CObjektMenge oBAUTEILMenge=CObjektMenge.oObjekteAusBin(
                oAnalyseData.oFileNameBtl,oAnalyseData.oFileNameBtlMF,null,iQuadLaenge);

        CStringMap oGebaeudeLinien=new CStringMap(10000);
        CStringMap oBauteilLinien=new CStringMap(10000);
        CStringMap oBauwerkLinien=new CStringMap(10000);

        CGebaeudeBauteil oGB;
        CArray oKurven;
        CKurve oKu;

        for (Map.Entry oEntry: (Set<Map.Entry>) (Set) oGEBAEUDEMenge.oObjekte.oSet()
        ) {
            oGB=(CGebaeudeBauteil)oEntry.getValue();
            oKurven=oGB.oFlaeche.oKurvenLinearisiert();
            int i=0;
            for(i=0;i<oKurven.iAnzahl();i++) {
                oKu = (CKurve) oKurven.oElement(i);
                oGebaeudeLinien.vAnhaengen(oKu.oStringOrientiertMillimeter());
            }
        }

        for (Map.Entry oEntry: (Set<Map.Entry>) (Set) oBAUTEILMenge.oObjekte.oSet()
        ) {
            oGB=(CGebaeudeBauteil)oEntry.getValue();
            oKurven=oGB.oFlaeche.oKurvenLinearisiert();
            int i=0;
            for(i=0;i<oKurven.iAnzahl();i++) {
                oKu = (CKurve) oKurven.oElement(i);
                oBauteilLinien.vAnhaengen(oKu.oStringOrientiertMillimeter());
            }
        }

        CBesondereGebaeudelinie oBGL;

//Flächenschnitte für Gebäude 022 und 023
        final CString oFnkt_GE_022 = new CString("GEB-022");
        final CString oFnkt_GE_023 = new CString("GEB-023");
        new CFlaechenSchnittEineOA(oGEBAEUDEMenge,new CString("GEB-002"),oFnkt_GE_022,oFnkt_GE_023,oAnalyseData.oFehlerDatei);

//Flächenschnitte für Bauteil 020 und 021
        final CString oFnkt_GE_020 = new CString("GEB-020");
        final CString oFnkt_GE_021 = new CString("GEB-021");
        new CFlaechenSchnittEineOA(oBAUTEILMenge,new CString("GEB-007"),oFnkt_GE_020,oFnkt_GE_021,oAnalyseData.oFehlerDatei);

//Flächenschnitte für Bauteil und Gebäude 024 und 025
        final CString oFnkt_GE_024 = new CString("GEB-024");
        final CString oFnkt_GE_025 = new CString("GEB-025");
        new CFlaechenSchnittZweiOA(oBAUTEILMenge,oGEBAEUDEMenge,new CString("GEB-004"),null,oFnkt_GE_024,oFnkt_GE_025,oAnalyseData.oFehlerDatei);
        oBAUTEILMenge.vLeeren();

 //Flächenschnitte für Bauwerke 018 und 019
        final CString oFnkt_BA_017=new CString("BAU-017");
        final CString oFnkt_BA_018=new CString("BAU-018");
        final CString oFnkt_BA_019=new CString("BAU-019");

        CObjektMenge oBAUWERKEMenge=CObjektMenge.oObjekteAusBin(oAnalyseData.oFileNameBau,oAnalyseData.oFileNameBauMF,null,iQuadLaenge);
        new CFlaechenSchnittEineOA(oBAUWERKEMenge,oFnkt_BA_017,oFnkt_BA_018,oFnkt_BA_019,oAnalyseData.oFehlerDatei);

//Flächenschnitte für Bauwerk 020-029 und Gebaeude 031
        final CString oFnkt_BAU_020=new CString("BAU-020");
        final CString oFnkt_BAU_029=new CString("BAU-029");
        final CString oFnkt_GEB_031=new CString("GEB-031");
        final CString oFnkt_BAU_021=new CString("BAU-021");

        new CFlaechenSchnittZweiOA(oBAUWERKEMenge,oGEBAEUDEMenge,oFnkt_BAU_020,oFnkt_BAU_029, oFnkt_GEB_031,oFnkt_BAU_021, oAnalyseData.oFehlerDatei);

        oGEBAEUDEMenge.vLeeren();

 //Linien der Bauwerke sammeln
        for (Map.Entry oEntry: (Set<Map.Entry>) (Set) oBAUWERKEMenge.oObjekte.oSet()
        ) {
            CBauwerk oBW = (CBauwerk)oEntry.getValue();
            oKurven = oBW.oFlaeche.oKurvenLinearisiert();
            int i = 0;
            for (i = 0; i < oKurven.iAnzahl(); i++) {
                oKu = (CKurve) oKurven.oElement(i);
                oBauwerkLinien.vAnhaengen(oKu.oStringOrientiertMillimeter());
            }
        }
        oBAUWERKEMenge.vLeeren();

 //Besondere Gebäudelinien ohne passende Gebäude-, Bauteil- oder Bauwerkslinie
        for (Map.Entry oEntry: (Set<Map.Entry>) (Set) oBESONDERE_GEBAEUDELINIE_Menge.oSet()
        ) {
            oBGL = (CBesondereGebaeudelinie)oEntry.getValue();
            CArray oLinienZugKurven = oBGL.oLinienzug.oKurven();
            for (int j = 0; j < oLinienZugKurven.iAnzahl(); j++) {
                oKu = (CKurve) oLinienZugKurven.oElement(j);
                CString oString=oKu.oStringOrientiertMillimeter();
                boolean bGL=oGebaeudeLinien.bHat(oString);
                boolean bBL=oBauteilLinien.bHat(oString);
                boolean bBwL=oBauwerkLinien.bHat(oString);

                if (!(bGL||bBL)){//Fehlende Gebaeude-/Bauteillinie
                    if (!bBwL){//Fehlende Bauwerkslinie
                        oAnalyseData.oFehlerDatei.vAnhaengen(
                                new CFehler(oBGL, new CString("GEB-038"),
                                        new CString("besondere Gebauedelinie ").oAnhaengen("ohne Gebaeude-/Bauteil-/Bauwerkslinie"))
                        );
                    } else {
                        oAnalyseData.oFehlerDatei.vAnhaengen(
                                new CFehler(oBGL, new CString("GEB-039"),
                                        new CString("besondere Gebauedelinie ").oAnhaengen("ohne Gebaeude-/Bauteillinie mit Bauwerkslinie"))
                        );
                    }
               }
            }
        }
 }

}
