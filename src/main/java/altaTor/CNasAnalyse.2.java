package altaTor;
import java.util.Map.Entry;

import pBasis.CArray;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTextDatei;
import pBasis.CTool;

import pNASBasis.CNasObjektarten;

import pObjekte.CAnalyseObjekt;
import pObjekte.CAnschrift;
import pObjekte.CBauwerk;
import pObjekte.CBesondereFlurstuecksgrenze;
import pObjekte.CBodenrichtwert;
import pObjekte.CBodenschaetzung;
import pObjekte.CBoeschung;
import pObjekte.CBuchungsblatt;
import pObjekte.CBuchungsstelle;
import pObjekte.CFlurstueck;
import pObjekte.CGebaeudeBauteil;
import pObjekte.CGemeindeOderVerwaltungsgemeinschaft;
import pObjekte.CGeoreferenzierteGebaeudeadresse;
import pObjekte.CKatalogObjekt;
import pObjekte.CLagebezeichnung;
import pObjekte.CMusterstueckVergleichsstueck;
import pObjekte.CNamensnummer;
import pObjekte.CObjekt;
import pObjekte.CObjektartUndIdentifikator;
import pObjekte.COeffentlichRechtlicheOderSonstigeFestlegung;
import pObjekte.CPerson;
import pObjekte.CPraesentationsobjekt;
import pObjekte.CPunktObjekt;
import pObjekte.CPunktortObjekt;
import pObjekte.CSchutzgebiet;
import pObjekte.CSchutzzone;
import pObjekte.CSchwereSkizze;
import pObjekte.CTatsaechlicheNutzung;
import pObjekte.CVerfahren;
import pObjekte.CWirtschaftlicheEinheit;

