package altaTor;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringSpalten;
import pBasis.CTool;
import pBasis.CXslTransformation;
import pLinienFlaechen.CSchnittpunkt;

import pNASBasis.CNasObjektarten;
import pObjekte.CBoeschung;
import pObjekte.CFlurstueck;
import pObjekte.CFortfuehrungsauftrag;
import pObjekte.CGemeindeOderVerwaltungsgemeinschaft;
import pObjekte.CMusterstueckVergleichsstueck;
import pObjekte.CObjektMenge;
import pObjekte.CPraesentationsobjekt;
import pObjekte.CSchutzgebiet;
import pObjekte.CSchutzzone;
import pObjekte.CWirtschaftlicheEinheit;

public class CNasAnalyse {

	private boolean bHinweiseAusgeben = false;

    private void vAnalyse_2_SGSZ(CAnalyseData analyseData) {
    // OSF-022: WSG mit Zone 4 unzulässig
    // OSF-053: Darstellung der Schutzzone statt Schutzgebiet
    // OSF-054: Schriftinhalt zum WSG nicht korrekt
    // OSF-055: Schriftinhalt zum HSG nicht korrekt
    // OSF-056: Schriftinhalt nicht passend zu Zone 1
    // OSF-057: Schriftinhalt nicht passend zu Zone 2
    // OSF-058: Schriftinhalt nicht passend zu Zone 3
    // OSF-059: Schriftinhalt nicht passend zu Zone 4
    // OSF-060: Anzahl der WSG-Zonen unplausibel
    // OSF-061: Anzahl der HSG-Zonen unplausibel
    if (!analyseData.bFunktionenImProfil(new String[]{"ALL-006", "OSF-022", "OSF-053",
        "OSF-054", "OSF-055", "OSF-056", "OSF-057", "OSF-058", "OSF-059", "OSF-060",
        "OSF-061"})) return;
    CMap oMapSgt = CObjektMenge.oObjekteAusBinMap(analyseData.oFileNameSgt,
        null, 1000);
    CMap oMapZuSo = CObjektMenge.oObjekteAusBinMap(analyseData.oFileNameSze,
        null, 1000);
    // ADF der zugehörigen SGT an die SZE übertragen
    // OIDs der SZE an die zugehörigen SGT anhängen
    Iterator<Map.Entry> oIterZuSo = ((Set<Map.Entry>) (Set) oMapZuSo.oSet()).iterator();
    while (oIterZuSo.hasNext()) {
      Map.Entry oEntrySzo = oIterZuSo.next();
      CSchutzzone oSchutzzone = (CSchutzzone) oEntrySzo.getValue();
      CArray oITV = oSchutzzone.oITV;
      if (oITV != null) {
        for (int ii=0; ii<oITV.iAnzahl(); ii++) {
          CString oOID = (CString) oITV.oElement(ii);
          CSchutzgebiet oSchutzgebiet = (CSchutzgebiet) oMapSgt.oElement(oOID);
          if (oSchutzgebiet != null) {
            oSchutzzone.oSchutzgebietADF = oSchutzgebiet.oADF;
            oSchutzgebiet.oSchutzzonen.vAnhaengen(oSchutzzone.oOID());
          }
        }
      }
    }
    Iterator<Map.Entry> oIterSgt = ((Set<Map.Entry>) (Set) oMapSgt.oSet()).iterator();
    while (oIterSgt.hasNext()) {
      Map.Entry oEntry = oIterSgt.next();
      CSchutzgebiet oSchutzgebiet = (CSchutzgebiet) oEntry.getValue();
      if (oSchutzgebiet.oSchutzzonen.iAnzahl() == 0) {
        analyseData.oFehlerDatei.vAnhaengen(new CFehler(oSchutzgebiet,
            new CString ("ALL-006"),
            new CString ("ZUSO ohne Bestandteile")));
      }
      if (oSchutzgebiet.oOA().bIstGleich(CNasObjektarten.oSchutzgebietNachWasserrecht)) {
        CString oPosAlleZonen = null;
        CString oPosZone1 = null;
        int nZone1 = 0;
        int nZone2 = 0;
        int nZone3 = 0;
        int nZone4 = 0;
        for (int ii=0; ii<oSchutzgebiet.oSchutzzonen.iAnzahl(); ii++) {
          CString oOID = (CString) oSchutzgebiet.oSchutzzonen.oElement(ii);
          CSchutzzone oSchutzzone = (CSchutzzone) oMapZuSo.oElement(oOID);
          if (oSchutzzone != null) {
            oPosAlleZonen = oSchutzzone.oPOS();
            if (oSchutzzone.oZON.bIstGleich("1010")) {
              ++nZone1;
              oPosZone1 = oSchutzzone.oPOS();
            }
            if (oSchutzzone.oZON.bIstGleich("1020")) {
              ++nZone2;
            }
            if (oSchutzzone.oZON.bIstGleich("1030")) {
              ++nZone3;
            }
            if (oSchutzzone.oZON.bIstGleich("1040")) {
              ++nZone4;
              if (oSchutzgebiet.oADF.bIstGleich("1510")) {
                analyseData.oFehlerDatei.vAnhaengen(new CFehler(oSchutzzone,
                    new CString("OSF-022"), new CString(
                    "Wasserschutzgebiet Zone 4 unzulaessig")));
              }
            }
          }
        }
        if (oPosZone1 == null) {oPosZone1 = oPosAlleZonen;}
        if (oPosZone1 == null) {oPosZone1 = CAnalyseData.oPosNull;}
        CString oSZO = new CString("Zone 1: ").oAnhaengen(new CString(nZone1)).
            oAnhaengen(new CString(", Zone 2: ").oAnhaengen(new CString(nZone2))).
            oAnhaengen(new CString(", Zone 3: ").oAnhaengen(new CString(nZone3))).
            oAnhaengen(new CString(", Zone 4: ").oAnhaengen(new CString(nZone4)));
        if (oSchutzgebiet.oADF.bIstGleich("1510")) { // WSG
          if (nZone1 == 0 || (nZone3 > 0 && nZone2 == 0)) {
            analyseData.oFehlerDatei.vAnhaengen(new CFehler(oSchutzgebiet, oPosZone1,
                new CString("OSF-060"), new CString(
                "Anzahl der WSG-Zonen unplausibel, ").oAnhaengen(oSZO)));
          }
        }
        if (oSchutzgebiet.oADF.bIstGleich("1520")) { // HSG
          if (nZone1 == 0 ||
              (nZone3 > 0 && nZone2 == 0) ||
              (nZone4 > 0 && nZone2 == 0) ||
              (nZone4 > 0 && nZone3 == 0)) {
            analyseData.oFehlerDatei.vAnhaengen(new CFehler(oSchutzgebiet, oPosZone1,
                new CString("OSF-061"), new CString(
                "Anzahl der HSG-Zonen unplausibel, ").oAnhaengen(oSZO)));
          }
        }
      }
    }
    // Darstellungszuordnungen einlesen
    CMap oMapPro =  CObjektMenge.oObjekteAusBinMap(analyseData.oFileNamePro,
        null, 50000);
    // PRO muss ein CPraesentationsobjekt sein
    Iterator<Map.Entry> oIterPro = ((Set<Map.Entry>) (Set) oMapPro.oSet()).iterator();
    while (oIterPro.hasNext()) {
      Map.Entry oEntry = oIterPro.next();
      CPraesentationsobjekt oPro = (CPraesentationsobjekt) oEntry.getValue();
      for (int ii=0; ii<oPro.oDZDV.iAnzahl(); ii++) {
        CString oOID = (CString) oPro.oDZDV.oElement(ii);
        // Suche SGT zu OID
        CSchutzgebiet oSchutzgebiet = (CSchutzgebiet) oMapSgt.oElement(oOID);
        if (oSchutzgebiet != null) {
          analyseData.oFehlerDatei.vAnhaengen(new CFehler(oPro,
              new CString("OSF-053"), new CString(
              "Darstellung des Schutzgebietes anstelle ").
              oAnhaengen("der Schutzzone unzulaessig")));
        }
        // Suche SZO zu OID
        CSchutzzone oSchutzzone = (CSchutzzone) oMapZuSo.oElement(oOID);
        if (oSchutzzone != null) {
          if (oSchutzzone.oSchutzgebietADF.bIstGleich("1510") && // WSG
              !oPro.oSIT.bBeginntMit("WSG") &&
              !oPro.oSIT.bBeginntMit("Wasserschutzgebiet Zone ")) {
            analyseData.oFehlerDatei.vAnhaengen(new CFehler(oPro,
                new CString("OSF-054"), new CString(
                "Schriftinhalt zum WSG nicht korrekt, SIT: ").oAnhaengen(
                oPro.oSIT)));
          }
          if (oSchutzzone.oSchutzgebietADF.bIstGleich("1520") && // HSG
              !oPro.oSIT.bBeginntMit("HSG") &&
              !oPro.oSIT.bBeginntMit("Heilquellenschutzgebiet Zone ")) {
            analyseData.oFehlerDatei.vAnhaengen(new CFehler(oPro,
                new CString("OSF-055"), new CString(
                "Schriftinhalt zum HSG nicht korrekt, SIT: ").oAnhaengen(
                oPro.oSIT)));
          }
          if (oSchutzzone.oZON.bIstGleich("1010") && // Zone 1
            !oPro.oSIT.bEndetMit("1") &&
            !oPro.oSIT.bEndetMit(" I")) {
            analyseData.oFehlerDatei.vAnhaengen(new CFehler(oPro,
                new CString("OSF-056"), new CString(
                "Schriftinhalt nicht passend zu Zone 1, SIT: ").oAnhaengen(
                oPro.oSIT)));
          }
          if (oSchutzzone.oZON.bIstGleich("1020") && // Zone 2
            !oPro.oSIT.bEndetMit("2") &&
            !oPro.oSIT.bEndetMit(" II")) {
            analyseData.oFehlerDatei.vAnhaengen(new CFehler(oPro,
                new CString("OSF-057"), new CString(
                "Schriftinhalt nicht passend zu Zone 2, SIT: ").oAnhaengen(
                oPro.oSIT)));
          }
          if (oSchutzzone.oZON.bIstGleich("1030") && // Zone 3
            !oPro.oSIT.bEndetMit("3") &&
            !oPro.oSIT.bEndetMit(" III")) {
            analyseData.oFehlerDatei.vAnhaengen(new CFehler(oPro,
                new CString("OSF-058"), new CString(
                "Schriftinhalt nicht passend zu Zone 3, SIT: ").oAnhaengen(
                oPro.oSIT)));
          }
          if (oSchutzzone.oZON.bIstGleich("1040") && // Zone 4
            !oPro.oSIT.bEndetMit("4") &&
            !oPro.oSIT.bEndetMit(" IV")) {
            analyseData.oFehlerDatei.vAnhaengen(new CFehler(oPro,
                new CString("OSF-059"), new CString(
                "Schriftinhalt nicht passend zu Zone 4, SIT: ").oAnhaengen(
                oPro.oSIT)));
          }
        }
      }
    }
    oMapSgt.vLeeren();
    oMapZuSo.vLeeren();
    oMapPro.vLeeren();
}

private void vAnalyse_2_GemeindeVG(CAnalyseData analyseData) {
	    // ALL-006: Zusammengesetztes Objekt ohne Bestandteile
  if (!analyseData.bFunktionenImProfil(new String[]{"ALL-006"})) return;
	  CMap oMapGem = CObjektMenge.oObjekteAusBinMap(analyseData.oFileNameGemVG,
	      null, 1000);
		// Bestandteile Gemeinden in VG eintragen
		Iterator<Map.Entry> oIterGem = ((Set<Map.Entry>) (Set) oMapGem.oSet()).iterator();
		while (oIterGem.hasNext()) {
		  Map.Entry oEntry = oIterGem.next();
		  CGemeindeOderVerwaltungsgemeinschaft oGemeindeOderVerwaltungsgemeinschaft =
		      (CGemeindeOderVerwaltungsgemeinschaft) oEntry.getValue();
		  if (oGemeindeOderVerwaltungsgemeinschaft.oOA().bIstGleich(
		      "AX_Gemeinde")) {
        CArray oITV = oGemeindeOderVerwaltungsgemeinschaft.oITV;
        if (oITV != null) {
        	for (int ii=0; ii<oITV.iAnzahl(); ii++) {
        		CString oOID = (CString) oITV.oElement(ii);
        		CGemeindeOderVerwaltungsgemeinschaft oVG = (CGemeindeOderVerwaltungsgemeinschaft) oMapGem.oElement(oOID);
        		if (oVG != null) {
        			oVG.oOIDGemeinden.vAnhaengen(oGemeindeOderVerwaltungsgemeinschaft.oOID());
        		}
        	}
        }
		  }
		}
  oIterGem = ((Set<Map.Entry>) (Set) oMapGem.oSet()).iterator();
		while (oIterGem.hasNext()) {
		  Map.Entry oEntry = oIterGem.next();
		  CGemeindeOderVerwaltungsgemeinschaft oGemeindeOderVerwaltungsgemeinschaft =
		      (CGemeindeOderVerwaltungsgemeinschaft) oEntry.getValue();
		  if (oGemeindeOderVerwaltungsgemeinschaft.oOA().bIstGleich(
		      "AX_Verwaltungsgemeinschaft")) {
		    if (oGemeindeOderVerwaltungsgemeinschaft.
		        oOIDGemeinden.iAnzahl() == 0) {
		      analyseData.oFehlerDatei.vAnhaengen(new CFehler(
		          oGemeindeOderVerwaltungsgemeinschaft,
              new CString ("ALL-006"),
              new CString ("ZUSO ohne Bestandteile")));
		    }
		  }
		}
		oMapGem.vLeeren();
	}

private void vAnalyse_2_Boeschung(CAnalyseData analyseData) {
  // ALL-006: Zusammengesetztes Objekt ohne Bestandteile
  if (!analyseData.bFunktionenImProfil(new String[]{"ALL-006"})) return;
	  CMap oMapBoe = CObjektMenge.oObjekteAusBinMap(analyseData.oFileNameBoe,
	      null, 1000);
		// Bestandteile Böschungen in Böschungskliffs eintragen
		Iterator<Map.Entry> oIterBoe = ((Set<Map.Entry>) (Set) oMapBoe.oSet()).iterator();
		while (oIterBoe.hasNext()) {
		  Map.Entry oEntry = oIterBoe.next();
		  CBoeschung oBoeschung = (CBoeschung) oEntry.getValue();
		  if (oBoeschung.oOA().bIstGleich("AX_Boeschungsflaeche")) {
        CArray oITV = oBoeschung.oITV;
        if (oITV != null) {
        	for (int ii=0; ii<oITV.iAnzahl(); ii++) {
        		CString oOID = (CString) oITV.oElement(ii);
        		CBoeschung oKliff = (CBoeschung) oMapBoe.oElement(oOID);
        		if (oKliff != null) {
        			oKliff.oBoeschungsflaechen.vAnhaengen(oBoeschung.oOID());
        		}
        	}
        }
		  }
		  if (oBoeschung.oOA().bIstGleich("AX_Gelaendekante")) {
	        CArray oITV = oBoeschung.oITV;
	        if (oITV != null) {
	        	for (int ii=0; ii<oITV.iAnzahl(); ii++) {
	        		CString oOID = (CString) oITV.oElement(ii);
	        		CBoeschung oKliff = (CBoeschung) oMapBoe.oElement(oOID);
	        		if (oKliff != null) {
	        			oKliff.oGelaendekanten.vAnhaengen(oBoeschung.oOID());
	        		}
	        	}
	        }
	        
		  }
		}
    // Prüfung auf Vollständigkeit der Böschungskliffs
		oIterBoe = ((Set<Map.Entry>) (Set) oMapBoe.oSet()).iterator();
		while (oIterBoe.hasNext()) {
		  Map.Entry oEntry = oIterBoe.next();
		  CBoeschung oKliff = (CBoeschung) oEntry.getValue();
		  if (oKliff.oOA().bIstGleich("AX_BoeschungKliff")) {
		    if (oKliff.oBoeschungsflaechen.iAnzahl() == 0) {
		      analyseData.oFehlerDatei.vAnhaengen(new CFehler(
		      		oKliff, new CString ("ALL-006"),
		          new CString ("ZUSO ohne Boeschungsflaeche")));
		    }
		    if (oKliff.oBoeschungsflaechen.iAnzahl() > 1) {
		      analyseData.oFehlerDatei.vAnhaengen(new CFehler(
		      		oKliff, new CString ("ALL-006"),
		          new CString ("ZUSO mit mehr als einer Boeschungsflaeche")));
		    }
		    if (oKliff.oGelaendekanten.iAnzahl() == 0) {
		      analyseData.oFehlerDatei.vAnhaengen(new CFehler(
		      		oKliff, new CString ("ALL-006"),
		          new CString ("ZUSO ohne Gelaendekanten")));
		    }
		  }
		}
		oMapBoe.vLeeren();
	}

private void vAnalyse_2_WirtschaftlicheEinheit(CAnalyseData analyseData) {
  // ALL-006: Zusammengesetztes Objekt ohne Bestandteile
  if (!analyseData.bFunktionenImProfil(new String[]{"ALL-006"})) return;
	  CMap oMapWiE = CObjektMenge.oObjekteAusBinMap(analyseData.oFileNameWiE,
	      null, 1000);
	  CMap oMapFst = CObjektMenge.oObjekteAusBinMap(analyseData.oFileNameFst,
      null, 1000);
		// Bestandteile Flurstücke an den wirtschaftlichen Einheiten eintragen
		Iterator<Map.Entry> oIterFst = ((Set<Map.Entry>) (Set) oMapFst.oSet()).iterator();
		while (oIterFst.hasNext()) {
		  Map.Entry oEntry = oIterFst.next();
		  CFlurstueck oFlurstueck = (CFlurstueck) oEntry.getValue();
      CArray oITV = oFlurstueck.oITV;
      if (oITV != null) {
      	for (int ii=0; ii<oITV.iAnzahl(); ii++) {
      		CString oOID = (CString) oITV.oElement(ii);
      		CWirtschaftlicheEinheit oWiE = (CWirtschaftlicheEinheit) oMapWiE.oElement(oOID);
      		if (oWiE != null) {
      			oWiE.oFlurstuecke.vAnhaengen(oFlurstueck.oOID());
      		}
      	}
      }
		}
		// Prüfung auf Vollständigkeit der wirtschaftlichen Einheiten
		Iterator<Map.Entry> oIterWiE = ((Set<Map.Entry>) (Set) oMapWiE.oSet()).iterator();
		while (oIterWiE.hasNext()) {
		  Map.Entry oEntry = oIterWiE.next();
		  CWirtschaftlicheEinheit oWiE = (CWirtschaftlicheEinheit) oEntry.getValue();
		  if (oWiE.oFlurstuecke.iAnzahl() == 0) {
		    analyseData.oFehlerDatei.vAnhaengen(new CFehler(
		    		oWiE, new CString ("ALL-006"),
		        new CString ("ZUSO ohne Bestandteile")));
		  }
		}
		oMapWiE.vLeeren();
		oMapFst.vLeeren();
	}

