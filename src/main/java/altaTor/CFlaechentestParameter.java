/*
 * Holds the condition and the two filter maps of an area test, and matches a code against either
 * map by exact entry or star wildcard.
 */
package altaTor;

import pBasis.CString;
import pBasis.CStringMap;

// HELP_MarkDown       ## Parameter für Flächentest
class CFlaechentestParameter
{

  /**
   * CFlaechentest compares this value with beide_richtungen, wenn_menge1_dann_menge2 and
   * wenn_menge2_dann_menge1. The initial empty value matches none of them.
   */
  CString                   oBedingung;          // Ausführungs bedingung
  CStringMap                oMenge1;             // Test/Filter Parameter 1
  CStringMap                oMenge2;             // Test/Filter Parameter 2

  public CFlaechentestParameter() 
  {
   oBedingung         = new CString();
   oMenge1            = new CStringMap(5);
   oMenge2            = new CStringMap(5); 
  }  

  /**
   * Matching tries, in order, the exact code, a lone "*", the code with its last one to four
   * characters replaced by as many stars, and the code followed by CString.oUnderline and four
   * stars. For the code "ABCDE", the entries "ABCD*", "ABC**" or "A****" match.
   */
  public boolean bInMenge1 (CString oCode)
 {

       int iLaenge = oCode.iAnzahl(); 

       if (oMenge1.bHat(oCode)) return true ; 
       if (oMenge1.bHat(new CString("*"))) return true ; 
       if (oMenge1.bHat(oCode.oLinks(iLaenge-1).oAnhaengen("*"))) return true ; 
       if (oMenge1.bHat(oCode.oLinks(iLaenge-2).oAnhaengen("**"))) return true ; 
       if (oMenge1.bHat(oCode.oLinks(iLaenge-3).oAnhaengen("***"))) return true ; 
       if (oMenge1.bHat(oCode.oLinks(iLaenge-4).oAnhaengen("****"))) return true ; 
       if (oMenge1.bHat(oCode.oAnhaengen(CString.oUnderline).oAnhaengen("****"))) return true ; 
      
      return false ; 
  }
  
  /**
   * Same rules as bInMenge1, applied to oMenge2.
   */
  public boolean bInMenge2 (CString oCode)
 {

       int iLaenge = oCode.iAnzahl(); 

       if (oMenge2.bHat(oCode)) return true ; 
       if (oMenge2.bHat(new CString("*"))) return true ; 
       if (oMenge2.bHat(oCode.oLinks(iLaenge-1).oAnhaengen("*"))) return true ; 
       if (oMenge2.bHat(oCode.oLinks(iLaenge-2).oAnhaengen("**"))) return true ; 
       if (oMenge2.bHat(oCode.oLinks(iLaenge-3).oAnhaengen("***"))) return true ; 
       if (oMenge2.bHat(oCode.oLinks(iLaenge-4).oAnhaengen("****"))) return true ; 
       if (oMenge2.bHat(oCode.oAnhaengen(CString.oUnderline).oAnhaengen("****"))) return true ; 
      
      return false ; 
  }  

};
