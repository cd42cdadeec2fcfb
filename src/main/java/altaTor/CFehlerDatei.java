package altaTor;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.Map;

import pBasis.CArray;
import pBasis.CInteger;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTextDatei;
import pBasis.CTool;

import pNASDatei.CNas;

import pObjekte.CAnalyseObjekt;

import pPunkte.CPositionEN;

import pVerzeichnisse.CVerzeichnisGemarkungen;

public class CFehlerDatei
{
 private CArray <CFehler> oFehlerliste;
 /**
  * Holds the duplicate key of every entry in oFehlerliste. The two are cleared together.
  */
 private CStringMap       oMap = new CStringMap(10000);
 private CString          oDateTime;
 
 public enum ETyp {eFEH, eCSV, eXML}
 
 public CFehlerDatei()
 {
  oFehlerliste = new CArray <CFehler>();
  oDateTime    = CTool.oDateTimeStr();
 } // public CFehlerDatei()
 
 public void vAnhaengen(CFehler oFehler)
 {
  // The duplicate key is the eFEH line built with no rules and an empty date-time, so two errors
  // that render to the same text count as one even if other fields differ.
  CString oFehlerZeile = oFehler.oString(null, new CString (""), ETyp.eFEH);
  
  if (!oMap.bHat(oFehlerZeile))
  {
   oMap.vAnhaengen(oFehlerZeile);
   oFehlerliste.vAnhaengen(oFehler);
  } // if (!oMap.bHat(oFehlerZeile)) 
 } // public void  vAnhaengen(CFehler oFehler)
 
 /**
  * Fills in category and protocol code before sorting. With null only the sort runs.
  */
 public void vSortieren(CAnalyseFunktionen oFunktionen)
 {
  if (oFunktionen != null)
  {
   for (int i=0; i<oFehlerliste.iAnzahl(); i++)
   {
    oFehlerliste.oElement(i).vSetzenKategorie(oFunktionen);
    oFehlerliste.oElement(i).vSetzenProtokollCode(oFunktionen);
   } // for (int i=0; i<oFehlerliste.iAnzahl(); i++)
  } // if (oFunktionen != null)
    
  oFehlerliste.vSortieren();
 } // public void vSortieren(CAnalyseFunktionen oFunktionen)
 
