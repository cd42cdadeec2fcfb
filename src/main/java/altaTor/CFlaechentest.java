/*
 * Runs one configured area test between two object sets. The condition string picks the
 * directions, and a fixed set of iCode names replaces code, category or comment. Both sets are
 * filtered by their parameter maps. CAnalyseFlaechenverschneidung then runs set 1 against set 2
 * with qCode, set 2 against set 1 with qPrtCode, or both. The filtered sets are emptied
 * afterwards.
 */
package altaTor;

import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;

import pObjekte.CObjektMenge;

// HELP_MarkDown       ## Analyse komplexe Testreihe von einer Objektmenge in die andere

public class CFlaechentest
{

  public CFlaechentest
  (
    CAnalyseData             aData          // Analyse Daten
   ,CString                  iCode          // Fehlercode
   ,CFlaechentestParameter   iPara          // Parameter
   ,CString                  iPrtCode1      // Fehlercode
   ,CString                  iPrtCode2      // Fehlercode
   ,CString                  iKategorie     // Fehlerkategorie
   ,CString                  iComment       // Ausgabetext
   ,CObjektMenge             iObjektmenge1  // Objektmenge 1
   ,CObjektMenge             iObjektmenge2  // Objektmenge 2
   ,int                      iIndex
   ,int                          iLimit
  )
  {

    // qCode starts as iPrtCode1 and qPrtCode as iPrtCode2, and each known iCode below overrides
    // only some of the four values. For "Bewertung", the forward run uses OSF-008, the reverse run
    // TNG-009 and the category becomes "Bewertung". For "Weg:KlassifizierungNachStrassenrecht",
    // only the reverse code and the category change, so the forward run keeps iPrtCode1.
    CString qCode               = new CString(iPrtCode1);
    CString qPrtCode            = new CString(iPrtCode2);
    CString qKategorie          = new CString(iKategorie);
    CString qComment            = new CString(iComment);


    // A condition other than the three known strings leaves both flags false, so no analysis runs,
    // though the sets are still filtered and emptied.
    boolean qTestRichtungV = false;
    boolean qTestRichtungR = false;

    if  (iPara.oBedingung.bIstGleich("beide_richtungen"))         {qTestRichtungV = true;  qTestRichtungR = true;}
    if  (iPara.oBedingung.bIstGleich("wenn_menge1_dann_menge2"))  {qTestRichtungV = true;  qTestRichtungR = false;}
    if  (iPara.oBedingung.bIstGleich("wenn_menge2_dann_menge1"))  {qTestRichtungV = false; qTestRichtungR = true;}



    // Objektmengen auf Input prüfen
    CStringMap qMenge1 = iPara.oMenge1;
    CStringMap qMenge2 = iPara.oMenge2;
    // Returning here skips filtering, analysis and emptying entirely.
    if  (qMenge1 == null ||   qMenge2  == null){return;}


    // Neuen Code vergeben
    if  (iCode.bIstGleich("KlassifizierungNachStrassenrecht:Weg+Strasse"))
    {
     qCode      = new CString("OSF-006");
     qKategorie = new CString("Klassifizierung nach Strassenrecht");
    }

    if  (iCode.bIstGleich("Weg:KlassifizierungNachStrassenrecht"))
    {
     qPrtCode   = new CString("TNG-019");
     qKategorie = new CString("Klassifizierung nach Strassenrecht");
    }

    if  (iCode.bIstGleich("Strasse:KlassifizierungNachStrassenrecht"))
    {
     qPrtCode   = new CString("TNG-007");
     qKategorie = new CString("Klassifizierung nach Strassenrecht");
    }

    if  (iCode.bIstGleich("KlassifizierungNachWasserrecht"))
    {
     qCode      = new CString("OSF-007");
     qPrtCode   = new CString("TNG-008");
     qKategorie = new CString("Klassifizierung nach Wasserrecht");
    }

    if  (iCode.bIstGleich("Bewertung"))
    {
     qCode      = new CString("OSF-008");
     qPrtCode   = new CString("TNG-009");
     qKategorie = new CString("Bewertung");
    }

    if  (iCode.bIstGleich("Weinbausteillage:Weinlage"))
    {
     qCode      = new CString("OSF-050");
     qKategorie = new CString("Weinbausteillage");
     qComment   = new CString("Weinlage");
    }

    if  (iCode.bIstGleich("Weinbausteilstlage:Weinbausteillage"))
    {
     qCode      = new CString("OSF-048");
     qKategorie = new CString("Weinbausteilstlage");
     qComment   = new CString("Weinbausteillage");
    }

    if  (iCode.bIstGleich("Weinbausteilstlage:Weinlage"))
    {
     qCode      = new CString("OSF-049");
     qKategorie = new CString("Weinbausteilstlage");
     qComment   = new CString("Weinlage");
    }
  

    // Objektmengen aus Menge 1 und Menge 2 entspechende Parameter filtern
    CObjektMenge  qObjektMenge1 =  iObjektmenge1.oFilter(qMenge1);
    // The filtered sets, not the input sets, are passed to the analysis and emptied at the end.
    CObjektMenge  qObjektMenge2 =  iObjektmenge2.oFilter(qMenge2);


    if (qTestRichtungV)
    {
     // Analyse
     CMap  qMap = new CMap(iLimit);
     // Forward run: set 1 against set 2, reported with qCode, using its own CMap built from
     // iLimit.
     new CAnalyseFlaechenverschneidung<>(qObjektMenge1 , qObjektMenge2 ,qCode ,qKategorie ,qComment ,aData.oFehlerDatei ,qMap  ,1 ,iLimit);
    }

    if (qTestRichtungR)
    {
     // Analyse
     CMap  qMap = new CMap(iLimit);
     // Reverse run with the sets swapped, qPrtCode as the code and a fresh CMap.
     new CAnalyseFlaechenverschneidung<>(qObjektMenge2 , qObjektMenge1 ,qPrtCode ,qComment ,qKategorie ,aData.oFehlerDatei ,qMap ,1 ,iLimit);
    }
  
    //////////////////////////Aufraeumen////////////////////////////////////

     qObjektMenge1.vLeeren();
     // Both filtered sets are emptied even when no direction ran.
     qObjektMenge2.vLeeren();
  
   }

}
