package altaTor;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pLinienFlaechen.CPolygon;
import pObjekte.CBodenschaetzung;
import pObjekte.CObjekt;
import pObjekte.CObjektMenge;
import pObjekte.CPunktMehrfachOderABG;
import pObjekte.CPunktObjekt;
import pObjekte.CPunktortObjekt;
import pObjekte.CSchwereSkizze;

import pPunkte.CPositionEN;

public class CNasAnalyse {

    private static int iQuadLaenge = 500;

    private void vAnalyse_2_BOS(CAnalyseData pData) {

        String[] psExitEarlyIfNoOSF = {"OSF-002", "OSF-015", "OSF-018", "OSF-019", "OSF-032", "OSF-035", "OSF-036", "OSF-037", "OSF-038", "OSF-039", "OSF-040"};
        if (!pData.bFunktionenImProfil(psExitEarlyIfNoOSF)) return;

        CObjektDatei oObjDatei = new CObjektDatei(pData.oFileNameBos, CObjektDatei.iRead);
        if (oObjDatei == null) return;
        CBodenschaetzung oBos;
        CMap oGrabloecherNachFDV = new CMap(1000);
        CMap oGrabloecherNachPos = new CMap(1000);
        CMap oBodenschaetzungenNormal = new CMap(1000);
        CMap oBodenschaetzungenSonder = new CMap(1000);
        CMap oMusterstueckeNachFDV = new CMap(1000);
        CMap oVergleichsstueckeNachPos = new CMap(1000);

        // Bodenschaetzungen und Grablöcher vorselektieren
        while ((oBos = (CBodenschaetzung) oObjDatei.oLesen()) != null) {

            if (oBos.oOA().bIstGleich("AX_GrablochDerBodenschaetzung")) {
                if (oBos.oFDV != null) {
                    oGrabloecherNachFDV.vAnhaengen(oBos.oFDV.oLinks(23), oBos);
                    oGrabloecherNachPos.vAnhaengen(oBos.oPOS(), oBos);
                }
            }

            if (oBos.oOA().bIstGleich("AX_Bodenschaetzung")) {
                if (oBos.oFDV != null) {
                    CString oFDV_KEY = oBos.oFDV.oLinks(23);
                    if (oBos.bSonderFlaeche) {
                        oBodenschaetzungenSonder.vAnhaengen(oFDV_KEY, oBos);
                    } else {
                        oBodenschaetzungenNormal.vAnhaengen(oFDV_KEY, oBos);
                    }
                }
            }

            if (oBos.oOA().bIstGleich("AX_MusterLandesmusterUndVergleichsstueck")) {
                if (oBos.iMDB == 3000) oVergleichsstueckeNachPos.vAnhaengen(oBos.oPOS(), oBos);
                if (oBos.iMDB == 1000) if (oBos.oFDV != null)
                    oMusterstueckeNachFDV.vAnhaengen(oBos.oFDV.oLinks(23), oBos);
            }

        }

        oObjDatei.vSchliessen();

        // nun die Polygone aller AX_Bodenschaetzungen einlesen
        CObjektMenge oMenge = CObjektMenge.oObjekteAusBin(pData.oFileNameBosMF, 1000, iQuadLaenge);

        // nun die Grablöcher durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oGrabloecherNachFDV.oSet()) {
            oBos = (CBodenschaetzung) oEntry.getValue();
            CString oFDV_KEY = (CString) oEntry.getKey();

            // erweiterte Tests für Grablöcher Bestimmend == 1100
            if (oBos.iBED == 1100) {
                CBodenschaetzung oFlaeche = (CBodenschaetzung) oBodenschaetzungenNormal.oElement(oFDV_KEY);
                if (oFlaeche != null) {
                    oFlaeche.iAnzGL++;
                } else {
                    CFehler oFehler = new CFehler(oBos, new CString("OSF-035"), new CString("bestimmendes Grabloch (BED 1100) ohne zugehoerige ").oAnhaengen("Bodenschaetzung: ").oAnhaengen(oFDV_KEY));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }
            }
            // erweiterte Tests für Grablöcher Bestimmend == 2000
            if (oBos.iBED == 2000) {
                CBodenschaetzung oFlaeche = (CBodenschaetzung) oMusterstueckeNachFDV.oElement(oFDV_KEY);
                if (oFlaeche == null) {
                    CFehler oFehler = new CFehler(oBos, new CString("OSF-036"), new CString("Grabloch fuer Musterstueck (BED 2000) ").oAnhaengen("ohne zugehoeriges Musterstueck: ").oAnhaengen(oFDV_KEY));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }
            }

        } // Ende die Grablöcher durcharbeiten

