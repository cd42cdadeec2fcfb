package altaTor;
import java.util.Map;
import java.util.Set;

import javax.swing.JProgressBar;

import pBasis.CArray;
import pBasis.CInteger;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTool;
import pLinienFlaechen.CMultiFlaeche;
import pLinienFlaechen.CPolygon;
import pObjekte.CBauwerk;
import pObjekte.CFlurstueck;
import pObjekte.CGebaeudeBauteil;
import pObjekte.CGeoreferenzierteGebaeudeadresse;
import pObjekte.CObjektMenge;
import pObjekte.CTatsaechlicheNutzung;

import pPunkte.CPositionEN;

public class CNasAnalyse
{
    private static int iQuadLaenge = 500;

    private void vObjekteVerschneiden(CAnalyseData oAnalyseData)
    {


        CObjektMenge oFstObjektmenge;
        CObjektMenge oGeoreferenzierteGebaeudeadressenObjektmenge;
        CObjektMenge oGebaeudeBauteilObjektmenge;
        CObjektMenge oBauwerkObjektmenge;
        CObjektMenge oTatsaechlicheNutzungObjektmenge;

        oFstObjektmenge = CObjektMenge.oObjekteAusBin(
            oAnalyseData.oFileNameFst, oAnalyseData.oFileNameFstMF, null, iQuadLaenge);
        oGeoreferenzierteGebaeudeadressenObjektmenge = CObjektMenge.oObjekteAusBinOA(
            oAnalyseData.oFileNameGga, 50000, iQuadLaenge);

        for (Map.Entry oEintrag : (Set<Map.Entry>) (Set) oGeoreferenzierteGebaeudeadressenObjektmenge.oIndizes.oSet())
        {

            CString oQuadNr = (CString)oEintrag.getKey();
            CArray oGgaListe = (CArray)oEintrag.getValue();
            CArray oFstListe = (CArray)oFstObjektmenge.oIndizes.oElement(oQuadNr);

            if (oQuadNr == null || oGgaListe == null)
            {
                continue;
            }

            for (int iGgaNr = 0; iGgaNr < oGgaListe.iAnzahl(); iGgaNr++)
            {

                CString oGgaOID = (CString)oGgaListe.oElement(iGgaNr);
                CGeoreferenzierteGebaeudeadresse oGeoreferenzierteGebaeudeadresse = (CGeoreferenzierteGebaeudeadresse)oGeoreferenzierteGebaeudeadressenObjektmenge.oObjekte.oElement(oGgaOID);
                CPositionEN oGeoRefAdressPos = new CPositionEN(oGeoreferenzierteGebaeudeadresse.oPOS());

                if (oFstListe != null)
                {
                    for (int iFstNr = 0; iFstNr < oFstListe.iAnzahl(); iFstNr++)
                    {

                        CString oFstOID = (CString)oFstListe.oElement(iFstNr);
                        CFlurstueck oFst = (CFlurstueck)oFstObjektmenge.oObjekte.oElement(oFstOID);
                        CMultiFlaeche oFstFlaeche = oFst.oFlaeche;


                        if (oFstFlaeche == null || oGeoRefAdressPos == null)
                        {
                            continue;
                        }

                        CPolygon.ELagePunkt eLagePunkt = oFstFlaeche.eLage(oGeoRefAdressPos);

                        boolean bGefunden =
                            (
                                eLagePunkt == CPolygon.ELagePunkt.eBeruehrtLinie ||
                                eLagePunkt == CPolygon.ELagePunkt.eBeruehrtPunkt ||
                                eLagePunkt == CPolygon.ELagePunkt.eLiegtInnen
                            );

                        if (bGefunden)
                        {

                            oFst.oGGA.vAnhaengen(oGgaOID);
                            oGeoreferenzierteGebaeudeadresse.oAufFlurstueck.vAnhaengen(oFst.oOID());
                        }
                    }
                }
            }
        }


        oGeoreferenzierteGebaeudeadressenObjektmenge.vLeeren();


        oGebaeudeBauteilObjektmenge = CObjektMenge.oObjekteAusBin(
            oAnalyseData.oFileNameGeb, oAnalyseData.oFileNameGebMF, null, iQuadLaenge);

        for (Map.Entry oEintrag : (Set<Map.Entry>) (Set) oGebaeudeBauteilObjektmenge.oIndizes.oSet())
        {
            CString oQuadNr = (CString)oEintrag.getKey();
            CArray oGebListe = (CArray)oEintrag.getValue();
            CArray oFstListe = (CArray)oFstObjektmenge.oIndizes.oElement(oQuadNr);

            if (oQuadNr == null || oGebListe == null || oFstListe == null)
            {
                continue;
            }

            for (int iGebNr = 0; iGebNr < oGebListe.iAnzahl(); iGebNr++)
            {

                CString oGebOID = (CString)oGebListe.oElement(iGebNr);
                CGebaeudeBauteil oGebBauteil = (CGebaeudeBauteil)oGebaeudeBauteilObjektmenge.oObjekte.oElement(oGebOID);

                for (int iFstNr = 0; iFstNr < oFstListe.iAnzahl(); iFstNr++)
                {
                    CString oFstOID = (CString)oFstListe.oElement(iFstNr);
                    CFlurstueck oFst = (CFlurstueck)oFstObjektmenge.oObjekte.oElement(oFstOID);

                    boolean bEnthalten = oFst.oGebaeude.bHat(oGebBauteil.oOID());

                    if (!bEnthalten)
                    {

                        double dVerschn = oGebBauteil.oFlaeche.dFlaechenverschneidung(oFst.oFlaeche, false, null, null);

                        boolean bGetroffen = !CTool.bGeomGleich(dVerschn, 0.0);

                        if (bGetroffen)
                        {

                            double dArea = oGebBauteil.oFlaeche.dFlaecheninhaltAmtlich(null);
                            CInteger oProz = new CInteger(dVerschn / dArea * 100.0);


                            oGebBauteil.oAufFlurstueck.vAnhaengen(oFst.oOID(), oProz);
                            oFst.oGebaeude.vAnhaengen(oGebBauteil.oOID(), oProz);
                        }
                    }
                }
            }
        }



        oBauwerkObjektmenge = CObjektMenge.oObjekteAusBin(
            oAnalyseData.oFileNameBau, oAnalyseData.oFileNameBauMF, new CStringMap("AX_Turm_****"), iQuadLaenge);

        for (Map.Entry oEintrag : (Set<Map.Entry>) (Set) oBauwerkObjektmenge.oIndizes.oSet())
        {

            CString oQuadNr = (CString)oEintrag.getKey();
            CArray oBauListe = (CArray)oEintrag.getValue();
            CArray oFstListe = (CArray)oFstObjektmenge.oIndizes.oElement(oQuadNr);

            if (oQuadNr == null || oBauListe == null || oFstListe == null)
            {
                continue;
            }

            for (int iBauNr = 0; iBauNr < oBauListe.iAnzahl(); iBauNr++)
            {

                CString oBauOID = (CString)oBauListe.oElement(iBauNr);
                CBauwerk oBauwerk = (CBauwerk)oBauwerkObjektmenge.oObjekte.oElement(oBauOID);

                for (int iFstNr = 0; iFstNr < oFstListe.iAnzahl(); iFstNr++)
                {

                    CString oFstOID = (CString)oFstListe.oElement(iFstNr);
                    CFlurstueck oFst = (CFlurstueck)oFstObjektmenge.oObjekte.oElement(oFstOID);

                    boolean bEnthalten = oFst.oTuerme.bHat(oBauwerk.oOID());

                    if (!bEnthalten)
                    {

                        double dVerschn = oBauwerk.oFlaeche.dFlaechenverschneidung(oFst.oFlaeche, false, null, null);

                        boolean bGetroffen = !CTool.bGeomGleich(dVerschn, 0.0);

                        if (bGetroffen)
                        {

                            double dArea = oBauwerk.oFlaeche.dFlaecheninhaltAmtlich(null);
                            CInteger oProz = new CInteger(dVerschn / dArea * 100.0);


                            oFst.oTuerme.vAnhaengen(oBauwerk.oOID(), oProz);
                        }
                    }
                }
            }
        }

        oBauwerkObjektmenge.vLeeren();



        oFstObjektmenge.vObjekteNachBin(oAnalyseData.oFileNameFst);


        oFstObjektmenge.vLeeren();


        oTatsaechlicheNutzungObjektmenge = CObjektMenge.oObjekteAusBin(
            oAnalyseData.oFileNameTng, oAnalyseData.oFileNameTngMF, null, iQuadLaenge);

        for (Map.Entry oEintrag : (Set<Map.Entry>) (Set) oGebaeudeBauteilObjektmenge.oIndizes.oSet())
        {
            CString oQuadNr = (CString)oEintrag.getKey();
            CArray oGebListe = (CArray)oEintrag.getValue();
            CArray oTngListe = (CArray)oTatsaechlicheNutzungObjektmenge.oIndizes.oElement(oQuadNr);

            if (oQuadNr == null || oGebListe == null || oTngListe == null)
            {
                continue;
            }

            for (int iGebNr = 0; iGebNr < oGebListe.iAnzahl(); iGebNr++)
            {

                CString oGebOID = (CString)oGebListe.oElement(iGebNr);
                CGebaeudeBauteil oGebBauteil = (CGebaeudeBauteil)oGebaeudeBauteilObjektmenge.oObjekte.oElement(oGebOID);

                for (int iTngNr = 0; iTngNr < oTngListe.iAnzahl(); iTngNr++)
                {

                    CString oTngOID = (CString)oTngListe.oElement(iTngNr);
                    CTatsaechlicheNutzung oTng = (CTatsaechlicheNutzung)oTatsaechlicheNutzungObjektmenge.oObjekte.oElement(oTngOID);


                    boolean bEnthalten = oTng.oGebaeude.bHat(oGebBauteil.oOID());

                    if (!bEnthalten)
                    {
                        double dVerschn = oGebBauteil.oFlaeche.dFlaechenverschneidung(oTng.oFlaeche, false, null, null);

                        boolean bGetroffen = !CTool.bGeomGleich(dVerschn, 0.0);

                        if (bGetroffen)
                        {

                            double dArea = oGebBauteil.oFlaeche.dFlaecheninhaltAmtlich(null);
                            CInteger oProz = new CInteger(dVerschn / dArea * 100.0);


                            oGebBauteil.oAufNutzung.vAnhaengen(oTng.oOID(), oProz);
                            oTng.oGebaeude.vAnhaengen(oGebBauteil.oOID(), oProz);
                        }
                    }
                }
            }
        }

        oGebaeudeBauteilObjektmenge.vObjekteNachBin(oAnalyseData.oFileNameGeb);
        oTatsaechlicheNutzungObjektmenge.vObjekteNachBin(oAnalyseData.oFileNameTng);

        oGebaeudeBauteilObjektmenge.vLeeren();
        oTatsaechlicheNutzungObjektmenge.vLeeren();
    }

