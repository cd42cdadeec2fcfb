package altaTor;
import java.util.Iterator;
import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pObjekte.CBuchungsblatt;
import pObjekte.CBuchungsstelle;
import pObjekte.CFlurstueck;
import pObjekte.CNamensnummer;
import pObjekte.CObjektMenge;
import pObjekte.CPerson;

public class CNasAnalyse {
    private void vAnalyse_2_PUB(CAnalyseData oDaten) {
        CMap oBBLs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNameBbl, null, 50000);
        CMap oNMRs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNameNmr, null, 50000);
        CMap oBSTs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNameBst, null, 50000);
        CMap oPERs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNamePer, null, 50000);
        CMap oFSTs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNameFst, null, 50000);
        //PUB-028, PUB-029, PUB-032
        if(oDaten.bFunktionenImProfil(new String[]{"PUB-028", "PUB-029", "PUB-032"})) {
            CStringMap oBuchungsartenIstGebucht = oDaten.oBuchungsartenIstGebucht;
            Iterator oIt = oFSTs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CString oFstID = (CString)oEntry.getKey();
                CFlurstueck oFlurstueck = (CFlurstueck)oEntry.getValue();
                if(oFlurstueck != null) {
                    CBuchungsstelle oBST = (CBuchungsstelle)oBSTs.oElement(oFlurstueck.oIstGebucht);
                    if(oBST != null) {
                        CString oBAR = oBST.oBAR;
                        if(oBAR != null) {
                            if(oBAR.bIstGleich("5200") && (oFlurstueck.oGehoertAnteiligZu == null)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(
                                        oFlurstueck.oOA(), oFstID, oFlurstueck.oPOS(),
                                        new CString("PUB-028"),
                                        new CString("Anliegerflurstueck ohne Relation ").oAnhaengen("gehoertAnteiligZu")));
                            }
                            if(!oBAR.bIstGleich("5200") && (oFlurstueck.oGehoertAnteiligZu != null)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(
                                        oFlurstueck.oOA(), oFstID, oFlurstueck.oPOS(),
                                        new CString("PUB-029"),
                                        new CString("Flurstueck ungleich Anliegerflurstueck ").oAnhaengen("mit Relation gehoertAnteiligZu")));
                            }
                            if(!oBuchungsartenIstGebucht.bHat(oBAR)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(
                                        oFlurstueck.oOA(), oFstID, oFlurstueck.oPOS(),
                                        new CString("PUB-032"),
                                        new CString("Buchung Flurstueck auf Buchungsstelle ").oAnhaengen(oBAR).oAnhaengen(" unzulaessig")));
                            }
                        }
                    }
                }
            }
        }
        //PUB-024, PUB-005
        if(oDaten.bFunktionenImProfil(new String[]{"PUB-024", "PUB-005"})) {
            CMap oNamensnummern = new CMap(50000);
            Iterator oIt = oNMRs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CNamensnummer oNMR = (CNamensnummer)oEntry.getValue();
                if(oNMR == null) {
                    continue;
                }
                CBuchungsblatt oBBL = (CBuchungsblatt)oBBLs.oElement(oNMR.oIBV);
                if(oBBL != null) {
                    oNMR.vBBK(oBBL.oBBK);
                    oNamensnummern.vAnhaengen(oNMR.oBBK.oAnhaengen(".").oAnhaengen(oNMR.oLNR), oNMR);
                    if(oBBL.oBLT != null && oBBL.oBLT.bIstGleich("5000")) {
                        oDaten.oFehlerDatei.vAnhaengen(
                            new CFehler(oNMR, CAnalyseData.oPosNull, new CString("PUB-005"),
                                new CString("Namensnummer zu fiktivem Blatt unzulaessig")));
                    }
                }
            }
            oIt = oNamensnummern.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CNamensnummer oNMRs1 = (CNamensnummer)oEntry.getValue();
                CString[] aoKey = ((new CStringSpalten((CString)oEntry.getKey(), new CString("."))).aoElemente());
                if(aoKey.length == 6) {
                    CNamensnummer oNMR = null;
                    if(!aoKey[2].bIstGleich("00")) {
                        CNamensnummer oNMRs2 = (CNamensnummer)oNamensnummern.oElement(aoKey[0].oAnhaengen(".").oAnhaengen(aoKey[1]).oAnhaengen(".00.00.00.00"));
                        if(oNMRs2 != null) {
                            oNMR = oNMRs2;
                        }
                    }
                    if(!aoKey[3].bIstGleich("00")) {
                        CNamensnummer oNMRs2 = (CNamensnummer)oNamensnummern.oElement(aoKey[0].oAnhaengen(".").oAnhaengen(aoKey[1]).oAnhaengen(".").oAnhaengen(aoKey[2]).oAnhaengen(".00.00.00"));
                        if(oNMRs2 != null) {
                            oNMR = oNMRs2;
                        }
                    }
                    if(!aoKey[4].bIstGleich("00")) {
                        CNamensnummer oNMRs2 = (CNamensnummer)oNamensnummern.oElement(aoKey[0].oAnhaengen(".").oAnhaengen(aoKey[1]).oAnhaengen(".").oAnhaengen(aoKey[2]).oAnhaengen(".").oAnhaengen(aoKey[3]).oAnhaengen(".00.00"));
                        if(oNMRs2 != null) {
                            oNMR = oNMRs2;
                        }
                    }
                    if(!aoKey[5].bIstGleich("00")) {
                        CNamensnummer oNMRs2 = (CNamensnummer)oNamensnummern.oElement(aoKey[0].oAnhaengen(".").oAnhaengen(aoKey[1]).oAnhaengen(".").oAnhaengen(aoKey[2]).oAnhaengen(".").oAnhaengen (aoKey[3]).oAnhaengen(".").oAnhaengen(aoKey[4]).oAnhaengen(".00"));
                        if(oNMRs2 != null) {
                            oNMR = oNMRs2;
                        }
                    }
                    if(oNMR != null) {
                        oDaten.oFehlerDatei.vAnhaengen(
                            new CFehler(
                                 oNMRs1, CAnalyseData.oPosNull,
                                 new CString("PUB-024"),
                                 new CString("fehlerhafte laufende Nummer ").oAnhaengen( oNMRs1.oBBK).oAnhaengen("-")
                                    .oAnhaengen( oNMRs1.oLNR).oAnhaengen(", wegen ").oAnhaengen(oNMR.oBBK).oAnhaengen("-").oAnhaengen(oNMR.oLNR)));
                    }
                }
            }
            oNamensnummern.vLeeren();
        }
        //PUB-002, PUB-012, PUB-013, PUB-014, PUB-015, PUB-016 und PUB-030, PUB-031
        if(oDaten.bFunktionenImProfil(new String[]{
                "PUB-002", "PUB-012", "PUB-013", "PUB-014", 
                "PUB-015", "PUB-016", "PUB-030", "PUB-031"})) {
            CStringMap oBuchungsarten_an = oDaten.oRelationenAn;
            CStringMap oBuchungsarten_zu = oDaten.oRelationenZu;
            CStringMap oAnteilsBuchungen = oDaten.oAnteilsBuchungen;
            CStringMap oFiktFORs = oDaten.oFiktiveBuchungen;
            Iterator oIt = oBSTs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CString oBstID = (CString)oEntry.getKey();
                CBuchungsstelle oBST = (CBuchungsstelle)(oEntry.getValue()); 
                if(oBST == null) {
                    continue;
                }
                boolean bAnteilsbuchung = oAnteilsBuchungen.bHat(oBST.oBAR);
                boolean bFiktivBST      = oFiktFORs.bHat(oBST.oBAR);
                boolean bZAENENvollst   = (!CString.bNichtValide(oBST.oZAE) && !CString.bNichtValide(oBST.oNEN));
                CBuchungsblatt oBBL = (CBuchungsblatt)(oBBLs.oElement(oBST.oIBV));
                if(oBBL != null) {
                    if((oBBL.oBLT != null) && bFiktivBST && !oBBL.oBLT.bIstGleich("5000")) {
                        oDaten.oFehlerDatei.vAnhaengen(
                            new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                new CString("PUB-012"),
                                new CString("Buchungsart ").oAnhaengen(oBST.oBAR).oAnhaengen(" nur auf fiktivem Blatt zulaessig")));
                    }
                }
                if(bAnteilsbuchung && !bZAENENvollst) {
                    oDaten.oFehlerDatei.vAnhaengen(
                        new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                            new CString("PUB-016"),
                            new CString("bei Buchungsart ").oAnhaengen(oBST.oBAR).oAnhaengen(" muss Anteil belegt sein")));
                }
                //Relationen ...
                if(oBST.oAn != null) {
                    for(int l = 0; l < oBST.oAn.length; l++) {
                        CBuchungsstelle obst_2 = (CBuchungsstelle)oBSTs.oElement(oBST.oAn[l]);
                        if(obst_2 != null) {
                            if(obst_2.oAn == null) {
                                obst_2.dAnteilSumme += oBST.dAnteil();
                                obst_2.bInversAn = true;
                                if (oBST.oBAR.bIstGleich("2101")) {
                                    obst_2.bHatErbaurecht = true;
                                }
                            }
                            else {
                                for(int m = 0; m < obst_2.oAn.length; m++) {
                                    CBuchungsstelle obst_3 = (CBuchungsstelle)oBSTs.oElement(obst_2.oAn[m]);
                                    if(obst_3 != null) {
                                        if(obst_3.oAn == null) {
                                            obst_3.dAnteilSumme += oBST.dAnteil();
                                            obst_3.bInversAn = true;
                                            if (obst_2.oBAR.bIstGleich("2101")) {
                                                obst_3.bHatErbaurecht = true;
                                            }
                                        }
                                        else {
                                            for(int n = 0; n < obst_3.oAn.length; n++) {
                                                CBuchungsstelle obst_4 = (CBuchungsstelle)oBSTs.oElement(obst_3.oAn[n]);
                                                if(obst_4 != null) {
                                                    if(obst_4.oAn == null) {
                                                        obst_4.dAnteilSumme += oBST.dAnteil();
                                                        obst_4.bInversAn = true;
                                                        if (obst_3.oBAR.bIstGleich("2101")) {
                                                            obst_4.bHatErbaurecht = true;
                                                        }
                                                    }
                                                    else {
                                                        for(int k = 0; k < obst_4.oAn.length; k++) {
                                                            CBuchungsstelle obst_5 = (CBuchungsstelle)oBSTs.oElement(obst_4.oAn[k]);
                                                            if(obst_5 != null && obst_5.oAn == null) {
                                                                obst_5.dAnteilSumme += oBST.dAnteil();
                                                                obst_5.bInversAn = true;
                                                                if (obst_4.oBAR.bIstGleich("2101")) {
                                                                    obst_5.bHatErbaurecht = true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if(oBST.oAn != null) {
                    boolean bArtOK = true;
                    for(int l = 0; l < oBST.oAn.length; l++) {
                        CBuchungsstelle oBstZiel = (CBuchungsstelle)(oBSTs.oElement(oBST.oAn[l]));
                        if(oBstZiel != null) {
                            bArtOK = oBuchungsarten_an.bHat(oBST.oBAR.oAnhaengen("-").oAnhaengen(oBstZiel.oBAR));
                            if(!bArtOK) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                        new CString("PUB-030"),
                                        new CString("Relation ").oAnhaengen(oBST.oBAR).oAnhaengen(" an ").oAnhaengen(oBstZiel.oBAR).oAnhaengen(" unzulaessig")));
                            }
                            if(oBstZiel.oIBV.bIstGleich(oBST.oIBV)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                        new CString("PUB-014"),
                                        new CString("Relation 'an' auf Buchungsstelle ").oAnhaengen("auf selbem Buchungsblatt")));
                            }
                        }
                    }
                }
                if(oBST.oZu != null) {
                    boolean bArtOK = true;
                    for(int l = 0; l < oBST.oZu.length; l++) {
                        CBuchungsstelle oBstZiel = (CBuchungsstelle)(oBSTs.oElement(oBST.oZu[l]));
                        if(oBstZiel != null) {
                            bArtOK = oBuchungsarten_zu.bHat(oBST.oBAR.oAnhaengen("-").oAnhaengen(oBstZiel.oBAR));
                            if(!bArtOK) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                        new CString("PUB-031"),
                                        new CString("Relation ").oAnhaengen(oBST.oBAR).oAnhaengen(" zu ").oAnhaengen(oBstZiel.oBAR).oAnhaengen(" unzulaessig")));
                            }
                            if(!oBstZiel.oIBV.bIstGleich(oBST.oIBV)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                        new CString("PUB-013"),
                                        new CString("Relation 'zu' auf Buchungsstelle ").oAnhaengen("auf anderem Buchungsblatt")));
                            }
                        }
                    }
                }
                if(oBST.oDurch != null) {
                    for(int l = 0; l < oBST.oDurch.length; l++) {
                        CBuchungsstelle oBstZiel = (CBuchungsstelle)(oBSTs.oElement(oBST.oDurch[l]));
                        if(oBstZiel != null && (oBstZiel.oIBV.bIstGleich(oBST.oIBV))) {
                            oDaten.oFehlerDatei.vAnhaengen(
                                new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                    new CString("PUB-015"),
                                    new CString("Relation 'durch' auf Buchungsstelle ").oAnhaengen("auf selbem Buchungsblatt")));
                        }
                    }
                }
            }
            oIt = oBSTs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CBuchungsstelle oBST = (CBuchungsstelle)(oEntry.getValue());
                if(oBST == null) {
                    continue;
                }
                if(oFiktFORs.bHat(oBST.oBAR) && !oBST.bInversAn) {
                    oDaten.oFehlerDatei.vAnhaengen(
                        new CFehler(oBST.oOA(), oBST.oOID(), CAnalyseData.oPosNull,
                            new CString("PUB-025"),
                            new CString("fiktive Buchungsstelle ohne inverse Relation 'an'")
                                .oAnhaengen(", Buchungsart ").oAnhaengen(oBST.oBAR)));
                }
                if(oBST.bInversAn && !oBST.bHatErbaurecht) {
                    CString oSumme = new CString(oBST.dAnteilSumme, 3);
                    if(!oSumme.bIstGleich("1.000")) {
                        oDaten.oFehlerDatei.vAnhaengen(
                            new CFehler(oBST.oOA(), oBST.oOID(), CAnalyseData.oPosNull,
                                new CString("PUB-002"),
                                new CString("Summe der Anteile ungleich Eins, ")
                                    .oAnhaengen(oSumme).oAnhaengen(", Buchungsart ").oAnhaengen(oBST.oBAR)));
                    }
                }
            }
        }
        //PUB-006
        CString oCode = new CString("PUB-006");
        if(oDaten.bFunktionImProfil(oCode)) {
            CMap oMap = new CMap(50000);
            Iterator oIt = oNMRs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CNamensnummer oNMR = (CNamensnummer)oEntry.getValue();
                CString oOID = oNMR.oOID();
                if(oNMR.aoBenennt != null) {
                    for(int l = 0; l < oNMR.aoBenennt.length; l++) {
                        CString oBenennt = oNMR.aoBenennt[l];
                        CArray oOIDs = (CArray)oMap.oElement(oBenennt);
                        if(oOIDs == null) {
                            oMap.vAnhaengen(oBenennt, new CArray(oOID));
                        }
                        else {
                            oOIDs.vAnhaengen(oOID);
                        }
                    }
                }
            }
            oIt = oMap.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CArray oOIDs = (CArray)oEntry.getValue();
                CString oPersonID = (CString)oEntry.getKey();
                if(oOIDs.iAnzahl() > 1) {
                    CString oNRMs = new CString("");
                    for(int l = 0; l < oOIDs.iAnzahl(); l++) {
                        if(l > 0) {
                            oNRMs.vAnhaengen(", ");
                        }
                        oNRMs.vAnhaengen((CString)oOIDs.oElement(l));
                    }
                    oDaten.oFehlerDatei.vAnhaengen(
                        new CFehler(new CString("AX_Person"), oPersonID, CAnalyseData.oPosNull,
                            oCode,
                            new CString("Person wird von mehreren Namensnummern ").oAnhaengen("referenziert, Namensnummern: ").oAnhaengen(oNRMs)));
                }
            }
            oMap.vLeeren();
        }
        //PUB-018
        CString oCode1 = new CString("PUB-018");
        if(oDaten.bFunktionImProfil(oCode1)) {
            CMap oMap = new CMap(50000);
            Iterator oIt = oPERs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CPerson oPER = (CPerson)oEntry.getValue();
                CString oOID = oPER.oOID();
                if(oPER.aoHat != null) {
                    for(int l = 0; l < oPER.aoHat.length; l++) {
                        CString oHat = oPER.aoHat[l];
                        CArray oOIDs = (CArray)oMap.oElement(oHat);
                        if(oOIDs == null) {
                            oMap.vAnhaengen(oHat, new CArray(oOID));
                        }
                        else {
                            oOIDs.vAnhaengen(oOID);
                        }
                    }
                }
            }
            oIt = oMap.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CArray oOIDs = (CArray)oEntry.getValue();
                CString oAnschriftID = (CString)oEntry.getKey();
                if(oOIDs.iAnzahl() > 1) {
                    CString oPers = new CString("");
                    for(int l = 0; l < oOIDs.iAnzahl(); l++) {
                        if(l > 0) {
                            oPers.vAnhaengen(", ");
                        }
                        oPers.vAnhaengen((CString)oOIDs.oElement(l));
                    }
                    oDaten.oFehlerDatei.vAnhaengen(
                        new CFehler(new CString("AX_Anschrift"), oAnschriftID, CAnalyseData.oPosNull,
                            oCode1,
                            new CString("Anschrift wird von mehreren Personen ").oAnhaengen("referenziert, Personen: ").oAnhaengen(oPers)));
                }
            }
            oMap.vLeeren();
        }
        //Speicher leeren ...
        oBBLs.vLeeren();
        oNMRs.vLeeren();
        oBSTs.vLeeren();
        oPERs.vLeeren();
        oFSTs.vLeeren();
    }
}
