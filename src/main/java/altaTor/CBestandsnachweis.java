/*
 * Builds a text listing of land register data from a NAS file. The constructor has CNasUmformen
 * split the file into temporary tables for ten object types. It reads each table line by line into
 * maps keyed by object ID, plus three reverse indexes, and deletes each table after reading it. It
 * then walks every booking sheet and writes lines into oListe for the sheet's booking entries,
 * their linked entries, the parcels booked on them with their addresses, and the sheet's owners
 * with their addresses. vAusgeben must be called afterwards to write oListe to a file; if no
 * tables were produced, the list stays empty.
 */
package altaTor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTextDatei;
import pBasis.CTool;

import pObjekte.CAnalyseObjekt;
import pObjekte.CAnschrift;
import pObjekte.CBuchungsblatt;
import pObjekte.CBuchungsstelle;
import pObjekte.CFlurstueck;
import pObjekte.CLagebezeichnung;
import pObjekte.CNamensnummer;
import pObjekte.CPerson;

public class CBestandsnachweis {
    /**
     * Output lines in the order they are printed; filled only by the constructor and written out
     * by vAusgeben.
     */
    CArray<CString>  oListe = new CArray();

    /**
     * The whole report is produced here, so the object is ready for vAusgeben as soon as
     * construction returns.
     */
    public CBestandsnachweis(CString sNasDatei, CString sVerzeichnisIni, CString sVerzeichnisOA, HashMap<String, CString> mIni, CString sVorlage) {
        // Buchungsart key -> display text
        String[][]                 aoBuchungsarten = new String[][]{
            {"5101", "buchungsfrei"},
            {"5200", "Anliegerflurstueck"},
            {"1100", "Grundstueck"},
            {"1101", "Aufgeteiltes Grundstueck - Wohnungs-/Teileigentum"},
            {"1102", "Aufgeteiltes Grundstueck - Miteigentum"},
            {"1301", "Wohnungs-/Teileigentum"},
            {"1302", "Miteigentum"},
            {"1402", "Aufgeteilter Anteil Miteigentum"},
            {"1502", "Anteil an Miteigentumsanteil"},
            {"2101", "Erbbaurecht"},
            {"2102", "Untererbbaurecht"},
            {"4100", "Stockwerkseigentum"},
            {"2201", "Aufgeteiltes Erbbaurecht WEG"},
            {"2202", "Aufgeteiltes Untererbbaurecht WEG"},
            {"2203", "Aufgeteiltes Miteigentum"},
            {"2301", "Wohnungs-/Teilerbbaurecht"},
            {"2302", "Wohnungs-/Teiluntererbbaurecht"},
            {"2303", "Erbbaurechtsanteil Miteigentum"}};
        // Maps a Buchungsart code to its display text; booking entry lines look it up by the
        // entry's oBAR, so "1100" prints as "Grundstueck".
        CMap                       mArtText = new CMap();

        for (int i = 0; i < aoBuchungsarten.length; i++) {
            mArtText.vAnhaengen(new CString(aoBuchungsarten[i][0]), new CString(aoBuchungsarten[i][1]));
        }

        // Only these object types are extracted from the NAS file; each one gets its own table,
        // which the loop below reads back.
        String[]                   asObjektarten = new String[]{"AX_Flurstueck", "AX_LagebezeichnungOhneHausnummer", "AX_LagebezeichnungMitHausnummer", "AX_Person", "AX_Anschrift",
                        "AX_Namensnummer", "AX_Buchungsblatt", "AX_Buchungsstelle", "AX_LagebezeichnungKatalogeintrag",
                        "AX_Gemarkung"};
        CStringMap                 mTabellen = new CStringMap(asObjektarten);
        CArray                     aDateien = new CArray();

        // Fills aDateien with the paths of the tables written for the requested object types.
        CNasUmformen.vNasInTabZerlegenRechnenUmformen(sNasDatei, sVerzeichnisIni, sVerzeichnisOA, mTabellen, aDateien, sVorlage, true);

        // Without tables there is nothing to list, so oListe stays empty and vAusgeben would write
        // an empty file.
        if (aDateien.iAnzahl() == 0) return;
        // Shared key-to-name table fed by both street catalogue entries and Gemarkung objects; it
        // is used for Gemarkung names on parcel lines and for street names in address lists.
        CMap                       mSchluesselText = new CMap(100000);
        CMap                       mFlurstuecke = new CMap(100000);
        CMap                       mBuchungsstellen = new CMap(100000);
        CMap                       mBuchungsblaetter = new CMap(100000);
        CMap                       mNamensnummern = new CMap(100000);
        CMap                       mPersonen = new CMap(100000);
        CMap                       mAnschriften = new CMap(100000);
        CMap                       mLagebezeichnungen = new CMap(100000);
        // Reverse index from a sheet OID to the OIDs of its name numbers, kept in reading order.
        CMap                       mNamensnummernNachIBV = new CMap(100000);
        // Reverse index from a sheet OID to the OIDs of its booking entries; it drives the
        // per-sheet listing below.
        CMap                       mBuchungsstellenNachIBV = new CMap(100000);
        // Reverse index from a booking entry OID to the OIDs of the parcels booked on it.
        CMap                       mFlurstueckeNachGebucht = new CMap(100000);

        // First phase: load every table into the maps. All objects must be loaded before output
        // starts, because references between objects can point forward or into another table.
        for (int i = 0; i < aDateien.iAnzahl(); i++) {
            CTextDatei                 datei = new CTextDatei((CString) aDateien.oElement(i), CTextDatei.iRead);
            CString                    sZeile;

            if (datei != null) {
                CAnalyseObjekt             objekt;
                sZeile = new CString("");

                while ((sZeile = datei.oLesenZeile()) != null) {
                    // Lines that CString.bNichtValide rejects are skipped before any character is
                    // read from them.
                    if (CString.bNichtValide(sZeile)) continue;

                    // Lines whose first non-blank character is '#' (header) or '<' are not object
                    // rows.
                    if (((sZeile.oTrimmenL()).cZeichen(0) == '#') || ((sZeile.oTrimmenL()).cZeichen(0) == '<')) continue;

                    // The type tests below are separate ifs, not else-ifs, so each one is checked
                    // against every line.
                    objekt = new CAnalyseObjekt(sZeile);

                    if (objekt.bIsOA("AX_Flurstueck")) {
                        CFlurstueck                      p = new CFlurstueck(objekt);

                        mFlurstuecke.vAnhaengen(objekt.oOID(), p);

                        // Grouping step: the first parcel seen for a booking entry creates a
                        // one-element array, and later parcels append to it. For example, parcels
                        // F1 and F2 both booked on B1 give B1 -> [F1, F2].
                        if (p.oIstGebucht != null) {
                            CArray                     a = (CArray) mFlurstueckeNachGebucht.oElement(p.oIstGebucht);

                            if (a != null) {
                                a.vAnhaengen(objekt.oOID());
                            } else {
                                CArray                     a2 = new CArray(objekt.oOID());

                                mFlurstueckeNachGebucht.vAnhaengen(p.oIstGebucht, a2);
                            }
                        }
                    }

                    if (objekt.bIsOA("AX_LagebezeichnungOhneHausnummer")) {
                        mLagebezeichnungen.vAnhaengen(objekt.oOID(), new CLagebezeichnung(objekt));
                    }

                    if (objekt.bIsOA("AX_LagebezeichnungMitHausnummer")) {
                        mLagebezeichnungen.vAnhaengen(objekt.oOID(), new CLagebezeichnung(objekt));
                    }

                    if (objekt.bIsOA("AX_Person")) {
                        mPersonen.vAnhaengen(objekt.oOID(), new CPerson(objekt));
                    }

                    if (objekt.bIsOA("AX_Anschrift")) {
                        mAnschriften.vAnhaengen(objekt.oOID(), new CAnschrift(objekt));
                    }

                    if (objekt.bIsOA("AX_Namensnummer")) {
                        CNamensnummer                    p = new CNamensnummer(objekt);

                        mNamensnummern.vAnhaengen(objekt.oOID(), p);

                        // Name numbers without a sheet reference are stored by OID but cannot be
                        // reached from any sheet in the listing.
                        if (p.oIBV != null) {
                            CArray                     a = (CArray) mNamensnummernNachIBV.oElement(p.oIBV);

                            if (a != null) {
                                a.vAnhaengen(objekt.oOID());
                            } else {
                                CArray                     a2 = new CArray(objekt.oOID());

                                mNamensnummernNachIBV.vAnhaengen(p.oIBV, a2);
                            }
                        }
                    }

                    if (objekt.bIsOA("AX_Buchungsblatt")) {
                        mBuchungsblaetter.vAnhaengen(objekt.oOID(), new CBuchungsblatt(objekt));
                    }

                    if (objekt.bIsOA("AX_Buchungsstelle")) {
                        CBuchungsstelle                  bs = new CBuchungsstelle(objekt);

                        mBuchungsstellen.vAnhaengen(objekt.oOID(), bs);

                        // Booking entries are grouped by their sheet here so that each sheet can
                        // list its entries without scanning all of them.
                        if (bs.oIBV != null) {
                            CArray                     a = (CArray) mBuchungsstellenNachIBV.oElement(bs.oIBV);

                            if (a != null) {
                                a.vAnhaengen(objekt.oOID());
                            } else {
                                CArray                     a2 = new CArray(objekt.oOID());

                                mBuchungsstellenNachIBV.vAnhaengen(bs.oIBV, a2);
                            }
                        }
                    }

                    // Catalogue rows missing either the key (SCH) or the text (BEZ) are ignored.
                    if (objekt.bIsOA("AX_LagebezeichnungKatalogeintrag")) {
                        CString                    sSchluessel = objekt.oValue("SCH");
                        CString                    sBezeichnung = objekt.oValue("BEZ");

                        if ((sSchluessel != null) && (sBezeichnung != null)) mSchluesselText.vAnhaengen(sSchluessel, sBezeichnung);
                    }

                    // Gemarkung names go into the same key-to-name table, so a parcel's Gemarkung
                    // can be resolved from its oLandGemarkung key.
                    if (objekt.bIsOA("AX_Gemarkung")) {
                        CString                    sSchluessel = objekt.oValue("SCH");
                        CString                    sBezeichnung = objekt.oValue("BEZ");

                        if ((sSchluessel != null) && (sBezeichnung != null)) mSchluesselText.vAnhaengen(sSchluessel, sBezeichnung);
                    }
                }

                datei.vSchliessen();
            }

            // Each temporary table is deleted right after it has been read.
            CTool.bDateiLoeschen((CString) aDateien.oElement(i));
        }
        
        // Second phase: one block of lines per booking sheet, in the iteration order of
        // mBuchungsblaetter.
        Object oObj=null;
        Map.Entry<Object, Object>oEintrag;
        for (Iterator<?> oIt = mBuchungsblaetter.oSet().iterator(); oIt.hasNext();)
        {        
        oEintrag=(Map.Entry<Object, Object>)oIt.next();
        oObj=oEintrag.getValue();
        
        CBuchungsblatt                oBlatt = (CBuchungsblatt) oObj;
        // Map entries without a sheet object are skipped.
        if (oBlatt==null) continue;
        CString                    sBKZ = oBlatt.oBBK;
        CString                    sBlattart = oBlatt.oBLT;
        
        // A missing sheet number or sheet type prints as "-", so the heading line is always
        // complete.
        if (sBKZ==null)
                                    sBKZ = new CString("-");

                                if (sBlattart==null)
                                    sBlattart = new CString("-");
        
        // Each sheet block starts with an empty line, a rule of '#' characters and another empty
        // line.
        oListe.vAnhaengen(CString.oEmpty);
        oListe.vAnhaengen(new CString("###########################################################"));
        oListe.vAnhaengen(CString.oEmpty);
                                CString                    sZeile = new CString("Buchungsblatt ").oAnhaengen(sBKZ).oAnhaengen(", Blattart ").oAnhaengen(sBlattart);

                                // Sheet type "5000" is flagged as fictitious in the heading.
                                if (sBlattart.bIstGleich("5000")) sZeile.vAnhaengen(" (fiktiv)");

                                oListe.vAnhaengen(sZeile);
                                
                                // The sheet's booking entries come from the reverse index keyed by
                                // the sheet OID; a sheet with none lists only its name numbers.
                                CArray                     a = (CArray) mBuchungsstellenNachIBV.oElement(oBlatt.oOID());
                            
                                if (a!=null){
                                for (int i = 0; i < a.iAnzahl(); i++) {
                                    CString                    sBu = (CString) a.oElement(i);
                                    CBuchungsstelle                  o = (CBuchungsstelle) mBuchungsstellen.oElement(sBu);

                               
                                    oListe.vAnhaengen(CString.oEmpty);

                                    // Entry line: two-space indent, running number, then the
                                    // Buchungsart text from mArtText.
                                    CString                    sNZ = new CString("  Buchungsstelle ").oAnhaengen(o.oLNR).oAnhaengen(", ").oAnhaengen((CString) mArtText.oElement(o.oBAR));

                                    if (o.bFiktivRP()) sNZ.vAnhaengen(" (fiktiv)");

                                    // The share is printed only when both numerator and
                                    // denominator exist; oZahl trims them, so "0.50" and "1.000"
                                    // give ", Anteil 0.5/1".
                                    if ((o.oZAE != null) && (o.oNEN != null)) sNZ.vAnhaengen(new CString(", Anteil ").oAnhaengen(oZahl(o.oZAE)).oAnhaengen("/").oAnhaengen(oZahl(o.oNEN)));
                                                        
                                                    
                                                            oListe.vAnhaengen(sNZ);

                                    // Each "an" reference prints as "    an " followed by the
                                    // referenced entry's sheet number, a hyphen and its running
                                    // number. If the entry or its sheet is not loaded, the line
                                    // stays bare.
                                    if (o.oAn != null) {
                                        for (int ii = 0; ii < o.oAn.length; ii++) {
                                            CString                    sNZ2 = new CString("    an ");
                                            CBuchungsstelle                  o2 = (CBuchungsstelle) mBuchungsstellen.oElement(o.oAn[ii]);

                                            if ((o2 != null) && (o2.oIBV != null) && (mBuchungsblaetter.oElement(o2.oIBV) != null)) {
                                                sNZ2.vAnhaengen(((CBuchungsblatt) mBuchungsblaetter.oElement(o2.oIBV)).oBBK.oAnhaengen("-").oAnhaengen(o2.oLNR));
                                                }

                                            oListe.vAnhaengen(sNZ2);
                                        }
                                    }

                                    // "zu" references are resolved the same way as "an" references
                                    // above.
                                    if (o.oZu != null) {
                                        for (int ii = 0; ii < o.oZu.length; ii++) {
                                            CString                    sNZ2 = new CString("    zu ");
                                            CBuchungsstelle                  o2 = (CBuchungsstelle) mBuchungsstellen.oElement(o.oZu[ii]);
                                            if ((o2 != null) && (o2.oIBV != null) && (mBuchungsblaetter.oElement(o2.oIBV) != null)) {
                                                sNZ2.vAnhaengen(((CBuchungsblatt) mBuchungsblaetter.oElement(o2.oIBV)).oBBK.oAnhaengen("-").oAnhaengen(o2.oLNR));
                                                }
                                            oListe.vAnhaengen(sNZ2);
                                        }
                                        }
                                   

                                    // Parcels booked on this entry, found through the reverse
                                    // index filled in the first phase.
                                    CArray                     arrFl = (CArray) mFlurstueckeNachGebucht.oElement(sBu);

                                    if (arrFl != null) {
                                        for (int ii = 0; ii < arrFl.iAnzahl(); ii++) {
                                            CFlurstueck                      f = (CFlurstueck) mFlurstuecke.oElement((CString) arrFl.oElement(ii));

                                          
                                                        // Parcel line: four-space indent, parcel number,
                                                        // then the Gemarkung.
                                                        CString                    sLZ = new CString("    Flurstueck ").oAnhaengen(f.oFlurstuecksnummer()).oAnhaengen(new CString(", Gemarkung "));

                                        // If the Gemarkung key has a name, the line shows "name
                                        // (number)"; otherwise only the number from oGemarkung.
                                        CString                    sGem = (CString) mSchluesselText.oElement(f.oLandGemarkung());

                                        if (sGem != null) sLZ.vAnhaengen(sGem.oAnhaengen(" (").oAnhaengen(f.oGemarkung()).oAnhaengen(")"));
                                        else sLZ.vAnhaengen(f.oGemarkung());

                                        // Flur is added only when CString.bNichtValide does not
                                        // reject it.
                                        if (!CString.bNichtValide(f.oFlur())) sLZ.vAnhaengen(new CString(", Flur ").oAnhaengen(f.oFlur()));

                                      
                                        
                                            oListe.vAnhaengen(sLZ);
                                        
                                            
                                            
                                            // comma-separated list of the parcel's addresses
                                            CString                    sLage = new CString("");
                                        // Builds the address list: for each known address, its
                                        // unencoded name if present, otherwise the catalogue name
                                        // for its key, or the key itself. A house number follows
                                        // after a blank, for example "Hauptstr 5,Lindenweg".
                                        // Address IDs with no loaded object are skipped.
                                        CArray arrL=f.oLagen();
                                        for (int iii=0;iii<arrL.iAnzahl();iii++){
                                        CString sLageId=(CString)arrL.oElement(iii);
                                        if (sLageId!=null){
                                            CLagebezeichnung oLage=(CLagebezeichnung)mLagebezeichnungen.oElement(sLageId);
                                            if (oLage!=null){
                                            // A comma goes in only when sLage already holds text,
                                            // so the first address that contributes text gets no
                                            // leading comma.
                                            if (sLage.iAnzahl()>0) sLage.vAnhaengen(CString.oKomma);
                                            if (oLage.oUNV()!=null){
                                                sLage.vAnhaengen(oLage.oUNV());
                                            } else {
                                              CString sSchl=oLage.oLageSchluessel();
                                              if (sSchl!=null){
                                                  CString sTxt=(CString)mSchluesselText.oElement(sSchl);
                                                  if (sTxt!=null){
                                                      sLage.vAnhaengen(sTxt);
                                                  }else{sLage.vAnhaengen(sSchl);}
                                                  
                                              }
                                           
                                            }
                                            if (oLage.oHNR()!=null){
                                                sLage.vAnhaengen(CString.oBlank);
                                                sLage.vAnhaengen(oLage.oHNR());
                                            }
                                        }
                                            
                                        }
                                            
                                        }

                                        // Second parcel line: area in square metres, then the
                                        // address list; ", " is printed even when the list is
                                        // empty.
                                        oListe.vAnhaengen(new CString("    ").oAnhaengen(f.oAFL).oAnhaengen(" qm, ").oAnhaengen(sLage));
                                    }
                                }
                            }
                            }


                            // After the booking entries, the sheet's name numbers are listed from
                            // the reverse index keyed by the sheet OID.
                            CArray                     arrN = (CArray) mNamensnummernNachIBV.oElement(oBlatt.oOID());

                            if (arrN != null) {
                                for (int ii = 0; ii < arrN.iAnzahl(); ii++) {
                                    CNamensnummer                    nn = (CNamensnummer) mNamensnummern.oElement((CString) arrN.oElement(ii));
                                    CString                    sT = new CString("  Namensnummer ");

                                    // Running number and name number are joined with no separator.
                                    if (nn.oLNR != null) sT.vAnhaengen(nn.oLNR);

                                    if (nn.oNMR != null) sT.vAnhaengen(nn.oNMR);
                                    
                                        
                                            oListe.vAnhaengen(CString.oEmpty);
                                        oListe.vAnhaengen(sT);

                              

                                    // The share is formatted with oZahl in the same way as for
                                    // booking entries.
                                    if ((nn.oZAE != null) && (nn.oNEN != null)) sT.vAnhaengen(new CString(", Anteil ").oAnhaengen(oZahl(nn.oZAE)).oAnhaengen("/").oAnhaengen(oZahl(nn.oNEN)));

                                    // The optional description line joins owner type and community
                                    // type with ", " when both are present.
                                    CString                    s1 = null;

                                    if (nn.oART != null) {
                                        s1 = new CString("Eigentuemerart ");
                                        s1.vAnhaengen(nn.oART);
                                    }

                                    CString                    s2 = null;

                                    if (nn.oARG != null) {
                                        s2 = new CString("Art der Rechtsgemeinschaft ");
                                        s2.vAnhaengen(nn.oARG);
                                    }

                                    CString                    sA = new CString();

                                    if (s1 != null) {
                                        sA.vAnhaengen(s1);

                                        if (s2 != null) {
                                            sA.vAnhaengen(", ");
                                            sA.vAnhaengen(s2);
                                        }
                                    } else {
                                        sA.vAnhaengen(s2);
                                    }

                                    // The description line is written only when at least one part
                                    // produced text.
                                    if (sA.iAnzahl() > 0) oListe.vAnhaengen(new CString("    ").oAnhaengen(sA));

                                    // Lists the persons this name number refers to; IDs with no
                                    // loaded person are skipped.
                                    if (nn.aoBenennt != null) {
                                        for (int iii = 0; iii < nn.aoBenennt.length; iii++) {
                                            CString                    sPersonId = nn.aoBenennt[iii];

                                            if (sPersonId != null) {
                                                CPerson                    p = (CPerson) mPersonen.oElement(sPersonId);

                                                if (p != null) {
                                                    CString                    sPZ = new CString("    ");

                                                    // Person line: four-space indent, the person text,
                                                    // then each of the person's addresses after a blank.
                                                    sPZ.vAnhaengen(p.oAusgabe());

                                                    if (p.aoHat != null) {
                                                        for (int ix = 0; ix < p.aoHat.length; ix++) {
                                                            // The comma is placed by position, so it appears
                                                            // before every address after the first, even one
                                                            // that is missing or empty.
                                                            if (ix > 0) sPZ.vAnhaengen(CString.oKomma);

                                                            CAnschrift                 oAnschrift = (CAnschrift) mAnschriften.oElement(p.aoHat[ix]);

                                                            if (oAnschrift != null) {
                                                                CString                    sAnschrift = oAnschrift.oAusgabe();

                                                                if (sAnschrift.iAnzahl() > 0) {
                                                                    sPZ.vAnhaengen(CString.oBlank);
                                                                    sPZ.vAnhaengen(sAnschrift);
                                                                }
                                                            }
                                                        }
                                                    }

                                                    if (sPZ.iAnzahl() > 0) oListe.vAnhaengen(sPZ);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
}
    }

    // Anteil ohne Nachkommanullen, ganze Zahlen unveraendert
    static CString oZahl(CString s) {
        // Trailing zeros are trimmed only when there is a decimal point: "12.500" gives "12.5" and
        // "3.0" gives "3", while "100" stays "100" instead of losing its zeros.
        return s.bBeinhaltet(".") ? s.oTrimmenR('0').oTrimmenR('.') : s;
    }

    /**
     * Writes oListe line by line in order; call it after construction, because only the
     * constructor fills the list.
     */
    public void vAusgeben(CString sDatei) {
        CTextDatei   oDatei = new CTextDatei(sDatei, CTextDatei.iWrite);
        if(oDatei != null) {
            for(int i = 0; i < oListe.iAnzahl(); i++) {
                oDatei.vSchreibenZeile(oListe.oElement(i));
           }
           oDatei.vSchliessen();
        }
    }
}
