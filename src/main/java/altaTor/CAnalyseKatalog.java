/*
 * Loads four line-based text catalogs (aliases, a plausibility list, the object-type catalog and
 * the signature catalog) into nested maps, then answers lookup queries against them. Each vSetzen
 * loader creates fresh maps and fills them, so it must run before the query methods that read
 * those maps; until then the fields are null. Most object-type data is keyed first by a catalog ID
 * taken from the second column of the OK file, then by object type, and some sets hold composite
 * keys such as OA plus separator plus geometry type, which the query methods rebuild the same way.
 * Signature lookup falls back through four passes, from the most specific to the least specific
 * match between catalog entries and a presentation object.
 */
package altaTor;

import java.util.Iterator;
import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;

import pObjekte.CKartenobjekt;
import pObjekte.CPraesentationsobjekt;
import pObjekte.CSignatur;

/**
 * Central catalog holder. Loaders fill the maps, and the query methods only read them with
 * oElement or bHat, so the queries never change the loaded data, apart from the objects they hand
 * out without copying.
 */
public class CAnalyseKatalog {

    // Typ -> Alias -> ID
    private CMap<CMap<CString>> oAlias;

    // ID (OK) -> OA -> Objektartkatalog
    private CMap<CMap<CObjektartKatalog>> oObjektarten;

    // ID (OK) -> OA+FDV;
    private CMap<CStringMap> oFdv;

    // ID (OK) -> OA+GeomTyp
    private CMap<CStringMap> oGeometrieTypen;

    // ID (OK) -> OA -> AA-Map
    private CMap<CMap<CStringMap>> oRelationen;

    // ID (OK) -> CRS;
    private CMap<CStringMap> oCRSysteme;

    // ID (OK) -> WART;
    private CMap<CStringMap> oWertearten;

    // ID (OK) -> OA -> Pflicht-AA
    private CMap<CMap<CArray<CString>>> oPflicht;

    // OA -> OAG
    private CMap<CString> oGruppen;

    /**
     * Fixed list holding LZI and MOK, built in vSetzenOK and returned as is by oPflichtBasis().
     */
    private CArray<CString> oPflichtBasis;

    // ID -> ATTRELMAP
    private CMap<CMap<CAttributRelation>> oAttRelArten;

    // AAA_SIG -> CSignatur
    private CMap<CMap<CSignatur>> oSignaturen;

    // AAA_Kartenobjekt
    private CStringMap oKartenobjekte;

    // AAA_Kartenobjekt -> Attributkette -> Attributliste
    private CMap<CMap<CArray<CAttributartSK>>> oKartenattribute;

    // AAA_Kartenobjekt -> Schriftteile
    private CMap<CStringMap> oSchriftattribute;

    //Plausi
    private CStringMap oPlausiBOS;

    /**
     * Fixed set of thirteen relation codes built in vSetzenOK, independent of the file contents;
     * bAttRelBasis tests membership in it.
     */
    private CStringMap oAttRelBasis;

    // Konstruktor:
    public CAnalyseKatalog() {

        // initializieren
        oAlias=null;
        // Every catalog field starts as null. oObjektarten, oWertearten and oAttRelArten are not
        // listed here but are null by Java default, so calling any query before its loader
        // dereferences null.
        oPflicht=null;
        oGeometrieTypen=null;
        oRelationen=null;
        oFdv=null;
        oCRSysteme=null;
        oAttRelBasis =null;
        oPflichtBasis=null;
        oSignaturen=null;
        oKartenobjekte=null;
        oKartenattribute=null;
        oSchriftattribute=null;
        oGruppen=null;
        oPlausiBOS=null;
    }


    // Aliasse in oAlias einlesen:
    public void vSetzenAlias(CString oDateiname) {

        // A new map replaces any earlier aliases on every call. Each accepted line gives type ->
        // alias name -> ID; for example, a line with the columns T, 1 and X stores oAlias[T][X] =
        // 1.
        oAlias = new CMap<CMap<CString>>(200);
        CTextDatei oDatei=new CTextDatei(oDateiname
                                        ,CTextDatei.iRead);
        if (oDatei == null) {
            return;
        }

        // get map oder add neue map;
        CString oZeile = new CString("");
        // Reads until oLesenZeile returns null. Lines rejected by bNichtValide are skipped, and so
        // are lines whose very first character is '#'. That test runs before trimming, so an
        // indented '#' line is not treated as a comment.
        while ((oZeile=oDatei.oLesenZeile())!=null) {

            if (!CString.bNichtValide(oZeile)) {
                if (!(oZeile.cZeichen(0)=='#')) {

                    // trimmen
                    CString oZeilenResult=oZeile.oTrimmenL().oTrimmenR();
                    CStringSpalten oSpalte=new CStringSpalten(oZeilenResult);
                    // Only lines with exactly three columns, split by CStringSpalten's default
                    // separator, are used; any other line is ignored without notice.
                    if (oSpalte.iAnzahl()==3) {

                        // parameter;
                        CString oTyp=oSpalte.oElement(0);
                        CString oID=oSpalte.oElement(1);
                        CString oAliasName=oSpalte.oElement(2);

                        // Get-or-create: the first alias of a type creates its inner map, and
                        // later aliases of the same type are appended to that map.
                        CMap<CString> oMap=oAlias.oElement(oTyp);
                        if (oMap == null) {
                            CMap<CString> oAliasMap=new CMap<CString>();
                            oAliasMap.vAnhaengen(oAliasName,oID);
                            oAlias.vAnhaengen(oTyp,oAliasMap);
                        } else {
                            oMap.vAnhaengen(oAliasName,oID);
                        }
                    }
                }
            }
        }
        // The file is closed only after the loop has consumed every line.
        oDatei.vSchliessen();
    }


