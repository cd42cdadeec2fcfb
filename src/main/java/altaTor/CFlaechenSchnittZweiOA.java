/*
 * Checks the area objects of set A against those of set B that share an index key, taking every
 * A-B pair under that key. Pairs where either object is an underground building part are skipped.
 * For each remaining pair with two areas, findings are added for identical geometry, crossing, A
 * inside B and B inside A. Each of these except crossing is tested only when its code is given,
 * and at most one finding comes out per pair.
 */
package altaTor;

import java.util.Map;

import pBasis.CArray;
import pBasis.CString;

import pLinienFlaechen.CMultiFlaeche;
import pLinienFlaechen.CPolygon;

import pObjekte.CGebaeudeBauteil;
import pObjekte.CObjekt;
import pObjekte.CObjektMenge;

public class CFlaechenSchnittZweiOA<CObjektart1 extends CObjekt, CObjektart2 extends CObjekt>
 {
 @SuppressWarnings("unused")
 public CFlaechenSchnittZweiOA(CObjektMenge<CObjektart1> iMengeA, CObjektMenge<CObjektart2> iMengeB, CString iFehlerCodeGleich, CString iFehlerCodeInnen, CString iFehlerCodeUmgekehrt, CString iFehlerCodeSchneidet, CFehlerDatei aFehlerDatei)
  {
  //Objekte beider Mengen mit gleichem Index-Schlüssel paarweise prüfen

  for (Map.Entry<CString,CArray> qEntryI : iMengeA.oIndizes.oSet())
   {
   CString qKachel = qEntryI.getKey();

   CArray qIndexObjekteI = qEntryI.getValue();
   // A key of A that is missing in B gives null here, and the whole key is skipped.
   CArray qIndexObjekteJ = iMengeB.oIndizes.oElement(qKachel);

   if (qKachel != null && qIndexObjekteI != null && qIndexObjekteJ != null)
    {
    for (int qI = 0; qI < qIndexObjekteI.iAnzahl(); qI++)
     {
     for (int qJ = 0; qJ < qIndexObjekteJ.iAnzahl(); qJ++)
      {
      CObjekt qO1 = iMengeA.oObjekte.oElement((CString)qIndexObjekteI.oElement(qI));
      CObjekt qO2 = iMengeB.oObjekte.oElement((CString)qIndexObjekteJ.oElement(qJ));

      // Exact class-name comparison: bUnterIrdisch is checked only for objects whose runtime class
      // is exactly CGebaeudeBauteil, so subclasses count as above ground.
      boolean qGebaeudeBauteilO1 = new CString(qO1.getClass().getName()).bIstGleich("pObjekte.CGebaeudeBauteil");
      boolean qGebaeudeBauteilO2 = new CString(qO2.getClass().getName()).bIstGleich("pObjekte.CGebaeudeBauteil");

      boolean qO1Unterirdisch = false;
      boolean qO2Unterirdisch = false;

      if (qGebaeudeBauteilO1 == true) { qO1Unterirdisch = ((CGebaeudeBauteil)qO1).bUnterIrdisch; }
      if (qGebaeudeBauteilO2 == true) { qO2Unterirdisch = ((CGebaeudeBauteil)qO2).bUnterIrdisch; }

      if (qO1Unterirdisch == false && qO2Unterirdisch == false)
       {
       CMultiFlaeche qF1 = qO1.oFlaeche;
       CMultiFlaeche qF2 = qO2.oFlaeche;

       if (qF1 != null && qF2 != null)
        {
        boolean qOK = true;

        if (iFehlerCodeGleich != null)
         {
         if (qF1.bIstGleichRobust(qF2) == true)
          {
          aFehlerDatei.vAnhaengen(new CFehler(qO1.oOA(),qO1.oOID(),qF1.oSchwerpunktStr(),iFehlerCodeGleich,new CString("Objekte mit identischer Geometrie, OA2: ").oAnhaengen(qO2.oOA()).oAnhaengen(", OID2: ").oAnhaengen(qO2.oOID())));
          qOK = false;
          }
         }

        if (qOK == true)
         {
         // This is the position of A's area relative to B's area. eLiegtInnen here is reported as
         // A lying within B, and a crossing ends the checks for the pair.
         CPolygon.ELagePolygon qLage1 = qF2.eLage(qF1);

         if (qLage1 == CPolygon.ELagePolygon.eSchneidet)
          {
          aFehlerDatei.vAnhaengen(new CFehler(qO1.oOA(),qO1.oOID(),qF1.oSchwerpunktStr(),iFehlerCodeSchneidet,qO1.oOA().oAnhaengen(" schneidet ").oAnhaengen(qO2.oOA()).oAnhaengen(" ").oAnhaengen(qO2.oOID())));
          qOK = false;
          }

         if (qOK == true)
          {
          if (iFehlerCodeInnen != null)
           {
           if (qLage1 == CPolygon.ELagePolygon.eLiegtInnen || qLage1 == CPolygon.ELagePolygon.eLiegtInnenBeruehrt)
            {
            aFehlerDatei.vAnhaengen(new CFehler(qO1.oOA(),qO1.oOID(),qF1.oSchwerpunktStr(),iFehlerCodeInnen,qO1.oOA().oAnhaengen(" liegt innerhalb ").oAnhaengen(qO2.oOA()).oAnhaengen(" ").oAnhaengen(qO2.oOID())));
            }
           else
            {
            // This test is nested under the inner-code check, so a null iFehlerCodeInnen also
            // disables it. It runs only when A is not inside B.
            if (iFehlerCodeUmgekehrt != null)
             {
             CPolygon.ELagePolygon qLage2 = qF1.eLage(qF2);

             if (qLage2 == CPolygon.ELagePolygon.eLiegtInnen || qLage2 == CPolygon.ELagePolygon.eLiegtInnenBeruehrt)
              {
              aFehlerDatei.vAnhaengen(new CFehler(qO2.oOA(),qO2.oOID(),qF2.oSchwerpunktStr(),iFehlerCodeUmgekehrt,qO2.oOA().oAnhaengen(" liegt innerhalb ").oAnhaengen(qO1.oOA()).oAnhaengen(" ").oAnhaengen(qO1.oOID())));
              }
             }
            }
           }
          }
         }
        }
       }
      }
     }
    }
   }
  }
 }