	private void vAnalyse_2_MVS(CAnalyseData analyseData) {
	  CString oOSF016 = new CString("OSF-016");
	  if (!analyseData.bFunktionImProfil(oOSF016)) return;
	  CMap oMapMVS = new CMap(1000);
	  CArray oArrayMVS = new CArray();
	  CObjektDatei oObjektDatei = new CObjektDatei(analyseData.oFileNameMVS, CObjektDatei.iRead);
	  if (oObjektDatei == null) return;
	  while (true) {
	    CMusterstueckVergleichsstueck oMVS = (CMusterstueckVergleichsstueck)
	        oObjektDatei.oLesen();
      if (oMVS == null) {break;}
	    oMapMVS.vAnhaengen(oMVS.oOID(), oMVS);
	    // Vergleichsschlüssel aus MDB und MKN, gefolgt von der OID
	    CString oVergleichskriterien = new CString("");
	    oVergleichskriterien.vAnhaengen(oMVS.oMDB);
      oVergleichskriterien.vAnhaengen(CString.oUnderline);
      oVergleichskriterien.vAnhaengen(oMVS.oMKN);
      oVergleichskriterien.vAnhaengen(CString.oDataDelimiter);
      oVergleichskriterien.vAnhaengen(oMVS.oOID());
	    oArrayMVS.vAnhaengen(oVergleichskriterien);
	  }
	  oObjektDatei.vSchliessen();
	  oArrayMVS.vSortieren();
	  for (int ii=1; ii<oArrayMVS.iAnzahl(); ii++) {
	    CStringSpalten oStringSpalten = new CStringSpalten((CString)oArrayMVS.oElement(ii-1));
	    CString oStr1 = oStringSpalten.oElement(0);
	    CString oOID1 = oStringSpalten.oElement(1);
	    oStringSpalten = new CStringSpalten((CString)oArrayMVS.oElement(ii));
	    CString oStr2 = oStringSpalten.oElement(0);
	    CString oOID2 = oStringSpalten.oElement(1);
	    if (oStr1.bIstGleich(oStr2)) {
	      CStringSpalten oStringSpalten2 = new CStringSpalten(oStr1, CString.oUnderline);
	      CString oMDB = oStringSpalten2.oElement(0);
	      CString oMKN = oStringSpalten2.oElement(1);
	      CMusterstueckVergleichsstueck oMVS1 = (CMusterstueckVergleichsstueck)oMapMVS.oElement(oOID1);
	      CMusterstueckVergleichsstueck oMVS2 = (CMusterstueckVergleichsstueck)oMapMVS.oElement(oOID2);
	      if (oMVS1 != null && oMVS2 != null) {
	        // identische Attribute führen zu OSF-016
          analyseData.oFehlerDatei.vAnhaengen(new CFehler(
              oMVS1, oOSF016,
                new CString("Objekte mit identischen Attributen MDB (").
                oAnhaengen(oMDB).oAnhaengen(") und MKN (").
                oAnhaengen(oMKN).oAnhaengen(")").
                oAnhaengen(", OID2: ").
                oAnhaengen(oOID2)));
          // Objekte geprüft, aus Map löschen
          oMapMVS.vEntfernen(oOID1);
          oMapMVS.vEntfernen(oOID2);
	      }
	    }
	  }
	  oMapMVS.vLeeren();
	}