public class CNasAnalyse
{
  private boolean bHinweiseAusgeben = false;
  
  
  private void vObjekteLesen(CAnalyseData oObjDat, CString oDateiName)
  {
    CTextDatei oDatei = new CTextDatei(oDateiName, CTextDatei.iRead);
    
    if (oDatei != null)
    {
      CString oZeile = new CString("");

      CAnalyseObjekt oObjekt = new CAnalyseObjekt();
      
      while ((oZeile = oDatei.oLesenZeile()) != null)
      {
        if (CString.bNichtValide(oZeile) || (oZeile.cZeichen(0) == '#') || 
            (oZeile.cZeichen(0) == '<') || oZeile.oLinks(2).bIstGleich("D|"))
          continue;
        
        oObjekt.vSetzen(oZeile);
        
        vObjektVerarbeiten(oObjDat, oObjekt);
      }
      
      oDatei.vSchliessen();
    }
  } // vObjekteLesen
  
  
  private CString oDateinameOA(CString oLine)
  {
    int iPos = 0;
    
    iPos = oLine.iErstePosition("AX_");
    if (iPos == -1)
      iPos = oLine.iErstePosition("AP_");
    if (iPos == -1)
      iPos = oLine.iErstePosition("BR_");
    if (iPos == -1)
      iPos = 0;
    
    CString oName = oLine.oTeil(iPos);
    oName = oName.oLinks(oName.iErstePosition('.'));
    
    return oName;
  } // oDateinameOA
  
  
  private void vObjekteVerarbeiten(CAnalyseData oObjDat, CArray<CString> oNasDateiNamenListe)
  {
    CStringMap oNamen = new CStringMap(oNasDateiNamenListe);
    CArray<CString> oLoeschListe = new CArray<CString>();
    
    oObjDat.oFileOid = new CObjektDatei(oObjDat.oFileNameOid, CObjektDatei.iWrite);
    if (oObjDat.oFileOid == null)
      return;
    
    oObjDat.oFileObj = new CObjektDatei(oObjDat.oFileNameObj, CObjektDatei.iWrite);
    if (oObjDat.oFileObj == null)
      return;
   
    oObjDat.oFileRel = new CObjektDatei(oObjDat.oFileNameRel, CObjektDatei.iWrite);
    if (oObjDat.oFileRel == null)
      return;
    
    oObjDat.vDateienAnlegenOeffnenPunkte();    

    oLoeschListe.vLeeren();
    for (Entry<CString, CString> oEintrag : oNamen.oSet())
    {
      CString oDateiName = oEintrag.getKey();
      CString oName = oDateinameOA(oDateiName);
      if (oObjDat.oKatalog.bIstPunkt(oName))
      {
        vObjekteLesen(oObjDat, oDateiName);
        oLoeschListe.vAnhaengen(oDateiName);
      }
    }
    
    oObjDat.vDateienSchliessenPunkte();
    
    for (int i=0; i < oLoeschListe.iAnzahl(); i++)
    {
      if (!bHinweiseAusgeben)
        CTool.bDateiLoeschen(oLoeschListe.oElement(i));
      oNamen.vEntfernen(oLoeschListe.oElement(i));
    }    
    
    oObjDat.vDateienAnlegenOeffnenPunktorte();

    oLoeschListe.vLeeren();
    for (Entry<CString, CString> oEintrag : oNamen.oSet())
    {
      CString oDateiName = oEintrag.getKey();
      if (oDateinameOA(oDateiName).bBeinhaltet("AX_Punktort"))
      {
        vObjekteLesen(oObjDat, oDateiName);
        oLoeschListe.vAnhaengen(oDateiName);
      }
    }
    
    oObjDat.vDateienSchliessenPunktorte();
    
    for (int i=0; i < oLoeschListe.iAnzahl(); i++)
    {
      if (!bHinweiseAusgeben)
        CTool.bDateiLoeschen(oLoeschListe.oElement(i));
      oNamen.vEntfernen(oLoeschListe.oElement(i));
    }      
    
    oObjDat.vDateienAnlegenOeffnenPuB();    

    oLoeschListe.vLeeren();
    for (Entry<CString, CString> oEintrag : oNamen.oSet())
    {
      CString oDateiName = oEintrag.getKey();
      CString oName = oDateinameOA(oDateiName);
      if (oObjDat.oKatalog.bIstPUB(oName))
      {
        vObjekteLesen(oObjDat, oDateiName);
        oLoeschListe.vAnhaengen(oDateiName);
      }
    }
    
    oObjDat.vDateienSchliessenPuB();
    
    for (int i=0; i < oLoeschListe.iAnzahl(); i++)
    {
      if (!bHinweiseAusgeben)
        CTool.bDateiLoeschen(oLoeschListe.oElement(i));
      oNamen.vEntfernen(oLoeschListe.oElement(i));
    }      
    
    oObjDat.oFileKarte = new CObjektDatei(oObjDat.oFileNameKarte, CObjektDatei.iWrite);
    if (oObjDat.oFileKarte == null)
      return;    
    
    oObjDat.oFileFst = new CObjektDatei(oObjDat.oFileNameFst, CObjektDatei.iWrite);
    if (oObjDat.oFileFst == null)
      return;    
    
    oObjDat.oFileBfg = new CObjektDatei(oObjDat.oFileNameBfg, CObjektDatei.iWrite);
    if (oObjDat.oFileBfg == null)
      return;    

    oLoeschListe.vLeeren();
    for (Entry<CString, CString> oEintrag : oNamen.oSet())
    {
      CString oDateiName = oEintrag.getKey();
      CString oName = oDateinameOA(oDateiName);
      if (oObjDat.oKatalog.bIstFST(oName))
      {
        vObjekteLesen(oObjDat, oDateiName);
        oLoeschListe.vAnhaengen(oDateiName);
      }
    }
    
    if (oObjDat.oFileBfg != null)
      oObjDat.oFileBfg.vSchliessen();
    
    if (oObjDat.oFileFst != null)
      oObjDat.oFileFst.vSchliessen();
    
    for (int i=0; i < oLoeschListe.iAnzahl(); i++)
    {
      if (!bHinweiseAusgeben)
        CTool.bDateiLoeschen(oLoeschListe.oElement(i));
      oNamen.vEntfernen(oLoeschListe.oElement(i));
    }     
    
    oObjDat.oFileTng = new CObjektDatei(oObjDat.oFileNameTng, CObjektDatei.iWrite);
    if (oObjDat.oFileTng == null)
      return;    

    oLoeschListe.vLeeren();
    for (Entry<CString, CString> oEintrag : oNamen.oSet())
    {
      CString oDateiName = oEintrag.getKey();
      CString oName = oDateinameOA(oDateiName);
      if (oObjDat.oKatalog.bIstTNG(oName))
      {
        vObjekteLesen(oObjDat, oDateiName);
        oLoeschListe.vAnhaengen(oDateiName);
      }
    }
    
    if (oObjDat.oFileTng != null)
      oObjDat.oFileTng.vSchliessen();
    
    for (int i=0; i < oLoeschListe.iAnzahl(); i++)
    {
      if (!bHinweiseAusgeben)
        CTool.bDateiLoeschen(oLoeschListe.oElement(i));
      oNamen.vEntfernen(oLoeschListe.oElement(i));
    }         
    
    oObjDat.oFilePro = new CObjektDatei(oObjDat.oFileNamePro, CObjektDatei.iWrite);
    if (oObjDat.oFilePro == null)
      return;    

    oLoeschListe.vLeeren();
    for (Entry<CString, CString> oEintrag : oNamen.oSet())
    {
      CString oDateiName = oEintrag.getKey();
      CString oName = oDateinameOA(oDateiName);
      if (oObjDat.oKatalog.bIstPRO(oName))
      {
        vObjekteLesen(oObjDat, oDateiName);
        oLoeschListe.vAnhaengen(oDateiName);
      }
    }
    
    if (oObjDat.oFilePro != null)
      oObjDat.oFilePro.vSchliessen();
    
    for (int i=0; i < oLoeschListe.iAnzahl(); i++)
    {
      if (!bHinweiseAusgeben)
        CTool.bDateiLoeschen(oLoeschListe.oElement(i));
      oNamen.vEntfernen(oLoeschListe.oElement(i));
    }         
    
    oObjDat.vDateienAnlegenOeffnenRest();

    oLoeschListe.vLeeren();
    for (Entry<CString, CString> oEintrag : oNamen.oSet())
    {
      CString oDateiName = oEintrag.getKey();
      CString oName = oDateinameOA(oDateiName);
      if (!oName.bBeinhaltet("AX_Punktort") && !oObjDat.oKatalog.bIstPunkt(oName) && !oObjDat.oKatalog.bIstPUB(oName) &&
          !oObjDat.oKatalog.bIstTNG(oName) && !oObjDat.oKatalog.bIstFST(oName) && !oObjDat.oKatalog.bIstPRO(oName))
      {
        vObjekteLesen(oObjDat, oDateiName);
        oLoeschListe.vAnhaengen(oDateiName);
      }
    }
    
    oObjDat.vDateienSchliessenRest();
    
    for (int i=0; i < oLoeschListe.iAnzahl(); i++)
    {
      if (!bHinweiseAusgeben)
        CTool.bDateiLoeschen(oLoeschListe.oElement(i));
      oNamen.vEntfernen(oLoeschListe.oElement(i));
    }
    
    if (oObjDat.oFileKarte != null)
      oObjDat.oFileKarte.vSchliessen();    
    
    if (oObjDat.oFileOid != null)
      oObjDat.oFileOid.vSchliessen();
    
    if (oObjDat.oFileObj != null)
      oObjDat.oFileObj.vSchliessen();

    if (oObjDat.oFileRel != null)
      oObjDat.oFileRel.vSchliessen();
  } // vObjekteVerarbeiten
  