    // Plausi BOS laden
    public void vSetzenPlausiBOS(CString oDateiname) {

        // Fresh set on every call. Each non-comment line is trimmed and stored whole, without
        // splitting into columns, so bPlausiBOS matches only a complete trimmed line.
        oPlausiBOS = new CStringMap(5000);
        CTextDatei oDatei=new CTextDatei(oDateiname
                                        ,CTextDatei.iRead);
        if (oDatei == null) {
            return;
        }

        CString oZeile = new CString("");
        while ((oZeile=oDatei.oLesenZeile())!=null) {

            if (!CString.bNichtValide(oZeile)) {
                if (!(oZeile.cZeichen(0)=='#')) {

                    // trimmen
                    CString oZeilenResult=oZeile.oTrimmenL().oTrimmenR();

                    // rest
                    oPlausiBOS.vAnhaengen(oZeilenResult);
                }
            }
        }

        oDatei.vSchliessen();

    }

    // Objektartkatalog OA OB OK initialisieren:
    public void vSetzenOK(CString oDateiname) {

        // All object-type catalog maps are recreated, so a second call discards everything loaded
        // before. oGruppen is keyed by OA alone and is shared by all catalog IDs.
        oObjektarten = new CMap<CMap< CObjektartKatalog >>(10);
        oFdv = new CMap<CStringMap>(10);
        oGeometrieTypen = new CMap<CStringMap>(10);
        oRelationen = new CMap<CMap<CStringMap>>(10);
        oCRSysteme = new CMap<CStringMap>(10);
        oWertearten = new CMap<CStringMap>(10);
        oAttRelArten = new CMap<CMap<CAttributRelation>>(10);
        oPflicht = new CMap<CMap<CArray<CString>>>(10);
        oGruppen = new CMap<CString>(300);

        // The base relation codes are filled before the file is opened, so they do not depend on
        // the file's contents.
        oAttRelBasis=new CStringMap(15);

        oAttRelBasis.vAnhaengen(new CString("FDV"));
        oAttRelBasis.vAnhaengen(new CString("FZI"));
        oAttRelBasis.vAnhaengen(new CString("LZI"));
        oAttRelBasis.vAnhaengen(new CString("ANL"));
        oAttRelBasis.vAnhaengen(new CString("MOK"));
        oAttRelBasis.vAnhaengen(new CString("REO"));
        oAttRelBasis.vAnhaengen(new CString("POS"));
        oAttRelBasis.vAnhaengen(new CString("FLA"));
        oAttRelBasis.vAnhaengen(new CString("SPT"));
        oAttRelBasis.vAnhaengen(new CString("MPH"));
        oAttRelBasis.vAnhaengen(new CString("BOG"));
        oAttRelBasis.vAnhaengen(new CString("INT"));
        oAttRelBasis.vAnhaengen(new CString("POS2"));

        // Base mandatory attributes, likewise fixed and independent of the file.
        oPflichtBasis=new CArray<CString>();
        oPflichtBasis.vAnhaengen(new CString("LZI"));
        oPflichtBasis.vAnhaengen(new CString("MOK"));

        // initialisieren
        CTextDatei oDatei=new CTextDatei(oDateiname
                                        ,CTextDatei.iRead);
        if (oDatei == null) {
            return;
        }

        // get map oder add neue map;
        CString oZeile = new CString("");
        // Same line filter as the other loaders: invalid lines and lines starting with '#' are
        // skipped, and the rest are trimmed and split into columns.
        while ((oZeile=oDatei.oLesenZeile())!=null) {

            if (!CString.bNichtValide(oZeile)) {
                if (!(oZeile.cZeichen(0)=='#')) {

                    // trimmen
                    CString oZeilenResult=oZeile.oTrimmenL().oTrimmenR();
                    CStringSpalten oSpalte=new CStringSpalten(oZeilenResult);
                    // Three columns is the minimum (type, ID list and at least one value). Each
                    // row type below then demands its own exact column count, and rows that do not
                    // meet it add nothing.
                    if (oSpalte.iAnzahl()>=3) {

                        // parameter;
                        CString oTyp=oSpalte.oElement(0);
                        CString oID1=oSpalte.oElement(1);

                        // mehrere IDs moeglich
                        CStringSpalten oSpalten=new CStringSpalten(oID1,CString.oMultiTrenner);
                        for (int ic=0; ic<oSpalten.iAnzahl(); ic++) {

                            CString oID2=oSpalten.oElement(ic);

                            // An OA row needs exactly seven columns: type, IDs, object type, OB,
                            // object-type group, geometry-type list and FDV list.
                            if (oTyp.bIstGleich("OA") && oSpalte.iAnzahl()==7) {

                                // OK Objektarten:
                                // ID (OK) -> OA -> Objektartkatalog
                                CString oOA=oSpalte.oElement(2);
                                CString oOB=oSpalte.oElement(3);
                                CString oOG=oSpalte.oElement(4);
                                CString oGT=oSpalte.oElement(5);
                                CString oFD=oSpalte.oElement(6);

                                // ID->OA
                                CObjektartKatalog oObjekt =new CObjektartKatalog(oOB,oOG);
                                CMap<CObjektartKatalog> oMap =oObjektarten.oElement(oID2);
                                if (oMap==null) {

                                    // NEUE Map anlegen und anhaengen;
                                    CMap<CObjektartKatalog> oNeueMap = new CMap<CObjektartKatalog>(300);
                                    oNeueMap.vAnhaengen(oOA,oObjekt);
                                    oObjektarten.vAnhaengen(oID2,oNeueMap);
                                } else {

                                    // map in Hauptmap einhaengen
                                    oMap.vAnhaengen(oOA,oObjekt);
                                }

                                // OA -> OAG
                                oGruppen.vAnhaengen(oOA,oOG);

                                // ID (OK) -> OA+GT
                                CStringSpalten oGTSpalte=new CStringSpalten(oGT,CString.oMultiTrenner);
                                for (int ig=0; ig<oGTSpalte.iAnzahl(); ig++) {

                                    CString oKEY=oOA.oAnhaengen(CString.oMultiTrenner)
                                                 .oAnhaengen(oGTSpalte.oElement(ig));

                                    CStringMap oGeometryMap=oGeometrieTypen.oElement(oID2);
                                    if (oGeometryMap == null) {
                                        CStringMap oSpaltenMap =new CStringMap(10);
                                        oSpaltenMap.vAnhaengen(oKEY);
                                        oGeometrieTypen.vAnhaengen(oID2,oSpaltenMap);;
                                    } else {
                                        oGeometryMap.vAnhaengen(oKEY);
                                    }
                                }

                                // FDV
                                // ID (OK) -> OA+FDV
                                CStringSpalten oFDSpalte=new CStringSpalten(oFD,CString.oMultiTrenner);
                                for (int ic2=0; ic2<oFDSpalte.iAnzahl(); ic2++) {

                                    if (oFDSpalte.oElement(ic2).bIstGleich("-") == false) {

                                        CString oKEY=oOA.oAnhaengen(CString.oMultiTrenner)
                                                     .oAnhaengen(oFDSpalte.oElement(ic2));

                                        CStringMap oFDMap = oFdv.oElement(oID2);
                                        if (oFDMap == null) {
                                            CStringMap oNewMap = new CStringMap(10);
                                            oNewMap.vAnhaengen(oKEY);
                                            oFdv.vAnhaengen(oID2,oNewMap);
                                        } else {
                                            oFDMap.vAnhaengen(oKEY);
                                        }
                                    }
                                }
                            }

                            // AA and RA rows share one path. The flag is set only when the column
                            // count fits: 8 for AA, 6 for RA.
                            if (oTyp.bIstGleich("AA") || oTyp.bIstGleich("RA")) {

                                // flags
                                int iAA=0;
                                int iRA=0;
                                if (oTyp.bIstGleich("AA") && oSpalte.iAnzahl()==8) {
                                    iAA=1;
                                }
                                if (oTyp.bIstGleich("RA") && oSpalte.iAnzahl()==6) {
                                    iRA=1;
                                }

                                // hilfsvariablen;
                                CString oKEY = null;
                                CAttributRelation oAR=null;
                                CString oOA=null;
                                CString oAA=null;


                                if (iAA != 0) {
                                    oOA=oSpalte.oElement(2);
                                    oAA=oSpalte.oElement(3);
                                    CString oDatentyp=oSpalte.oElement(4);
                                    CString oEnumTyp=oSpalte.oElement(5);
                                    CString oPflichtKz=oSpalte.oElement(6);
                                    CString oMulti=oSpalte.oElement(7);

                                    // The key joins OA and AA with oUnderline. oAaRa expects this
                                    // combined key as its second argument.
                                    oKEY=oOA.oAnhaengen(CString.oUnderline)
                                            .oAnhaengen(oAA);

                                    // AA relations carry data type, enum type, mandatory flag and
                                    // multiplicity, while RA relations further down carry only the
                                    // mandatory flag and multiplicity.
                                    oAR=new CAttributRelation(oDatentyp,oEnumTyp,oPflichtKz,oMulti);
                                }

                                if (iRA != 0) {
                                    oOA=oSpalte.oElement(2);
                                    oAA=oSpalte.oElement(3);
                                    CString oPflichtKz=oSpalte.oElement(4);
                                    CString oMulti=oSpalte.oElement(5);

                                    oKEY=oOA.oAnhaengen(CString.oUnderline)
                                            .oAnhaengen(oAA);

                                    oAR=new CAttributRelation(oPflichtKz,oMulti);
                                }

                                // ok?
                                if ((oKEY==null) || (oAR==null) || (oOA==null) || (oAA==null)) {
                                    continue;
                                }

                                // attributrelationsarten
                                CMap<CAttributRelation> oMap=oAttRelArten.oElement(oID2);
                                if (oMap == null) {
                                    CMap<CAttributRelation> oNewMap=new CMap<CAttributRelation>(1000);
                                    oNewMap.vAnhaengen(oKEY,oAR);
                                    oAttRelArten.vAnhaengen(oID2,oNewMap);
                                } else {
                                    oMap.vAnhaengen(oKEY,oAR);
                                }

                                // objektartrelationsarten
                                if (oTyp.bIstGleich("RA")) {

                                    // objektrelationen
                                    CMap<CStringMap> oOARelMap=oRelationen.oElement(oID2);
                                    if (oOARelMap == null) {
                                        CMap<CStringMap> oNMap=new CMap<CStringMap>();
                                        // The new set is built from the first relation name; later
                                        // names for the same OA are appended in the inner else
                                        // branch.
                                        CStringMap oNNMap=new CStringMap(oAA);
                                        oNMap.vAnhaengen(oOA,oNNMap);
                                        oRelationen.vAnhaengen(oID2,oNMap);
                                    } else {
                                        CStringMap oAAMap=oOARelMap.oElement(oOA);
                                        if (oAAMap == null) {
                                            CStringMap oI2Map = new CStringMap(oAA);
                                            oOARelMap.vAnhaengen(oOA, oI2Map);
                                        } else {
                                            oAAMap.vAnhaengen(oAA);
                                        }
                                    }
                                }

                                // attributpflichtarten
                                if (oAR.bPflicht) {

                                    // ID->OA->AA;
                                    CMap<CArray<CString>> oIDMap=oPflicht.oElement(oID2);

                                    if (oIDMap == null) {
                                        CMap<CArray<CString>> oNewIDMap=new CMap<CArray<CString>>(300);
                                        CArray<CString> oNewArray = new CArray<CString>(oAA);
                                        oNewIDMap.vAnhaengen(oOA,oNewArray);
                                        oPflicht.vAnhaengen(oID2,oNewIDMap);
                                    } else {

                                        // get oa;
                                        CArray<CString> oOAMap=oIDMap.oElement(oOA);
                                        if (oOAMap == null) {
                                            // The OA key is removed first and then added again
                                            // with a new one-element list holding this attribute.
                                            oIDMap.vEntfernen(oOA);
                                            CArray<CString> oNewArray = new CArray<CString>(oAA);
                                            oIDMap.vAnhaengen(oOA,oNewArray);
                                        } else {
                                            oOAMap.vAnhaengen(oAA);
                                        }
                                    }
                                }
                            }

                            // A WA row has exactly three columns. Its value is added to the per-ID
                            // set of value types that bHatWA tests.
                            if (oTyp.bIstGleich("WA") && oSpalte.iAnzahl()==3) {

                                // WA - Wertearten
                                // ID (OK) -> WERTEN
                                CString oWert=oSpalte.oElement(2);
                                CStringMap oSpaltenMap=oWertearten.oElement(oID2);
                                if (oSpaltenMap == null) {
                                    CStringMap oNMap = new CStringMap(20);
                                    oNMap.vAnhaengen(oWert);
                                    oWertearten.vAnhaengen(oID2,oNMap);
                                } else {
                                    oSpaltenMap.vAnhaengen(oWert);
                                }
                            }

                            // A CS row has exactly three columns. Its value is added to the per-ID
                            // set of reference systems that bHatCRS tests.
                            if (oTyp.bIstGleich("CS") && oSpalte.iAnzahl()==3) {

                                // CRS - Referenzsysteme
                                // ID (OK) -> REFSYSTEM;
                                CString oWert=oSpalte.oElement(2);
                                CStringMap oSpaltenMap=oCRSysteme.oElement(oID2);
                                if (oSpaltenMap == null) {
                                    CStringMap oNMap = new CStringMap(20);
                                    oNMap.vAnhaengen(oWert);
                                    oCRSysteme.vAnhaengen(oID2,oNMap);
                                } else {
                                    oSpaltenMap.vAnhaengen(oWert);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The file is closed after every row has been processed.
        oDatei.vSchliessen();
    }


    // Signaturkatalog einlesen
    public void vSetzenSK(CString oDateiname) {

        // All four signature maps are recreated, so reloading replaces the earlier signature
        // catalog completely.
        oSignaturen=new CMap<CMap<CSignatur>>(600);
        oKartenobjekte=new CStringMap(100);
        oKartenattribute=new CMap<CMap<CArray<CAttributartSK>>>();
        oSchriftattribute=new CMap<CStringMap>();

        CTextDatei oDatei=new CTextDatei(oDateiname
                                        ,CTextDatei.iRead);
        if (oDatei == null) {
            return;
        }

        // get map oder add neue map;
        CString oZeile = new CString("");
        while ((oZeile=oDatei.oLesenZeile())!=null) {

            if (!CString.bNichtValide(oZeile)) {
                if (!(oZeile.cZeichen(0)=='#')) {

                    // spalten;
                    CStringSpalten oSpalten=new CStringSpalten(oZeile,CString.oMultiTrenner);
                    if (oSpalten.iAnzahl()==2) {

                        // hilfsspalten;
                        CString oLinks=oSpalten.oElement(0);
                        CString oRechts=oSpalten.oElement(1);
                        CStringSpalten oSPL=new CStringSpalten(oLinks);
                        CStringSpalten oSPR=new CStringSpalten(oRechts);
                        // Only a right half with exactly four fields is accepted; lines with any
                        // other count are ignored.
                        if (oSPR.iAnzahl()==4) {

                            // Kartenobjekt
                            CString oKO=oSPL.oElement(0);
                            CString oSign=oSPL.oKette(0,CString.oUnderline);

                            // erzeuge signatur und trage ein;
                            CSignatur oSignatur =new CSignatur(
                                oSPR.oElement(0),oSPR.oElement(1),
                                oSPR.oElement(2),oSPR.oElement(3));

                            // A signature that fails bValid leaves no trace at all: no signature,
                            // text parts, map object or attribute set is recorded for the line.
                            if (oSignatur.bValid()) {

                                //das ist das ergebnis;
                                CMap<CSignatur> oSignMap=oSignaturen.oElement(oSign);
                                if (oSignMap != null) {

                                    //hole ab signatur;
                                    oSignMap.vAnhaengen(oSignatur.oSignaturOaSnrArtSit(),oSignatur);
                                } else {

                                    //neue Signatur;
                                    CMap<CSignatur> oMap =new CMap<CSignatur>(5);
                                    oMap.vAnhaengen(oSignatur.oSignaturOaSnrArtSit(),oSignatur);
                                    oSignaturen.vAnhaengen(oSign,oMap);
                                }

                                // to schrift;
                                if (!oSignatur.bSchriftBeliebig()) {
                                    CArray oSchriftTeile=oSignatur.oSchriftTeile();
                                    if (oSchriftTeile.iAnzahl()>0) {

                                        // was finden
                                        CStringMap oMap=oSchriftattribute.oElement(oKO);
                                        if (oMap==null) {
                                            CStringMap oNewSchriftMap =new CStringMap(3);
                                            for (int ig=0; ig<oSchriftTeile.iAnzahl(); ig++) {
                                                oNewSchriftMap.vAnhaengen((CArray)oSchriftTeile.oElement(ig));
                                            }
                                            oSchriftattribute.vAnhaengen(oKO,oNewSchriftMap);
                                        } else {
                                            for (int ig=0; ig<oSchriftTeile.iAnzahl(); ig++) {
                                                oMap.vAnhaengen((CArray)oSchriftTeile.oElement(ig));
                                            }
                                        }
                                    }
                                }

                                // dann:
                                oKartenobjekte.vAnhaengen(oKO);

                                //anzahl;
                                CArray<CAttributartSK> oAttributSKList =new CArray<CAttributartSK>();

                                // paare aus attribut und option;
                                for (int ic=0; ic<((oSPL.iAnzahl()-1)/2); ic++) {

                                    //pair;
                                    CString oAttribut=oSPL.oElement(1+ic*2);
                                    CString oOption=oSPL.oElement(2+ic*2);

                                    // anzahl;
                                    oAttributSKList.vAnhaengen(new CAttributartSK(oAttribut,oOption.bIstGleich("*")));
                                }

                                // KOBJ-liste
                                CString oKobj = new CString("-");
                                if (oAttributSKList.iAnzahl() > 0) {
                                    oKobj=oAttributSKList.oKette(CString.oUnderline);
                                }

                                // attributmenge anhaengen;
                                CMap<CArray<CAttributartSK>> oMap=oKartenattribute.oElement(oKO);
                                if (oMap == null) {
                                    CMap<CArray<CAttributartSK>> oNmap=new CMap<CArray<CAttributartSK>>();
                                    oNmap.vAnhaengen(oKobj,oAttributSKList);
                                    oKartenattribute.vAnhaengen(oKO,oNmap);
                                } else {
                                    oMap.vAnhaengen(oKobj,oAttributSKList);
                                }
                            }
                        }
                    }
                }
            }
        }
        oDatei.vSchliessen();
    }


    // Plausiobjekt
    public boolean bPlausiBOS(CString oWert) {

        // ergebnis
        boolean bErg=false;

        // ok?
        if (oWert==null) {
            // A null value is never in the set and returns false; any other value needs
            // vSetzenPlausiBOS to have run.
            return bErg;
        }
        bErg=oPlausiBOS.bHat(oWert);
        return bErg;
    }


    // schnelle Abfrage auf ein Kartenobjekt
    public boolean bIstKartenobjekt(CString oWert) {

        // ergebnis
        boolean bErg=false;

        // ok?
        if (oWert==null) {
            return bErg;
        }
        // True only for map objects that came from a valid signature line in vSetzenSK.
        bErg=oKartenobjekte.bHat(oWert);
        return bErg;
    }


    // gib alias map;
    public CMap<CString> oAlias(CString oID) {
        // The argument is matched against the first (type) column of the alias file. The result
        // maps alias name to ID, or is null for an unknown type.
        return oAlias.oElement(oID);
    }


    // gib kartenattributmengen;
    public CMap<CArray<CAttributartSK>> oKartenattributMengen(CString oID) {
        // Returns map object -> chained attribute key -> attribute list as stored, or null if the
        // map object never appeared.
        return oKartenattribute.oElement(oID);
    }


    // gib schriftattribute;
    public CStringMap oSchriftAttribute(CString oID) {
        // Returns the stored set of text parts, or null when the map object had none or only
        // arbitrary-text signatures.
        return oSchriftattribute.oElement(oID);
    }


    // HIER IST DIE SIGNATUREN SUCHE -> VON OBEN NACH UNTEN
    public CSignatur oSignatur(CKartenobjekt oKobj
                              ,CPraesentationsobjekt oAobj
                              ,CStringMap oSit) {

        // 1. signaturschluessel des kartenobjekts;
        CArray<CString> oSigns=oKobj.oSignaturStrings();
        CSignatur oSignatur=null;

        // RUN 1
        for (int ic=0; ic<oSigns.iAnzahl(); ic++) {

            // TEXT SIGNATUR
            CString oSKO=oSigns.oElement(ic);
            CMap<CSignatur> oMap=oSignaturen.oElement(oSKO);
            if (oMap==null) {
                continue;
            }
            // The candidate order, and with it which of several matches wins, follows the
            // iteration order of oMap's entry set.
            Iterator oMapIt=oMap.oSet().iterator();

            // RUN
            while (oMapIt.hasNext()) {

                // hole signatur und object key
                Map.Entry oEntry=(Map.Entry)oMapIt.next();
                CSignatur oKandidat =(CSignatur)oEntry.getValue();

                // Without a presentation object every candidate counts as a match. Pass 1 then
                // returns the last candidate of the last signature string that has a map, and the
                // later passes run only when no string has one, in which case they also end with
                // null.
                if (oAobj==null) {
                    oSignatur=oKandidat;
                } else {
                    // lange signatur;
                    if (oKandidat.oSignaturOaSnrArt().bIstGleich(oAobj.oSignaturString())) {
                        // Every matching candidate with fixed text adds its SIT to the caller's
                        // oSit, including candidates that a later match overwrites; a null oSit
                        // simply turns this off.
                        if (oSit!=null) {
                            if (oKandidat.bSchriftFest()) {
                                oSit.vAnhaengen(oKandidat.oSIT());
                            }
                        }
                        oSignatur=oKandidat;
                    }
                }
            }
        }

        // ergebnis;
        if (oSignatur != null) {
            // A match in the most specific pass keeps the broader passes from running, so they
            // never add further entries to oSit.
            return oSignatur;
        }

        // RUN 2
        for (int ic=0; ic<oSigns.iAnzahl(); ic++) {

            // TEXT SIGNATUR
            CString oSKO=oSigns.oElement(ic);
            // Pass 2 ignores the signature number and compares OA plus kind.
            CMap<CSignatur> oMap=oSignaturen.oElement(oSKO);
            if (oMap==null) {
                continue;
            }
            Iterator oMapIt=oMap.oSet().iterator();

            // RUN
            while (oMapIt.hasNext()) {

                // hole signatur und object key
                Map.Entry oEntry=(Map.Entry)oMapIt.next();
                CSignatur oKandidat =(CSignatur)oEntry.getValue();
                if (oAobj==null) {
                    oSignatur=oKandidat;
                } else {

                    // signatur ohne nummer;
                    if (oKandidat.oSignaturOaArt().bIstGleich(oAobj.oSignaturOaArt())) {
                        if (oSit!=null) {
                            if (oKandidat.bSchriftFest()) {
                                oSit.vAnhaengen(oKandidat.oSIT());
                            }
                        }
                        oSignatur=oKandidat;
                    }
                }
            }
        }

        // ergebnis;
        if (oSignatur != null) {
            return oSignatur;
        }


        // RUN 3
        for (int ic=0; ic<oSigns.iAnzahl(); ic++) {

            // TEXT SIGNATUR
            CString oSKO=oSigns.oElement(ic);
            // Pass 3 ignores the kind and compares OA plus signature number.
            CMap<CSignatur> oMap=oSignaturen.oElement(oSKO);
            if (oMap==null) {
                continue;
            }
            Iterator oMapIt=oMap.oSet().iterator();

            // RUN
            while (oMapIt.hasNext()) {

                // hole signatur und object key
                Map.Entry oEntry=(Map.Entry)oMapIt.next();
                CSignatur oKandidat =(CSignatur)oEntry.getValue();
                if (oAobj==null) {
                    oSignatur=oKandidat;
                } else {

                    // signatur ohne art;
                    if (oKandidat.oSignaturOaSnr().bIstGleich(oAobj.oSignaturOaSnr())) {
                        if (oSit!=null) {
                            if (oKandidat.bSchriftFest()) {
                                oSit.vAnhaengen(oKandidat.oSIT());
                            }
                        }
                        oSignatur=oKandidat;
                    }
                }
            }
        }

        // ergebnis;
        if (oSignatur != null) {
            return oSignatur;
        }

        // RUN 4
        for (int ic=0; ic<oSigns.iAnzahl(); ic++) {

            // TEXT SIGNATUR
            CString oSKO=oSigns.oElement(ic);
            // Pass 4, the last fallback, compares the object type alone; if it finds nothing, the
            // method returns null.
            CMap<CSignatur> oMap=oSignaturen.oElement(oSKO);
            if (oMap==null) {
                continue;
            }
            Iterator oMapIt=oMap.oSet().iterator();

            // RUN
            while (oMapIt.hasNext()) {

                // hole signatur und object key
                Map.Entry oEntry=(Map.Entry)oMapIt.next();
                CSignatur oKandidat =(CSignatur)oEntry.getValue();
                if (oAobj==null) {
                    oSignatur=oKandidat;

                } else {

                    // nur objektart;
                    if (oKandidat.oOA().bIstGleich(oAobj.oOA())) {
                        if (oSit!=null) {
                            if (oKandidat.bSchriftFest()) {
                                oSit.vAnhaengen(oKandidat.oSIT());
                            }
                        }
                        oSignatur=oKandidat;
                    }
                }
            }
        }

        // ergebnis;
        return oSignatur;
    }


    // hat das kartenobjekt eine signatur?
    public boolean bWirdSignaturiert(CKartenobjekt oKobj) {

        // signaturschluessel des kartenobjekts;
        CArray<CString> oSigns=oKobj.oSignaturStrings();

        // RUN 1
        for (int ic=0; ic<oSigns.iAnzahl(); ic++) {

            // TEXT SIGNATUR
            CString oSKO=oSigns.oElement(ic);
            // Returns true as soon as any of the object's signature strings has a candidate map.
            // This is the same condition under which oSignatur with a null presentation object
            // returns a signature.
            CMap<CSignatur> oMap=oSignaturen.oElement(oSKO);
            if (oMap!=null) {
                return true;
            }
        }
        return false;
    }

    // ##################################################################
    // #                                                                #
    // # Operationen auf Objektartkatalog                               #
    // #                                                                #
    // ##################################################################


    public boolean bHatOA(CString oID, CString oOA) {
        if (oID == null || oOA == null) {
            return false;
        }
        // An unknown catalog ID and an unknown OA both give false.
        CMap<CObjektartKatalog> oMap=oObjektarten.oElement(oID);
        if (oMap == null) {
            return false;
        }
        if (oMap.bHat(oOA)) {
            return true;
        }
        return false;
    }


    /**
     * Compares the group that vSetzenOK stored for the object type with the given group. The
     * lookup does not depend on any catalog ID, and an object type never seen in an OA row gives
     * false.
     */
    private boolean bGehoertZuOAG(CString oeigentlichesOA
            , CString oOAG) {

        // ok?
        if ((oOAG == null)
                || (oeigentlichesOA == null)) {
            return false;
        }

        // test auf gruppe
        CString oKandidat=this.oGruppen.oElement(oeigentlichesOA);
        if (oKandidat != null) {
            return oKandidat.bIstGleich(oOAG);
        }
        return false;
    }


    public boolean bIstPunkt(CString oeigentlichesOA) {
        // This and the following bIst methods each test one fixed group code through
        // bGehoertZuOAG, so a null argument gives false.
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("PUN"));
    }


    public boolean bIstBAU(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("BAU"));
    }


    public boolean bIstPRO(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("PRO"));
    }


    public boolean bIstFST(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("FST"));
    }


    public boolean bIstPUB(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("PUB"));
    }


    public boolean bIstTNG(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("TNG"));
    }


    public boolean bIstLAG(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("LAG"));
    }


