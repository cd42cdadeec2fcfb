package altaTor;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CDouble;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pLinienFlaechen.CPolygon;

import pObjekte.CAnalyseObjekt;
import pObjekte.CBodenrichtwert;
import pObjekte.CGebaeudeBauteil;
import pObjekte.CKartenobjekt;
import pObjekte.CObjekt;
import pObjekte.CObjektMenge;
import pObjekte.COeffentlichRechtlicheOderSonstigeFestlegung;
import pObjekte.CPraesentationsobjekt;

import pPunkte.CPositionEN;

/*
 * Analyse Normbasierte Austauschschnittstelle
 */

public class CNasAnalyse
{
  /**
   * Analyse Verarbeitung Objekte gemaess Bodenrichtwert-Objektartenkatalog
   */
  private void vAnalyse_1_VBORIS(CAnalyseObjekt oObjekt, CAnalyseData oData)
  {
    if (oObjekt==null) return;

    if (oObjekt.bIsOA("BR_Bodenrichtwert")) // Bodenrichtwert
    {
      CString oBRWNum = oObjekt.oValue("BNUM");
      CString oA = oBRWNum==null ? new CString("") : new CString("Zone: ").oAnhaengen(oBRWNum).oAnhaengen(", ");
      CString oFlaeche = oObjekt.oValue("FLA");
      if (oFlaeche!=null)
      {
        double dFlaeche = oFlaeche.dWert();
        CBodenrichtwert oBodenrichtwert = new CBodenrichtwert(oObjekt);
        CString oArtBRW = oBodenrichtwert.oArt();
        CDouble oFlaechen = (CDouble)oData.oFlaechen.oElement(oArtBRW);
        if (oFlaechen!=null)
          oFlaechen.vAnhaengen(dFlaeche);
        else
          oData.oFlaechen.vAnhaengen(oArtBRW,new CDouble(dFlaeche));
      }
      CString oArt = oObjekt.oValue("BART");
      if (oArt!=null && oArt.bIstGleich("2") )
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("BRW-006"),
          oA.oAnhaengen("Nachmigration Aussenbereich")));
      CString oForstLand = new CString("Besondere Fl").oAnhaengen(CString.sae).
        oAnhaengen("che der Land- und Forstwirtschaft").oUTF8();
      boolean bE = false;
      boolean bRB = false;
      boolean bLFRB = false;
      boolean bLF = false;
      boolean bPriv = false;
      CArray oErrors = new CArray();
      CString oEntw = oObjekt.oValue("ENTW");
      if (oEntw!=null)
      {
        bE = (oEntw.bIstGleich("E") || oEntw.bIstGleich("R") || oEntw.bIstGleich("B"));
        bRB = (oEntw.bIstGleich("R") || oEntw.bIstGleich("B"));
        bLFRB = (oEntw.bIstGleich("LF") || oEntw.bIstGleich("R") || oEntw.bIstGleich("B"));
        bLF = oEntw.bIstGleich("LF");
      }
      CString oNuta = oObjekt.oValue("NUTA");
      CString oENuta = oObjekt.oValue("ENUTA");
      if (oNuta!=null)
        bPriv = (oNuta.bIstGleich("A") || oNuta.bIstGleich("GR") ||
          oNuta.bIstGleich("H") || oNuta.bIstGleich("WG") || oNuta.bIstGleich("SK") ||
          oNuta.bIstGleich("OG") || oNuta.bIstGleich("SPA") || oNuta.bIstGleich("KLG") ||
          oNuta.bIstGleich("-"));

      if ( (bPriv && bE) || (!bPriv && !bE) )
        oErrors.vAnhaengen(new CString("NUTA ").oAnhaengen(oNuta).oAnhaengen(" unzulaessig i.V.m. ENTW ").
          oAnhaengen(oEntw));
      boolean bProblem = false;
      if (oNuta==null)
      {
        if (oENuta!=null && oENuta.bIstGleich(oForstLand))
          bProblem = true;
      }
      else
      {
        if (oENuta!=null)
        {
          if (oNuta.bIstGleich("-") && !oENuta.bIstGleich(oForstLand))
            bProblem = true;
          if (!oNuta.bIstGleich("-") && oENuta.bIstGleich(oForstLand))
            bProblem = true;
        }
        else
        {
          if (oNuta.bIstGleich("-"))
            bProblem = true;
        }
      }
      if (bProblem)
      {
        CString oTmp1 = new CString(oNuta);
        if (CString.bNichtValide(oTmp1))
          oTmp1 = new CString("unbelegt");
        CString oTmp2 = new CString(oENuta);
        if (CString.bNichtValide(oTmp2))
          oTmp2 = new CString("unbelegt");
        oErrors.vAnhaengen(new CString("NUTA ").oAnhaengen(oTmp1).oAnhaengen(" unzulaessig i.V.m. ENUTA ").
          oAnhaengen(oTmp2));
      }