  private void vObjektVerarbeiten(CAnalyseData oObjDat, CAnalyseObjekt oObj)
  {
    vDebugInfo("O1_01", true, oObj.oOID());
    
    if (oObj.bDelete())
      return;
    
    if (oObj.oOID().oLinks(3).bIstGleich("DE_"))
      oObjDat.oFileOid.vSchreiben(new CObjekt(oObj));
    
    oObjDat.oFileObj.vSchreiben(new CObjektartUndIdentifikator(oObj));
    
    if (oObj.bIsOA("AX_LagebezeichnungMitHausnummer") || oObj.bIsOA("AX_LagebezeichnungOhneHausnummer"))
      oObjDat.oFileLag.vSchreiben(new CLagebezeichnung(oObj));
    
    if (oObj.bIsOA("AX_GeoreferenzierteGebaeudeadresse"))
    {
      CGeoreferenzierteGebaeudeadresse oGebaeudeadresse = new CGeoreferenzierteGebaeudeadresse(oObj);
      if (oGebaeudeadresse.oLageSchluesselHnrAdz() != null)
        oObjDat.oFileGga.vSchreiben(oGebaeudeadresse);
    }
    
    if (oObj.oOA().bIstGleich("BR_Bodenrichtwert"))
      if (oObj.oValue("BNUM") != null)
      {
        oObjDat.oFileVbBrw.vSchreiben(new CBodenrichtwert(oObj));
      }
    
    if (oObj.oOA().bIstGleich("BR_Verfahren"))
      oObjDat.oFileVbVer.vSchreiben(new CVerfahren(oObj));

    if (oObj.oOA().bIstGleich("AX_Gebaeude"))
      oObjDat.oFileGeb.vSchreiben(new CGebaeudeBauteil(oObj));

    if (oObj.oOA().bIstGleich("AX_Bauteil"))
      oObjDat.oFileBtl.vSchreiben(new CGebaeudeBauteil(oObj));

    if (oObjDat.oKatalog.bIstBAU(oObj.oOA()))
      oObjDat.oFileBau.vSchreiben(new CBauwerk(oObj));

    if (oObj.oOA().bIstGleich("AX_Anschrift"))
      oObjDat.oFileAns.vSchreiben(new CAnschrift(oObj));

    if (oObj.oOA().bIstGleich("AX_Person"))
      oObjDat.oFilePer.vSchreiben(new CPerson(oObj));

    if (oObj.oOA().bIstGleich("AX_Namensnummer"))
      oObjDat.oFileNmr.vSchreiben(new CNamensnummer(oObj));
    
    if (oObjDat.oKatalog.bIstBOS(oObj.oOA()))
      oObjDat.oFileBos.vSchreiben(new CBodenschaetzung(oObj, CAnalyseData.oFdvNameBeginnRP));

    if (oObj.oOA().bIstGleich("AX_Buchungsblatt"))
      oObjDat.oFileBbl.vSchreiben(new CBuchungsblatt(oObj));

    if (oObj.oOA().bIstGleich("AX_Buchungsstelle"))
      oObjDat.oFileBst.vSchreiben(new CBuchungsstelle(oObj));    
    
    if (oObj.oOA().bIstGleich("AX_Flurstueck"))
      oObjDat.oFileFst.vSchreiben(new CFlurstueck(oObj));
    
    if (oObj.oOA().bIstGleich(CNasObjektarten.oBesFlstGrenze))
      oObjDat.oFileBfg.vSchreiben(new CBesondereFlurstuecksgrenze(oObj));

    if (oObjDat.oKatalog.bIstTNG(oObj.oOA()))
      oObjDat.oFileTng.vSchreiben(new CTatsaechlicheNutzung(oObj));
    
    if (oObj.oOA().bIstGleich(CNasObjektarten.oSZone))
      oObjDat.oFileSze.vSchreiben(new CSchutzzone(oObj));
    
    if (oObj.oOA().bIstGleich(CNasObjektarten.oSchutzgebietNachWasserrecht))
      oObjDat.oFileSgt.vSchreiben(new CSchutzgebiet(oObj));
    
    if (oObj.oOA().bIstGleich(CNasObjektarten.oSchutzgebietNachNaturUmweltOderBodenschutzrecht))
      oObjDat.oFileSgt.vSchreiben(new CSchutzgebiet(oObj));
    
    if (oObj.oOA().bIstGleich("AX_MusterLandesmusterUndVergleichsstueck"))
      oObjDat.oFileMVS.vSchreiben(new CMusterstueckVergleichsstueck(oObj));
    
    if (oObj.oOA().bIstGleich("AX_LagebezeichnungKatalogeintrag"))
      oObjDat.oFileKAT.vSchreiben(new CKatalogObjekt(oObj));
    
    if (oObj.oOA().oLinks(3).bIstGleich("AP_"))
      oObjDat.oFilePro.vSchreiben(new CPraesentationsobjekt(oObj));       

    if (oObj.oOA().bIstGleich("AX_Gemeinde"))
      oObjDat.oFileGemVG.vSchreiben(new CGemeindeOderVerwaltungsgemeinschaft(oObj));
    
    if (oObj.oOA().bIstGleich("AX_Verwaltungsgemeinschaft"))
      oObjDat.oFileGemVG.vSchreiben(new CGemeindeOderVerwaltungsgemeinschaft(oObj));

    if (oObj.oOA().bIstGleich("AX_BoeschungKliff"))
          oObjDat.oFileBoe.vSchreiben(new CBoeschung(oObj));
    
    if (oObj.oOA().bIstGleich("AX_Boeschungsflaeche"))
      oObjDat.oFileBoe.vSchreiben(new CBoeschung(oObj));

    if (oObj.oOA().bIstGleich("AX_Gelaendekante"))
      oObjDat.oFileBoe.vSchreiben(new CBoeschung(oObj));
    
    if (oObj.oOA().bIstGleich("AX_WirtschaftlicheEinheit"))
      oObjDat.oFileWiE.vSchreiben(new CWirtschaftlicheEinheit(oObj));
    
    if (oObjDat.oKatalog.bIstOSF_BEW_REO(oObj.oOA()))
      oObjDat.oFileOsf.vSchreiben(new COeffentlichRechtlicheOderSonstigeFestlegung(oObj));
    
    if (oObj.oOA().bBeginntMit("AX_Punktort"))
      oObjDat.oFilePot.vSchreiben(new CPunktortObjekt(oObj));

    if (oObj.oOA().bIstGleich("AX_Schwere"))
      oObjDat.oFileScSk.vSchreiben(new CSchwereSkizze(oObj));
    
    if (oObj.oOA().bIstGleich("AX_Skizze"))
      oObjDat.oFileScSk.vSchreiben(new CSchwereSkizze(oObj));

    if (oObjDat.oKatalog.bIstPunkt(oObj.oOA()))
      oObjDat.oFilePun.vSchreiben(new CPunktObjekt(oObj));    

    vDebugInfo("O1_02", true, oObj.oOID());    
    vAnalyse_1_Objekt(oObj, oObjDat);
    
    vDebugInfo("O1_03", true, oObj.oOID());    
    vAnalyse_1_REO(oObj, oObjDat);
    
    vDebugInfo("O1_04", true, oObj.oOID());    
    vAnalyse_1_Praesentation(oObj, oObjDat);
    
    vDebugInfo("O1_05", true, oObj.oOID());    
    vAnalyse_1_Flurstueck(oObj, oObjDat);
    
    vDebugInfo("O1_06", true, oObj.oOID());    
    vAnalyse_1_Historisch(oObj, oObjDat);
    
    vDebugInfo("O1_07", true, oObj.oOID());    
    vAnalyse_1_Reservierung(oObj, oObjDat);
    
    vDebugInfo("O1_08", true, oObj.oOID());    
    vAnalyse_1_Lage(oObj, oObjDat);
    
    vDebugInfo("O1_09", true, oObj.oOID());    
    vAnalyse_1_Punktort(oObj, oObjDat);
    
    vDebugInfo("O1_10", true, oObj.oOID());    
    vAnalyse_1_Fortfuehrung(oObj, oObjDat);
    
    vDebugInfo("O1_11", true, oObj.oOID());    
    vAnalyse_1_PuB(oObj, oObjDat);
    
    vDebugInfo("O1_12", true, oObj.oOID());    
    vAnalyse_1_TN(oObj, oObjDat);
    
    vDebugInfo("O1_13", true, oObj.oOID());    
    vAnalyse_1_GEB(oObj, oObjDat);
    
    vDebugInfo("O1_14", true, oObj.oOID());    
    vAnalyse_1_Bauwerke(oObj, oObjDat);
    
    vDebugInfo("O1_15", true, oObj.oOID());    
    vAnalyse_1_OSF(oObj, oObjDat);
    
    vDebugInfo("O1_16", true, oObj.oOID());    
    vAnalyse_1_GebieteKataloge(oObj, oObjDat);
    
    vDebugInfo("O1_17", true, oObj.oOID());    
    vAnalyse_1_VBORIS(oObj, oObjDat);
    
    vDebugInfo("O1_18", true, oObj.oOID());    
    vObjektSK(oObj, oObjDat);
    
    vDebugInfo("O1_19", true, oObj.oOID());    
  } // vObjektVerarbeiten
  
} // class CNasAnalyse