 /**
  * Makes two passes over the list with the same relevance test. The first counts entries per
  * category and the second writes them. iGeschreben is only compared with zero.
  */
 public void vAusgebenGesamt(CString oName, CString oCodeFilter, CAnalyseData oRegeln, boolean bLoeschen, ETyp eFormat, boolean bMitStatistik)
 {
  int        iGeschreben = 0;
  CTextDatei oFEH        = new CTextDatei(oName, CTextDatei.iWrite);
   
  if (oFEH == null)
  {
   return;
  } // if (oFEH == null)
  
  if (eFormat == ETyp.eXML)
  {
   oFEH.vSchreibenZeile("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
   oFEH.vSchreibenZeile("<fehlerdatei>"); 
  } // if (eFormat == ETyp.eXML)

  // Statistik der Kategorien
  // ========================
  CMap oStatistik = new CMap(10);

  for (int i=0; i<oFehlerliste.iAnzahl(); i++)
  {
   if (oFehlerliste.oElement(i).bAusgabeRelevant(oRegeln, oCodeFilter))
   {
    CString oKategorie = oFehlerliste.oElement(i).oKategorie;
    
    // Entries without a valid category are counted under "-".
    if (CString.bNichtValide(oKategorie))
    {
     oKategorie = new CString ("-");
    } // if (CString.bNichtValide(oKategorie))
    
    CInteger oZaehl = (CInteger)oStatistik.oElement(oKategorie);
    
    if (oZaehl == null)
    {
     oStatistik.vAnhaengen(oKategorie, new CInteger(1));
    } // if (oZaehl == null)
    else
    {
     oZaehl.vHochzaehlen();
    } // else if (oZaehl == null)

    iGeschreben++;
   } // if (oFehlerliste.oElement(i).bAusgabeRelevant(oRegeln, oCodeFilter))
  } // for (int i=0; i<oFehlerliste.iAnzahl(); i++)
  
  // alle Kategorien sortieren
  // =========================
  if (iGeschreben > 0)
  {
   // Compares by category only. The count plays no part in the order.
   class CZaehlObjekt implements Comparable <CZaehlObjekt>
   {
    CString  oKategorie;
    int      iAnzahl;

    CZaehlObjekt(CString oKTxt, int iZ)
    {
     oKategorie = new CString (oKTxt);
     iAnzahl    = iZ;
    } // CZaehlObjekt(CString oKTxt, int iZ)

    public int compareTo(CZaehlObjekt oObjekt)
    {
     return oKategorie.compareTo(oObjekt.oKategorie);
    } // public int compareTo(CZaehlObjekt oObjekt)

   } // class CZaehlObjekt implements Comparable <CZaehlObjekt>


   CArray <CZaehlObjekt> oListe = new CArray <CZaehlObjekt>();
   // Copies the map into a list and sorts it by category name. The statistics order is then
   // alphabetical rather than the map's order.
   Iterator oIt = oStatistik.oSet().iterator();

   while (oIt.hasNext()) 
   { 
    Map.Entry oEntry = (Map.Entry) oIt.next();
    
     oListe.vAnhaengen(new CZaehlObjekt((CString) oEntry.getKey(), ((CInteger) oEntry.getValue()).iWert()));
   } // while (oIt.hasNext()) 
   
   oListe.vSortieren();
   
   // Kategorien und Statistik ausgeben
   // =================================
   if (bMitStatistik)
   {
    // The FEH statistics lines start with '#'. Every reader in this class skips such lines, so
    // rereading the file does not turn the statistics into errors.
    if (eFormat == ETyp.eFEH)
    {
     oFEH.vSchreibenZeile("#");

     for (int i=0; i<oListe.iAnzahl(); i++)
     {
      oFEH.vSchreibenZeile(new CString ("# Kategorie: ").oAnhaengen(oListe.oElement(i).oKategorie).oAnhaengen(", Anzahl: ").oAnhaengen(new CString (oListe.oElement(i).iAnzahl)));
     } // for (int i=0; i<oListe.iAnzahl(); i++)

     oFEH.vSchreibenZeile("#");       
    } // if (eFormat == ETyp.eFEH)
    
    if (eFormat == ETyp.eCSV)
    {
     for (int i=0; i<oListe.iAnzahl(); i++)
     {
      oFEH.vSchreibenZeile(new CString ("Kategorie|").oAnhaengen(oListe.oElement(i).oKategorie).oAnhaengen("|Anzahl|").oAnhaengen(new CString (oListe.oElement(i).iAnzahl)));
     } // for (int i=0; i<oListe.iAnzahl(); i++)
    } // if (eFormat == ETyp.eCSV)

    if (eFormat == ETyp.eXML)
    {
     CString oInd1   = CString.oTabs[1];                     
     CString oInd2   = CString.oTabs[2];                     // Tabs
     CString oInd3   = CString.oTabs[3];                     
     CString oZeilenumbruch = CString.oLineFeed;             // Zeilenumbruch
     CString oXML     = new CString ("");
     
     // Statistik
     // =========    
     oXML.vAnhaengen(oInd1);
     oXML.vAnhaengen("<statistik>");
     oXML.vAnhaengen(oZeilenumbruch);

     for (int i=0; i<oListe.iAnzahl(); i++)
     {
      oXML.vAnhaengen(oInd2);
      oXML.vAnhaengen("<einheit>");
      oXML.vAnhaengen(oZeilenumbruch);
      oXML.vAnhaengen(oInd3);
      oXML.vAnhaengen("<kategorie>");
      oXML.vAnhaengen(oListe.oElement(i).oKategorie);
      oXML.vAnhaengen("</kategorie>");
      oXML.vAnhaengen(oZeilenumbruch);
      oXML.vAnhaengen(oInd3);
      oXML.vAnhaengen("<anzahl>");
      oXML.vAnhaengen(new CString (oListe.oElement(i).iAnzahl));
      oXML.vAnhaengen("</anzahl>");
      oXML.vAnhaengen(oZeilenumbruch);
      oXML.vAnhaengen(oInd2);
      oXML.vAnhaengen("</einheit>");
      oXML.vAnhaengen(oZeilenumbruch);
     } // for (int i=0; i<oListe.iAnzahl(); i++)

     oXML.vAnhaengen(oInd1);
     oXML.vAnhaengen("</statistik>");

     oFEH.vSchreibenZeile(oXML);
    } // if (eFormat == ETyp.eXML)
   } // if (bMitStatistik)
  
   // und die einzelnen Zeilen rausgeben
   // ==================================
   for (int i=0; i<oFehlerliste.iAnzahl(); i++)
   {
    if (oFehlerliste.oElement(i).bAusgabeRelevant(oRegeln, oCodeFilter))
    {
     if (oFehlerliste.oElement(i).bAusgeben(oFEH, oRegeln, oDateTime, eFormat))
     {
      iGeschreben++;
     } // if (oFehlerliste.oElement(i).bAusgeben(oFEH, oRegeln, oDateTime, eFormat))
    } // if (oFehlerliste.oElement(i).bAusgabeRelevant(oRegeln, oCodeFilter))
   } // for (int i=0; i<oFehlerliste.iAnzahl(); i++)
  } // if (iGeschreben > 0)

  // The closing tag is written even when nothing was relevant, so the XML file always has a root
  // element.
  if (eFormat == ETyp.eXML)
  {
   oFEH.vSchreibenZeile("</fehlerdatei>"); 
  } // if (eFormat == ETyp.eXML)

  oFEH.vSchliessen();
  
  // The file is closed first, then deleted only when deletion was requested and no entry passed
  // the relevance test.
  if (bLoeschen)
  {
   if (iGeschreben == 0)
   {
    CTool.bDateiLoeschen(oName);
   } // if (iGeschreben == 0)
  } // if (bLoeschen)        
 } // public void vAusgebenGesamt(CString oName, CString oCodeFilter, CAnalyseData oRegeln, boolean bLoeschen, ETyp eFormat, boolean bMitStatistik)
 
 /**
  * Writes LAG-011 entries into "<path>_GGA_1000_FFA.XML" and LAG-021 entries into
  * "<path>_GGA_2000_FFA.XML". Without an INI, or when a non-null filter contains neither code, it
  * returns before creating any file.
  */
 public void vAusgebenGGA(CString oPfad, CString oJatIni, CString oGemarkungsDatei, CString oLandSchluessel, CString oCodeFilter, CArray <CString> oDateiliste)
 {
  if (oJatIni == null) {return;}
  
  if (oCodeFilter != null)
  {
   // A substring test, so any filter text containing either code keeps both outputs.
   if ((oCodeFilter.bBeinhaltet("LAG-011") == false) && (oCodeFilter.bBeinhaltet("LAG-021") == false))
   {
    return;
   } // if ((oCodeFilter.bBeinhaltet("LAG-011") == false) && (oCodeFilter.bBeinhaltet("LAG-021") == false))
  } // if (oCodeFilter != null)
   
  CString oDienststelle = null;
  
  CString    oRP = new CString ("RP0006"); 
  CString    oGK = new CString ("4000");
  int        iCountTyp1 = 0;
  int        iCountTyp2 = 0;
  CVerzeichnisGemarkungen oGemarkungen = new CVerzeichnisGemarkungen(oGemarkungsDatei, oLandSchluessel);
  CString oFFAName1000 = oPfad.oAnhaengen("_" + "GGA_" + "1000_" + "FFA.XML");
  CNas        oNAS1000 = null;
  CTextDatei  oFFA1000 = new CTextDatei(oFFAName1000, CTextDatei.iWrite);
  
  if (oFFA1000 == null) {return;} 
  oNAS1000 = new CNas(oJatIni, CNas.ENasType.eFFA, null);
  oNAS1000.vWriteNasStart(oFFA1000, oGK, null, null, false);
  
  CString oFFAName2000 = oPfad.oAnhaengen("_" + "GGA_" + "2000_" + "FFA.XML");

  CNas        oNAS2000 = null;
  CTextDatei  oFFA2000 = new CTextDatei(oFFAName2000, CTextDatei.iWrite);

  if (oFFA2000 == null) {return;} 
  oNAS2000 = new CNas(oJatIni, CNas.ENasType.eFFA, null);
  oNAS2000.vWriteNasStart(oFFA2000, oGK, null, null, false);
  
  CString oTyp = null;
  
  for (int i=0; i<oFehlerliste.iAnzahl(); i++)
  {
   boolean bLAG011 = oFehlerliste.oElement(i).oCode.bIstGleich("LAG-011");
   boolean bLAG021 = oFehlerliste.oElement(i).oCode.bIstGleich("LAG-021");

   if (bLAG011)
   {
    iCountTyp1++;
    oTyp = new CString ("1000");
   } // if (bLAG011)

   if (bLAG021)
   {
    iCountTyp2++;
    oTyp = new CString ("2000");
   } // if (bLAG021)
   
   if ((bLAG011) || (bLAG021))
   {
    CString oLage = oFehlerliste.oElement(i).oComment;
    // The comment must hold "Lage: " followed by fixed-width keys up to the first comma: 2 land, 1
    // RBZ, 2 KRS, 3 GMD and 5 GMK characters, then the rest. For example, "Lage: 0512345678901 17
    // b, x" yields 05/1/23/456/78901, Dt "17" and OZ "b". Entries without "Lage: " are counted but
    // write no feature.
    int     iPos  = oLage.iErstePosition("Lage: ");
    
    if (iPos != -1)
    {
     oLage = oLage.oTeil(iPos + 6);
     oLage = oLage.oLinks(oLage.iErstePosition(","));
     
     // Land, Regierungsbezirk, Kreis, Gemeinde, Gemarkung, Rest
     CString oLand = oLage.oTeil(0, 2);
     CString oRBZ  = oLage.oTeil(2, 1); 
     CString oKRS  = oLage.oTeil(3, 2);
     CString oGMD  = oLage.oTeil(5, 3);
     CString oGMK  = oLage.oTeil(8, 5);
     CString oDt   = oLage.oTeil(13).oTrimmenL();
     CString oOZ   = null;
     
     int iLeer = oDt.iErstePosition(CString.oBlank);
     
     if (iLeer != -1)
     {
      oOZ = oDt.oTeil(iLeer + 1);
      
      if (oOZ.bBuchstaben())
      {
       oOZ = oOZ.oGrossbuchstaben();
      } // if (oOZ.bBuchstaben())
      
      oDt = oDt.oLinks(iLeer);
     } // if (iLeer != -1)

     // Overwritten for every parsed entry, so only the last one decides the profile passed to
     // CTool.oProfil. If no entry was parsed, it stays null.
     oDienststelle = oGemarkungen.oDienststelleZuRbzKrsGmd(oRBZ, oKRS, oGMD); 

     CNas oNAS = oNAS1000;
     CTextDatei oFFA = oFFA1000;
     
     if (bLAG021)
     {
      oNAS = oNAS2000;
      oFFA = oFFA2000;
     } // if (bLAG021)
       
     // Shifts the easting down by 32000000 and clamps negatives to zero. For example, 32512345.6
     // becomes 512345.6, and 31999999.0 becomes 0.0.
     double dE = oFehlerliste.oElement(i).dE - 32000000.0;
     
     if (dE < 0.0) {dE = 0.0;} 
     double dN = oFehlerliste.oElement(i).dN;
     
     // The type counters were already raised, so a file can be finished and kept even when every
     // entry lacked Dt and no feature was written.
     if (CString.bNichtValide(oDt) == false)
     {
      oNAS.vWriteFeatureGGA(oFFA, 3, oRP, oLand, oRBZ, oKRS, oGMD, oGMK, oDt, oOZ, oTyp, new CPositionEN(dE,  dN), oFehlerliste.oElement(i).oOID, null);
     } // if (CString.bNichtValide(oDt) == false)
    } // if (iPos != -1)
   } // if ((bLAG011) || (bLAG021))
  } // for (int i=0; i<oFehlerliste.iAnzahl(); i++)
   
  CString oProfil = CTool.oProfil(oDienststelle);
  CString oAAA = new CString ("Fortfuehrungen:Info:Aus:JAT_GGA");
     
  // Only a type with at least one entry gets its NAS end block and a place in oDateiliste. The
  // other file is closed and deleted.
  if (iCountTyp1 > 0) {oNAS1000.vWriteNasEnd(oFFA1000, oGK, oProfil, oAAA); if (oDateiliste != null) {oDateiliste.vAnhaengen(oFFAName1000);}}
  oFFA1000.vSchliessen(); if (iCountTyp1 == 0) { CTool.bDateiLoeschen(oFFAName1000); }
 
  if (iCountTyp2 > 0) {oNAS2000.vWriteNasEnd(oFFA2000, oGK, oProfil, oAAA); if (oDateiliste != null) {oDateiliste.vAnhaengen(oFFAName2000);}}
  oFFA2000.vSchliessen(); if (iCountTyp2 == 0) { CTool.bDateiLoeschen(oFFAName2000); }
 } // public void vAusgebenGGA(CString oPfad, CString oJatIni, CString oGemarkungsDatei, CString oLandSchluessel, CString oCodeFilter, CArray <CString> oDateiliste)
 
 public int iAnzahl()
 {
  return oFehlerliste.iAnzahl();
 } // public int iAnzahl()
 
 /**
  * Keeps one open file per tile key until every entry is written, then adds the XML closing tag
  * and closes each file. A tile size other than 1000 or 2000 uses oQuad500. eCSV adds no
  * extension. Unlike vAusgebenGesamt, bAusgabeRelevant is not checked here.
  */
 public void vAusgebenKacheln(CString oBasisName, CString oCodeFilter, CArray <CString> oDateiliste, CAnalyseData oRegeln, ETyp eFormat, int iKachelGroesse)
 {
  CMap oDateien = new CMap();

  for (int i=0; i<oFehlerliste.iAnzahl(); i++)
  {
   boolean bOK = true;

   if (oCodeFilter != null)
   {
    if (oCodeFilter.bBeinhaltet(oFehlerliste.oElement(i).oCode) == false)
    {
     bOK = false;
    } // if (oCodeFilter.bBeinhaltet(oFehlerliste.oElement(i).oCode) == false)
   } // if (oCodeFilter != null)

   if (bOK)
   {
    CString oQ = oFehlerliste.oElement(i).oQuad500;

    if (iKachelGroesse == 1000)
    {
     oQ = oFehlerliste.oElement(i).oQuad1000;
    } // if (iKachelGroesse == 1000)
    
    if (iKachelGroesse == 2000)
    {
     oQ = oFehlerliste.oElement(i).oQuad2000;
    } // if (iKachelGroesse == 2000)
    
    CString oName = oBasisName.oAnhaengen("_").oAnhaengen(oQ);

    if (eFormat == ETyp.eFEH)
    {
     oName.vAnhaengen(".FEH");
    } // if (eFormat == ETyp.eFEH)

    if (eFormat == ETyp.eXML)
    {
     oName.vAnhaengen("_FEH.XML");
    } // if (eFormat == ETyp.eXML)

    CTextDatei oDatei = (CTextDatei)oDateien.oElement(oName);
    
    if (oDatei == null)
    {
     oDatei = new CTextDatei(oName, CTextDatei.iWrite);
     
     if (oDatei == null) 
     {
      return;
     } // if (oDatei == null)
    
     else
     {
      oDateien.vAnhaengen(oName, oDatei);
      // Each tile file enters oDateiliste once, when it is first opened.
      if (oDateiliste != null) {oDateiliste.vAnhaengen(oName);}
     } // if else (oDatei == null)

     if (eFormat == ETyp.eXML)
     {
      oDatei.vSchreibenZeile("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      oDatei.vSchreibenZeile("<fehlerdatei>");
     } // if (eFormat == ETyp.eXML)
    } // if (oDatei == null)

    // Every entry passing the code filter is written. The result is not checked.
    oFehlerliste.oElement(i).bAusgeben(oDatei, oRegeln, oDateTime, eFormat);
   } // if (bOK)
  } // for (int i=0; i<oFehlerliste.iAnzahl(); i++)

  Iterator oSets = oDateien.oSet().iterator();

  while (oSets.hasNext())
  {
   Map.Entry  oEntry = (Map.Entry) oSets.next();
   CTextDatei oDatei = (CTextDatei)oEntry.getValue();

   if (oDatei != null)
   {
    if (eFormat == ETyp.eXML)
    {
     oDatei.vSchreibenZeile("</fehlerdatei>");      
    } // if (eFormat == ETyp.eXML)

    oDatei.vSchliessen();
   } // if (oDatei != null)  
  } // while (oSets.hasNext())
 } // public void vAusgebenKacheln(CString oBasisName, CString oCodeFilter, CArray <CString> oDateiliste, CAnalyseData oRegeln, ETyp eFormat, int iKachelGroesse)

 /**
  * oRegeln must not be null, because it is used before the null check below. Codes that share a
  * oPrtCode share one file, because the map key is that name.
  */
 public void vAusgebenCodes(CString oBasisName, CArray <CString> oDateiliste, CAnalyseData oRegeln, ETyp eFormat)
 {
  CMap oDateien = new CMap(200);

  for (int i=0; i<oFehlerliste.iAnzahl(); i++)
  {
   CString oCode = oFehlerliste.oElement(i).oCode;
   boolean bOK   = oRegeln.bFunktionIstDefiniert(oCode) && (oRegeln.bFunktionImProfil(oCode));

   if (bOK)
   {
    CString oName = new CString (oCode);

    if (oRegeln != null)
    {
     CAnalyseFunktion oFunktion = oRegeln.oFunktionen.oFunktion(oCode);

     if (oFunktion != null)
     {
      oName = new CString (oFunktion.oPrtCode);
     } // if (oFunktion != null)
    } // if (oRegeln != null)
    
    CString oDateiName = oBasisName.oAnhaengen("_").oAnhaengen(oName);

    if (eFormat == ETyp.eFEH)
    {
     oDateiName.vAnhaengen(".FEH");
    } // if (eFormat == ETyp.eFEH)

    if (eFormat == ETyp.eXML)
    {
     oDateiName.vAnhaengen("_FEH.XML");
    } // if (eFormat == ETyp.eXML)

    // Adds the file name only the first time its key appears.
    if ((oDateiliste != null) && (oDateien.oElement(oName) == null))
    {
     oDateiliste.vAnhaengen(oDateiName);
    } // if ((oDateiliste != null) && (oDateien.oElement(oName) == null))
    
    CTextDatei oDatei = (CTextDatei)oDateien.oElement(oName);
    
    if (oDatei == null)
    {
     oDatei = new CTextDatei(oDateiName, CTextDatei.iWrite);
     
     if (oDatei == null) {continue;}
    
     else if (oDatei != null)
     {
      oDateien.vAnhaengen(oName, oDatei);
      if (eFormat == ETyp.eXML)
      {
       oDatei.vSchreibenZeile("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
       oDatei.vSchreibenZeile("<fehlerdatei>");
      } // if (eFormat == ETyp.eXML)
     } // if else  
    } // if (oDatei == null)
    
    if (oDatei != null)
    {
     oFehlerliste.oElement(i).bAusgeben(oDatei, oRegeln, oDateTime, eFormat);
    } // if (oDatei != null)
   } // if (bOK)
  } // for (int i=0; i<oFehlerliste.iAnzahl(); i++)

  Iterator oSets = oDateien.oSet().iterator();

  while (oSets.hasNext())
  {
   Map.Entry  oEntry = (Map.Entry) oSets.next();
   CTextDatei oDatei = (CTextDatei)oEntry.getValue();

   if (oDatei != null)
   {
    if (eFormat == ETyp.eXML)
    {
     oDatei.vSchreibenZeile("</fehlerdatei>");      
    } // if (eFormat == ETyp.eXML)

    oDatei.vSchliessen();
   } // if (oDatei != null)  
  } // while (oSets.hasNext())
 } // public void vAusgebenCodes(CString oBasisName, CArray <CString> oDateiliste, CAnalyseData oRegeln, ETyp eFormat)

 /**
  * Collects one code per non-comment line, then writes "<name>_statistik.txt" with "code: count"
  * in sorted order. In FEH mode the code is the 4 characters at column 92. In XML mode it is the
  * text after "<code>" up to the next '<'. No file is written when no code was found.
  */
 public static void vStatistikDatei(CString oName, boolean bXML)
 {
  CArray <CString> oListe = new CArray <CString>();
  CTextDatei oFEH = new CTextDatei(oName, CTextDatei.iRead);
  
  if (oFEH == null) {return;}
  
  CString oTMP = new CString ("");
  
  CString oStatFileName = new CString ("_statistik.txt");
   
  while ((oTMP = oFEH.oLesenZeile()) != null)
  {
   if (CString.bNichtValide(oTMP) == false)
   {
    if (oTMP.cZeichen(0) != '#')
    {
     if (bXML == false)
     {
      oListe.vAnhaengen(oTMP.oTeil(92, 4));
     } // if (bXML == false)     
     
     else
     {
      int iPos = oTMP.iErstePosition("<code>");
      
      if (iPos != -1)
      {
       oTMP = oTMP.oTeil(iPos + 6);
       oListe.vAnhaengen(oTMP.oLinks(oTMP.iErstePosition("<")));
      } // if (iPos != -1)
     } // else if (bXML == false)     
    } // if (oTMP.cZeichen(0) != '#')
   } // if (CString.bNichtValide(oTMP) == false)
  } // while ((oTMP = oFEH.oLesenZeile()) != null)
  
  oFEH.vSchliessen();
  
  if (oListe.iAnzahl() > 0)
  {
   oListe.vSortieren();

   oStatFileName = oName.oAnhaengen(oStatFileName);

   oFEH = new CTextDatei(oStatFileName, CTextDatei.iWrite);
   
   if (oFEH == null) {return;}

   CString oAkt = new CString (""); 
   oTMP         = oListe.oElement(0);
   int iZ       = 0;
   
   // gleiche Codes in der sortierten Liste zaehlen
   for (int i=0; i<oListe.iAnzahl(); i++)
   {
    oAkt = oListe.oElement(i);
    
    if (oTMP.bIstGleich(oAkt))
    {
     iZ++;
    } // if (oTMP.bIstGleich(oAkt))
    
    else
    {
     oFEH.vSchreibenZeile(oTMP.oAnhaengen(": ").oAnhaengen(new CString (iZ)));
     iZ   = 1;
     oTMP = new CString (oListe.oElement(i));
    } // else
   } // for (int i=0; i<oListe.iAnzahl(); i++)

   oFEH.vSchreibenZeile(oTMP.oAnhaengen(": ").oAnhaengen(new CString (iZ)));

   oFEH.vSchliessen();
  } // if (oListe.iAnzahl() > 0)
 } // public static void vStatistikDatei(CString oName, boolean bXML)
 
 /**
  * Writes "<name>_PPO_BDA.XML". Entries with a zero easting or northing are skipped.
  */
 public static void vFehNachNasPpoFile(CString oName, CString oJatIni)
 {
  CArray <CFehler> oList = new CArray <CFehler>();
  CTextDatei       oFEH  = new CTextDatei(oName, CTextDatei.iRead);
  
  if (oFEH == null) {return;}
  
  CString oTMP = new CString ("");

  while ((oTMP = oFEH.oLesenZeile()) != null)
  {
   if (CString.bNichtValide(oTMP) == false)
   {
    if (oTMP.cZeichen(0) != '#')
    {
     oList.vAnhaengen(new CFehler(oTMP));
    } // if (oTMP.cZeichen(0) != '#')
   } // if (CString.bNichtValide(oTMP) == false)
  } // while ((oTMP = oFEH.oLesenZeile()) != null)
  
  oFEH.vSchliessen();
    
  CTextDatei oPPO = new CTextDatei(oName.oAnhaengen("_PPO_BDA.XML"), CTextDatei.iWrite);
  
  if (oPPO == null) {return;}
  
  CNas oNas = new CNas(oJatIni, CNas.ENasType.eBDA, null);

  oNas.vWriteNasStart(oPPO, null, null, null, false);

  for (int i=0; i<oList.iAnzahl(); i++)
  {
   double dE = oList.oElement(i).dE;
   // Only eastings above 32000000 are reduced. For example, 32500000.0 becomes 500000.0, while
   // 499000.0 stays as it is.
   if (dE > 32000000.0) {dE -= 32000000.0;}  
      
   double dN = oList.oElement(i).dN;
   
   if ((dE != 0.0) && (dN != 0.0))
   {
    oNas.vWriteFeaturePPO(oPPO, 3, null, new CPositionEN(dE, dN), oList.oElement(i).oCode, oList.oElement(i).oOA.oAnhaengen(" ").oAnhaengen(oList.oElement(i).oComment), 1.0, -1);
   } // if ((dE != 0.0) && (dN != 0.0))
  } // for (int i=0; i<oList.iAnzahl(); i++)

  oNas.vWriteNasEnd(oPPO, null, null, null);
  oPPO.vSchliessen();
 } // public static void vFehNachNasPpoFile(CString oName, CString oJatIni)
 
 /**
  * Replaces the current list and duplicate map with the deduplicated lines of one FEH file. The
  * tile files are named after that file.
  */
 public void vKachelnDateiFEH(CString oFile, CArray <CString> oDateiListe, CAnalyseData oRegeln, int iKachelGroesse)
 {
  oFehlerliste.vLeeren();
  oMap.vLeeren();
  
  CTextDatei oFEH = new CTextDatei(oFile, CTextDatei.iRead);
  
  if (oFEH == null) {return;}
  
  CString oTMP = new CString ("");

  while ((oTMP = oFEH.oLesenZeile()) != null)
  {
   if (CString.bNichtValide(oTMP) == false)
   {
    if (oTMP.cZeichen(0) != '#')
    {
     vAnhaengen(new CFehler(oTMP));
    } // if (oTMP.cZeichen(0) != '#')
   } // if (CString.bNichtValide(oTMP) == false)
  } // while ((oTMP = oFEH.oLesenZeile()) != null)
  
  oFEH.vSchliessen();

  vAusgebenKacheln(oFile, null, oDateiListe, oRegeln, ETyp.eFEH, iKachelGroesse);
 } // public void vKachelnDateiFEH(CString oFile, CArray <CString> oDateiListe, CAnalyseData oRegeln, int iKachelGroesse)
 
 public static void vStatistikDirFEH(File oDir)
 {
  class CFehFilter implements FileFilter
  {
   public CFehFilter()
   {
    super ();
   } // public CFehFilter()

   public boolean accept(File oFile)
   {
    CString oE = new CString (oFile).oDateinameExtension();

    if (oE.bIstGleich(".feh"))
    {
     return true;
    } // if (oE.bIstGleich(".feh"))

    if (oE.bIstGleich(".FEH"))
    {
     return true;
    } // if (oE.bIstGleich(".FEH"))

    return false;
   } // public boolean accept(File oFile)
  } // class CFehFilter implements FileFilter

  // File.listFiles returns null when oDir is not a readable directory, so oDir must be one.
  File [] oFiles = oDir.listFiles(new CFehFilter());
  
  for (int i=0; i<oFiles.length; i++)
  {
   vStatistikDatei(new CString (oFiles[i]), false);
  } // for (int i=0; i<oFiles.length; i++)
 } // public static void vStatistikDirFEH(File oDir)
 
 public static void vStatistikDirXML(File oDir)
 {
  class CFehFilter implements FileFilter
  {
   public CFehFilter()
   {
    super ();
   } // public CFehFilter()

   public boolean accept(File oFile)
   {
    CString oE = new CString (oFile).oDateinameExtension();

    // Matches the "_FEH.XML" names written by vAusgebenKacheln and vAusgebenCodes, in upper or
    // lower case only.
    if (new CString (oFile).bEndetMit("_feh.xml"))
    {
     return true;
    } // if (oE.bIstGleich("_feh.xml"))

    if (new CString (oFile).bEndetMit("_FEH.XML"))
    {
     return true;
    } // if (oE.bIstGleich("_FEH.XML"))

    return false;
   } // public boolean accept(File oFile)
  } // class CFehFilter implements FileFilter

  File [] oFiles = oDir.listFiles(new CFehFilter());
  
  for (int i=0; i<oFiles.length; i++)
  {
   vStatistikDatei(new CString (oFiles[i]), true);
  } // for (int i=0; i<oFiles.length; i++)
 } // public static void vStatistikDirXML(File oDir)
 
 public static void vFehNachNasPpo(File oDir, CString oJatIni)
 {
  class CFehFilter implements FileFilter
  {
   public CFehFilter()
   {
    super ();
   } // public CFehFilter()

   public boolean accept(File oFile)
   {
    CString oE = new CString (oFile).oDateinameExtension();

    if (oE.bIstGleich(".feh"))
    {
     return true;
    } // if (oE.bIstGleich(".feh"))

    if (oE.bIstGleich(".FEH"))
    {
     return true;
    } // if (oE.bIstGleich(".FEH"))

    return false;
   } // public boolean accept(File oFile)
  } // class CFehFilter implements FileFilter

  File [] oFiles = oDir.listFiles(new CFehFilter());
  
  for (int i=0; i<oFiles.length; i++)
  {
   vFehNachNasPpoFile((new CString (oFiles[i])), oJatIni);
  } // for (int i=0; i<oFiles.length; i++)
 } // public static void vFehNachNasPpo(File oDir, CString oJatIni)
 
 /**
  * Each file is tiled on its own, because vKachelnDateiFEH clears the list before reading.
  */
 public void vKachelnFEH(File oDir, CArray <CString> oDateiListe, CAnalyseData oRegeln, int iKachelGroesse)
 {
  class CFehFilter implements FileFilter
  {
   public CFehFilter()
   {
    super ();
   } // public CFehFilter()

   public boolean accept(File oFile)
   {
    CString oE = new CString (oFile).oDateinameExtension();

    if (oE.bIstGleich(".feh"))
    {
     return true;
    } // if (oE.bIstGleich(".feh"))

    if (oE.bIstGleich(".FEH"))
    {
     return true;
    } // if (oE.bIstGleich(".FEH"))

    return false;
   } // public boolean accept(File oFile)
  } // class CFehFilter implements FileFilter

  File [] oFiles = oDir.listFiles(new CFehFilter());
  
  for (int i=0; i<oFiles.length; i++)
  {
   vKachelnDateiFEH(new CString (oFiles[i]), oDateiListe, oRegeln, iKachelGroesse);
  } // for (int i=0; i<oFiles.length; i++)
 } // public void vKachelnFEH(File oDir, CArray <CString> oDateiListe, CAnalyseData oRegeln, int iKachelGroesse)

 /**
  * Sums "CCCC: N" lines from all .txt files except those starting with "feh_statistik_", which
  * excludes this method's own outputs. Codes must lie in 0..9999 to fit the array, and code 0 is
  * ignored. For example, "0123: 5" adds 5 to code 123.
  */
 public static void vStatistikSummeDir(File oDir)
 {
  class CTxtFilter implements FileFilter
  {
   public CTxtFilter()
   {
    super ();
   } // public CTxtFilter()

   public boolean accept(File oFile)
   {
    CString oE = new CString (oFile).oDateinameExtension();

    if (oE.bIstGleich(".txt") && (new CString (oFile).oDateinameNameExtension().bBeginntMit("feh_statistik_") == false))
    {
     return true;
    } // if (oE.bIstGleich(".txt") && (new CString (oFile).oDateinameNameExtension().bBeginntMit("feh_statistik_") == false))

    return false;
   } // public boolean accept(File oFile)
  } // class CTxtFilter implements FileFilter

  File [] oFiles = oDir.listFiles(new CTxtFilter());
  CArray <CString> oDateien = new CArray <CString>();
  
  for (int i=0; i<oFiles.length; i++)
  {
   oDateien.vAnhaengen(new CString (oFiles[i]));
  } // for (int i=0; i<oFiles.length; i++)
  
  oDateien.vSortieren();
    
  int iFiles = oDateien.iAnzahl();
  int iCount = 10000;
  // Row 0 holds the totals, and rows 1..n hold the files in sorted name order, matching the matrix
  // columns.
  int [][] iA = new int [iFiles + 1][iCount];
  
  for (int d=0; d<iFiles + 1; d++)
  {
   for (int i=0; i<iCount; i++)
   {
    iA[d][i] = 0;
   } // for (int i=0; i<iCount; i++)
  } // for (int d=0; d<iFiles + 1; d++)

  for (int d=1; d<=iFiles; d++)
  {
   CTextDatei oFEH = new CTextDatei(oDateien.oElement(d - 1), CTextDatei.iRead);
  
   if (oFEH == null) {return;}
  
   CString oTMP = new CString ("");

   while ((oTMP = oFEH.oLesenZeile()) != null)
   {
    if (CString.bNichtValide(oTMP) == false)
    {
     if (oTMP.cZeichen(0) != '#')
     {
      int iC = (oTMP.oTeil(0, 4)).iWert();
      int iZ = (oTMP.oTeil(6)).iWert();
      
      if (iC != 0)
      {
       iA[d][iC] += iZ;
      }
     } // if (oTMP.cZeichen(0) != '#')
    } // if (CString.bNichtValide(oTMP) == false)
   } // while ((oTMP = oFEH.oLesenZeile()) != null)
  
   oFEH.vSchliessen();
  } // for (int d=1; d<=iFiles; d++)
  
  for (int d=1; d<iFiles + 1; d++)
  {
   for (int i=0; i<iCount; i++)
   {
    iA[0][i] += iA[d][i];
   } // for (int i=0; i<iCount; i++)
  } // for (int d=1; d<iFiles + 1; d++)
  
  // Summendatei
  CString oDatei1 = (new CString (oDir)).oAnhaengen(CString.oFileSeperator).oAnhaengen("feh_statistik_summe.txt");
  
  CTextDatei oFEH = new CTextDatei(oDatei1, CTextDatei.iWrite);
  
  if (oFEH == null) {return;}
  
  for (int i=0; i<iCount; i++)
  {
   if (iA[0][i] != 0)
   {
    // The code is written zero-padded to 4 digits, so 123 is written as "0123".
    oFEH.vSchreibenZeile((CString.oFormatI(i, 4, '0', true)).oAnhaengen(": ").oAnhaengen(new CString (iA[0][i])));
   } // if (iA[0][i] != 0)
  } // for (int i=0; i<iCount; i++)
  
  oFEH.vSchliessen();

  // Matrixdatei
  oDatei1 = (new CString (oDir)).oAnhaengen(CString.oFileSeperator).oAnhaengen("feh_statistik_matrix.txt");
  
  oFEH = new CTextDatei(oDatei1, CTextDatei.iWrite);
  
  if (oFEH == null) {return;}
 
  CString oTMP = new CString ("Code|gesamt");
  
  for (int d=0; d<iFiles; d++)
  {
   oTMP.vAnhaengen(CString.oDataDelimiter);
   oTMP.vAnhaengen(oDateien.oElement(d).oDateinameNameExtension());
  } // for (int d=0; d<iFiles; d++)

  oFEH.vSchreibenZeile(oTMP);
  
  for (int i=0; i<iCount; i++)
  {
   if (iA[0][i] != 0)
   {
    oTMP = CString.oFormatI(i, 4, '0', true);
    oTMP.vAnhaengen(CString.oDataDelimiter);
    oTMP.vAnhaengen(new CString (iA[0][i]));
    
    for (int d=1; d<iFiles + 1; d++)
    {
     oTMP.vAnhaengen(CString.oDataDelimiter);
     oTMP.vAnhaengen(new CString (iA[d][i]));
    } // for (int d=1; d<iFiles + 1; d++)

    oFEH.vSchreibenZeile(oTMP);
   } // if (iA[0][i] != 0)
  } // for (int i=0; i<iCount; i++)
  
  oFEH.vSchliessen();
 } // public static void vStatistikSummeDir(File oDir)
 
 /**
  * Replaces the list with one error per object from the converted NAS file. An object qualifies
  * when it has REO other than "NZ" and a geometry, taken from SPT or else POS. Null code, value or
  * comment fall back to '#' placeholders.
  */
 public void vNasNachFeh(CString oNAS, CString oFehName, CString oCode, CString oWert, CString oKommentar, boolean bLageCheck, CString oVerzeichnisIni, CString oVerzeichnisOA, CAnalyseData oRegeln, CString oVorlage)
 {
  CString    oMFSNummer     = new CString (oCode);
  CString    oKategorie     = new CString (oWert);
  CString    oHinweis       = new CString (oKommentar);
  
  if (oCode == null)
  {
   oMFSNummer = new CString ("####");
  } // if (oCode == null)

  if (oWert == null)
  {
   oKategorie = new CString ("#");
  } // if (oWert == null)
  
  if (oKommentar == null) 
  {
   oHinweis = new CString ("################################");
  } // if (oKommentar == null) 

  CString oJatName  =  oNAS.oAnhaengen("_jat.txt");
  CNasUmformen.vNasInTabZerlegenRechnenUmformen(oNAS, oVerzeichnisIni, oVerzeichnisOA, null, oJatName, oVorlage, true);
  CTextDatei  oJATFile =  new CTextDatei(oJatName, CTextDatei.iRead);
  
  if (oJATFile == null) {return;}
  
  CString oTMP = new CString ("");

  oFehlerliste.vLeeren();
  oMap.vLeeren();
  
  CString oREO;
  
  while ((oTMP = oJATFile.oLesenZeile()) != null)
  {
   if (CString.bNichtValide(oTMP) == false)
   {
    if (oTMP.cZeichen(0) != '#')
    {
     // Lines starting with '<' or "D|" carry no object and are skipped.
     if (oTMP.cZeichen(0) != '<')
     {
      if ((oTMP.oLinks(2)).bIstGleich("D|") == false)
      {
       CAnalyseObjekt oAltObjekt = new CAnalyseObjekt(oTMP);
       
       if ((oREO = oAltObjekt.oValue("REO")) != null)
       {
        if (oREO.bIstGleich("NZ") == false)
        {
         CString oGeom = oAltObjekt.oValue("SPT");
         
         if (oGeom == null)
         {
          oGeom = oAltObjekt.oValue("POS");
         } // if (oGeom == null)
         
         if (oGeom != null) 
         {
          CString oText = oHinweis;
          
          // With bLageCheck set, parcels get a fixed text plus their FSK in place of the given
          // comment.
          if (bLageCheck && oAltObjekt.oOA().bIstGleich("AX_Flurstueck"))
          {
           oText = new CString ("selbstschneidendes Objekt - Bogen");
           
           CString oFSK = oAltObjekt.oValue("FSK");
           
           if (oFSK != null)
           {
            oText.vAnhaengen(new CString (", FSK ").oAnhaengen(oFSK));
           } // if (oFSK != null)
          } // if (bLageCheck && oAltObjekt.oOA().bIstGleich("AX_Flurstueck"))

          vAnhaengen(new CFehler(oAltObjekt.oOA(), oAltObjekt.oOID(), oGeom, oMFSNummer, oKategorie, oText));
         } // if (oGeom != null) 
        } // if (oREO.bIstGleich("NZ") == false)
       } // if ((oREO = oAltObjekt.oValue("REO")) != null)
      } // if ((oTMP.oLinks(2)).bIstGleich("D|") == false)
     } // if (oTMP.cZeichen(0) != '<')
    } // if (oTMP.cZeichen(0) != '#')
   } // if (CString.bNichtValide(oTMP) == false)
  } // while ((oTMP = oJATFile.oLesenZeile()) != null)
  
  oJATFile.vSchliessen();
  // The intermediate table file is removed once it has been read.
  CTool.bDateiLoeschen(oJatName);
  vAusgebenGesamt(oFehName, null, oRegeln, false, ETyp.eFEH, true);
 } // public void vNasNachFeh(CString oNAS, CString oFehName, CString oCode, CString oWert, CString oKommentar, boolean bLageCheck, CString oVerzeichnisIni, CString oVerzeichnisOA, CAnalyseData oRegeln, CString oVorlage)
 
 /**
  * Does not clear the list, so entries added earlier are merged in and duplicates are dropped. The
  * default output ends in ".FEH", so a later run reads it as input too.
  */
 public void vZusammenfassenFEH(File oDir, CString oDatei)
 {
  CString oFile = oDatei;
  
  if (oFile == null)
  {
   oFile = (new CString (oDir)).oAnhaengen(CString.oFileSeperator).oAnhaengen("zusammengefasst.FEH");
  } // if (oFile == null)

  class CFehFilter implements FileFilter
  {
   public CFehFilter()
   {
    super ();
   } // public CFehFilter()

   public boolean accept(File oFile)
   {
    CString oE = new CString (oFile).oDateinameExtension();

    if (oE.bIstGleich(".feh"))
    {
     return true;
    } // if (oE.bIstGleich(".feh"))

    if (oE.bIstGleich(".FEH"))
    {
     return true;
    } // if (oE.bIstGleich(".FEH"))

    return false;
   } // public boolean accept(File oFile)
  } // class CFehFilter implements FileFilter

  File [] oFiles = oDir.listFiles(new CFehFilter());
  
  for (int i=0; i<oFiles.length; i++)
  {
   CString oN = new CString (oFiles[i]);
   CTextDatei oFEH = new CTextDatei(oN, CTextDatei.iRead);
   
   if (oFEH == null) {return;}
  
   CString oTMP = new CString ("");

   while ((oTMP = oFEH.oLesenZeile()) != null)
   {
    if (CString.bNichtValide(oTMP) == false)
    {
     if (oTMP.cZeichen(0) != '#')
     {
      vAnhaengen(new CFehler(oTMP));
     } // if (oTMP.cZeichen(0) != '#')
    } // if (CString.bNichtValide(oTMP) == false)
   } // while ((oTMP = oFEH.oLesenZeile()) != null)
  
   oFEH.vSchliessen();
  } // for (int i=0; i<oFiles.length; i++)

  vAusgebenGesamt(oFile, null, null, false, ETyp.eFEH, true);
 } // public void vZusammenfassenFEH(File oDir, CString oDatei)
} // public class CFehlerDatei