	private void vAnalyse_2_SBO_SSO(CAnalyseData analyseData) {
  if (!analyseData.bFunktionenImProfil(new String[]{"ALL-029", "ALL-030",
      "ALL-031"})) return;
	  CObjektDatei oObjektDatei = new CObjektDatei(analyseData.oFileNameSbo, CObjektDatei.iRead);
	  if (oObjektDatei == null) return;
	  while (true) {
	    CSchnittpunkt oSchnittpunkt = (CSchnittpunkt) oObjektDatei.oLesen();
	    if (oSchnittpunkt == null) {break;}
	    analyseData.oFehlerDatei.vAnhaengen(new CFehler(
	    		oSchnittpunkt.oOA, oSchnittpunkt.oOID, oSchnittpunkt.oPos.oPosStr(),
	    		new CString ("ALL-029"), new CString ("selbstberuehrendes Objekt")));
	  }
	  oObjektDatei.vSchliessen();
	  oObjektDatei = new CObjektDatei(analyseData.oFileNameSsoL, CObjektDatei.iRead);
	  if (oObjektDatei == null) return;
	  while (true) {
	    CSchnittpunkt oSchnittpunkt = (CSchnittpunkt) oObjektDatei.oLesen();
	    if (oSchnittpunkt == null) {break;}
	    analyseData.oFehlerDatei.vAnhaengen(new CFehler(
	    		oSchnittpunkt.oOA, oSchnittpunkt.oOID, oSchnittpunkt.oPos.oPosStr(),
	    		new CString ("ALL-030"), new CString (
	    		"selbstschneidendes Objekt - Linie/Linie, Strecke [m]: ").
	    		oAnhaengen(CString.oFormatD (oSchnittpunkt.dStrecke, 10, 3, ' ', true))));
	  }
	  oObjektDatei.vSchliessen();
	  oObjektDatei = new CObjektDatei(analyseData.oFileNameSsoB, CObjektDatei.iRead);
	  if (oObjektDatei == null) return;
	  while (true) {
	    CSchnittpunkt oSchnittpunkt = (CSchnittpunkt) oObjektDatei.oLesen();
	    if (oSchnittpunkt == null) {break;}
	    CString oArtUntersuchtesObjekt = new CString("Linie");
	    if (oSchnittpunkt.eArt == CSchnittpunkt.EArt.eBB) {
	      oArtUntersuchtesObjekt = new CString("Bogen");
	    }
	    analyseData.oFehlerDatei.vAnhaengen(new CFehler(
	    		oSchnittpunkt.oOA, oSchnittpunkt.oOID, oSchnittpunkt.oPos.oPosStr(),
	    		new CString ("ALL-031"), new CString (
	    				"selbstschneidendes Objekt - Bogen/").oAnhaengen(oArtUntersuchtesObjekt).
	    		oAnhaengen(", Strecke [m]: ").
	    		oAnhaengen(CString.oFormatD (oSchnittpunkt.dStrecke, 10, 3, ' ', true))));
	  }
	  oObjektDatei.vSchliessen();
	}

private void vAnalyse_2_Fortfuehrung(CAnalyseData analyseData) {

    if (!analyseData.bFFAuftrag()) {return;}
    CString oFFA001 = new CString("FFA-001");
    CString oFFA002 = new CString("FFA-002");
    CString oFFA003 = new CString("FFA-003");
    if (!analyseData.bFunktionenImProfil(new CString[]{oFFA001, oFFA002, oFFA003})) return;

    CString oFileNameXsl = analyseData.oFileNameNAS.
        oAnhaengen("_jat.xsl");
    CTool.vDateienVerketten(analyseData.oIniFileNameXslKopf(),
        analyseData.oIniFileNameXslFFA, oFileNameXsl);
    CString oFileNameFortfuehrung = analyseData.oFileNameNAS.
        oAnhaengen("_jat.txt");
    CXslTransformation.vTrafo(analyseData.oFileNameNAS, oFileNameXsl,
        oFileNameFortfuehrung, false);
    analyseData.oFortfuehrungsauftrag = new CFortfuehrungsauftrag(
        oFileNameFortfuehrung, analyseData.oKatalog.
        oObjektartenTNG(CAnalyseData.oDLKM).oArray());
    if (!bHinweiseAusgeben) {CTool.bDateiLoeschen(oFileNameFortfuehrung);}
    if (!bHinweiseAusgeben) {CTool.bDateiLoeschen(oFileNameXsl);}
    CAnalyseFortfuehrung oAnalyseFortfuehrung = new CAnalyseFortfuehrung(
        oFFA001, oFFA002, oFFA003, analyseData.oFortfuehrungsauftrag,
        analyseData.oFehlerDatei);
    CString oGemarkungsnummerFfa = oAnalyseFortfuehrung.oGemarkungsnummer();
    if (analyseData.oGemarkungsnummer == null) {
      analyseData.vGemarkungSetzen(oGemarkungsnummerFfa);
    }
  }

}