      CString oBEIT = oObjekt.oValue("BEIT");
      if (oBEIT!=null)
      {
        if (!bE)
          oErrors.vAnhaengen(new CString("BEIT ").oAnhaengen(oBEIT).oAnhaengen(" unzulaessig i.V.m. ENTW ").
            oAnhaengen(oEntw));
      }
      else
      {
        if (oEntw!=null && oEntw.bIstGleich("B"))
          oErrors.vAnhaengen(new CString("BEIT unbelegt unzulaessig i.V.m. ENTW ").
            oAnhaengen(oEntw));
      }
      CString oWEER = oObjekt.oValue("WEER");
      if (oWEER!=null && !bLF)
        oErrors.vAnhaengen(new CString("WEER ").oAnhaengen(oWEER).oAnhaengen(" unzulaessig i.V.m. ENTW ").
          oAnhaengen(oEntw));
      CString oERVE = oObjekt.oValue("ERVE");
      if (oERVE!=null && !bLFRB)
        oErrors.vAnhaengen(new CString("ERVE ").oAnhaengen(oERVE).oAnhaengen(" unzulaessig i.V.m. ENTW ").
          oAnhaengen(oEntw));

      CString oGRZA = oObjekt.oValue("GRZA");
      if (oGRZA!=null && (oNuta==null || !oNuta.bIstGleich("GR")))
        oErrors.vAnhaengen(new CString("GRZA unzulaessig i.V.m. NUTA ").oAnhaengen(oNuta));
      CString oACZA = oObjekt.oValue("ACZA");
      if (oACZA!=null && (oNuta==null || !oNuta.bIstGleich("A")))
        oErrors.vAnhaengen(new CString("ACZA unzulaessig i.V.m. NUTA ").oAnhaengen(oNuta));
      CString oAufw = oObjekt.oValue("AUFW");
      if (oAufw!=null && !bLF)
        oErrors.vAnhaengen(new CString("AUFW unzulaessig i.V.m. ENTW ").oAnhaengen(oEntw));