        // nun die Bodenschaetzungen durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oBodenschaetzungenNormal.oSet()) {

            oBos = (CBodenschaetzung) oEntry.getValue();
            CString oFDV_KEY = (CString) oEntry.getKey();
            CBodenschaetzung oGrabloch = (CBodenschaetzung) oGrabloecherNachFDV.oElement(oFDV_KEY);

            // Es darf nur ein bestimmendes Grabloch existieren
            if (oBos.iAnzGL > 1) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-018"), new CString("Bodenschaetzung mit mehr als einem bestimmenden ").oAnhaengen("Grabloch: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
            }

            // Es muss ein Grabloch geben
            boolean bRegelVerletzt = false;

            if (oGrabloch == null) {
                bRegelVerletzt = true;
            } else { // oGrabloch != null
                // und das muss bestimmend sein
                if (oGrabloch.iBED == 3000) bRegelVerletzt = true;
            }
            if (bRegelVerletzt) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-002"), new CString("Bodenschaetzung ohne zugehoeriges bestimmendes ").oAnhaengen("Grabloch: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
                continue;
            }

            // Polygone der Bodenschaetzung zum Test benutzen
            CObjekt oFlaecheMF = (CObjekt) oMenge.oObjekte.oElement(oBos.oOID());

            if ((oFlaecheMF != null) && (oFlaecheMF.oFlaeche != null)) {
                if (oFlaecheMF.oFlaeche.eLage(new CPositionEN(oGrabloch.oPOS())) != CPolygon.ELagePunkt.eLiegtInnen) {
                    CFehler oFehler = new CFehler(oBos, new CString("OSF-019"), new CString("Bodenschaetzung mit ausserhalb liegendem ").oAnhaengen("bestimmenden Grabloch: ").oAnhaengen(oFDV_KEY));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }
            }
        } // Ende oEntry von oBodenschaetzungenNormal.oSet

        // nun die Sonderflächen durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oBodenschaetzungenSonder.oSet()) {

            oBos = (CBodenschaetzung) oEntry.getValue();
            CString oFDV_KEY = (CString) oEntry.getKey();
            CBodenschaetzung oGrabloch = (CBodenschaetzung) oGrabloecherNachFDV.oElement(oFDV_KEY);

            // Es muss ein Grabloch geben
            boolean bRegelVerletzt = false;

            if (oGrabloch == null) {
                bRegelVerletzt = true;
            } else { // oGrabloch != null
                // und das muss bestimmend sein
                if (oGrabloch.iBED == 3000) bRegelVerletzt = true;
            }
            if (bRegelVerletzt) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-037"), new CString("Sonderflaeche ohne zugehoeriges bestimmendes ").oAnhaengen("Grabloch: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
            }

            // Polygone der Sonderflaeche zum Test benutzen
            if (oGrabloch != null && oGrabloch.iBED != 3000) {
                CObjekt oFlaecheMF = (CObjekt) oMenge.oObjekte.oElement(oBos.oOID());

                if ((oFlaecheMF != null) && (oFlaecheMF.oFlaeche != null)) {
                    if (oFlaecheMF.oFlaeche.eLage(new CPositionEN(oGrabloch.oPOS())) == CPolygon.ELagePunkt.eLiegtInnen) {
                        CFehler oFehler = new CFehler(oBos, new CString("OSF-015"), new CString("Sonderflaeche mit innerhalb liegendem ").oAnhaengen("bestimmenden Grabloch: ").oAnhaengen(oFDV_KEY));
                        pData.oFehlerDatei.vAnhaengen(oFehler);
                    }
                }
            }
        } // Ende oEntry von oBodenschaetzungenSonder.oSet

        // nun die Musterstücke durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oMusterstueckeNachFDV.oSet()) {

            oBos = (CBodenschaetzung) oEntry.getValue();
            CString oFDV_KEY = (CString) oEntry.getKey();
            CBodenschaetzung oGrabloch = (CBodenschaetzung) oGrabloecherNachFDV.oElement(oFDV_KEY);

            // Es muss ein Grabloch geben
            if (oGrabloch == null) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-038"), new CString("Musterstueck ohne zugehoeriges Grabloch: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
                continue;
            }

            // und das muss auch Bestimmend==2000 sein
            if (oGrabloch.iBED != 2000) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-039"), new CString("zum Musterstueck zugehoeriges Grabloch mit ").oAnhaengen("BED ungleich 2000: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
            }
        }

        // nun die Vergleichsstücke durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oVergleichsstueckeNachPos.oSet()) {

            oBos = (CBodenschaetzung) oEntry.getValue();
            CBodenschaetzung oGrabloch = (CBodenschaetzung) oGrabloecherNachPos.oElement((CString) oEntry.getKey());

            // Es muss ein Grabloch geben
            if (oGrabloch == null) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-032"), new CString("Vergleichsstueck ohne positionsidentisches Grabloch"));
                pData.oFehlerDatei.vAnhaengen(oFehler);
                continue;
            }

            // und das muss auch Bestimmend==2000 sein
            if (oGrabloch.iBED != 2000) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-040"), new CString("zum Vergleichsstueck zugehoeriges Grabloch mit ").oAnhaengen("BED ungleich 2000"));
                pData.oFehlerDatei.vAnhaengen(oFehler);
            }
        }

        oGrabloecherNachFDV.vLeeren();
        oGrabloecherNachPos.vLeeren();
        oBodenschaetzungenNormal.vLeeren();
        oBodenschaetzungenSonder.vLeeren();
        oMusterstueckeNachFDV.vLeeren();
        oVergleichsstueckeNachPos.vLeeren();
        oMenge.vLeeren();
    }

    private void vAnalyse_2_PunktePunktorte(CAnalyseData pData) {

        CMap oAXPunktMap = CObjektMenge.oObjekteAusBinMap(pData.oFileNamePun, null, 270000);
        CMap oAXPunktortMap = CObjektMenge.oObjekteAusBinMap(pData.oFileNamePot, null, 375000);

        // nun alle Punktorte den Punkten zuordnen
        for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oAXPunktortMap.oSet()) {
            CPunktortObjekt oPot = (CPunktortObjekt) oEntry.getValue();

            CArray oITV = oPot.oITV;
            if (oITV == null) continue;

            for (int iIdx = 0; iIdx < oITV.iAnzahl(); iIdx++) {
                CPunktObjekt oAXP = (CPunktObjekt) oAXPunktMap.oElement((CString) oITV.oElement(iIdx));
                if (oAXP != null) oAXP.oPunktorte.vAnhaengen(oPot);
            }

        }

        // nun die Punktorte zurück in den Abfalleimer
        oAXPunktortMap.vLeeren();

        // nun auch die Schweren Skizzen mit Punkten verknüpfen
        CMap oAXSchwereSkizzenMap = CObjektMenge.oObjekteAusBinMap(pData.oFileNameScSk, null, 50000);

        for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oAXSchwereSkizzenMap.oSet()) {
            CSchwereSkizze oScSk = (CSchwereSkizze) oEntry.getValue();

            CArray oITV = oScSk.oITV;
            if (oITV == null) continue;

            for (int iIdx = 0; iIdx < oITV.iAnzahl(); iIdx++) {
                CPunktObjekt oAXP = (CPunktObjekt) oAXPunktMap.oElement((CString) oITV.oElement(iIdx));
                if (oAXP != null) {
                    oAXP.oSchwerenSkizzen.vAnhaengen(oScSk);
                }

            }
        }

        oAXSchwereSkizzenMap.vLeeren();

        //////////////////////////////////////////////////////////////////////////////////////
        // Sicherungspunkte markieren
        for (Map.Entry oEntry1 : (Set<Map.Entry>) (Set) oAXPunktMap.oSet()) {
            CPunktObjekt oAXP = (CPunktObjekt) oEntry1.getValue();

            if (!oAXP.oOA().bIstGleich("AX_Aufnahmepunkt") && !oAXP.oOA().bIstGleich("AX_SonstigerVermessungspunkt"))
                continue;

            for (int i = 0; i < oAXP.oHat.iAnzahl(); i++) {
                CPunktObjekt oHatAXP = (CPunktObjekt) oAXPunktMap.oElement((CString) oAXP.oHat.oElement(i));
                if (oHatAXP != null) oHatAXP.vIstSicherung();
            }
        }

        //////////////////////////////////////////////////////////////////////////////////////
        // Punktort Position bringen
        vDebugInfo("vAnalyse_2_PunktePunktort_1", false, null);
        CObjektDatei oPunKa = new CObjektDatei(pData.oFileNamePunPos, CObjektDatei.iWrite);

        for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oAXPunktMap.oSet()) {
            CPunktObjekt oAXP = (CPunktObjekt) oEntry.getValue();

            vAnalyse_2_Punkt(oAXP);

            boolean bIstIndirekterGrenzpunkt = (oAXP.oOA().bIstGleich("AX_Grenzpunkt") && oAXP.oZeigtAuf != null);
            boolean bIstDirekterGrenzpunkt = (oAXP.oOA().bIstGleich("AX_Grenzpunkt") && oAXP.oZeigtAuf == null);
            boolean bHatPunktortAUmitKDSTrue = false;

            // alle Punktorte des Objekts durchgehen
            for (int i = 0; i < oAXP.oPunktorte.iAnzahl(); i++) {

                CPunktortObjekt oPunktort = (CPunktortObjekt) oAXP.oPunktorte.oElement(i);
                if (oPunktort.oOA().bIstGleich("AX_PunktortAU")) {
                    if (oPunktort.oKDS != null) {
                        if (oPunktort.oKDS.bIstGleich("true")) bHatPunktortAUmitKDSTrue = true;
                    }
                }

                if (oPunktort.oCRS != null) {

                    if (oPunktort.oCRS.bIstGleich(CAnalyseData.oUTM32)) {

                        CObjekt oPunktortNeu = new CObjekt(oPunktort.oOA(), oPunktort.oOID(), oPunktort.oPOS());
                        oPunktortNeu.vBem(oAXP.oOA());
                        if (oPunKa != null) oPunKa.vSchreiben(oPunktortNeu);
                    }

                }
            } // Schleife über alle Punktorte des Punktes

            if (oAXP.oPunktorte.iAnzahl() > 0) {
                CPunktortObjekt oPunktort = (CPunktortObjekt) oAXP.oPunktorte.oElement(oAXP.iIndexBesterPunktort());
                if (bIstIndirekterGrenzpunkt && !bHatPunktortAUmitKDSTrue) {
                    CFehler oFehler = new CFehler(oAXP.oOA(), oAXP.oOID(), oPunktort.oPOS(), new CString("FST-017"), new CString("indirekter Grenzpunkt ohne PunktortAU mit KDS = true"));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }
                if (bIstDirekterGrenzpunkt && bHatPunktortAUmitKDSTrue) {
                    CFehler oFehler = new CFehler(oAXP.oOA(), oAXP.oOID(), oPunktort.oPOS(), new CString("FST-018"), new CString("PunktortAU mit KDS = true bei direktem Grenzpunkt"));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }

            }

        } // Ende über alle Punkte

        if (oPunKa != null) oPunKa.vSchliessen();
        //////////////////////////////////////////////////////////////////////////////////////

        vDebugInfo("vAnalyse_2_PunktePunktort_2", false, null);

        oPunKa = new CObjektDatei(pData.oFileNamePunMfp, CObjektDatei.iWrite);
        CPunktMehrfachOderABG oABG = null;

        for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oAXPunktMap.oSet()) {
            CPunktObjekt oPunkt = (CPunktObjekt) oEntry.getValue();

            int iIdx = oPunkt.iIndexBesterPunktort();
            if (iIdx == -1) continue;

            CPunktortObjekt oPunktort = (CPunktortObjekt) oPunkt.oPunktorte.oElement(iIdx);

            if (oPunktort.oCRS != null) {
                if (oPunktort.oCRS.bIstGleich(CAnalyseData.oUTM32)) {

                    oABG = new CPunktMehrfachOderABG(oPunkt.oOA(), oPunkt.oOID(), oPunktort.oPOS(), oPunkt.oPKN, oPunkt.oZST, oPunktort.oGST, null, null);
                    if (oPunKa != null) oPunKa.vSchreiben(oABG);
                }
            }
        }

        if (oPunKa != null) oPunKa.vSchliessen();

        oAXPunktMap.vLeeren();
        vDebugInfo("vAnalyse_2_PunktePunktort_3", false, null);

    }

}