    private void vObjekteAnalysieren(CAnalyseData oAnalyseData, JProgressBar oJProgressBar)
    {
        vDebugInfo("Start vObjekteAnalysieren", false, null);

        vAnalyse_2_PRO(oAnalyseData);
        vDebugInfo("vAnalyse_2_PRO", false, null);

        vAnalyse_2_SK(oAnalyseData);
        vDebugInfo("vAnalyse_2_SK", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(25);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_Lage(oAnalyseData);
        vDebugInfo("vAnalyse_2_Lage", false, null);


        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(30);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_OID(oAnalyseData);

        vDebugInfo("vAnalyse_2_OID", false, null);


        vAnalyse_2_REL(oAnalyseData);
        vDebugInfo("vAnalyse_2_REL", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(35);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_PKN(oAnalyseData);
        vDebugInfo("vAnalyse_2_PKN", false, null);

        vAnalyse_2_VBORIS(oAnalyseData);
        vDebugInfo("vAnalyse_2_BRW", false, null);

        vAnalyse_2_PUB(oAnalyseData);
        vDebugInfo("vAnalyse_2_PUB", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(40);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_BOS(oAnalyseData);
        vDebugInfo("vAnalyse_2_BOS", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(45);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_GEB_BAU(oAnalyseData);
        vDebugInfo("vAnalyse_2_GEB", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(50);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_BFG(oAnalyseData);
        vDebugInfo("vAnalyse_2_BFG", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(55);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_SBO_SSO(oAnalyseData);
        vDebugInfo("vAnalyse_2_SSO", false, null);

        vAnalyse_2_SGSZ(oAnalyseData);
        vDebugInfo("vAnalyse_2_SGSZ", false, null);

        vAnalyse_2_GemeindeVG(oAnalyseData);
        vDebugInfo("vAnalyse_2_GemeindeVG", false, null);

        vAnalyse_2_Boeschung(oAnalyseData);
        vDebugInfo("vAnalyse_2_Boeschung", false, null);

        vAnalyse_2_WirtschaftlicheEinheit(oAnalyseData);
        vDebugInfo("vAnalyse_2_WirtschaftlicheEinheit", false, null);

        vAnalyse_2_MVS(oAnalyseData);
        vDebugInfo("vAnalyse_2_MVS", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(60);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_PunktePunktorte(oAnalyseData);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(65);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_MehrfachePKN(oAnalyseData);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(70);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_Positionen(oAnalyseData);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(80);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_POS(oAnalyseData);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(90);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_Flaechen(oAnalyseData);

    }
}
