/*
 * Holds one check finding (object type, object id, code, category, comment and an east/north
 * position) and turns it into output. A finding is built either from an object or from explicit
 * values, with a position string split into coordinates, or parsed back from a fixed-column line.
 * Before each write, oString resolves the printed code and the category through CAnalyseFunktionen
 * and then renders the fixed-width, CSV or XML form. bAusgeben chooses between the analysis-data
 * path, which checks definition and profile first, and the plain timestamp path. compareTo orders
 * findings by category, printed code and 500 tile key for output.
 */
package altaTor;

import pBasis.CString;
import pBasis.CTextDatei;
import pBasis.CTool;

import pObjekte.CAnalyseObjekt;
import pObjekte.CObjekt;

public class CFehler implements Comparable<CFehler>
 {
 public CString oOA;
 public CString oOID;
 /**
  * oCode is the code the finding was raised with, and all lookups use it. oPrtCode starts with the
  * same value and is replaced by the mapped code in vSetzenProtokollCode; that mapped code is what
  * gets printed and sorted.
  */
 public CString oCode;
 public CString oKategorie;
 public CString oComment;
 public CString oPrtCode;
 /**
  * Both coordinates stay 0 when the position is invalid or has no underscore, and the tile keys
  * are then computed from 0/0.
  */
 public double  dE;
 public double  dN;
 /**
  * Tile keys come from CTool.oKachel for the sizes 500, 1000 and 2000 and are computed once, at
  * construction. Only oQuad500 takes part in ordering.
  */
 public CString oQuad500;
 public CString oQuad1000;
 public CString oQuad2000;




 /**
  * Every constructor except the one with an explicit category and the line parser sets the
  * category to "-". vSetzenKategorie replaces it when the code has a defined function.
  */
 public CFehler(CString iOA, CString iOID, CString iPOS, CString iCode, CString iComment)
  {
  vInitialisieren(iOA,iOID,iPOS,iCode,new CString("-"),iComment);
  }




 public CFehler(CAnalyseObjekt aObjekt, CString iCode, CString iComment)
  {
  vInitialisieren(aObjekt.oOA(),aObjekt.oOID(),aObjekt.oPOS(),iCode,new CString("-"),iComment);
  }




 public CFehler(CObjekt aObjekt, CString iCode, CString iComment)
  {
  vInitialisieren(aObjekt.oOA(),aObjekt.oOID(),aObjekt.oPOS(),iCode,new CString("-"),iComment);
  }

 

 /**
  * Same as the CObjekt form, but the caller gives the position string instead of aObjekt.oPOS().
  */
 public CFehler(CObjekt aObjekt, CString iPOS, CString iCode, CString iComment)
  {
  vInitialisieren(aObjekt.oOA(),aObjekt.oOID(),iPOS,iCode,new CString("-"),iComment);
  }




 public CFehler(CString iOA, CString iOID, CString iPOS, CString iCode, CString iKategorie, CString iComment)
  {
  vInitialisieren(iOA,iOID,iPOS,iCode,iKategorie,iComment);
  }




 /**
  * Shared by all value constructors, so oPrtCode always starts equal to oCode.
  */
 private void vInitialisieren(CString iOA, CString iOID, CString iPOS, CString iCode, CString iKategorie, CString iComment)
  {
  dE = 0;
  dN = 0;

  oOA       = iOA;
  oOID      = iOID;
  oCode     = iCode;
  oPrtCode  = iCode;
  oKategorie= iKategorie;
  oComment  = iComment;

  if (!CString.bNichtValide(iPOS))
   {
   int qPosUnterStrich = iPOS.iErstePosition("_");

   if (qPosUnterStrich != -1)
    {
    // A position like "412345.6_5567890.1" is split at the first underscore. The left part gives
    // dE = 412345.6, which is raised to 32412345.6, and the right part gives dN = 5567890.1.
    dE = iPOS.oLinks(qPosUnterStrich).dWert();
    //Ostwert ungleich 0 um 32000000 erhöhen
    if (CTool.bGeomGleich(dE,0.0) == false) { dE += 32000000; }
    dN = iPOS.oTeil(qPosUnterStrich + 1).dWert();
    }
   }

  // The tiles are computed after parsing, so a missing or invalid position yields the tiles of
  // 0/0.
  oQuad500  = CTool.oKachel(dE,dN,500);
  oQuad1000 = CTool.oKachel(dE,dN,1000);
  oQuad2000 = CTool.oKachel(dE,dN,2000);

  }



 /**
  * Parses a fixed-column line by start and length: type from the first 49 characters, id from 49
  * for 16, east from 65 for 14, north from 79 for 12, code from 92 for 4, category from 96 for 4
  * and comment from 101 on. Unlike vInitialisieren, it takes the east value as read and adds
  * nothing to it.
  */
 public CFehler(CString iZeile)
  {
  oOA        = iZeile.oLinks(49).oTrimmenR();
  oOID       = iZeile.oTeil(49,16);
  oCode      = iZeile.oTeil(92,4);
  // Both codes get the same four columns; oPrtCode is remapped only when oString runs.
  oPrtCode   = iZeile.oTeil(92,4);
  oKategorie = iZeile.oTeil(96,4).oTrimmenR().oTrimmenL();
  oComment   = iZeile.oTeil(101).oTrimmenR().oTrimmenL();
  dE         = iZeile.oTeil(65,14).oTrimmenR().oTrimmenL().dWert();
  dN         = iZeile.oTeil(79,12).oTrimmenR().oTrimmenL().dWert();
  oQuad500   = CTool.oKachel(dE,dN,500);
  oQuad1000  = CTool.oKachel(dE,dN,1000);
  oQuad2000  = CTool.oKachel(dE,dN,2000);
  }



 //Ausgabe-Reihenfolge
 public int compareTo(CFehler aFehler)
  {
  // Compares the concatenation of category, printed code and 500 tile key, so findings group by
  // category, then code, then tile. Because oString resets code and category, the order reflects
  // the latest vSetzen calls.
  return     oKategorie.oAnhaengen(oPrtCode).oAnhaengen(oQuad500).compareTo(
         aFehler.oKategorie.oAnhaengen(aFehler.oPrtCode).oAnhaengen(aFehler.oQuad500));
  }



 /**
  * Rebuilds from oCode on every call, so repeated calls do not chain mappings. With null functions
  * or no mapping for oCode, the printed code equals oCode.
  */
 public void vSetzenProtokollCode(CAnalyseFunktionen aFunktionen)
  {
  CString qPrtCode = new CString(oCode);

  if (aFunktionen != null)
   {
   CString qFunktionsCode = aFunktionen.oPrtCode(oCode);

   if (qFunktionsCode != null) { qPrtCode = new CString(qFunktionsCode); };
   }

  oPrtCode = new CString(qPrtCode);
  }


  
 /**
  * Unlike the code, the category starts from its current value. With null functions or an unknown
  * code, it keeps what the constructor or an earlier call set.
  */
 public void vSetzenKategorie(CAnalyseFunktionen aFunktionen)
  {
  CString qKategorie = new CString(oKategorie);

  if (aFunktionen != null)
   {
   CAnalyseFunktion qFunktion = aFunktionen.oFunktion(oCode);

   if (qFunktion != null) { qKategorie = new CString(qFunktion.oKategorie); };
   }

  oKategorie = new CString(qKategorie);
  }



 /**
  * Mutates the finding: the printed code and the category are resolved first, so all three formats
  * use the mapped values. Returns null for a type other than eFEH, eCSV or eXML.
  */
 public CString oString(CAnalyseFunktionen aFunktionen, CString aAnalyseDateTime, CFehlerDatei.ETyp iTyp)
  {
  vSetzenProtokollCode(aFunktionen);
  vSetzenKategorie(aFunktionen);

  CString qAusgabe = null;

  if (iTyp == CFehlerDatei.ETyp.eFEH)
   {
   qAusgabe = new CString("");

   // Fixed-width layout: type padded to 49, id to 18, east and north each 12 wide with 3 decimals,
   // a blank, code padded to 6, then category, two blanks and comment.
   qAusgabe.vAnhaengen(CString.oFormatS(oOA          ,49,' ',false));
   qAusgabe.vAnhaengen(CString.oFormatS(oOID          ,18,' ',false));
   qAusgabe.vAnhaengen(CString.oFormatD(dE            ,12,3,' ',true));
   qAusgabe.vAnhaengen(CString.oFormatD(dN            ,12,3,' ',true));
   qAusgabe.vAnhaengen(CString.oBlank);
   qAusgabe.vAnhaengen(CString.oFormatS(oPrtCode      ,6,' ',false));
   qAusgabe.vAnhaengen(oKategorie);
   qAusgabe.vAnhaengen(CString.oBlank);
   qAusgabe.vAnhaengen(CString.oBlank);
   qAusgabe.vAnhaengen(oComment);
   }

  if (iTyp == CFehlerDatei.ETyp.eCSV)
   {
   qAusgabe = new CString("");

   // Fields are separated by CString.oDataDelimiter in the order timestamp, type, id, east, north,
   // printed code, category, comment.
   qAusgabe.vAnhaengen(aAnalyseDateTime);
   qAusgabe.vAnhaengen(CString.oDataDelimiter);
   qAusgabe.vAnhaengen(oOA);
   qAusgabe.vAnhaengen(CString.oDataDelimiter);
   qAusgabe.vAnhaengen(oOID);
   qAusgabe.vAnhaengen(CString.oDataDelimiter);
   qAusgabe.vAnhaengen(new CString(dE,3));
   qAusgabe.vAnhaengen(CString.oDataDelimiter);
   qAusgabe.vAnhaengen(new CString(dN,3));
   qAusgabe.vAnhaengen(CString.oDataDelimiter);
   qAusgabe.vAnhaengen(oPrtCode);
   qAusgabe.vAnhaengen(CString.oDataDelimiter);
   qAusgabe.vAnhaengen(oKategorie);
   qAusgabe.vAnhaengen(CString.oDataDelimiter);
   qAusgabe.vAnhaengen(oComment);
   }

  if (iTyp == CFehlerDatei.ETyp.eXML)
   {
   // Writes one fehler element per finding, with child elements indented by two tabs and each
   // followed by CString.oLineFeed. The closing tag gets no trailing line feed.
   CString pTab1  = CString.oTabs[1];
   CString pTab2  = CString.oTabs[2];
   CString pVZ    = CString.oLineFeed;

   qAusgabe  = new CString("");

   qAusgabe.vAnhaengen(pTab1);
   qAusgabe.vAnhaengen("<fehler>");
   qAusgabe.vAnhaengen(pVZ);
   qAusgabe.vAnhaengen(pTab2);
   qAusgabe.vAnhaengen("<analysezeitpunkt>");
   qAusgabe.vAnhaengen(aAnalyseDateTime);
   qAusgabe.vAnhaengen("</analysezeitpunkt>");
   qAusgabe.vAnhaengen(pVZ);
   qAusgabe.vAnhaengen(pTab2);
   qAusgabe.vAnhaengen("<objektart>");
   qAusgabe.vAnhaengen(oOA);
   qAusgabe.vAnhaengen("</objektart>");
   qAusgabe.vAnhaengen(pVZ);
   qAusgabe.vAnhaengen(pTab2);
   qAusgabe.vAnhaengen("<objektidentifikator>");
   qAusgabe.vAnhaengen(oOID);
   qAusgabe.vAnhaengen("</objektidentifikator>");
   qAusgabe.vAnhaengen(pVZ);
   qAusgabe.vAnhaengen(pTab2);
   qAusgabe.vAnhaengen("<ostwert>");
   qAusgabe.vAnhaengen(new CString(dE,3));
   qAusgabe.vAnhaengen("</ostwert>");
   qAusgabe.vAnhaengen(pVZ);
   qAusgabe.vAnhaengen(pTab2);
   qAusgabe.vAnhaengen("<nordwert>");
   qAusgabe.vAnhaengen(new CString(dN,3));
   qAusgabe.vAnhaengen("</nordwert>");
   qAusgabe.vAnhaengen(pVZ);
   qAusgabe.vAnhaengen(pTab2);
   qAusgabe.vAnhaengen("<code>");
   qAusgabe.vAnhaengen(oPrtCode);
   qAusgabe.vAnhaengen("</code>");
   qAusgabe.vAnhaengen(pVZ);
   qAusgabe.vAnhaengen(pTab2);
   qAusgabe.vAnhaengen("<kategorie>");
   qAusgabe.vAnhaengen(oKategorie);
   qAusgabe.vAnhaengen("</kategorie>");
   qAusgabe.vAnhaengen(pVZ);
   qAusgabe.vAnhaengen(pTab2);
   qAusgabe.vAnhaengen("<hinweis>");
   qAusgabe.vAnhaengen(oComment);
   qAusgabe.vAnhaengen("</hinweis>");
   qAusgabe.vAnhaengen(pVZ);
   qAusgabe.vAnhaengen(pTab1);
   qAusgabe.vAnhaengen("</fehler>");
   }

  return qAusgabe;
  }



 /**
  * Returns true unless a check fails. With analysis data, the finding is dropped when its code is
  * undefined, is not in the profile or has no printed code, or when a given filter lacks the
  * printed code. Without data, only the filter is applied, and to the raw code. A null filter
  * excludes nothing.
  */
 public boolean bAusgabeRelevant(CAnalyseData aAnalyseData, CString iFilterString)
  {
  boolean qAusgabeRelevant = true;

  if (aAnalyseData != null)
   {
   if (aAnalyseData.bFunktionIstDefiniert(oCode) == false) { qAusgabeRelevant = false; }

   if (aAnalyseData.bFunktionImProfil    (oCode) == false) { qAusgabeRelevant = false; }

   CString qPrtCode = aAnalyseData.oFunktionen.oPrtCode(oCode);

   if (qPrtCode == null)
    { qAusgabeRelevant = false; }
   else
    {
    if (iFilterString != null)
     { if (iFilterString.bBeinhaltet(qPrtCode) == false) { qAusgabeRelevant = false; }; }
    }
   }
  else
   {
   if (iFilterString != null)
    { if (iFilterString.bBeinhaltet(oCode) == false) { qAusgabeRelevant = false; }; }
   }

  return qAusgabeRelevant;
  }



 /**
  * Analysis data takes precedence when both are given; with neither, nothing is written and false
  * is returned.
  */
 public boolean bAusgeben(CTextDatei aDatei, CAnalyseData aAnalyseData, CString aAnalyseDateTime, CFehlerDatei.ETyp iTyp)
  {
  if (aAnalyseData != null) return bAusgebenData(aDatei,aAnalyseData, iTyp);

  if (aAnalyseDateTime != null) return bAusgebenStr(aDatei,aAnalyseDateTime, iTyp);

  return false;
  }



 /**
  * Writes only when the code is defined and in the profile, using aAnalyseData.oDateTime as the
  * timestamp. An undefined code is logged, and a defined code outside the profile is skipped
  * silently; both return false.
  */
 private boolean bAusgebenData(CTextDatei aDatei, CAnalyseData aAnalyseData, CFehlerDatei.ETyp iTyp)
  {
  if (aAnalyseData == null) { return false; };

  boolean qAusgabe = false;


  if (aAnalyseData.bFunktionIstDefiniert(oCode) == true)
   {
   if (aAnalyseData.bFunktionImProfil(oCode) == true)
    {
    aDatei.vSchreibenZeile(oString(aAnalyseData.oFunktionen,aAnalyseData.oDateTime, iTyp));
    qAusgabe = true;
    }
   }
  else
   {
   aAnalyseData.vLog(new CString("undefinierter Code: ").oAnhaengen(oCode));
   }

  return qAusgabe;
  }



 /**
  * Writes without functions, so the printed code stays the raw code and the category stays as set.
  * Returns true once the line is written.
  */
 private boolean bAusgebenStr(CTextDatei aDatei, CString aAnalyseDateTime, CFehlerDatei.ETyp iTyp)
  {
  if (aAnalyseDateTime == null) { return false; };

  boolean qAusgabe = true;

  aDatei.vSchreibenZeile(oString(null,aAnalyseDateTime, iTyp));

  return qAusgabe;
  }



}
