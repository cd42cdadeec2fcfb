package altaTor;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CInteger;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CTool;
import pObjekte.CPunktObjekt;
import pObjekte.CPunktortObjekt;
import pPunkte.CPunktort;

public class CNasAnalyse {

    private CAnalyseData oData;

    /*
     * Prueft ein Punktobjekt: Punktorte, CRS, Punktkennung, Objektart und Attribute.
     * Gefundene Fehler werden in die Fehlerdatei geschrieben.
     */
    private void vAnalyse_2_Punkt(CPunktObjekt oObj) {

        if (oObj == null) {
            return;
        }

        int npt = oObj.oPunktorte.iAnzahl(); // Anzahl Punktorte
        if (oObj.oPunktorte.iAnzahl() == 0) {
            if (oObj.oSchwerenSkizzen.iAnzahl() == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, new CString("ALL-006"), new CString("ZUSO ohne Bestandteile")));
            }
        }
        if (!oData.oKatalog.bIstPunkt(oObj.oOA())) {
            return; // kein Punktobjekt
        }

        CString oPKN = oObj.oPKN;
        CString sPOS = oObj.oPOS();
        if (oObj.bInsert() || oObj.bReplace()) {
            if (oObj.oOA().bIstGleich("AX_Lagefestpunkt") ||
                oObj.oOA().bIstGleich("AX_Hoehenfestpunkt") ||
                oObj.oOA().bIstGleich("AX_Schwerefestpunkt") ||
                oObj.oOA().bIstGleich("AX_Referenzstationspunkt")) {
                // Verbot von Insert/Replace bei AFIS-Punkten
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                                          new CString("PUN-007"),
                                                          new CString("Einfuegen / Aendern von AFIS-Punkten unzulaessig, ").oAnhaengen(oPKNStr(oPKN))));
            }
        }

        CPunktortObjekt oPO;
        int i;

        CMap oMapCRS = new CMap(10);
        // CRS,CArray<pos>

        // Die Punktorte sollen nicht an verschiedenen Orten liegen
        CMap oMapPos = new CMap(); // CString,CMap<index> Punktort Positionen -> Indexe aller Punktorte aus oPunktorte

        int iBesterIndex = -1;
        boolean bMehrfach = false; // Punktort mit der hoechstwertigen GST im ETRS89_UTM32 hat nicht die KDS
        int iIndexKds = -1;
        int iOhneKds = 0;
        int iKdsAusserhalb = 0; // KDS ausserhalb UTM32
        int iAnzahlAU = 0;
        int iAnzahlTA = 0;
        int iAnzahlAG = 0;
        int iLokalRp = 0;
        int iLokal101 = 0;
        int iHoehe = 0;
        int iKdsAnzahl = 0; // KDS in Punktorten
        int iUtm32Anzahl =
                0; // UTM32 Punktorte
        int iGst2Anzahl = 0; // Anzahl Punktorte im ETRS89_UTM32 mit GST 2***

        int iGst2000 = 0;
        int iGst2100 = 0;
        int iGst2200 = 0;
        int iGst2300 = 0;
        int iGst3000 = 0;
        int iGst3100 = 0;
        int iGst3200 = 0;
        int iGst3300 = 0;
        int iGst5000 = 0;
        int iGst2900 = 0;

        int iBesteGst = 9999;
        CString sTempPos;
        CString oCRS;
        CString oKDS;
        CString oGST;
        if (npt > 0) {

            for (i = 0; i < npt; i++) {
                oPO = (CPunktortObjekt) oObj.oPunktorte.oElement(i);
                sTempPos = oPO.oPOS();
                oCRS = oPO.oCRS;
                oKDS = oPO.oKDS;
                oGST = oPO.oGST;
                int iGST = 2900;
                if (oCRS == null) {
                    oCRS = new CString();
                }
                if (sTempPos == null) {
                    sTempPos = new CString();
                }

                if (oGST != null) {
                    iGST = oGST.iWert();
                }
                boolean bKDS = false; // kds == "true"
                if (oKDS != null) {
                    if (oKDS.bIstGleich("true")) {
                        bKDS = true;
                    }
                }

                CArray oA = (CArray) oMapCRS.oElement(oCRS);
                if (oA != null) {
                    oA.vAnhaengen(sTempPos);
                }
                else {
                    CArray oA2 = new CArray();
                    oA2.vAnhaengen(sTempPos);
                    oMapCRS.vAnhaengen(oCRS, oA2);
                }
                if (!CString.bNichtValide(sTempPos)) {

                    CMap oA3 = (CMap) oMapPos.oElement(sTempPos);
                    if (oA3 == null) {
                        oA3 = new CMap();
                        oA3.vAnhaengen(new CString(i), new CInteger(i));
                        oMapPos.vAnhaengen(sTempPos, oA3);
                    }
                    else {
                        oA3.vAnhaengen(new CString(i), new CInteger(i));
                    }
                }

                if (!oCRS.bIstGleich(oData.oUTM32)) {
                    if (bKDS) {
                        iKdsAusserhalb++;

                    }
                }
                if (bKDS) {
                    iKdsAnzahl++;

                }
                boolean bFehler = false;
                if (oPO.oOA().bIstGleich("AX_PunktortTA")) {
                    iAnzahlTA++;
                    if (!oObj.bInsert()) {
                        if (oPO.bInsert()) {
                            bFehler = true;
                        }
                    }
                }
                if (oPO.oOA().bIstGleich("AX_PunktortAG")) {
                    iAnzahlAG++;

                    if (!oObj.bInsert()) {
                        if (oPO.bInsert()) {
                            bFehler = true;
                        }
                    }
                }
                if (bFehler) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oPO,
                                                              new CString("PUN-005"),
                                                              new CString("neuer ").oAnhaengen(oPO.oOA()).oAnhaengen(" zu bestehendem ").
                                                              oAnhaengen(oObj.oOA()).oAnhaengen(", ").oAnhaengen(oPKNStr(oPKN))));
                }

                if (oPO.oOA().bIstGleich("AX_PunktortAU")) {
                    iAnzahlAU++;
                }

                if (oCRS.bBeinhaltet("DE_DHHN") == true) {

                    iHoehe++;
                }

                if (oCRS.bIstGleich("ETRS89_h") == true) {

                    iHoehe++;
                }

                if (oCRS.bBeinhaltet("LOKAL_RP_UTM3200")) {
                    iLokalRp++;
                }

                if (oCRS.bIstGleich("LOKAL_RP_UTM32101")) {
                    iLokal101++;
                }
                if (oCRS.bIstGleich(oData.oUTM32)) {
                    iUtm32Anzahl++;
                    if (!bKDS) {
                        iOhneKds++;
                    }
                    if (iGST >= 2000 && iGST <= 2300) {
                        iGst2Anzahl++;
                    }
                    if (iGST == 2000) {
                        iGst2000++;
                    }
                    if (iGST == 2100) {
                        iGst2100++;
                    }
                    if (iGST == 2200) {
                        iGst2200++;
                    }
                    if (iGST == 2300) {
                        iGst2300++;
                    }
                    if (iGST == 3000) {
                        iGst3000++;
                    }
                    if (iGST == 3100) {
                        iGst3100++;
                    }
                    if (iGST == 3200) {
                        iGst3200++;
                    }
                    if (iGST == 3300) {
                        iGst3300++;
                    }
                    if (iGST == 5000) {
                        iGst5000++;
                    }
                    if (iGST == 2900) {
                        iGst2900++;
                    }
                    if (bKDS) {
                        iIndexKds = i;
                    }

                    // Punktort mit der hoechstwertigen GST merken
                    if (iGST < iBesteGst) {

                        iBesteGst = iGST;
                        iBesterIndex = i;

                    }

                }

                if (oPO.oOA().bIstGleich("AX_PunktortAG")) {
                    // AX_PunktortAG ohne KDS unzulaessig

                    if (!bKDS) {
                        if (oObj.oOA().bIstGleich("AX_BesondererGebaeudepunkt")) {
                            oData.oFehlerDatei.vAnhaengen(
                                    new CFehler(oPO, new CString("GEB-008"),
                                                new CString("PunktortAG zum Gebaeudepunkt ").
                                                oAnhaengen("nur mit KDS = true zulaessig")));
                        }

                        if (oObj.oOA().bIstGleich("AX_BesondererBauwerkspunkt")) {
                            oData.oFehlerDatei.vAnhaengen(
                                    new CFehler(oPO, new CString("BAU-030"),
                                                new CString("PunktortAG zum Bauwerkspunkt ").
                                                oAnhaengen("nur mit KDS = true zulaessig")));
                        }
                    } // AG
                }
            } // for

            if (iBesterIndex == -1) {
                iBesterIndex = iIndexKds;
            }

            if (iBesterIndex != iIndexKds) { // berechneter und deklarierter beste Punkt sind nicht gleich
                bMehrfach = true;
            }
            // Bezugspunktort
            if (iBesterIndex == -1) {
                iBesterIndex = 0; // Erster PunktortIndex, zB. Sperrpunkt
            }
            oObj.vIndexBesterPunktort(iBesterIndex);
            CString oKoordinaten = ( (CPunktortObjekt) oObj.oPunktorte.oElement(iBesterIndex))
                    .
                    oPOS();

            if (oKoordinaten != null) {
                sPOS = oKoordinaten;
            }
        } // ptAnzahl > 0

        if (!oObj.bDLKM()) {
            return;
        }
        // gleiche Positionen bei verschiedenen Punktorten
        int iPositionGleich = 0;
        CMap oMapGleich;
        CInteger iTemp;
        CString sPositionen = new CString("");
        for (Map.Entry e : (Set<Map.Entry>) (Set) oMapPos.oSet()) {

            oMapGleich = (CMap) e.getValue();
            if (oMapGleich.iAnzahl() > 1) {

                iPositionGleich++; // als boolean

                int j;
                for (Map.Entry d : (Set<Map.Entry>) (Set) oMapGleich.oSet()) {

                    iTemp = (CInteger) d.getValue();
                    if (iTemp != null) {
                        j = iTemp.iWert();
                        oPO = (CPunktortObjekt) oObj.oPunktorte.oElement(j);
                        if (sPositionen.iAnzahl() > 0) {
                            sPositionen.vAnhaengen(", ");
                        }
                        sPositionen.vAnhaengen(oPO.oStringOA_CRS_GST());
                    }
                }
            }
        }

        if (iPositionGleich != 0) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                                      new CString("PUN-009"),
                                                      new CString(
                    "Punkt mit Punktorten mit identischen Positionen, ").
                    oAnhaengen(oPKNStr(oPKN)).oAnhaengen(", Punktorte: ").oAnhaengen(
                    sPositionen)));
        } // gleiche Positionen
        if (bMehrfach) {

            if (!oObj.oOA().bIstGleich("AX_BesondererTopographischerPunkt")) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                                          new CString("PUN-047"),
                                                          new CString("Punkt mit mehreren Punktorten im ETRS89_UTM32, wobei ").
                                                          oAnhaengen("der Punktort mit der hochwertigsten GST nicht die KDS hat, ").oAnhaengen(oPKNStr(
                        oPKN))));
            }

        }
        CArray oA = (CArray) oMapCRS.oElement(oData.oUTM32); // Array der Positionen von den Punktorten als CString
        CArray oA101 = (CArray) oMapCRS.oElement("LOKAL_RP_UTM32101");
        if (oA != null && oA101 != null) {
            CString sP101 = (CString) oA101.oElement(0);

            int j;
            for (j = 0; j < oA.iAnzahl(); j++) {

                if ( ( (CString) oA.oElement(j)).bIstGleich(sP101)) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sP101,
                            new CString("PUN-003"),
                            new CString(
                    "identische Positionen in ETRS89_UTM32 und ").
                    oAnhaengen("LOKAL_RP_UTM32101, ").oAnhaengen(oPKNStr(oPKN))));
                }

            }
        }

        // folgende Tests nur bei PKN und Position
        if (oPKN != null && sPOS != null) {

            int p0 = sPOS.iErstePosition("_");
            if (!oPKN.oLinks(1).bIstGleich("v") && p0 != -1) {

                // NBZ stimmt mit Koordinaten ?
                CString sTempSt;
                if (oData.oProfil.bMitTrafo()) {
                    double dR = sPOS.oLinks(p0).dWert() + 32000000.0;
                    double dH = sPOS.oTeil(p0 + 1).dWert();
                    CPunktort oPunktort = new CPunktort(dR, dH);
                    oPunktort.vTrafo(oData.oPasspunkte.pps, oData.oIniFileNameTrafoBeta(), null);
                    CString sR = new CString(oPunktort.dR(), 3);
                    CString sH = new CString(oPunktort.dH(), 3);
                    sTempSt = ((sR.oTeil(0, 2)).oAnhaengen(sH.oTeil(0, 2)).oAnhaengen(sR.oTeil(2, 2)).oAnhaengen(sH.oTeil(2, 2)));
                    if (sTempSt.bIstGleich("0.0.0000")) {
                        sTempSt = new CString("0");
                    }
                    if (!oPKN.oLinks(8).bIstGleich(sTempSt)) {
                        oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                new CString("PUN-039"),
                                new CString("NBZ weicht ab bei PKN ").oAnhaengen(oPKN).oAnhaengen(
                                ", ist: ").oAnhaengen(oPKN.oLinks(8)).
                                oAnhaengen(", aus Koordinaten: ").oAnhaengen(sTempSt).oAnhaengen(
                                " (").oAnhaengen(
                                sR).oAnhaengen(" ").oAnhaengen(sH).oAnhaengen(")")));
                    }
                }
                else {

                    CString sR = sPOS.oLinks(p0);
                    CString sH = sPOS.oTeil(p0 + 1);
                    sTempSt = new CString("32").oAnhaengen(sR.oLinks(3));
                    sTempSt = sTempSt.oAnhaengen(sH.oLinks(4));
                    if (!oPKN.oLinks(9).bIstGleich(sTempSt)) {
                        oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                new CString("PUN-039"),
                                new CString("NBZ weicht ab bei PKN ").oAnhaengen(oPKN).oAnhaengen(
                                ", ist: ").oAnhaengen(oPKN.oLinks(9)).
                                oAnhaengen(", aus Koordinaten: ").oAnhaengen(sTempSt).oAnhaengen(
                                " (").oAnhaengen(
                                sR).oAnhaengen(" ").oAnhaengen(sH).oAnhaengen(")")));
                    }
                }
            }
        }

        // PKN ok ?
        boolean bPknOk;
        if (oData.oProfil.bLandRP()) {

            bPknOk = true;
            if (oPKN != null) {

                if (oPKN.oLinks(1).bIstGleich("v")) {
                    bPknOk = ( (oPKN.iAnzahl() == 13) || (oPKN.iAnzahl() == 14));

                }
                else {
                    bPknOk = (oPKN.iAnzahl() == 13);
                }
            }

            if (!bPknOk) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-033"),
                        new CString("Punktkennung mit unzulaessiger Stellenzahl, ").
                                              oAnhaengen(oPKNStr(oPKN))));
            }
        }

        else if (oData.oProfil.bLandNW()) {

            bPknOk = true;
            if (oPKN != null) {
                bPknOk = (oPKN.iAnzahl() == 15);
            }

            if (!bPknOk) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-033"),
                        new CString("Punktkennung mit unzulaessiger Stellenzahl, ").
                                              oAnhaengen(oPKNStr(oPKN))));
            }
        }

        else {
            bPknOk = true;
            if (oPKN != null) {

                if (oPKN.oLinks(1).bIstGleich("v")) {
                    bPknOk = ( (oPKN.iAnzahl() == 13) || (oPKN.iAnzahl() == 14));

                }
                else {
                    bPknOk = (oPKN.iAnzahl() == 13);
                }
            }

            if (!bPknOk) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-033"),
                        new CString("Punktkennung mit unzulaessiger Stellenzahl, ").
                                              oAnhaengen(oPKNStr(oPKN))));

            }
        }

        if (oObj.bInsert()) {

            if (oPKN == null) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-041"),
                        new CString(
                "neuer Punkt ohne PKN")));
            }
            else {
                if (!oPKN.oLinks(1).bIstGleich("v")) {

                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("PUN-042"),
                            new CString(
                    "neuer Punkt ohne vorlaeufige PKN, ").oAnhaengen(
                            oPKNStr(oPKN))));
                }

            }
        }

        if (oObj.bReplace()) {
            if (oPKN == null) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-043"),
                        new CString(
                "geaenderter Punkt ohne PKN")));
            }

        }

        if (oObj.oZST != null) {
            if (oObj.bDLKM()) {

                if (oData.oStelle != null) {
                    if (!oObj.oZST.bIstGleich(oData.oStelle)) {
                        oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                new CString("PUN-050"),
                                new CString(
                                "ZST-Dienststelle ").oAnhaengen(oObj.oZST).
                                oAnhaengen(" nicht plausibel zu Gemarkung, Soll: ").oAnhaengen(oData.oStelle).oAnhaengen(
                                ", ").oAnhaengen(oPKNStr(oPKN))));
                    }
                }

            }
        }
        else { // zst == null
            if (oObj.bDLKM()) {

                if (oData.oStelle != null) {

                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("PUN-050"),
                            new CString(
                            "ZST-Dienststelle nicht belegt, Soll: ").oAnhaengen(
                            oData.oStelle).oAnhaengen(
                            ", ").oAnhaengen(oPKNStr(oPKN))));

                }
            }
        }

        if (oObj.oOA().bIstGleich("AX_Grenzpunkt")) { // Punktattribute

            CString oRHO = oObj.oRHO;
            if (oRHO != null) {
                if (CTool.bGeomGleich(oRHO.dWert(), 0.0, 1E-6)) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("PUN-037"),
                            new CString("RHO 0.0 unzulaessig, ").
                            oAnhaengen(oPKNStr(oPKN))));
                }
            }

            // Grenzpunkt ohne Attribut FGP
            if (oObj.bInsert()) {
                if (oObj.oFGP == null) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("FST-024"),
                            new CString("neuer Grenzpunkt ohne Attribut FGP, ").
                            oAnhaengen(oPKNStr(oPKN))));
                }
            }

            if (oObj.bReplace() == true) {
                if (oObj.oFGP == null) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("FST-039"),
                            new CString("geaenderter Grenzpunkt ohne Attribut FGP, ").
                            oAnhaengen(oPKNStr(oPKN))));
                }
            }

            // neuer Grenzpunkt mit Attribut ZDE
            if (oObj.bInsert()) {
                if (oObj.oZDE != null) {

                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("FST-027"),
                            new CString("neuer Grenzpunkt mit Attribut ZDE, ").
                            oAnhaengen(oPKNStr(oPKN))));
                }
            }

        } // Punktattribute

        if (oObj.oOA().bIstGleich("AX_SonstigerVermessungspunkt")) {
            CString oART = oObj.oART;
            if (oART == null) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-038"),
                        new CString("SVP ohne ART,  ").oAnhaengen(oPKNStr(oPKN))));
            }
            else {
                if (!oART.bIstGleich("PP") && !oART.bIstGleich("VP") && !oART.bIstGleich("TP")) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("PUN-024"),
                            new CString("SVP mit ART ungleich TP, VP, PP,  ").oAnhaengen(oPKNStr(oPKN))));
                }
            }

            if (oObj.bInsert()) {
                // neuer SVP braucht ART VP bzw. ART PP
                if (oART != null) {
                    if (!oART.bIstGleich("VP") && !oART.bIstGleich("PP")) {
                        oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                new CString("PUN-025"),
                                new CString("Bildung eines neuen SVP ungleich VP bzw. PP ").oAnhaengen(
                                "unzulaessig, ").oAnhaengen(oPKNStr(oPKN))));
                    }
                }
            }
        }

        if (!oData.bFFAuftrag()) {
            if (oObj.oOA().bIstGleich("AX_BesondererTopographischerPunkt")) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-032"),
                        new CString("Topographischer Punkt nur im FE zulaessig, ").oAnhaengen(oPKNStr(oPKN))));
            }

        }

        if (npt == 0) {
            return; // keine Positionen vorhanden
        }

        if (oPKN == null) {

            if (iGst2Anzahl > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-020"),
                        new CString(
                        "Punkt ohne PKN mit Punktort in GST 2***")));
            }

            // Es duerfen Punktobjekte nur mit einem Punktort angelegt werden
            if (npt > 1) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-019"),
                        new CString(
                        "Punkt ohne PKN mit mehreren Punktorten")));
            }

            // Es duerfen keine Punktobjekte mit PunktortAU geliefert werden
            if (iAnzahlAU > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-011"),
                        new CString(
                        "Punkt ohne PKN mit PunktortAU")));
            }
        }

        for (Map.Entry e : (Set<Map.Entry>) (Set) oMapCRS.oSet()) {
            oCRS = (CString) e.getKey();
            int iAnzahlCrs = ((CArray) e.getValue()).iAnzahl();

            // Es duerfen nur zwei Punktorte im CRS ETRS89_UTM32 geliefert werden, in anderen CRS nur einer.
            boolean bFehler = false;
            if (oCRS.bIstGleich(oData.oUTM32)) {
                if (iAnzahlCrs > 2) {
                    bFehler = true;
                }

            }
            else {
                if (iAnzahlCrs > 1) {
                    bFehler = true;
                }
            }

            if (bFehler) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-002"),
                        new CString(
                        "Punkt mit ").oAnhaengen(new CString(iAnzahlCrs)).oAnhaengen(" Punktorten im CRS ").
                        oAnhaengen(oCRS).oAnhaengen(
                        ", ").oAnhaengen(oPKNStr(oPKN))));
            }
        }

        // Punkt ohne Punktort im ETRS89_UTM32
        if (iUtm32Anzahl == 0) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-006"),
                    new CString(
                    "Punkt ohne Punktort im ETRS89_UTM32, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es darf nur ein Punktort mit GST 2*** im ETRS89_UTM32 geliefert werden
        if (iGst2Anzahl > 1) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-017"),
                    new CString("Punkt mit mehr als einem Punktort im ETRS89_UTM32 ").
                    oAnhaengen("mit GST 2***, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Punktorte mit KDS nur einmal
        if (iKdsAnzahl > 1) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-001"),
                    new CString(
                    "Punkt mit mehreren Punktorten mit KDS = true, ").oAnhaengen(oPKNStr(
                    oPKN))));
        }

        // Es duerfen keine Punktorte mit lokalen Koordinaten geliefert
        // werden
        if (iLokalRp > 0) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-026"),
                    new CString(
                    "Punkt mit lokalen Koordinaten, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es duerfen keine Punktorte mit KDS ausserhalb ETRS89_UTM32 geliefert werden.
        if (iKdsAusserhalb > 0) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-012"),
                    new CString("Punkt mit Punktorten mit KDS ausserhalb ETRS89_UTM32, ").
                    oAnhaengen(oPKNStr(oPKN))));
        }

        // Es duerfen nicht zwei Punktorte mit den Koodinatenreferenzsystem
        // ETRS89_UTM32 ohne KDS-Status geliefert werden.
        if (iOhneKds == 2) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-027"),
                    new CString("Punkt mit 2 Punktorten ohne KDS im ETRS89_UTM32, ").
                    oAnhaengen(oPKNStr(oPKN))));
        }

        // Es dürfen nicht mehr als zwei Punktorte mit den
        // Koodinatenreferenzsystem ETRS89_UTM32 ohne KDS-Status geliefert
        // werden.
        if (iOhneKds > 2) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-028"),
                    new CString("Punkt mit mehr als 2 Punktorten ohne KDS im ").
                    oAnhaengen("ETRS89_UTM32, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es darf nur ein Punktort mit der OAs AX_PunktortTA geliefert
        // werden
        if (iAnzahlTA > 1) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-029"),
                    new CString(
                    "Punkt mit mehr als einem PunktortTA, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es darf nur ein Punktort mit der OAs AX_PunktortAG geliefert
        // werden
        if (iAnzahlAG > 1) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-030"),
                    new CString(
                    "Punkt mit mehr als einem PunktortAG, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es duerfen keine Punktobjekte mit mehr als einem Punktort in
        // einem lokalen Koordinatenreferenzsystemen geliefert werden.
        if ((iLokalRp > 1) || (iLokal101 > 1)) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-013"),
                    new CString(
                    "Punkt mit mehreren Punktorten in lokalen CRSen ").oAnhaengen(
                    "oder im CRS 101, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es duerfen nicht mehr als je ein Punktort mit gleicher GST im
        // ETRS89_UTM32 geliefert werden
        if ( (iGst2000 > 1) || (iGst2100 > 1) || (iGst2200 > 1) || (iGst2300 > 1) ||
            (iGst3000 > 1) || (iGst3100 > 1) || (iGst3200 > 1) || (iGst3300 > 1) ||
            (iGst5000 > 1) || (iGst2900 > 1)) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-016"),
                    new CString(
                    "Punkt mit mehreren Punktorten mit gleicher GST ").
                    oAnhaengen("im CRS ETRS89_UTM32, ").oAnhaengen(oPKNStr(oPKN))));
        }
        // Punktort der GST 2000 oder 2100 im ETRS89_UTM32 zusammen mit Punktort im LOKAL_RP_UTM32101
        if (iLokal101 > 0 && (iGst2000 > 0 || iGst2100 > 0)) {

            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-048"),
                    new CString(
                    "Punkt mit Punktort der GST 2000 oder 2100 im CRS ").
                    oAnhaengen(
                    "ETRS89_UTM32 und Punktort im CRS LOKAL_RP_UTM32101, ").oAnhaengen(
                    oPKNStr(oPKN))));
        }
        if (!oObj.oOA().bIstGleich("AX_Aufnahmepunkt")) {
            if (iHoehe > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-031"),
                        new CString(
                        "Punkt mit Objektart ungleich Aufnahmepunkt mit Hoehe, ").
                        oAnhaengen(oPKNStr(oPKN))));
            }
        }

        if (iUtm32Anzahl + iLokalRp + iLokal101 == 0) {
            if (iHoehe > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-045"),
                        new CString("Punkt mit Hoehe aber ohne Lage, ").
                        oAnhaengen(oPKNStr(oPKN))));
            }

        }

        // AX_Grenzpunkt
        if (oObj.oOA().bIstGleich("AX_Grenzpunkt")) {

            if (iAnzahlTA == 0) {

                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("FST-008"),
                        new CString(
                        "Grenzpunkt ohne PunktortTA, ").oAnhaengen(oPKNStr(oPKN))));
            }

            if (iKdsAnzahl == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("FST-023"),
                        new CString(
                        "Grenzpunkt ohne Punktort mit KDS = true, ").oAnhaengen(oPKNStr(oPKN))));
            }

            // Bei einem Punktort der GST 2000 darf FGP nicht fehlen oder FALSE sein.
            if (iGst2000 > 0) {
                CString oFGP = oObj.oFGP;
                if (oFGP == null || oFGP.bIstGleich("false")) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("FST-015"),
                            new CString(
                            "Grenzpunkt ohne FGP = TRUE mit Punktort ").oAnhaengen(
                            "der GST 2000, ").oAnhaengen(oPKNStr(oPKN))));
                }
            }

        } // AX_Grenzpunkt

        if (oObj.oOA().bIstGleich("AX_BesondererGebaeudepunkt")) {
            if (iAnzahlAG == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("GEB-011"),
                        new CString(
                        "Gebaeudepunkt ohne PunktortAG, ").oAnhaengen(oPKNStr(oPKN))));
            }

            if (iKdsAnzahl == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("GEB-012"),
                        new CString(
                        "Gebaeudepunkt ohne Punktort mit KDS = true, ").oAnhaengen(oPKNStr(
                        oPKN))));
            }
        } // AX_BesondererGebaeudepunkt

        if (oObj.oOA().bIstGleich("AX_BesondererBauwerkspunkt")) {

            if (iAnzahlAG == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("BAU-008"),
                        new CString(
                        "Bauwerkspunkt ohne PunktortAG, ").oAnhaengen(oPKNStr(oPKN))));
            }

            if (iKdsAnzahl == 0) {

                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("BAU-007"),
                        new CString(
                        "Bauwerkspunkt ohne Punktort mit KDS = true, ").oAnhaengen(oPKNStr(
                        oPKN))));
            }
        } // AX_BesondererBauwerkspunkt

        if (!oObj.oOA().bIstGleich("AX_Grenzpunkt")) {
            if (iAnzahlTA > 0) {

                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-040"),
                        new CString(
                        "Punkt mit Objektart ungleich Grenzpunkt ").oAnhaengen(
                        "mit PunktortTA, ").oAnhaengen(oPKNStr(oPKN))));

            }
        }

        if (!oObj.oOA().bIstGleich("AX_BesondererGebaeudepunkt") && !oObj.oOA().bIstGleich("AX_BesondererBauwerkspunkt")) {
            if (iAnzahlAG > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-018"),
                        new CString(
                        "Punkt mit Objektart ungleich ").oAnhaengen(
                        "Gebaeude-/Bauwerkspunkt mit PunktortAG, ").oAnhaengen(oPKNStr(oPKN))));
            }
        }

        if (oObj.oOA().bIstGleich("AX_Sicherungspunkt")) {
            if (!oObj.bIstSicherung) {

                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-008"),
                        new CString(
                        "Sicherungspunkt ohne AP bzw. SVP, ").oAnhaengen(oPKNStr(oPKN))));
            }

        }

    }

}
