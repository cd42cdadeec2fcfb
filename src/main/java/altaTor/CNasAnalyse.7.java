package altaTor;
import pBasis.CDouble;
import pBasis.CString;

import pObjekte.CAnalyseObjekt;
import pObjekte.CBauwerk;
import pObjekte.CTatsaechlicheNutzung;

/**
* @ Description: 'CNasAnalyse' bietet Funktionen zur Pruefung von NAS-Daten
*/

public class CNasAnalyse 
{   

    /**
     * @param o ist das CAnalyseObjekt
     * @param data ist ein Behaelter mit Katalog, Profilvorgaben, Flaechensummen und Fehlerdatei
     * @info es erfolgt eine Einzelobjektanalyse der ALKIS-Objekte der tatsaechlichen Nutzung, aktuelle Pruefung: 
     * Flaechensummen je Art, Objektflaechen vs. Profilvorgaben, 
     * Attributkombinationen FGT/LGT/OFM vs. FKT, FKT vs. BKT, FKT vs. ART
     */
    private void vAnalyse_1_TN( CAnalyseObjekt o, CAnalyseData data ) 
    {

        if ( o == null ) return;
        if (data.oKatalog.bIstTNG(o.oOA()) == false) return;

        CString wert = o.oValue("FLA");
        if (wert != null) {
            double flaecheTNG = wert.dWert();
            CString art = new CTatsaechlicheNutzung(o).oArt();
            CDouble flaeche = (CDouble)(data.oFlaechen.oElement(art));
            if (flaeche != null) flaeche.vAnhaengen(flaecheTNG);
            else data.oFlaechen.vAnhaengen(art, new CDouble(flaecheTNG));
        }

        if ((wert = o.oValue("FLA")) != null) {
            if (data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng1] > 0.0 && data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng2] > 0.0) {
                CString minWert1 = new CString(data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng1]);
                double flaeche =  wert.dWert();
                if (flaeche < data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng1]) {
                    data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-010"), 
                            new CString("TNG kleiner ").oAnhaengen(minWert1).oAnhaengen(" qm, Flaeche: ").oAnhaengen(wert)));
                }
                CString minWert2 = new CString(data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng2]);
                if (flaeche > data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng1] && flaeche < data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng2]) {
                    data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-011"), 
                            new CString("TNG kleiner ").oAnhaengen(minWert2).oAnhaengen(" qm, Flaeche: ").oAnhaengen(wert)));
                }
            }
        }

        if (o.bIsOA("AX_IndustrieUndGewerbeflaeche")) {
            boolean hatFehler = false;
            CString pattribut = null;
            if ((pattribut = o.oValue("FGT")) != null) {
                CString wert1 = null;
                if ((wert1 = o.oValue("FKT")) != null && wert1.bIstGleich("2510") == false) hatFehler = true;
                else {
                    CString wert2 = null;
                    if ((wert2 = o.oValue("FKT")) == null) hatFehler = true;
                }
            }
            if (hatFehler) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-012"), 
                        new CString("Attributart FGT nur i.V.m. FKT 2510 zulaessig")));
            }
            hatFehler = false;
            if ((pattribut = o.oValue("LGT")) != null) {
                CString wert1 = null;
                if ((wert1 = o.oValue("FKT")) != null && wert1.bIstGleich("1740") == false) hatFehler = true;
                else {
                    CString wert2 = null;
                    if ((wert2 = o.oValue("FKT")) == null) hatFehler = true;
                }
            }
            if (hatFehler) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-013"), 
                        new CString("Attributart LGT nur i.V.m. FKT 1740 zulaessig")));

            }
        }

        if (o.bIsOA("AX_Bahnverkehr")) {
            CString wert1 = null;
            if ((wert1 = o.oValue("FKT")) != null) {
                CString wert2 = null;
                if ((wert2 = o.oValue("BKT")) != null) {
                    data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-014"), 
                            new CString("die Belegung der beiden Attributarten FKT und BKT ").oAnhaengen("ist unzulaessig")));
                }
            }
        }

        if (o.bIsOA("AX_Flugverkehr")) {
            CString wert1 = null;
            if ((wert1 = o.oValue("FKT")) != null) {
                CString wert2 = null;
                if ((wert2 = o.oValue("ART")) != null) {
                    data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-015"), 
                            new CString("die Belegung der beiden Attributarten FKT und ART ").oAnhaengen("ist unzulaessig")));
                }
            }
        }

        if (o.bIsOA("AX_UnlandVegetationsloseFlaeche")) {
            boolean hatFehler = false;
            CString pattribut = null;
            if ((pattribut = o.oValue("OFM")) != null) {
                CString wert1 = null;
                if ((wert1 = o.oValue("FKT")) != null && wert1.bIstGleich("1000") == false) hatFehler = true;
                else {
                    CString wert2 = null;
                    if ((wert2 = o.oValue("FKT")) == null) hatFehler = true;
                }
            }
            if (hatFehler) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-016"), 
                        new CString("Attributart OFM nur i.V.m. FKT 1000 zulaessig")));
            }
        }
    }

    /**
     * Einzelobjektanalyse der Bauwerke: Flaechensummen je Art, Mindestflaeche laut Profil,
     * Brunnen als Flaeche und Ueberdachungen ohne Relation 'gehoertZu'
     */
    private void vAnalyse_1_Bauwerke( CAnalyseObjekt o, CAnalyseData data ) {

        if ( o == null ) return;
        if (data.oKatalog.bIstBAU(o.oOA()) == false) return;

        CString wert = o.oValue("FLA");
        if (wert != null) {
            double flaecheTNG = wert.dWert();
            CString art = new CBauwerk(o).oArt();
            CDouble flaeche = (CDouble)(data.oFlaechen.oElement(art));
            if (flaeche != null) flaeche.vAnhaengen(flaecheTNG);
            else data.oFlaechen.vAnhaengen(art, new CDouble(flaecheTNG));
        }

        if ((wert = o.oValue("FLA")) != null && data.oProfil.adDoublePar[data.oProfil.iMinFlaecheBau] > 0.0) {
            double flaeche = wert.dWert();
            if (flaeche < data.oProfil.adDoublePar[data.oProfil.iMinFlaecheBau]) {
                CString minWert = new CString(data.oProfil.adDoublePar[data.oProfil.iMinFlaecheBau]);
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("BAU-009"), 
                        new CString("Bauwerk kleiner ").oAnhaengen(minWert).oAnhaengen(" qm, Flaeche: ").oAnhaengen(wert)));
            }
        }

        if (o.bIsOA("AX_SonstigesBauwerkOderSonstigeEinrichtung")) {
            CString bw = o.oValue("BWF");
            CString re = o.oValue("REO");
            boolean hatBrunnen = false, flaecheInPunkt = false;
            if (bw != null && bw.bIstGleich("1781")) {
                hatBrunnen = true;
            }
            if (re != null && re.bIstGleich("S")) {
                flaecheInPunkt = true;
            }
            if (hatBrunnen && flaecheInPunkt) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("BAU-006"), 
                        new CString("Brunnen: Flaeche in Punkt umwandeln")));
            }
            CString zusatz = new CString("");
            if ((wert = o.oValue("FDV")) != null && wert.bBeinhaltet("9030")) {
                zusatz.vAnhaengen(", mit FDV 9030");
            }
            boolean hatUeberdachung = false, istGehoertZuFehlt = false;
            if (bw != null && bw.bIstGleich("1610")) {
                hatUeberdachung = true;
            }
            if (o.oValue("gehoertZu") == null) {
                istGehoertZuFehlt = true;
            }
            if (hatUeberdachung && istGehoertZuFehlt) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("BAU-010"), 
                        new CString("Ueberdachung ohne Relation 'gehoertZu' zum Gebaeude").oAnhaengen(zusatz)));
            }
        }
    }

}
