package altaTor;
import java.util.Iterator;
import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pLinienFlaechen.CKurve;
import pObjekte.CBesondereFlurstuecksgrenze;
import pObjekte.CCompPunktID;
import pObjekte.CCompPunktPOS;
import pObjekte.CFlurstueck;
import pObjekte.CObjektMenge;
import pObjekte.CPunktMehrfachOderABG;

import pPunkte.CPositionEN;

import pVerzeichnisse.CGemarkung;
import pVerzeichnisse.CVerzeichnisGemarkungen;

public class CNasAnalyse 
{
  private static int iQuadLaenge = 500; 
 
  // Analyse Mehrfache PKN
  private void vAnalyse_2_MehrfachePKN(CAnalyseData daten)
  {
    CString cFehlerArt;

    CString cPosLetzt;

    if (!daten.bFunktionenImProfil(new String[]{ 
        "PUN-055",
        "PUN-056",
        "PUN-057",
        "PUN-058",
        "PUN-059",
        "PUN-060",
        "PUN-061",
        "PUN-062",
        "PUN-063",
        "PUN-064",
        })
        )
      return;

    //------------------------------------------------------------------
    
   // Mehrfachpunkte einlesen
    CArray<CPunktMehrfachOderABG> aoPunkte = new CArray<CPunktMehrfachOderABG>();
    CObjektDatei oPunktMfDatei = new CObjektDatei(daten.oFileNamePunMfp, CObjektDatei.iRead);
    if(oPunktMfDatei == null)
      return;
    CPunktMehrfachOderABG oPktMf;
    while ((oPktMf = (CPunktMehrfachOderABG) oPunktMfDatei.oLesen()) != null) {
      aoPunkte.vAnhaengen(oPktMf);
    }
    oPunktMfDatei.vSchliessen();
    
    //------------------------------------------------------------------

    // Vergleich Punkte
    double dAP     = daten.oProfil.adDoublePar[CAnalyseProfil.iFangradiusMehrfachePunkte]; 
    CString cAP    = new CString(dAP, 3);

    aoPunkte.vSortieren(new CCompPunktID());
    for (int i = 0; i < aoPunkte.iAnzahl() -1; i++)
    {
      CPunktMehrfachOderABG op1 = aoPunkte.oElement(i);
      CPunktMehrfachOderABG op2 = aoPunkte.oElement(i+1);

      CString cOID1 = op1.oPunktID();
      CString cOID2 = op2.oPunktID();
      boolean bOID = true;
      if (null == cOID1 || null == cOID2)
        bOID = false;

      if (bOID)
      {
        if (cOID1.bIstGleich(cOID2))
        {
          if (!op1.oPOS().bIstGleich(op2.oPOS()))
          {
            CPositionEN oP1 = new CPositionEN(op1.oPOS());
            CPositionEN oP2 = new CPositionEN(op2.oPOS());

            op1.vTrue();
            op2.vTrue();
            CString cErrArt = null;
            double dStrecke = oP1.dStrecke(oP2);
            if (dStrecke <= 0.005)
            {
              cFehlerArt      = new CString("PUN-059");  
            }
            else if (dStrecke <= 0.3)
            {
              cFehlerArt      = new CString("PUN-060");  
            }
            else if (dStrecke <= 1.0)
            {
              cFehlerArt      = new CString("PUN-061");  
            }
            else if (dStrecke <= 5.0)
            {
              cFehlerArt      = new CString("PUN-062");  
            }
            else {
              cFehlerArt      = new CString("PUN-063");
            }

            daten.oFehlerDatei.vAnhaengen(new CFehler(op1, 
                cFehlerArt, 
                new CString("Punkte mit gleicher OA und PKN, ").oAnhaengen(cOID1)
                                                               .oAnhaengen(", GST1: ").oAnhaengen(op1.oGST())
                                                               .oAnhaengen(", GST2: ").oAnhaengen(op2.oGST())
                                                               .oAnhaengen(", Position2: ").oAnhaengen(op2.oPOS())
                                                               .oAnhaengen(", OID1: ").oAnhaengen(op1.oOID())
                                                               .oAnhaengen(", OID2: ").oAnhaengen(op2.oOID())
                                                               .oAnhaengen(", Abstand: ").oAnhaengen(new CString(dStrecke, 3))
                                            ));
          }
        }
      }
    }

    aoPunkte.vSortieren(new CCompPunktPOS());
    for (int i = 0; i < aoPunkte.iAnzahl() -1; i++)
    {
      CPunktMehrfachOderABG op1 = aoPunkte.oElement(i);
      CPunktMehrfachOderABG op2 = aoPunkte.oElement(i+1);

      CString cOID1 = op1.oPunktID();
      CString cOID2 = op2.oPunktID();

      if (op1.oPOS().bIstGleich(op2.oPOS()))
      {
        op1.vTrue();
        op2.vTrue();

        if (cOID1 == null)
          cOID1 = new CString("-");
        if (cOID2 == null)
          cOID2 = new CString("-");

        boolean bOAGleich  = op1.oOA().bIstGleich(op2.oOA());
        boolean bPKNGleich = op1.oPKN().bIstGleich(op2.oPKN());
        CString cFehlerInfos = new CString(op1.oPOS()).oAnhaengen(", GST1 ")
                                                      .oAnhaengen(op1.oGST())
                                                      .oAnhaengen(", GST2 ")
                                                      .oAnhaengen(op2.oGST())
                                                      .oAnhaengen(", Punkt1 ")
                                                      .oAnhaengen(cOID1)
                                                      .oAnhaengen(", Punkt2 ")
                                                      .oAnhaengen(cOID2)
                                                      .oAnhaengen(", OID1 ")
                                                      .oAnhaengen(op1.oOID())
                                                      .oAnhaengen(", OID2 ")
                                                      .oAnhaengen(op2.oOID());
        cFehlerArt = null;
        CString cText = null;
        if ( bOAGleich &&  bPKNGleich)
        { 
          cFehlerArt = new CString("PUN-055");
          cText      = new CString("Punkte mit gleicher OA und PKN pro Position, ").oAnhaengen(cFehlerInfos);
        }   
        if ( bOAGleich && !bPKNGleich)
        { 
          cFehlerArt = new CString("PUN-056"); 
          cText      = new CString("Punkte mit gleicher OA und abweichender PKN pro Position, ").oAnhaengen(cFehlerInfos);
        }   
        if (!bOAGleich &&  bPKNGleich)
        { 
          cFehlerArt = new CString("PUN-057");
          cText      = new CString("Punkte mit abweichender OA und gleicher PKN pro Position, ").oAnhaengen(cFehlerInfos);
        }   
        if (!bOAGleich && !bPKNGleich)
        { 
          cFehlerArt = new CString("PUN-058");
          cText      = new CString("Punkte mit abweichender OA und PKN pro Position, ").oAnhaengen(cFehlerInfos);
        }
        
        if(cFehlerArt != null && cText != null)
         daten.oFehlerDatei.vAnhaengen(
                                   new CFehler(op1, cFehlerArt, cText)
                                      ); 
      }
    }

    // Auf abweichende OA und PKN
    cPosLetzt = new CString("0"); 
    for (int i = 0; i < aoPunkte.iAnzahl(); i++)
    {
      CPunktMehrfachOderABG op1 = aoPunkte.oElement(i);
      if (op1.oPOS() != null && !op1.bTrue())
      {     
        if (!op1.oPOS().bIstGleich(cPosLetzt))
        {
          CString cPos = new CString("0"); 
          CPositionEN oP1 = new CPositionEN(op1.oPOS());
          for (int j = i+1; j < aoPunkte.iAnzahl(); j++)
          {
            CPunktMehrfachOderABG op2 = aoPunkte.oElement(j);
            boolean bOAGleich  = op1.oOA().bIstGleich(op2.oOA());
            boolean bPKNGleich = op1.oPKN().bIstGleich(op2.oPKN());

            if (op2.oPOS() != null && !op2.bTrue() && (!bOAGleich || !bPKNGleich))
            {
              if (!op2.oPOS().bIstGleich(cPos))
              {
                CPositionEN oP2 = new CPositionEN(op2.oPOS());
                double dStrecke = oP1.dStrecke(oP2);
                if (dStrecke > 0.0 && dStrecke < dAP)
                  daten.oFehlerDatei.vAnhaengen(new CFehler(op1,
                    new CString("PUN-064"),
                    new CString("Punkte mit abweichender OA oder PKN ").oAnhaengen("im Abstand von weniger als ")
                      .oAnhaengen(cAP)
                      .oAnhaengen(" m")
                      .oAnhaengen(", Abstand ")
                      .oAnhaengen(new CString(dStrecke, 3))
                      .oAnhaengen(", PKN1 ")
                      .oAnhaengen(op1.oPKN())
                      .oAnhaengen(", PKN2 ")
                      .oAnhaengen(op2.oPKN())
                      .oAnhaengen(", GST1 ")
                      .oAnhaengen(op1.oGST())
                      .oAnhaengen(", GST2 ")
                      .oAnhaengen(op2.oGST())
                      .oAnhaengen(", OA2 ")
                      .oAnhaengen(op2.oOA())
                      .oAnhaengen(", OID2 ")
                      .oAnhaengen(op2.oOID())));


                if (dStrecke > dAP) 
                {
                  j = aoPunkte.iAnzahl();
                }                                      
              }
            }
            cPos = new CString((Object) aoPunkte.oElement(j));
          }
        }
      }

      cPosLetzt = new CString((Object) aoPunkte.oElement(i));
    }
    
    //------------------------------------------------------------------
    
    vDebugInfo("vAnalyse_2_MehrfachePKN", false, null);
  }

 
  // ----------------------------------------------------------------
 
  
  // BFG-Analyse
  private void vAnalyse_2_BFG(CAnalyseData daten)
  {
    if (!daten.bFunktionenImProfil(new String[]{ 
        "FST-016",
        "FST-049",
        "FST-050",
        "FST-051",
        })
        )
      return;

    CString cFehlerTxt = new CString("geometrisch identische besondere Flurstuecksgrenzen");
    CString cArt       = new CString("AX_BesondereFlurstuecksgrenze");

    // BFG einlesen
    CMap    oBFG          = CObjektMenge.oObjekteAusBinMap(daten.oFileNameBfg, null, 5000);
    CStringMap oPositionHat    = new CStringMap(5000);
    
    CString cPos1, cPos2;
    
    CObjektDatei oBfgLIDatei = new CObjektDatei(daten.oFileNameBfgLI, CObjektDatei.iRead);
    if(oBfgLIDatei == null)
      return;
    CBesondereFlurstuecksgrenze bfg;
    while((bfg = (CBesondereFlurstuecksgrenze) oBfgLIDatei.oLesen()) != null)
    {
      CBesondereFlurstuecksgrenze bfg1 = (CBesondereFlurstuecksgrenze)oBFG.oElement(bfg.oOID());
      if(bfg1 != null)
      {
        bfg1.vSetzen(bfg.oPos1, bfg.oPos2);
      }
      cPos1 = bfg.oPos1.oAnhaengen( CString.oUnderline ).oAnhaengen(bfg.oPos2);
      cPos2 = bfg.oPos2.oAnhaengen( CString.oUnderline ).oAnhaengen(bfg.oPos1);
      if ( oPositionHat.bHat ( cPos1 ) )
        daten.oFehlerDatei.vAnhaengen( new CFehler( bfg, new CString("FST-016"), cFehlerTxt));
      else
      {
        oPositionHat.vAnhaengen( cPos1 );
      }
      if ( oPositionHat.bHat ( cPos2 ) )
        daten.oFehlerDatei.vAnhaengen( new CFehler( bfg, new CString("FST-016"), cFehlerTxt));
      else
      {
        oPositionHat.vAnhaengen( cPos2 );
      }
    }
    oBfgLIDatei.vSchliessen();

    // Doppelte Grenzen mit abw. Arten suchen
    CMap oKurven = new CMap();
    class CGrenze 
    {
      CArray<CString> oFst = new CArray<CString>();
      CString oOID;
      boolean bKRS, bVBG, bGMD, bGRK, bFLR;

      CGrenze(CBesondereFlurstuecksgrenze bfg)
      {
        oOID = new CString(bfg.oOID());
        vArten(bfg.oARF);
      }
      void vArten(CString cARF)
      {
        if (cARF == null)
          return; 
        bKRS = cARF.bBeinhaltet("7104");
        bVBG = cARF.bBeinhaltet("7108");
        bGMD = cARF.bBeinhaltet("7106");
        bGRK = cARF.bBeinhaltet("7003");
        bFLR = cARF.bBeinhaltet("3000");
      }
      boolean bGrenze(){ return bKRS || bVBG || bGMD || bGRK || bFLR; }
    }

    Iterator it = oBFG.oSet().iterator();
    while (it.hasNext()) 
    {
      Map.Entry pairs = (Map.Entry)it.next();
      CBesondereFlurstuecksgrenze b = (CBesondereFlurstuecksgrenze)pairs.getValue();
      CPositionEN p1 = new CPositionEN(b.oPos1);
      CPositionEN p2 = new CPositionEN(b.oPos2);
      CKurve oK = new CKurve(p1, p2).oOrientiert();
      CString cPos  = oK.oStringAE();
      
       CGrenze oGrenze = (CGrenze)oKurven.oElement(cPos);
      if (oGrenze != null)
      {
        oGrenze.vArten(b.oARF);
      }
      else {
        oKurven.vAnhaengen(cPos, new CGrenze(b));
      }
    }

    // Flurstuecke eintragen
    oBFG.vLeeren();
    CString cLandSchluessel         = daten.oProfil.oLandSchluessel();
    CString cGemarkungsVerzeichnis  = daten.oProfil.aoStringPar[CAnalyseProfil.iIniDateiGemarkungen];
    CVerzeichnisGemarkungen oGemVzGemarkungen = new CVerzeichnisGemarkungen(cGemarkungsVerzeichnis, cLandSchluessel);

    CObjektMenge oFlurstuecke = CObjektMenge.oObjekteAusBin(daten.oFileNameFst, daten.oFileNameFstMF, null, iQuadLaenge);
    Iterator iterator = oFlurstuecke.oObjekte.oSet().iterator(); 
    while (iterator.hasNext()) {
      CFlurstueck oFlurstueck = (CFlurstueck)((Map.Entry)iterator.next()).getValue();
      CGemarkung oGemarkung = oGemVzGemarkungen.oGemarkungZurNummer(oFlurstueck.oGemarkung());
      if(oGemarkung != null)
      {
        CString cGemeindeKreis = oGemarkung.oRbzKrsVbgGmd().oAnhaengen(oFlurstueck.oGemarkungFlur());
        CArray<CKurve> oLinien = oFlurstueck.oFlaeche.oKurvenLinearisiert();
        for(int l = 0; l < oLinien.iAnzahl(); l++)
        {
          CKurve oL = oLinien.oElement(l);
          oL = oL.oOrientiert();
          CGrenze oGrenze = (CGrenze)oKurven.oElement(oL.oStringAE());
          if(oGrenze != null)
          {
            oGrenze.oFst.vAnhaengen(cGemeindeKreis);                 
          }
        }
      }

    }
    oFlurstuecke.vLeeren(); 

    iterator = oKurven.oSet().iterator();
    while (iterator.hasNext()) {
      Map.Entry grenzenEntry = (Map.Entry)iterator.next();
      CString cPos = (CString)grenzenEntry.getKey(); 
      CKurve oK = new CKurve(cPos);
      cPos = oK.oMittelwert().oPosStr();
      CGrenze oGrenze = (CGrenze)grenzenEntry.getValue();      
      CString cOID = oGrenze.oOID == null ? new CString("DE_0000000000000") : oGrenze.oOID;
      int iAnzahl = oGrenze.oFst.iAnzahl();
      if (iAnzahl == 0 && oGrenze.bGrenze())
      {
        daten.oFehlerDatei.vAnhaengen(new CFehler(cArt, cOID, cPos, new CString("FST-049"), new CString("Besondere Flurstuecksgrenze ohne Flurstuecksgrenze"))); 
      }
      if (iAnzahl == 2)
      { 
        CString cFst1 = oGrenze.oFst.oElement(0);
        CString cFst2 = oGrenze.oFst.oElement(1); 

        if (cFst1.bIstGleich(cFst2)) // in gleichen Flurstuecken
        { 
          if (oGrenze.bGrenze()) 
            daten.oFehlerDatei.vAnhaengen(new CFehler(cArt, cOID, cPos, new CString("FST-050"), new CString("Besondere Flurstuecksgrenze unberechtigt"))); 
        }
        else 
        {
          boolean bKRS = !cFst1.oLinks(3).bIstGleich(cFst2.oLinks(3));
          boolean bVBG = !cFst1.oLinks(5).bIstGleich(cFst2.oLinks(5));
          boolean bGMD = !cFst1.oLinks(8).bIstGleich(cFst2.oLinks(8));
          boolean bGRK = !cFst1.oTeil(8,4).bIstGleich(cFst2.oTeil(8,4));
          boolean bFLR = !cFst1.oTeil(8,7).bIstGleich(cFst2.oTeil(8,7));

          CString cLogFst = new CString();
          if (bKRS && !oGrenze.bKRS)
            cLogFst.vAnhaengen("Kreis");
          if (bVBG && !oGrenze.bVBG)
          {
            if (cLogFst.iAnzahl() > 0)
              cLogFst.vAnhaengen(", ");
            cLogFst.vAnhaengen("Verbandsgemeinde");
          }
          if (bGMD && !oGrenze.bGMD)
          {
            if (cLogFst.iAnzahl() > 0)
              cLogFst.vAnhaengen(", ");
            cLogFst.vAnhaengen("Gemeinde");
          }
          if (bGRK && !oGrenze.bGRK)
          {
            if (cLogFst.iAnzahl() > 0)
              cLogFst.vAnhaengen(", ");
            cLogFst.vAnhaengen("Gemarkung");
          }
          if (bFLR && !oGrenze.bFLR)
          {
            if (cLogFst.iAnzahl() > 0)
              cLogFst.vAnhaengen(", ");
            cLogFst.vAnhaengen("Flur");
          }

          CString cUnberechFst = new CString();
          if (!bKRS && oGrenze.bKRS)
            cUnberechFst.vAnhaengen("Kreis");
          if (!bVBG && oGrenze.bVBG)
          {
            if (cUnberechFst.iAnzahl() > 0)
              cUnberechFst.vAnhaengen(", ");
            cUnberechFst.vAnhaengen("Verbandsgemeinde");
          }
          if (!bGMD && oGrenze.bGMD)
          {
            if (cUnberechFst.iAnzahl() > 0)
              cUnberechFst.vAnhaengen(", ");
            cUnberechFst.vAnhaengen("Gemeinde");
          }
          if (!bGRK && oGrenze.bGRK)
          {
            if (cUnberechFst.iAnzahl() > 0)
              cUnberechFst.vAnhaengen(", ");
            cUnberechFst.vAnhaengen("Gemarkung");
          }
          if (!bFLR && oGrenze.bFLR)
          {
            if (cUnberechFst.iAnzahl() > 0)
              cUnberechFst.vAnhaengen(", ");
            cUnberechFst.vAnhaengen("Flur");
          }

          CString cText = new CString("");
          if (cLogFst.iAnzahl() > 0) 
          {
            cText.vAnhaengen("Besondere Flurstuecksgrenze ");
            cText.vAnhaengen("fehlt oder fehlerhaft, fehlende Arten: ");
            cText.vAnhaengen(cLogFst);
          }
          if (cUnberechFst.iAnzahl() > 0) 
          {
            cText.vAnhaengen("Besondere Flurstuecksgrenze ");
            cText.vAnhaengen("fehlerhaft, unberechtigte Arten: ");
            cText.vAnhaengen(cUnberechFst);
          }
          if (cText.iAnzahl() > 0) 
            daten.oFehlerDatei.vAnhaengen(new CFehler(cArt, cOID, cPos, new CString("FST-051"), cText));
        }
      }
    }
  }
}
