package altaTor;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CBoolean;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTextDatei;
import pLinienFlaechen.CPolygon;
import pObjekte.CKartenobjekt;
import pObjekte.CObjekt;
import pObjekte.CObjektMenge;
import pObjekte.CObjektPos2;
import pObjekte.CObjektartUndIdentifikator;
import pObjekte.CPraesentationsobjekt;
import pObjekte.CSignatur;

import pPunkte.CPositionEN;
import pVerzeichnisse.CVerzeichnisGewaesser;

public class CNasAnalyse
	{
	//--------  Methoden
	private void vAnalyse_2_SK(CAnalyseData rdData)
		{
		//----  Liste temporaerer Schriftinhalte einlesen
		CString roStringParSkTemp = rdData.oProfil.oStringParSkTemp;
		CStringMap romSkTemp = new CStringMap(30);
		if (roStringParSkTemp != null)
			{
			CTextDatei roDatei = new CTextDatei(roStringParSkTemp, CTextDatei.iRead);
			if (roDatei == null) return;
			CString roZeile = new CString("");
			while ((roZeile = roDatei.oLesenZeile()) != null)
				{
				if (CString.bNichtValide(roZeile) == false)
					{
					if (roZeile.cZeichen(0) != '#')
						{
						romSkTemp.vAnhaengen(roZeile.oTrimmenL().oTrimmenR());
						}
					}
				}
			roDatei.vSchliessen();
			}
		CString[] roStringParInput = rdData.oProfil.aoStringPar;
		CVerzeichnisGewaesser roGew = new CVerzeichnisGewaesser(roStringParInput[CAnalyseProfil.iIniDateiGew]);
		//----  Eingabe-Daten einlesen
		CMap roPro = CObjektMenge.oObjekteAusBinMap(rdData.oFileNamePro, null, 50000);
		CMap roKarte = CObjektMenge.oObjekteAusBinMap(rdData.oFileNameKarte, null, 85000);
		CMap roObjektartenMap = new CMap(100000);
		CObjektDatei roObjektDatei = new CObjektDatei(rdData.oFileNameObj, CObjektDatei.iRead);
		if (roObjektDatei == null) return;
		CObjektartUndIdentifikator roO = null;
		while ((roO = (CObjektartUndIdentifikator) roObjektDatei.oLesen()) != null)
			roObjektartenMap.vAnhaengen(roO.oOID, roO.oOA);
		roObjektDatei.vSchliessen();
		CArray roObjektPos2 = new CArray();
		//----  Analyse Praesentationsobjekte
		for (Map.Entry roRP : (Set<Map.Entry>) (Set) roPro.oSet())
			{
			CPraesentationsobjekt roP = (CPraesentationsobjekt) roRP.getValue();
			//--------  POS==Null-Check um spaetere Abfragen zu vereinfachen
			if (roP.oPOS() == null) roP.vPOS(CAnalyseData.oPosNull);
			//--------  Identifikator
			CString roIdentifikator = new CString(", SIT: ");
			if (roP.oSIT == null) roIdentifikator.vAnhaengen("-");
			else roIdentifikator.vAnhaengen(roP.oSIT);
			//--------  temporaere Objekte herausfiltern
			boolean bWeiter = false;
			if ((roP.oSIT != null) && (romSkTemp.bHat(roP.oSIT) == true))
				{
				bWeiter = true;
				CString roDetails = new CString("temporaeres Praesentationsobjekt").oAnhaengen(roIdentifikator);
				CFehler roFehler = new CFehler(roP, new CString("PRO-001"), roDetails);
				rdData.oFehlerDatei.vAnhaengen(roFehler);
				}
			if (roP.oART != null)
				{
				if ((roP.oSIT != null) && (roP.oART.bIstGleich("SIT") == true))
					{
					bWeiter = true;
					CString roDetails = new CString("temporaeres Praesentationsobjekt mit ART 'SIT'").oAnhaengen(roIdentifikator);
					CFehler roFehler = new CFehler(roP, new CString("PRO-001"), roDetails);
					rdData.oFehlerDatei.vAnhaengen(roFehler);
					}
				}
			if (bWeiter == false)
				{
				//----  einige Ordnungschecks
				if ((roP.oSIT != null) && (roP.oSNR != null))
					{
					CBoolean roBoolA = new CBoolean(false);
					CBoolean roBoolB = new CBoolean(false);
					roGew.vOrdnung(roP.oSIT, roBoolA, roBoolB);
					if (roP.oSNR.bIstGleich("RP4243") == true)
						{
						if (roP.oSIT.oGrossbuchstaben().bIstGleich(roP.oSIT) == false)
							{
							CString roDetails = new CString("Kleinbuchstaben in der Beschriftung der ").oAnhaengen("Gewaesser 1./2. Ordnung unzulaessig").oAnhaengen(roIdentifikator);
							CFehler roFehler = new CFehler(roP, new CString("LAG-030"), roDetails);
							rdData.oFehlerDatei.vAnhaengen(roFehler);
							}
						if ((roBoolA.bIstFalse() == true) && (roBoolB.bIstFalse() == true))
							{
							CString roDetails = new CString("SNR RP4243 nur bei Gewaesser 1./2. Ordnung ").oAnhaengen("zulaessig").oAnhaengen(roIdentifikator);
							CFehler roFehler = new CFehler(roP, new CString("LAG-031"), roDetails);
							rdData.oFehlerDatei.vAnhaengen(roFehler);
							}
						}
					else
						{
						if ((roBoolA.bIstTrue() == true) || (roBoolB.bIstTrue() == true))
							{
							CString roDetails = new CString("Gewaesser 1./2. Ordnung sind mit SNR RP4243 ").oAnhaengen("darzustellen");
							roDetails = roDetails.oAnhaengen(roIdentifikator).oAnhaengen(", SNR: ").oAnhaengen(roP.oSNR);
							CFehler roFehler = new CFehler(roP, new CString("LAG-032"), roDetails);
							rdData.oFehlerDatei.vAnhaengen(roFehler);
							}
						}
					}
				CString roSk = roP.oSignaturString();
				if ((rdData.bFFAuftrag() == false) && (rdData.bFFErgebnis() == false))
					{
					//--------  Signaturierung je dargestelltem Objekt pruefen
					for (int i = 0; i < roP.oDZDV.iAnzahl(); i++)
						{
						CString roIdNr = (CString) roP.oDZDV.oElement(i);
						CKartenobjekt roKO = (CKartenobjekt) roKarte.oElement(roIdNr);
						if (roKO == null)
							{
							CString roIdK = new CString(roIdNr);
							CString roOA = (CString) roObjektartenMap.oElement(roIdNr);
							if (roOA != null) roIdK = new CString(roOA).oAnhaengen(", ").oAnhaengen(roIdNr);
							CString roDetails = new CString("PRO-003");
							CString roFc = new CString("Signaturierung unzulaessig: ").oAnhaengen(roSk).oAnhaengen(roIdentifikator)
								.oAnhaengen(" -> ").oAnhaengen(roIdK);
							CFehler roFehler = new CFehler(roP, roDetails, roFc);
							rdData.oFehlerDatei.vAnhaengen(roFehler);
							continue;
							}
						//----  Markierung, das Kartenobjekt ist bereits signaturiert
						roKO.bPO = true;
						//----  Objektart bestimmen
						CString roOA = roKO.oOA();
						CString roSignaturKO = roKO.oSignaturString();
						boolean bFST = rdData.oKatalog.bIstFST(roOA);
						boolean bGEB = rdData.oKatalog.bIstGEB(roOA);
						boolean bLAG = rdData.oKatalog.bIstLAG(roOA);
						boolean bBAU = rdData.oKatalog.bIstBAU(roOA);
						boolean bTNG = rdData.oKatalog.bIstTNG(roOA);
						boolean bOSF = (rdData.oKatalog.bIstOSF_BOS_BEW(roOA) == true) || (roOA.bIstGleich("AX_Wohnplatz") == true);
						boolean bKAT = rdData.oKatalog.bIstKAT(roOA);
						CString roInfo = roSk.oAnhaengen(roIdentifikator).oAnhaengen(" -> ").oAnhaengen(roSignaturKO);
						//--------  Position fuer die Lagepruefung merken: LPO ueber HAT, sonst eigene Position
						boolean bCheckOK = false;
						if (roP.oHAT != null)
							{
							CPraesentationsobjekt roSPO = (CPraesentationsobjekt) roPro.oElement(roP.oHAT);
							if ((roSPO != null) && (roSPO.bLPO() == true))
								{
								CObjektPos2 ro = new CObjektPos2(roOA, roIdNr, roSPO.oPOS(), roSPO.oPOS2, roSk);
								roObjektPos2.vAnhaengen(ro);
								bCheckOK = true;
								}
							}
						if (bCheckOK == false)
							{
							if (roP.oPOS().bIstGleich(CAnalyseData.oPosNull) == false)
								{
								CObjektPos2 ro = new CObjektPos2(roOA, roIdNr, roP.oPOS(), roSk);
								roObjektPos2.vAnhaengen(ro);
								}
							}
						if (roP.oPOS().bIstGleich(CAnalyseData.oPosNull) == true)
							roP.vPOS(roKO.oPOS());
						//--------  Basis-Signatur pruefen
						CStringMap rom = new CStringMap(5);
						CSignatur roSignatur = rdData.oKatalog.oSignatur(roKO, roP, rom);
						CString roSk1 = rom.oKette(" oder ");
						if (roSignatur == null)
							{
							CString roDetails = new CString("PRO-003");
							if (bFST == true) roDetails = new CString("FST-040");
							if (bGEB == true) roDetails = new CString("GEB-027");
							if (bLAG == true) roDetails = new CString("LAG-027");
							if (bTNG == true) roDetails = new CString("TNG-020");
							if (bBAU == true) roDetails = new CString("BAU-013");
							if (bOSF == true) roDetails = new CString("OSF-044");
							if (bKAT == true) roDetails = new CString("KAT-011");
							CFehler roFehler = new CFehler(roP, roDetails, new CString("Signaturierung unzulaessig: ").oAnhaengen(roInfo));
							rdData.oFehlerDatei.vAnhaengen(roFehler);
							}
						else	//----  Auswertung Attribut ART
							{
							if (roP.oART == null)
								{
								CString roDetails = new CString("PRO-007");
								if (bFST == true) roDetails = new CString("FST-042");
								if (bGEB == true) roDetails = new CString("GEB-029");
								if (bLAG == true) roDetails = new CString("LAG-029");
								if (bTNG == true) roDetails = new CString("TNG-022");
								if (bBAU == true) roDetails = new CString("BAU-015");
								if (bOSF == true) roDetails = new CString("OSF-046");
								if (bKAT == true) roDetails = new CString("KAT-003");
								CFehler roFehler = new CFehler(roP, roDetails, new CString("Attribut ART fehlt, Soll: ").oAnhaengen(roSignatur.oART()).oAnhaengen(", ").oAnhaengen(roInfo));
								rdData.oFehlerDatei.vAnhaengen(roFehler);
								}
							else if (roP.oART.bIstGleich(roSignatur.oART()) == false)
								{
								CString roDetails = new CString("PRO-015");
								if (bFST == true) roDetails = new CString("FST-052");
								if (bGEB == true) roDetails = new CString("GEB-034");
								if (bLAG == true) roDetails = new CString("LAG-040");
								if (bTNG == true) roDetails = new CString("TNG-024");
								if (bBAU == true) roDetails = new CString("BAU-022");
								if (bOSF == true) roDetails = new CString("OSF-021");
								if (bKAT == true) roDetails = new CString("KAT-004");
								CFehler roFehler = new CFehler(roP, roDetails, new CString("Attribut ART fehlerhaft, Soll: ").oAnhaengen(roSignatur.oART()).oAnhaengen(", Ist: ").oAnhaengen(roP.oART).oAnhaengen(", ").oAnhaengen(roInfo));
								rdData.oFehlerDatei.vAnhaengen(roFehler);
								}
							//----  Auswertung Attribut SNR
							if (roP.oSNR == null)
								{
								CString roDetails = new CString("PRO-012");
								if (bFST == true) roDetails = new CString("FST-053");
								if (bGEB == true) roDetails = new CString("GEB-035");
								if (bLAG == true) roDetails = new CString("LAG-041");
								if (bTNG == true) roDetails = new CString("TNG-025");
								if (bBAU == true) roDetails = new CString("BAU-023");
								if (bOSF == true) roDetails = new CString("OSF-063");
								if (bKAT == true) roDetails = new CString("KAT-005");
								CFehler roFehler = new CFehler(roP, roDetails, new CString("Attribut SNR fehlt, Soll: ").oAnhaengen(roSignatur.oSNR()).oAnhaengen(", ").oAnhaengen(roInfo));
								rdData.oFehlerDatei.vAnhaengen(roFehler);
								}
							else if (roP.oSNR.bIstGleich(roSignatur.oSNR()) == false)
								{
								CString roDetails = new CString("PRO-016");
								if (bFST == true) roDetails = new CString("FST-054");
								if (bGEB == true) roDetails = new CString("GEB-036");
								if (bLAG == true) roDetails = new CString("LAG-042");
								if (bTNG == true) roDetails = new CString("TNG-026");
								if (bBAU == true) roDetails = new CString("BAU-024");
								if (bOSF == true) roDetails = new CString("OSF-064");
								if (bKAT == true) roDetails = new CString("KAT-006");
								CFehler roFehler = new CFehler(roP, roDetails, new CString("Attribut SNR fehlerhaft, Soll: ").oAnhaengen(roSignatur.oSNR()).oAnhaengen(", Ist: ").oAnhaengen(roP.oSNR).oAnhaengen(", ").oAnhaengen(roInfo));
								rdData.oFehlerDatei.vAnhaengen(roFehler);
								}
							//----  Praesentationsobjekt PTO/LTO mit SIT, Soll ohne Schrift
							if ((roP.bPTOoderLTO() == true) && (roP.oSIT != null) && (roSignatur.bSchriftNichtBelegt() == true))
								{
								CString roDetails = new CString("PRO-017");
								if (bFST == true) roDetails = new CString("FST-055");
								if (bGEB == true) roDetails = new CString("GEB-037");
								if (bLAG == true) roDetails = new CString("LAG-043");
								if (bTNG == true) roDetails = new CString("TNG-027");
								if (bBAU == true) roDetails = new CString("BAU-025");
								if (bOSF == true) roDetails = new CString("OSF-065");
								if (bKAT == true) roDetails = new CString("KAT-007");
								CFehler roFehler = new CFehler(roP, roDetails, new CString("Attribut SIT belegt: ").oAnhaengen(roInfo));
								rdData.oFehlerDatei.vAnhaengen(roFehler);
								}
							//----  Praesentationsobjekt PTO/LTO mit SIT = Null
							if (	(roP.bPTOoderLTO() == true)
								&& ((roP.oSIT == null) && (roSignatur.bSchriftNichtBelegt() == false)))
								{
								CString roDetails =  new CString("PRO-002");
								if (bFST == true) roDetails =  new CString("FST-004");
								if (bGEB == true) roDetails =  new CString("GEB-005");
								if (bLAG == true) roDetails =  new CString("LAG-004");
								if (bTNG == true) roDetails =  new CString("TNG-004");
								if (bBAU == true) roDetails =  new CString("BAU-002");
								if (bOSF == true) roDetails =  new CString("OSF-003");
								if (bKAT == true) roDetails =  new CString("KAT-008");
								CFehler roFehler = new CFehler(roP, roDetails, new CString("Attribut SIT fehlt: ").oAnhaengen(roInfo));
								rdData.oFehlerDatei.vAnhaengen(roFehler);
								}
							//----  Praesentationsobjekt PTO/LTO mit fester Soll-SIT, Ist-SIT abweichend
							if (	(roP.bPTOoderLTO() == true)
										&& (roP.oSIT != null)
										&& (roSignatur.bSchriftFest() == true)
										&& (rom.bHat(roP.oSIT) == false))
								{
								CString roDetails = new CString("PRO-018");
								if (bFST == true) roDetails = new CString("FST-056");
								if (bGEB == true) roDetails = new CString("GEB-033");
								if (bLAG == true) roDetails = new CString("LAG-044");
								if (bTNG == true) roDetails = new CString("TNG-028");
								if (bBAU == true) roDetails = new CString("BAU-026");
								if (bOSF == true) roDetails = new CString("OSF-066");
								if (bKAT == true) roDetails = new CString("KAT-009");
								CFehler roFehler = new CFehler(roP, roDetails, new CString("falscher Schriftinhalt, Soll: ").oAnhaengen(roSk1).oAnhaengen(", Ist: ").oAnhaengen(roP.oSIT).oAnhaengen(", ").oAnhaengen(roInfo));
								rdData.oFehlerDatei.vAnhaengen(roFehler);
								}
							//----  Praesentationsobjekt PTO/LTO mit SIT aus Schriftattributen des Kartenobjekts
							if (	(roP.bPTOoderLTO() == true)
										&& (roP.oSIT != null)
										&& (roSignatur.bSchriftNichtBelegt() == false)
										&& (roSignatur.bSchriftBeliebig() == false)
										&& (roSignatur.bSchriftFest() == false))
								{
								CArray roSignaturTeile = roSignatur.oSchriftTeile();
								CMap rom1 = roKO.oWerteSchriftAttribute;
								CStringMap rom2 = new CStringMap(3);
								for (int ii = 0; ii < roSignaturTeile.iAnzahl(); ii++)
									{
									CString roSubStr = new CString("");
									for (int k = 0; k < ((CArray) roSignaturTeile.oElement(ii)).iAnzahl(); k++)
										{
										CString roS = (CString) ((CArray) roSignaturTeile.oElement(ii)).oElement(k);
										CString roNeuID = (CString) rom1.oElement(roS);
										if (roNeuID == null)
											roSubStr.vAnhaengen(roS);
										else
											roSubStr.vAnhaengen(roNeuID);
										//----  Endungen -NEN und /NEN entfernen
										if (roSubStr.bEndetMit("-NEN") == true)
											roSubStr = roSubStr.oLinks(roSubStr.iAnzahl() - 4);
										if (roSubStr.bEndetMit("/NEN") == true)
											roSubStr = roSubStr.oLinks(roSubStr.iAnzahl() - 4);
										}
									rom2.vAnhaengen(roSubStr);
									}
								CString roSk2 = rom2.oKette(" oder ");
								if (rom2.bHat(roP.oSIT) == false)
									{
									CString roDetails = new CString("PRO-004");
									if (bFST == true) roDetails = new CString("FST-041");
									if (bGEB == true) roDetails = new CString("GEB-028");
									if (bLAG == true) roDetails = new CString("LAG-028");
									if (bTNG == true) roDetails = new CString("TNG-021");
									if (bBAU == true) roDetails = new CString("BAU-014");
									if (bOSF == true) roDetails = new CString("OSF-045");
									if (bKAT == true) roDetails = new CString("KAT-010");
									boolean bHindernis = bFST && roP.oSIT.bIstGleich("bis");
									if (bHindernis == false)
										{
										CFehler roFehler = new CFehler(roP, roDetails, new CString("abweichender Schriftinhalt, ").oAnhaengen(roOA).oAnhaengen(", ").oAnhaengen("Bestand: ").oAnhaengen(roSk2).oAnhaengen(", Praesentation: ").oAnhaengen(roP.oSIT));
										rdData.oFehlerDatei.vAnhaengen(roFehler);
										}
									}
								}
							}
						}
					}
				}
			}
		//----  Objektarten-Map loeschen
		roObjektartenMap.vLeeren();
		//----  FUNKTION: Objekt ohne Praesentationsobjekt
		if ((rdData.bFFAuftrag() == false) && (rdData.bFFErgebnis() == false))
			{
			if (rdData.bFunktionenImProfil(new String[] {"PRO-013", "FST-043", "GEB-030", "TNG-023", "BAU-016", "OSF-047"}) == true)
				{
				double dMaxFlaeche = rdData.oProfil.adDoublePar[CAnalyseProfil.iMaxFlaecheOhnePro];
				for (Map.Entry roRK : (Set<Map.Entry>) (Set) roKarte.oSet())
					{
					CKartenobjekt roKO = (CKartenobjekt) roRK.getValue();
					//----  Lagebezeichnungen und bereits praesentierte Objekte auslassen
					if (roKO.oOA().bBeinhaltet("AX_Lagebezeichnung") == true) continue;
					if (roKO.bPO == true) continue;
					//----  Signatur
					CString roSignaturKO = roKO.oSignaturString();
					//----  nur Objekte, die signaturiert werden
					if (rdData.oKatalog.bWirdSignaturiert(roKO) == false) continue;
					CString roIdentifikator = new CString(", Flaeche: ").oAnhaengen(CString.oFormatD(roKO.dArea, 2));
					if (roKO.dArea == 0.0)
						roIdentifikator = new CString("");
					CString roECd = new CString("PRO-013");
					CString roOA = roKO.oOA();
					if (rdData.oKatalog.bIstFST(roOA) == true) roECd = new CString("FST-043");
					if (rdData.oKatalog.bIstGEB(roOA) == true) roECd = new CString("GEB-030");
					if (rdData.oKatalog.bIstTNG(roOA) == true) roECd = new CString("TNG-023");
					if (rdData.oKatalog.bIstBAU(roOA) == true) roECd = new CString("BAU-016");
					if (rdData.oKatalog.bIstOSF_BOS_BEW(roOA) == true) roECd = new CString("OSF-047");
					if (roOA.bIstGleich("AX_Wohnplatz") == true) roECd = new CString("OSF-047");
					if (rdData.oKatalog.bIstKAT(roOA) == true) roECd = new CString("KAT-012");
					//----  kleine Flaechen ausser Flurstuecken bleiben unbeachtet
					if (	(roKO.dArea != 0.0)
						&&	((roKO.dArea > dMaxFlaeche) == false)
						&&	(rdData.oKatalog.bIstFST(roOA) == false))
						continue;
					rdData.oFehlerDatei.vAnhaengen(new CFehler(((CKartenobjekt) roRK.getValue()).oOA(),
						(CString) roRK.getKey(), ((CKartenobjekt) roRK.getValue()).oPOS(), roECd, new CString("Objekt ohne Praesentationsobjekt, ").oAnhaengen(roSignaturKO).oAnhaengen(roIdentifikator)));
					}
				}
			}
		//----  FUNKTION: Praesentationsobjekt liegt ausserhalb des zugehoerigen Objekts
		if (	(rdData.bFunktionenImProfil(new String[] {"PRO-006", "FST-007", "GEB-006", "TNG-005", "BAU-003", "OSF-004", "BRW-008"}) == true)
			)
			{
			//----------------  Flaechenobjekte in einer Menge zusammenfuehren
			CString[] aroFileNamen = new CString[8];
			aroFileNamen[0] = rdData.oFileNameFstMF;
			aroFileNamen[1] = rdData.oFileNameGebMF;
			aroFileNamen[2] = rdData.oFileNameBtlMF;
			aroFileNamen[3] = rdData.oFileNameTngMF;
			aroFileNamen[4] = rdData.oFileNameBauMF;
			aroFileNamen[5] = rdData.oFileNameOsfMF;
			aroFileNamen[6] = rdData.oFileNameBosMF;
			aroFileNamen[7] = rdData.oFileNameVbBrwMF;
			CMap roObjektMap = new CMap(68000);
			for (int i = 0; i < aroFileNamen.length;i++)
				{
				CObjektDatei roDatei = new CObjektDatei(aroFileNamen[i], CObjektDatei.iRead);
				if (roDatei == null) return;
				CObjekt roObjekt = null;
				while ((roObjekt = (CObjekt) roDatei.oLesen()) != null)
					roObjektMap.vAnhaengen(roObjekt.oOID(), roObjekt);
				roDatei.vSchliessen();
				}
			for (int i = 0; i < roObjektPos2.iAnzahl(); i++)
				{
				CObjekt ro = (CObjekt) roObjektMap.oElement(((CObjektPos2) roObjektPos2.oElement(i)).oOID());
				//----  nur Objekte aus den eingelesenen Flaechendateien
				if (ro == null) continue;
				CPositionEN roPoint = new CPositionEN(((CObjektPos2) roObjektPos2.oElement(i)).oPOS());
				CPositionEN roPoint2 = new CPositionEN(((CObjektPos2) roObjektPos2.oElement(i)).oPOS2);
				CPolygon.ELagePunkt eLage = ro.oFlaeche.eLage(roPoint);
				CPolygon.ELagePunkt eLage2 = CPolygon.ELagePunkt.eLiegtInnen;
				if (((CObjektPos2) roObjektPos2.oElement(i)).oPOS2 != null)
					eLage2 = ro.oFlaeche.eLage(roPoint2);
				boolean bIn = (eLage == CPolygon.ELagePunkt.eLiegtInnen ||
									eLage == CPolygon.ELagePunkt.eBeruehrtLinie ||
									eLage == CPolygon.ELagePunkt.eBeruehrtPunkt);
				boolean bIn2 = (eLage2 == CPolygon.ELagePunkt.eLiegtInnen ||
									eLage2 == CPolygon.ELagePunkt.eBeruehrtLinie ||
									eLage2 == CPolygon.ELagePunkt.eBeruehrtPunkt);
				if (bIn == false && bIn2 == false)
					{
					CString roOA = ((CObjektPos2) roObjektPos2.oElement(i)).oOA();
					int iCase = 0;
					if (rdData.oKatalog.bIstFST(roOA) == true)
						iCase = 1;
					if (rdData.oKatalog.bIstGEB(roOA) == true)
						iCase = 2;
					if (rdData.oKatalog.bIstTNG(roOA) == true)
						iCase = 3;
					if (rdData.oKatalog.bIstBAU(roOA) == true)
						iCase = 4;
					if (rdData.oKatalog.bIstOSF_BOS_BEW(roOA) == true)
						iCase = 5;
					if (roOA.bIstGleich("BR_Bodenrichtwert") == true)
						iCase = 6;
					CString roECd = new CString("PRO-006");
					if (iCase == 1) roECd = new CString("FST-007");
					else if (iCase == 2) roECd = new CString("GEB-006");
					else if (iCase == 3) roECd = new CString("TNG-005");
					else if (iCase == 4) roECd = new CString("BAU-003");
					else if (iCase == 5) roECd = new CString("OSF-004");
					else if (iCase == 6) roECd = new CString("BRW-008");
					CFehler roFehler = new CFehler(roOA, ((CObjektPos2) roObjektPos2.oElement(i)).oOID(),
									((CObjektPos2) roObjektPos2.oElement(i)).oPOS(),
									roECd, new CString("zugehoeriges Praesentationsobjekt ").oAnhaengen("liegt ausserhalb").oAnhaengen(", ").oAnhaengen(((CObjektPos2) roObjektPos2.oElement(i)).oBem()));
					rdData.oFehlerDatei.vAnhaengen(roFehler);
					}
				}
			}
		//----  Praesentationsobjekte und Kartenobjekte loeschen
		roPro.vLeeren();
		roKarte.vLeeren();
		}
	}
