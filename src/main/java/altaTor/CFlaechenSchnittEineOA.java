/*
 * Checks the area objects of one set against each other, pairing only objects listed under the
 * same index key. Each unordered pair within a key is visited once there, because qJ starts after
 * qI, and the pair is skipped when either object has no area. Identical geometry, tested only when
 * a code for it is given, yields one finding on the first object and suppresses the position
 * tests. Otherwise, containment or crossing is reported through aFehlerDatei with the given codes.
 */
package altaTor;

import java.util.Map;

import pBasis.CArray;
import pBasis.CString;

import pLinienFlaechen.CMultiFlaeche;
import pLinienFlaechen.CPolygon;

import pObjekte.CObjekt;
import pObjekte.CObjektMenge;

public class CFlaechenSchnittEineOA<CObjektart extends CObjekt>
 {
 @SuppressWarnings("unused")
 public CFlaechenSchnittEineOA(CObjektMenge<CObjektart> aObjektMenge, CString iFehlerCodeGleich, CString iFehlerCodeInnen, CString iFehlerCodeSchneidet, CFehlerDatei aFehlerDatei)
  {
   for (Map.Entry<CString,CArray> qEntryI : aObjektMenge.oIndizes.oSet())
    {
    CArray qIndexObjekteI = qEntryI.getValue();

    if (qIndexObjekteI != null)
     {
     for (int qI = 0; qI < qIndexObjekteI.iAnzahl(); qI++)
      {
      for (int qJ = qI + 1; qJ < qIndexObjekteI.iAnzahl(); qJ++)
       {
       CObjekt qO1 = aObjektMenge.oObjekte.oElement((CString)qIndexObjekteI.oElement(qI));
       CObjekt qO2 = aObjektMenge.oObjekte.oElement((CString)qIndexObjekteI.oElement(qJ));

       CString qOA1 = qO1.oOA();
       CString qOA2 = qO2.oOA();

       CMultiFlaeche qF1 = qO1.oFlaeche;
       CMultiFlaeche qF2 = qO2.oFlaeche;

       if (qF1 != null && qF2 != null)
        {
        boolean qOK = true;

        if (iFehlerCodeGleich != null)
         {
         if (qF1.bIstGleichRobust(qF2) == true)
          {
          aFehlerDatei.vAnhaengen(new CFehler(qOA1,qO1.oOID(),qF1.oSchwerpunktStr(),iFehlerCodeGleich,new CString("Objekte mit identischer Geometrie, OA2: ").oAnhaengen(qOA2).oAnhaengen(", OID2: ").oAnhaengen(qO2.oOID())));
          qOK = false;
          }
         }

        if (qOK == true)
         {
         // eLage is called on the first area with the second as argument. An inside result is
         // reported as the second object lying within the first, so the finding goes to the second
         // object.
         CPolygon.ELagePolygon qLage1 = qO1.oFlaeche.eLage(qF2);

         if (qLage1 == CPolygon.ELagePolygon.eLiegtInnen || qLage1 == CPolygon.ELagePolygon.eLiegtInnenBeruehrt)
          {
          aFehlerDatei.vAnhaengen(new CFehler(qOA2,qO2.oOID(),qF2.oSchwerpunktStr(),iFehlerCodeInnen,qOA2.oAnhaengen(" liegt innerhalb ").oAnhaengen(qOA1).oAnhaengen(" ").oAnhaengen(qO1.oOID())));
          }
         else
          {
          if (qLage1 == CPolygon.ELagePolygon.eSchneidet)
           {
           aFehlerDatei.vAnhaengen(new CFehler(qOA2,qO2.oOID(),qF2.oSchwerpunktStr(),iFehlerCodeSchneidet,qOA2.oAnhaengen(" schneidet ").oAnhaengen(qOA1).oAnhaengen(" ").oAnhaengen(qO1.oOID())));
           }
          else
           {
           // The reverse position is asked only when the first test found neither inside nor
           // crossing. It catches the first object lying inside the second.
           CPolygon.ELagePolygon qLage2 = qF2.eLage(qO1.oFlaeche);

           if (qLage2 == CPolygon.ELagePolygon.eLiegtInnen || qLage2 == CPolygon.ELagePolygon.eLiegtInnenBeruehrt)
            {
            aFehlerDatei.vAnhaengen(new CFehler(qOA1,qO1.oOID(),qO1.oFlaeche.oSchwerpunktStr(),iFehlerCodeInnen,qOA1.oAnhaengen(" liegt innerhalb ").oAnhaengen(qOA2).oAnhaengen(" ").oAnhaengen(qO2.oOID())));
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