      String[] sAttr = {"BAUW","GTIE","GBREI"};
      for (int i=0;i<sAttr.length;i++)
      {
        CString oAttr = oObjekt.oValue(sAttr[i]);
        if (oAttr!=null && !bE)
          oErrors.vAnhaengen(new CString(sAttr[i]).oAnhaengen(CString.oBlank).
            oAnhaengen(oAttr).oAnhaengen(" unzulaessig i.V.m. ENTW ").oAnhaengen(oEntw));
      }
      String[] sAttr2 = {"GEZ","GFZ","GRZ","BMZ"};
      for (int i=0;i<sAttr2.length;i++)
      {
        CString oAttr = oObjekt.oValue(sAttr2[i]);
        if (oAttr!=null && !bRB)
          oErrors.vAnhaengen(new CString(sAttr2[i]).oAnhaengen(CString.oBlank).
            oAnhaengen(oAttr).oAnhaengen(" unzulaessig i.V.m. ENTW ").oAnhaengen(oEntw));
      }
      for (int i=0;i<oErrors.iAnzahl();i++)
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("BRW-004"),
          oA.oAnhaengen((CString)oErrors.oElement(i))));
    }
    if (oObjekt.bIsOA("BR_Verfahren")) // Bodenrichtwertverfahren
    {
    }
  }

  private void vAnalyse_2_PositionPunktort(CObjekt oObjekt, CAnalyseData oData,
      CMap<CPosTestEntry> mPunktort, CMap<CPosTestEntry> mPunktortGebaeude,
      CMap<CPosTestEntry> mFlurstuecksgrenze, CMap<CPosTestEntry> mGebaeudeBauteil,
      CMap<CPosTestEntry> mBesGebaeudeLinie, CMap<CPosTestEntry> mBauwerkLinie,
      CMap<CPosTestEntry> mTNLinie, CMap<CPosTestEntry> mOSFLinie)
  {
    CString oOA = oObjekt.oOA();
    CString oPunktort = oObjekt.oPOS();
    CString oBem = oObjekt.oBem();
    if (oOA.bBeginntMit("AX_Punktort")==false) return;

    CPosTestEntry oPosPunktort = mPunktort.oElement(oPunktort);
    CPosTestEntry oPosPunktortGebaeude = mPunktortGebaeude.oElement(oPunktort);
    CPosTestEntry oPosFlurstuecksgrenze = mFlurstuecksgrenze.oElement(oPunktort);
    CPosTestEntry oPosGebaeudeBauteil = mGebaeudeBauteil.oElement(oPunktort);
    CPosTestEntry oPosBesGebaeudeLinie = mBesGebaeudeLinie.oElement(oPunktort);
    CPosTestEntry oPosBauwerkLinie = mBauwerkLinie.oElement(oPunktort);
    CPosTestEntry oPosTNLinie = mTNLinie.oElement(oPunktort);
    CPosTestEntry oPosOSFLinie = mOSFLinie.oElement(oPunktort);
    boolean bPunktort = (oPosPunktort!=null);
    boolean bPunktortGebaeude = (oPosPunktortGebaeude!=null);
    boolean bFlurstuecksgrenze = (oPosFlurstuecksgrenze!=null);
    boolean bGebaeudeBauteil = (oPosGebaeudeBauteil!=null);
    boolean bBesGebaeudeLinie = (oPosBesGebaeudeLinie!=null);
    boolean bBauwerkLinie = (oPosBauwerkLinie!=null);
    boolean bTNLinie = (oPosTNLinie!=null);
    boolean bOSFLinie = (oPosOSFLinie!=null);

    if (oOA.bIstGleich("AX_PunktortTA"))
    {
      if (bFlurstuecksgrenze)
      {
        if (oPosFlurstuecksgrenze.bHasPunktort!=true)
          oPosFlurstuecksgrenze.bHasPunktort = true;
      }
      else
      {
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("FST-022"),
          new CString("PunktortTA ohne Flurstuecksgrenze")));
      }
      if (bGebaeudeBauteil && bPunktortGebaeude==false)
      {
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("GEB-015"),
          new CString("PunktortTA trennt Gebaeude-/Bauteil-Linie auf")));
      }
      if (bBesGebaeudeLinie && bPunktortGebaeude==false)
      {
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("GEB-015"),
          new CString("PunktortTA trennt besondere Gebaeudelinie auf")));
      }
      if (bBauwerkLinie && bPunktortGebaeude==false)
      {
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("BAU-011"),
          new CString("PunktortTA trennt Bauwerkslinie auf")));
      }
    }
    if (oOA.bIstGleich("AX_PunktortAG"))
    {
      if (bFlurstuecksgrenze && bPunktort==false)
      {
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("FST-034"),
          new CString("PunktortAG trennt Flurstuecksgrenze auf")));
      }
      if (bTNLinie && bPunktort==false)
      {
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("TNG-017"),
          new CString("PunktortAG trennt TNG-Linie auf")));
      }
      if (bOSFLinie && bPunktort==false)
      {
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("OSF-028"),
          new CString("PunktortAG trennt OSF-Linie auf")));
      }
      if (oBem.bIstGleich("AX_BesondererGebaeudepunkt"))
      {
        if (bGebaeudeBauteil)
        {
          if (oPosGebaeudeBauteil.bHasPunktort!=true)
            oPosGebaeudeBauteil.bHasPunktort = true;
        }
        if (bBesGebaeudeLinie)
        {
          if (oPosBesGebaeudeLinie.bHasPunktort!=true)
            oPosBesGebaeudeLinie.bHasPunktort = true;
        }
        if (!bGebaeudeBauteil && !bBesGebaeudeLinie)
        {
          if (bFlurstuecksgrenze || bBauwerkLinie || bTNLinie || bOSFLinie)
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("GEB-010"),
              new CString("PunktortAG zum Gebaeudepunkt ohne Linie des ").oAnhaengen("Objektbereichs Gebaeude")));
          else
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("GEB-009"),
              new CString("PunktortAG zum Gebaeudepunkt ohne Linie")));
        }
      }
      if (oBem.bIstGleich("AX_BesondererBauwerkspunkt"))
      {
        if (bBauwerkLinie)
        {
          if (oPosBauwerkLinie.bHasPunktort!=true)
            oPosBauwerkLinie.bHasPunktort = true;
        }
        else
        {
          if (bFlurstuecksgrenze || bGebaeudeBauteil || bBesGebaeudeLinie || bTNLinie || bOSFLinie)
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("BAU-005"),
              new CString("PunktortAG zum Bauwerkspunkt ohne ").oAnhaengen("Bauwerkslinie mit anderer Linie")));
          else
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("BAU-004"),
              new CString("PunktortAG zum Bauwerkspunkt ohne Linie")));
        }
      }
    }
    if (oOA.bIstGleich("AX_PunktortAU"))
    {
      if (!bPunktort && !bPunktortGebaeude)
      {
        if (bFlurstuecksgrenze)
        {
          oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("FST-035"),
            new CString("PunktortAU trennt Flurstuecksgrenze auf")));
        }
        if (bGebaeudeBauteil)
        {
          oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("GEB-016"),
            new CString("PunktortAU trennt Gebaeude-/Bauteil-Linie auf")));
        }
        if (bBesGebaeudeLinie)
        {
          oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("GEB-016"),
            new CString("PunktortAU trennt besondere Gebaeudelinie auf")));
        }
        if (bBauwerkLinie)
        {
          oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("BAU-012"),
            new CString("PunktortAU trennt Bauwerkslinie auf")));
        }
        if (bTNLinie)
        {
          oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("TNG-018"),
            new CString("PunktortAU trennt TNG-Linie auf")));
        }
        if (bOSFLinie)
        {
          oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("OSF-029"),
            new CString("PunktortAU trennt OSF-Linie auf")));
        }
      }
    }
  }

  // Schreibt ein Kartenobjekt mit seinen Kartenattribut-Kennungen und Schriftattributen
  private void vObjektSK(CAnalyseObjekt oObjekt, CAnalyseData oData)
  {
    if (oData.oKatalog.bIstKartenobjekt(oObjekt.oOA())==false) return;

    CMap mAttr = oData.oKatalog.oKartenattributMengen(oObjekt.oOA());
    CArray oIdents = new CArray();
    for (Object oItem : mAttr.oSet())
    {
      Map.Entry oEntry = (Map.Entry)oItem;
      if (((CString)oEntry.getKey()).bIstGleich("-")) continue; // Keine SK-Eigenschaft

      CArray oMenge = (CArray)oEntry.getValue();
      CString oID = new CString("");
      boolean bComplete = true;
      for (int i=0;i<oMenge.iAnzahl();i++)
      {
        CString oAttrArt = ((CAttributartSK)oMenge.oElement(i)).oArt;
        boolean bLike = ((CAttributartSK)oMenge.oElement(i)).bLike;
        CString oAttrValue = oObjekt.oValue(oAttrArt);
        if (oAttrValue==null)
        {
          bComplete = false;
          break;
        }
        else
        {
          if (oID.iAnzahl()>0) oID.vAnhaengen(CString.oUnderline);
          oID.vAnhaengen(oAttrArt); // Attributart
          oID.vAnhaengen(CString.oUnderline);
          if (bLike)
            oID.vAnhaengen("*");
          else
            oID.vAnhaengen(oAttrValue);
        }
      }
      if (bComplete && oID.bValide())
        oIdents.vAnhaengen(oID);
    }

    // Schriftbezogene Attribute herausziehen
    CMap mSchriftAttr = new CMap();
    CStringMap oSFOA = oData.oKatalog.oSchriftAttribute(oObjekt.oOA());
    if (oSFOA!=null)
    {
      for (Object oItem2 : oSFOA.oSet())
      {
        Map.Entry oEntry2 = (Map.Entry)oItem2;
        CString oKey = (CString)oEntry2.getKey();
        if (oKey!=null)
        {
          CString oValue = oObjekt.oValue(oKey);
          if (oValue!=null) mSchriftAttr.vAnhaengen(oKey,oValue);
        }
      }
    }

    // Flaeche bestimmen
    CString oFL = null;
    double dFL = 0;
    if ((oFL=oObjekt.oValue("FLA"))!=null)
      dFL = oFL.dWert();
    oData.oFileKarte.vSchreiben(new CKartenobjekt(oObjekt,oIdents,mSchriftAttr,dFL));
  }

  /**
   * Vermerk zum Kartenobjekt mit "dientZurDarstellungVon" vom konkreten Objekt
   */
  private void vAnalyse_2_PRO(CAnalyseData oData)
  {
    CString sFB = new CString("PRO-005");
    if (oData.bFunktionImProfil(sFB)==false)
      return;
    CMap mPraes = CObjektMenge.oObjekteAusBinMap(oData.oFileNamePro,null,50000);
    CArray oPraes = new CArray();
    Set<Map.Entry<CString,CObjekt>> oEntrySet = mPraes.oSet();
    for (Map.Entry<CString,CObjekt> oEntry : oEntrySet)
    {
      CPraesentationsobjekt oPraes1 = (CPraesentationsobjekt)oEntry.getValue();
      if (oPraes1.oDZDV==null || oPraes1.oDZDV.iAnzahl()==0)
      {
        if (oPraes1.bDarstellung())
        {
          oData.oFehlerDatei.vAnhaengen(new CFehler(oPraes1,sFB,
            new CString("Relation 'dientZurDarstellungVon' fehlt")));
        }
        else
        {
          oPraes.vAnhaengen(oPraes1);
        }
      }
    }
    if (oPraes.iAnzahl()==0)
      return; // nichts zu testen

    // Aufbau Grid "Gebaeude + OSF" und Test mit Polygonlage
    int iGrid = 100;
    CObjektMenge oGeb = CObjektMenge.oObjekteAusBin(oData.oFileNameGeb,oData.oFileNameGebMF,null,iGrid);
    CObjektMenge oOSF = CObjektMenge.oObjekteAusBin(oData.oFileNameOsf,oData.oFileNameOsfMF,null,iGrid);
    for (int i=0;i<oPraes.iAnzahl();i++)
    {
      CPositionEN oPosPraes = new CPositionEN(((CPraesentationsobjekt)oPraes.oElement(i)).oPOS());
      CString oSIT = ((CPraesentationsobjekt)oPraes.oElement(i)).oSIT;
      if (oSIT==null)
        oSIT = new CString("-");
      CString oQuad = oPosPraes.oQuad(iGrid);
      if (oQuad!=null)
      {
        CArray oFound = new CArray();
        CArray oIndizesGeb = (CArray)oGeb.oIndizes.oElement(oQuad);
        CArray oIndizesOSF = (CArray)oOSF.oIndizes.oElement(oQuad);
        if (oIndizesGeb!=null)
        {
          for (int j=0;j<oIndizesGeb.iAnzahl();j++)
          {
            CGebaeudeBauteil oBauteil = (CGebaeudeBauteil)oGeb.oObjekte.oElement((CString)oIndizesGeb.oElement(j));
            CPolygon.ELagePunkt eLage = oBauteil.oFlaeche.eLage(oPosPraes);
            if (eLage==CPolygon.ELagePunkt.eBeruehrtLinie || eLage==CPolygon.ELagePunkt.eBeruehrtPunkt || eLage==CPolygon.ELagePunkt.eLiegtInnen)
              oFound.vAnhaengen(oBauteil.oArtUndName());
          }
        }
        if (oIndizesOSF!=null)
        {
          for (int j=0;j<oIndizesOSF.iAnzahl();j++)
          {
            COeffentlichRechtlicheOderSonstigeFestlegung oOSFLinie = (COeffentlichRechtlicheOderSonstigeFestlegung)oOSF.oObjekte.oElement((CString)oIndizesOSF.oElement(j));
            CPolygon.ELagePunkt eLage = oOSFLinie.oFlaeche.eLage(oPosPraes);
            if (eLage==CPolygon.ELagePunkt.eBeruehrtLinie || eLage==CPolygon.ELagePunkt.eBeruehrtPunkt || eLage==CPolygon.ELagePunkt.eLiegtInnen)
              oFound.vAnhaengen(oOSFLinie.oArt());
          }
        }
        CString oText = new CString();
        for (int j=0;j<oFound.iAnzahl();j++)
        {
          if (oText.iAnzahl()>0)
            oText.vAnhaengen(", "); // noch trennen
          oText.vAnhaengen((CString)oFound.oElement(j));
        }
        if (oText.iAnzahl()>0)
        {
          oData.oFehlerDatei.vAnhaengen(new CFehler((CObjekt)oPraes.oElement(i),sFB,
            new CString("Relation 'dientZurDarstellungVon' fehlt, SIT: ").oAnhaengen(oSIT).oAnhaengen(", ").oAnhaengen(oText)));
        }
      }
    }
  }

}