    public boolean bIstFFN(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("FFN"));
    }


    public boolean bIstHIS(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("HIS"));
    }


    public boolean bIstGEB(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("GEB"));
    }


    public boolean bIstOSF(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("OSF"));
    }

    public boolean bIstOSF_Nicht_Schutzzone(CString oeigentlichesOA) {
        // AX_Schutzzone is excluded before the OSF group test, so it is never reported as OSF here
        // even if its group is OSF.
        if (oeigentlichesOA.bIstGleich("AX_Schutzzone")) {
            return false;
        }
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("OSF"));
    }


    public boolean bIstBOS(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("BOS"));
    }


    public boolean bIstBEW(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("BEW"));
    }


    public boolean bIstKAT(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("KAT"));
    }


    public boolean bIstGBE(CString oeigentlichesOA) {
        return this.bGehoertZuOAG(oeigentlichesOA,new CString("GBE"));
    }


    public boolean bIstOSF_BEW_REO(CString oeigentlichesOA) {

        // An object type with geometry type Z in the DLKM catalog is rejected first, whatever its
        // group; otherwise the result is OSF or BEW.
        if (this.bHatGT(new CString("DLKM")
                , oeigentlichesOA
                , new CString("Z"))) {
            return false;
        }

        if (this.bIstOSF(oeigentlichesOA)) {
            return true;
        }
        if (this.bIstBEW(oeigentlichesOA)) {
            return true;
        }
        return false;
    }

    public boolean bIstOSF_BOS_BEW_REO(CString oeigentlichesOA) {

        // Same DLKM/Z exclusion as above, then OSF, BOS or BEW.
        if (this.bHatGT(new CString("DLKM")
                , oeigentlichesOA
                , new CString("Z"))) {
            return false;
        }

        if (this.bIstOSF(oeigentlichesOA)) {
            return true;
        }
        if (this.bIstBOS(oeigentlichesOA)) {
            return true;
        }
        if (this.bIstBEW(oeigentlichesOA)) {
            return true;
        }
        return false;
    }

    public boolean bIstOSF_BOS_BEW(CString oeigentlichesOA) {
        // No geometry check here: OSF, BOS or BEW are accepted even when the object type has Z.
        if (this.bIstOSF(oeigentlichesOA)) {
            return true;
        }
        if (this.bIstBOS(oeigentlichesOA)) {
            return true;
        }
        if (this.bIstBEW(oeigentlichesOA)) {
            return true;
        }
        return false;
    }

    public boolean bIstGebauedeBauteil(CString oOA) {
        // Compares two fixed names directly; catalog data is not consulted.
        return oOA.bIstGleich("AX_Gebaeude") || oOA.bIstGleich("AX_Bauteil");
    }

    /**
     * Always returns a new set, never null: the object types of catalog oID whose group equals
     * oOAG, or an empty set for a null or unknown ID.
     */
    private CStringMap oObjektarten(CString oID, CString oOAG) {

        // hole map und objektarten
        CStringMap oList=new CStringMap(20);
        if (oID == null) {
            return oList;
        }
        CMap<CObjektartKatalog> oMap=oObjektarten.oElement(oID);
        if (oMap != null) {

            // iteriere
            Iterator oMapIt=oMap.oSet().iterator();
            while (oMapIt.hasNext()) {

                // hole Eintrag
                Map.Entry oEntry=(Map.Entry)oMapIt.next();
                CObjektartKatalog oKatalog=(CObjektartKatalog)oEntry.getValue();
                if (oKatalog.oOAG.bIstGleich(oOAG)) {
                    oList.vAnhaengen((CString)oEntry.getKey());
                }
            }
        }
        return oList;
    }


    public CStringMap oObjektartenBOS(CString oID) {
        return oObjektarten(oID,new CString("BOS"));
    }


    public CStringMap oObjektartenBRW(CString oID) {
        return oObjektarten(oID,new CString("BRW"));
    }


    public CStringMap oObjektartenTNG(CString oID) {
        return oObjektarten(oID,new CString("TNG"));
    }


    public CStringMap oObjektartenOSF_BEW_REO(CString oID) {

        // hole map und objektarten
        CStringMap oList=new CStringMap(20);
        if (oID == null) {
            return oList;
        }
        // An unknown ID gives an empty set rather than null.
        CMap<CObjektartKatalog> oMap=oObjektarten.oElement(oID);
        if (oMap==null) {
            return oList;
        }

        // iteriere
        Iterator oMapIt=oMap.oSet().iterator();
        while (oMapIt.hasNext()) {

            // hole Eintrag
            Map.Entry oEntry=(Map.Entry)oMapIt.next();

            // object
            if (this.bHatGT(oID
                    , (CString)oEntry.getKey()
                    , new CString("Z"))) {
            } else {
                // sonst
                CObjektartKatalog oObj =(CObjektartKatalog)oEntry.getValue();
                if (oObj.oOAG.bIstGleich("OSF")) {
                    oList.vAnhaengen((CString)oEntry.getKey());
                }
                if (oObj.oOAG.bIstGleich("BEW")) {
                    oList.vAnhaengen((CString)oEntry.getKey());
                }
            }
        }
        return oList;
    }

    // ##################################################################
    // #                                                                #
    // # Operationen auf FDV und Geometrietypen                         #
    // #                                                                #
    // ##################################################################


    public boolean bHatFDV(CString oID, CString oAA, CString oFDV) {
        if (oID == null || oAA == null || oFDV == null) {
            return false;
        }
        // Rebuilds the key OA + oMultiTrenner + FDV that vSetzenOK stored, so both sides must use
        // the same separator.
        CStringMap oMap=oFdv.oElement(oID);
        if (oMap==null) {
            return false;
        }
        if (oMap.bHat(oAA.oAnhaengen(CString.oMultiTrenner)
                .oAnhaengen(oFDV))) {
            return true;
        }
        return false;
    }

    // spezieller test auf Z
    public boolean bIstZuso(CString oID, CString oOA) {
        if (oID == null || oOA == null) {
            return false;
        }
        // Same as bHatGT with the geometry type fixed to Z.
        CStringMap oMap=oGeometrieTypen.oElement(oID);
        if (oMap==null) {
            return false;
        }
        if (oMap.bHat(oOA.oAnhaengen(CString.oMultiTrenner)
                .oAnhaengen("Z"))) {
            return true;
        }
        return false;
    }

    // spezieller test auf geomtrie
    public boolean bHatGT(CString oID, CString oOA, CString oGT) {
        if (oID == null || oOA == null || oGT == null) {
            return false;
        }
        // A match needs the ID to exist and the exact OA/GT pair to have been listed for that ID.
        CStringMap oMap=oGeometrieTypen.oElement(oID);
        if (oMap==null) {
            return false;
        }
        if (oMap.bHat(oOA.oAnhaengen(CString.oMultiTrenner)
                .oAnhaengen(oGT))) {
            return true;
        }
        return false;
    }

    // ##################################################################
    // #                                                                #
    // # Operationen auf Coordinatenreferenzsystemen                    #
    // #                                                                #
    // ##################################################################

    public boolean bHatCRS(CString oID, CString oCRS) {
        if (oID == null || oCRS == null) {
            return false;
        }
        // Exact match against the CS values loaded for this ID.
        CStringMap oMap=oCRSysteme.oElement(oID);
        if (oMap == null) {
            return false;
        }
        if (oMap.bHat(oCRS)) {
            return true;
        }
        return false;
    }

    // ##################################################################
    // #                                                                #
    // # Operationen auf Wertearten                                     #
    // #                                                                #
    // ##################################################################

    public boolean bHatWA(CString oID, CString oWA) {
        if (oID == null || oWA == null) {
            return false;
        }
        // Exact match against the WA values loaded for this ID.
        CStringMap oMap=oWertearten.oElement(oID);
        if (oMap == null) {
            return false;
        }
        if (oMap.bHat(oWA)) {
            return true;
        }
        return false;
    }

    // ##################################################################
    // #                                                                #
    // # Operationen auf Attributrelationen                             #
    // #                                                                #
    // ##################################################################


    public CAttributRelation oAaRa(CString oID,CString oID2) {

        // ok?
        if (oID == null || oID2 == null) {
            return null;
        }

        // get pure
        CMap<CAttributRelation> oMap=oAttRelArten.oElement(oID);

        // hole inhalt
        if (oMap != null) {
            // A missing relation gives null, just like a null argument or an unknown ID.
            CAttributRelation oRelation=oMap.oElement(oID2);
            if (oRelation != null) {
                return oRelation;
            }
        }
        return null;
    }


    /**
     * Tests only the fixed base code set; the argument is a relation code, not a catalog ID.
     */
    public boolean bAttRelBasis(CString oID) {

        // ok?
        if (oID == null) {
            return false;
        }

        // get pure
        if (oAttRelBasis.bHat(oID)) {
            return true;
        }
        return false;
    }

    // ##################################################################
    // #                                                                #
    // # Operationen auf Pflichtattributen                              #
    // #                                                                #
    // ##################################################################

    public CArray<CString> oPflichtBasis() {
        // Returns the internal list itself, so changes made by a caller affect later calls; it is
        // null before vSetzenOK.
        return oPflichtBasis;
    }

    /**
     * Returns null for null arguments, an unknown ID, or an object type with no mandatory
     * attributes, so callers must check for null before iterating.
     */
    public CArray<CString> oPflicht(CString oID, CString oOA) {

        // hole map und objektarten
        CArray<CString> oList=null;
        if (oID == null || oOA == null) {
            return oList;
        }
        CMap<CArray<CString>> oMap=oPflicht.oElement(oID);
        if (oMap == null) {
            return oList;
        }

        // OHNE CLONE
        oList=oMap.oElement(oOA);

        // ergebnis;
        return oList;
    }

    // ##################################################################
    // #                                                                #
    // # Operationen auf Relationen                                     #
    // #                                                                #
    // ##################################################################


    // gib relationen;
    public CStringMap oRelationen(CString oID, CString oOA) {

        // hole map und objektarten
        CStringMap oList=null;
        // Null for null arguments, an unknown ID, or an object type without RA rows; otherwise the
        // stored relation-name set.
        if (oID == null || oOA == null) {
            return oList;
        }

        // OHNE CLONE
        CMap<CStringMap> oMap=
                oRelationen.oElement(oID);
        if (oMap != null) {

            // suche
            oList=oMap.oElement(oOA);
        }

        // ergebnis;
        return oList;
    }
}
