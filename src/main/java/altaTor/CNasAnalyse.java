package altaTor;

import java.util.Date;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Map;
import java.util.Set;
import javax.swing.JProgressBar;
import pBasis.CArray;
import pBasis.CBoolean;
import pBasis.CDouble;
import pBasis.CInteger;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;
import pBasis.CTool;
import pBasis.CXslTransformation;
import pLinienFlaechen.CFlaeche;
import pLinienFlaechen.CKurve;
import pLinienFlaechen.CMultiFlaeche;
import pLinienFlaechen.CPolygon;
import pLinienFlaechen.CSchnittpunkt;
import pNASBasis.CNasObjektarten;
import pObjekte.CAnalyseObjekt;
import pObjekte.CAnschrift;
import pObjekte.CBauwerk;
import pObjekte.CBesondereFlurstuecksgrenze;
import pObjekte.CBesondereGebaeudelinie;
import pObjekte.CBodenrichtwert;
import pObjekte.CBodenschaetzung;
import pObjekte.CBoeschung;
import pObjekte.CBuchungsblatt;
import pObjekte.CBuchungsstelle;
import pObjekte.CCompPunktID;
import pObjekte.CCompPunktPOS;
import pObjekte.CFlurstueck;
import pObjekte.CFortfuehrungsauftrag;
import pObjekte.CGebaeudeBauteil;
import pObjekte.CGemeindeOderVerwaltungsgemeinschaft;
import pObjekte.CGeoreferenzierteGebaeudeadresse;
import pObjekte.CKartenobjekt;
import pObjekte.CKatalogObjekt;
import pObjekte.CLagebezeichnung;
import pObjekte.CMusterstueckVergleichsstueck;
import pObjekte.CNamensnummer;
import pObjekte.CObjekt;
import pObjekte.CObjektMenge;
import pObjekte.CObjektPos2;
import pObjekte.CObjektWinkelAblage;
import pObjekte.CObjektartUndIdentifikator;
import pObjekte.COeffentlichRechtlicheOderSonstigeFestlegung;
import pObjekte.CPerson;
import pObjekte.CPraesentationsobjekt;
import pObjekte.CPunktMehrfachOderABG;
import pObjekte.CPunktObjekt;
import pObjekte.CPunktortObjekt;
import pObjekte.CSchutzgebiet;
import pObjekte.CSchutzzone;
import pObjekte.CSchwereSkizze;
import pObjekte.CSignatur;
import pObjekte.CTatsaechlicheNutzung;
import pObjekte.CVerfahren;
import pObjekte.CWirtschaftlicheEinheit;
import pPunkte.CPositionEN;
import pPunkte.CPunktort;
import pVerzeichnisse.CGemarkung;
import pVerzeichnisse.CVerzeichnisGemarkungen;
import pVerzeichnisse.CVerzeichnisGewaesser;

// Fachklasse NAS-Analyse
public class CNasAnalyse
{

	// Datenmember
	private CAnalyseData	oData;

	// Fuer Zeitmessungen
	private long  lZeit;
	
	static private int iQuadLaenge = 500;
	
	private boolean bHinweiseAusgeben = false; 
	
	final void vDebugInfo(String sMeldung, boolean bNurMitDauer, CString oZusatz)
	{
		oData.oDebugInfo =  new CString(sMeldung);
		if (oZusatz != null)
			oData.oDebugInfo.vAnhaengen(CString.oBlank.oAnhaengen(oZusatz));
		long lNeuZeit = new Date().getTime();
		long lDauer =  (lNeuZeit - lZeit)/1000;
		lZeit = lNeuZeit;
		if ((bNurMitDauer && lDauer > 0) || !bNurMitDauer)
		{
			CString oMeldung = new CString(sMeldung).oAnhaengen(", Dauer [s]: ").oAnhaengen(new CString(lDauer));
			oData.vLog(oMeldung);
			vWriteLog();
		}			
		if (oData.bDebugInfo)
			System.out.println(oData.oDebugInfo);
	}
		
	// Hauptfunktion
	public boolean bStart(CAnalyseParameter oAnalyseParameter)
	{		
		
		lZeit = new Date().getTime();		
		String sSchritt = "Initialisierung";
		JProgressBar oJFortschritt = oAnalyseParameter.jFortschritt;
		int iFkt = 0;
		
		// Reset Progress Bar
		if (oJFortschritt != null)
		{
			oJFortschritt.setStringPainted(true);
			oJFortschritt.setValue(0);
			oJFortschritt.setString(sSchritt);
			oJFortschritt.paint(oJFortschritt.getGraphics());
		}

		// Init Data
		oData = new CAnalyseData(oAnalyseParameter, bHinweiseAusgeben);
		oData.vLogProfil();
		if (oData.bValid == false)
		{
			vWriteLog();
			return false;
		}
		vDebugInfo(sSchritt, false, null);
		
		sSchritt = "Vorverarbeitung";
		if (oJFortschritt != null)
		{
			oJFortschritt.setValue(0);
			oJFortschritt.setString(sSchritt);
			oJFortschritt.paint(oJFortschritt.getGraphics());
		}
		
		boolean bFormatFDF = (oAnalyseParameter.eAnalyseTyp == CAnalyseParameter.ETyp.eFDF || oAnalyseParameter.eAnalyseTyp == CAnalyseParameter.ETyp.eFDFAmtsbezirksgrenze)
		               		 ? true : false;	
		
		boolean bErfolg = true;
		try
		{
					
			// Zerlegung 
			CArray<CString> oDateiListe_OBJ = new CArray<CString>();
			oData.vDateienAnlegenOeffnen1();
			CNasUmformen.vNasInTabZerlegenRechnenUmformen(oData, null, oDateiListe_OBJ, oData.oIniFileNameXslKopf(), !bHinweiseAusgeben); 
			oData.vDateienSchliessen1();
			vDebugInfo(sSchritt, false, null);
			
			sSchritt = "Fortfuehrungsanalyse";
			if (oJFortschritt != null)
			{
				oJFortschritt.setValue(0);
				oJFortschritt.setString(sSchritt);
				oJFortschritt.paint(oJFortschritt.getGraphics());
			}			
			vAnalyse_2_Fortfuehrung(oData);
			vDebugInfo(sSchritt, false, null);
			
			sSchritt = "Flaechendeckungspruefung";
			if (oJFortschritt != null)
			{
				oJFortschritt.setValue(5);
				oJFortschritt.setString(sSchritt);
				oJFortschritt.paint(oJFortschritt.getGraphics());
			}			
			vFlaechendeckungspruefung(oData, oAnalyseParameter);
			vDebugInfo(sSchritt, false, null);
			
			
			sSchritt = "Sachdatenverarbeitung";
			if (oJFortschritt != null)
			{
				oJFortschritt.setValue(10);
				oJFortschritt.setString(sSchritt);
				oJFortschritt.paint(oJFortschritt.getGraphics());
			}
			
			// Objekte verarbeiten (nicht bei FDF)
			if (bFormatFDF == false && oDateiListe_OBJ.iAnzahl() != 0)
				vObjekteVerarbeiten(oData, oDateiListe_OBJ);
			
			// Objektdateien loeschen
			if (bHinweiseAusgeben == false)
				for (int iDX=0; iDX<oDateiListe_OBJ.iAnzahl(); iDX++)
				   CTool.bDateiLoeschen(oDateiListe_OBJ.oElement(iDX));
			
			vDebugInfo(sSchritt, false, null);

			
			// Objekte verschneiden (nicht bei FDF)
			if (bFormatFDF == false)
			{	
				sSchritt = "Objektverschneidung";
				if (oJFortschritt != null)
				{
					oJFortschritt.setValue(15);
					oJFortschritt.setString(sSchritt);
					oJFortschritt.paint(oJFortschritt.getGraphics());
				}			
				vObjekteVerschneiden(oData);
				vDebugInfo(sSchritt, false, null);
				
				
				// Analysieren (nicht bei FDF)
				sSchritt = "Objektanalyse";
				if (oJFortschritt != null)
				{
					oJFortschritt.setValue(20);
					oJFortschritt.setString(sSchritt);
					oJFortschritt.paint(oJFortschritt.getGraphics());
				}			
				vObjekteAnalysieren(oData, oJFortschritt);
				vDebugInfo(sSchritt, false, null);
			}
						
						
			// Dateien loeschen
			oData.vDateienLoeschen();		
			vDebugInfo("NOB loeschen", false, null);

			
			// Flaechenausgabe, kein Schritt-Fortschritt
			sSchritt = "AusgabeFlaechen";
			if (oJFortschritt != null)
			{
				oJFortschritt.setValue(95);
				oJFortschritt.setString(sSchritt);
				oJFortschritt.paint(oJFortschritt.getGraphics());
			}
			if (oAnalyseParameter.bMitAusgabeFlaechen)
				vAusgabeFlaechen();
			vDebugInfo(sSchritt, false, null);
		
			sSchritt = "Fehler protokollieren";
			if (oJFortschritt != null)
			{
				oJFortschritt.setValue(95);
				oJFortschritt.setString(sSchritt);
				oJFortschritt.paint(oJFortschritt.getGraphics());
			}
			vAusgabeFehler(oAnalyseParameter);				
			vDebugInfo(sSchritt, false, null);

			// Protokoll Fortführungsaufträge
			if (oAnalyseParameter.bMitProtokollFA && oData.oFortfuehrungsauftrag != null)
			{
				CTextDatei oDatei = new CTextDatei(oData.oFileNameNAS.oAnhaengen("_ffa.txt"), CTextDatei.iWrite);
				if (oDatei != null)
				{
					CArray<CString> oProtokoll = oData.oFortfuehrungsauftrag.oProtokoll();
					for (int y=0; y<oProtokoll.iAnzahl();y++)
						oDatei.vSchreibenZeile(oProtokoll.oElement(y));				
					oDatei.vSchliessen();
				}
			}
			vDebugInfo("ProtokollFA", false, null);
			
			vWriteLog();		
			vDebugInfo("Log-Datei schliessen", false, null);					

			// Finish Progress Bar
			if (oJFortschritt != null)
			{
				oJFortschritt.setValue(100);
				oJFortschritt.setString(sSchritt);
				oJFortschritt.paint(oJFortschritt.getGraphics());
			}
			
		}
		catch (Exception oEx)
		{
			// Fehler in der Anwendung
			CString oTempFile = oData.oFileNameNAS;
			if (oData.oAusgabeVerzeichnis != null)
				oTempFile = oData.oAusgabeVerzeichnis.oAnhaengen(CString.oFileSeperator)
										 	 	 .oAnhaengen( oData.oFileNameNAS.oDateinameNameExtension() );
			CTextDatei oFehlerDatei = new CTextDatei(oTempFile.oAnhaengen("_err.txt"), CTextDatei.iWrite);
			if (oFehlerDatei != null)
			{
				oFehlerDatei.vSchreibenZeile(oData.oDebugInfo);
				oFehlerDatei.vSchliessen();
			}
			vWriteLog();
			bErfolg = false;
		}
		
		return bErfolg;
	}	
	
	private void vWriteLog()
	{
		CTextDatei oDatei = new CTextDatei(oData.oFileNameLog, CTextDatei.iWrite); 
		if (oDatei != null)
		{
			for (int x=0; x<oData.oLogZeilen.iAnzahl(); x++)
			{
				CString oZeile = oData.oLogZeilen.oElement(x);
				oDatei.vSchreibenZeile(oZeile);
			}
			oDatei.vSchliessen();
		}					
	}
	
	private void vAusgabeFlaechen()
	{
		// Key Gemarkung fur spätere Vergleiche
		CString oKeyGrafik = new CString("AX_Flurstueck_Grafik");
		CString oKeyBuch = new CString("AX_Flurstueck_Buch");
		
		double dAFL = 0.0;
		double dGFL = 0.0;
		double dGAR = 0.0;
		CArray<CString> oAusgabe = new CArray<CString>();
		for (Map.Entry<CString, CDouble> oEntry : oData.oFlaechen.oSet())
		{
			CString oKey = oEntry.getKey();
			double dWert = oEntry.getValue().dWert();
			if (oKey.bIstGleich(oKeyGrafik))
				dGAR = dWert;
			if (oKey.bIstGleich(oKeyBuch))
				dAFL = dWert;			
			oAusgabe.vAnhaengen(CString.oFormatS(oKey, 70, ' ', false).oAnhaengen(CString.oFormatD(dWert, 10,1, ' ', true)));
		}
		
		
		oAusgabe.vSortieren();
		CTextDatei oDatei = new CTextDatei(oData.oFileNameNAS.oAnhaengen("_flaechen.txt"), CTextDatei.iWrite); 
		if (oDatei != null)
		{
			for (int x=0; x<oAusgabe.iAnzahl(); x++)
			{
				CString oZeile = oAusgabe.oElement(x);
				oDatei.vSchreibenZeile(oZeile);
			}
			oDatei.vSchliessen();
		}
		
		// Plausi AFL zu GFL
		String[] asFkt = {"FST-025", "FST-026"};
		if (oData.bFunktionenImProfil(asFkt) == false)
			return;
		
		double dMaxAbwGFL = oData.oProfil.adDoublePar[CAnalyseProfil.iMaxRelAbwGemarkungsFlaecheAflGfl];
		double dMaxAbwGAR = oData.oProfil.adDoublePar[CAnalyseProfil.iMaxRelAbwGemarkungsFlaecheSoll];
		double dAbw = 100.0;
		if (dGAR > 0.0)
			  dAbw =  Math.abs(dAFL-dGAR)/dGAR * 100.0;
		if (dAFL > 0.0 && dGAR > 0.0 && dAbw > dMaxAbwGFL)
		{
			CString oMelde = new CString("Abweichung in der Gemarkungsflaeche");
			if (oData.oGemarkung != null)
			{
				oMelde.vAnhaengen(", ");
				oMelde.vAnhaengen(oData.oGemarkung.oSCH());
			}
			oMelde.vAnhaengen( new CString(", AFL (").oAnhaengen(new CString(dAFL, 1))
					   .oAnhaengen(") und GFL (").oAnhaengen(new CString(dGAR, 1))
					   .oAnhaengen("): ").oAnhaengen(new CString(dAbw, 2)).oAnhaengen(" %") );
			oData.oFehlerDatei.vAnhaengen(
					new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), CAnalyseData.oPosNull, new CString("FST-025"), oMelde));
		}
		
		//Plausi Soll
		if (oData.oGemarkung != null)
		{
			double dSollGAA = oData.oGemarkung.dGFL();
			if (dSollGAA > 0.0)
			{
				dAbw = Math.abs(dGAR-dSollGAA)/dSollGAA * 100.0;
				if (dAbw > dMaxAbwGAR)
				{
					CString oMelde = new CString("Abweichung in der Gemarkungsfleache ").oAnhaengen("(AFL zur Sollflaeche)");;
					if (oData.oGemarkung != null)
					{
						oMelde.vAnhaengen(", Gemarkung ");
						oMelde.vAnhaengen(oData.oGemarkung.oSCH());
					}
					oMelde.vAnhaengen( new CString(", Ist: ").oAnhaengen(new CString(dGAR, 1))
							   .oAnhaengen(", Soll: ").oAnhaengen(new CString(dSollGAA, 1))
							   .oAnhaengen(", Abw.: ").oAnhaengen(new CString(dAbw, 2)).oAnhaengen("%"));
					oData.oFehlerDatei.vAnhaengen(
							new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), CAnalyseData.oPosNull, new CString("FST-026"), oMelde));			
				}
			}
		}
		
		return;
	}
	
	// Pruefung auf Flaechenschluss
	private void vFlaechendeckungspruefung(CAnalyseData oAnalyseDaten, CAnalyseParameter oAnalyseParameter)
	{
		double dSchwellwert = oAnalyseDaten.oProfil.adDoublePar[CAnalyseProfil.iSchwellwertFDF];
		
		// Flaechendeckung Flurstueck
		String[] asFunktionen = {"ABG-001", "ABG-002", "FST-011", "FST-012", "FST-013"};
		if (oAnalyseDaten.bFunktionenImProfil(asFunktionen))
		{
			CArray<CPolygon> oObjekte = new CArray<CPolygon>();
			CObjektDatei oDatei = new CObjektDatei(oAnalyseDaten.oFileNameFstMF, CObjektDatei.iRead);
			if (oDatei == null)
				return;
			CObjekt oObjekt = null;
			while ((oObjekt = (CObjekt)oDatei.oLesen()) != null)
			{		
				CArray<CPolygon> oTeil = oObjekt.oFlaeche.oPolygone();
				for (int j=0; j<oTeil.iAnzahl(); j++)
					oObjekte.vAnhaengen(oTeil.oElement(j));
			}
			oDatei.vSchliessen();
			
			// Aggregation
			CArray<CFlaeche> oAuswerteFlaeche = CPolygon.oPolygonAggregation(oObjekte, false);
			
			CString oFkt;
			if (oAnalyseParameter.eAnalyseTyp == CAnalyseParameter.ETyp.eFDFAmtsbezirksgrenze)
			     oFkt = new CString("ABG-001");
			else oFkt = new CString("FST-012");
			
			// Schnittpruefung Fläche
			for (int iFlaeche1=0; iFlaeche1<oAuswerteFlaeche.iAnzahl(); iFlaeche1++)
				for (int iFlaeche2=iFlaeche1+1; iFlaeche2<oAuswerteFlaeche.iAnzahl(); iFlaeche2++)
				{	
					// Aussenlinie schneidet Aussenlinie, jeder Entity-Type halt fuer sich
					CPolygon oPolygon1 = oAuswerteFlaeche.oElement(iFlaeche1).oExterior();
					CPolygon oPolygon2 = oAuswerteFlaeche.oElement(iFlaeche2).oExterior();
					CArray oSchnitt = new CArray();
					
					CPolygon.ELagePolygon eIstEnthalten12 = oPolygon1.eLage(oPolygon2, null, oSchnitt);
					if (eIstEnthalten12 != CPolygon.ELagePolygon.eLiegtAussen)
						for (int x=0; x<oSchnitt.iAnzahl(); x++)
							oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), ((CPositionEN)oSchnitt.oElement(x)).oPosStr(),
							                                                                 oFkt,
																							 new CString("Flaechenueberlappungsfehler Flurstueck")));
					oSchnitt.vLeeren();
					CPolygon.ELagePolygon eIstEnthalten21 = oPolygon2.eLage(oPolygon1, null, oSchnitt);
					if (eIstEnthalten21 != CPolygon.ELagePolygon.eLiegtAussen)
						for (int x=0; x<oSchnitt.iAnzahl(); x++)
							oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
									new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), ((CPositionEN)oSchnitt.oElement(x)).oPosStr(),
									            oFkt,
																							 new CString("Flaechenueberlappungsfehler Flurstueck")));
				}

			// Luecken (Innenringe) als Flaechendeckungsfehler melden
			for (int iFlaeche=0; iFlaeche<oAuswerteFlaeche.iAnzahl(); iFlaeche++)
				for (int iLage=0; iLage<oAuswerteFlaeche.oElement(iFlaeche).oInterior().iAnzahl(); iLage++)
				{
					CPolygon oRand = oAuswerteFlaeche.oElement(iFlaeche).oInterior().oElement(iLage);
					
					// Luecken außerhalb des Prüfbereichs nicht prüfen
					boolean bInArbeitsgebiet = false;
					if (oAnalyseParameter.oPolygon != null)
					{
						CPolygon.ELagePolygon eLage = oAnalyseParameter.oPolygon.eLage(oRand, null, null);						
						bInArbeitsgebiet = (eLage == CPolygon.ELagePolygon.eLiegtInnen
								           ||eLage == CPolygon.ELagePolygon.eLiegtInnenBeruehrt
								           ||eLage == CPolygon.ELagePolygon.eSchneidet);					                               
					}
					if (bInArbeitsgebiet || oAnalyseParameter.oPolygon == null)
					{	
						
				double dDeckung = oRand.dFlaecheSchwerpunktBogen(null);
				boolean bBoegen = (oRand.iAnzahlBogen() > 0 ? true : false);
				
				CString oCode_Flaeche = null;
				CString oCode_Linie = null;
								
				if (oAnalyseParameter.eAnalyseTyp == CAnalyseParameter.ETyp.eFDFAmtsbezirksgrenze)
				{	
					oCode_Flaeche = new CString("ABG-001");
					oCode_Linie   = new CString("ABG-002");
				}
				else
				{	
					oCode_Flaeche = new CString("FST-012");
					if (dDeckung < dSchwellwert)
						 oCode_Flaeche = new CString("FST-011");
					oCode_Linie = new CString("FST-013"); 
				}
		
				CString oMeldung = new CString("Flaechendeckungsfehler Flurstueck, Lueckengroesse: ").oAnhaengen(new CString(dDeckung, 3));
				if (bBoegen == true)
					oMeldung.vAnhaengen(", hat Bogen");
				
			
				// Flaeche
				oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
						new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), oRand.oSchwerpunktStr(), 
								oCode_Flaeche, oMeldung));
	
				// Randstrecken
				for (int iSeite=0; iSeite<oRand.iAnzahl(); iSeite++)
				{
					CPositionEN oMitte = oRand.oElement(iSeite).oPosition.oMittelwert(oRand.oNaechstesElement(iSeite).oPosition);
					// Line
					oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
							new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), oMitte.oPosStr(), 
									oCode_Linie, oMeldung.oAnhaengen(", Linienmittelpunkt")));				
				}	
				
					}
				}
				
			// Cleanup
			oObjekte.vLeeren();
		}	
		
		// Flaechendeckung TNG
		String[] asFunktionen1 = {"ABG-017", "ABG-018", "TNG-002", "TNG-003", "TNG-006"};
		if (oAnalyseDaten.bFunktionenImProfil(asFunktionen1))
		{	
			// Achtung, doppelter Code (siehe Flurstueck)
			CArray<CPolygon> oObjekte = new CArray<CPolygon>();
			CObjektDatei oDatei = new CObjektDatei(oAnalyseDaten.oFileNameTngMF, CObjektDatei.iRead);
			if (oDatei == null)
				return;
			CObjekt oObjekt = null;
			while ((oObjekt = (CObjekt)oDatei.oLesen()) != null)
			{		
				CArray<CPolygon> oTeil = oObjekt.oFlaeche.oPolygone();
				for (int j=0; j<oTeil.iAnzahl(); j++)
					oObjekte.vAnhaengen(oTeil.oElement(j));
			}
			oDatei.vSchliessen();
			// Aggregation
			CArray<CFlaeche> oAuswerteFlaeche = CPolygon.oPolygonAggregation(oObjekte, false);
			
			CString oFkt;
			if (oAnalyseParameter.eAnalyseTyp == CAnalyseParameter.ETyp.eFDFAmtsbezirksgrenze)
			     oFkt = new CString("ABG-017");
			else oFkt = new CString("TNG-003");
			
			// Schnittpruefung Fläche
			for (int iFlaeche1=0; iFlaeche1<oAuswerteFlaeche.iAnzahl(); iFlaeche1++)
				for (int iFlaeche2=iFlaeche1+1; iFlaeche2<oAuswerteFlaeche.iAnzahl(); iFlaeche2++)
				{	
					// Aussenlinie schneidet Aussenlinie, jeder Entity-Type halt fuer sich
					CPolygon oPolygon1 = oAuswerteFlaeche.oElement(iFlaeche1).oExterior();
					CPolygon oPolygon2 = oAuswerteFlaeche.oElement(iFlaeche2).oExterior();
					CArray oSchnitt = new CArray();
					
					CPolygon.ELagePolygon eIstEnthalten12 = oPolygon1.eLage(oPolygon2, null, oSchnitt);
					if (eIstEnthalten12 != CPolygon.ELagePolygon.eLiegtAussen)
						for (int x=0; x<oSchnitt.iAnzahl(); x++)
							oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
									new CFehler(new CString("AX_TatsaechlicheNutzung"), new CString("DE_0000000000000"), ((CPositionEN)oSchnitt.oElement(x)).oPosStr(), oFkt, new CString("Flaechenueberlappungsfehler TNG")));
					oSchnitt.vLeeren();
					CPolygon.ELagePolygon eIstEnthalten21 = oPolygon2.eLage(oPolygon1, null, oSchnitt);
					if (eIstEnthalten21 != CPolygon.ELagePolygon.eLiegtAussen)
						for (int x=0; x<oSchnitt.iAnzahl(); x++)
							oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
									new CFehler(new CString("AX_TatsaechlicheNutzung"), new CString("DE_0000000000000"), ((CPositionEN)oSchnitt.oElement(x)).oPosStr(), oFkt, new CString("Flaechenueberlappungsfehler TNG")));
				}

			// Luecken (Innenringe) als Flaechendeckungsfehler melden
			for (int iFlaeche=0; iFlaeche<oAuswerteFlaeche.iAnzahl(); iFlaeche++)
				for (int iLage=0; iLage<oAuswerteFlaeche.oElement(iFlaeche).oInterior().iAnzahl(); iLage++)
				{		
					CPolygon oRand = oAuswerteFlaeche.oElement(iFlaeche).oInterior().oElement(iLage);
					
					// Luecken außerhalb des Prüfbereichs nicht prüfen
					boolean bInArbeitsgebiet = false;
					if (oAnalyseParameter.oPolygon != null)
					{
						CPolygon.ELagePolygon eLage = oAnalyseParameter.oPolygon.eLage(oRand, null, null);						
						bInArbeitsgebiet = (eLage == CPolygon.ELagePolygon.eLiegtInnen
								           ||eLage == CPolygon.ELagePolygon.eLiegtInnenBeruehrt
								           ||eLage == CPolygon.ELagePolygon.eSchneidet);					                               
					}
					if (bInArbeitsgebiet || oAnalyseParameter.oPolygon == null)
					{

					double dDeckung = oRand.dFlaecheSchwerpunktBogen(null);
					boolean bBoegen = (oRand.iAnzahlBogen() > 0 ? true : false);
					
					CString oCode_Flaeche = null;
					CString oCode_Linie = null;
				
					if (oAnalyseParameter.eAnalyseTyp == CAnalyseParameter.ETyp.eFDFAmtsbezirksgrenze)
					{
						oCode_Flaeche = new CString("ABG-017");
						oCode_Linie   = new CString("ABG-018");
					}
					else
					{	
						oCode_Flaeche  = new CString("TNG-003");
						if (dDeckung < dSchwellwert)
							oCode_Flaeche  = new CString("TNG-002");
						oCode_Linie    = new CString("TNG-006");
					}
					
					CString oMeldung = new CString("Flaechendeckungsfehler TNG, ").oAnhaengen("Lueckengroesse: ").oAnhaengen(new CString(dDeckung, 3));
					if (bBoegen == true)
						oMeldung.vAnhaengen(", hat Bogen");
					
					// Flaeche
					oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
							new CFehler(new CString("AX_TatsaechlicheNutzung"), new CString("DE_0000000000000"), oRand.oSchwerpunktStr(), 
									    oCode_Flaeche, oMeldung));
		
					// Randstrecken
					for (int iSeite=0; iSeite<oRand.iAnzahl(); iSeite++)
					{
						CPositionEN oMitte = oRand.oElement(iSeite).oPosition.oMittelwert(oRand.oNaechstesElement(iSeite).oPosition);
						// Line
						oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
								new CFehler(new CString("AX_TatsaechlicheNutzung"), new CString("DE_0000000000000"), oMitte.oPosStr(), 
										    oCode_Linie, oMeldung.oAnhaengen(", Linienmittelpunkt")));				
					}				
					}
				}
				
			// Cleanup
			oObjekte.vLeeren();
		}		
	}
	

  
  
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
  

    	






   private void vAnalyse_2_Positionen(CAnalyseData oAnalyseData) { // Positionen / Punktorte

          // Profileinstellungen:
          CString oZst = oAnalyseData.oStelle!=null ? oAnalyseData.oStelle : new CString("-") ;

          boolean bPrFlstPunkt = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "FST-030",
                                                                                "FST-031",
                                                                                "FST-032",                                                                            
                                                                                "FST-045",
                                                                                "FST-046",
                                                                                "FST-047"
                                                                             });

          boolean bPrBesFlstGrenzePunkt = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "FST-038"
                                                                             });

          boolean bPrGebPunkt = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "GEB-017",
                                                                                "GEB-019"
                                                                             });

          boolean bPrBauPunkt = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "BAU-027",
                                                                                "BAU-028"
                                                                             });

          boolean bPrBesGebLinieGeom = oAnalyseData.bFunktionenImProfil(new String[]{
                                                                                "GEB-018",
                                                                                "GEB-026"
                                                                             });

          // HashMaps erzeugen:
          CMap mPosKDTFlst   = new CMap(127000);
          CMap mPosKDTGeb    = new CMap(168000);
          CMap mPosKdtBauwerk = new CMap(17000);
          CMap mPosKdtTng     = new CMap(110000); // Positionen von TNG
          CMap mPosKdtOSF     = new CMap(88000);
          CMap mPosKdtBesFlstGrenze   = new CMap(1500);
          CMap mPosKdtBesGebLinie     = new CMap(11000);


          CMap mPositionTA    = new CMap(10000);
          CMap mPositionAG    = new CMap(10000);


          CPosTestEntry oPosTestEntry;

          CPosTestEntry oPosTestEntry_bestehend;

          // Kurvenstuecke auf geringe Laenge pruefen:
          if (oAnalyseData.bFunktionenImProfil(new String[]{"ALL-008"})) {

              CObjektDatei oObjektDateiKurve = new CObjektDatei(oAnalyseData.oFileNameAbs,CObjektDatei.iRead);
              if (oObjektDateiKurve==null) return;

              CObjekt oObjektKurve;
              while ((oObjektKurve=(CObjekt)oObjektDateiKurve.oLesen())!=null) {
                  oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(oObjektKurve, new CString("ALL-008"), new CString("Kurvenstueck mit kurzer Laenge: ").oAnhaengen(oObjektKurve.oBem()).oAnhaengen(" m")));
              }

              oObjektDateiKurve.vSchliessen();
          } // if (ALL-008)

          // Parameter zum Erkennen von Knickpositionen:
          double dMinKnickpunktWinkelInGon = oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iKnickpunktWinkelInGon] ;
          double dMinKnickpunktAblageInMeter = oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iKnickpunktSeitlicheAblageInMeter] ;

          // Positionsdatei auslesen und Positionen in HashMaps einlesen:
          CObjektDatei oObjektDateiPos = new CObjektDatei(oAnalyseData.oFileNamePos,CObjektDatei.iRead);
          if (oObjektDateiPos==null) return;

          CObjektWinkelAblage oPosWA;
          CString KDT_AX_Objektart, KDT_OID, KDT_Position;

          while ((oPosWA=(CObjektWinkelAblage)oObjektDateiPos.oLesen())!=null) {

              oPosTestEntry = new CPosTestEntry(oPosWA.oOID(), false, oPosWA.dWinkel, oPosWA.dAblage);

              if      (oPosWA.oOA().bIstGleich("AX_Flurstueck")) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKDTFlst.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      // Erstaufnahme
                      mPosKDTFlst.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                  }
                  else if (!oPosTestEntry_bestehend.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                      if (oPosTestEntry.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                          // Aktualisierung Winkel der bestehenden Position
                          oPosTestEntry_bestehend.dWinkel = oPosTestEntry.dWinkel;
                      }
                  }
              } // if (AX_Flurstueck)

              if      (oAnalyseData.oKatalog.bIstGebauedeBauteil(oPosWA.oOA())) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKDTGeb.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      // Erstaufnahme
                      mPosKDTGeb.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);

                  }
                  else if (!oPosTestEntry_bestehend.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                      if (oPosTestEntry.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                          // Aktualisierung Winkel der bestehenden Position
                          oPosTestEntry_bestehend.dWinkel = oPosTestEntry.dWinkel;
                      }
                  }
              } // if (Gebaeudeobjektarten)

              if      (oAnalyseData.oKatalog.bIstBAU(oPosWA.oOA())) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtBauwerk.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      // Erstaufnahme
                      mPosKdtBauwerk.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);

                  }
                  else if (!oPosTestEntry_bestehend.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                      if (oPosTestEntry.bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                          // Aktualisierung Winkel der bestehenden Position
                          oPosTestEntry_bestehend.dWinkel = oPosTestEntry.dWinkel;
                      }
                  }
              } // if (Bauwerksobjektarten)

              // Objektart prüfen und Position aufnehmen
              if      (oPosWA.oOA().bIstGleich(CNasObjektarten.oBesFlstGrenze)) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtBesFlstGrenze.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      mPosKdtBesFlstGrenze.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                  }

              } // if (AX_BesFlurstuecksgrenze)
              if      (oPosWA.oOA().bIstGleich(CNasObjektarten.oBesGebLinie)) {
                  oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtBesGebLinie.oElement(oPosWA.oPOS());
                  if      (oPosTestEntry_bestehend==null) {
                      mPosKdtBesGebLinie.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                  }

              } // if (BesGebLinie)

              if      (oAnalyseData.oKatalog.bIstTNG(oPosWA.oOA())) {

                      oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtTng.oElement(oPosWA.oPOS());
                      if      (oPosTestEntry_bestehend==null) {
                          mPosKdtTng.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);

                      }
              } // if (TNG)

              if      (oAnalyseData.oKatalog.bIstOSF_BOS_BEW_REO(oPosWA.oOA())) {

                      oPosTestEntry_bestehend = (CPosTestEntry)mPosKdtOSF.oElement(oPosWA.oPOS());
                      if      (oPosTestEntry_bestehend==null) {
                          mPosKdtOSF.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                      }
              } // if (OSF BOS BEW REO)

              if      (oPosWA.oOA().bIstGleich("AX_PunktortTA")) {
                      oPosTestEntry_bestehend = (CPosTestEntry)mPositionTA.oElement(oPosWA.oPOS());
                      if      (oPosTestEntry_bestehend==null) {
                          mPositionTA.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                      }
              } // if (PunktortTA)

              if      (oPosWA.oOA().bIstGleich("AX_PunktortAG")) {
                      oPosTestEntry_bestehend = (CPosTestEntry)mPositionAG.oElement(oPosWA.oPOS());
                      if      (oPosTestEntry_bestehend==null) {
                          mPositionAG.vAnhaengen(oPosWA.oPOS(), oPosTestEntry);
                      }
                     }

                 } // while (PosWA != null)

         oObjektDateiPos.vSchliessen();

         int iPunkt_Anzahl;
           
          iPunkt_Anzahl = 100000;
          CMap mPunkte=CObjektMenge.oObjekteAusBinMap(oAnalyseData.oFileNamePunPos,null, iPunkt_Anzahl); // Punktdatei einlesen
          vDebugInfo("Positionsanalyse - Positionen laden", false, null);
          
          CObjekt oPunkt;

          // Durch Punkte iterieren und ihre Positionen in Verknuepfungstabellen suchen
          for(Map.Entry<CString, CObjekt> menPunkte : (Set<Map.Entry<CString, CObjekt>>) mPunkte.oSet()) {

            oPunkt = menPunkte.getValue();
            vAnalyse_2_PositionPunktort(oPunkt, oAnalyseData, mPositionTA, mPositionAG, mPosKDTFlst, mPosKDTGeb, mPosKdtBesGebLinie, mPosKdtBauwerk, mPosKdtTng, mPosKdtOSF);

          }

          vDebugInfo("Positionsanalyse - Punktorte", false, null);

         // Flurstueckspositionen ohne PunktortTA:
          if (bPrFlstPunkt && mPosKDTFlst.iAnzahl()>0) {

             // Durch Verknuepfungstabelle mit Flurstuecken iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) mPosKDTFlst.oSet()) {  // Flurstuecke
                 if (!menPos.getValue().bHasPunktort) {
                   KDT_Position = menPos.getKey() ;
                   CString oWinkel = CString.oFormatD(menPos.getValue().dWinkel,7,3,'0',true);
                   CString oAblage = CString.oFormatD(Math.abs(menPos.getValue().dAblage) ,7,3,'0',true);

                   boolean bHatGebaeudePunkt = mPosKDTGeb.bHat(KDT_Position) || mPosKdtBauwerk.bHat(KDT_Position);
                   boolean bHatNaturschutzPunkt = mPosKdtTng.bHat(KDT_Position) || mPosKdtOSF.bHat(KDT_Position);

                   KDT_AX_Objektart = new CString("AX_Flurstueck");
                   KDT_OID = menPos.getValue().oOID;

                   if (!menPos.getValue().bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter)) {
                       // Laeuferpunkt Flurstueck
                         if ( ! bHatGebaeudePunkt && ! bHatNaturschutzPunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-045"), new CString("Laeuferpunkt-Flurstueck ohne PunktortTA ohne ").oAnhaengen("weitere Geometrie, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                         if ( bHatGebaeudePunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-046"), new CString("Laeuferpunkt-Flurstueck ohne PunktortTA mit ").oAnhaengen("Gebaeude, Bauteil oder Bauwerk, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                         else if ( bHatNaturschutzPunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-047"), new CString("Laeuferpunkt-Flurstueck ohne PunktortTA mit ").oAnhaengen("TNG oder OSF, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                       }
                    else {
                       // Knickpunkt Flurstueck
                         if ( ! bHatGebaeudePunkt && ! bHatNaturschutzPunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-030"), new CString("Knickpunkt-Flurstueck ohne PunktortTA ohne ").oAnhaengen("weitere Geometrie, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                         if ( bHatGebaeudePunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-031"), new CString("Knickpunkt-Flurstueck ohne PunktortTA mit ").oAnhaengen("Gebaeude, Bauteil oder Bauwerk, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                         else if ( bHatNaturschutzPunkt) oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-032"), new CString("Knickpunkt-Flurstueck ohne PunktortTA mit ").oAnhaengen("TNG oder OSF, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                       }

                  } // if (Punktort zu Flurstueck not found)
               } // for (Flurstuecke)
          }// if (FST-Punkte)
          vDebugInfo("Positionsanalyse - Flurstuecke", false, null);

         // Gebaeudepositionen ohne PunktortAG:
          if (bPrGebPunkt && mPosKDTGeb.iAnzahl()>0) {

             // Durch Verknuepfungstabelle mit den Gebaeuden iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) mPosKDTGeb.oSet()) { // Gebaeude
                if (!menPos.getValue().bHasPunktort) {
                   KDT_AX_Objektart = new CString("AX_Gebaeude");
                   KDT_OID = menPos.getValue().oOID;
                   KDT_Position = menPos.getKey();

                   CString oWinkel = CString.oFormatD(menPos.getValue().dWinkel,7,3,'0',true);
                   CString oAblage = CString.oFormatD(Math.abs(menPos.getValue().dAblage) ,7,3,'0', true);

                   if (!menPos.getValue().bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter))
                          oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position,
                                 new CString("GEB-017"), new CString("Laeuferpunkt-Gebaeude/Bauteil ohne ").oAnhaengen("PunktortAG, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                   else
                          oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position,
                                 new CString("GEB-019"), new CString("Knickpunkt-Gebaeude/Bauteil ohne ").oAnhaengen("PunktortAG, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage).oAnhaengen(", ZST: ").oAnhaengen(oZst)));

                } // if (!menPos.getValue().bHasPunktort)
               } // for (Gebaeude)
          }// if (GEB-Punkte)

          vDebugInfo("Positionsanalyse - Gebaeude", false, null);
          // Bauwerkspositionen ohne PunktortAG:
          if (bPrBauPunkt && mPosKdtBauwerk.iAnzahl()>0) {

             // Durch Verknuepfungstabelle mit den Bauwerken iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) mPosKdtBauwerk.oSet()) { // Bauwerke
                if ((!menPos.getValue().bHasPunktort)&&(menPos.getValue().dAblage!=0)&&(menPos.getValue().dWinkel!=0)) {
                   KDT_AX_Objektart = new CString("AX_Bauwerk");
                   KDT_OID = menPos.getValue().oOID;
                   KDT_Position = menPos.getKey();

                   CString oWinkel = CString.oFormatD(menPos.getValue().dWinkel,7,3,'0',true);
                   CString oAblage = CString.oFormatD(Math.abs(menPos.getValue().dAblage) ,7,3,'0',true);

                   if (!menPos.getValue().bKnick(dMinKnickpunktWinkelInGon, dMinKnickpunktAblageInMeter))
                          oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position,
                                 new CString("BAU-027"), new CString("Laeuferpunkt-Bauwerk ohne ").oAnhaengen("PunktortAG, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage)));
                   else
                          oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position,
                                 new CString("BAU-028"), new CString("Knickpunkt-Bauwerk ohne ").oAnhaengen("PunktortAG, Winkel: ").oAnhaengen(oWinkel).oAnhaengen(" gon, seitliche Ablage: ").oAnhaengen(oAblage).oAnhaengen(", ZST: ").oAnhaengen(oZst)));

                } // if (!menPos.getValue().bHasPunktort)
               } // for (Bauwerke)
          }// if (BAU-Punkte)

          vDebugInfo("Positionsanalyse - Bauwerke", false, null);

          // Besondere Flurstuecksgrenzen ohne Flurstueck an gleicher Position.
          if (bPrBesFlstGrenzePunkt && mPosKdtBesFlstGrenze.iAnzahl()>0) {

             // Durch Verknuepfungstabelle mit besonderen Flurstuecksgrenzen iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) mPosKdtBesFlstGrenze.oSet()) {
                 // Fehler, wenn keine Position im Kontext von Flurstueck auftritt
                 if (!mPosKDTFlst.bHat(menPos.getKey())) {
                   KDT_AX_Objektart = (CNasObjektarten.oBesFlstGrenze);
                   KDT_OID = menPos.getValue().oOID;
                   KDT_Position = menPos.getKey();

                   oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("FST-038"), new CString("Geometriepunkt-Besondere Flurstuecksgrenze ohne ").oAnhaengen("Geometriepunkt-Flurstueck")));
                }
             } // for (BesFlstGrenze)
          }// if (bPrBesFlstGrenzePunkt)
          
          vDebugInfo("Positionsanalyse - bes. Flurstuecksgrenze", false, null);

          // Besondere Gebaeudelinien ohne Gebaeude bzw. Bauwerk im Zusammenhang.
          if (bPrBesGebLinieGeom && mPosKdtBesGebLinie.iAnzahl()>0) {
             boolean bWeiterePos;

             // Durch Verknuepfungstabelle mit besonderen Gebaeudelinien iterieren
             for(Map.Entry<CString, CPosTestEntry> menPos : (Set<Map.Entry<CString, CPosTestEntry>>) mPosKdtBesGebLinie.oSet()) {
                // Fehler, wenn keine Position im Kontext von Gebaeude auftritt
                bWeiterePos = mPosKDTGeb.bHat(menPos.getKey());
                boolean bGebAuftreten = bWeiterePos;
                bWeiterePos = mPosKdtBauwerk.bHat(menPos.getKey());
                boolean bBauAuftreten = bWeiterePos;
                KDT_AX_Objektart = (CNasObjektarten.oBesGebLinie);

                KDT_OID = menPos.getValue().oOID;
                KDT_Position = menPos.getKey();

                if (!bGebAuftreten && !bBauAuftreten) { oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("GEB-018"), new CString("Geometriepunkt-Besondere Gebaeudelinie ohne ").oAnhaengen("Geometriepunkt-Gebaeude/Bauteil/Bauwerk"))); }
                if (!bGebAuftreten && bBauAuftreten) { oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(KDT_AX_Objektart, KDT_OID, KDT_Position, new CString("GEB-026"), new CString("Geometriepunkt-Besondere Gebaeudelinie ohne ").oAnhaengen("Geometriepunkt-Gebaeude/Bauteil mit ").oAnhaengen("Geometriepunkt-Bauwerk"))); }
             } // for (BesGebLinie)
          }// if (bPrBesGebLinieGeom)
          
          vDebugInfo("Positionsanalyse - bes. Gebaeudelinie", false, null);

          mPosKDTFlst.vLeeren();
          mPosKDTGeb.vLeeren();
          mPosKdtBesFlstGrenze.vLeeren();
          mPosKdtBesGebLinie.vLeeren();

          mPosKdtBauwerk.vLeeren();
          mPosKdtTng.vLeeren();
          mPosKdtOSF.vLeeren();

          // Positionen nach Abstand pruefen:

          // pruefen, ob Prüfprofil zur Abstandsanalyse gesetzt ist
          boolean bPrPos = oAnalyseData.bFunktionenImProfil(new String[]{"ALL-032", "ALL-033", "ALL-034"});
          if (! bPrPos) { return; };

    // Positionen extrahieren und sortieren

    CArray oF_Pos = new CArray();

    //Positionen (ohne AP_-Objektarten und AX_PunktortAU):
    CObjektDatei oObjektDateiPos_Abstand = new CObjektDatei(oAnalyseData.oFileNamePos,CObjektDatei.iRead);
    if (oObjektDateiPos_Abstand==null) return;

    
    CObjektWinkelAblage oPosWA_Abstand;

    while ((oPosWA_Abstand=(CObjektWinkelAblage)oObjektDateiPos_Abstand.oLesen())!=null) {
    	if (!oPosWA_Abstand.oOA().oLinks(3).bIstGleich("AP_")) { 
    		if (!oPosWA_Abstand.oOA().bIstGleich("AX_PunktortAU")) {
    			oF_Pos.vAnhaengen(oPosWA_Abstand.oPOS());
    		}
    	}
    }

    oObjektDateiPos_Abstand.vSchliessen();


    // Positionen sortieren
    oF_Pos.vSortieren();
    
    //Parameter:

    CPositionEN oP1, oP2;
    boolean bNahAbstand, bMittlererAbstand, bFernerAbstand, bAusserhalbAbstand;
    CString oEintragsTextPos_A;
    CString oProfilDefinitionFehler;
    
    CString KDT_AX_Objektart_Abstand = new CString("AA_Objekt");
    CString KDT_OID_Abstand = new CString("DE_0000000000000");
    CString KDT_Position_Vergleich;
    CString KDT_Position_Pruef = new CString("0");
     

    double dMinAbstandNah = (oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstand1]);
    double dMinAbstandMittel = (oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstand2]);
    double dMinAbstandFern = (oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstand3]);
    	  
    CString oEiPunktAbstand1 = new CString(dMinAbstandNah,3);
    CString oEiPunktAbstand2= new CString(dMinAbstandMittel,3);
    CString oEiPunktAbstand3 = new CString(dMinAbstandFern,3);

	 
	// Jede Position mit den folgenden Positionen der sortierten Liste vergleichen
	
	  if (dMinAbstandNah>0 && dMinAbstandMittel>0 && dMinAbstandFern>0) {
	          
	 for (int i = 0;i < oF_Pos.iAnzahl();i++) {
		 if (!((CString)oF_Pos.oElement(i)).bIstGleich(KDT_Position_Pruef)) {
			 KDT_Position_Vergleich = new CString("0");
			 oP1 = new CPositionEN((CString)oF_Pos.oElement(i));
			 
			 for (int i1 = i+1 ; i1<oF_Pos.iAnzahl();i1++) {
				if (!((CString)oF_Pos.oElement(i1)).bIstGleich(KDT_Position_Vergleich)) {
					 oP2 = new CPositionEN((CString)oF_Pos.oElement(i1));
					 double dAbstand = oP1.dStrecke(oP2);

					 bNahAbstand = false;
					 bMittlererAbstand = false;
					 bFernerAbstand = false;
					 bAusserhalbAbstand = false;
					 
					 // Abstandsklasse ermitteln, gleiche Punktpositionen bleiben unberuecksichtigt
					 if (dAbstand > 0.0005) {
						 if (dAbstand < dMinAbstandNah) {
						         //kurzer Abstand
						         bNahAbstand = true;
						         } else if (dAbstand < dMinAbstandMittel) {
		        		         //mittlerer Abstand
		        		         bMittlererAbstand = true;
		        				} else if (dAbstand < dMinAbstandFern) {
		         				//ferner Abstand
		         				bFernerAbstand = true;
		         				} else {
		           				 //Abstand ausserhalb aller Grenzen -> Prüfabbruch
		           				 bAusserhalbAbstand = true;
		           				}
					 }

						 oEintragsTextPos_A  = null;
						 oProfilDefinitionFehler = null;
						 
						 // Eintragstext und Profilfehler definieren
						 if (bNahAbstand) {
							 oEintragsTextPos_A = oEiPunktAbstand1;
							 oProfilDefinitionFehler = new CString("ALL-032");
						 }

						 if (bMittlererAbstand) {
							 oEintragsTextPos_A = oEiPunktAbstand2;
							 oProfilDefinitionFehler = new CString("ALL-033");
							 }
						 
						 if (bFernerAbstand) {
							 oEintragsTextPos_A = oEiPunktAbstand3;
							 oProfilDefinitionFehler = new CString("ALL-034");
							 }

						 // Fehlereintrag vornehmen
						 if (bNahAbstand || bMittlererAbstand || bFernerAbstand ) {
							 oAnalyseData.oFehlerDateiAbstand.vAnhaengen(new CFehler(KDT_AX_Objektart_Abstand, KDT_OID_Abstand, (CString)oF_Pos.oElement(i) , oProfilDefinitionFehler,  new CString("Positionen im Abstand von weniger als ").oAnhaengen(oEintragsTextPos_A).oAnhaengen(" Meter, ").oAnhaengen("Abstand ").oAnhaengen(new CString(dAbstand,3)).oAnhaengen(" ").oAnhaengen(((CString)oF_Pos.oElement(i))).oAnhaengen(" ").oAnhaengen(((CString)oF_Pos.oElement(i1))))); 
						 }
						 
						if (bAusserhalbAbstand) {
							i1 = oF_Pos.iAnzahl();
						}
					 
					KDT_Position_Vergleich = new CString(((CString)oF_Pos.oElement(i1)));
				}
			 }

	     }
		KDT_Position_Pruef = new CString(((CString)oF_Pos.oElement(i)));
	  }
	  }
	     
          vDebugInfo("Positionsanalyse - Abstandsanalyse", false, null);
          
   }
   
           







    private void vObjekteVerschneiden(CAnalyseData oAnalyseData)
    {


        CObjektMenge oFstObjektmenge;
        CObjektMenge oGeoreferenzierteGebaeudeadressenObjektmenge;
        CObjektMenge oGebaeudeBauteilObjektmenge;
        CObjektMenge oBauwerkObjektmenge;
        CObjektMenge oTatsaechlicheNutzungObjektmenge;

        oFstObjektmenge = CObjektMenge.oObjekteAusBin(
            oAnalyseData.oFileNameFst, oAnalyseData.oFileNameFstMF, null, iQuadLaenge);
        oGeoreferenzierteGebaeudeadressenObjektmenge = CObjektMenge.oObjekteAusBinOA(
            oAnalyseData.oFileNameGga, 50000, iQuadLaenge);

        for (Map.Entry oEintrag : (Set<Map.Entry>) oGeoreferenzierteGebaeudeadressenObjektmenge.oIndizes.oSet())
        {

            CString oQuadNr = (CString)oEintrag.getKey();
            CArray oGgaListe = (CArray)oEintrag.getValue();
            CArray oFstListe = (CArray)oFstObjektmenge.oIndizes.oElement(oQuadNr);

            if (oQuadNr == null || oGgaListe == null)
            {
                continue;
            }

            for (int iGgaNr = 0; iGgaNr < oGgaListe.iAnzahl(); iGgaNr++)
            {

                CString oGgaOID = (CString)oGgaListe.oElement(iGgaNr);
                CGeoreferenzierteGebaeudeadresse oGeoreferenzierteGebaeudeadresse = (CGeoreferenzierteGebaeudeadresse)oGeoreferenzierteGebaeudeadressenObjektmenge.oObjekte.oElement(oGgaOID);
                CPositionEN oGeoRefAdressPos = new CPositionEN(oGeoreferenzierteGebaeudeadresse.oPOS());

                if (oFstListe != null)
                {
                    for (int iFstNr = 0; iFstNr < oFstListe.iAnzahl(); iFstNr++)
                    {

                        CString oFstOID = (CString)oFstListe.oElement(iFstNr);
                        CFlurstueck oFst = (CFlurstueck)oFstObjektmenge.oObjekte.oElement(oFstOID);
                        CMultiFlaeche oFstFlaeche = oFst.oFlaeche;


                        if (oFstFlaeche == null || oGeoRefAdressPos == null)
                        {
                            continue;
                        }

                        CPolygon.ELagePunkt eLagePunkt = oFstFlaeche.eLage(oGeoRefAdressPos);

                        boolean bGefunden =
                            (
                                eLagePunkt == CPolygon.ELagePunkt.eBeruehrtLinie ||
                                eLagePunkt == CPolygon.ELagePunkt.eBeruehrtPunkt ||
                                eLagePunkt == CPolygon.ELagePunkt.eLiegtInnen
                            );

                        if (bGefunden)
                        {

                            oFst.oGGA.vAnhaengen(oGgaOID);
                            oGeoreferenzierteGebaeudeadresse.oAufFlurstueck.vAnhaengen(oFst.oOID());
                        }
                    }
                }
            }
        }


        oGeoreferenzierteGebaeudeadressenObjektmenge.vLeeren();


        oGebaeudeBauteilObjektmenge = CObjektMenge.oObjekteAusBin(
            oAnalyseData.oFileNameGeb, oAnalyseData.oFileNameGebMF, null, iQuadLaenge);

        for (Map.Entry oEintrag : (Set<Map.Entry>) oGebaeudeBauteilObjektmenge.oIndizes.oSet())
        {
            CString oQuadNr = (CString)oEintrag.getKey();
            CArray oGebListe = (CArray)oEintrag.getValue();
            CArray oFstListe = (CArray)oFstObjektmenge.oIndizes.oElement(oQuadNr);

            if (oQuadNr == null || oGebListe == null || oFstListe == null)
            {
                continue;
            }

            for (int iGebNr = 0; iGebNr < oGebListe.iAnzahl(); iGebNr++)
            {

                CString oGebOID = (CString)oGebListe.oElement(iGebNr);
                CGebaeudeBauteil oGebBauteil = (CGebaeudeBauteil)oGebaeudeBauteilObjektmenge.oObjekte.oElement(oGebOID);

                for (int iFstNr = 0; iFstNr < oFstListe.iAnzahl(); iFstNr++)
                {
                    CString oFstOID = (CString)oFstListe.oElement(iFstNr);
                    CFlurstueck oFst = (CFlurstueck)oFstObjektmenge.oObjekte.oElement(oFstOID);

                    boolean bEnthalten = oFst.oGebaeude.bHat(oGebBauteil.oOID());

                    if (!bEnthalten)
                    {

                        double dVerschn = oGebBauteil.oFlaeche.dFlaechenverschneidung(oFst.oFlaeche, false, null, null);

                        boolean bGetroffen = !CTool.bGeomGleich(dVerschn, 0.0);

                        if (bGetroffen)
                        {

                            double dArea = oGebBauteil.oFlaeche.dFlaecheninhaltAmtlich(null);
                            CInteger oProz = new CInteger(dVerschn / dArea * 100.0);


                            oGebBauteil.oAufFlurstueck.vAnhaengen(oFst.oOID(), oProz);
                            oFst.oGebaeude.vAnhaengen(oGebBauteil.oOID(), oProz);
                        }
                    }
                }
            }
        }



        oBauwerkObjektmenge = CObjektMenge.oObjekteAusBin(
            oAnalyseData.oFileNameBau, oAnalyseData.oFileNameBauMF, new CStringMap("AX_Turm_****"), iQuadLaenge);

        for (Map.Entry oEintrag : (Set<Map.Entry>) oBauwerkObjektmenge.oIndizes.oSet())
        {

            CString oQuadNr = (CString)oEintrag.getKey();
            CArray oBauListe = (CArray)oEintrag.getValue();
            CArray oFstListe = (CArray)oFstObjektmenge.oIndizes.oElement(oQuadNr);

            if (oQuadNr == null || oBauListe == null || oFstListe == null)
            {
                continue;
            }

            for (int iBauNr = 0; iBauNr < oBauListe.iAnzahl(); iBauNr++)
            {

                CString oBauOID = (CString)oBauListe.oElement(iBauNr);
                CBauwerk oBauwerk = (CBauwerk)oBauwerkObjektmenge.oObjekte.oElement(oBauOID);

                for (int iFstNr = 0; iFstNr < oFstListe.iAnzahl(); iFstNr++)
                {

                    CString oFstOID = (CString)oFstListe.oElement(iFstNr);
                    CFlurstueck oFst = (CFlurstueck)oFstObjektmenge.oObjekte.oElement(oFstOID);

                    boolean bEnthalten = oFst.oTuerme.bHat(oBauwerk.oOID());

                    if (!bEnthalten)
                    {

                        double dVerschn = oBauwerk.oFlaeche.dFlaechenverschneidung(oFst.oFlaeche, false, null, null);

                        boolean bGetroffen = !CTool.bGeomGleich(dVerschn, 0.0);

                        if (bGetroffen)
                        {

                            double dArea = oBauwerk.oFlaeche.dFlaecheninhaltAmtlich(null);
                            CInteger oProz = new CInteger(dVerschn / dArea * 100.0);


                            oFst.oTuerme.vAnhaengen(oBauwerk.oOID(), oProz);
                        }
                    }
                }
            }
        }

        oBauwerkObjektmenge.vLeeren();



        oFstObjektmenge.vObjekteNachBin(oAnalyseData.oFileNameFst);


        oFstObjektmenge.vLeeren();


        oTatsaechlicheNutzungObjektmenge = CObjektMenge.oObjekteAusBin(
            oAnalyseData.oFileNameTng, oAnalyseData.oFileNameTngMF, null, iQuadLaenge);

        for (Map.Entry oEintrag : (Set<Map.Entry>) oGebaeudeBauteilObjektmenge.oIndizes.oSet())
        {
            CString oQuadNr = (CString)oEintrag.getKey();
            CArray oGebListe = (CArray)oEintrag.getValue();
            CArray oTngListe = (CArray)oTatsaechlicheNutzungObjektmenge.oIndizes.oElement(oQuadNr);

            if (oQuadNr == null || oGebListe == null || oTngListe == null)
            {
                continue;
            }

            for (int iGebNr = 0; iGebNr < oGebListe.iAnzahl(); iGebNr++)
            {

                CString oGebOID = (CString)oGebListe.oElement(iGebNr);
                CGebaeudeBauteil oGebBauteil = (CGebaeudeBauteil)oGebaeudeBauteilObjektmenge.oObjekte.oElement(oGebOID);

                for (int iTngNr = 0; iTngNr < oTngListe.iAnzahl(); iTngNr++)
                {

                    CString oTngOID = (CString)oTngListe.oElement(iTngNr);
                    CTatsaechlicheNutzung oTng = (CTatsaechlicheNutzung)oTatsaechlicheNutzungObjektmenge.oObjekte.oElement(oTngOID);


                    boolean bEnthalten = oTng.oGebaeude.bHat(oGebBauteil.oOID());

                    if (!bEnthalten)
                    {
                        double dVerschn = oGebBauteil.oFlaeche.dFlaechenverschneidung(oTng.oFlaeche, false, null, null);

                        boolean bGetroffen = !CTool.bGeomGleich(dVerschn, 0.0);

                        if (bGetroffen)
                        {

                            double dArea = oGebBauteil.oFlaeche.dFlaecheninhaltAmtlich(null);
                            CInteger oProz = new CInteger(dVerschn / dArea * 100.0);


                            oGebBauteil.oAufNutzung.vAnhaengen(oTng.oOID(), oProz);
                            oTng.oGebaeude.vAnhaengen(oGebBauteil.oOID(), oProz);
                        }
                    }
                }
            }
        }

        oGebaeudeBauteilObjektmenge.vObjekteNachBin(oAnalyseData.oFileNameGeb);
        oTatsaechlicheNutzungObjektmenge.vObjekteNachBin(oAnalyseData.oFileNameTng);

        oGebaeudeBauteilObjektmenge.vLeeren();
        oTatsaechlicheNutzungObjektmenge.vLeeren();
    }

    private void vObjekteAnalysieren(CAnalyseData oAnalyseData, JProgressBar oJProgressBar)
    {
        vDebugInfo("Start vObjekteAnalysieren", false, null);

        vAnalyse_2_PRO(oAnalyseData);
        vDebugInfo("vAnalyse_2_PRO", false, null);

        vAnalyse_2_SK(oAnalyseData);
        vDebugInfo("vAnalyse_2_SK", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(25);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_Lage(oAnalyseData);
        vDebugInfo("vAnalyse_2_Lage", false, null);


        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(30);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_OID(oAnalyseData);

        vDebugInfo("vAnalyse_2_OID", false, null);


        vAnalyse_2_REL(oAnalyseData);
        vDebugInfo("vAnalyse_2_REL", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(35);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_PKN(oAnalyseData);
        vDebugInfo("vAnalyse_2_PKN", false, null);

        vAnalyse_2_VBORIS(oAnalyseData);
        vDebugInfo("vAnalyse_2_BRW", false, null);

        vAnalyse_2_PUB(oAnalyseData);
        vDebugInfo("vAnalyse_2_PUB", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(40);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_BOS(oAnalyseData);
        vDebugInfo("vAnalyse_2_BOS", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(45);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_GEB_BAU(oAnalyseData);
        vDebugInfo("vAnalyse_2_GEB", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(50);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_BFG(oAnalyseData);
        vDebugInfo("vAnalyse_2_BFG", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(55);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_SBO_SSO(oAnalyseData);
        vDebugInfo("vAnalyse_2_SSO", false, null);

        vAnalyse_2_SGSZ(oAnalyseData);
        vDebugInfo("vAnalyse_2_SGSZ", false, null);

        vAnalyse_2_GemeindeVG(oAnalyseData);
        vDebugInfo("vAnalyse_2_GemeindeVG", false, null);

        vAnalyse_2_Boeschung(oAnalyseData);
        vDebugInfo("vAnalyse_2_Boeschung", false, null);

        vAnalyse_2_WirtschaftlicheEinheit(oAnalyseData);
        vDebugInfo("vAnalyse_2_WirtschaftlicheEinheit", false, null);

        vAnalyse_2_MVS(oAnalyseData);
        vDebugInfo("vAnalyse_2_MVS", false, null);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(60);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_PunktePunktorte(oAnalyseData);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(65);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_MehrfachePKN(oAnalyseData);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(70);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_Positionen(oAnalyseData);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(80);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }


        vAnalyse_2_POS(oAnalyseData);

        if (oJProgressBar != null)
        {
            oJProgressBar.setValue(90);
            oJProgressBar.paint(oJProgressBar.getGraphics());
        }

        vAnalyse_2_Flaechen(oAnalyseData);

    }

// Validierungen, Pruefungen.
	private void vAnalyse_1_Objekt ( CAnalyseObjekt aktObjekt, CAnalyseData analyseData
	)
	{	
		CStringSpalten stsModellarten = null;
		CString        strFdvs = null;
		if ( aktObjekt == null ) return;

		// Validierungen
		boolean boolOIDFehler    = aktObjekt.oOID().iAnzahl() != 16; //<oid>DE9901000000308O</oid>
		boolean boolOIDVerbindung =   ( aktObjekt.bInsert() )
		                           && ! aktObjekt.oOID().oLinks(3).bIstGleich("DE_")
		                           && ! analyseData.bFFErgebnis()
		                         ;

		CString strLandAbk = analyseData.oProfil.oLandAbk();
		boolean boolOIDLK =
			analyseData.oProfil.bLandRP()
				?
				   ( ! aktObjekt.bInsert() )
				   &&
				   (    ( !aktObjekt.bAFIS()   || !aktObjekt.oOID().oLinks(6).bIstGleich("DERPFP") )
				     && ( !aktObjekt.bALKIS() || !aktObjekt.oOID().oLinks(6).bIstGleich("DERPLP")
				                              && !aktObjekt.oOID().oLinks(6).bIstGleich("DERPKP") )
				   )
				:
				   ( ! aktObjekt.bInsert() ) &&
				   ! aktObjekt.oOID().oLinks(4).bIstGleich(new CString("DE").oAnhaengen(strLandAbk))
		;
			
		boolean  boolOIDStelle7  =
		      ! aktObjekt.oOID() // <oid>DE9901000000308O</oid>
		        .oTeil(8)
		        .bBuchstabenZiffern()
		;

		// FDVs lesen
		CMap    mapFdvs = null;
		CString strFDV;
		if ( ( strFDV = aktObjekt.oValue("FDV") ) != null )
			mapFdvs = new CStringSpalten( strFDV, CString.oMultiTrenner ).oMap3( 0, CAnalyseData.oFdvNameBeginnRP );

		// Zone als Praefix der Fehlermeldungen
		CString strBNUM = aktObjekt.oValue("BNUM");
		CString strZone;
		if ( strBNUM == null )
			strZone = new CString("");
		else
			strZone = new CString("Zone: ").oAnhaengen(strBNUM).oAnhaengen(", ");

		// Analysiere die Relationen
		vAnalyse_1_AttributeRelationen( aktObjekt, analyseData );

		// Fehler
		//
		if (    boolOIDFehler
		     || boolOIDVerbindung
		     || boolOIDLK
		     || boolOIDStelle7
		   )
		{
			analyseData.oFehlerDatei.vAnhaengen(
			new CFehler
			(
				aktObjekt, new CString( "ALL-001" ),
				strZone.oAnhaengen( "fehlerhafter Objektidentifikator")
			)
			);
		}
		

		boolean boolNachmigrationsobjekt =
		      (   aktObjekt.oOA().bIstGleich("AX_Gebaeudeausgestaltung")
		       || aktObjekt.oOA().bIstGleich("AX_TopographischeLinie")
		      )
		;
		if ( boolNachmigrationsobjekt )
		{
			analyseData.oFehlerDatei.vAnhaengen(
			new CFehler
			( 
				aktObjekt, new CString( "NMG-018" ),
				strZone.oAnhaengen( "Nachmigrationsobjekt" )
			)
			);
		}

		// MOK
		
		CString strMOK = aktObjekt.oValue("MOK");
		stsModellarten = new CStringSpalten( strMOK, CString.oMultiTrenner );
		if ( strMOK != null )
		for ( int ii = 0; ii < stsModellarten.iAnzahl(); ii++ )
		{
			if ( ! analyseData.oKatalog.bHatOA(stsModellarten.oElement(ii),aktObjekt.oOA()) )
			{
				analyseData.oFehlerDatei.vAnhaengen(
				new CFehler
				(
					aktObjekt, new CString( "ALL-013" ),
					strZone.oAnhaengen("Objektart unzulaessig in der Modellart ").oAnhaengen(stsModellarten.oElement(ii))
				)
				);
			}
		}
		
		// Attribut Anlass
		
		if (    aktObjekt.bInsert()
		     || aktObjekt.bReplace()
		   )
		{
			strFdvs = aktObjekt.oValue("ANL");
			boolean  boolFehlerAnlass =
				(    (strFdvs == null )
				         // Attribut mit dem Namen nicht vorhanden
				  || (   strFdvs != null
				      && strFdvs
				          .bIstGleich
				          (
				          "000000"
				          )
				      )
				);
	
			if ( boolFehlerAnlass )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-009" ),
						strZone.oAnhaengen( "Anlassart bei neuem/geaendertem Objekt nicht belegt" )
					)
				);
			}
		}

		strFdvs = aktObjekt.oValue("ANL");
		if ( strFdvs == null )
			analyseData.oFehlerDatei.vAnhaengen
			(
				new CFehler
				( 
					aktObjekt, new CString( "ALL-018" ),
					strZone.oAnhaengen( "Anlassart nicht belegt" )
				)
			);
		else
		{
			// FDVs interpretieren
			boolean boolOhne1030 = false;
			if ( mapFdvs == null )
			{
				boolOhne1030 = true;
			}
			else
			{
				if ( ! mapFdvs.bHat(new CString("1030") ) )
					boolOhne1030 = true;
			}
			
			boolean boolAnlP =  
                      ! strFdvs.bIstGleich( "000000" )
                      ;

			// Keine AGB Kennzeichnung
			boolean boolErsteinrichtung = strFdvs.bIstGleich("RP0002");
			boolean boolFdvAgbFehlt     = false
			                              || mapFdvs == null
			                              || ! mapFdvs.bHat(new CString("1070") )
			;
			
			if ( (    ! boolErsteinrichtung
					|| boolFdvAgbFehlt
				 )
					&&
				 boolAnlP
				 	&&
				 boolOhne1030
			   )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-019" ),
						strZone.oAnhaengen( "Objekt mit Anlassart ungleich Ersteinrichtung " )
						       .oAnhaengen( "aber ohne AGB-Kennzeichen" )
					)
				);
			}
		}



		if ( mapFdvs != null )
		{
			int    anz1030 = 0;
			int    anz1040 = 0;
			int    anz9000 = 0;
		
			// FDVs interpretieren
			CString                           key;
			CString[]                         aoNameUri;
			
			Iterator<Map.Entry> iter;
			Map.Entry           entry;
			iter = ((Set<Map.Entry>) mapFdvs.oSet()).iterator();
			while ( iter.hasNext() )
			{
				entry = iter.next();
				key = (CString) entry.getKey();
				
				// Check: Daten vorhanden
				CString strNam = new CString("");
				CString strUri = new CString("");
				
				aoNameUri = (CString[]) entry.getValue();
				if ( aoNameUri != null )
				{
					if ( aoNameUri.length == 2 )
					{
						strNam = aoNameUri[0];
						strUri = aoNameUri[1];
					}
				}

				if    ( ! CString.bNichtValide(strUri)
				        ||
				        ! CString.bNichtValide(strNam)
				      )
				{
					
				}
				else
				{
					analyseData.oFehlerDatei.vAnhaengen
					(
						new CFehler
						( 
							aktObjekt,
							new CString( "ALL-017" ),
							strZone.
							        oAnhaengen( "Attribut Name und URI nicht belegt bei FDV " )
							       .oAnhaengen( key )
						)
					);
				}
			
				
				// 1030 1040 vorhanden ?
				if ( key.bIstGleich("1030") )
					anz1030++;
				if ( key.bIstGleich("1040") )
					anz1040++;
				if ( key.iWert() > 8999 )
					anz9000++;
				
				// Nachmigration ?
				if    ( key.oLinks(1).bIstGleich("9")
					    && ! key.bIstGleich("9130")
					    && ! key.bIstGleich("9190")
					  )
				{
					CString funktionCode = analyseData.oFunktionen.oCode(key);
					
					analyseData.oFehlerDatei.vAnhaengen
					(
						new CFehler
						( 
							aktObjekt,
							funktionCode,
							strZone
							       .oAnhaengen( "Nachmigration: '" )
							       .oAnhaengen( key )
							       .oAnhaengen( "'" )
						)
					);
				}
			}

			if ( anz1030 > 1 )
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-020" ),
						strZone.oAnhaengen( "mehrere FDV 1030 vorhanden" )
					)
				);

			if ( anz1040 > 1 )
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-021" ),
						strZone.oAnhaengen( "mehrere FDV 1040 vorhanden" )
					)
				);
				
			// neue Objekte mit FDV-Schluessel groesser 8999 sind nicht zulaessig
			if    ( anz9000 > 0
				    && aktObjekt.bInsert()
				  )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, new CString( "ALL-007" ),
						strZone.oAnhaengen( "neues Objekt mit 9000er FDV unzulaessig" )
					)
				);
			}
			
			// Check BOS 
			if ( analyseData.oKatalog.bIstBOS(aktObjekt.oOA()) )
			{
				boolean boolGSL_be         = false;
				boolean bool1000           = false;
				boolean bool3000           = false;
				
				boolGSL_be =    aktObjekt.bIsOA("AX_MusterLandesmusterUndVergleichsstueck")
					         && null != ( strFdvs = aktObjekt.oValue("MDB") )
					        ;
				if ( boolGSL_be )
				{
					if ( strFdvs.bIstGleich("3000") )
						bool3000 = true;
					if ( strFdvs.bIstGleich("1000") )
						bool1000 = true;
				}
				
				if ( (aoNameUri = (CString[]) mapFdvs.oElement("1910")) == null )
				{
					if ( ! bool3000 )
					analyseData.oFehlerDatei.vAnhaengen
					(
						new CFehler
						( 
							aktObjekt,
							new CString("OSF-025"),
							new CString("FDV 1910 fehlt")
						)
					);
				}
				
				if ( aoNameUri != null )
				{
					// Stellenanzahl
					CString fdv1910 = new CString("");
					if ( aoNameUri.length == 2 )
						fdv1910 = aoNameUri[1];
					if ( fdv1910.iAnzahl() != 33 )
					{
						analyseData.oFehlerDatei.vAnhaengen
						(
							new CFehler
							( 
								aktObjekt,
								new CString("OSF-026"),
								new CString("FDV 1910 fehlerhaft, Stellenanzahl ungleich 33")
							)
						);
					}
					
					// die ersten 27 Stellen : SB + GKN + 0001
					
					if ( aktObjekt.bIsOA("AX_GrablochDerBodenschaetzung") )
					{
						CString gknGrab = new CString("SB");
						gknGrab.vAnhaengen( CString.oFormatS(aktObjekt.oValue("GKN_LAN"),2,'0',true) );
						gknGrab.vAnhaengen( CString.oFormatS(aktObjekt.oValue("GKN_GEM"),5,'0',true) );
						gknGrab.vAnhaengen( aktObjekt.oValue("GKN_NBZ") );
						gknGrab.vAnhaengen( CString.oFormatS(aktObjekt.oValue("GKN_NUM"),3,'0',true) );
						gknGrab.vAnhaengen("0001");

						if ( ! gknGrab.bIstGleich(fdv1910.oLinks(27)) )
						analyseData.oFehlerDatei.vAnhaengen
						(
							new CFehler
							( 
								aktObjekt,
								new CString("OSF-033"),
								new CString("FDV 1910 und GKN nicht konsistent, ")
										.oAnhaengen("FDV: ")
										.oAnhaengen(fdv1910)
										.oAnhaengen(", ")
								        .oAnhaengen("GKN: ")
								        .oAnhaengen(gknGrab)
							)
						);
					}
					
					// Stellen 26 und 27 : 02 oder 03
					
					if ( aktObjekt.bIsOA("AX_Bodenschaetzung") )
					{
						CString strBodesch = fdv1910.oTeil(25,2);

						if  ( ! strBodesch.bIstGleich("02") )
							if ( ! strBodesch.bIstGleich("03") )
						{
							analyseData.oFehlerDatei.vAnhaengen
							(
								new CFehler
								( 
									aktObjekt,
									new CString("OSF-026"),
									new CString("FDV 1910 fehlerhaft, Stellen 26 und 27 ")
											.oAnhaengen("ungleich 02 bzw. 03")
								)
							);
						}
					}
					
					// Stellen 26 und 27 = '00' bei MDB 1000
					
					if ( bool1000 )
					{
						CString strBodesch = fdv1910.oTeil(25,2);
					
						if  ( ! strBodesch.bIstGleich("00") )
						{
							analyseData.oFehlerDatei.vAnhaengen
							(
								new CFehler
								( 
									aktObjekt,
									new CString("OSF-026"),
									new CString("FDV 1910 fehlerhaft, Stellen 26 und 27 ")
									.oAnhaengen("ungleich 00")
								)
							);
						}
					}
				}
			}

			// FDV in der Objektart der Modellart nicht zulaessig
			CString modellart;
			for ( int ii = 0; ii < stsModellarten.iAnzahl(); ii++ )
			{
				modellart = stsModellarten.oElement(ii);

				// jetzt FDVs
				iter = ((Set<Map.Entry>) mapFdvs.oSet()).iterator();
				while ( iter.hasNext() )
				{
					entry = iter.next();
					key = (CString) entry.getKey();

					if ( ! analyseData.oKatalog.bHatFDV(modellart,aktObjekt.oOA(),key) )
						analyseData.oFehlerDatei.vAnhaengen
						(
							new CFehler
							( 
								aktObjekt, new CString( "ALL-022" ),
								strZone.oAnhaengen( "FDV " )
								       .oAnhaengen( key )
								       .oAnhaengen( " in der Objektart " )
								       .oAnhaengen( aktObjekt.oOA() )
								       .oAnhaengen( " der Modellart " )
								       .oAnhaengen( stsModellarten.oElement(ii) )
								       .oAnhaengen( " unzulaessig" )
							)
						);
				}
			}
		}
		
		// neues Landschaftselement ?
		boolean bNeuesLE = false;
		if ( mapFdvs != null )
			bNeuesLE = (    mapFdvs.bHat(new CString("1070"))
				);
		
		// Objektart sonstigesRecht wird verwendet? gibt es ein ADF und Name und Quelle mit
		{
			CString strObjNam = aktObjekt.oValue("NAM");
			CString strObjOA  = aktObjekt.oOA();
			CString strObjADF = aktObjekt.oValue("ADF");
			CString strObjDST = aktObjekt.oValue("AFS_DST");

			// LE bestehend aus Objektart, ADF, Name und Quelle
			boolean bLE = false;

			// falsche bzw. fehlende Werte
			
			if ( bNeuesLE )
			{
				if ( ! strObjOA.bIstGleich("AX_SonstigesRecht") )
					bLE = true;
				if ( strObjADF == null )
					bLE = true;
				else
				if ( ! strObjADF.bIstGleich("9999") )
					bLE = true;
				if ( strObjNam == null )
					bLE = true;
				else
				if ( ! strObjNam.bBeginntMit("LE_") )
					bLE = true;
				if ( strObjDST  == null )
					bLE = true;
				else
				if ( ! strObjDST.bIstGleich("WMWVLW0") )
					bLE = true;
			}
				
				
			// richtiges LE Verwendet ?
			if    (    strObjOA  != null
			        && strObjADF != null
			        && strObjOA.bIstGleich("AX_SonstigesRecht")
			        && strObjADF.bIstGleich("9999")
			      )
			{
				boolean bLE2 = false;
				if ( strObjNam != null && strObjNam.bBeginntMit("LE_") )
				{
					if ( strObjDST == null )
						bLE2 = true;
					
					if ( strObjDST != null && ! strObjDST.bIstGleich("WMWVLW0") )
						bLE2 = true;
					
					if ( bNeuesLE )
						bLE2 = true;
				}
				
				if ( strObjDST != null && strObjDST.bIstGleich("WMWVLW0") )
				{
					if ( strObjNam == null )
						bLE2 = true;
					
					if ( strObjNam != null && ! strObjNam.bBeginntMit("LE_") )
						bLE2 = true;
					
					if ( bNeuesLE )
						bLE2 = true;
				}
				
				if ( bLE2 )
					bLE = true;
			}
			
			// gefunden ?  
			if (
			     bLE
				)
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt,
						new CString("OSF-062"),
						new CString("fehlerhaft attributiertes Landschaftselement")
					)
				);
			}
		}
		
		// Zeitpunkt der Erhebung

		CString funktionCode = new CString("ALL-010");
		boolean boolFehlt    = false
		                       ||     analyseData.bFunktionImProfil(funktionCode)
		                      ;
		if ( ! bNeuesLE ) // nur bei normalen FDVs (LE bei OSF)
		if (    boolFehlt
				&&
		        (   aktObjekt.bIsOA("AX_Person")
		          ||aktObjekt.bIsOA("AX_Anschrift")
		          ||aktObjekt.bIsOA("AX_Gebaeude")
		   		  ||analyseData.oKatalog.bIstTNG(aktObjekt.oOA())
		   		  ||analyseData.oKatalog.bIstBAU(aktObjekt.oOA())
		   		  ||analyseData.oKatalog.bIstOSF_Nicht_Schutzzone(aktObjekt.oOA())
		   		  ||analyseData.oKatalog.bIstBOS(aktObjekt.oOA())
		   		  ||analyseData.oKatalog.bIstBEW(aktObjekt.oOA())
		   		)
		   )
		{
			CString strZD_Erhebung = aktObjekt.oValue("ZD_Erhebung");
			
			if ( strZD_Erhebung == null )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, funktionCode,
						new CString("Attribut 'Zeitpunkt der Erhebung' fehlt")
					)
				);
			}
		}
								
		
		// AX_Gebaeude / DEP
		funktionCode = new CString("ALL-011");
		boolFehlt    = false
		               ||   analyseData.bFunktionImProfil(funktionCode)
		              ;
		
		if ( ! bNeuesLE ) // nur bei normalen FDVs (LE bei OSF)
		if (    boolFehlt
			&&
		        (    aktObjekt.bIsOA("AX_Gebaeude")
						||analyseData.oKatalog.bIstTNG(aktObjekt.oOA())
						||analyseData.oKatalog.bIstBAU(aktObjekt.oOA())
						||analyseData.oKatalog.bIstOSF_Nicht_Schutzzone(aktObjekt.oOA())
						||analyseData.oKatalog.bIstBOS(aktObjekt.oOA())
						||analyseData.oKatalog.bIstBEW(aktObjekt.oOA())
		   		)
		   )
		{
			CString strDEP = aktObjekt.oValue("DEP");
			
			if ( strDEP == null )
			{
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt, funktionCode,
						new CString("Attribut DEP fehlt")
					)
				);
			}
		}
	}


	private void vAnalyse_1_Lage ( CAnalyseObjekt aktObjekt, CAnalyseData analyseData )
	{
		if ( aktObjekt == null )
			return;
		
		// Validierung
		boolean  bLagePruefen = analyseData.oKatalog.bIstLAG(aktObjekt.oOA());

		if ( ! bLagePruefen )
			return;

		if (    aktObjekt.bIsOA("AX_GeoreferenzierteGebaeudeadresse")
		   )
		{
			if ( analyseData.bFFAuftrag() )
				analyseData.oFehlerDatei.vAnhaengen
				(
					new CFehler
					( 
						aktObjekt,
						new CString("ALL-026"),
						new CString("Objektart im Fortfuehrungsentwurf unzulaessig")
					)
				);

			CString strHNR = aktObjekt.oValue("HNR");
        	CString strADZ = aktObjekt.oValue("ADZ");
        	
        	// Pruefungen ADZ
        	if ( strADZ  != null )
        	{
        		boolean bOK = true;
        		
        		if ( analyseData.oProfil.bLandRP() )
        		{
        			if ( ! CTextAnalyse.bValideADZ_GGA_RP(strADZ) )
            		{
            			bOK = false;
            		}
        		}
        		else if ( analyseData.oProfil.bLandNW() ) 
        		{
        			if ( ! CTextAnalyse.bValideADZ_GGA_NW(strADZ) )
        	        {
        	        	bOK = false;
        	        }
        		}
        		else
        		{
        			// Land nicht bestimmt, pruefe die ADZ mit RP Logik
        			if ( ! CTextAnalyse.bValideADZ_GGA_RP(strADZ) )
        	      	{
        	        	bOK = false;
        	        }
        		}
        		
        		
        		if ( ! bOK )
        		{
        			CString strName = new CString("");
        			
        			if ( strADZ.bBuchstabenKlein() )
        				strName = new CString(", Soll-ADZ: '")
        				          .oAnhaengen(strADZ.oGrossbuchstaben())
        				          .oAnhaengen("'");
        			else if ( strADZ.oTrimmenL().oTrimmenR()
        					           .bBuchstabenKlein()
        					)
        			
        				strName = new CString(", Soll-ADZ: '")
    					          .oAnhaengen(strADZ.oTrimmenL().oTrimmenR()
    					        		           .oGrossbuchstaben())
    					          .oAnhaengen("'");
        			
        			
        			if ( strADZ.oLinks(1).bIstGleich(CString.oBlank) )
        				strName = new CString(", Soll-ADZ: '")
        				          .oAnhaengen(strADZ.oTrimmenL())
        				          .oAnhaengen("'");
        			if ( strADZ.oRechts(1).bIstGleich(CString.oBlank) )
        				strName = new CString(", Soll-ADZ: '")
      					          .oAnhaengen(strADZ.oTrimmenR())
      					          .oAnhaengen("'");
        		
        			analyseData.oFehlerDatei.vAnhaengen
        			(
    					new CFehler
    					( 
    						aktObjekt,
    						new CString("LAG-019"),
    						new CString("Adresszusatz GeorefGebAdr nicht korrekt: '")
    						        .oAnhaengen(strADZ)
    						        .oAnhaengen("'")
    						        .oAnhaengen(strName)
    					)
        			);
        		}
        	}

        	if  (    strHNR != null
        		  && ! strHNR.bIstGleich("0")
        		  && strHNR.iWert() <= 0
        		)
        	{
        		// HNR ohne ADZ, aber auf einen Buchstaben endend => Soll-HNR ohne Buchstabe, Soll-ADZ mit Buchstabe
        		
        		CString strADZInfo = null;
        		
        		if ( strADZ == null )
        			strADZInfo = new CString(", ohne ADZ");
        		else
        			strADZInfo = new CString(", ADZ: '").oAnhaengen(strADZ)
                                             .oAnhaengen("'");
        		
        		CString strSollInfo = new CString("");
        		do
        		{
        			if ( strHNR.bIstGleich(CString.oBlank) )
        				break;
        			CString strLast  = strHNR.oLinks(strHNR.iAnzahl()-1);
        			CString strLast2 = strHNR.oLinks(strHNR.iAnzahl()-2);
        			
        			CString strLastZchn2 = strHNR.oZeichen(strHNR.iAnzahl()-2);
        			CString strLastZchn  = strHNR.oZeichen(strHNR.iAnzahl()-1);
        			
        			if ( strADZ != null )
        				break;
        			if ( ! strLast.bZiffern() )
        				break;
        			if ( ! strLastZchn.bBuchstaben() )
        				break;
        			
                    strSollInfo = new CString(", Soll-HNR: '").
                    		oAnhaengen(strLast)
                          .oAnhaengen(new CString("', Soll-ADZ: '"))
                          .oAnhaengen(strLastZchn.oGrossbuchstaben())
                          .oAnhaengen( "'" )
                          ;
                    break;
        		}
        		while ( false );
        		
        		do
        		{
        			if ( strHNR.bIstGleich(CString.oBlank) )
        				break;
        			CString strLast  = strHNR.oLinks(strHNR.iAnzahl()-1);
        			CString strLast2 = strHNR.oLinks(strHNR.iAnzahl()-2);
        			
        			CString strLastZchn2 = strHNR.oZeichen(strHNR.iAnzahl()-2);
        			CString strLastZchn  = strHNR.oZeichen(strHNR.iAnzahl()-1);
        			
        			if ( strADZ != null )
        				break;
        			
        			// Form: Ziffern, Blank, Buchstabe
        			if ( ! strLast2.bZiffern() )
        				break;
        			if ( ! strLastZchn2.bIstGleich(CString.oBlank) ) 	// muss ein Blank Space sein!
        				break;
        			if ( ! strLastZchn.bBuchstaben() ) 					// Buchstabe danach
        				break;
        			
                    strSollInfo = new CString(", Soll-HNR: '").
                    		oAnhaengen(strLast2)
                          .oAnhaengen(new CString("', Soll-ADZ: '"))
                          .oAnhaengen(strLastZchn.oGrossbuchstaben())
                          .oAnhaengen( "'" )
                          ;
                    break;
        		}
        		while ( false );

                    analyseData.oFehlerDatei.vAnhaengen
                    (
                    	new CFehler
                    	( 
                    		aktObjekt,
                    		new CString("LAG-022"),
                    		new CString("Hausnummer bei GeorefGebAdr nicht korrekt: '")
                              .oAnhaengen(strHNR)
                              .oAnhaengen( "'" )
                              .oAnhaengen( strADZInfo )
                              .oAnhaengen( strSollInfo )
                    	)
                    );
        	}
        	
        	// vorlaeufiger Strassenschluessel ab 95000
        	strADZ = aktObjekt.oValue("SSS");
        	if    ( strADZ != null
        		    &&
        		    strADZ.iWert() >= 95000
        		  )
        	{
                analyseData.oFehlerDatei.vAnhaengen
                (
                	new CFehler
                	( 
                		aktObjekt,
                		new CString("LAG-020"),
                		new CString("vorlaeufiger Strassenschluessel: ")
                          .oAnhaengen(strADZ)
                	)
                );
        	}
        }
	}
	


   
   private void vAnalyse_1_Punktort( CAnalyseObjekt oObjekt, CAnalyseData oData ) {
      
      CString sCrs;
      CString sGst;
      CString sDep;
      CString sKds;
      CString sVwl;
      CString sZdb;
      CString sCrsAnzeige;
      
      if( oObjekt == null ) {
         return;
      }
      if( oObjekt.oOA().bBeinhaltet("AX_Punktort") == false ) {
         return;
      }

      /*
       *  Position ohne '_' bzw. mit mehr als einem '_' (3D-Position)
       */

      boolean bKeinUnterstrich = false;
      boolean bDreiDPosition = false;
      int iErstePosition = oObjekt.oPOS().iErstePosition('_');
      int iLetztePosition = oObjekt.oPOS().iLetztePosition('_');
      if( iErstePosition == -1 ) {
         bKeinUnterstrich = true;
      }
      if( iErstePosition != iLetztePosition ) {
         bDreiDPosition = true;
      }
      
      sCrs = oObjekt.oValue("CRS");
      sCrsAnzeige = new CString(sCrs);
      if( CString.bNichtValide(sCrsAnzeige) == true ) {
         sCrsAnzeige =  new CString("nicht belegt");
      }
      
      sGst = oObjekt.oValue("GST");
      sDep = oObjekt.oValue("DEP");

      /*
       * Punktort mit 3D-Position und CRS != 'ETRS89'
       */
      if( bDreiDPosition == true ) {
         if( (sCrs != null) && sCrs.bIstGleich("ETRS89") ) {
           
         }
         else {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
            new CString("PUN-046"),
            new CString("Punktort mit 3D-Position ausserhalb ")
                    .oAnhaengen("des CRS 'ETRS89', CRS: ")
                    .oAnhaengen(sCrsAnzeige)) );
         }
      }
      
      /*
       * Punktort mit CRS = 'ETRS89' ohne 3D - Position
       */           
      if( bDreiDPosition == false ) {
         if( (sCrs != null) && sCrs.bIstGleich("ETRS89") ) {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
            new CString("PUN-010"),
            new CString("Punktort im CRS 'ETRS89' ohne 3D-Position, Position: ")
                    .oAnhaengen(oObjekt.oPOS())) );
         }
      }
      
      /*
       * Neue/geaenderte Punktorte
       */
      if( (oObjekt.bAFIS() == false) && (bKeinUnterstrich == false) ) {
         if( (oObjekt.bInsert() == true) || (oObjekt.bReplace() == true) ) {
            
            /*
             * DEP ungleich 1000 bei Festpunkten (Beginn GST = '2') mit oder ohne GST
             * nicht zulaessig
             */
            if((sDep == null) || ((sDep != null) && (sDep.bIstGleich("1000") == false))) {
               if((sGst == null) || ((sGst != null) && (sGst.cZeichen(0) == '2'))) {
                  CString sGstText = new CString("ohne GST");
                  if(sGst != null) {
                     sGstText = new CString("mit GST ").oAnhaengen(sGst);
                  }
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                            new CString("PUN-049"),
                            new CString("neuer/geaenderter Punktort ")
                                    .oAnhaengen(sGstText)
                                    .oAnhaengen(" mit DEP ungleich 1000 (")
                                    .oAnhaengen(sDep)
                                    .oAnhaengen(")") ) );

               }
            }
            
            /*
             * Attribut KDS vorhanden ?
             */
            sKds = oObjekt.oValue("KDS");
            if( sKds == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-034"),
                         new CString("neuer/geaenderter Punktort ohne Attribut KDS")) );
            }
            
            /*
             * Attribut GST vorhanden ?
             */
            sGst = oObjekt.oValue("GST");
            if( sGst == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-004"),
                         new CString("neuer/geaenderter Punktort ohne Attribut GST")) );
            }
            
            /*
             * Attribut VWL vorhanden ?
             */
            sVwl = oObjekt.oValue("VWL");
            if( sVwl == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-015"),
                         new CString("neuer/geaenderter Punktort ohne Attribut VWL")) );
            }
            
            /*
             * Attribut DEP vorhanden ?
             */
            sDep = oObjekt.oValue("DEP");
            if( sDep == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-035"),
                         new CString("neuer/geaenderter Punktort ohne Attribut DEP")) );
            }
            
            /*
             * Attribut ZDB vorhanden ?
             */
            sZdb = oObjekt.oValue("ZD_Berechnung");
            if( sZdb == null ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-036"),
                         new CString("neuer/geaenderter Punktort ohne Attribut ZDB")) );
            }
            
            /*
             * Koordinatenreferenzsystem LOKAL_RP_UTM32101 unzulaessig
             */
            if( sCrs != null ) {
               if( sCrs.bIstGleich("LOKAL_RP_UTM32101") ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-014"),
                         new CString("neuer/geaenderter Punktort ")
                            .oAnhaengen("im CRS LOKAL_RP_UTM32101")) );
               }
            }
         }
      }
      
      /*
       * Attribut KDS = true ?
       */
      if( oObjekt.bIsOA("AX_PunktortTA") ) {
         sKds = oObjekt.oValue("KDS");
         if( (sKds == null) || (sKds.bIstGleich("true") == false) ) {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                      new CString("FST-003"),
                      new CString("PunktortTA nur mit KDS = true zulaessig")) );
         }
      }

      /*
       *  Artengruppe 4200 und 4360 mit GST in best. Wertebereichen nicht zulaessig
       *  - PUN-052, PUN-053, PUN-054
       */
      if( (sDep != null) && (sGst != null) ) {
         if( sDep.bIstGleich("4200")  ||  sDep.bIstGleich("4360") ) {
            int iWert = sGst.iWert();
            if( (2000 <= iWert) && (iWert <= 2300) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-052"),
                         new CString("Punktort mit GST ").oAnhaengen(sGst)
                                 .oAnhaengen(" und DEP ").oAnhaengen(sDep) ) );
            }
            if( (iWert == 3000) || (iWert == 3100) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-053"),
                         new CString("Punktort mit ").oAnhaengen(sGst)
                                 .oAnhaengen(" und DEP ").oAnhaengen(sDep) ) );
            }
            if( (iWert == 3200) || (iWert == 3300) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                         new CString("PUN-054"),
                         new CString("Punktort mit ").oAnhaengen(sGst)
                                 .oAnhaengen(" und DEP ").oAnhaengen(sDep) ) );
            }
         }
      }
   }  /* end of vAnalyse_1_Punktort() */

   private void vAnalyse_1_Fortfuehrung( CAnalyseObjekt oObjekt, CAnalyseData oData ) {
      
      if( oObjekt == null ) {
         return;
      }

      /*
       * Nicht FFN -> ende
       */
      if( oData.oKatalog.bIstFFN(oObjekt.oOA()) == false ) {
         return;
      }
      
      if( oObjekt.bIsOA("AX_Fortfuehrungsfall") ) {

      }
      if( oObjekt.bIsOA("AX_FortfuehrungsnachweisDeckblatt") ) {

      }
   }  /* end of vAnalyse_1_Fortfuehrung() */


   private void vAnalyse_1_PuB( CAnalyseObjekt oObjekt, CAnalyseData oData ) {
      
      CString sLnr;
      CString sBbk;
      CString sArt;
      CString sLabel;

      CString sBlt;
      CString sBar;
      
      CString sHat;
      
      if( oObjekt == null ) {
         return;
      }

      /*
       * Nicht PUB -> ende
       */
      if( oData.oKatalog.bIstPUB(oObjekt.oOA()) == false ) {
         return;
      }

      /*
       *  Fortfuehrung ohne FN-Deckblatt
       */
      if( oData.oFortfuehrungsauftrag != null ) {
         if( oData.oFortfuehrungsauftrag.bMitDeckblatt == false ) {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
               new CString("FFA-004"),
               new CString("Fortfuehrung ").oAnhaengen(oObjekt.oOA())
                               .oAnhaengen(" ohne FN-Deckblatt")) );
         }
      }
      
      /*
       * Attribute von AX_Person
       * - mehr als eine Anschrift zur Person (durch zuviele Relationen
       *   zu AX_Anschrift)
       */
      if(  oObjekt.bIsOA("AX_Person") ) {
         sHat = oObjekt.oValue("hat");
         if( sHat != null ) {
            if( sHat.bBeinhaltet(CString.oMultiTrenner) == true ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                 new CString("PUB-004"),
                                 new CString("mehr als eine Anschrift zur Person angegeben, ")
                                    .oAnhaengen("Anschriften: ")
                                    .oAnhaengen(sHat.oErsetzen(CString.oMultiTrenner,new CString(", ")))) );                 
            }
         }
      }

      if(  oObjekt.bIsOA("AX_Anschrift") ) {

      }

      /*
       * Attribute von AX_Namensnummer:
       * - vorlaeufige laufende Nummer (0 oder 5000 - 5999)
       * - laufende Nummer groesser 5999
       * - Format der LNR
       */
      if(  oObjekt.bIsOA("AX_Namensnummer") ) {
         sLnr = oObjekt.oValue("LNR");
         if( sLnr != null ) {
            int iWert = sLnr.oLinks(4).iWert();
            if( (iWert == 0) || ((iWert > 4999) && iWert < 6000) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                 new CString("PUB-011"),
                                 new CString("Namensnummer mit vorlaeufiger laufender Nummer: ")
                                    .oAnhaengen(sLnr)) );
            }
            /*
             * Namensnummer mit laufender Nummer groesser 5999:
             */
            if( iWert > 5999 ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                 new CString("PUB-022"),
                                 new CString("Namensnummer mit laufender Nummer groesser 5999: ")
                                    .oAnhaengen(sLnr)) );
            }
            /*
             * LNR-Layout NNNN.NN.NN.NN.NN
             */
            boolean bLaenge16 = false;
            boolean bFormatFehler = false;
            if( sLnr.iAnzahl() == 16 ) {
               bLaenge16 = true;
            }
            if( bLaenge16 == true ) {
               if(  (sLnr.cZeichen(4) == '.')  &&
                    (sLnr.cZeichen(7) == '.')  &&
                    (sLnr.cZeichen(10) == '.')  &&
                    (sLnr.cZeichen(13) == '.')  &&
                    (sLnr.oTeil(0, 4).bZiffern() == true )  &&
                    (sLnr.oTeil(5, 2).bZiffern() == true )  &&
                    (sLnr.oTeil(8, 2).bZiffern() == true )  &&
                    (sLnr.oTeil(11, 2).bZiffern() == true )  &&
                    (sLnr.oTeil(14, 2).bZiffern() == true ) ) {
                    ;
               }
               else {
                  bFormatFehler = true;
               }
            }
            if( (bLaenge16 == true) && (bFormatFehler == false) ) {
               CStringSpalten oSSLnr = new CStringSpalten(sLnr, new CString(".") );
               /*
                * dritte Stelle groesser 08:
                */
               if( oSSLnr.oElement(2).iWert() > 8 ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                 new CString("PUB-008"),
                                 new CString("Attribut LNR ueberpruefen (dritte Stelle ")
                                    .oAnhaengen("groesser '08'): ")
                                    .oAnhaengen(sLnr)) );
               }
            }
            else {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                  new CString("PUB-017"),
                  new CString("Attribut LNR unzulaessig belegt: ").oAnhaengen(sLnr)) );
            }
         }
         /*
          * Namensnummer mit ART = '8000':
          * Relation 'benennt' unzulaessig (herrenlose Grundstuecke)
          */
         sArt = oObjekt.oValue("ART");
         if( sArt != null ) {
            if( sArt.bIstGleich("8000") == true ) {
               sLabel = oObjekt.oValue("benennt");
               if( sLabel != null ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                    new CString("PUB-007"),
                                    new CString("Relation 'benennt' unzulaessig ")
                                       .oAnhaengen("bei herrenlosen Grundstuecken")) );
               }
            }            
         }
      }

      /*
       * Buchungsblaetter: Nummerierung von BBK passend zu BLT
       */
      if(  oObjekt.bIsOA("AX_Buchungsblatt") ) {
         sBlt = oObjekt.oValue("BLT");
         sBbk = oObjekt.oValue("BBK");
         if( (sBlt != null) && (sBbk != null) ) {
            /*
             * Katasterblatt: BBK muss auf '0' enden
             */
            if(  sBlt.bIstGleich("2000") ) {
               if( sBbk.oRechts(1).bIstGleich("0") == false ) {
                   oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-020"),
                                   new CString("Nummerierung Katasterblatt fehlerhaft, BLT: ")
                                           .oAnhaengen(sBlt)
                                           .oAnhaengen(", BBK: ")
                                           .oAnhaengen(sBbk)) );
               }
            }

            /*
             * BLT und BBK-6-Stellen passen nicht zusammen ?
             * (BLT 1000: bis 899999
             *  BLT 2000: 900000 - 949999
             *  BLT 5000: 980000 - 999999 )
             */
            int iWert;
            boolean bFehler1000 = false;
            boolean bFehler2000 = false;
            boolean bFehler5000 = false;

            iWert = sBbk.oRechts(6).iWert();
            if(  sBlt.bIstGleich("1000") ) {
               if( iWert > 899999 ) {
                  bFehler1000 = true;
               }
            }
            if(  sBlt.bIstGleich("2000") ) {
               if( (iWert < 900000)  ||  (iWert > 949999) ) {
                  bFehler2000 = true;
               }
            }
            if(  sBlt.bIstGleich("5000") ) {
               if( (iWert < 980000)  ||  (iWert > 999999) ) {
                  bFehler5000 = true;
               }
            }
            if( (bFehler1000 == true)  || (bFehler2000 == true) || (bFehler5000 == true) ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                    new CString("PUB-001"),
                    new CString("Nummerierung Buchungsblatt fehlerhaft, BLT: ")
                            .oAnhaengen(sBlt)
                            .oAnhaengen(", BBK: ")
                            .oAnhaengen(sBbk)) );
            }
         }
      }

      /*
       * Buchungsstellen mit Buchungsverhaeltnis
       * - BAR-Zulaessigkeit der Relationen
       */
      if(  oObjekt.bIsOA("AX_Buchungsstelle") ) {
         sBar = oObjekt.oValue("BAR");
         if( sBar != null ) {
            boolean bAn = false;
            boolean bZu = false;
            
            /*
             * Buchungsarten, die die Relation 'an' erfordern
             */
            if(  oObjekt.oValue("an") != null ) {
               bAn = true;
            }
            if(  oData.oBuchungsartenAn.bHat(sBar) == true ) {
               if( bAn == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-009"),
                                   new CString("Buchungsstelle mit Buchungsart ")
                                           .oAnhaengen(sBar)
                                           .oAnhaengen(" ohne Relation 'an'")) );
               }                  
            }

            /*
             * Buchungsarten, die die Relation 'zu' erfordern
             */
            if(  oObjekt.oValue("zu") != null ) {
               bZu = true;
            }
            if(  oData.oBuchungsartenZu.bHat(sBar) == true ) {
               if( bZu == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-003"),
                                   new CString("Buchungsstelle mit Buchungsart ")
                                           .oAnhaengen(sBar)
                                           .oAnhaengen(" ohne Relation 'zu'")) );
               }                  
            }
         }
            
         /*
          * Relation durch fuer keine Buchungsart zulaessig
          */
         if( oObjekt.oValue("durch") != null ) {
            oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                new CString("PUB-023"),
                                new CString("Buchungsstelle mit Relation 'durch'")) );
         }
            
         /*
          * LNR von Buchungsstellen:
          * - vorlaeufige laufende Nummer (0 oder 5000 - 5999)
          * - laufende Nummer groesser 5999
          */
         sLnr = oObjekt.oValue("LNR");
         if( (sBar != null) && (sLnr != null) ) {
            boolean bKatasterbuchung = false;
            /*
             * BAR 5101 und 5200: Katasterbuchung
             */
            if( sBar.bIstGleich("5101")  ||  
                sBar.bIstGleich("5200") ) {
               bKatasterbuchung = true;
            }
            int iWert = sLnr.iWert();
            if( (iWert == 0) || ((iWert > 4999) && iWert < 6000) ) {
               if( bKatasterbuchung == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-010"),
                                   new CString("Buchungsstelle mit vorlaeufiger laufender Nummer: ")
                                           .oAnhaengen(sLnr)) );
               }
               else {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                   new CString("PUB-026"),
                                   new CString("Buchungsstelle (Katasterbuchung) mit ")
                                   .oAnhaengen("vorlaeufiger laufender Nummer: ")
                                           .oAnhaengen(sLnr)) );
               }
            }
               
            /*
             * Konkrete Buchungsstelle mit laufender Nummer groesser 5999
             */
            if( iWert > 5999 ) {
               if( bKatasterbuchung == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                     new CString("PUB-021"),
                     new CString("Buchungsstelle mit laufender Nummer ")
                        .oAnhaengen("groesser 5999: ").oAnhaengen(sLnr)) );
               }
               else {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                     new CString("PUB-027"),
                     new CString("Buchungsstelle (Katasterbuchung) mit ")
                        .oAnhaengen("laufender Nummer groesser 5999: ")
                        .oAnhaengen(sLnr)) );
               }
            }
         }
      }

   }  /* end of vAnalyse_1_PuB() */

   /*************************************************************************
   * Gebäude, Bauteile
   *************************************************************************/
   private void vAnalyse_1_GEB( CAnalyseObjekt oObjekt, CAnalyseData oData ) {
      
      CString sGfk;
      CString sFla;
      CString sFlaAttr;
      CString sZus;
      CString sNam;
      CString sZeigtAuf;

      CString sArt;
      CString sMinFlaeche;
      
      if( oObjekt == null ) {
         return;
      }

      /*
       * Nicht Objektart GEB -> ende
       */
      if( oData.oKatalog.bIstGEB(oObjekt.oOA()) == false ) {
         return;
      }

      int iMaxAnzahlLbz = oData.oProfil.iMaxAnzahlLbz();
      
      /*
       * Flächensummen für alle angelieferten Gebäude- / Bauteiltypen
       */
      sFla = oObjekt.oValue("FLA");
      if( sFla != null ) {
         double dWert = sFla.dWert();
         CGebaeudeBauteil oGebBauteil = new CGebaeudeBauteil(oObjekt);
         sArt = oGebBauteil.oArt();
         CDouble oFlaeche = oData.oFlaechen.oElement(sArt);
         if( oFlaeche != null ) {
            oFlaeche.vAnhaengen(dWert);
         }
         else {
            oData.oFlaechen.vAnhaengen( sArt, new CDouble(dWert) );
         }         
      }

      /*
       * Attribute von AX_Gebaeude
       * - Attribut ZUS ohne gueltigen Wert (unzulaessige Wertekombination)
       * - NAM-Inhalt fehlerhaft ?
       */
      if(  oObjekt.bIsOA("AX_Gebaeude") ) {
         
         /*
          * ZUS nur i.V.m. GFK 2171 oder 3038 zulaessig
          */
         sGfk  = oObjekt.oValue("GFK");
         if( sGfk != null ) {
            if( (sGfk.bIstGleich("2171")  ||  sGfk.bIstGleich("3038")) == false ) {
               sZus = oObjekt.oValue("ZUS");
               if( sZus != null ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                        new CString("GEB-014"),
                        new CString("Attributart ZUS nur i.V.m. GFK 2171 oder ")
                           .oAnhaengen("3038 zulaessig, GFK: ").oAnhaengen(sGfk)) );
               }                  
            }
         }
         
         /*
          * Mehr LagebezMitHnr für ein Gebäude als im Profil zulaessig
          */
         int iAnzahlLbz = 0;
         sZeigtAuf = oObjekt.oValue("zeigtAuf");
         if( sZeigtAuf != null ) {
            CStringSpalten oSSLbz = new CStringSpalten(sZeigtAuf, CString.oMultiTrenner );
            iAnzahlLbz = oSSLbz.iAnzahl();
         }
         if( iMaxAnzahlLbz > 0 ) {
            CString sMaxLbz = new CString(iMaxAnzahlLbz);
            if( iAnzahlLbz > iMaxAnzahlLbz ) {
               oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                  new CString("GEB-032"),
                  new CString("Gebaeude mit mehr als ").oAnhaengen(sMaxLbz)
                     .oAnhaengen(" LagebezMitHnr, Anzahl: ")
                     .oAnhaengen(new CString(iAnzahlLbz))) );
            }
         }
         /*
          * Fehlerhafter Gebäudename
          */
         sNam = oObjekt.oValue("NAM");
         if( sNam != null ) {
            if( CTextAnalyse.bValideGebName(sNam) == false ) {
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                                  new CString("GEB-003"),
                                  new CString("fehlerhafter Gebauedename: ")
                                          .oAnhaengen(sNam)) );               
            }            
         }
      }

      /*
       * Attributart Fläche bei Gebäude, Bauteil unterhalb der Mindestflaeche
       */
      if(  oObjekt.bIsOA("AX_Gebaeude") || oObjekt.bIsOA("AX_Bauteil") ) {
         sFlaAttr = oObjekt.oValue("FLA");
         if( sFlaAttr != null ) {
            if(  oData.oProfil.adDoublePar[CAnalyseProfil.iMinFlaecheGeb] > 0.0 ) {
               double dFla = sFlaAttr.dWert();
               if( dFla < oData.oProfil.adDoublePar[CAnalyseProfil.iMinFlaecheGeb] ) {
                  sMinFlaeche = new CString(oData.oProfil.adDoublePar[CAnalyseProfil.iMinFlaecheGeb],3);
                  oData.oFehlerDatei.vAnhaengen( new CFehler(oObjekt,
                        new CString("GEB-013"),
                        new CString("Gebaeude oder Bauteil kleiner ").oAnhaengen(sMinFlaeche)
                           .oAnhaengen(" qm, Flaeche: ").oAnhaengen(sFlaAttr)) );
               }
            }
         }
      }
   }  /* end of vAnalyse_1_GEB() */



   

/**
* @ Description: 'CNasAnalyse' bietet Funktionen zur Pruefung von NAS-Daten
*/

    /**
     * @param o ist das CAnalyseObjekt
     * @param data ist ein Behaelter mit Katalog, Profilvorgaben, Flaechensummen und Fehlerdatei
     * @info es erfolgt eine Einzelobjektanalyse der ALKIS-Objekte der tatsaechlichen Nutzung, aktuelle Pruefung: 
     * Flaechensummen je Art, Objektflaechen vs. Profilvorgaben, 
     * Attributkombinationen FGT/LGT/OFM vs. FKT, FKT vs. BKT, FKT vs. ART
     */
    private void vAnalyse_1_TN( CAnalyseObjekt o, CAnalyseData data ) 
    {

        if ( o == null ) return;
        if (data.oKatalog.bIstTNG(o.oOA()) == false) return;

        CString wert = o.oValue("FLA");
        if (wert != null) {
            double flaecheTNG = wert.dWert();
            CString art = new CTatsaechlicheNutzung(o).oArt();
            CDouble flaeche = data.oFlaechen.oElement(art);
            if (flaeche != null) flaeche.vAnhaengen(flaecheTNG);
            else data.oFlaechen.vAnhaengen(art, new CDouble(flaecheTNG));
        }

        if ((wert = o.oValue("FLA")) != null) {
            if (data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng1] > 0.0 && data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng2] > 0.0) {
                CString minWert1 = new CString(data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng1]);
                double flaeche =  wert.dWert();
                if (flaeche < data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng1]) {
                    data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-010"), 
                            new CString("TNG kleiner ").oAnhaengen(minWert1).oAnhaengen(" qm, Flaeche: ").oAnhaengen(wert)));
                }
                CString minWert2 = new CString(data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng2]);
                if (flaeche > data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng1] && flaeche < data.oProfil.adDoublePar[data.oProfil.iMinFlaecheTng2]) {
                    data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-011"), 
                            new CString("TNG kleiner ").oAnhaengen(minWert2).oAnhaengen(" qm, Flaeche: ").oAnhaengen(wert)));
                }
            }
        }

        if (o.bIsOA("AX_IndustrieUndGewerbeflaeche")) {
            boolean hatFehler = false;
            CString pattribut = null;
            if ((pattribut = o.oValue("FGT")) != null) {
                CString wert1 = null;
                if ((wert1 = o.oValue("FKT")) != null && wert1.bIstGleich("2510") == false) hatFehler = true;
                else {
                    CString wert2 = null;
                    if ((wert2 = o.oValue("FKT")) == null) hatFehler = true;
                }
            }
            if (hatFehler) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-012"), 
                        new CString("Attributart FGT nur i.V.m. FKT 2510 zulaessig")));
            }
            hatFehler = false;
            if ((pattribut = o.oValue("LGT")) != null) {
                CString wert1 = null;
                if ((wert1 = o.oValue("FKT")) != null && wert1.bIstGleich("1740") == false) hatFehler = true;
                else {
                    CString wert2 = null;
                    if ((wert2 = o.oValue("FKT")) == null) hatFehler = true;
                }
            }
            if (hatFehler) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-013"), 
                        new CString("Attributart LGT nur i.V.m. FKT 1740 zulaessig")));

            }
        }

        if (o.bIsOA("AX_Bahnverkehr")) {
            CString wert1 = null;
            if ((wert1 = o.oValue("FKT")) != null) {
                CString wert2 = null;
                if ((wert2 = o.oValue("BKT")) != null) {
                    data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-014"), 
                            new CString("die Belegung der beiden Attributarten FKT und BKT ").oAnhaengen("ist unzulaessig")));
                }
            }
        }

        if (o.bIsOA("AX_Flugverkehr")) {
            CString wert1 = null;
            if ((wert1 = o.oValue("FKT")) != null) {
                CString wert2 = null;
                if ((wert2 = o.oValue("ART")) != null) {
                    data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-015"), 
                            new CString("die Belegung der beiden Attributarten FKT und ART ").oAnhaengen("ist unzulaessig")));
                }
            }
        }

        if (o.bIsOA("AX_UnlandVegetationsloseFlaeche")) {
            boolean hatFehler = false;
            CString pattribut = null;
            if ((pattribut = o.oValue("OFM")) != null) {
                CString wert1 = null;
                if ((wert1 = o.oValue("FKT")) != null && wert1.bIstGleich("1000") == false) hatFehler = true;
                else {
                    CString wert2 = null;
                    if ((wert2 = o.oValue("FKT")) == null) hatFehler = true;
                }
            }
            if (hatFehler) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("TNG-016"), 
                        new CString("Attributart OFM nur i.V.m. FKT 1000 zulaessig")));
            }
        }
    }

    /**
     * Einzelobjektanalyse der Bauwerke: Flaechensummen je Art, Mindestflaeche laut Profil,
     * Brunnen als Flaeche und Ueberdachungen ohne Relation 'gehoertZu'
     */
    private void vAnalyse_1_Bauwerke( CAnalyseObjekt o, CAnalyseData data ) {

        if ( o == null ) return;
        if (data.oKatalog.bIstBAU(o.oOA()) == false) return;

        CString wert = o.oValue("FLA");
        if (wert != null) {
            double dFlaecheBau = wert.dWert();
            CString art = new CBauwerk(o).oArt();
            CDouble flaeche = data.oFlaechen.oElement(art);
            if (flaeche != null) flaeche.vAnhaengen(dFlaecheBau);
            else data.oFlaechen.vAnhaengen(art, new CDouble(dFlaecheBau));
        }

        if ((wert = o.oValue("FLA")) != null && data.oProfil.adDoublePar[data.oProfil.iMinFlaecheBau] > 0.0) {
            double flaeche = wert.dWert();
            if (flaeche < data.oProfil.adDoublePar[data.oProfil.iMinFlaecheBau]) {
                CString minWert = new CString(data.oProfil.adDoublePar[data.oProfil.iMinFlaecheBau]);
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("BAU-009"), 
                        new CString("Bauwerk kleiner ").oAnhaengen(minWert).oAnhaengen(" qm, Flaeche: ").oAnhaengen(wert)));
            }
        }

        if (o.bIsOA("AX_SonstigesBauwerkOderSonstigeEinrichtung")) {
            CString bw = o.oValue("BWF");
            CString re = o.oValue("REO");
            boolean hatBrunnen = false, flaecheInPunkt = false;
            if (bw != null && bw.bIstGleich("1781")) {
                hatBrunnen = true;
            }
            if (re != null && re.bIstGleich("S")) {
                flaecheInPunkt = true;
            }
            if (hatBrunnen && flaecheInPunkt) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("BAU-006"), 
                        new CString("Brunnen: Flaeche in Punkt umwandeln")));
            }
            CString zusatz = new CString("");
            if ((wert = o.oValue("FDV")) != null && wert.bBeinhaltet("9030")) {
                zusatz.vAnhaengen(", mit FDV 9030");
            }
            boolean hatUeberdachung = false, istGehoertZuFehlt = false;
            if (bw != null && bw.bIstGleich("1610")) {
                hatUeberdachung = true;
            }
            if (o.oValue("gehoertZu") == null) {
                istGehoertZuFehlt = true;
            }
            if (hatUeberdachung && istGehoertZuFehlt) {
                data.oFehlerDatei.vAnhaengen(new CFehler(o, new CString("BAU-010"), 
                        new CString("Ueberdachung ohne Relation 'gehoertZu' zum Gebaeude").oAnhaengen(zusatz)));
            }
        }
    }


	/*
	 * Checks public-law and other official area designations (OSF) of one analysis object
	 * and reports the findings into the error file of the analysis data.
	 */
	private void vAnalyse_1_OSF(final CAnalyseObjekt oAnalyseObjekt, final CAnalyseData oAnalyseData)
	{
		CString oWertNAM = null;
		CString oWertADF = null;

		if (oAnalyseObjekt == null)
		{
			return;
		} // if

		if (!oAnalyseData.oKatalog.bIstOSF_BOS_BEW(oAnalyseObjekt.oOA()))
		{
			return;
		} // if

		final CString oWertFLA = oAnalyseObjekt.oValue("FLA"); //$NON-NLS-1$
		if (oWertFLA != null)
		{
			final double dWertFLA = oWertFLA.dWert();
			final COeffentlichRechtlicheOderSonstigeFestlegung oFestlegung =
				new COeffentlichRechtlicheOderSonstigeFestlegung(
					oAnalyseObjekt);
			final CString oArt = oFestlegung.oArt();
			final CDouble oFlaeche = oAnalyseData.oFlaechen.oElement(oArt);
			if (oFlaeche != null)
			{
				oFlaeche.vAnhaengen(dWertFLA);
			}
			else
			{
				oAnalyseData.oFlaechen.vAnhaengen(oArt, new CDouble(dWertFLA));
			} // if
		} // if

		oWertADF = oAnalyseObjekt.oValue("ADF"); //$NON-NLS-1$

		final CString oWertAFS = oAnalyseObjekt.oValue("AFS_DST"); //$NON-NLS-1$

		final CString oWertBEZ = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		oWertNAM = oAnalyseObjekt.oValue("NAM"); //$NON-NLS-1$

		if (oWertNAM != null && oWertADF != null)
		{
			boolean bNAMUnzulaessig = false;

			if (oAnalyseObjekt.bIsOA("AX_BauRaumOderBodenordnungsrecht")
				&& ((oWertADF.bIstGleich("1760") || oWertADF.bIstGleich("2610"))))
			{
				bNAMUnzulaessig = true;
			} // if

			if (bNAMUnzulaessig)
			{
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-013"), //$NON-NLS-1$
					new CString("Attribut NAM nicht zulaessig, ").oAnhaengen(oWertNAM)));
			} // if
		} // if

		if ((oWertADF != null)
			&& oAnalyseObjekt.bIsOA("AX_KlassifizierungNachStrassenrecht"))
		{
			boolean bBEZUnzulaessig = false;
			boolean bBEZFalsch = false;
			boolean bAFSFehlt = false;
			boolean bAFSFehlerhaft = false;
			CString oAFS_soll = new CString("");

			if (oWertADF.bIstGleich("1110"))
			{
				if (oWertBEZ != null)
				{
					bBEZFalsch = !CTextAnalyse.bValideBEZ_KSR1110(oWertBEZ);
				} // if

				oAFS_soll = new CString("IISIM00");
				if (oWertAFS == null)
				{
					bAFSFehlt = true;
				}
				else
				{
					if (oWertAFS.iAnzahl() != 7)
					{
						bAFSFehlerhaft = true;
					} // if
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						bAFSFehlerhaft = true;
					} // if
				} // if
			} // if

			if (oWertADF.bIstGleich("1120"))
			{
				if (oWertBEZ != null)
				{
					bBEZFalsch = !CTextAnalyse.bValideBEZ_KSR1120(oWertBEZ);
				} // if
				oAFS_soll = new CString("IISIM00");
				if (oWertAFS == null)
				{
					bAFSFehlt = true;
				}
				else
				{
					if (oWertAFS.iAnzahl() != 7)
					{
						bAFSFehlerhaft = true;
					} // if
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						bAFSFehlerhaft = true;
					} // if
				} // if
			} // if

			if (oWertADF.bIstGleich("1130"))
			{
				if (oWertBEZ != null)
				{
					bBEZFalsch = !CTextAnalyse.bValideBEZ_KSR1130(oWertBEZ);
				} // if
				oAFS_soll = new CString("IISIM00");
				if (oWertAFS == null)
				{
					bAFSFehlt = true;
				}
				else
				{
					if (oWertAFS.iAnzahl() != 7)
					{
						bAFSFehlerhaft = true;
					} // if
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						bAFSFehlerhaft = true;
					} // if
				} // if
			} // if

			if (oWertADF.bIstGleich("1140"))
			{
				if (oWertBEZ != null)
				{
					bBEZFalsch = !CTextAnalyse.bValideBEZ_KSR1140(oWertBEZ);
				} // if
				if (oAnalyseData.oGemarkung != null)
				{
					oAFS_soll =
						new CString("07K").oAnhaengen(oAnalyseData.oGemarkung.oRbzKrs().oAnhaengen("000"));
				} // if
				if (oWertAFS == null)
				{
					bAFSFehlt = true;
				}
				else
				{
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						bAFSFehlerhaft = true;
					} // if
				} // if
			} // if

			if (oWertADF.bIstGleich("1150"))
			{
				if (oWertBEZ != null)
				{
					bBEZUnzulaessig = true;
				} // if

				if (oAnalyseData.oGemarkung != null)
				{
					oAFS_soll = new CString("07K").oAnhaengen(oAnalyseData.oGemarkung.oRbzKrsGmd());
				} // if
				if (oWertAFS == null)
				{
					bAFSFehlt = true;
				}
				else
				{
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						bAFSFehlerhaft = true;
					} // if
				} // if
			} // if

			// ADF 1180
			if (oWertADF.bIstGleich("1180"))
			{
				if (oWertBEZ != null)
				{
					bBEZUnzulaessig = true;
				} // if
			} // if

			if (bBEZUnzulaessig)
			{
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-067"), //$NON-NLS-1$
					new CString("Attribut BEZ nicht zulaessig; ADF: ").oAnhaengen(oWertADF) //$NON-NLS-1$
						.oAnhaengen(", BEZ: ").oAnhaengen(oWertBEZ))); //$NON-NLS-1$
			} // if

			if (bBEZFalsch)
			{
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-068"), //$NON-NLS-1$
					new CString("Attribut BEZ falsch belegt; ADF: ").oAnhaengen(oWertADF) //$NON-NLS-1$
						.oAnhaengen(", BEZ: ").oAnhaengen(oWertBEZ))); //$NON-NLS-1$
			} // if

			if (bAFSFehlt)
			{
				final CString oZusatz = new CString(", Soll: "); //$NON-NLS-1$
				oZusatz.vAnhaengen(oAFS_soll);
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-069"), //$NON-NLS-1$
					new CString("ADF: ").oAnhaengen(oWertADF).oAnhaengen( //$NON-NLS-1$
						new CString(", Attribut AFS nicht belegt").oAnhaengen(oZusatz)))); //$NON-NLS-1$
			} // if

			if (bAFSFehlerhaft)
			{
				final CString oZusatz = new CString(", Ist: "); //$NON-NLS-1$
				oZusatz.vAnhaengen(oWertAFS);
				oZusatz.vAnhaengen(", Soll: "); //$NON-NLS-1$
				oZusatz.vAnhaengen(oAFS_soll);
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-070"), //$NON-NLS-1$
					new CString("ADF: ").oAnhaengen(oWertADF).oAnhaengen( //$NON-NLS-1$
						new CString(", Attribut AFS fehlerhaft").oAnhaengen(oZusatz)))); //$NON-NLS-1$
			} // if
		} // if

		if (oWertADF != null)
		{
			if (oAnalyseObjekt.bIsOA("AX_BauRaumOderBodenordnungsrecht"))
			{
				if (oWertADF.bIstGleich("1750"))
				{
					// Umlegungsgebiet
					if (oWertNAM == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-076"), //$NON-NLS-1$
							new CString("Umlegungsgebiet, Attribut NAM nicht belegt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertNAM.bBeinhaltet("Bundeseisenbahn")
							|| oWertNAM.bBeinhaltet("Dienstleistungszentrum ")
							|| oWertNAM.bBeinhaltet("Ortsgemeinde ")
							|| oWertNAM.bBeinhaltet("Stadt ")
							|| oWertNAM.bBeinhaltet("Stadtverwaltung ")
							|| oWertNAM.bBeinhaltet("Vermessungs- und Katasteramt ")
							|| oWertNAM.bBeinhaltet("Vermessungs-u.Katasteramt "))
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-077"), //$NON-NLS-1$
								new CString("Umlegungsgebiet, Attribut NAM fehlerhaft: '").oAnhaengen(
									oWertNAM).oAnhaengen("'"))); //$NON-NLS-1$
						} // if
					} // if

					if (oWertBEZ == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-080"), //$NON-NLS-1$
							new CString("Umlegungsgebiet, Attribut BEZ nicht beelgt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertBEZ.bBeinhaltet("BBEVKHE") //$NON-NLS-1$
							|| oWertBEZ.bBeinhaltet("IVKA") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit(" ") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("RF") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("S") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("U") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("UL") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("WDLR") //$NON-NLS-1$
							|| !oWertBEZ.oTeil(4, 1).bIstGleich("-") //$NON-NLS-1$
							|| !oWertBEZ.oLinks(4).bZiffern())
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-081"), //$NON-NLS-1$
								new CString("Umlegungsgebiet, Attribut BEZ fehlerhaft: ").oAnhaengen(
									oWertBEZ)));
						} // if
					} // if

					if (oWertAFS == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-072"), //$NON-NLS-1$
							new CString("Umlegungsgebiet, Attribut AFS nicht beelgt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertAFS.iAnzahl() != 7
							|| (!oWertAFS.bBeginntMit("IVKA") && !oWertAFS
								.bBeginntMit("S")))
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-073"), //$NON-NLS-1$
								new CString("Umlegungsgebiet, Attribut AFS fehlerhaft: ").oAnhaengen(
									oWertAFS)));
						} // if
					} // if

				} // if

				// ADF Flurbereinigung
				if (oWertADF.oLinks(2).bIstGleich("21"))
				{
					if (oWertNAM == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-078"), //$NON-NLS-1$
							new CString("Flurbereinigungsgebiet, Attribut NAM nicht belegt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertNAM.bBeinhaltet("Bezirksregierung ")
							|| oWertNAM.bBeinhaltet("DLR ")
							|| oWertNAM.bBeinhaltet("Dienstleistungszentrum "))
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-079"), //$NON-NLS-1$
								new CString("Flurbereinigungsgebiet, Attribut NAM fehlerhaft: '").oAnhaengen(
									oWertNAM).oAnhaengen("'"))); //$NON-NLS-1$
						} // if
					} // if

					if (oWertBEZ == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-082"), //$NON-NLS-1$
							new CString("Flurbereinigungsgebiet, Attribut BEZ nicht unbelegt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertBEZ.bBeginntMit(" ") || oWertBEZ.bBeginntMit("-") //$NON-NLS-1$ //$NON-NLS-2$
							|| oWertBEZ.bBeginntMit("WDLR") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("FL") //$NON-NLS-1$
							|| !oWertBEZ.oTeil(4, 1).bIstGleich("-") //$NON-NLS-1$
							|| !oWertBEZ.oLinks(4).bZiffern())
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-083"), //$NON-NLS-1$
								new CString("Flurbereinigungsgebiet, Attribut BEZ fehlerhaft: ").oAnhaengen(
									oWertBEZ))); //$NON-NLS-1$
						} // if
					} // if

					if (oWertAFS == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-074"), //$NON-NLS-1$
							new CString("Flurbereinigungsgebiet, Attribut AFS nicht belegt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertAFS.iAnzahl() != 7 || !oWertAFS.bBeginntMit("WDLR00") //$NON-NLS-1$
							|| !oWertAFS.oTeil(6, 1).bZiffern())
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-075"), //$NON-NLS-1$
								new CString("Flurbereinigungsgebiet, Attribut AFS fehlerhaft: ").oAnhaengen(
									oWertAFS))); //$NON-NLS-1$
						} // if
					} // if

				} // if

			} // if
		} // if

		if (oAnalyseData.oKatalog.bIstOSF_Nicht_Schutzzone(oAnalyseObjekt.oOA()))
		{
			final CString oWertNUM = oAnalyseObjekt.oValue("NUM"); //$NON-NLS-1$
			final CString oWertSGN = oAnalyseObjekt.oValue("SGN"); //$NON-NLS-1$
			final CString oWertAFS_LAN = oAnalyseObjekt.oValue("AFS_LAN"); //$NON-NLS-1$
			if (oWertAFS_LAN != null && oWertAFS != null)
			{
				if (!oAnalyseData.oKatalogDST.bValide(oWertAFS_LAN.oAnhaengen(oWertAFS)))
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-027"), //$NON-NLS-1$
						new CString("Dienststellenschluessel ").oAnhaengen(oWertAFS).oAnhaengen( //$NON-NLS-1$
							" nicht bekannt"))); //$NON-NLS-1$
				} // if
			} // if

			final CString oWerte = new CString(""); //$NON-NLS-1$
			if (oWertADF != null)
			{
				oWerte.vAnhaengen(" ADF: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertADF);
			} // if
			if (oWertAFS != null)
			{
				oWerte.vAnhaengen(" AFS: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertAFS);
			} // if
			if (oWertBEZ != null)
			{
				if (oAnalyseObjekt.bIsOA("AX_BauRaumOderBodenordnungsrecht")
					&& oWertADF.bIstGleich("1750"))
				{
					// Umlegungsgebiet/ Flungsbereinigungsgebiet nicht untersuchen
				}
				else
				{
					if (oWertADF.bBeginntMit("21")) {} //$NON-NLS-1$
					// Umlegungsgebiet/ Flungsbereinigungsgebiet nicht untersuchen
					else
					{
						oWerte.vAnhaengen(" BEZ: "); //$NON-NLS-1$
						oWerte.vAnhaengen(oWertBEZ);
						if (oWertBEZ.bBeinhaltet("SGD") //$NON-NLS-1$
							|| oWertBEZ.bBeinhaltet("VKA") //$NON-NLS-1$
							|| oWertBEZ.bBeinhaltet("DLR") //$NON-NLS-1$
							|| oWertBEZ.bBeinhaltet("LSV")) //$NON-NLS-1$
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-042"), //$NON-NLS-1$
								new CString("Fehlerhaftes Attribut BEZ: ").oAnhaengen(oWertBEZ)));
						} // if
					} // if
				} // if
			} // if
			if (oWertNAM != null)
			{
				oWerte.vAnhaengen(" NAM: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertNAM);
				if (!oAnalyseObjekt.bIsOA("AX_BauRaumOderBodenordnungsrecht")
					&& (oWertNAM.bBeinhaltet("Kulturamt")
						|| oWertNAM.bBeinhaltet("Dienstleistungszentrum")
						|| oWertNAM.bBeinhaltet("Katasteramt") || oWertNAM
						.bBeinhaltet("Stadtverwaltung")))
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-041"), //$NON-NLS-1$
						new CString("Fehlerhaftes Attribut NAM: ").oAnhaengen(oWertNAM)));
				} // if

			} // if
			if (oWertNUM != null)
			{
				oWerte.vAnhaengen(" NUM: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertNUM);
			} // if
			if (oWertSGN != null)
			{
				oWerte.vAnhaengen(" SGN: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertSGN);
			} // if
		} // if

		if (oAnalyseObjekt.bIsOA("AX_MusterLandesmusterUndVergleichsstueck"))
		{
			final CString oWertSON = oAnalyseObjekt.oValue("SON"); //$NON-NLS-1$
			if (oWertSON != null)
			{
				// WE1
				final boolean bWert1400 =
					oWertSON.bBeinhaltet("1400") || oWertSON.bBeinhaltet("2200")
						|| oWertSON.bBeinhaltet("2300")
						|| oWertSON.bBeinhaltet("2400")
						|| oWertSON.bBeinhaltet("2500")
						|| oWertSON.bBeinhaltet("5000");
				if (bWert1400 && (oAnalyseObjekt.oValue("WE1") != null)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-030"), //$NON-NLS-1$
						new CString("Attribut WE1 i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if

				// WE2
				final boolean bWert5000 = oWertSON.bBeinhaltet("5000");
				if (bWert5000 && (oAnalyseObjekt.oValue("WE2") != null)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-031"), //$NON-NLS-1$
						new CString("Attribut WE2 i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if
			} // if
		} // if

		if (oAnalyseObjekt.bIsOA("AX_Bodenschaetzung"))
		{
			final CArray oListe =
				new CBodenschaetzung(oAnalyseObjekt, CAnalyseData.oFdvNameBeginnRP).oKulKn1Kn2Kn3();
			for (int i = 0; i < oListe.iAnzahl(); i++)
			{
				if (!oAnalyseData.oKatalog.bPlausiBOS((CString)oListe.oElement(i)))
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-020"), //$NON-NLS-1$
						new CString(
							"Attribut KUL, KN1, KN2 oder KN3 fehlerhaft belegt: ").oAnhaengen( //$NON-NLS-1$
							(CString)oListe.oElement(i))));
				} // if
			}

			final CString oWertKUL = oAnalyseObjekt.oValue("KUL"); //$NON-NLS-1$
			if (oWertKUL != null)
			{
				// KUL
				final boolean bAcker = oWertKUL.bIstGleich("1000") || oWertKUL.bIstGleich("2000");
				// KN2
				final CString oWertKN2 = oAnalyseObjekt.oValue("KN2"); //$NON-NLS-1$
				if (oWertKN2 != null)
				{
					final int iZahl = oWertKN2.iWert();
					if ((bAcker && (iZahl < 1100 || iZahl > 1800))
						|| (!bAcker && (iZahl < 2100 || iZahl > 2400)))
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-023"), //$NON-NLS-1$
							new CString("Attribut KN2 i.V.m. KUL fehlerhaft belegt"))); //$NON-NLS-1$
					} // if
				} // if

				// KN3
				final CString oWertKN3 = oAnalyseObjekt.oValue("KN3"); //$NON-NLS-1$
				if (oWertKN3 != null)
				{
					final CStringSpalten oSpalten =
						new CStringSpalten(oWertKN3, CString.oMultiTrenner);
					for (int i = 0; i < oSpalten.iAnzahl(); i++)
					{
						final int iZahl = oSpalten.oElement(i).iWert();
						if ((bAcker && (iZahl < 1000 || iZahl > 5000))
							|| (!bAcker && (iZahl < 6100 || iZahl > 7510)))
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-024"), //$NON-NLS-1$
								new CString("Attribut KN3 i.V.m. KUL fehlerhaft belegt"))); //$NON-NLS-1$
						} // if
					} // for
				} // if
			} // if

			final CString oWertSON = oAnalyseObjekt.oValue("SON"); //$NON-NLS-1$
			if (oWertSON != null)
			{
				// WE1
				final boolean bWert2200 =
					oWertSON.bBeinhaltet("2200") || oWertSON.bBeinhaltet("2300")
						|| oWertSON.bBeinhaltet("2400")
						|| oWertSON.bBeinhaltet("2500")
						|| oWertSON.bBeinhaltet("5000");
				if (bWert2200 && (oAnalyseObjekt.oValue("WE1") != null)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-010"), //$NON-NLS-1$
						new CString("Attribut WE1 i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if

				// WE2
				final boolean bWert2100 =
					oWertSON.bBeinhaltet("2100") || oWertSON.bBeinhaltet("5000");
				if (bWert2100 && (oAnalyseObjekt.oValue("WE2") != null)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-011"), //$NON-NLS-1$
						new CString("Attribut WE2 i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if

				// JAH 3000 und 4000
				final boolean bWert3000 =
					!oWertSON.bBeinhaltet("3000") && !oWertSON.bBeinhaltet("4000");
				if (bWert3000 && (oAnalyseObjekt.oValue("JAH") != null)) //$NON-NLS-1$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-017"), //$NON-NLS-1$
						new CString("Attribut JAH i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if
			} // if
		} // if
	} // vAnalyse_1_OSF

	/*
	 * Checks the geographic and catalogue object types of one analysis object
	 * and reports the findings into the error file of the analysis data.
	 */
	private void vAnalyse_1_GebieteKataloge(final CAnalyseObjekt oAnalyseObjekt,
		final CAnalyseData oAnalyseData)
	{
		CString oWert = null;

		if (oAnalyseObjekt == null)
		{
			return;
		} // if

		if (!(oAnalyseData.oKatalog.bIstKAT(oAnalyseObjekt.oOA()) || oAnalyseData.oKatalog
			.bIstGBE(oAnalyseObjekt.oOA())))
		{
			return;
		} // if

		if (oAnalyseData.bFFAuftrag())
		{
			oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(oAnalyseObjekt, new CString("ALL-026"), //$NON-NLS-1$
				new CString("Objektart im Fortfuehrungsentwurf unzulaessig")));
		} // if

		CString oLage = null;

		if (oAnalyseObjekt.bIsOA("AX_Wohnplatz"))
		{
			final CString oWert_ = oAnalyseObjekt.oValue("NAM"); //$NON-NLS-1$
			if (oWert_ != null)
			{
				oLage = oWert_;
			} // if
		} // if
		if (oAnalyseObjekt.bIsOA("AX_KommunalesGebiet"))
		{
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Bundesland"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Regierungsbezirk"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_KreisRegion"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Gemeinde"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Gemeindeteil"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Gemarkung"))
		{
			final CString oWert_ = oAnalyseObjekt.oValue("GMK_ZST"); //$NON-NLS-1$
			if (oWert_ != null)
			{
				final CStringSpalten oSpalten =
					new CStringSpalten(oWert_, CString.oMultiTrenner);
				final int iAnzahl = oSpalten.iAnzahl();
				if (iAnzahl > 1)
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("KAT-002"), //$NON-NLS-1$
						new CString("mehr als eine zustaendige Stelle"))); //$NON-NLS-1$
				} // if
			} // if

			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_GemarkungsteilFlur"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Verwaltungsgemeinschaft"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Buchungsblattbezirk"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Dienststelle"))
		{
		} // if
		if (oAnalyseObjekt.bIsOA("AX_LagebezeichnungKatalogeintrag"))
		{
			// provisorischer Schluessel: 30 Zeichen, endet auf "H"; wird nicht auf Syntax geprueft
			boolean bProvisorischerSchluessel = false;

			final CString oWert_ = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
			if (oWert_.iAnzahl() == 30 && oWert_.oRechts(1).bIstGleich("H"))
			{
				bProvisorischerSchluessel = true;
			} // if

			if (!bProvisorischerSchluessel)
			{
				oLage = oWert_;
			} // if

			CString oWert1_ = oAnalyseObjekt.oValue("LBZ_LAG");
			if (oWert1_ != null)
			{
				if (oWert1_.iWert() >= 95000)
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("LAG-020"), //$NON-NLS-1$
						new CString("vorlaeufiger Strassenschluessel: ").oAnhaengen(oWert1_)));
				} // if
			} // if
		} // if

		if ((oWert = oAnalyseObjekt.oValue("ADM")) != null && !oAnalyseObjekt.oOA().bIstGleich("AX_Gemeinde"))
		{
			oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(oAnalyseObjekt, new CString("KAT-001"), //$NON-NLS-1$
				new CString("Attributart ADM nur bei AX_Gemeinde zulaessig")));
		}

		if (oLage != null)
		{
			if (!CTextAnalyse.bValideLage(oLage))
			{
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-001"), //$NON-NLS-1$
					new CString("Syntax ueberpruefen: ").oAnhaengen(oLage))); //$NON-NLS-1$
			} // if
		} // if
	} // vAnalyse_1_GebieteKataloge

/*
 * Analyse Normbasierte Austauschschnittstelle
 */
  /**
   * Analyse Verarbeitung Objekte gemaess Bodenrichtwert-Objektartenkatalog
   */
  private void vAnalyse_1_VBORIS(CAnalyseObjekt oObjekt, CAnalyseData oData)
  {
    if (oObjekt==null) return;

    if (oObjekt.bIsOA("BR_Bodenrichtwert")) // Bodenrichtwert
    {
      CString oBRWNum = oObjekt.oValue("BNUM");
      CString oZone = oBRWNum==null ? new CString("") : new CString("Zone: ").oAnhaengen(oBRWNum).oAnhaengen(", ");
      CString oFlaeche = oObjekt.oValue("FLA");
      if (oFlaeche!=null)
      {
        double dFlaeche = oFlaeche.dWert();
        CBodenrichtwert oBodenrichtwert = new CBodenrichtwert(oObjekt);
        CString oArtBRW = oBodenrichtwert.oArt();
        CDouble oFlaechen = oData.oFlaechen.oElement(oArtBRW);
        if (oFlaechen!=null)
          oFlaechen.vAnhaengen(dFlaeche);
        else
          oData.oFlaechen.vAnhaengen(oArtBRW,new CDouble(dFlaeche));
      }
      CString oArt = oObjekt.oValue("BART");
      if (oArt!=null && oArt.bIstGleich("2") )
        oData.oFehlerDatei.vAnhaengen(new CFehler(oObjekt,new CString("BRW-006"),
          oZone.oAnhaengen("Nachmigration Aussenbereich")));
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
        CString oNutaText = new CString(oNuta);
        if (CString.bNichtValide(oNutaText))
          oNutaText = new CString("unbelegt");
        CString oENutaText = new CString(oENuta);
        if (CString.bNichtValide(oENutaText))
          oENutaText = new CString("unbelegt");
        oErrors.vAnhaengen(new CString("NUTA ").oAnhaengen(oNutaText).oAnhaengen(" unzulaessig i.V.m. ENUTA ").
          oAnhaengen(oENutaText));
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
          oZone.oAnhaengen((CString)oErrors.oElement(i))));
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
            COeffentlichRechtlicheOderSonstigeFestlegung oFestlegung = (COeffentlichRechtlicheOderSonstigeFestlegung)oOSF.oObjekte.oElement((CString)oIndizesOSF.oElement(j));
            CPolygon.ELagePunkt eLage = oFestlegung.oFlaeche.eLage(oPosPraes);
            if (eLage==CPolygon.ELagePunkt.eBeruehrtLinie || eLage==CPolygon.ELagePunkt.eBeruehrtPunkt || eLage==CPolygon.ELagePunkt.eLiegtInnen)
              oFound.vAnhaengen(oFestlegung.oArt());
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
		for (Map.Entry roRP : (Set<Map.Entry>) roPro.oSet())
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
					CBoolean roErsteOrdnung = new CBoolean(false);
					CBoolean roZweiteOrdnung = new CBoolean(false);
					roGew.vOrdnung(roP.oSIT, roErsteOrdnung, roZweiteOrdnung);
					if (roP.oSNR.bIstGleich("RP4243") == true)
						{
						if (roP.oSIT.oGrossbuchstaben().bIstGleich(roP.oSIT) == false)
							{
							CString roDetails = new CString("Kleinbuchstaben in der Beschriftung der ").oAnhaengen("Gewaesser 1./2. Ordnung unzulaessig").oAnhaengen(roIdentifikator);
							CFehler roFehler = new CFehler(roP, new CString("LAG-030"), roDetails);
							rdData.oFehlerDatei.vAnhaengen(roFehler);
							}
						if ((roErsteOrdnung.bIstFalse() == true) && (roZweiteOrdnung.bIstFalse() == true))
							{
							CString roDetails = new CString("SNR RP4243 nur bei Gewaesser 1./2. Ordnung ").oAnhaengen("zulaessig").oAnhaengen(roIdentifikator);
							CFehler roFehler = new CFehler(roP, new CString("LAG-031"), roDetails);
							rdData.oFehlerDatei.vAnhaengen(roFehler);
							}
						}
					else
						{
						if ((roErsteOrdnung.bIstTrue() == true) || (roZweiteOrdnung.bIstTrue() == true))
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
						CString roIdNr = roP.oDZDV.oElement(i);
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
								CObjektPos2 roObjPos = new CObjektPos2(roOA, roIdNr, roSPO.oPOS(), roSPO.oPOS2, roSk);
								roObjektPos2.vAnhaengen(roObjPos);
								bCheckOK = true;
								}
							}
						if (bCheckOK == false)
							{
							if (roP.oPOS().bIstGleich(CAnalyseData.oPosNull) == false)
								{
								CObjektPos2 roObjPos = new CObjektPos2(roOA, roIdNr, roP.oPOS(), roSk);
								roObjektPos2.vAnhaengen(roObjPos);
								}
							}
						if (roP.oPOS().bIstGleich(CAnalyseData.oPosNull) == true)
							roP.vPOS(roKO.oPOS());
						//--------  Basis-Signatur pruefen
						CStringMap romSollSchrift = new CStringMap(5);
						CSignatur roSignatur = rdData.oKatalog.oSignatur(roKO, roP, romSollSchrift);
						CString roSk1 = romSollSchrift.oKette(" oder ");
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
										&& (romSollSchrift.bHat(roP.oSIT) == false))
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
								CMap romSchriftWerte = roKO.oWerteSchriftAttribute;
								CStringMap romBestandSchrift = new CStringMap(3);
								for (int ii = 0; ii < roSignaturTeile.iAnzahl(); ii++)
									{
									CString roSubStr = new CString("");
									for (int k = 0; k < ((CArray) roSignaturTeile.oElement(ii)).iAnzahl(); k++)
										{
										CString roS = (CString) ((CArray) roSignaturTeile.oElement(ii)).oElement(k);
										CString roNeuID = (CString) romSchriftWerte.oElement(roS);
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
									romBestandSchrift.vAnhaengen(roSubStr);
									}
								CString roSk2 = romBestandSchrift.oKette(" oder ");
								if (romBestandSchrift.bHat(roP.oSIT) == false)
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
				for (Map.Entry roRK : (Set<Map.Entry>) roKarte.oSet())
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
				CObjekt roFlaechenObjekt = (CObjekt) roObjektMap.oElement(((CObjektPos2) roObjektPos2.oElement(i)).oOID());
				//----  nur Objekte aus den eingelesenen Flaechendateien
				if (roFlaechenObjekt == null) continue;
				CPositionEN roPoint = new CPositionEN(((CObjektPos2) roObjektPos2.oElement(i)).oPOS());
				CPositionEN roPoint2 = new CPositionEN(((CObjektPos2) roObjektPos2.oElement(i)).oPOS2);
				CPolygon.ELagePunkt eLage = roFlaechenObjekt.oFlaeche.eLage(roPoint);
				CPolygon.ELagePunkt eLage2 = CPolygon.ELagePunkt.eLiegtInnen;
				if (((CObjektPos2) roObjektPos2.oElement(i)).oPOS2 != null)
					eLage2 = roFlaechenObjekt.oFlaeche.eLage(roPoint2);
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




    private void vAnalyse_2_OID(CAnalyseData oAnalyseData) {
        boolean bBDA=oAnalyseData.bBDA();
        if (bBDA) return;

        //Suche nach Funktion ALL-014
        CString oFnkt_14=new CString("ALL-014");
        boolean bALL_014=oAnalyseData.bFunktionImProfil(oFnkt_14);
        if (!bALL_014) return;

        //ALL-014: Test auf Eindeutigkeit der vorläufigen Objektidentifikatoren -> Datei

        //Analyse der Datei:
        CObjekt oObjekt;

        CObjektDatei oOidDatei=new CObjektDatei(oAnalyseData.oFileNameOid,CObjektDatei.iRead);
        if (oOidDatei==null) return;

        CStringMap oOIDMapSet=new CStringMap(10000);

        while ((oObjekt=(CObjekt)oOidDatei.oLesen())!=null) {
            CString oOID=oObjekt.oOID();
            if (oOIDMapSet.bHat(oOID)) {
                 oAnalyseData.oFehlerDatei.vAnhaengen(
                        new CFehler(oObjekt,oFnkt_14,new CString("uneindeutige vorlaeufige OID"))
                );
            } else {
                oOIDMapSet.vAnhaengen(oOID);
            }
        }
        oOidDatei.vSchliessen();
    }

    private  void vAnalyse_2_REL(CAnalyseData oAnalyseData){
        CString oFnkt=new CString("ALL-028");
        boolean b28=oAnalyseData.bFunktionImProfil(oFnkt);
        if(!b28) return;

    //1) Daten ohne Geometrie: OA, OID
        CMap oObjektMap=new CMap(100000);
        CObjektartUndIdentifikator oObAO;

        CObjektDatei oObDatei=new CObjektDatei(oAnalyseData.oFileNameObj,CObjektDatei.iRead);
        if (oObDatei==null) return;

        while ((oObAO=(CObjektartUndIdentifikator)oObDatei.oLesen())!=null){
            oObjektMap.vAnhaengen(oObAO.oOID,oObAO.oOA);
        }
        oObDatei.vSchliessen();

    //2) Map aller Relationen
        CRelation oRel;
        CMap oRelMap=new CMap(100000);

        CObjektDatei oRelDatei=new CObjektDatei(oAnalyseData.oFileNameRel,CObjektDatei.iRead);
        if (oRelDatei==null) return;

        while ((oRel=(CRelation)oRelDatei.oLesen())!=null){
            oRelMap.vAnhaengen(oRel.oRelationsSchluessel(),oRel);
        }
        oRelDatei.vSchliessen();
    //Test der Zielexistenz
        for (Map.Entry oEntry: (Set<Map.Entry>) oRelMap.oSet()
        ) {
            oRel=(CRelation)oEntry.getValue();
            if (oRel.oZielOID!=null) {
                boolean b28_2 =oObjektMap.bHat(oRel.oZielOID);
                if (!b28_2) {
                    //Fehler: Relation zum nicht vorhandenen Ziel
                    oAnalyseData.oFehlerDatei.vAnhaengen(
                            new CFehler(oRel.oOA,oRel.oOID,oRel.oPOS, oFnkt,
                                            new CString("Relationsziel nicht vorhanden: ")
                                        .oAnhaengen(oRel.oName)
                                        .oAnhaengen(" -> ")
                                        .oAnhaengen(oRel.oZielOID))
                            );
                }
           }
        }     
    }
/** _______________________________________________________________________________________________
Prüft die Eindeutigkeit der Punktkennungen i.V.m. Objektart (PUN-051) und alter Punktart (PUN-044)
*/
    private void vAnalyse_2_PKN(CAnalyseData oAnalyseData) {

        final String[] aFnIDs = {"PUN-051","PUN-044"};
        boolean b=oAnalyseData.bFunktionenImProfil(aFnIDs);
        if (!b) return;

        CObjektDatei oObDatei=new CObjektDatei(oAnalyseData.oFileNamePun,CObjektDatei.iRead);
        if (oObDatei==null) return;

        CPunktObjekt oPO;
        CMap oPKNOA_Map=new CMap(120000);
        CMap oPKNPA_Map=new CMap(120000);

        while ((oPO=(CPunktObjekt)oObDatei.oLesen())!=null){
            CString oID=oPO.oOID();

            CString oKey=oPO.oPunktOAPKN();
            if(oKey!=null) {//Punktkennung mit OBKEY
                CMap oOIDs_Map=(CMap)oPKNOA_Map.oElement(oKey);
                if (oOIDs_Map!=null) {//Kennung bereits vorhanden
                    oOIDs_Map.vAnhaengen(oID, oPO);
                } else {//Kennung noch nicht im Vorrat
                    oOIDs_Map=new CMap();
                    oOIDs_Map.vAnhaengen(oID, oPO);
                    oPKNOA_Map.vAnhaengen(oKey, oOIDs_Map);
                }
            }
            //Punktkennung mit alter Punktart
            oKey=oPO.oPunktPAPKN();
            if(oKey!=null) {
                CMap oOIDs_Map=(CMap)oPKNPA_Map.oElement(oKey);
                if (oOIDs_Map!=null) {//Kennung bereits vorhanden
                    oOIDs_Map.vAnhaengen(oID, oPO);
                } else {//Kennung noch nicht im Vorrat
                    oOIDs_Map=new CMap();
                    oOIDs_Map.vAnhaengen(oID, oPO);
                    oPKNPA_Map.vAnhaengen(oKey, oOIDs_Map);
                }
            }
        }
        oObDatei.vSchliessen();

        CString oWert;
        CMap oOIDs_Map;
        CString oOIDs;
        for (Map.Entry oPKN_Entry: (Set<Map.Entry>) oPKNOA_Map.oSet()
        ) {
            oWert=(CString)oPKN_Entry.getKey();
            oOIDs_Map=(CMap)oPKN_Entry.getValue();
            if (oOIDs_Map.iAnzahl()>1) {
                oOIDs=new CString("");
                for (Map.Entry oOID_Entry: (Set<Map.Entry>) oOIDs_Map.oSet()
                ){
                    CString oOID_Text=(CString)oOID_Entry.getKey();
                    oPO=(CPunktObjekt)oOID_Entry.getValue();
                    if (oOIDs.iAnzahl()>0) oOIDs.vAnhaengen(", ");
                    oOIDs.vAnhaengen(oOID_Text);
                }
                oAnalyseData.oFehlerDatei.vAnhaengen(
                     new CFehler(oPO,new CString("PUN-051"),
                            new CString("Punktkennung i.V.m. Objektart nicht eindeutig: ")
                            .oAnhaengen(oWert)
                            .oAnhaengen(", OIDs: ")
                            .oAnhaengen(oOIDs)
                    )
                );
            }
        }
        for (Map.Entry oPKN_Entry: (Set<Map.Entry>) oPKNPA_Map.oSet()
        ) {
            oWert=(CString)oPKN_Entry.getKey();
            oOIDs_Map=(CMap)oPKN_Entry.getValue();
            if (oOIDs_Map.iAnzahl()>1) {
                oOIDs=new CString("");
                for (Map.Entry oOID_Entry: (Set<Map.Entry>) oOIDs_Map.oSet()
                ){
                    CString oOID_Text=(CString)oOID_Entry.getKey();
                    oPO=(CPunktObjekt)oOID_Entry.getValue();
                    if (oOIDs.iAnzahl()>0) oOIDs.vAnhaengen(", ");
                    oOIDs.vAnhaengen(oOID_Text);
                }
                oAnalyseData.oFehlerDatei.vAnhaengen(
                        new CFehler(oPO,new CString("PUN-044"),
                                new CString("Punktkennung i.V.m. alter Punktart nicht eindeutig: ")
                                        .oAnhaengen(oWert)
                                        .oAnhaengen(", OIDs: ")
                                        .oAnhaengen(oOIDs)
                        )
                );
            }
        }
    }

    private void vAnalyse_2_VBORIS(CAnalyseData oAnalyseData){

    //Map der BRW-Bereiche
        final CString oFnkt_3=new CString("BRW-003");
        boolean bOA_GEM=oAnalyseData.bFunktionImProfil(oFnkt_3);
        final CString oFnkt_5=new CString("BRW-005");
        boolean bOA_LF=oAnalyseData.bFunktionImProfil(oFnkt_5);

        CObjektMenge oBRWMenge=null;
        CObjektMenge oVERMenge=null;

        if (bOA_GEM||bOA_LF){

            oBRWMenge=CObjektMenge.oObjekteAusBin(oAnalyseData.oFileNameVbBrw,oAnalyseData.oFileNameVbBrwMF,null,iQuadLaenge);


            CStringMap oBNUMSet=new CStringMap(10000);

            CMap oLF_Map=new CMap(10000);

            CString oBNUM;
            CBodenrichtwert oBRW;

            for (Map.Entry oEntry: (Set<Map.Entry>) oBRWMenge.oObjekte.oSet()
            ) {
                oBRW=(CBodenrichtwert)oEntry.getValue();
                oBNUM=oBRW.oBNUM;
                if (oBNUMSet.bHat(oBNUM)){
                    oAnalyseData.oFehlerDatei.vAnhaengen(
                            new CFehler(oBRW, oFnkt_3, new CString("BNUM nicht eindeutig: ").oAnhaengen(oBRW.oBNUM))
                    );
                } else {
                    oBNUMSet.vAnhaengen(oBNUM);
                }
                //LF-Bodenrichtwerte in einer Gemarkung einmalig oder gleich
                if (oBRW.oENTW.bIstGleich("LF")){
                    CString oGemKennziffer=oBRW.oSchluesselLF();
                    CString oLFEintrag = oBRW.oWertLF();
                    CString oErsterLF = (CString) oLF_Map.oElement(oGemKennziffer);
                    if (oErsterLF==null) {
                        oLF_Map.vAnhaengen(oGemKennziffer, oLFEintrag);
                    }  else {
                        if (!oLFEintrag.bIstGleich(oErsterLF)) {
                            oAnalyseData.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBRW, oFnkt_5, new CString("abweichende LF-Bodenrichtwerte in Gemarkung"))
                            );
                        }
                    }
                }   
            }
        }
        
    //Flächenschnitte der Bodenrichtwerte
        final CString oFnkt_1=new CString("BRW-002");
        final CString oFnkt_2=new CString("BRW-009");
        final CString oFnkt_4=new CString("BRW-010");
        final CString aFunktionen1[]={oFnkt_1,oFnkt_2,oFnkt_4};
        boolean bSchnittBRW=oAnalyseData.bFunktionenImProfil(aFunktionen1);
        if (bSchnittBRW) {
            if (oBRWMenge==null) oBRWMenge=CObjektMenge.oObjekteAusBin(oAnalyseData.oFileNameVbBrw,oAnalyseData.oFileNameVbBrwMF,null,iQuadLaenge);
            new CFlaechenSchnittEineOA(oBRWMenge,oFnkt_1,oFnkt_2,oFnkt_4,oAnalyseData.oFehlerDatei);
        }
        if (oBRWMenge!=null) oBRWMenge.vLeeren();

    //Flächenschnitte der Veraenderungen
        final CString oFnkt_11=new CString("BRW-007");
        final CString oFnkt_12=new CString("BRW-011");
        final CString oFnkt_13=new CString("BRW-012");
        final CString[] aFunktionen2={oFnkt_11,oFnkt_12,oFnkt_13};
        boolean bSchnittVER=oAnalyseData.bFunktionenImProfil(aFunktionen2);
        if (bSchnittVER) {
            if (oVERMenge==null) oVERMenge=CObjektMenge.oObjekteAusBin(oAnalyseData.oFileNameVbVer,oAnalyseData.oFileNameVbVerMF,null,iQuadLaenge);
            new CFlaechenSchnittEineOA(oVERMenge,oFnkt_11,oFnkt_12,oFnkt_13,oAnalyseData.oFehlerDatei);
        }
        if (oVERMenge!=null) oVERMenge.vLeeren();
    }

 /*_______________________________________________________________________________________________
 *NAS-Operationen zum Vergleich Gebaeude - Bauteil - Bauwerke und BesondereGebaeudelinie
 * */
    private void vAnalyse_2_GEB_BAU(CAnalyseData oAnalyseData){


        final String aFnIDs[]={
             "GEB-002"
            ,"GEB-004"
            ,"GEB-007"
            ,"GEB-020"
            ,"GEB-021"
            ,"GEB-022"
            ,"GEB-023"
            ,"GEB-024"
            ,"GEB-025"
            ,"GEB-031"
            ,"GEB-038"
            ,"GEB-039"
            ,"BAU-017"
            ,"BAU-018"
            ,"BAU-019"
            ,"BAU-020"
            ,"BAU-021"
            ,"BAU-029"
        };
        boolean b=oAnalyseData.bFunktionenImProfil(aFnIDs);
        if (!b) return;

        CMap oBESONDERE_GEBAEUDELINIE_Menge=CObjektMenge.oObjekteAusBinMap(oAnalyseData.oFileNameBgl,null,5000);
        CObjektMenge oGEBAEUDEMenge=CObjektMenge.oObjekteAusBin(
                oAnalyseData.oFileNameGeb,oAnalyseData.oFileNameGebMF,null,iQuadLaenge);
        CObjektMenge oBAUTEILMenge=CObjektMenge.oObjekteAusBin(
                oAnalyseData.oFileNameBtl,oAnalyseData.oFileNameBtlMF,null,iQuadLaenge);

        CStringMap oGebaeudeLinien=new CStringMap(10000);
        CStringMap oBauteilLinien=new CStringMap(10000);
        CStringMap oBauwerkLinien=new CStringMap(10000);

        CGebaeudeBauteil oGB;
        CArray oKurven;
        CKurve oKu;

        for (Map.Entry oEntry: (Set<Map.Entry>) oGEBAEUDEMenge.oObjekte.oSet()
        ) {
            oGB=(CGebaeudeBauteil)oEntry.getValue();
            oKurven=oGB.oFlaeche.oKurvenLinearisiert();
            int i=0;
            for(i=0;i<oKurven.iAnzahl();i++) {
                oKu = (CKurve) oKurven.oElement(i);
                oGebaeudeLinien.vAnhaengen(oKu.oStringOrientiertMillimeter());
            }
        }

        for (Map.Entry oEntry: (Set<Map.Entry>) oBAUTEILMenge.oObjekte.oSet()
        ) {
            oGB=(CGebaeudeBauteil)oEntry.getValue();
            oKurven=oGB.oFlaeche.oKurvenLinearisiert();
            int i=0;
            for(i=0;i<oKurven.iAnzahl();i++) {
                oKu = (CKurve) oKurven.oElement(i);
                oBauteilLinien.vAnhaengen(oKu.oStringOrientiertMillimeter());
            }
        }

        CBesondereGebaeudelinie oBGL;

//Flächenschnitte für Gebäude 022 und 023
        final CString oFnkt_GE_022 = new CString("GEB-022");
        final CString oFnkt_GE_023 = new CString("GEB-023");
        new CFlaechenSchnittEineOA(oGEBAEUDEMenge,new CString("GEB-002"),oFnkt_GE_022,oFnkt_GE_023,oAnalyseData.oFehlerDatei);

//Flächenschnitte für Bauteil 020 und 021
        final CString oFnkt_GE_020 = new CString("GEB-020");
        final CString oFnkt_GE_021 = new CString("GEB-021");
        new CFlaechenSchnittEineOA(oBAUTEILMenge,new CString("GEB-007"),oFnkt_GE_020,oFnkt_GE_021,oAnalyseData.oFehlerDatei);

//Flächenschnitte für Bauteil und Gebäude 024 und 025
        final CString oFnkt_GE_024 = new CString("GEB-024");
        final CString oFnkt_GE_025 = new CString("GEB-025");
        new CFlaechenSchnittZweiOA(oBAUTEILMenge,oGEBAEUDEMenge,new CString("GEB-004"),null,oFnkt_GE_024,oFnkt_GE_025,oAnalyseData.oFehlerDatei);
        oBAUTEILMenge.vLeeren();

 //Flächenschnitte für Bauwerke 018 und 019
        final CString oFnkt_BA_017=new CString("BAU-017");
        final CString oFnkt_BA_018=new CString("BAU-018");
        final CString oFnkt_BA_019=new CString("BAU-019");

        CObjektMenge oBAUWERKEMenge=CObjektMenge.oObjekteAusBin(oAnalyseData.oFileNameBau,oAnalyseData.oFileNameBauMF,null,iQuadLaenge);
        new CFlaechenSchnittEineOA(oBAUWERKEMenge,oFnkt_BA_017,oFnkt_BA_018,oFnkt_BA_019,oAnalyseData.oFehlerDatei);

//Flächenschnitte für Bauwerk 020-029 und Gebaeude 031
        final CString oFnkt_BAU_020=new CString("BAU-020");
        final CString oFnkt_BAU_029=new CString("BAU-029");
        final CString oFnkt_GEB_031=new CString("GEB-031");
        final CString oFnkt_BAU_021=new CString("BAU-021");

        new CFlaechenSchnittZweiOA(oBAUWERKEMenge,oGEBAEUDEMenge,oFnkt_BAU_020,oFnkt_BAU_029, oFnkt_GEB_031,oFnkt_BAU_021, oAnalyseData.oFehlerDatei);

        oGEBAEUDEMenge.vLeeren();

 //Linien der Bauwerke sammeln
        for (Map.Entry oEntry: (Set<Map.Entry>) oBAUWERKEMenge.oObjekte.oSet()
        ) {
            CBauwerk oBW = (CBauwerk)oEntry.getValue();
            oKurven = oBW.oFlaeche.oKurvenLinearisiert();
            int i = 0;
            for (i = 0; i < oKurven.iAnzahl(); i++) {
                oKu = (CKurve) oKurven.oElement(i);
                oBauwerkLinien.vAnhaengen(oKu.oStringOrientiertMillimeter());
            }
        }
        oBAUWERKEMenge.vLeeren();

 //Besondere Gebäudelinien ohne passende Gebäude-, Bauteil- oder Bauwerkslinie
        for (Map.Entry oEntry: (Set<Map.Entry>) oBESONDERE_GEBAEUDELINIE_Menge.oSet()
        ) {
            oBGL = (CBesondereGebaeudelinie)oEntry.getValue();
            CArray oLinienZugKurven = oBGL.oLinienzug.oKurven();
            for (int j = 0; j < oLinienZugKurven.iAnzahl(); j++) {
                oKu = (CKurve) oLinienZugKurven.oElement(j);
                CString oString=oKu.oStringOrientiertMillimeter();
                boolean bGL=oGebaeudeLinien.bHat(oString);
                boolean bBL=oBauteilLinien.bHat(oString);
                boolean bBwL=oBauwerkLinien.bHat(oString);

                if (!(bGL||bBL)){//Fehlende Gebaeude-/Bauteillinie
                    if (!bBwL){//Fehlende Bauwerkslinie
                        oAnalyseData.oFehlerDatei.vAnhaengen(
                                new CFehler(oBGL, new CString("GEB-038"),
                                        new CString("besondere Gebauedelinie ").oAnhaengen("ohne Gebaeude-/Bauteil-/Bauwerkslinie"))
                        );
                    } else {
                        oAnalyseData.oFehlerDatei.vAnhaengen(
                                new CFehler(oBGL, new CString("GEB-039"),
                                        new CString("besondere Gebauedelinie ").oAnhaengen("ohne Gebaeude-/Bauteillinie mit Bauwerkslinie"))
                        );
                    }
               }
            }
        }
 }




    private void vAnalyse_2_BOS(CAnalyseData pData) {

        String[] asFunktionen = {"OSF-002", "OSF-015", "OSF-018", "OSF-019", "OSF-032", "OSF-035", "OSF-036", "OSF-037", "OSF-038", "OSF-039", "OSF-040"};
        if (!pData.bFunktionenImProfil(asFunktionen)) return;

        CObjektDatei oObjDatei = new CObjektDatei(pData.oFileNameBos, CObjektDatei.iRead);
        if (oObjDatei == null) return;
        CBodenschaetzung oBos;
        CMap oGrabloecherNachFDV = new CMap(1000);
        CMap oGrabloecherNachPos = new CMap(1000);
        CMap oBodenschaetzungenNormal = new CMap(1000);
        CMap oBodenschaetzungenSonder = new CMap(1000);
        CMap oMusterstueckeNachFDV = new CMap(1000);
        CMap oVergleichsstueckeNachPos = new CMap(1000);

        // Bodenschaetzungen und Grablöcher vorselektieren
        while ((oBos = (CBodenschaetzung) oObjDatei.oLesen()) != null) {

            if (oBos.oOA().bIstGleich("AX_GrablochDerBodenschaetzung")) {
                if (oBos.oFDV != null) {
                    oGrabloecherNachFDV.vAnhaengen(oBos.oFDV.oLinks(23), oBos);
                    oGrabloecherNachPos.vAnhaengen(oBos.oPOS(), oBos);
                }
            }

            if (oBos.oOA().bIstGleich("AX_Bodenschaetzung")) {
                if (oBos.oFDV != null) {
                    CString oFDV_KEY = oBos.oFDV.oLinks(23);
                    if (oBos.bSonderFlaeche) {
                        oBodenschaetzungenSonder.vAnhaengen(oFDV_KEY, oBos);
                    } else {
                        oBodenschaetzungenNormal.vAnhaengen(oFDV_KEY, oBos);
                    }
                }
            }

            if (oBos.oOA().bIstGleich("AX_MusterLandesmusterUndVergleichsstueck")) {
                if (oBos.iMDB == 3000) oVergleichsstueckeNachPos.vAnhaengen(oBos.oPOS(), oBos);
                if (oBos.iMDB == 1000) if (oBos.oFDV != null)
                    oMusterstueckeNachFDV.vAnhaengen(oBos.oFDV.oLinks(23), oBos);
            }

        }

        oObjDatei.vSchliessen();

        // nun die Polygone aller AX_Bodenschaetzungen einlesen
        CObjektMenge oMenge = CObjektMenge.oObjekteAusBin(pData.oFileNameBosMF, 1000, iQuadLaenge);

        // nun die Grablöcher durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) oGrabloecherNachFDV.oSet()) {
            oBos = (CBodenschaetzung) oEntry.getValue();
            CString oFDV_KEY = (CString) oEntry.getKey();

            // erweiterte Tests für Grablöcher Bestimmend == 1100
            if (oBos.iBED == 1100) {
                CBodenschaetzung oFlaeche = (CBodenschaetzung) oBodenschaetzungenNormal.oElement(oFDV_KEY);
                if (oFlaeche != null) {
                    oFlaeche.iAnzGL++;
                } else {
                    CFehler oFehler = new CFehler(oBos, new CString("OSF-035"), new CString("bestimmendes Grabloch (BED 1100) ohne zugehoerige ").oAnhaengen("Bodenschaetzung: ").oAnhaengen(oFDV_KEY));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }
            }
            // erweiterte Tests für Grablöcher Bestimmend == 2000
            if (oBos.iBED == 2000) {
                CBodenschaetzung oFlaeche = (CBodenschaetzung) oMusterstueckeNachFDV.oElement(oFDV_KEY);
                if (oFlaeche == null) {
                    CFehler oFehler = new CFehler(oBos, new CString("OSF-036"), new CString("Grabloch fuer Musterstueck (BED 2000) ").oAnhaengen("ohne zugehoeriges Musterstueck: ").oAnhaengen(oFDV_KEY));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }
            }

        } // Ende die Grablöcher durcharbeiten

        // nun die Bodenschaetzungen durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) oBodenschaetzungenNormal.oSet()) {

            oBos = (CBodenschaetzung) oEntry.getValue();
            CString oFDV_KEY = (CString) oEntry.getKey();
            CBodenschaetzung oGrabloch = (CBodenschaetzung) oGrabloecherNachFDV.oElement(oFDV_KEY);

            // Es darf nur ein bestimmendes Grabloch existieren
            if (oBos.iAnzGL > 1) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-018"), new CString("Bodenschaetzung mit mehr als einem bestimmenden ").oAnhaengen("Grabloch: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
            }

            // Es muss ein Grabloch geben
            boolean bRegelVerletzt = false;

            if (oGrabloch == null) {
                bRegelVerletzt = true;
            } else { // oGrabloch != null
                // und das muss bestimmend sein
                if (oGrabloch.iBED == 3000) bRegelVerletzt = true;
            }
            if (bRegelVerletzt) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-002"), new CString("Bodenschaetzung ohne zugehoeriges bestimmendes ").oAnhaengen("Grabloch: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
                continue;
            }

            // Polygone der Bodenschaetzung zum Test benutzen
            CObjekt oFlaecheMF = (CObjekt) oMenge.oObjekte.oElement(oBos.oOID());

            if ((oFlaecheMF != null) && (oFlaecheMF.oFlaeche != null)) {
                if (oFlaecheMF.oFlaeche.eLage(new CPositionEN(oGrabloch.oPOS())) != CPolygon.ELagePunkt.eLiegtInnen) {
                    CFehler oFehler = new CFehler(oBos, new CString("OSF-019"), new CString("Bodenschaetzung mit ausserhalb liegendem ").oAnhaengen("bestimmenden Grabloch: ").oAnhaengen(oFDV_KEY));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }
            }
        } // Ende oEntry von oBodenschaetzungenNormal.oSet

        // nun die Sonderflächen durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) oBodenschaetzungenSonder.oSet()) {

            oBos = (CBodenschaetzung) oEntry.getValue();
            CString oFDV_KEY = (CString) oEntry.getKey();
            CBodenschaetzung oGrabloch = (CBodenschaetzung) oGrabloecherNachFDV.oElement(oFDV_KEY);

            // Es muss ein Grabloch geben
            boolean bRegelVerletzt = false;

            if (oGrabloch == null) {
                bRegelVerletzt = true;
            } else { // oGrabloch != null
                // und das muss bestimmend sein
                if (oGrabloch.iBED == 3000) bRegelVerletzt = true;
            }
            if (bRegelVerletzt) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-037"), new CString("Sonderflaeche ohne zugehoeriges bestimmendes ").oAnhaengen("Grabloch: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
            }

            // Polygone der Sonderflaeche zum Test benutzen
            if (oGrabloch != null && oGrabloch.iBED != 3000) {
                CObjekt oFlaecheMF = (CObjekt) oMenge.oObjekte.oElement(oBos.oOID());

                if ((oFlaecheMF != null) && (oFlaecheMF.oFlaeche != null)) {
                    if (oFlaecheMF.oFlaeche.eLage(new CPositionEN(oGrabloch.oPOS())) == CPolygon.ELagePunkt.eLiegtInnen) {
                        CFehler oFehler = new CFehler(oBos, new CString("OSF-015"), new CString("Sonderflaeche mit innerhalb liegendem ").oAnhaengen("bestimmenden Grabloch: ").oAnhaengen(oFDV_KEY));
                        pData.oFehlerDatei.vAnhaengen(oFehler);
                    }
                }
            }
        } // Ende oEntry von oBodenschaetzungenSonder.oSet

        // nun die Musterstücke durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) oMusterstueckeNachFDV.oSet()) {

            oBos = (CBodenschaetzung) oEntry.getValue();
            CString oFDV_KEY = (CString) oEntry.getKey();
            CBodenschaetzung oGrabloch = (CBodenschaetzung) oGrabloecherNachFDV.oElement(oFDV_KEY);

            // Es muss ein Grabloch geben
            if (oGrabloch == null) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-038"), new CString("Musterstueck ohne zugehoeriges Grabloch: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
                continue;
            }

            // und das muss auch Bestimmend==2000 sein
            if (oGrabloch.iBED != 2000) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-039"), new CString("zum Musterstueck zugehoeriges Grabloch mit ").oAnhaengen("BED ungleich 2000: ").oAnhaengen(oFDV_KEY));
                pData.oFehlerDatei.vAnhaengen(oFehler);
            }
        }

        // nun die Vergleichsstücke durcharbeiten
        for (Map.Entry oEntry : (Set<Map.Entry>) oVergleichsstueckeNachPos.oSet()) {

            oBos = (CBodenschaetzung) oEntry.getValue();
            CBodenschaetzung oGrabloch = (CBodenschaetzung) oGrabloecherNachPos.oElement((CString) oEntry.getKey());

            // Es muss ein Grabloch geben
            if (oGrabloch == null) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-032"), new CString("Vergleichsstueck ohne positionsidentisches Grabloch"));
                pData.oFehlerDatei.vAnhaengen(oFehler);
                continue;
            }

            // und das muss auch Bestimmend==2000 sein
            if (oGrabloch.iBED != 2000) {
                CFehler oFehler = new CFehler(oBos, new CString("OSF-040"), new CString("zum Vergleichsstueck zugehoeriges Grabloch mit ").oAnhaengen("BED ungleich 2000"));
                pData.oFehlerDatei.vAnhaengen(oFehler);
            }
        }

        oGrabloecherNachFDV.vLeeren();
        oGrabloecherNachPos.vLeeren();
        oBodenschaetzungenNormal.vLeeren();
        oBodenschaetzungenSonder.vLeeren();
        oMusterstueckeNachFDV.vLeeren();
        oVergleichsstueckeNachPos.vLeeren();
        oMenge.vLeeren();
    }

    private void vAnalyse_2_PunktePunktorte(CAnalyseData pData) {

        CMap oAXPunktMap = CObjektMenge.oObjekteAusBinMap(pData.oFileNamePun, null, 270000);
        CMap oAXPunktortMap = CObjektMenge.oObjekteAusBinMap(pData.oFileNamePot, null, 375000);

        // nun alle Punktorte den Punkten zuordnen
        for (Map.Entry oEntry : (Set<Map.Entry>) oAXPunktortMap.oSet()) {
            CPunktortObjekt oPot = (CPunktortObjekt) oEntry.getValue();

            CArray oITV = oPot.oITV;
            if (oITV == null) continue;

            for (int iIdx = 0; iIdx < oITV.iAnzahl(); iIdx++) {
                CPunktObjekt oAXP = (CPunktObjekt) oAXPunktMap.oElement((CString) oITV.oElement(iIdx));
                if (oAXP != null) oAXP.oPunktorte.vAnhaengen(oPot);
            }

        }

        // nun die Punktorte zurück in den Abfalleimer
        oAXPunktortMap.vLeeren();

        // nun auch die Schweren Skizzen mit Punkten verknüpfen
        CMap oAXSchwereSkizzenMap = CObjektMenge.oObjekteAusBinMap(pData.oFileNameScSk, null, 50000);

        for (Map.Entry oEntry : (Set<Map.Entry>) oAXSchwereSkizzenMap.oSet()) {
            CSchwereSkizze oScSk = (CSchwereSkizze) oEntry.getValue();

            CArray oITV = oScSk.oITV;
            if (oITV == null) continue;

            for (int iIdx = 0; iIdx < oITV.iAnzahl(); iIdx++) {
                CPunktObjekt oAXP = (CPunktObjekt) oAXPunktMap.oElement((CString) oITV.oElement(iIdx));
                if (oAXP != null) {
                    oAXP.oSchwerenSkizzen.vAnhaengen(oScSk);
                }

            }
        }

        oAXSchwereSkizzenMap.vLeeren();

        //////////////////////////////////////////////////////////////////////////////////////
        // Sicherungspunkte markieren
        for (Map.Entry oEntry1 : (Set<Map.Entry>) oAXPunktMap.oSet()) {
            CPunktObjekt oAXP = (CPunktObjekt) oEntry1.getValue();

            if (!oAXP.oOA().bIstGleich("AX_Aufnahmepunkt") && !oAXP.oOA().bIstGleich("AX_SonstigerVermessungspunkt"))
                continue;

            for (int i = 0; i < oAXP.oHat.iAnzahl(); i++) {
                CPunktObjekt oHatAXP = (CPunktObjekt) oAXPunktMap.oElement(oAXP.oHat.oElement(i));
                if (oHatAXP != null) oHatAXP.vIstSicherung();
            }
        }

        //////////////////////////////////////////////////////////////////////////////////////
        // Punktort Position bringen
        vDebugInfo("vAnalyse_2_PunktePunktort_1", false, null);
        CObjektDatei oPunktDatei = new CObjektDatei(pData.oFileNamePunPos, CObjektDatei.iWrite);

        for (Map.Entry oEntry : (Set<Map.Entry>) oAXPunktMap.oSet()) {
            CPunktObjekt oAXP = (CPunktObjekt) oEntry.getValue();

            vAnalyse_2_Punkt(oAXP);

            boolean bIstIndirekterGrenzpunkt = (oAXP.oOA().bIstGleich("AX_Grenzpunkt") && oAXP.oZeigtAuf != null);
            boolean bIstDirekterGrenzpunkt = (oAXP.oOA().bIstGleich("AX_Grenzpunkt") && oAXP.oZeigtAuf == null);
            boolean bHatPunktortAUmitKDSTrue = false;

            // alle Punktorte des Objekts durchgehen
            for (int i = 0; i < oAXP.oPunktorte.iAnzahl(); i++) {

                CPunktortObjekt oPunktort = oAXP.oPunktorte.oElement(i);
                if (oPunktort.oOA().bIstGleich("AX_PunktortAU")) {
                    if (oPunktort.oKDS != null) {
                        if (oPunktort.oKDS.bIstGleich("true")) bHatPunktortAUmitKDSTrue = true;
                    }
                }

                if (oPunktort.oCRS != null) {

                    if (oPunktort.oCRS.bIstGleich(CAnalyseData.oUTM32)) {

                        CObjekt oPunktortNeu = new CObjekt(oPunktort.oOA(), oPunktort.oOID(), oPunktort.oPOS());
                        oPunktortNeu.vBem(oAXP.oOA());
                        if (oPunktDatei != null) oPunktDatei.vSchreiben(oPunktortNeu);
                    }

                }
            } // Schleife über alle Punktorte des Punktes

            if (oAXP.oPunktorte.iAnzahl() > 0) {
                CPunktortObjekt oPunktort = oAXP.oPunktorte.oElement(oAXP.iIndexBesterPunktort());
                if (bIstIndirekterGrenzpunkt && !bHatPunktortAUmitKDSTrue) {
                    CFehler oFehler = new CFehler(oAXP.oOA(), oAXP.oOID(), oPunktort.oPOS(), new CString("FST-017"), new CString("indirekter Grenzpunkt ohne PunktortAU mit KDS = true"));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }
                if (bIstDirekterGrenzpunkt && bHatPunktortAUmitKDSTrue) {
                    CFehler oFehler = new CFehler(oAXP.oOA(), oAXP.oOID(), oPunktort.oPOS(), new CString("FST-018"), new CString("PunktortAU mit KDS = true bei direktem Grenzpunkt"));
                    pData.oFehlerDatei.vAnhaengen(oFehler);
                }

            }

        } // Ende über alle Punkte

        if (oPunktDatei != null) oPunktDatei.vSchliessen();
        //////////////////////////////////////////////////////////////////////////////////////

        vDebugInfo("vAnalyse_2_PunktePunktort_2", false, null);

        oPunktDatei = new CObjektDatei(pData.oFileNamePunMfp, CObjektDatei.iWrite);
        CPunktMehrfachOderABG oABG = null;

        for (Map.Entry oEntry : (Set<Map.Entry>) oAXPunktMap.oSet()) {
            CPunktObjekt oPunkt = (CPunktObjekt) oEntry.getValue();

            int iIdx = oPunkt.iIndexBesterPunktort();
            if (iIdx == -1) continue;

            CPunktortObjekt oPunktort = oPunkt.oPunktorte.oElement(iIdx);

            if (oPunktort.oCRS != null) {
                if (oPunktort.oCRS.bIstGleich(CAnalyseData.oUTM32)) {

                    oABG = new CPunktMehrfachOderABG(oPunkt.oOA(), oPunkt.oOID(), oPunktort.oPOS(), oPunkt.oPKN, oPunkt.oZST, oPunktort.oGST, null, null);
                    if (oPunktDatei != null) oPunktDatei.vSchreiben(oABG);
                }
            }
        }

        if (oPunktDatei != null) oPunktDatei.vSchliessen();

        oAXPunktMap.vLeeren();
        vDebugInfo("vAnalyse_2_PunktePunktort_3", false, null);

    }




    /*
     * Prueft ein Punktobjekt: Punktorte, CRS, Punktkennung, Objektart und Attribute.
     * Gefundene Fehler werden in die Fehlerdatei geschrieben.
     */
    private void vAnalyse_2_Punkt(CPunktObjekt oObj) {

        if (oObj == null) {
            return;
        }

        int iAnzahlPunktorte = oObj.oPunktorte.iAnzahl(); // Anzahl Punktorte
        if (oObj.oPunktorte.iAnzahl() == 0) {
            if (oObj.oSchwerenSkizzen.iAnzahl() == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, new CString("ALL-006"), new CString("ZUSO ohne Bestandteile")));
            }
        }
        if (!oData.oKatalog.bIstPunkt(oObj.oOA())) {
            return; // kein Punktobjekt
        }

        CString oPKN = oObj.oPKN;
        CString sPOS = oObj.oPOS();
        if (oObj.bInsert() || oObj.bReplace()) {
            if (oObj.oOA().bIstGleich("AX_Lagefestpunkt") ||
                oObj.oOA().bIstGleich("AX_Hoehenfestpunkt") ||
                oObj.oOA().bIstGleich("AX_Schwerefestpunkt") ||
                oObj.oOA().bIstGleich("AX_Referenzstationspunkt")) {
                // Verbot von Insert/Replace bei AFIS-Punkten
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                                          new CString("PUN-007"),
                                                          new CString("Einfuegen / Aendern von AFIS-Punkten unzulaessig, ").oAnhaengen(oPKNStr(oPKN))));
            }
        }

        CPunktortObjekt oPO;
        int i;

        CMap oMapCRS = new CMap(10);
        // CRS,CArray<pos>

        // Die Punktorte sollen nicht an verschiedenen Orten liegen
        CMap oMapPos = new CMap(); // CString,CMap<index> Punktort Positionen -> Indexe aller Punktorte aus oPunktorte

        int iBesterIndex = -1;
        boolean bMehrfach = false; // Punktort mit der hoechstwertigen GST im ETRS89_UTM32 hat nicht die KDS
        int iIndexKds = -1;
        int iOhneKds = 0;
        int iKdsAusserhalb = 0; // KDS ausserhalb UTM32
        int iAnzahlAU = 0;
        int iAnzahlTA = 0;
        int iAnzahlAG = 0;
        int iLokalRp = 0;
        int iLokal101 = 0;
        int iHoehe = 0;
        int iKdsAnzahl = 0; // KDS in Punktorten
        int iUtm32Anzahl =
                0; // UTM32 Punktorte
        int iGst2Anzahl = 0; // Anzahl Punktorte im ETRS89_UTM32 mit GST 2***

        int iGst2000 = 0;
        int iGst2100 = 0;
        int iGst2200 = 0;
        int iGst2300 = 0;
        int iGst3000 = 0;
        int iGst3100 = 0;
        int iGst3200 = 0;
        int iGst3300 = 0;
        int iGst5000 = 0;
        int iGst2900 = 0;

        int iBesteGst = 9999;
        CString sTempPos;
        CString oCRS;
        CString oKDS;
        CString oGST;
        if (iAnzahlPunktorte > 0) {

            for (i = 0; i < iAnzahlPunktorte; i++) {
                oPO = oObj.oPunktorte.oElement(i);
                sTempPos = oPO.oPOS();
                oCRS = oPO.oCRS;
                oKDS = oPO.oKDS;
                oGST = oPO.oGST;
                int iGST = 2900;
                if (oCRS == null) {
                    oCRS = new CString();
                }
                if (sTempPos == null) {
                    sTempPos = new CString();
                }

                if (oGST != null) {
                    iGST = oGST.iWert();
                }
                boolean bKDS = false; // kds == "true"
                if (oKDS != null) {
                    if (oKDS.bIstGleich("true")) {
                        bKDS = true;
                    }
                }

                CArray oPositionen = (CArray) oMapCRS.oElement(oCRS);
                if (oPositionen != null) {
                    oPositionen.vAnhaengen(sTempPos);
                }
                else {
                    CArray oPositionenNeu = new CArray();
                    oPositionenNeu.vAnhaengen(sTempPos);
                    oMapCRS.vAnhaengen(oCRS, oPositionenNeu);
                }
                if (!CString.bNichtValide(sTempPos)) {

                    CMap mIndizes = (CMap) oMapPos.oElement(sTempPos);
                    if (mIndizes == null) {
                        mIndizes = new CMap();
                        mIndizes.vAnhaengen(new CString(i), new CInteger(i));
                        oMapPos.vAnhaengen(sTempPos, mIndizes);
                    }
                    else {
                        mIndizes.vAnhaengen(new CString(i), new CInteger(i));
                    }
                }

                if (!oCRS.bIstGleich(oData.oUTM32)) {
                    if (bKDS) {
                        iKdsAusserhalb++;

                    }
                }
                if (bKDS) {
                    iKdsAnzahl++;

                }
                boolean bFehler = false;
                if (oPO.oOA().bIstGleich("AX_PunktortTA")) {
                    iAnzahlTA++;
                    if (!oObj.bInsert()) {
                        if (oPO.bInsert()) {
                            bFehler = true;
                        }
                    }
                }
                if (oPO.oOA().bIstGleich("AX_PunktortAG")) {
                    iAnzahlAG++;

                    if (!oObj.bInsert()) {
                        if (oPO.bInsert()) {
                            bFehler = true;
                        }
                    }
                }
                if (bFehler) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oPO,
                                                              new CString("PUN-005"),
                                                              new CString("neuer ").oAnhaengen(oPO.oOA()).oAnhaengen(" zu bestehendem ").
                                                              oAnhaengen(oObj.oOA()).oAnhaengen(", ").oAnhaengen(oPKNStr(oPKN))));
                }

                if (oPO.oOA().bIstGleich("AX_PunktortAU")) {
                    iAnzahlAU++;
                }

                if (oCRS.bBeinhaltet("DE_DHHN") == true) {

                    iHoehe++;
                }

                if (oCRS.bIstGleich("ETRS89_h") == true) {

                    iHoehe++;
                }

                if (oCRS.bBeinhaltet("LOKAL_RP_UTM3200")) {
                    iLokalRp++;
                }

                if (oCRS.bIstGleich("LOKAL_RP_UTM32101")) {
                    iLokal101++;
                }
                if (oCRS.bIstGleich(oData.oUTM32)) {
                    iUtm32Anzahl++;
                    if (!bKDS) {
                        iOhneKds++;
                    }
                    if (iGST >= 2000 && iGST <= 2300) {
                        iGst2Anzahl++;
                    }
                    if (iGST == 2000) {
                        iGst2000++;
                    }
                    if (iGST == 2100) {
                        iGst2100++;
                    }
                    if (iGST == 2200) {
                        iGst2200++;
                    }
                    if (iGST == 2300) {
                        iGst2300++;
                    }
                    if (iGST == 3000) {
                        iGst3000++;
                    }
                    if (iGST == 3100) {
                        iGst3100++;
                    }
                    if (iGST == 3200) {
                        iGst3200++;
                    }
                    if (iGST == 3300) {
                        iGst3300++;
                    }
                    if (iGST == 5000) {
                        iGst5000++;
                    }
                    if (iGST == 2900) {
                        iGst2900++;
                    }
                    if (bKDS) {
                        iIndexKds = i;
                    }

                    // Punktort mit der hoechstwertigen GST merken
                    if (iGST < iBesteGst) {

                        iBesteGst = iGST;
                        iBesterIndex = i;

                    }

                }

                if (oPO.oOA().bIstGleich("AX_PunktortAG")) {
                    // AX_PunktortAG ohne KDS unzulaessig

                    if (!bKDS) {
                        if (oObj.oOA().bIstGleich("AX_BesondererGebaeudepunkt")) {
                            oData.oFehlerDatei.vAnhaengen(
                                    new CFehler(oPO, new CString("GEB-008"),
                                                new CString("PunktortAG zum Gebaeudepunkt ").
                                                oAnhaengen("nur mit KDS = true zulaessig")));
                        }

                        if (oObj.oOA().bIstGleich("AX_BesondererBauwerkspunkt")) {
                            oData.oFehlerDatei.vAnhaengen(
                                    new CFehler(oPO, new CString("BAU-030"),
                                                new CString("PunktortAG zum Bauwerkspunkt ").
                                                oAnhaengen("nur mit KDS = true zulaessig")));
                        }
                    } // AG
                }
            } // for

            if (iBesterIndex == -1) {
                iBesterIndex = iIndexKds;
            }

            if (iBesterIndex != iIndexKds) { // berechneter und deklarierter beste Punkt sind nicht gleich
                bMehrfach = true;
            }
            // Bezugspunktort
            if (iBesterIndex == -1) {
                iBesterIndex = 0; // Erster PunktortIndex, zB. Sperrpunkt
            }
            oObj.vIndexBesterPunktort(iBesterIndex);
            CString oKoordinaten = oObj.oPunktorte.oElement(iBesterIndex)
                    .
                    oPOS();

            if (oKoordinaten != null) {
                sPOS = oKoordinaten;
            }
        } // ptAnzahl > 0

        if (!oObj.bDLKM()) {
            return;
        }
        // gleiche Positionen bei verschiedenen Punktorten
        int iPositionGleich = 0;
        CMap oMapGleich;
        CInteger oIndex;
        CString sPositionen = new CString("");
        for (Map.Entry e : (Set<Map.Entry>) oMapPos.oSet()) {

            oMapGleich = (CMap) e.getValue();
            if (oMapGleich.iAnzahl() > 1) {

                iPositionGleich++; // als boolean

                int j;
                for (Map.Entry d : (Set<Map.Entry>) oMapGleich.oSet()) {

                    oIndex = (CInteger) d.getValue();
                    if (oIndex != null) {
                        j = oIndex.iWert();
                        oPO = oObj.oPunktorte.oElement(j);
                        if (sPositionen.iAnzahl() > 0) {
                            sPositionen.vAnhaengen(", ");
                        }
                        sPositionen.vAnhaengen(oPO.oStringOA_CRS_GST());
                    }
                }
            }
        }

        if (iPositionGleich != 0) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                                      new CString("PUN-009"),
                                                      new CString(
                    "Punkt mit Punktorten mit identischen Positionen, ").
                    oAnhaengen(oPKNStr(oPKN)).oAnhaengen(", Punktorte: ").oAnhaengen(
                    sPositionen)));
        } // gleiche Positionen
        if (bMehrfach) {

            if (!oObj.oOA().bIstGleich("AX_BesondererTopographischerPunkt")) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                                          new CString("PUN-047"),
                                                          new CString("Punkt mit mehreren Punktorten im ETRS89_UTM32, wobei ").
                                                          oAnhaengen("der Punktort mit der hochwertigsten GST nicht die KDS hat, ").oAnhaengen(oPKNStr(
                        oPKN))));
            }

        }
        CArray oPosUtm32 = (CArray) oMapCRS.oElement(oData.oUTM32); // Array der Positionen von den Punktorten als CString
        CArray oPosLokal101 = (CArray) oMapCRS.oElement("LOKAL_RP_UTM32101");
        if (oPosUtm32 != null && oPosLokal101 != null) {
            CString sP101 = (CString) oPosLokal101.oElement(0);

            int j;
            for (j = 0; j < oPosUtm32.iAnzahl(); j++) {

                if ( ( (CString) oPosUtm32.oElement(j)).bIstGleich(sP101)) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sP101,
                            new CString("PUN-003"),
                            new CString(
                    "identische Positionen in ETRS89_UTM32 und ").
                    oAnhaengen("LOKAL_RP_UTM32101, ").oAnhaengen(oPKNStr(oPKN))));
                }

            }
        }

        // folgende Tests nur bei PKN und Position
        if (oPKN != null && sPOS != null) {

            int p0 = sPOS.iErstePosition("_");
            if (!oPKN.oLinks(1).bIstGleich("v") && p0 != -1) {

                // NBZ stimmt mit Koordinaten ?
                CString sTempSt;
                if (oData.oProfil.bMitTrafo()) {
                    double dR = sPOS.oLinks(p0).dWert() + 32000000.0;
                    double dH = sPOS.oTeil(p0 + 1).dWert();
                    CPunktort oPunktort = new CPunktort(dR, dH);
                    oPunktort.vTrafo(oData.oPasspunkte.pps, oData.oIniFileNameTrafoBeta(), null);
                    CString sR = new CString(oPunktort.dR(), 3);
                    CString sH = new CString(oPunktort.dH(), 3);
                    sTempSt = ((sR.oTeil(0, 2)).oAnhaengen(sH.oTeil(0, 2)).oAnhaengen(sR.oTeil(2, 2)).oAnhaengen(sH.oTeil(2, 2)));
                    if (sTempSt.bIstGleich("0.0.0000")) {
                        sTempSt = new CString("0");
                    }
                    if (!oPKN.oLinks(8).bIstGleich(sTempSt)) {
                        oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                new CString("PUN-039"),
                                new CString("NBZ weicht ab bei PKN ").oAnhaengen(oPKN).oAnhaengen(
                                ", ist: ").oAnhaengen(oPKN.oLinks(8)).
                                oAnhaengen(", aus Koordinaten: ").oAnhaengen(sTempSt).oAnhaengen(
                                " (").oAnhaengen(
                                sR).oAnhaengen(" ").oAnhaengen(sH).oAnhaengen(")")));
                    }
                }
                else {

                    CString sR = sPOS.oLinks(p0);
                    CString sH = sPOS.oTeil(p0 + 1);
                    sTempSt = new CString("32").oAnhaengen(sR.oLinks(3));
                    sTempSt = sTempSt.oAnhaengen(sH.oLinks(4));
                    if (!oPKN.oLinks(9).bIstGleich(sTempSt)) {
                        oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                new CString("PUN-039"),
                                new CString("NBZ weicht ab bei PKN ").oAnhaengen(oPKN).oAnhaengen(
                                ", ist: ").oAnhaengen(oPKN.oLinks(9)).
                                oAnhaengen(", aus Koordinaten: ").oAnhaengen(sTempSt).oAnhaengen(
                                " (").oAnhaengen(
                                sR).oAnhaengen(" ").oAnhaengen(sH).oAnhaengen(")")));
                    }
                }
            }
        }

        // PKN ok ?
        boolean bPknOk;
        if (oData.oProfil.bLandRP()) {

            bPknOk = true;
            if (oPKN != null) {

                if (oPKN.oLinks(1).bIstGleich("v")) {
                    bPknOk = ( (oPKN.iAnzahl() == 13) || (oPKN.iAnzahl() == 14));

                }
                else {
                    bPknOk = (oPKN.iAnzahl() == 13);
                }
            }

            if (!bPknOk) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-033"),
                        new CString("Punktkennung mit unzulaessiger Stellenzahl, ").
                                              oAnhaengen(oPKNStr(oPKN))));
            }
        }

        else if (oData.oProfil.bLandNW()) {

            bPknOk = true;
            if (oPKN != null) {
                bPknOk = (oPKN.iAnzahl() == 15);
            }

            if (!bPknOk) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-033"),
                        new CString("Punktkennung mit unzulaessiger Stellenzahl, ").
                                              oAnhaengen(oPKNStr(oPKN))));
            }
        }

        else {
            bPknOk = true;
            if (oPKN != null) {

                if (oPKN.oLinks(1).bIstGleich("v")) {
                    bPknOk = ( (oPKN.iAnzahl() == 13) || (oPKN.iAnzahl() == 14));

                }
                else {
                    bPknOk = (oPKN.iAnzahl() == 13);
                }
            }

            if (!bPknOk) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-033"),
                        new CString("Punktkennung mit unzulaessiger Stellenzahl, ").
                                              oAnhaengen(oPKNStr(oPKN))));

            }
        }

        if (oObj.bInsert()) {

            if (oPKN == null) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-041"),
                        new CString(
                "neuer Punkt ohne PKN")));
            }
            else {
                if (!oPKN.oLinks(1).bIstGleich("v")) {

                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("PUN-042"),
                            new CString(
                    "neuer Punkt ohne vorlaeufige PKN, ").oAnhaengen(
                            oPKNStr(oPKN))));
                }

            }
        }

        if (oObj.bReplace()) {
            if (oPKN == null) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-043"),
                        new CString(
                "geaenderter Punkt ohne PKN")));
            }

        }

        if (oObj.oZST != null) {
            if (oObj.bDLKM()) {

                if (oData.oStelle != null) {
                    if (!oObj.oZST.bIstGleich(oData.oStelle)) {
                        oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                new CString("PUN-050"),
                                new CString(
                                "ZST-Dienststelle ").oAnhaengen(oObj.oZST).
                                oAnhaengen(" nicht plausibel zu Gemarkung, Soll: ").oAnhaengen(oData.oStelle).oAnhaengen(
                                ", ").oAnhaengen(oPKNStr(oPKN))));
                    }
                }

            }
        }
        else { // zst == null
            if (oObj.bDLKM()) {

                if (oData.oStelle != null) {

                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("PUN-050"),
                            new CString(
                            "ZST-Dienststelle nicht belegt, Soll: ").oAnhaengen(
                            oData.oStelle).oAnhaengen(
                            ", ").oAnhaengen(oPKNStr(oPKN))));

                }
            }
        }

        if (oObj.oOA().bIstGleich("AX_Grenzpunkt")) { // Punktattribute

            CString oRHO = oObj.oRHO;
            if (oRHO != null) {
                if (CTool.bGeomGleich(oRHO.dWert(), 0.0, 1E-6)) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("PUN-037"),
                            new CString("RHO 0.0 unzulaessig, ").
                            oAnhaengen(oPKNStr(oPKN))));
                }
            }

            // Grenzpunkt ohne Attribut FGP
            if (oObj.bInsert()) {
                if (oObj.oFGP == null) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("FST-024"),
                            new CString("neuer Grenzpunkt ohne Attribut FGP, ").
                            oAnhaengen(oPKNStr(oPKN))));
                }
            }

            if (oObj.bReplace() == true) {
                if (oObj.oFGP == null) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("FST-039"),
                            new CString("geaenderter Grenzpunkt ohne Attribut FGP, ").
                            oAnhaengen(oPKNStr(oPKN))));
                }
            }

            // neuer Grenzpunkt mit Attribut ZDE
            if (oObj.bInsert()) {
                if (oObj.oZDE != null) {

                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("FST-027"),
                            new CString("neuer Grenzpunkt mit Attribut ZDE, ").
                            oAnhaengen(oPKNStr(oPKN))));
                }
            }

        } // Punktattribute

        if (oObj.oOA().bIstGleich("AX_SonstigerVermessungspunkt")) {
            CString oART = oObj.oART;
            if (oART == null) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-038"),
                        new CString("SVP ohne ART,  ").oAnhaengen(oPKNStr(oPKN))));
            }
            else {
                if (!oART.bIstGleich("PP") && !oART.bIstGleich("VP") && !oART.bIstGleich("TP")) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("PUN-024"),
                            new CString("SVP mit ART ungleich TP, VP, PP,  ").oAnhaengen(oPKNStr(oPKN))));
                }
            }

            if (oObj.bInsert()) {
                // neuer SVP braucht ART VP bzw. ART PP
                if (oART != null) {
                    if (!oART.bIstGleich("VP") && !oART.bIstGleich("PP")) {
                        oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                                new CString("PUN-025"),
                                new CString("Bildung eines neuen SVP ungleich VP bzw. PP ").oAnhaengen(
                                "unzulaessig, ").oAnhaengen(oPKNStr(oPKN))));
                    }
                }
            }
        }

        if (!oData.bFFAuftrag()) {
            if (oObj.oOA().bIstGleich("AX_BesondererTopographischerPunkt")) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-032"),
                        new CString("Topographischer Punkt nur im FE zulaessig, ").oAnhaengen(oPKNStr(oPKN))));
            }

        }

        if (iAnzahlPunktorte == 0) {
            return; // keine Positionen vorhanden
        }

        if (oPKN == null) {

            if (iGst2Anzahl > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-020"),
                        new CString(
                        "Punkt ohne PKN mit Punktort in GST 2***")));
            }

            // Es duerfen Punktobjekte nur mit einem Punktort angelegt werden
            if (iAnzahlPunktorte > 1) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-019"),
                        new CString(
                        "Punkt ohne PKN mit mehreren Punktorten")));
            }

            // Es duerfen keine Punktobjekte mit PunktortAU geliefert werden
            if (iAnzahlAU > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-011"),
                        new CString(
                        "Punkt ohne PKN mit PunktortAU")));
            }
        }

        for (Map.Entry e : (Set<Map.Entry>) oMapCRS.oSet()) {
            oCRS = (CString) e.getKey();
            int iAnzahlCrs = ((CArray) e.getValue()).iAnzahl();

            // Es duerfen nur zwei Punktorte im CRS ETRS89_UTM32 geliefert werden, in anderen CRS nur einer.
            boolean bFehler = false;
            if (oCRS.bIstGleich(oData.oUTM32)) {
                if (iAnzahlCrs > 2) {
                    bFehler = true;
                }

            }
            else {
                if (iAnzahlCrs > 1) {
                    bFehler = true;
                }
            }

            if (bFehler) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-002"),
                        new CString(
                        "Punkt mit ").oAnhaengen(new CString(iAnzahlCrs)).oAnhaengen(" Punktorten im CRS ").
                        oAnhaengen(oCRS).oAnhaengen(
                        ", ").oAnhaengen(oPKNStr(oPKN))));
            }
        }

        // Punkt ohne Punktort im ETRS89_UTM32
        if (iUtm32Anzahl == 0) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-006"),
                    new CString(
                    "Punkt ohne Punktort im ETRS89_UTM32, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es darf nur ein Punktort mit GST 2*** im ETRS89_UTM32 geliefert werden
        if (iGst2Anzahl > 1) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-017"),
                    new CString("Punkt mit mehr als einem Punktort im ETRS89_UTM32 ").
                    oAnhaengen("mit GST 2***, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Punktorte mit KDS nur einmal
        if (iKdsAnzahl > 1) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-001"),
                    new CString(
                    "Punkt mit mehreren Punktorten mit KDS = true, ").oAnhaengen(oPKNStr(
                    oPKN))));
        }

        // Es duerfen keine Punktorte mit lokalen Koordinaten geliefert
        // werden
        if (iLokalRp > 0) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-026"),
                    new CString(
                    "Punkt mit lokalen Koordinaten, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es duerfen keine Punktorte mit KDS ausserhalb ETRS89_UTM32 geliefert werden.
        if (iKdsAusserhalb > 0) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-012"),
                    new CString("Punkt mit Punktorten mit KDS ausserhalb ETRS89_UTM32, ").
                    oAnhaengen(oPKNStr(oPKN))));
        }

        // Es duerfen nicht zwei Punktorte mit den Koodinatenreferenzsystem
        // ETRS89_UTM32 ohne KDS-Status geliefert werden.
        if (iOhneKds == 2) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-027"),
                    new CString("Punkt mit 2 Punktorten ohne KDS im ETRS89_UTM32, ").
                    oAnhaengen(oPKNStr(oPKN))));
        }

        // Es dürfen nicht mehr als zwei Punktorte mit den
        // Koodinatenreferenzsystem ETRS89_UTM32 ohne KDS-Status geliefert
        // werden.
        if (iOhneKds > 2) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-028"),
                    new CString("Punkt mit mehr als 2 Punktorten ohne KDS im ").
                    oAnhaengen("ETRS89_UTM32, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es darf nur ein Punktort mit der OAs AX_PunktortTA geliefert
        // werden
        if (iAnzahlTA > 1) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-029"),
                    new CString(
                    "Punkt mit mehr als einem PunktortTA, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es darf nur ein Punktort mit der OAs AX_PunktortAG geliefert
        // werden
        if (iAnzahlAG > 1) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-030"),
                    new CString(
                    "Punkt mit mehr als einem PunktortAG, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es duerfen keine Punktobjekte mit mehr als einem Punktort in
        // einem lokalen Koordinatenreferenzsystemen geliefert werden.
        if ((iLokalRp > 1) || (iLokal101 > 1)) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-013"),
                    new CString(
                    "Punkt mit mehreren Punktorten in lokalen CRSen ").oAnhaengen(
                    "oder im CRS 101, ").oAnhaengen(oPKNStr(oPKN))));
        }

        // Es duerfen nicht mehr als je ein Punktort mit gleicher GST im
        // ETRS89_UTM32 geliefert werden
        if ( (iGst2000 > 1) || (iGst2100 > 1) || (iGst2200 > 1) || (iGst2300 > 1) ||
            (iGst3000 > 1) || (iGst3100 > 1) || (iGst3200 > 1) || (iGst3300 > 1) ||
            (iGst5000 > 1) || (iGst2900 > 1)) {
            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-016"),
                    new CString(
                    "Punkt mit mehreren Punktorten mit gleicher GST ").
                    oAnhaengen("im CRS ETRS89_UTM32, ").oAnhaengen(oPKNStr(oPKN))));
        }
        // Punktort der GST 2000 oder 2100 im ETRS89_UTM32 zusammen mit Punktort im LOKAL_RP_UTM32101
        if (iLokal101 > 0 && (iGst2000 > 0 || iGst2100 > 0)) {

            oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                    new CString("PUN-048"),
                    new CString(
                    "Punkt mit Punktort der GST 2000 oder 2100 im CRS ").
                    oAnhaengen(
                    "ETRS89_UTM32 und Punktort im CRS LOKAL_RP_UTM32101, ").oAnhaengen(
                    oPKNStr(oPKN))));
        }
        if (!oObj.oOA().bIstGleich("AX_Aufnahmepunkt")) {
            if (iHoehe > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-031"),
                        new CString(
                        "Punkt mit Objektart ungleich Aufnahmepunkt mit Hoehe, ").
                        oAnhaengen(oPKNStr(oPKN))));
            }
        }

        if (iUtm32Anzahl + iLokalRp + iLokal101 == 0) {
            if (iHoehe > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-045"),
                        new CString("Punkt mit Hoehe aber ohne Lage, ").
                        oAnhaengen(oPKNStr(oPKN))));
            }

        }

        // AX_Grenzpunkt
        if (oObj.oOA().bIstGleich("AX_Grenzpunkt")) {

            if (iAnzahlTA == 0) {

                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("FST-008"),
                        new CString(
                        "Grenzpunkt ohne PunktortTA, ").oAnhaengen(oPKNStr(oPKN))));
            }

            if (iKdsAnzahl == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("FST-023"),
                        new CString(
                        "Grenzpunkt ohne Punktort mit KDS = true, ").oAnhaengen(oPKNStr(oPKN))));
            }

            // Bei einem Punktort der GST 2000 darf FGP nicht fehlen oder FALSE sein.
            if (iGst2000 > 0) {
                CString oFGP = oObj.oFGP;
                if (oFGP == null || oFGP.bIstGleich("false")) {
                    oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                            new CString("FST-015"),
                            new CString(
                            "Grenzpunkt ohne FGP = TRUE mit Punktort ").oAnhaengen(
                            "der GST 2000, ").oAnhaengen(oPKNStr(oPKN))));
                }
            }

        } // AX_Grenzpunkt

        if (oObj.oOA().bIstGleich("AX_BesondererGebaeudepunkt")) {
            if (iAnzahlAG == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("GEB-011"),
                        new CString(
                        "Gebaeudepunkt ohne PunktortAG, ").oAnhaengen(oPKNStr(oPKN))));
            }

            if (iKdsAnzahl == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("GEB-012"),
                        new CString(
                        "Gebaeudepunkt ohne Punktort mit KDS = true, ").oAnhaengen(oPKNStr(
                        oPKN))));
            }
        } // AX_BesondererGebaeudepunkt

        if (oObj.oOA().bIstGleich("AX_BesondererBauwerkspunkt")) {

            if (iAnzahlAG == 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("BAU-008"),
                        new CString(
                        "Bauwerkspunkt ohne PunktortAG, ").oAnhaengen(oPKNStr(oPKN))));
            }

            if (iKdsAnzahl == 0) {

                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("BAU-007"),
                        new CString(
                        "Bauwerkspunkt ohne Punktort mit KDS = true, ").oAnhaengen(oPKNStr(
                        oPKN))));
            }
        } // AX_BesondererBauwerkspunkt

        if (!oObj.oOA().bIstGleich("AX_Grenzpunkt")) {
            if (iAnzahlTA > 0) {

                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-040"),
                        new CString(
                        "Punkt mit Objektart ungleich Grenzpunkt ").oAnhaengen(
                        "mit PunktortTA, ").oAnhaengen(oPKNStr(oPKN))));

            }
        }

        if (!oObj.oOA().bIstGleich("AX_BesondererGebaeudepunkt") && !oObj.oOA().bIstGleich("AX_BesondererBauwerkspunkt")) {
            if (iAnzahlAG > 0) {
                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-018"),
                        new CString(
                        "Punkt mit Objektart ungleich ").oAnhaengen(
                        "Gebaeude-/Bauwerkspunkt mit PunktortAG, ").oAnhaengen(oPKNStr(oPKN))));
            }
        }

        if (oObj.oOA().bIstGleich("AX_Sicherungspunkt")) {
            if (!oObj.bIstSicherung) {

                oData.oFehlerDatei.vAnhaengen(new CFehler(oObj, sPOS,
                        new CString("PUN-008"),
                        new CString(
                        "Sicherungspunkt ohne AP bzw. SVP, ").oAnhaengen(oPKNStr(oPKN))));
            }

        }

    }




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
    Iterator<Map.Entry> oIterZuSo = ((Set<Map.Entry>) oMapZuSo.oSet()).iterator();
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
    Iterator<Map.Entry> oIterSgt = ((Set<Map.Entry>) oMapSgt.oSet()).iterator();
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
          CString oOID = oSchutzgebiet.oSchutzzonen.oElement(ii);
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
    Iterator<Map.Entry> oIterPro = ((Set<Map.Entry>) oMapPro.oSet()).iterator();
    while (oIterPro.hasNext()) {
      Map.Entry oEntry = oIterPro.next();
      CPraesentationsobjekt oPro = (CPraesentationsobjekt) oEntry.getValue();
      for (int ii=0; ii<oPro.oDZDV.iAnzahl(); ii++) {
        CString oOID = oPro.oDZDV.oElement(ii);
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
		Iterator<Map.Entry> oIterGem = ((Set<Map.Entry>) oMapGem.oSet()).iterator();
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
  oIterGem = ((Set<Map.Entry>) oMapGem.oSet()).iterator();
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
		Iterator<Map.Entry> oIterBoe = ((Set<Map.Entry>) oMapBoe.oSet()).iterator();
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
		oIterBoe = ((Set<Map.Entry>) oMapBoe.oSet()).iterator();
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
		Iterator<Map.Entry> oIterFst = ((Set<Map.Entry>) oMapFst.oSet()).iterator();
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
		Iterator<Map.Entry> oIterWiE = ((Set<Map.Entry>) oMapWiE.oSet()).iterator();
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


// Analyse macht Tests der Objektmengen untereinander
   
   // Flaechentests der Objektmengen untereinander (BAU, GEB, OSF, FST, BOS gegen TNG bzw. gegeneinander)
   private void vAnalyse_2_Flaechen(CAnalyseData oData)
      {
      CString oLF, oBW;
      // Datei 1 FileNameTng wird als Kachel-Objekte eingelesen
      CObjektMenge oTngMenge = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameTng,
                  oData.oFileNameTngMF,
                  null,
                  iQuadLaenge);

      // Datei 2 FileNameBau wird als Kachel-Objekte eingelesen
      CObjektMenge oX = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameBau,
                  oData.oFileNameBauMF,
                  null,
                  iQuadLaenge);

//----------------------------------------------------------------------------
//    BAU Bauwerk mit TNG
//----------------------------------------------------------------------------
      oBW = new CString("BAU-001");
      if (oData.bFunktionImProfil(oBW))
         {
         class CFlaechentestBauTng
            {
            CFlaechentestBauTng (
               CAnalyseData oData,
               CString oRegelId,
               CObjektMenge oBauwerke,
               CObjektMenge oNutzungen)
               {
               CFlaechentestParameter oP;           
               Iterator oIt = oData.oFlaechentestParameterBauTng.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CString oName = (CString) oE.getKey();
                  oP = (CFlaechentestParameter)oE.getValue();

                  new CFlaechentest(
                     oData,
                     oName,
                     oP,
                     oRegelId,
                     oRegelId,
                     new CString("Bauwerk"),
                     new CString("TNG"),
                     oBauwerke,
                     oNutzungen,
                     iQuadLaenge,
                     1000);
                  }
               vDebugInfo("Flaechentest BAU + TNG",false,null);
               }
            }
         new CFlaechentestBauTng(oData, oBW, oX, oTngMenge);
         }
      oX.vLeeren();
//----------------------------------------------------------------------------
 
      CObjektMenge oFstMenge = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameFst,
                  oData.oFileNameFstMF,
                  null,
                  iQuadLaenge);

//----------------------------------------------------------------------------
//    GEB Gebaeude mit TNG
//----------------------------------------------------------------------------
      oBW = new CString("GEB-001");
      if (oData.bFunktionImProfil(oBW))
         {
         CObjektMenge oGebMenge = CObjektMenge.oObjekteAusBin(
            oData.oFileNameGeb,
            oData.oFileNameGebMF,
            null,
            iQuadLaenge);

         class CFlaechentestGebTng
            {
            CFlaechentestGebTng (
               CAnalyseData oData,
               CString oRegelId1,
               CString oRegelId2,
               CObjektMenge oGebaeude,
               CObjektMenge oNutzungen,
               CObjektMenge oFlurstuecke)
               {
               double dFlaeche1;
               CFlaechentestParameter oP;           
               Iterator oIt1,oIt2,oIt3,oIt4;  
               
               boolean bMenge1, bMenge2;
               boolean bListe1, bListe2;
               boolean bGeb2000, bWohnbau, bIndex;
               double dMinAnteil = oData.oProfil.adDoublePar[oData.oProfil.iMinAnteilVerschneidungInProzent];
               oIt1 = oData.oFlaechentestParameterGebTng.oSet().iterator();  
               while (oIt1.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt1.next();
                  bListe1 = false;
                  bListe2 = false;

                  oP = (CFlaechentestParameter)oE.getValue();
                  if (oP.oBedingung.bIstGleich("beide_richtungen"))
                     {bListe1 = true; bListe2 = true;}
                  if (oP.oBedingung.bIstGleich("wenn_menge1_dann_menge2"))
                     {bListe1 = true; bListe2 = false;}
                  if (oP.oBedingung.bIstGleich("wenn_menge2_dann_menge1"))
                     {bListe1 = false; bListe2 = true;}

                  if ((oP.oMenge1 != null) && (oP.oMenge2 != null))
                     {
                     if (bListe1)
                        {
                        oIt2 = oGebaeude.oFilter(oP.oMenge1).oObjekte.oSet().iterator();
                        while (oIt2.hasNext())
                           {
                           CGebaeudeBauteil oG = (CGebaeudeBauteil)((Map.Entry)oIt2.next()).getValue();;
                           CString oGeb = oG.oArt();
                           
                           oIt3 = oG.oAufNutzung.oSet().iterator();
                           while (oIt3.hasNext())
                              {
                              Map.Entry oE3 = (Map.Entry)oIt3.next();
                              CString oNu = (CString)oE3.getKey();
                              dFlaeche1 = 1.0 * ((CInteger)oE3.getValue()).iWert();
                              if (dFlaeche1 > dMinAnteil)
                                 {
                                 CTatsaechlicheNutzung oN =
                                    (CTatsaechlicheNutzung)oNutzungen.oObjekte.oElement(oNu);
                                 CString oTng = oN.oArt();
                                 bGeb2000 = oG.bGeb2000();
                                 bWohnbau = (bGeb2000 && oTng.bIstGleich("AX_Wohnbauflaeche"));
                                 bMenge1 = oP.bInMenge1(oGeb);
                                 bMenge2 = oP.bInMenge2(oTng);
                                 if ((bMenge1) && (!bMenge2))
                                    {
                                    bIndex = true;
                                    if (bWohnbau)
                                       {
                                       oIt4 = oG.oAufFlurstueck.oSet().iterator();
                                       while (oIt4.hasNext())
                                          {
                                          Map.Entry oE4 = (Map.Entry)oIt4.next();
                                          CString oFS = (CString)oE4.getKey();
                                          double dFlaeche2 = 1.0 * ((CInteger)oE4.getValue()).iWert();
                                          if (dFlaeche2 > dMinAnteil)
                                             {
                                             CFlurstueck oFlst =
                                                (CFlurstueck)oFlurstuecke. oObjekte.oElement(oFS);
                                             if (oFlst != null)
                                                {
                                                Iterator oIt5 = oFlst.oGebaeude.oSet().iterator();
                                                while (oIt5.hasNext())
                                                   {
                                                   Map.Entry oE5 = (Map.Entry)oIt5.next();
                                                   CString oGE = (CString)oE5.getKey();
                                                   CGebaeudeBauteil oG2 = (CGebaeudeBauteil)oGebaeude.oObjekte.oElement(oGE);
                                                   if (oG2 != null)
                                                      {
                                                      if (!oG2.bGeb2000())
                                                         {
                                                         bIndex = false;
                                                         break;
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    if (bIndex)
                                       {
                                       oData.oFehlerDatei.vAnhaengen(
                                          new CFehler(
                                             oG,
                                             oRegelId1,
                                             new CString("Gebaeude (").oAnhaengen(oGeb).  
                                                oAnhaengen(") nicht konform zur TNG (").oAnhaengen(oTng).
                                                oAnhaengen(")").
                                                oAnhaengen(", Anteil [%]: ").oAnhaengen(new CString(dFlaeche1,1))));
                                       }
                                    }
                                 }
                              }
                           }
                        }

                     if (bListe2)
                        {
                        oIt2 = oNutzungen.oFilter(oP.oMenge2).oObjekte.oSet().iterator();
                        while (oIt2.hasNext())
                           {
                           CTatsaechlicheNutzung oN = (CTatsaechlicheNutzung)((Map.Entry)oIt2.next()).getValue();;
                           CString oTng = oN.oArt();
                           
                           oIt3 = oN.oGebaeude.oSet().iterator();
                           while (oIt3.hasNext())
                              {
                              Map.Entry oE3 = (Map.Entry)oIt3.next();
                              CString oGe = (CString)oE3.getKey();
                              CGebaeudeBauteil oG = (CGebaeudeBauteil)oGebaeude.oObjekte.oElement(oGe);
                              CString oGeb = oG.oArt();
                              bMenge1 = oP.bInMenge1(oGeb);
                              bMenge2 = oP.bInMenge2(oTng);
                              if ((bMenge2) && (!bMenge1))
                                 {
                                 oData.oFehlerDatei.vAnhaengen(
                                    new CFehler(
                                       oN,
                                       oRegelId2,
                                       new CString("TNG (").oAnhaengen(oTng).  
                                          oAnhaengen(") nicht konform zum Gebaeude (").oAnhaengen(oGeb).
                                          oAnhaengen(")")));
                                 }
                              }
                           }
                        }
                     }
                  }
//------------------------------------------------------------------------
               vDebugInfo("Flaechentest GEB + TNG",false,null);
               }
            }
         new CFlaechentestGebTng(oData, oBW, oBW, oGebMenge, oTngMenge, oFstMenge);
         oGebMenge.vLeeren();
         }

//----------------------------------------------------------------------------
//    OSF Oeffentl. Festlegungen mit TNG
//----------------------------------------------------------------------------
      oX = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameOsf,
                  oData.oFileNameOsfMF,
                  null,
                  iQuadLaenge);
      String[] oA = new String[]{"TNG-007","TNG-008","TNG-009","TNG-019","TNG-029",
                                 "OSF-006","OSF-007","OSF-008","OSF-043"};

      if (oData.bFunktionenImProfil(oA))
         {
         class CFlaechentestOsfTng
            {
            CFlaechentestOsfTng (
               CAnalyseData oData,
               CString oRegelId1,
               CString oRegelId2,
               CObjektMenge oFestlegungen,
               CObjektMenge oNutzungen)
               {
               CFlaechentestParameter oP;           
               Iterator oIt = oData.oFlaechentestParameterOsfTng.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CString oName = (CString) oE.getKey();
                  oP = (CFlaechentestParameter)oE.getValue();
                  new CFlaechentest(
                     oData,
                     oName,
                     oP,
                     oRegelId1,
                     oRegelId2,
                     new CString("OSF"),
                     new CString("TNG"),
                     oFestlegungen,
                     oNutzungen,
                     iQuadLaenge,
                     5000);
                  }
               vDebugInfo("Flaechentest OSF + TNG",false,null);
               }
            }
         new CFlaechentestOsfTng(oData, new CString("OSF-043"), new CString("TNG-029"), oX, oTngMenge);
         }
      oTngMenge.vLeeren();
//----------------------------------------------------------------------------

//----------------------------------------------------------------------------
//    OSF Oeffentl. Festlegungen Bodenordnung mit FST
//----------------------------------------------------------------------------
      oA = new String[]{"OSF-012", "FST-037"};
      
      if (oData.bFunktionenImProfil(oA))
         {
         class CFlaechentestFstBod
            {
            CFlaechentestFstBod (
               CAnalyseData oData,
               CString oRegelId1,
               CString oRegelId2,
               CObjektMenge oFlurstuecke,
               CObjektMenge oBodenordnungen)
               {
               CObjektMenge oF = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameFst,
                  oData.oFileNameFstMF,
                  null,
                  iQuadLaenge);
                  
               CObjektMenge oO = oBodenordnungen.oFilter(oData.oBodenordnungen);
               CMap oMat = new CMap(2000);
               new CAnalyseFlaechenverschneidung(
                  oF,
                  oO,
                  oRegelId1,
                  new CString("Flurstueck"),
                  new CString("Bodenordnung"),
                  oData.oFehlerDatei,
                  oMat,2,2000);
               Iterator oIt = oF.oObjekte.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CFlurstueck oFst = (CFlurstueck)oE.getValue();
                  boolean bS = oMat.bHat(oFst.oOID());
                  if (((oFst.bARZ) || (oFst.bRBV)) && (!bS))
                     oData.oFehlerDatei.vAnhaengen(
                        new CFehler(
                           oFst,
                           oRegelId2,
                           new CString("Flurstueck mit ARZ oder RBV ausserhalb ").
                              oAnhaengen("eines Bodenordnungsverfahrens")));
                  }
               oMat.vLeeren();
               vDebugInfo("Flaechentest Flurstuecke + Bodenordnungen",false,null);
               }
            }
         new CFlaechentestFstBod(oData, new CString("OSF-012"), new CString("FST-037"), oFstMenge, oX);
         }
//----------------------------------------------------------------------------

//----------------------------------------------------------------------------
//    OSF-Bauraumordnungsrecht auf ganzer FST-Flaeche
//---------------------------------------------------------------------------- /jeden FST mit seinen BLT-Baulasten direkt vergleichen
      oBW = new CString("OSF-071");

      if (oData.bFunktionImProfil(oBW))
         {
         class CFlaechentestFstBlt
            {
            CFlaechentestFstBlt (
               CAnalyseData oData,
               CString oRegelId,
               CObjektMenge oFlurstuecke,
               CObjektMenge oFestlegungen)
               {
               // Menge aller für diesen Analyse-Operation relevanten Baulasten-Objekte
               CObjektMenge oO = oFestlegungen.oFilter(new CStringMap(new CString("AX_BauRaumOderBodenordnungsrecht_2610")));
               // Map die "Testergebnis" (welche baulasten überdecken ganz ein Flurstück) enthält
               CMap oMIO = new CMap();
              
               
               class CBaulast
                  {
                  CString oPOS; 
                  CStringMap oFst; // Flurstuecke, die die Baulast ganz ueberdeckt
                  CBaulast(COeffentlichRechtlicheOderSonstigeFestlegung oA)
                     {
                     oPOS = new CString(oA.oPOS()); // Erzeugt Kopie zum speichern
                     oFst = new CStringMap(1);
                     } 
                  } //eine (gruppe leerer) Baulast(en) in der Karte MIO
               
               // iteration ueber alle Folgen/Ketten von Flurstuecken (mit gleichnamigen Quadranten-IDs)
               Iterator oIt = oFlurstuecke.oIndizes.oSet().iterator();
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next(); // für jeden Eintrag der iteration ... also eine Folge gleichnamiger Ketten
                  CString   oQ  = (CString) oE.getKey(); // Quadrant dieser Kettenfolge
                  CArray   oAF  = (CArray) oE.getValue(); // Kettenfolge als Array (alle mit gleichen Quadrantennamen)
                  CArray   oAA  = (CArray) oO.oIndizes.oElement(oQ); // Kettenfolge zum Vergleich (Baulasten-Objekte)
                  // direkter Vergleich der Flurstuecksketten mit den Baulastensketten, (PS FST = Flurstuecke, BLT = Baulast)
                  if (oQ != null)
                    if (oAF != null)
                      {
                      int i,j; 
                       for (i = 0; i < oAF.iAnzahl(); i++)   //für alle Flurstuecke ... dieser Folge
                          {
                          CFlurstueck oFst = (CFlurstueck) oFlurstuecke.oObjekte.oElement((CString)oAF.oElement(i));
                          if (oAA != null)                                            //wenn hier keine BLT dann gehts weiter
                             for (j = 0; j < oAA.iAnzahl(); j++)                      //für alle Baulasten
                                   {
                                   COeffentlichRechtlicheOderSonstigeFestlegung oAa = //finde Objekt das zum Baulastenanker passt
                                          (COeffentlichRechtlicheOderSonstigeFestlegung) oO.oObjekte.oElement((CString)oAA.oElement(j));
                                   // pruefen ob Flurstueck und Baulast die gleiche Form haben, sie also gemeinsam ganzflaechig überdecken
                                   if ((oFst.oFlaeche != null) && (oAa.oFlaeche != null))
                                        if (oFst.oFlaeche.bIstGleichRobust(oAa.oFlaeche))
                                            {
                                             CBaulast oB = (CBaulast)oMIO.oElement(oAa.oOID());
                                             if (oB == null)
                                                {
                                                oB = new CBaulast(oAa);  // (Baulasten)-Datensatz haengt sich an Fst
                                                oMIO.vAnhaengen(oAa.oOID(), oB);
                                                }
                                             oB.oFst.vAnhaengen(oFst.oOID());//zusammenfassen der Baulastinfo
                                            }
                           }
                          }
                      }
                  }
               oO.vLeeren();     // Speicher abrümpeln
               
               // Baulasten mit ihren ganz ueberdeckten Flurstuecken als Fehler ausgeben
               oIt = oMIO.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE   = (Map.Entry)oIt.next();
                  CBaulast  oB   = (CBaulast)oE.getValue();
                  CString   oID  = (CString)oE.getKey();
                  CString   oPOS = oB.oPOS;
                  CString   oFL  = oB.oFst.oKette(", ");
                  oData.oFehlerDatei.vAnhaengen(new CFehler(
                     new CString("AX_BauRaumOderBodenordnungsrecht"),
                     oID,
                     oPOS,
                     oRegelId,
                     new CString("Baulast ganzflaechig auf Flurstueck, ").oAnhaengen(oFL ) ));
                  }
               oMIO.vLeeren();
               vDebugInfo("Flaechentest Baulast",false,null);
               }
            }
         new CFlaechentestFstBlt(oData, oBW, oFstMenge, oX);
         }
//----------------------------------------------------------------------------
      oA = new String[]{"FST-048"};
      if (oData.bFunktionenImProfil(oA))
         {
         class CAnalyse2_FST 
          {
          // Alle Flächen von Flurstücken verschneiden, 
          // alle sich schneidenden Flaechen werden gemeldet
          CAnalyse2_FST(CAnalyseData oData, CString oR, CObjektMenge oFst)
             {
             String sPrefix = oData.oFilePathAusfuehr.URL.getFile();

             // Gesamtflaeche der Flurstuecke
             Iterator oIt; CFlurstueck oF;
             oIt = oFst.oObjekte.oSet().iterator();
             double dFlaeche=0.0;
             while (oIt.hasNext())
                {
                oF = (CFlurstueck)((Map.Entry)oIt.next()).getValue();
                dFlaeche += oF.oFlaeche.dFlaeche();
                }
             new CAnalyse2_Verschnitt(
                oFst, oR, new CString("Flurstueck"),new CString(""), 
                oData.oProfil,
                oData.oFehlerDatei,0.0,sPrefix);
             vDebugInfo("FST-048: Gesamt-Analyse - Anzahliche[Fst], GesamtFläche[qm]:" + 
                oFst.oObjekte.iAnzahl() + ", " + (int)(dFlaeche/10000),false,null);
             }
          }
         new CAnalyse2_FST(oData, new CString("FST-048"), oFstMenge);
         }
      oFstMenge.vLeeren();
      
      // Andere öffentlich rechtliche Festlegungen
      oA = new String[]{"OSF-048","OSF-049","OSF-050"};
      if (oData.bFunktionenImProfil(oA))
         {
         class CFlaechentestOsfOsf
            {
            CFlaechentestOsfOsf (
               CAnalyseData oData,
               CObjektMenge oFestlegungen)
               {
               CFlaechentestParameter oP;           
               Iterator oIt = oData.oFlaechentestParameterOsfOsf.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CString oName = (CString) oE.getKey();
                  oP = (CFlaechentestParameter)oE.getValue();
                  new CFlaechentest(
                     oData,
                     oName,
                     oP,
                     null,
                     null,
                     null,
                     null,
                     oFestlegungen,
                     oFestlegungen,
                     iQuadLaenge,
                     5000);
                  }
               vDebugInfo("Flaechentest OSF + OSF",false,null);
               }
            }
         new CFlaechentestOsfOsf(oData, oX);
         }
//----------------------------------------------------------------------------
      
      CObjektMenge oBosMenge = CObjektMenge.oObjekteAusBin(
                  oData.oFileNameBos,
                  oData.oFileNameBosMF,
                  null,
                  iQuadLaenge);
      oA = new String[]{"OSF-009","OSF-014"};
     
      if (oData.bFunktionenImProfil(oA))
         {
         class CFlaechentestBosBew
            {
            CFlaechentestBosBew (
               CAnalyseData oData,
               CObjektMenge oBodenschaetzungen,
               CObjektMenge oFestlegungen)
               {
               CFlaechentestParameter oP;           
               Iterator oIt = oData.oFlaechentestParameterBosBew.oSet().iterator();  
               while (oIt.hasNext())
                  {
                  Map.Entry oE = (Map.Entry)oIt.next();
                  CString oName = (CString) oE.getKey();
                  oP = (CFlaechentestParameter)oE.getValue();
                  new CFlaechentest(
                     oData,
                     oName,
                     oP,
                     new CString("OSF-014"),
                     new CString("OSF-009"),
                     new CString("Bodenschaetzung"),
                     new CString("Bewertung"),
                     oBodenschaetzungen,
                     oFestlegungen,
                     iQuadLaenge,
                     5000);
                  }
               vDebugInfo("Flaechentest BOS + BEW",false,null);
               }
            }
         new CFlaechentestBosBew(oData, oBosMenge, oX);
         }
//----------------------------------------------------------------------------
      

      oBW = new CString("OSF-034");
      oLF = new CString("OSF-051");
      CString oRS = new CString("OSF-052");
      if (oData.bFunktionenImProfil(new CString[]{oBW,oLF,oRS}))
         {
         CArray oF1 = oData.oSchnitttestOSF.oArray();
         int i;
         for (i = 0; i < oF1.iAnzahl(); i++)
            {
            CObjektMenge oO1 = oX.oFilter(
               (CStringMap)oF1.oElement(i));
            new CFlaechenSchnittEineOA (oO1, oBW, oLF, oRS, oData.oFehlerDatei);
            }
         vDebugInfo("OSF - Schnitttest",false,null);
         }
      oX.vLeeren();

      oBW = new CString("OSF-034");
      oLF = new CString("OSF-051");
      oRS = new CString("OSF-052");
   
      if (oData.bFunktionenImProfil(new CString[]{oBW,oLF,oRS}))
         new CFlaechenSchnittEineOA (oBosMenge, oBW, oLF, oRS, oData.oFehlerDatei);
     
      oBosMenge.vLeeren();
      }

 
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

            op1.vGemeldet();
            op2.vGemeldet();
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
        op1.vGemeldet();
        op2.vGemeldet();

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
      if (op1.oPOS() != null && !op1.bGemeldet())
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

            if (op2.oPOS() != null && !op2.bGemeldet() && (!bOAGleich || !bPKNGleich))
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
      Map.Entry oEintrag = (Map.Entry)it.next();
      CBesondereFlurstuecksgrenze oBesGrenze = (CBesondereFlurstuecksgrenze)oEintrag.getValue();
      CPositionEN p1 = new CPositionEN(oBesGrenze.oPos1);
      CPositionEN p2 = new CPositionEN(oBesGrenze.oPos2);
      CKurve oK = new CKurve(p1, p2).oOrientiert();
      CString cPos  = oK.oStringAE();
      
       CGrenze oGrenze = (CGrenze)oKurven.oElement(cPos);
      if (oGrenze != null)
      {
        oGrenze.vArten(oBesGrenze.oARF);
      }
      else {
        oKurven.vAnhaengen(cPos, new CGrenze(oBesGrenze));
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


	// Methoden

    ///////////////////////////////////////////////////////////////////////////////////////

	private void vAnalyse_2_POS(CAnalyseData oAnalyseData)
	// Positionen, Linien
	{
        CString funktionTng = new CString("TNG-001");
        CString funktionOsf = new CString("OSF-005");
        CString funktionBrw = new CString("BRW-001");
		boolean tng = oAnalyseData.bFunktionImProfil(funktionTng);
		boolean osf = oAnalyseData.bFunktionImProfil(funktionOsf);
		boolean brw = oAnalyseData.bFunktionImProfil(funktionBrw);
		class CFlurstueckPosLin
		{
			CMap<CObjekt>			oFstPOS;  // OID + Position
			CMap<CMap<CKurve>>		oFstKurven;

			CFlurstueckPosLin(final CAnalyseData oAnalyseData)
			{
				{
					oFstPOS = new CMap<>(10000);
					oFstKurven = new CMap<>(10000);
				}
				CObjektDatei oDatei = new CObjektDatei(oAnalyseData.oFileNameFstMF, CObjektDatei.iRead);
				if (oDatei == null)
					return;
				CObjekt oObjekt;
				while ((oObjekt = (CObjekt)oDatei.oLesen()) != null)
				{
					CString oOID = oObjekt.oOID();
					CString oOA = oObjekt.oOA();
					CArray<CPositionEN> oPOSListe = oObjekt.oFlaeche.oPositionen();
					for (int i = 0; i < oPOSListe.iAnzahl(); i++)
					{
						CObjekt oFstObjekt = new CObjekt(oOA, oOID, oPOSListe.oElement(i).oPosStr());
						CObjekt oObjPOS = oFstPOS.oElement(oFstObjekt.oPOS());	// Position bereits erfasst ?
						if (oObjPOS == null)
						{	// nicht gefunden
							oFstPOS.vAnhaengen(oFstObjekt.oPOS(), oFstObjekt);
						}
					}

					// mit linearisierten Kurven arbeiten
					CArray<CKurve> oLinienListe = oObjekt.oFlaeche.oKurvenLinearisiert();
					for (int i = 0; i < oLinienListe.iAnzahl(); i++)
					{
						CStringMap oKachelMap = new CStringMap(10);
						oLinienListe.oElement(i).vKachel(oKachelMap, null, iQuadLaenge);
						CKurve oLinie = oLinienListe.oElement(i).oOrientiert();
						CString oLiniePOS = oLinie.oString();
						CArray<CString> oKachelListe = oKachelMap.oArray();

						for (int j = 0; j < oKachelListe.iAnzahl(); j++)
						{
							CString oKachel = oKachelListe.oElement(j);
							CMap<CKurve> oFstKurvenMap = oFstKurven.oElement(oKachel);
							if (oFstKurvenMap == null)
							{	// Liste in Fst.-Kachel anlegen
								CMap<CKurve> oFstKurvenNeu = new CMap<>(10);
								oFstKurvenNeu.vAnhaengen(oLiniePOS, oLinie);
								oFstKurven.vAnhaengen(oKachel, oFstKurvenNeu);
							}
							else if (oFstKurvenMap.oElement(oLiniePOS) == null)
							{	// Kachel hat diese Linie noch nicht
								oFstKurvenMap.vAnhaengen(oLiniePOS, oLinie);
							}
						}
					}
				}
				oDatei.vSchliessen();
			}
		}
		CFlurstueckPosLin oFstPosLin = null;
		if (tng || osf || brw)
		{
			oFstPosLin = new CFlurstueckPosLin(oAnalyseData);
		}
		class CPosAnalyse<CObjektart extends CObjekt>
		{ 
			CPosAnalyse(final CAnalyseData oAnalyseData, final CFlurstueckPosLin oFstPosLin, final CString oFunktion, final CString oObjektName, final CString oObjektDateiName, final CString oPosDateiName, final CStringMap oObjektarten, double dAbstand)
			{   // oId, POS-Objekt                  nutzt oFstPosLin
				{ 
					CMap<CObjekt> oObjektMap = new CMap<>(10000);
					CMap<CObjekt> oPOSSammlung = new CMap<>(10000);
					{ 	// Objektdatei einlesen
						CObjektDatei oDatei = new CObjektDatei(oObjektDateiName, CObjektDatei.iRead);
						if (oDatei == null)
							return;
						CObjekt oObjekt;
						while ((oObjekt = (CObjekt)oDatei.oLesen()) != null)
						{
							oObjektMap.vAnhaengen(oObjekt.oOID(), oObjekt);
						}
						oDatei.vSchliessen();
					}
					{	// Positionen in Sammlung
						CObjektDatei oDatei = new CObjektDatei(oPosDateiName, CObjektDatei.iRead);
						if (oDatei == null)
							return;
						CObjekt oObjekt;
						while ((oObjekt = (CObjekt)oDatei.oLesen()) != null)
						{
							CString oOID = oObjekt.oOID();
							CObjekt oPosOID = oObjektMap.oElement(oOID);
							if (oPosOID != null)
							{	// Objekt mit OID gefunden
								CString oOA = oPosOID.oOA();
								CArray<CPositionEN> oPOSListe = oObjekt.oFlaeche.oPositionen();
								for (int i = 0; i < oPOSListe.iAnzahl(); i++)
								{
									CObjekt oPosObjekt = new CObjekt(oOA, oOID, oPOSListe.oElement(i).oPosStr());
									if (!oPOSSammlung.bHat(oPosObjekt.oPOS()) && !oFstPosLin.oFstPOS.bHat(oPosObjekt.oPOS()))
									{	// Position nicht in POS-Sammlung
										oPOSSammlung.vAnhaengen(oPosObjekt.oPOS(), oPosObjekt);
									}
								}
							}
						}
						oDatei.vSchliessen();
					}
					oObjektMap.vLeeren();
				
					CArray<CObjekt> oPOSListe = new CArray<>();
					CArray<CObjekt> oAuffaelligeListe = new CArray<>();

					// Einsortieren in Positionsliste
					{
						for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oPOSSammlung.oSet())
						{
							CObjekt oObj = (CObjekt) oEntry.getValue();
							oPOSListe.vAnhaengen(oObj);
						}
						
						for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oFstPosLin.oFstPOS.oSet())
						{
							CObjekt oObj = (CObjekt) oEntry.getValue();
							oPOSListe.vAnhaengen(oObj);
						}
					}

					oPOSSammlung.vLeeren();
					oPOSListe.vSortieren();

					int iMaxi = oPOSListe.iAnzahl();
					int i = 0;
					int j;
					double dStrecke;
					CString oAbstandStr = CString.oFormatD(dAbstand, 1);
					for (i = 0; i < iMaxi; i++)
					{ 	// über alle Positionen 
						if (oObjektarten.bHat(oPOSListe.oElement(i).oOA()))
						{ 	// Satzart muss ausgewertet werden
							boolean bAuffaellig = true;
							final CPositionEN oPos = new CPositionEN(oPOSListe.oElement(i).oPOS());
							CString oAktuelleOA = oPOSListe.oElement(i).oOA();
							// Position mit allen Positionen der OA im Abstand < dAbstand vergleichen
							{	// nach vorn
								for (dStrecke = 0, j = i; dStrecke < dAbstand; )
								{
									j++;
									int k = j;
									if (k >= iMaxi)
										k -= iMaxi;
									final CPositionEN oPos2 = new CPositionEN(oPOSListe.oElement(k).oPOS());
									dStrecke = oPos.dStrecke(oPos2);
									if (!new CString(dStrecke, 3).bIstGleich("0.000") && !oObjektarten.bHat(oPOSListe.oElement(k).oOA()))
									{	// andere A, keine identische Position
										if (dStrecke < dAbstand)
										{ 	// Abstand weniger als dAbstand
											CFehler oFehler = new CFehler(oAktuelleOA, oPOSListe.oElement(i).oOID(), oPOSListe.oElement(i).oPOS(), oFunktion, oObjektName.oAnhaengen("-Position im Abstand kleiner ").oAnhaengen(oAbstandStr).oAnhaengen(" m von Flurstuecks-Position, Abstand: ").oAnhaengen(CString.oFormatD(dStrecke, 7, 3, ' ', true)));
											oAnalyseData.oFehlerDatei.vAnhaengen(oFehler);
											bAuffaellig = false;
										}
									}
								}
							}
							{	// nach hinten
								for (dStrecke = 0, j = i; dStrecke < dAbstand; )
								{
									j--;
									int k = j;
									if (k < 0)
										k += iMaxi;
									final CPositionEN oPos2 = new CPositionEN(oPOSListe.oElement(k).oPOS());
									dStrecke = oPos.dStrecke(oPos2);
									if (dStrecke > 0.0005 && !oObjektarten.bHat(oPOSListe.oElement(k).oOA()))
									{	// andere A, keine identische Position
										if (dStrecke < dAbstand)
										{ 	// Abstand weniger als dAbstand
											CFehler oFehler = new CFehler(oAktuelleOA, oPOSListe.oElement(i).oOID(), oPOSListe.oElement(i).oPOS(), oFunktion, oObjektName.oAnhaengen("-Position im Abstand kleiner ").oAnhaengen(oAbstandStr).oAnhaengen(" m von Flurstuecks-Position, Abstand: ").oAnhaengen(CString.oFormatD(dStrecke, 7, 3, ' ', true)));
											oAnalyseData.oFehlerDatei.vAnhaengen(oFehler);
											bAuffaellig = false;
										}
									}
								}
							}
							if (bAuffaellig)
								oAuffaelligeListe.vAnhaengen(oPOSListe.oElement(i));
						}
					}

					{ 	// über alle auffälligen Positionen: Flurstücksgrenzen untersuchen
						final int iMaxj = oAuffaelligeListe.iAnzahl();
						for (i = 0; i < iMaxj; i++)
						{
							final CPositionEN oPos = new CPositionEN(oAuffaelligeListe.oElement(i).oPOS());
							CString oQuadKey = oPos.oQuad(iQuadLaenge);
							CMap<CKurve> oMap = oFstPosLin.oFstKurven.oElement(oQuadKey);
							if (oMap == null)
								continue;
							for (Map.Entry oEntry : (Set<Map.Entry>) (Set) oMap.oSet())
							{
								CKurve oLinie = (CKurve) oEntry.getValue();
								double dLinienLaenge = oLinie.dLaenge();
								CPositionEN oOPos = oLinie.oOrthogonal(new CPositionEN(oAuffaelligeListe.oElement(i).oPOS()));
								// Abstand zur Linie
								double dAbs = Math.abs(oOPos.dE);
								if (dAbs > 0.0005 && oOPos.dN >= 0 && oOPos.dN <= dLinienLaenge && dAbs < dAbstand)
								{
									CFehler oFehler = new CFehler(oAuffaelligeListe.oElement(i), oFunktion, oObjektName.oAnhaengen("-Position im Abstand kleiner ").oAnhaengen(oAbstandStr).oAnhaengen(" m von Flurstuecks-Linie, Abstand: ").oAnhaengen(CString.oFormatD(dAbs, 7, 3, ' ', true)));
									oAnalyseData.oFehlerDatei.vAnhaengen(oFehler);
								}
							}
						}
					}
				} 
			}
		} 
        if (tng && oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstandTNG]>0)
		{   // TNG-Positionen nahe Flurstuecks-Positionen oder -Linien ?
			CString oObjekt = new CString("TNG");
			new CPosAnalyse(oAnalyseData, oFstPosLin, funktionTng, oObjekt, oAnalyseData.oFileNameTng, oAnalyseData.oFileNameTngMF,
					oAnalyseData.oKatalog.oObjektartenTNG(new CString("DLKM")), oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstandTNG]);	// PunkteTNG
		}
        if (osf && oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstandOSF]>0)
		{
			CString oObjekt = new CString("OSF");
			new CPosAnalyse(oAnalyseData, oFstPosLin, funktionOsf, oObjekt, oAnalyseData.oFileNameOsf, oAnalyseData.oFileNameOsfMF,
					oAnalyseData.oKatalog.oObjektartenOSF_BEW_REO(new CString("DLKM")), oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstandOSF]);	// PunkteOSF
		}
		if (osf && oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstandBOS]>0)
		{
			CString oObjekt = new CString("Bodenschaetzung");
			new CPosAnalyse(oAnalyseData, oFstPosLin, funktionOsf, oObjekt, oAnalyseData.oFileNameBos, oAnalyseData.oFileNameBosMF,
					oAnalyseData.oKatalog.oObjektartenBOS(new CString("DLKM")), oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstandBOS]);	// PunkteBOS
		}
        if (brw && oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstandBRW]>0)
		{
			CString oObjekt = new CString("VBORIS");
			new CPosAnalyse(oAnalyseData, oFstPosLin, funktionBrw, oObjekt, oAnalyseData.oFileNameVbBrw, oAnalyseData.oFileNameVbBrwMF,
					oAnalyseData.oKatalog.oObjektartenBRW(new CString("BORIS")), oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstandBRW]);	// PunkteBRW
			// Verfahrensgrenze
			oObjekt = new CString("VBORIS");
			new CPosAnalyse(oAnalyseData, oFstPosLin, funktionBrw, oObjekt, oAnalyseData.oFileNameVbVer, oAnalyseData.oFileNameVbVerMF,
					oAnalyseData.oKatalog.oObjektartenBRW(new CString("BORIS")), oAnalyseData.oProfil.adDoublePar[CAnalyseProfil.iMinAbstandBRW]);	// PunkteVbVer
		}
		vDebugInfo("vAnalyse_2_POS", false, null);
		return;
	} 

    private void vAnalyse_2_PUB(CAnalyseData oDaten) {
        CMap oBBLs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNameBbl, null, 50000);
        CMap oNMRs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNameNmr, null, 50000);
        CMap oBSTs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNameBst, null, 50000);
        CMap oPERs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNamePer, null, 50000);
        CMap oFSTs = CObjektMenge.oObjekteAusBinMap(oDaten.oFileNameFst, null, 50000);
        //PUB-028, PUB-029, PUB-032
        if(oDaten.bFunktionenImProfil(new String[]{"PUB-028", "PUB-029", "PUB-032"})) {
            CStringMap oBuchungsartenIstGebucht = oDaten.oBuchungsartenIstGebucht;
            Iterator oIt = oFSTs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CString oFstID = (CString)oEntry.getKey();
                CFlurstueck oFlurstueck = (CFlurstueck)oEntry.getValue();
                if(oFlurstueck != null) {
                    CBuchungsstelle oBST = (CBuchungsstelle)oBSTs.oElement(oFlurstueck.oIstGebucht);
                    if(oBST != null) {
                        CString oBAR = oBST.oBAR;
                        if(oBAR != null) {
                            if(oBAR.bIstGleich("5200") && (oFlurstueck.oGehoertAnteiligZu == null)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(
                                        oFlurstueck.oOA(), oFstID, oFlurstueck.oPOS(),
                                        new CString("PUB-028"),
                                        new CString("Anliegerflurstueck ohne Relation ").oAnhaengen("gehoertAnteiligZu")));
                            }
                            if(!oBAR.bIstGleich("5200") && (oFlurstueck.oGehoertAnteiligZu != null)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(
                                        oFlurstueck.oOA(), oFstID, oFlurstueck.oPOS(),
                                        new CString("PUB-029"),
                                        new CString("Flurstueck ungleich Anliegerflurstueck ").oAnhaengen("mit Relation gehoertAnteiligZu")));
                            }
                            if(!oBuchungsartenIstGebucht.bHat(oBAR)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(
                                        oFlurstueck.oOA(), oFstID, oFlurstueck.oPOS(),
                                        new CString("PUB-032"),
                                        new CString("Buchung Flurstueck auf Buchungsstelle ").oAnhaengen(oBAR).oAnhaengen(" unzulaessig")));
                            }
                        }
                    }
                }
            }
        }
        //PUB-024, PUB-005
        if(oDaten.bFunktionenImProfil(new String[]{"PUB-024", "PUB-005"})) {
            CMap oNamensnummern = new CMap(50000);
            Iterator oIt = oNMRs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CNamensnummer oNMR = (CNamensnummer)oEntry.getValue();
                if(oNMR == null) {
                    continue;
                }
                CBuchungsblatt oBBL = (CBuchungsblatt)oBBLs.oElement(oNMR.oIBV);
                if(oBBL != null) {
                    oNMR.vBBK(oBBL.oBBK);
                    oNamensnummern.vAnhaengen(oNMR.oBBK.oAnhaengen(".").oAnhaengen(oNMR.oLNR), oNMR);
                    if(oBBL.oBLT != null && oBBL.oBLT.bIstGleich("5000")) {
                        oDaten.oFehlerDatei.vAnhaengen(
                            new CFehler(oNMR, CAnalyseData.oPosNull, new CString("PUB-005"),
                                new CString("Namensnummer zu fiktivem Blatt unzulaessig")));
                    }
                }
            }
            oIt = oNamensnummern.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CNamensnummer oNMRAktuell = (CNamensnummer)oEntry.getValue();
                CString[] aoKey = ((new CStringSpalten((CString)oEntry.getKey(), new CString("."))).aoElemente());
                if(aoKey.length == 6) {
                    CNamensnummer oNMR = null;
                    if(!aoKey[2].bIstGleich("00")) {
                        CNamensnummer oNMRUebergeordnet = (CNamensnummer)oNamensnummern.oElement(aoKey[0].oAnhaengen(".").oAnhaengen(aoKey[1]).oAnhaengen(".00.00.00.00"));
                        if(oNMRUebergeordnet != null) {
                            oNMR = oNMRUebergeordnet;
                        }
                    }
                    if(!aoKey[3].bIstGleich("00")) {
                        CNamensnummer oNMRUebergeordnet = (CNamensnummer)oNamensnummern.oElement(aoKey[0].oAnhaengen(".").oAnhaengen(aoKey[1]).oAnhaengen(".").oAnhaengen(aoKey[2]).oAnhaengen(".00.00.00"));
                        if(oNMRUebergeordnet != null) {
                            oNMR = oNMRUebergeordnet;
                        }
                    }
                    if(!aoKey[4].bIstGleich("00")) {
                        CNamensnummer oNMRUebergeordnet = (CNamensnummer)oNamensnummern.oElement(aoKey[0].oAnhaengen(".").oAnhaengen(aoKey[1]).oAnhaengen(".").oAnhaengen(aoKey[2]).oAnhaengen(".").oAnhaengen(aoKey[3]).oAnhaengen(".00.00"));
                        if(oNMRUebergeordnet != null) {
                            oNMR = oNMRUebergeordnet;
                        }
                    }
                    if(!aoKey[5].bIstGleich("00")) {
                        CNamensnummer oNMRUebergeordnet = (CNamensnummer)oNamensnummern.oElement(aoKey[0].oAnhaengen(".").oAnhaengen(aoKey[1]).oAnhaengen(".").oAnhaengen(aoKey[2]).oAnhaengen(".").oAnhaengen (aoKey[3]).oAnhaengen(".").oAnhaengen(aoKey[4]).oAnhaengen(".00"));
                        if(oNMRUebergeordnet != null) {
                            oNMR = oNMRUebergeordnet;
                        }
                    }
                    if(oNMR != null) {
                        oDaten.oFehlerDatei.vAnhaengen(
                            new CFehler(
                                 oNMRAktuell, CAnalyseData.oPosNull,
                                 new CString("PUB-024"),
                                 new CString("fehlerhafte laufende Nummer ").oAnhaengen( oNMRAktuell.oBBK).oAnhaengen("-")
                                    .oAnhaengen( oNMRAktuell.oLNR).oAnhaengen(", wegen ").oAnhaengen(oNMR.oBBK).oAnhaengen("-").oAnhaengen(oNMR.oLNR)));
                    }
                }
            }
            oNamensnummern.vLeeren();
        }
        //PUB-002, PUB-012, PUB-013, PUB-014, PUB-015, PUB-016 und PUB-030, PUB-031
        if(oDaten.bFunktionenImProfil(new String[]{
                "PUB-002", "PUB-012", "PUB-013", "PUB-014", 
                "PUB-015", "PUB-016", "PUB-030", "PUB-031"})) {
            CStringMap oBuchungsarten_an = oDaten.oRelationenAn;
            CStringMap oBuchungsarten_zu = oDaten.oRelationenZu;
            CStringMap oAnteilsBuchungen = oDaten.oAnteilsBuchungen;
            CStringMap oFiktiveBuchungen = oDaten.oFiktiveBuchungen;
            Iterator oIt = oBSTs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CString oBstID = (CString)oEntry.getKey();
                CBuchungsstelle oBST = (CBuchungsstelle)(oEntry.getValue()); 
                if(oBST == null) {
                    continue;
                }
                boolean bAnteilsbuchung = oAnteilsBuchungen.bHat(oBST.oBAR);
                boolean bFiktivBST      = oFiktiveBuchungen.bHat(oBST.oBAR);
                boolean bZAENENvollst   = (!CString.bNichtValide(oBST.oZAE) && !CString.bNichtValide(oBST.oNEN));
                CBuchungsblatt oBBL = (CBuchungsblatt)(oBBLs.oElement(oBST.oIBV));
                if(oBBL != null) {
                    if((oBBL.oBLT != null) && bFiktivBST && !oBBL.oBLT.bIstGleich("5000")) {
                        oDaten.oFehlerDatei.vAnhaengen(
                            new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                new CString("PUB-012"),
                                new CString("Buchungsart ").oAnhaengen(oBST.oBAR).oAnhaengen(" nur auf fiktivem Blatt zulaessig")));
                    }
                }
                if(bAnteilsbuchung && !bZAENENvollst) {
                    oDaten.oFehlerDatei.vAnhaengen(
                        new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                            new CString("PUB-016"),
                            new CString("bei Buchungsart ").oAnhaengen(oBST.oBAR).oAnhaengen(" muss Anteil belegt sein")));
                }
                //Relationen ...
                if(oBST.oAn != null) {
                    for(int l = 0; l < oBST.oAn.length; l++) {
                        CBuchungsstelle obst_2 = (CBuchungsstelle)oBSTs.oElement(oBST.oAn[l]);
                        if(obst_2 != null) {
                            if(obst_2.oAn == null) {
                                obst_2.dAnteilSumme += oBST.dAnteil();
                                obst_2.bInversAn = true;
                                if (oBST.oBAR.bIstGleich("2101")) {
                                    obst_2.bHatErbaurecht = true;
                                }
                            }
                            else {
                                for(int m = 0; m < obst_2.oAn.length; m++) {
                                    CBuchungsstelle obst_3 = (CBuchungsstelle)oBSTs.oElement(obst_2.oAn[m]);
                                    if(obst_3 != null) {
                                        if(obst_3.oAn == null) {
                                            obst_3.dAnteilSumme += oBST.dAnteil();
                                            obst_3.bInversAn = true;
                                            if (obst_2.oBAR.bIstGleich("2101")) {
                                                obst_3.bHatErbaurecht = true;
                                            }
                                        }
                                        else {
                                            for(int n = 0; n < obst_3.oAn.length; n++) {
                                                CBuchungsstelle obst_4 = (CBuchungsstelle)oBSTs.oElement(obst_3.oAn[n]);
                                                if(obst_4 != null) {
                                                    if(obst_4.oAn == null) {
                                                        obst_4.dAnteilSumme += oBST.dAnteil();
                                                        obst_4.bInversAn = true;
                                                        if (obst_3.oBAR.bIstGleich("2101")) {
                                                            obst_4.bHatErbaurecht = true;
                                                        }
                                                    }
                                                    else {
                                                        for(int k = 0; k < obst_4.oAn.length; k++) {
                                                            CBuchungsstelle obst_5 = (CBuchungsstelle)oBSTs.oElement(obst_4.oAn[k]);
                                                            if(obst_5 != null && obst_5.oAn == null) {
                                                                obst_5.dAnteilSumme += oBST.dAnteil();
                                                                obst_5.bInversAn = true;
                                                                if (obst_4.oBAR.bIstGleich("2101")) {
                                                                    obst_5.bHatErbaurecht = true;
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
                if(oBST.oAn != null) {
                    boolean bArtOK = true;
                    for(int l = 0; l < oBST.oAn.length; l++) {
                        CBuchungsstelle oBstZiel = (CBuchungsstelle)(oBSTs.oElement(oBST.oAn[l]));
                        if(oBstZiel != null) {
                            bArtOK = oBuchungsarten_an.bHat(oBST.oBAR.oAnhaengen("-").oAnhaengen(oBstZiel.oBAR));
                            if(!bArtOK) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                        new CString("PUB-030"),
                                        new CString("Relation ").oAnhaengen(oBST.oBAR).oAnhaengen(" an ").oAnhaengen(oBstZiel.oBAR).oAnhaengen(" unzulaessig")));
                            }
                            if(oBstZiel.oIBV.bIstGleich(oBST.oIBV)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                        new CString("PUB-014"),
                                        new CString("Relation 'an' auf Buchungsstelle ").oAnhaengen("auf selbem Buchungsblatt")));
                            }
                        }
                    }
                }
                if(oBST.oZu != null) {
                    boolean bArtOK = true;
                    for(int l = 0; l < oBST.oZu.length; l++) {
                        CBuchungsstelle oBstZiel = (CBuchungsstelle)(oBSTs.oElement(oBST.oZu[l]));
                        if(oBstZiel != null) {
                            bArtOK = oBuchungsarten_zu.bHat(oBST.oBAR.oAnhaengen("-").oAnhaengen(oBstZiel.oBAR));
                            if(!bArtOK) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                        new CString("PUB-031"),
                                        new CString("Relation ").oAnhaengen(oBST.oBAR).oAnhaengen(" zu ").oAnhaengen(oBstZiel.oBAR).oAnhaengen(" unzulaessig")));
                            }
                            if(!oBstZiel.oIBV.bIstGleich(oBST.oIBV)) {
                                oDaten.oFehlerDatei.vAnhaengen(
                                    new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                        new CString("PUB-013"),
                                        new CString("Relation 'zu' auf Buchungsstelle ").oAnhaengen("auf anderem Buchungsblatt")));
                            }
                        }
                    }
                }
                if(oBST.oDurch != null) {
                    for(int l = 0; l < oBST.oDurch.length; l++) {
                        CBuchungsstelle oBstZiel = (CBuchungsstelle)(oBSTs.oElement(oBST.oDurch[l]));
                        if(oBstZiel != null && (oBstZiel.oIBV.bIstGleich(oBST.oIBV))) {
                            oDaten.oFehlerDatei.vAnhaengen(
                                new CFehler(oBST.oOA(), oBstID, CAnalyseData.oPosNull,
                                    new CString("PUB-015"),
                                    new CString("Relation 'durch' auf Buchungsstelle ").oAnhaengen("auf selbem Buchungsblatt")));
                        }
                    }
                }
            }
            oIt = oBSTs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CBuchungsstelle oBST = (CBuchungsstelle)(oEntry.getValue());
                if(oBST == null) {
                    continue;
                }
                if(oFiktiveBuchungen.bHat(oBST.oBAR) && !oBST.bInversAn) {
                    oDaten.oFehlerDatei.vAnhaengen(
                        new CFehler(oBST.oOA(), oBST.oOID(), CAnalyseData.oPosNull,
                            new CString("PUB-025"),
                            new CString("fiktive Buchungsstelle ohne inverse Relation 'an'")
                                .oAnhaengen(", Buchungsart ").oAnhaengen(oBST.oBAR)));
                }
                if(oBST.bInversAn && !oBST.bHatErbaurecht) {
                    CString oSumme = new CString(oBST.dAnteilSumme, 3);
                    if(!oSumme.bIstGleich("1.000")) {
                        oDaten.oFehlerDatei.vAnhaengen(
                            new CFehler(oBST.oOA(), oBST.oOID(), CAnalyseData.oPosNull,
                                new CString("PUB-002"),
                                new CString("Summe der Anteile ungleich Eins, ")
                                    .oAnhaengen(oSumme).oAnhaengen(", Buchungsart ").oAnhaengen(oBST.oBAR)));
                    }
                }
            }
        }
        //PUB-006
        CString oCode = new CString("PUB-006");
        if(oDaten.bFunktionImProfil(oCode)) {
            CMap oMap = new CMap(50000);
            Iterator oIt = oNMRs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CNamensnummer oNMR = (CNamensnummer)oEntry.getValue();
                CString oOID = oNMR.oOID();
                if(oNMR.aoBenennt != null) {
                    for(int l = 0; l < oNMR.aoBenennt.length; l++) {
                        CString oBenennt = oNMR.aoBenennt[l];
                        CArray oOIDs = (CArray)oMap.oElement(oBenennt);
                        if(oOIDs == null) {
                            oMap.vAnhaengen(oBenennt, new CArray(oOID));
                        }
                        else {
                            oOIDs.vAnhaengen(oOID);
                        }
                    }
                }
            }
            oIt = oMap.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CArray oOIDs = (CArray)oEntry.getValue();
                CString oPersonID = (CString)oEntry.getKey();
                if(oOIDs.iAnzahl() > 1) {
                    CString oNMRListe = new CString("");
                    for(int l = 0; l < oOIDs.iAnzahl(); l++) {
                        if(l > 0) {
                            oNMRListe.vAnhaengen(", ");
                        }
                        oNMRListe.vAnhaengen((CString)oOIDs.oElement(l));
                    }
                    oDaten.oFehlerDatei.vAnhaengen(
                        new CFehler(new CString("AX_Person"), oPersonID, CAnalyseData.oPosNull,
                            oCode,
                            new CString("Person wird von mehreren Namensnummern ").oAnhaengen("referenziert, Namensnummern: ").oAnhaengen(oNMRListe)));
                }
            }
            oMap.vLeeren();
        }
        //PUB-018
        CString oCode1 = new CString("PUB-018");
        if(oDaten.bFunktionImProfil(oCode1)) {
            CMap oMap = new CMap(50000);
            Iterator oIt = oPERs.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CPerson oPER = (CPerson)oEntry.getValue();
                CString oOID = oPER.oOID();
                if(oPER.aoHat != null) {
                    for(int l = 0; l < oPER.aoHat.length; l++) {
                        CString oHat = oPER.aoHat[l];
                        CArray oOIDs = (CArray)oMap.oElement(oHat);
                        if(oOIDs == null) {
                            oMap.vAnhaengen(oHat, new CArray(oOID));
                        }
                        else {
                            oOIDs.vAnhaengen(oOID);
                        }
                    }
                }
            }
            oIt = oMap.oSet().iterator();
            while(oIt.hasNext()) {
                Map.Entry oEntry = (Map.Entry)oIt.next();
                CArray oOIDs = (CArray)oEntry.getValue();
                CString oAnschriftID = (CString)oEntry.getKey();
                if(oOIDs.iAnzahl() > 1) {
                    CString oPers = new CString("");
                    for(int l = 0; l < oOIDs.iAnzahl(); l++) {
                        if(l > 0) {
                            oPers.vAnhaengen(", ");
                        }
                        oPers.vAnhaengen((CString)oOIDs.oElement(l));
                    }
                    oDaten.oFehlerDatei.vAnhaengen(
                        new CFehler(new CString("AX_Anschrift"), oAnschriftID, CAnalyseData.oPosNull,
                            oCode1,
                            new CString("Anschrift wird von mehreren Personen ").oAnhaengen("referenziert, Personen: ").oAnhaengen(oPers)));
                }
            }
            oMap.vLeeren();
        }
        //Speicher leeren ...
        oBBLs.vLeeren();
        oNMRs.vLeeren();
        oBSTs.vLeeren();
        oPERs.vLeeren();
        oFSTs.vLeeren();
    }


   /**
    * Location-designation checks: links land parcels, buildings, towers and
    * address objects to location designations, then reports the
    * inconsistencies found between them into the error file.
    */
   private void vAnalyse_2_Lage(final CAnalyseData oData)
      {
      double dMinFlaecheEigenBauteil = oData.oProfil.adDoublePar[CAnalyseProfil.iMinAnteilVerschneidungInProzent]; // Anteil des Bauteilpolygons, der mit dem EigentumsFST zusammen fallen muss
      CString oBeznGga = new CString ("AX_GeoreferenzierteGebaeudeadresse");
      CMap oMapLagebez = CObjektMenge.oObjekteAusBinMap (oData.oFileNameLag,null,50000);
      CMap oMapPTO = CObjektMenge.oObjekteAusBinMap (oData.oFileNamePro, new CStringMap("AP_PTO_****"),50000);
      for (Object oEintrag : oMapPTO.oSet())
         {
         Map.Entry oME = (Map.Entry)oEintrag;
         CPraesentationsobjekt oPTO = (CPraesentationsobjekt)oME.getValue();
         if (oPTO.bPTO() && oPTO.oPOS() != null)
            {
            for (int i = 0; i < oPTO.oDZDV.iAnzahl(); ++i)
               {
               CLagebezeichnung oLage = (CLagebezeichnung)((oMapLagebez.oElement (oPTO.oDZDV.oElement (i))));
               if (oLage != null) // vom AP_PTO zur LOP
                  oLage.oPTOs.vAnhaengen (oPTO);
               }
            }
         }  
      oMapPTO.vLeeren();

      CObjektMenge oMapFst = CObjektMenge.oObjekteAusBin (oData.oFileNameFst, oData.oFileNameFstMF, null, iQuadLaenge);
      CObjektMenge oMapGeb = CObjektMenge.oObjekteAusBin (oData.oFileNameGeb, oData.oFileNameGebMF, null, iQuadLaenge);
      CObjektMenge oMapBau = CObjektMenge.oObjekteAusBin (oData.oFileNameBau, oData.oFileNameBauMF, new CStringMap("AX_Turm_****"), iQuadLaenge);
      CObjektMenge oMapGga = CObjektMenge.oObjekteAusBinOA(oData.oFileNameGga, 50000, iQuadLaenge);

      for(Object oEintrag : oMapGeb.oObjekte.oSet())
         {
         Map.Entry oME = (Map.Entry)oEintrag;
            CGebaeudeBauteil oBau = (CGebaeudeBauteil)oME.getValue();
            for (int iLage = 0; iLage < oBau.oLMH.iAnzahl(); ++iLage)
            {
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oBau.oLMH.oElement(iLage)));
            if (oLO != null)
                  {
               oLO.bGehoertZuGebTurm = true;
               oLO.oPosGebTurm       = oBau.oPOS();
                  }
               }
            }
      for(Object oEintrag : oMapBau.oObjekte.oSet())
         {
         Map.Entry oME = (Map.Entry)oEintrag;
            CBauwerk oBau = (CBauwerk)oME.getValue();
            for (int iLage = 0; iLage < oBau.oLMH.iAnzahl(); ++iLage)
            {
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oBau.oLMH.oElement(iLage)));
            if (oLO != null)
                  {
               oLO.bGehoertZuGebTurm = true;
               oLO.oPosGebTurm = oBau.oPOS();
                  }
               }
            }
      CMap oMapFstLage = new CMap ();  
      // Lage-OID -> OIDs der Flurstuecke, die auf diese Lage verweisen
      CMap oMapLageFst = new CMap ();
      for (Object oEintrag : oMapLagebez.oSet())
         {
         Map.Entry oME = (Map.Entry)oEintrag;
         oMapLageFst.vAnhaengen((CString)oME.getKey(), new CStringMap(1));
         }
      class CFstLageBem
         {
         CString oLageOID;
         CString oBem;
         CFstLageBem(CString oL, CString oB)
            {
            oLageOID = new CString(oL);
            oBem     = new CString(oB);
            }
         CString oString()
            {
            if (oBem.bBeinhaltet(oLageOID))
               return oBem;
            return oLageOID.oAnhaengen(CString.oUnderline).oAnhaengen(oBem);
            }
         }
      class CFstLage
         {
         CString oPOS;
         CString oFSK;
         // Relationen
         CMap<CString> oREL_LMH ;
         CMap<CString> oREL_LOH ;
         // Lagen, gefiltert
         CMap<CFstLageBem> oGEB_LMH_1 ;
         CMap<CFstLageBem> oGEB_LMH_X ;
         CMap<CFstLageBem> oGEB_1 ;
         CMap<CFstLageBem> oGEB_X ;
         CMap<CFstLageBem> oGGA_LMH ;
         
         CFstLage (final CFlurstueck oFstArg, final CMap<CLagebezeichnung> oMapLagebezArg)
            {
            oPOS = new CString(oFstArg.oPOS());
            oFSK = oFstArg.oFSK;
            oREL_LMH = new CMap<CString>();
            oREL_LOH = new CMap<CString>();
            oGEB_LMH_1 = new CMap<CFstLageBem>();
            oGEB_1 = new CMap<CFstLageBem>();
            oGEB_LMH_X = new CMap<CFstLageBem>();
            oGEB_X = new CMap<CFstLageBem>();
            oGGA_LMH = new CMap<CFstLageBem>();
            
            
            for (int i = 0; i < oFstArg.oLMH.iAnzahl(); ++i)
               {
               CString oID = oFstArg.oLMH.oElement(i);
               CLagebezeichnung oLO = oMapLagebezArg.oElement(oID);
               if (oLO != null)
                  oREL_LMH.vAnhaengen(oLO.oLage(), oID);
               }
            for (int i = 0; i < oFstArg.oLOH.iAnzahl(); ++i)
               {
               CString oID = oFstArg.oLOH.oElement(i);
               CLagebezeichnung oLO = oMapLagebezArg.oElement(oID);
               if (oLO != null)
                  oREL_LOH.vAnhaengen(oLO.oLage(), oID);
               }
            }
         
         };
      for(Object oEintrag : oMapFst.oObjekte.oSet())
         {
         Map.Entry oME = (Map.Entry)oEintrag;
         final CFlurstueck oFst = (CFlurstueck)oME.getValue();
         CString oFstID = oFst.oPOS();
         CString oGemSchl = oFst.oGemeindeSchluessel;
         for (int iLage = 0; iLage < oFst.oLMH.iAnzahl(); ++iLage)
            {
            CString oID = oFst.oLMH.oElement(iLage);
            CStringMap oMapFstLO = (CStringMap)oMapLageFst.oElement(oID);
            if (oMapFstLO != null)
               oMapFstLO.vAnhaengen(oFst.oOID());
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oID));
            if (oLO != null)
               {  
               oLO.bGehoertZuFst = true;
               oLO.oPosFlst = new CString(oFstID);
               oLO.oGemeindeFlst = new CString(oGemSchl);
               }
            }
         for (int iLage = 0; iLage < oFst.oLOH.iAnzahl(); ++iLage)
            {
            CString oID = oFst.oLOH.oElement(iLage);
            CStringMap oMapFstLO = (CStringMap)oMapLageFst.oElement(oID);
            if (oMapFstLO != null)
               oMapFstLO.vAnhaengen(oFst.oOID());
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oID));
            if (oLO != null)
               {
               oLO.bGehoertZuFst = true;
               oLO.oPosFlst = new CString(oFstID);
               oLO.oGemeindeFlst = new CString(oGemSchl);
               }
            }
         
         CFstLage oFstLo = (CFstLage)oMapFstLage.oElement (oFst.oOID());
         if (oFstLo == null)
            {
            oFstLo = new CFstLage (oFst, oMapLagebez);
            oMapFstLage.vAnhaengen(oFst.oOID(), oFstLo);
            }
         // GGA
         for (Object oEintrag1 : oFst.oGGA.oSet())
            {
            Map.Entry oME1 = (Map.Entry)oEintrag1;
            CString oID = (CString)oME1.getKey();
            CGeoreferenzierteGebaeudeadresse oGga = (CGeoreferenzierteGebaeudeadresse)oMapGga.oObjekte.oElement(oID);
            oFstLo.oGGA_LMH.vAnhaengen(oGga.oLageSchluesselHnrAdz(), new CFstLageBem(oGga.oOID(), oGga.oQUA()));
            }
         
         // Geb
         for (Object oEintrag1 : oFst.oGebaeude.oSet())
            {
            Map.Entry oME1 = (Map.Entry)oEintrag1;
            CString oID = (CString)oME1.getKey();
            CInteger oValue = (CInteger)oME1.getValue();
            if (oValue.iWert()*1.0 > dMinFlaecheEigenBauteil) // Bebauungseigenschaft: der Anteil des Bauteils muss mit dem EIGENEN Grund zusammenfallen
               {
               CGebaeudeBauteil oBau = (CGebaeudeBauteil)oMapGeb.oObjekte.oElement (oID);
               if (oBau.oLMH.iAnzahl() == 0)
                  {
                  if (!oBau.bGeb2000())
                     oFstLo.oGEB_1.vAnhaengen(oBau.oOID(), new CFstLageBem(oBau.oOID(), oBau.oArtOidFlaeche()));
                  else
                     oFstLo.oGEB_X.vAnhaengen(oBau.oOID(), new CFstLageBem(oBau.oOID(), oBau.oArtOidFlaeche()));
                  }
               for (int iLage = 0; iLage < oBau.oLMH.iAnzahl(); ++iLage)
                  {
                  CString oIDLO = oBau.oLMH.oElement(iLage);
                  CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oIDLO));
                  if (oLO != null)
                     {
                     if (!oBau.bGeb2000())
                        oFstLo.oGEB_LMH_1.vAnhaengen(oLO.oLage(), new CFstLageBem(oIDLO, oBau.oArtOidFlaeche()));
                     else
                        oFstLo.oGEB_LMH_X.vAnhaengen(oLO.oLage(), new CFstLageBem(oIDLO, oBau.oArtOidFlaeche()));
                     }
                  }
               }
            }
         // Tuerme
         for (Object oEintrag1 : oFst.oTuerme.oSet())
            {
            Map.Entry oME1 = (Map.Entry)oEintrag1;
            CString oID = (CString)oME1.getKey();
            CInteger oValue = (CInteger)oME1.getValue();
            if (oValue.iWert()*1.0 > dMinFlaecheEigenBauteil) // Bebauungseigenschaft: der Anteil des Bauteils muss mit dem EIGENEN Grund zusammenfallen
               {
               CBauwerk oBau = (CBauwerk)oMapBau.oObjekte.oElement (oID);
               if (oBau.oLMH.iAnzahl() == 0)
                  oFstLo.oGEB_X.vAnhaengen(oBau.oOID(), new CFstLageBem(oBau.oOID(), oBau.oArtOidFlaeche()));
               for (int iLage = 0; iLage < oBau.oLMH.iAnzahl(); ++iLage)
                  {
                  CString oIDLO = oBau.oLMH.oElement(iLage);
                  CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oIDLO));
                  if (oLO != null)
                     oFstLo.oGEB_LMH_X.vAnhaengen(oLO.oLage(), new CFstLageBem(oIDLO, oBau.oArtOidFlaeche()));
                  }
               }
            }
         }
      oMapFst.vLeeren (); oMapGeb.vLeeren (); oMapBau.vLeeren ();
      for (Object oEintrag : oMapGga.oObjekte.oSet())
         {
         Map.Entry oME = (Map.Entry)oEintrag;
         CGeoreferenzierteGebaeudeadresse oGGA = (CGeoreferenzierteGebaeudeadresse)oME.getValue();
         CString oLmhOID = oGGA.oHatAuch();
         CString oZusatzGGA = null;
         if (oGGA.oLageSchluesselHnrAdz() == null)
            oZusatzGGA = new CString("");
         else
            oZusatzGGA = new CString (", Lage: ").oAnhaengen(oGGA.oLageSchluesselHnrAdz());
         if (oLmhOID != null)
            {
            CLagebezeichnung oLO = (CLagebezeichnung)(oMapLagebez.oElement(oLmhOID));
            if (oLO != null)
               {
               oLO.oLageGGA = oGGA.oLageSchluesselHnrAdz();
               oLO.oPosGGA = oGGA.oPOS();
               oLO.oQuaGGA = oGGA.oQUA();
               oLO.oOIDGGA = oGGA.oOID();
               
               }
            }
         }
      CString oBeznFst = new CString("AX_Flurstueck");
      for (Object oEintrag : oMapFstLage.oSet())
         {
         Map.Entry oME = (Map.Entry)oEintrag;
         CFstLage oFstLo = (CFstLage)oME.getValue();
         CString oFid = (CString)oME.getKey();
         CString oRels = new CString ("REL_LOH: ").oAnhaengen(new CString(oFstLo.oREL_LOH.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", REL_LMH: ").oAnhaengen(new CString(oFstLo.oREL_LMH.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", GGA_LMH: ").oAnhaengen(new CString(oFstLo.oGGA_LMH.iAnzahl()))
                         .oAnhaengen(CString.oBlank) 
                         .oAnhaengen(", GEB_LMH_1: ").oAnhaengen(new CString(oFstLo.oGEB_LMH_1.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", GEB_LMH_X: ").oAnhaengen(new CString(oFstLo.oGEB_LMH_X.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", GEB_1: ").oAnhaengen(new CString(oFstLo.oGEB_1.iAnzahl()))
                         .oAnhaengen(CString.oBlank).oAnhaengen(", GEB_X: ").oAnhaengen(new CString(oFstLo.oGEB_X.iAnzahl()))
                         .oAnhaengen(CString.oBlank); 
         
         
         int iGebaeude      = oFstLo.oGEB_1.iAnzahl() + oFstLo.oGEB_X.iAnzahl();
         int iGebaeudeMitLo = oFstLo.oGEB_LMH_1.iAnzahl() + oFstLo.oGEB_LMH_X.iAnzahl();
         if (oFstLo.oREL_LOH.iAnzahl() > 0 && oFstLo.oREL_LMH.iAnzahl() == 0)
            {
            if (iGebaeude > 0)
               {
               if (iGebaeudeMitLo > 0)
                  oData.oFehlerDatei.vAnhaengen(
                     new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                           new CString("LAG-045"), 
                           new CString("Flurstueck mit LOH, bebaut mit Gebaeude/Turm ").
                                oAnhaengen("ohne Lage und mit Lage, ").
                                oAnhaengen(oRels)));
               else if (oFstLo.oGEB_1.iAnzahl() > 0)
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                              new CString("LAG-035"), 
                              new CString("Flurstueck mit LOH, bebaut mit Gebaeude/Turm ").
                                   oAnhaengen("ohne Lage, ").
                                   oAnhaengen(oRels)));
               // Wenn der Grossteil nur XY hat, wollen wir das nicht melden
               }
            else
               {
               if (iGebaeudeMitLo > 0)
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                              new CString("LAG-038"), 
                              new CString("Flurstueck mit LOH, bebaut mit Gebaeude/Turm ").
                                   oAnhaengen("mit LMH, ").
                                   oAnhaengen(oRels)));
               }
            }
         // REL_LMH, bebaut nur mit Gebaeuden/Tuermen ohne Lage
         if (oFstLo.oREL_LMH.iAnzahl() > 0 && iGebaeude > 0 && iGebaeudeMitLo == 0 && oFstLo.oGEB_1.iAnzahl() > 0)
            {
            oData.oFehlerDatei.vAnhaengen(
                  new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                        new CString("LAG-036"), 
                        new CString("Flurstueck mit LMH, bebaut mit Gebaeude/Turm ").
                             oAnhaengen("ohne Lage, ").
                             oAnhaengen(oRels)));
            }
         
         for (Object oEintrag1 : oFstLo.oREL_LMH.oSet()) // REL_LMH und Lagen der Gebaeude/Tuerme vergleichen
            {
            Map.Entry oME1 = (Map.Entry)oEintrag1;
            CString oLid = (CString)oME1.getKey();
            if (iGebaeudeMitLo > 0 && !oFstLo.oGEB_LMH_1.bHat(oLid) && !oFstLo.oGEB_LMH_X.bHat(oLid))
               {
               oData.oFehlerDatei.vAnhaengen(
                     new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                           new CString("LAG-037"), 
                           new CString("Flurstueck bebaut mit Gebaeude/Turm ").
                                oAnhaengen("mit abweichender Lage, ").
                                oAnhaengen(oRels)));
               }
            }
         if (oFstLo.oREL_LMH.iAnzahl() == 0)
            {
            if (oFstLo.oGGA_LMH.iAnzahl() > 0)
               {
               CString oFSKFst = oFstLo.oFSK;
               CStringMap oFstSoll = new CStringMap(10);
               for (Object oEintrag1 : oFstLo.oGGA_LMH.oSet())
                  {
                  Map.Entry oME1 = (Map.Entry)oEintrag1;
                  CFstLageBem oLmh = (CFstLageBem)oME1.getValue();
                  if (oLmh != null)
                     {
                     CString oGgaID = oLmh.oLageOID;
                     if (oGgaID != null)
                        {
                        CGeoreferenzierteGebaeudeadresse oGGA = (CGeoreferenzierteGebaeudeadresse)oMapGga.oObjekte.oElement (oGgaID);
                        CString oLmhOID = oGGA.oHatAuch();
                        if (oLmhOID != null)
                           {
                           CStringMap oMapFstPot = (CStringMap)oMapLageFst.oElement(oLmhOID);
                           if (oMapFstPot != null)
                              oFstSoll.vAnhaengen(oMapFstPot);
                           }
                        }
                     }
                  }
               CString oFstFSK = new CString();
               for (Object oEintrag1 : oFstSoll.oSet())
                  {
                  Map.Entry oME1 = (Map.Entry)oEintrag1;
                  CString oFstID = (CString)oME1.getKey();
                  CFstLage oFstLoSoll = (CFstLage)oMapFstLage.oElement (oFstID);
                  if (oFstFSK.iAnzahl() > 0)
                     oFstFSK.vAnhaengen(", ");
                  oFstFSK.vAnhaengen(oFstLoSoll.oFSK);
                  }
               oData.oFehlerDatei.vAnhaengen(
                     new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                           new CString("LAG-046"), 
                           new CString("Flurstueck ohne LMH mit GGA, ").
                                oAnhaengen(oRels).
                                oAnhaengen(", FSK-Ist: ").
                                oAnhaengen(oFSKFst).
                                oAnhaengen(", FSK-Soll: ").
                                oAnhaengen(oFstFSK)));
               }
            }
         for (Object oEintrag1 : oFstLo.oGGA_LMH.oSet())
            {
            Map.Entry oME1 = (Map.Entry)oEintrag1;
            CString oLid = (CString)oME1.getKey();
            CFstLageBem oInfo = (CFstLageBem)oME1.getValue();
            CString oPos = null;
            if (oInfo != null)
               {
               CGeoreferenzierteGebaeudeadresse oGGA = (CGeoreferenzierteGebaeudeadresse)oMapGga.oObjekte.oElement (oInfo.oLageOID);
               if (oGGA != null)
                  oPos = oGGA.oPOS();
               }
            CString oZusatzGGA = new CString("");
            if (oPos != null)
               {
               oZusatzGGA.vAnhaengen(", GGA-Position: ");  
               oZusatzGGA.vAnhaengen(oPos);
               }
            if (!oFstLo.oREL_LMH.bHat(oLid))
               {
               oData.oFehlerDatei.vAnhaengen(
                     new CFehler(oBeznFst, oFid, oFstLo.oPOS, 
                           new CString("LAG-047"), 
                           new CString("Flurstueck mit GGA mit abweichender Lage, ").
                                oAnhaengen(oRels).
                                oAnhaengen(oZusatzGGA)));
               }
            }
         
         } // Fst durchlaufen
      oMapFstLage.vLeeren();
      oMapLageFst.vLeeren();
      oMapGga.vLeeren();
      
      
      // Initialen Katalog einlesen -> Lageschluessel-Pruefung
      CStringMap oMapSCHKatalog     = new CStringMap (50000);
        CObjektDatei oDateiKatalog    = new CObjektDatei (oData.oFileNameKAT, CObjektDatei.iRead);
      if (oDateiKatalog != null)
         {
         CKatalogObjekt oKO = null;
         while ((oKO = (CKatalogObjekt)oDateiKatalog.oLesen()) != null)
            {
               oMapSCHKatalog.vAnhaengen (oKO.oSCH);
            }
         oDateiKatalog.vSchliessen ();
         } 

         { // Lagebezeichnungen
         for (Object oEintrag : oMapLagebez.oSet())
            {
            Map.Entry    oME = (Map.Entry)oEintrag;
            CLagebezeichnung oLO = (CLagebezeichnung)oME.getValue();
            final CString oLageId     = (oLO.oLageSchluesselUndHnr());
            CString oPosFst = oLO.oPosFlst;//vielleicht null
            CString oPos = oLO.oPosGGA;//vielleicht null
            
            if (oPos == null && oLO.oPTOs.iAnzahl() > 0)
               {
               oPos = oLO.oPTOs.oElement(0).oPOS();
               }

            if (oPos == null && oLO.bGehoertZuFst)
               oPos = oPosFst;

            if (oPos == null)
               oPos = CAnalyseData.oPosNull;

            if (oLO.oGemeindeFlst != null && oLageId != null)
               {
               CString oGemeindeFst = oLO.oGemeindeFlst;
               // Gemeindeschluessel: die ersten 8 Stellen des Lageschluessels
               CString oGemeindeLage = oLageId.oLinks(8);
               if (!oGemeindeFst.bIstGleich(oGemeindeLage))
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-017"),
                              new CString("Abweichung Gemeindeschluessel, Flurstueck: ").
                                    oAnhaengen(oGemeindeFst).
                                    oAnhaengen(", verschl. LageBez: ").
                                    oAnhaengen(oGemeindeLage)));
                  }
               }
            if (oLO.bMitHNR())
               {
               // ******************** Hausnummer ********************
               CString oHNR = oLO.oHNR();
               
               if (oHNR.bIstGleich("0"))
                  {
                  // Fehler
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-008"),
                              new CString("Hausnummer 0 bei LagebezMitHnr ueberpruefen")));
                  }
               else
                  {
                  CString oTrimHNR = oHNR.oTrimmenL('0');
                  if (oTrimHNR.iAnzahl() != oHNR.iAnzahl())
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oLO, oPos,
                                 new CString("LAG-009"),
                                 new CString("Hausnummer bei LagebezMitHnr nicht korrekt: '").
                                       oAnhaengen(oHNR).
                                       oAnhaengen("'")));
                     }
                  else
                     {
                     if (oHNR.bIstGleich(CString.oBlank))
                        {
                        oData.oFehlerDatei.vAnhaengen(
                              new CFehler (oLO, oPos,
                                    new CString("LAG-009"),
                                    new CString("Hausnummer bei LagebezMitHnr nicht korrekt: '").
                                          oAnhaengen(oHNR).
                                          oAnhaengen("'")));
                        }
                     else 
                        {
                        boolean bHNR = true;
                        if(oData.oProfil.bLandRP ()) {bHNR = CTextAnalyse.bValideHNR_LMH_RP (oHNR);}
                        else if(oData.oProfil.bLandNW()) {bHNR = CTextAnalyse.bValideHNR_LMH_NW (oHNR);}
                        else {bHNR = CTextAnalyse.bValideHNR_LMH_RP (oHNR);}
                        if (!bHNR)
                           {
                           CString oMsg = new CString("");
                           CString oZwEtage = oHNR.oLinks (oHNR.iAnzahl()-1);
                           CString oVorletzter = oHNR.oLinks (oHNR.iAnzahl()-2);
                           CString oVorLeer = oHNR.oZeichen (oHNR.iAnzahl()-2);
                           CString oLetzter = oHNR.oZeichen (oHNR.iAnzahl()-1);
                           // Grossbuchstaben
                           if (oZwEtage.bZiffern() && oLetzter.bBuchstaben())
                              oMsg = new CString(", Soll-HNR: '").oAnhaengen(oZwEtage).oAnhaengen(CString.oBlank).oAnhaengen(oLetzter.oGrossbuchstaben()).oAnhaengen("'");
                           if (oVorletzter.bZiffern() && oVorLeer.bIstGleich(CString.oBlank) && oLetzter.bBuchstabenKlein())
                              oMsg = new CString(", Soll-HNR: '").oAnhaengen(oZwEtage).oAnhaengen(oLetzter.oGrossbuchstaben()).oAnhaengen("'");
                           if (oLetzter.bIstGleich(CString.oBlank))
                              oMsg = new CString(", Soll-HNR: '").oAnhaengen(oHNR.oTrimmenR()).oAnhaengen("'");
                           
                           oData.oFehlerDatei.vAnhaengen(
                                 new CFehler (oLO, oPos,
                                       new CString("LAG-009"),
                                       new CString("Hausnummer bei LagebezMitHnr nicht korrekt: '").
                                             oAnhaengen(oHNR).
                                             oAnhaengen("'").
                                             oAnhaengen(oMsg)
                                       ));
                           }
                        }
                     }
                  }

               if (oLO.bUnverschluesselt())
                  {
                  // ******************** Fehlermeldung: unverschluesselte Lagebezeichnung mit Hausnummer *************************
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-003"),
                              new CString("unverschluesselte Lagebezeichnung mit Hausnummer")));
                  if (oLO.oLageGGA != null) // Relation zu GGA
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oLO, oPos,
                                 new CString("LAG-023"),
                                 new CString("GeorefGebAdr mit Relation zu ").
                                       oAnhaengen("unverschluesselter LagebezMitHnr")));
                     }
                  }
               // ******************** Geb/Turm *************************
               int iQuaGGA = 1000;
               if (!oLO.bGehoertZuGebTurm) iQuaGGA = 2000;
               // ******************** PTO *************************
               if (oLO.oPTOs.iAnzahl() == 0 && !oLO.oHNR().bIstGleich("0"))
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-012"),
                              new CString("LagebezMitHnr ohne AP_PTO")));
                  }
               if (oLO.oPTOs.iAnzahl() > 1)
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-010"),
                              new CString("LagebezMitHnr mit mehr als einem AP_PTO")));
                  }
               // ******************** GGA *************************
               if (oLO.oLageGGA == null)
                  {
                  CString oCode = new CString("LAG-011");
                  if (iQuaGGA == 2000) oCode = new CString("LAG-021");
                  CString oMit  = new CString ("mit");
                  if (iQuaGGA == 2000) oMit  = new CString ("ohne");
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              oCode,
                              new CString("LagebezMitHnr ohne GeorefGebAdr, Lage: ").
                                    oAnhaengen(oLageId).
                                    oAnhaengen(", ").
                                    oAnhaengen(oMit).
                                    oAnhaengen(" Gebaeude/Turm")));
                  }
               if (oLO.oQuaGGA != null)
                  {
                  
                  if (!oLO.bGehoertZuGebTurm && oLO.oQuaGGA.bIstGleich("1000"))
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oBeznGga, oLO.oOIDGGA, oLO.oPosGGA,
                                 new CString("LAG-015"),
                                 new CString("GeorefGebAdr mit Qualitaet 1000 ohne Gebaeude")));
                     }
                  if ( oLO.bGehoertZuGebTurm && oLO.oQuaGGA.bIstGleich("2000"))
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oBeznGga, oLO.oOIDGGA, oLO.oPosGGA,
                                 new CString("LAG-016"),
                                 new CString("GeorefGebAdr mit Qualitaet 2000 mit Gebaeude")));
                     }
                  }
               // ******************** FST/Geb *************************
               if (!oLO.bGehoertZuFst && !oLO.bGehoertZuGebTurm)
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-005"),
                              new CString("LagebezMitHnr keinem Flurstueck und keinem ").
                                    oAnhaengen("Gebaeude zugeordnet")));
                  }
               if (!oLO.bGehoertZuFst && oLO.bGehoertZuGebTurm)
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-006"),
                              new CString("LagebezMitHnr keinem Flurstueck aber ").
                                    oAnhaengen("Gebaeude zugeordnet")));
                  }
               // ******************** Abweichung in der Lage *************************
               if (oLageId != null && oLO.oLageGGA != null)
                  if (!oLageId.bIstGleich(oLO.oLageGGA))
                     {
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler (oBeznGga, oLO.oOIDGGA, oLO.oPosGGA,
                                 new CString("LAG-013"),
                                 new CString("Abweichung in der Lage, LagebezMitHnr: ").
                                       oAnhaengen(oLageId).
                                       oAnhaengen(", ").
                                       oAnhaengen("GeorefGebAdr: ").
                                       oAnhaengen(oLO.oLageGGA)));
                     }
               // ******************** Abweichung in der Position *************************
               if (oLO.oPTOs.iAnzahl() > 0)
                  if (oLO.oPosGGA != null)
                     {
                     double dMinDistanz = 0;
                     CString oPosGGA = oLO.oPosGGA;
                     boolean bGGAStimmt3 = true;
                     for (int iAuxPTO = 0; iAuxPTO < oLO.oPTOs.iAnzahl(); ++iAuxPTO)
                        {
                        if (oLO.oPTOs.oElement(iAuxPTO).oPOS().bIstGleich (oPosGGA))
                           {
                           bGGAStimmt3 = false;
                           break;
                           }
                        CPositionEN oPosGGA1 = new CPositionEN(oLO.oPTOs.oElement(iAuxPTO).oPOS());
                        CPositionEN oPosGGA2 = new CPositionEN(oPosGGA);
                        double dDistanz = oPosGGA1.dStrecke(oPosGGA2);
                        if (dDistanz > dMinDistanz)
                           dMinDistanz = dDistanz;
                        }
                     CString oDistanz = CString.oFormatD(dMinDistanz, 7, 3, '0', true);
                     if (bGGAStimmt3)
                        oData.oFehlerDatei.vAnhaengen(
                              new CFehler (oBeznGga, oLO.oOIDGGA, oLO.oPosGGA,
                                    new CString("LAG-014"),
                                    new CString("Abweichung in der Position zwischen AP_PTO ").
                                          oAnhaengen("zur LagebezMitHnr und GeorefGebAdr, Abstand: ").
                                          oAnhaengen(oDistanz).
                                          oAnhaengen(", Soll: ").
                                          oAnhaengen(oLO.oPTOs.oElement(0).oPOS())));
                     }
               // ******************** SIT-Reiterbehandlung *************************
               // Reservierte Hausnummern
               CString oPTO = new CString("AP_PTO");
               for(int iAuxSIT = 0; iAuxSIT < oLO.oPTOs.iAnzahl(); ++iAuxSIT)
                  {
                  CString oPtoID        = oLO.oPTOs.oElement(iAuxSIT).oOID();
                  CString oPosPTO       = oLO.oPTOs.oElement(iAuxSIT).oPOS();
                  CString oSITakt       = oLO.oPTOs.oElement(iAuxSIT).oSIT; // aktuell
                  CString oSNR          = oLO.oPTOs.oElement(iAuxSIT).oSNR; // aktuell
                  if (oSITakt != null && oSNR != null)
                     {
                     if (!oLO.bGehoertZuGebTurm)// reservierte Hausnummer
                        {
                        if (!oSITakt.oLinks(6).bIstGleich("HsNr. "))
                           oData.oFehlerDatei.vAnhaengen(
                                 new CFehler (oPTO, oPtoID, oPosPTO,
                                       new CString("LAG-025"),
                                       new CString("PTO fuer reservierte Hausnummer ohne 'HsNr. '").
                                             oAnhaengen(": ").
                                             oAnhaengen(oSITakt)));
                        if (!oSNR.bIstGleich("RP4070"))
                           oData.oFehlerDatei.vAnhaengen(
                                 new CFehler (oPTO, oPtoID, oPosPTO,
                                       new CString("LAG-033"),
                                       new CString("PTO fuer reservierte Hausnummer mit falscher ").
                                             oAnhaengen("SNR, Soll: RP4070, Ist: ").
                                             oAnhaengen(oSNR)));
                        }
                     else
                        {
                        if (oSITakt.bBeinhaltet("-"))
                           {
                           if (!oSNR.bIstGleich("RP4070"))
                              oData.oFehlerDatei.vAnhaengen(
                                    new CFehler (oPTO, oPtoID, oPosPTO,
                                          new CString("LAG-034"),
                                          new CString("PTO mit von-bis Hausnummer mit falscher ").
                                                oAnhaengen("SNR, Soll: RP4070, Ist: ").
                                                oAnhaengen(oSNR)));
                           }
                        }
                     }
                  } // For
               }
            else
               { // Keine Hausnummer
               if (!oLO.bGehoertZuFst)
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-001"),
                              new CString("LagebezOhneHnr keinem Flurstueck zugeordnet")));

               if ( oLO.oStrassenSchluessel() != null)
                  {
                  char cZeichen = oLO.oStrassenSchluessel().cZeichen (0);
                  if (cZeichen != 'K' && cZeichen != 'C' && cZeichen != 'Z')
                     if (oLO.oPTOs.iAnzahl() == 0)
                        oData.oFehlerDatei.vAnhaengen(
                              new CFehler (oLO, oPos,
                                    new CString("LAG-026"),
                                    new CString("LagebezOhneHnr ohne AP_PTO")));
                  }
               if (oLO.oLageGGA != null)
                  {
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-024"),
                              new CString("GeorefGebAdr mit Relation zu LagebezOhneHnr")));
                  }
               }
            if (oLO.bUnverschluesselt())
               {
               // ******************** Unverschluesselte Lagebezeichnung *************************
               boolean bUNV = CTextAnalyse.bValideLage(oLO.oUNV());
               if (!bUNV)
                  {
                  // Fehler
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler (oLO, oPos,
                              new CString("LAG-002"),
                              new CString("Syntax der Lagebezeichnung ueberpruefen: ").oAnhaengen(oLO.oUNV())));
                  }
               }
            else
               {
               if (!oLO.bVerschluesselt())
                  {
                  // Fehler
                  oData.oFehlerDatei.vAnhaengen(
                        new CFehler(oLO, oPos,
                              new CString("LAG-018"),
                              new CString("Lageobjekt ohne verschluesselte und ohne ").
                                    oAnhaengen("unverschluesselte Lagebezeichnung")));
                  }
               else
                  {
                  // ******************** Lageschluessel (Verschluesselte Lagebezeichnung) *************************
                  CString oLageSchl = oLO.oLageSchluessel ();
                  if (oLageSchl.iAnzahl() != 13)
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler(oLO, oPos,
                                 new CString("LAG-007"),
                                 new CString("unzulaessiger Lageschluessel: ").
                                       oAnhaengen (oLageSchl)));
                  else // oLageSchl.iAnzahl() == 13
                     {
                     if (!oMapSCHKatalog.bHat(oLageSchl))
                        oData.oFehlerDatei.vAnhaengen(
                              new CFehler(oLO, oPos,
                                    new CString("LAG-039"),
                                    new CString("Lageschluessel ohne Katalogeintrag: ").
                                          oAnhaengen (oLageSchl)));
                     }
                  CString oStrSl = oLO.oStrassenSchluessel ();
                  // ******************** vorlaeufiger Strassenschluessel *************************
                   if (oStrSl != null && oStrSl.iWert () >= 95000)
                     {
                     // Fehler
                     oData.oFehlerDatei.vAnhaengen(
                           new CFehler(oLO, oPos,
                                 new CString("LAG-020"),
                                 new CString("vorlaeufiger Strassenschluessel: ").
                                       oAnhaengen (oStrSl)));
                     }
                  }
               }
            }
         }
      oMapLagebez.vLeeren();
      oMapSCHKatalog.vLeeren();
      }

//==================================================================================================
	private void vAnalyse_1_REO(CAnalyseObjekt oAX, CAnalyseData oData)  
	{	
	CString oBnum,oMok,oP;		
	CString oGeomTyp,oRec;
	CStringSpalten oSpalten;
	int i;
	double dPfeilmin;
	double dMinE,dMaxE,dMinN,dMaxN,dMinH,dMaxH;
	double dE,dN,dEt,dH;
	CString oWarn,oOA;
	CFehler oFehler;

	 if(oAX==null) return;
	
	// Geometrie-Typ
		oGeomTyp=oAX.oValue("REO");
	   if(oGeomTyp==null) return;
		
	/* Bem: Objekte ohne Geometrie sind erlaubt
	 * Insert "Geometrie 'NZ'"*/		

		if (oGeomTyp.bIstGleich("NZ")) return;
		

	// Objektart
		oOA=new CString(oAX.oOA());
		
	// Mustergeometrien: Geometrietyp mit MDB_1000_ bzw. MDB_3000_ kennzeichnen
			if (oAX.bIsOA("AX_MusterLandesmusterUndVergleichsstueck"))
				{
				oP = oAX.oValue("MDB");
				if (null != oP) 
				{
				if (oP.bIstGleich("1000")) oGeomTyp = (new CString("MDB_1000_")).oAnhaengen(oGeomTyp);
				if (oP.bIstGleich("3000")) oGeomTyp = (new CString("MDB_3000_")).oAnhaengen(oGeomTyp);
				}
				}

		
	// Wertebereiche Punkte und Hoehe
		dMinE=oData.oProfil.adDoublePar[oData.oProfil.iMinE];
	    dMaxE=oData.oProfil.adDoublePar[oData.oProfil.iMaxE];
		dMinN=oData.oProfil.adDoublePar[oData.oProfil.iMinN];
		dMaxN=oData.oProfil.adDoublePar[oData.oProfil.iMaxN];
		dMinH=oData.oProfil.adDoublePar[oData.oProfil.iMinH];
		dMaxH=oData.oProfil.adDoublePar[oData.oProfil.iMaxH];
		
	 // Zonenkennung
		oBnum=oAX.oValue("BNUM");
		if(oBnum==null) oBnum=new CString("");
		else oBnum=(new CString("Zone: ")).oAnhaengen(oBnum).oAnhaengen(", ");
		
	// Geometrie-Typ vs. Modellart  ********  ALL-005
		oMok=oAX.oValue("MOK");
		oSpalten=new CStringSpalten(oMok,CString.oMultiTrenner);
		
		for(i=0;i<oSpalten.iAnzahl();++i)
			{
			if (oData.oKatalog.bHatGT(oSpalten.oElement(i),oOA,oGeomTyp)) continue; //pass
			oWarn=(oBnum.oAnhaengen("Geometrietyp '")).oAnhaengen(oGeomTyp).oAnhaengen("' in der Modellart ").oAnhaengen(oSpalten.oElement(i)).oAnhaengen(" unzulaessig");
			oFehler=new CFehler(oAX,new CString("ALL-005"),oWarn);
			oData.oFehlerDatei.vAnhaengen(oFehler);
			}
					
	 // Koordinatenpaar
		if(oAX.oPOS()!=null)
			{ 
			if(!oAX.oPOS().bIstGleich(CAnalyseData.oPosNull)) //pos=(0,0)?
				{ 
				if(oAX.bHoehe()) //Koordinate AX_TransportAnlage_Hoehe
					{
					oP=oAX.oPOS();
					i=oP.iErstePosition(".");
					dH=oP.dWert();
		    
					// Hoehe ***** PUN-022
						if((dH<dMinH)||(dH>dMaxH))
							{
							oWarn=(oBnum.oAnhaengen("Hoehe ausserhalb des Wertebereiches"));
							oFehler=new CFehler(oAX,new CString("PUN-022"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
						
					// Hoehe Kommastellen **** PUN-023
						if((oP.iAnzahl()-i!=4))
							{
							oWarn=(oBnum.oAnhaengen("keine 3 Nachkommastellen in der Hoehe"));
							oFehler=new CFehler(oAX,new CString("PUN-023"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
					
					}
				else  					//Koordinatenpaar RW,HW
					{
					 //RW
					i=oAX.oPOS().iErstePosition("_");
				    dE=oAX.oPOS().oLinks(i).dWert();
				    oP=oAX.oPOS().oLinks(i);
				    i=oP.iErstePosition(".");
					
				 	// Ostwert Komma **** PUN-021
					if((i!=6))
						{
						oWarn=(oBnum.oAnhaengen("keine 6 Vorkommastellen im Ostwert"));
						oFehler=new CFehler(oAX,new CString("PUN-021"),oWarn);
						oData.oFehlerDatei.vAnhaengen(oFehler);
						}

					// Ostwert Kommastellen **** PUN-023
						if((oP.iAnzahl()-i!=4))
							{
							oWarn=(oBnum.oAnhaengen("keine 3 Nachkommastellen im Ostwert"));
							oFehler=new CFehler(oAX,new CString("PUN-023"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
					
					 //HW
					i=oAX.oPOS().iErstePosition("_");
				    dN=oAX.oPOS().oTeil(i+1).dWert();
				    oP=oAX.oPOS().oTeil(i+1);
				    i=oP.iErstePosition(".");
				    
				 	// Nordwert Komma **** PUN-021
					if((i!=7))
						{
						oWarn=(oBnum.oAnhaengen("keine 7 Vorkommastellen im Nordwert"));
						oFehler=new CFehler(oAX,new CString("PUN-021"),oWarn);
						oData.oFehlerDatei.vAnhaengen(oFehler);
						}

					// Nordwert Kommastellen **** PUN-023
						if((oP.iAnzahl()-i!=4))
							{
							oWarn=(oBnum.oAnhaengen("keine 3 Nachkommastellen im Nordwert"));
							oFehler=new CFehler(oAX,new CString("PUN-023"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}

				// Ko-Bereich **** ALL-012
				if(oAX.bALKIS())
					{
					
					//ETRS89 to LS
						dEt=dE+32000000;
						if(((dEt>dMinE&&dEt<dMaxE)&&(dN>dMinN&&dN<dMaxN))) //pass
							{}
						else 
							{
							oWarn=(oBnum.oAnhaengen("Position ausserhalb des zulaessigen Koordinatenbereichs"));
							oFehler=new CFehler(oAX,new CString("ALL-012"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
					}
				}
		
					
			}	
			}
		
		
	// Pfeilhoehe Flaeche ***********  ALL-002 , ALL-003
		oRec=oAX.oValue("MPH");
			if (oRec!=null)
				{
				dH=oRec.dWert();
				dPfeilmin=oData.oProfil.adDoublePar[oData.oProfil.iMinPfeilhoehe];
				 
				if(dPfeilmin>0) //gelistetes Profil
					{
						if (dH<dPfeilmin) 
						{
						CString oS=new CString(dPfeilmin,3);
						if (oAX.bInsert()) //ALL-003 neues Flaechenobjekt
							{
							oWarn=(oBnum.oAnhaengen("neues flaechenfoermiges Objekt mit ").oAnhaengen("Pfeilhoehe kleiner ").oAnhaengen(oS).oAnhaengen(" m, ").oAnhaengen(oRec));
							oFehler=new CFehler(oAX,new CString("ALL-003"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
						else				//ALL-002 bestehendes Objekt
							{
							oWarn=(oBnum.oAnhaengen("bestehendes flaechenfoermiges Objekt mit ").oAnhaengen("Pfeilhoehe kleiner ").oAnhaengen(oS).oAnhaengen(" m, ").oAnhaengen(oRec));
							oFehler=new CFehler(oAX,new CString("ALL-002"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
						}
					}
				}
				
	// unzulaessiges CRS ****ALL-025
		oRec=oAX.oValue("CRS");
		if(!CString.bNichtValide(oRec))
			{
			if(oAX.oPOS().bIstGleich(CAnalyseData.oPosNull))
			 	{
				oWarn=(oBnum.oAnhaengen("Position ausserhalb von RP"));
				oFehler=new CFehler(oAX,new CString("ALL-012"),oWarn);
				oData.oFehlerDatei.vAnhaengen(oFehler);
			 	}
			
			
			for(i=0;i<oSpalten.iAnzahl();++i)
				{
				if (oData.oKatalog.bHatCRS(oSpalten.oElement(i),oAX.oValue("CRS"))) continue; //pass
				oWarn=(oBnum.oAnhaengen("unzulaessiges CRS: ").oAnhaengen("'").oAnhaengen(oRec).oAnhaengen("'"));
				oFehler=new CFehler(oAX,new CString("ALL-025"),oWarn);
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
			
						
			}
		
    } // m_Analyse_1_REO
	    
//==================================================================================================
	private void vAnalyse_1_Praesentation(CAnalyseObjekt oAX, CAnalyseData oData)  
	{
	CString oSIT,oSKA,oFSP,oFHA,oFVA,oSNR;
	CFehler oFehler;
	 
	 if(oAX==null) return;
	 
	 if(!oAX.oOA().oLinks(3).bIstGleich("AP_")) return;
	
//************ SIT ********************************************************************************
	 oSIT=oAX.oValue("SIT");
	 if(oSIT==null) oSIT=new CString("-");
		
	 
//*********** SNR durch PRO-014 Limitierung fuer Text- oder Svgl. auf 6000 ************************
	
	 if(oAX.oOA().bIstGleich("AP_Darstellung")) 
		 		 
	 {  		 
	 // SNR ist keine Modellart
	 oSNR=oAX.oValue("SNR");
	 
	 if(oSNR!=null)
	 		{
			if(!oSNR.bIstGleich("6000"))
				{  		
				oFehler=new CFehler(oAX,new CString("PRO-014"),new CString("AP_Darstellung mit SNR ungleich 6000"));
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
			}
	 }
// ********* Art *****************PRO-007 ****************************************************


	if(oAX.oValue("dientZurDarstellungVon")==null && oAX.oValue("ART")==null)
	{
	oFehler=new CFehler(oAX,new CString("PRO-007"),(new CString("Attribut ART fehlt, SIT: ")).oAnhaengen(oSIT));
	oData.oFehlerDatei.vAnhaengen(oFehler);
	}

// ********* Skalierung*******************PRO-008 **************************************************
	oSKA=oAX.oValue("SKA");
	if(oSKA!=null)
	{
			if(!CTool.bGeomGleich(oSKA.dWert(),(double)1,1.E-6))
				{
				oFehler=new CFehler(oAX,new CString("PRO-008"),(new CString("Skalierung ungleich 1.0: ")).oAnhaengen(oSKA));
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
	}


// ***********Fontsperrung *******************PRO-009 **********************************************
	oFSP=oAX.oValue("FSP");
	if(oFSP!=null)
		{
		if(!CTool.bGeomGleich(oFSP.dWert(),0.0,1.E-6))
			{	
			oFehler=new CFehler(oAX,new CString("PRO-009"),(new CString("Fontsperrung ungleich 0.0: ")).oAnhaengen(oFSP));
			oData.oFehlerDatei.vAnhaengen(oFehler);
			}
		}
	
// **********Ausrichtung horizontal*******PRO-010 **********************************************		
	oFHA=oAX.oValue("FHA");
	if(oFHA!=null)
	{
	if(!oFHA.bIstGleich("zentrisch"))
			{		
			oFehler=new CFehler(oAX,new CString("PRO-010"),(new CString("horizontale Ausrichtung ungleich 'zentrisch': ")).oAnhaengen(oFHA));
			oData.oFehlerDatei.vAnhaengen(oFehler);
			}
	}


// **********Ausrichtung vertikal***********PRO-011***************************************************

	oFVA=oAX.oValue("FVA");	
	if(oFVA!=null)
	{
	if(!oFVA.bIstGleich("Mitte"))
			{		
			oFehler=new CFehler(oAX,new CString("PRO-011"),(new CString("vertikale Ausrichtung ungleich 'Mitte': ")).oAnhaengen(oFVA));
			oData.oFehlerDatei.vAnhaengen(oFehler);			
			}
	}
			
	} // m_Analyse_1_PRE
//==================================================================================================
	private void vAnalyse_1_Flurstueck(CAnalyseObjekt oAX, CAnalyseData oData)  
	{

	CString oRec,oRecAFL;
	CFehler oFehler;
	CStringSpalten oSpalten;

		int i;

	
	 
	 if(oAX==null) return;
	 
	 if(!oAX.bIsOA("AX_Flurstueck")) return;
	 
// Anzahl der maximalen lage Bezeichnung erlaubt ***************************************************
	 i=oData.oProfil.iMaxAnzahlLbz();
	 	
	
// Flpaeche ************** Flächenstatistik  ************************************************************************
		oRec=oAX.oValue("FLA"); 
        if (oRec !=null) 
        {
            double dGrafikFl = oRec.dWert();
            CString oF = new CString("AX_Flurstueck_Grafik");
            CDouble oFlaeche = oData.oFlaechen.oElement(oF);
            if(oFlaeche!=null){    	
      			oFlaeche.vAnhaengen(dGrafikFl);
            } else {
				oFlaeche= new CDouble(dGrafikFl);
    			oData.oFlaechen.vAnhaengen(oF, oFlaeche);	
            }
        }
        
// AFL ************** Flächenstatistik  ************************************************************************

		oRecAFL=oAX.oValue("AFL");

			if (oRecAFL!=null)
				{
				
				double d=oRecAFL.dWert();

				CString oFa = new CString("AX_Flurstueck_Buch");
				
				 CDouble oFlaechen = oData.oFlaechen.oElement(oFa);
				if(oFlaechen!=null)
				{	 
					oFlaechen.vAnhaengen(d);
				} else {
					oFlaechen=new CDouble(d);
		   	      oData.oFlaechen.vAnhaengen(oFa, oFlaechen);
				}
				}
		
// **********************Flächenabweichung**********************FST-002**********************************

			CFlurstueck oFst=new CFlurstueck(oAX);
			
			oRecAFL=oFst.oFlaechenAbweichung();
				if(oRecAFL!=null)
				{
				oFehler=new CFehler(oAX,new CString("FST-002"),oRecAFL);
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
		
// *******************ZDE******** durch FST-028****** neues Flurst. mit ZDE*************************
		//DLKM   	
		if(oAX.bInsert()) {
			oRec=oAX.oValue("ZDE");
				if(oRec!=null)
				{
				oFehler=new CFehler(oAX,new CString("FST-028"),(new CString("neues Flurstueck mit Attribut ZDE")));
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
	  }
	
// ****erstellte Objekte mit Multiflaeche ********Flurstueck**************FST-036**************
		oRec=oAX.oValue("REO");
        if(oRec!=null)
            {
            if (oRec.bIstGleich("MS"))
            	{
				oFehler=new CFehler(oAX,new CString("FST-036"),(new CString("Flurstueck mit Geometrietyp Multiflaeche")));
				oData.oFehlerDatei.vAnhaengen(oFehler);
            	}
            }
       
// *****************Flaeche kleiner ****** Flurstueck**************FST-029******************
		oRec=oAX.oValue("FLA");
		
        if(oRec!=null)
            {
        	if(oData.oProfil.adDoublePar[oData.oProfil.iMinFlaecheFst]>0) //gelistetes Profil
	        	{
	            double res=oRec.dWert();
	            if (res<oData.oProfil.adDoublePar[oData.oProfil.iMinFlaecheFst])
	            	{
	            	CString oS=new CString(oData.oProfil.adDoublePar[oData.oProfil.iMinFlaecheFst]);
					oFehler=new CFehler(oAX,new CString("FST-029"),(new CString("Flurstueck kleiner ")).oAnhaengen(oS).oAnhaengen(" qm, Flaeche: ").oAnhaengen(oRec));
					oData.oFehlerDatei.vAnhaengen(oFehler);
	            	}
	        	}
        	}
        
// *******************Flaeche Kommastelle 0.5qm FST-019 FST-020******************
		oRec=oAX.oValue("AFL");

        if(oRec!=null)
            {
        	 double res=oRec.dWert();
             CString oS=CString.oFormatD(res,2);
        	 if(res>0.5)
        	 {
        		 if(!oS.oRechts(3).bIstGleich(".00"))
        		 {
        		 oFehler=new CFehler(oAX,new CString("FST-019"),(new CString("Flaeche groesser 0.5 qm mit Nachkommastellen")));
				 oData.oFehlerDatei.vAnhaengen(oFehler);
        		 }
        	 }
             if(res<0.5)
        	 {
        		 if(oS.oRechts(3).bIstGleich(".00"))
        		 {
        		 oFehler=new CFehler(oAX,new CString("FST-020"),(new CString("Flaeche kleiner 0.5 qm ohne Nachkommastellen")));
				 oData.oFehlerDatei.vAnhaengen(oFehler);
        		 }
        	 }   
        	
            
            }
// *******************Gemarkung 0000 *******************FST-010**************
		oRec=oAX.oValue("GMK_GMK");
        if(oRec!=null)
            {
            if (oRec.bIstGleich("0000"))
            	{
				oFehler=new CFehler(oAX,new CString("FST-010"),(new CString("Gemarkung 0000 unzulaessig")));
				oData.oFehlerDatei.vAnhaengen(oFehler);
            	}
            }
        
 // ****zaehler********************** führende Nullen *******************FST-001**************
		
		 oRec=oAX.oValue("ZAE");
		 if(oRec!=null)
		     {
		     if (oRec.oTrimmenL('0').iAnzahl()!=oRec.iAnzahl())
		     	{
				 oFehler=new CFehler(oAX,new CString("FST-001"),(new CString("fuehrende Nullen im Zaehler unzulaessig")));
				 oData.oFehlerDatei.vAnhaengen(oFehler);
		     	}
		     }
	       	
	// *******************ZAE***** mehr als 5 Stellen **********************FST-006*********
		   if(oRec!=null)
		      {
		      if (oRec.oTrimmenL('0').iAnzahl()>5) 
		      {
				  oFehler=new CFehler(oAX,new CString("FST-006"),(new CString("mehr als 5 Stellen im Zaehler unzulaessig")));
				  oData.oFehlerDatei.vAnhaengen(oFehler);
		      }
		      }
	 //  **************ZAE******* nicht nur Ziffern ***********************FST-009*************
		   if(oRec!=null)
		      {
		      if (!oRec.bZiffern())
		      	{
				  oFehler=new CFehler(oAX,new CString("FST-009"),(new CString("Zaehler enthaelt nicht nur Ziffern")));
				  oData.oFehlerDatei.vAnhaengen(oFehler);
		      	}
		      }
                 
 
// *******************NENNER fuehrende Nullen**********FST-001**************
		 oRec=oAX.oValue("NEN");
		 if(oRec!=null)
		     {
		     if (oRec.oTrimmenL('0').iAnzahl()!=oRec.iAnzahl())
		     	{
				 oFehler=new CFehler(oAX,new CString("FST-001"),(new CString("fuehrende Nullen im Nenner unzulaessig")));
				 oData.oFehlerDatei.vAnhaengen(oFehler);
		     	}
		     }
	       	
	// ****************NENNER, mehr als 3 Stellen ****************FST-006*********
		   if(oRec!=null)
		      {
		      if (oRec.oTrimmenL('0').iAnzahl()>3)
		      	{
						oFehler=new CFehler(oAX,new CString("FST-006"),(new CString("mehr als 3 Stellen im Nenner unzulaessig")));
						oData.oFehlerDatei.vAnhaengen(oFehler);
		      	}
		      }
	 //  ************NENNER, nicht nur Ziffern *******************FST-014*************
		   if(oRec!=null)
		      {
		      if (!oRec.bZiffern())
		      	{
					oFehler=new CFehler(oAX,new CString("FST-014"),(new CString("Nenner enthaelt nicht nur Ziffern")));
					oData.oFehlerDatei.vAnhaengen(oFehler);
		      	}
		      }
                     			
			
// ****zustaendige Stelle*******************************FST-021*****************************
				oRec=oAX.oValue("ZST");
				if(oRec!=null)
					{
						oFehler=new CFehler(oAX,new CString("FST-021"),(new CString("zustaendige Stelle belegt")));
						oData.oFehlerDatei.vAnhaengen(oFehler);
					}
		
		
// ******FST-033** Lagebezeichnung ohne haus U. mit Haus-Nr.***********FST*-005**FST-033************		   
				 
				   
				   
				   int iW=0;
				   int iZ=0;

				   oRec=oAX.oValue("weistAuf");
				   if(oRec!=null)
				   	{ 
					   oSpalten =new CStringSpalten(oRec,CString.oMultiTrenner);
					   iW=oSpalten.iAnzahl();
				   	}
				   
				   
				   oRec=oAX.oValue("zeigtAuf");
				    if (oRec!=null)
				    	{
				    	oSpalten =new CStringSpalten(oRec,CString.oMultiTrenner);
					    iZ=oSpalten.iAnzahl();
				    	}
				    
				    if(iW==0&&iZ==0) 
				    	{
				    	 oFehler=new CFehler(oAX,new CString("FST-005"),(new CString("Flurstueck ohne Lagebezeichnung")));
				         oData.oFehlerDatei.vAnhaengen(oFehler);
				    	}
				    
				    if(iW>0&&iZ>0) 
				    	{
				    	 oFehler=new CFehler(oAX,new CString("FST-033"),(new CString("Flurstueck mit LagebezMitHnr und LagebezOhneHnr")));
				         oData.oFehlerDatei.vAnhaengen(oFehler);
				    	 
				    	}
				    
				    if (i>0) 
				    {
				    	oRec=new CString(i);
					    if(iW>i) 
				    	{
				    	 oFehler=new CFehler(oAX,new CString("FST-044"),(new CString("Flurstueck mit mehr als ")).oAnhaengen(oRec).oAnhaengen(" LagebezMitHnr, Anzahl: ").oAnhaengen(new CString(iW)));
				         oData.oFehlerDatei.vAnhaengen(oFehler);				    		
				    	}
			
					    if(iZ>oData.oProfil.iMaxAnzahlLbz()) 
				    	{
				    	 oFehler=new CFehler(oAX,new CString("FST-044"),(new CString("Flurstueck mit mehr als ")).oAnhaengen(oRec).oAnhaengen(" LagebezOhneHnr, Anzahl: ").oAnhaengen(new CString(iZ)));
				         oData.oFehlerDatei.vAnhaengen(oFehler);
				    	}
				    
				    
				     }


	 } // m_Analyse_1_FST
//==================================================================================================
	private void vAnalyse_1_Historisch(CAnalyseObjekt oAX, CAnalyseData oData)  
	{
	 if(oAX==null) return;
	 
	 //nicht enthaltene Objektarten
	 if(!oData.oKatalog.bIstHIS(oAX.oOA())) return;
	 
	 if (oAX.bIsOA("AX_HistorischesFlurstueck"))
		 {
		 }
	 
	 if (oAX.bIsOA("AX_HistorischesFlurstueckALB"))
		 {
		 }
		 
	 
	 } // m_Analyse_1_Historisch
//==================================================================================================
	private void vAnalyse_1_Reservierung(CAnalyseObjekt oAX, CAnalyseData oData)  
	{
	 if(oAX==null) return;
	 
	 if (oAX.bIsOA("AX_Reservierung"))
		 {
		  }
	 } // m_Analyse_1_Reservierung

//############################################


//################################################
// Analyse Grunddatenbestand
//################################################
//################################################
private void vAnalyse_1_AttributeRelationen(CAnalyseObjekt oO, CAnalyseData data)
//################################################
{
	if (oO == null) return;
	int i,j,k;

	CString oOA = oO.oOA();
	CString oMOK = oO.oValue("MOK");
	CStringSpalten oModellart = new CStringSpalten(oMOK, CString.oMultiTrenner);
	CString oBNUM = oO.oValue("BNUM");
	CString oBNUMStr; // Praefix fuer Fehlermeldungen
	if (oBNUM == null) 
		oBNUMStr = new CString("");
	else
		oBNUMStr = new CString("Zone: ").oAnhaengen(oBNUM).oAnhaengen(", ");


	CArray oPflicht;


	// Attribut position, sofern REO belegt und nicht "NZ"
	CString oREO = oO.oValue("REO");
	if (oREO != null && !oREO.bIstGleich("NZ"))
	{
		CString oPos = oO.oValue("POS");
		if (oPos == null)
			data.oFehlerDatei.vAnhaengen(new CFehler(oOA, oO.oOID(), oO.oPOS(), new CString("ALL-015"), oBNUMStr.oAnhaengen("Attribut position nicht vorhanden")));
	}


	// Attribut ANL: Werteart muss in jeder Modellart zulaessig sein
    CString oANL = oO.oValue("ANL");
    if (oANL != null)
    {
		CString oTableAnlart = new CString("AA_Objekt").oAnhaengen(CString.oDollar).oAnhaengen("ANL").oAnhaengen(CString.oDollar).oAnhaengen(oANL);
		for( i=0; i<oModellart.iAnzahl(); i++)
		{
			if (!data.oKatalog.bHatWA(oModellart.oElement(i), oTableAnlart))
			{
				data.oFehlerDatei.vAnhaengen(new CFehler(oO, new CString("ALL-004"), oBNUMStr.oAnhaengen("Werteart ").oAnhaengen("ANL").oAnhaengen("-").oAnhaengen(oANL).oAnhaengen(" in der Modellart ").oAnhaengen(oModellart.oElement(i)).oAnhaengen(" unzulaessig")));
			}
		}
    }

	// Pflichtattribute/Pflichtrelationen je Modellart
	for (i=0; i<oModellart.iAnzahl(); i++)
	{
		oPflicht = data.oKatalog.oPflicht(oModellart.oElement(i), oOA);
		if (oPflicht != null)
		{
			for (j=0; j<oPflicht.iAnzahl(); j++)
			{
				CString oWert = oO.oValue(((CString)oPflicht.oElement(j)).oString());
				if (oWert == null)
				{
					data.oFehlerDatei.vAnhaengen(new CFehler(oOA, oO.oOID(), oO.oPOS(), new CString("ALL-015"), oBNUMStr.oAnhaengen("Attribut/Relation ").oAnhaengen((CString)oPflicht.oElement(j)).oAnhaengen(" in der Modellart ").oAnhaengen(oModellart.oElement(i)).oAnhaengen(" nicht vorhanden")));
				}
			}
		}
	}

	// Pflichtattribute/Pflichtrelationen der Basis
	oPflicht = data.oKatalog.oPflichtBasis();
	for (j=0; j<oPflicht.iAnzahl(); j++)
	{
		CString oWert = oO.oValue(((CString)oPflicht.oElement(j)).oString());
		if (oWert == null)
		{
			data.oFehlerDatei.vAnhaengen(new CFehler(oOA, oO.oOID(), oO.oPOS(), new CString("ALL-015"), oBNUMStr.oAnhaengen("Attribut/Relation ").oAnhaengen((CString)oPflicht.oElement(j)).oAnhaengen(" nicht vorhanden")));
		}
	}

	// alle Attribute (Relationen sind enthalten)
	CString oSatzname, oWert;

	for (i=0; i<oModellart.iAnzahl(); i++)
	{
		CStringMap oRelationen = data.oKatalog.oRelationen(oModellart.oElement(i), oOA);

		for (Map.Entry oEntry : (Set<Map.Entry>)(Set)oO.oProperties().oSet())
		{
			oSatzname = (CString)oEntry.getKey();
			oWert = (CString)oEntry.getValue();
			CStringSpalten oWertSpalten = new CStringSpalten(oWert, CString.oMultiTrenner);

			if (oWert.bBeinhaltet("***")) // '|' und '$'
			{
				data.oFehlerDatei.vAnhaengen(new CFehler(oO, new CString("ALL-027"), 
					oBNUMStr.oAnhaengen("Attributwert '").oAnhaengen(oSatzname).oAnhaengen("' enthaelt '|' oder '$'")));
			}
			if (oWert.bBeinhaltet("#_ZEILENUMBRUCH_#"))
			{
				data.oFehlerDatei.vAnhaengen(new CFehler(oO, new CString("ALL-027"),
					oBNUMStr.oAnhaengen("Attributwert '").oAnhaengen(oSatzname).oAnhaengen("' enthaelt Zeilenumbruch")));
			}

			if (oRelationen != null && oRelationen.bHat(oSatzname))
			{
				if (data.oFileRel != null)
				{
					for (j=0; j<oWertSpalten.iAnzahl(); j++)
						data.oFileRel.vSchreiben(new CRelation(oOA, oO.oOID(), oO.oPOS(), oSatzname, oWertSpalten.oElement(j)));
				}
			}

			if (!data.oKatalog.bAttRelBasis(oSatzname))
			{
				j=1;
				boolean bStrengeNachkommastellen = data.oProfil.bStrengeNachkommastellen();

				int iAnzahl = oWertSpalten.iAnzahl();

				CString oAA_RAName = oOA.oAnhaengen(CString.oUnderline).oAnhaengen(oSatzname);
				CAttributRelation oAR = data.oKatalog.oAaRa(oModellart.oElement(i), oAA_RAName);

				// Attribut ueberhaupt in Modellart erlaubt
				if (oAR == null)
				{
					data.oFehlerDatei.vAnhaengen(new CFehler(oO, new CString("ALL-016"),  // 16
						oBNUMStr.oAnhaengen("Attribut-/Relationsart '").oAnhaengen(oSatzname).oAnhaengen("' in der Modellart ").oAnhaengen(oModellart.oElement(i)).oAnhaengen(" unzulaessig")));
				}
				else
				{
					// mehr als zwei Attributwerte
					if (iAnzahl > 2 && oAR.bMultiZwei)
					{
						data.oFehlerDatei.vAnhaengen(new CFehler(oO, new CString("ALL-023"), oBNUMStr.oAnhaengen("multiple Belegung der Attribut-/Relationsart ").oAnhaengen(oSatzname).oAnhaengen(" mit mehr als zwei Werten unzulaessig")));   // 23
					}
					// sofern Mehrfachbelegung existiert pruefen, ob das erlaubt ist
					if (iAnzahl > 1 && !oAR.bMultiBeliebig && !oAR.bMultiZwei)
					{
						data.oFehlerDatei.vAnhaengen(new CFehler(oO, new CString("ALL-023"), oBNUMStr.oAnhaengen("multiple Belegung der Attribut-/Relationsart ").oAnhaengen(oSatzname).oAnhaengen(" unzulaessig")));   // 23
					}

	// Enumeration: jeder Wert muss als Werteart in der Modellart zulaessig sein
	if( oAR.bEnum() && !oO.bHoehe() )
	{
		for (k=0; k<oWertSpalten.iAnzahl(); k++)
		{
			oWert = oWertSpalten.oElement(k);
			CString oAR_Name = new CString(oOA);
			if (oAR.oEnumTyp != null) oAR_Name = new CString(oAR.oEnumTyp);
			oAR_Name.vAnhaengen(CString.oDollar.oAnhaengen(oSatzname).oAnhaengen(CString.oDollar).oAnhaengen(oWert));
			if (!data.oKatalog.bHatWA(oModellart.oElement(i), oAR_Name))
			{
				data.oFehlerDatei.vAnhaengen(new CFehler(oO, new CString("ALL-004"), 
					oBNUMStr.oAnhaengen("Werteart ").oAnhaengen(oSatzname).oAnhaengen("-").oAnhaengen(oWert).oAnhaengen(" in der Modellart ").oAnhaengen(oModellart.oElement(i)).oAnhaengen(" unzulaessig")));   // 4
			}
		}
	}
	else  // nicht ENUM
	{
		vDatentypPruefung(oO, oAR, oWert, oBNUMStr, oSatzname, bStrengeNachkommastellen);
	} // nicht Enum
				}
			} // if nicht Basis

		}   // for alle Attribute
	} // for alle Modellarten
}

//################################################
private void vDatentypPruefung(CAnalyseObjekt oO, CAttributRelation oAttribut, CString oWert, CString oBNUMStr, CString oSatzname, boolean bStrengeNachkommastellen)
//################################################
{
	if (oAttribut.eDatentyp == CAttributRelation.ETyp.eBoolean)
	{
		if (!CTextAnalyse.bValideBoolean(oWert)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Boolean fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eInteger)
	{
		if (!CTextAnalyse.bValideInteger(oWert)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Integer fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eDate)
	{
		if (!CTextAnalyse.bValideDate(oWert)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Date fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eDateTime)
	{
		if (!CTextAnalyse.bValideDateTime(oWert)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp DateTime fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eLength)
	{
		if (!CTextAnalyse.bValideLength(oWert, bStrengeNachkommastellen)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Length fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eArea)
	{
		if (!CTextAnalyse.bValideArea(oWert, bStrengeNachkommastellen)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Area fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eAngle)
	{
		if (!CTextAnalyse.bValideAngle(oWert, bStrengeNachkommastellen)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Angle fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eReal)
	{
		if (!CTextAnalyse.bValideReal(oWert, bStrengeNachkommastellen)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Real fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eVolume)
	{
		if (!CTextAnalyse.bValideVolume(oWert, bStrengeNachkommastellen)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Volume fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eDistance)
	{
		if (!CTextAnalyse.bValideDistance(oWert, bStrengeNachkommastellen)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Distance fehlerhaft")));   // 24
	}
	else if (oAttribut.eDatentyp == CAttributRelation.ETyp.eAcceleration)
	{
		if (!CTextAnalyse.bValideAcceleration(oWert, bStrengeNachkommastellen)) oData.oFehlerDatei.vAnhaengen(
			new CFehler(oO, new CString("ALL-024"), oBNUMStr.oAnhaengen("Wert ").oAnhaengen(oSatzname).oAnhaengen(" '").oAnhaengen(oWert).oAnhaengen("' im Datentyp Acceleration fehlerhaft")));   // 24
	}
}


//##############################################
private CString oPKNStr(CString p_oPKN)
//##############################################
{
	if (p_oPKN == null)
		return new CString("PKN: -");
	else
		return new CString("PKN: ").oAnhaengen(p_oPKN);

}


//##############################################
private void vAusgabeFehler(CAnalyseParameter p_oParameter)
//##############################################
{
	boolean bBFF = p_oParameter.eAnalyseTyp == CAnalyseParameter.ETyp.eBFF;
	boolean bFDF = p_oParameter.eAnalyseTyp == CAnalyseParameter.ETyp.eFDF
			|| p_oParameter.eAnalyseTyp == CAnalyseParameter.ETyp.eFDFAmtsbezirksgrenze;

	// Basisname der Ausgabedateien, ggf. im Ausgabeverzeichnis
	CString oFileNameNAS = oData.oFileNameNAS;
	if (oData.oAusgabeVerzeichnis != null)
		oFileNameNAS = oData.oAusgabeVerzeichnis.oAnhaengen(CString.oFileSeperator).oAnhaengen(oData.oFileNameNAS.oDateinameNameExtension());

	boolean bXML = p_oParameter.eFehlerdateiTyp == CFehlerDatei.ETyp.eXML;

	// Flaechendeckung
	CString oFlaecheFEH = oFileNameNAS.oAnhaengen("_flaechendeckung.FEH");
	CString oFlaecheCSV = oFileNameNAS.oAnhaengen("_flaechendeckung.CSV");
	CString oFlaecheXML = oFileNameNAS.oAnhaengen("_flaechendeckung_FEH.XML");
	if (oData.oAusgabeDateien != null)
	{
		if (bXML)
		{
			oData.oAusgabeDateien.vAnhaengen(oFlaecheXML);
			oData.oAusgabeDateien.vAnhaengen(oFlaecheCSV);
		}
		else
		{
			oData.oAusgabeDateien.vAnhaengen(oFlaecheFEH);
			oData.oAusgabeDateien.vAnhaengen(oFlaecheCSV);
		}
	}
	if (oData.oFehlerDateiFlaechenschluss.iAnzahl() > 0)
	{
		oData.oFehlerDateiFlaechenschluss.vSortieren(oData.oFunktionen);
		if (bXML)
		{
			oData.oFehlerDateiFlaechenschluss.vAusgebenGesamt(oFlaecheXML, null, oData, bBFF, CFehlerDatei.ETyp.eXML, true);
			oData.oFehlerDateiFlaechenschluss.vAusgebenGesamt(oFlaecheCSV, null, oData, bBFF, CFehlerDatei.ETyp.eCSV, true);
		}
		else
		{
			oData.oFehlerDateiFlaechenschluss.vAusgebenGesamt(oFlaecheFEH, null, oData, bBFF, CFehlerDatei.ETyp.eFEH, true);
			oData.oFehlerDateiFlaechenschluss.vAusgebenGesamt(oFlaecheCSV, null, oData, bBFF, CFehlerDatei.ETyp.eCSV, true);
		}
	}
	else if (!oData.bFortfuehrung && !bBFF)
	{
		// leere Dateien anlegen
		CTextDatei oDatei;
		if (bXML)
		{
			new CTextDatei(oFlaecheXML, CTextDatei.iWrite).vSchliessen();
			oDatei = new CTextDatei(oFlaecheCSV, CTextDatei.iWrite);
		}
		else
		{
			new CTextDatei(oFlaecheFEH, CTextDatei.iWrite).vSchliessen();
			oDatei = new CTextDatei(oFlaecheCSV, CTextDatei.iWrite);
		}
		oDatei.vSchliessen();
	}

	// Abstand, nicht bei FDF
	if (!bFDF)
	{
		CString oAbstandFEH = oFileNameNAS.oAnhaengen("_abstand.FEH");
		CString oAbstandCSV = oFileNameNAS.oAnhaengen("_abstand.CSV");
		CString oAbstandXML = oFileNameNAS.oAnhaengen("_abstand_FEH.XML");
		if (oData.oAusgabeDateien != null)
		{
			if (bXML)
			{
				oData.oAusgabeDateien.vAnhaengen(oAbstandXML);
				oData.oAusgabeDateien.vAnhaengen(oAbstandCSV);
			}
			else
			{
				oData.oAusgabeDateien.vAnhaengen(oAbstandFEH);
				oData.oAusgabeDateien.vAnhaengen(oAbstandCSV);
			}
		}
		if (oData.oFehlerDateiAbstand.iAnzahl() > 0)
		{
			oData.oFehlerDateiAbstand.vSortieren(oData.oFunktionen);
			if (bXML)
			{
				oData.oFehlerDateiAbstand.vAusgebenGesamt(oAbstandXML, null, oData, bBFF, CFehlerDatei.ETyp.eXML, true);
				oData.oFehlerDateiAbstand.vAusgebenGesamt(oAbstandCSV, null, oData, bBFF, CFehlerDatei.ETyp.eCSV, true);
			}
			else
			{
				oData.oFehlerDateiAbstand.vAusgebenGesamt(oAbstandFEH, null, oData, bBFF, CFehlerDatei.ETyp.eFEH, true);
				oData.oFehlerDateiAbstand.vAusgebenGesamt(oAbstandCSV, null, oData, bBFF, CFehlerDatei.ETyp.eCSV, true);
			}
		}
		else if (!oData.bFortfuehrung && !bBFF)
		{
			// leere Dateien anlegen
			CTextDatei oDatei;
			if (bXML)
			{
				new CTextDatei(oAbstandXML, CTextDatei.iWrite).vSchliessen();
				oDatei = new CTextDatei(oAbstandCSV, CTextDatei.iWrite);
			}
			else
			{
				new CTextDatei(oAbstandFEH, CTextDatei.iWrite).vSchliessen();
				oDatei = new CTextDatei(oAbstandCSV, CTextDatei.iWrite);
			}
			oDatei.vSchliessen();
		}
	}

	// Gesamt
	CString oGesamtFEH = oFileNameNAS.oAnhaengen("_gesamt.FEH");
	CString oGesamtCSV = oFileNameNAS.oAnhaengen("_gesamt.CSV");
	CString oGesamtXML = oFileNameNAS.oAnhaengen("_gesamt_FEH.XML");
	if (oData.oFehlerDatei.iAnzahl() > 0)
	{
		if (oData.oAusgabeDateien != null)
		{
			if (bXML)
			{
				oData.oAusgabeDateien.vAnhaengen(oGesamtXML);
				oData.oAusgabeDateien.vAnhaengen(oGesamtCSV);
			}
			else
			{
				oData.oAusgabeDateien.vAnhaengen(oGesamtFEH);
				oData.oAusgabeDateien.vAnhaengen(oGesamtCSV);
			}
		}
		oData.oFehlerDatei.vSortieren(oData.oFunktionen);
		if (bXML)
		{
			oData.oFehlerDatei.vAusgebenGesamt(oGesamtXML, p_oParameter.oCode, oData, bBFF, CFehlerDatei.ETyp.eXML, true);
			oData.oFehlerDatei.vAusgebenGesamt(oGesamtCSV, p_oParameter.oCode, oData, bBFF, CFehlerDatei.ETyp.eCSV, true);
		}
		else
		{
			oData.oFehlerDatei.vAusgebenGesamt(oGesamtFEH, p_oParameter.oCode, oData, bBFF, CFehlerDatei.ETyp.eFEH, true);
			oData.oFehlerDatei.vAusgebenGesamt(oGesamtCSV, p_oParameter.oCode, oData, bBFF, CFehlerDatei.ETyp.eCSV, true);
		}
		if (p_oParameter.bMitFortfuehrungGGA)
		{
			CString oLandSchluessel = oData.oProfil.oLandSchluessel();
			oData.oFehlerDatei.vAusgebenGGA(oFileNameNAS, oData.oIniFileNameJat,
				oData.oProfil.aoStringPar[CAnalyseProfil.iIniDateiGemarkungen], oLandSchluessel, p_oParameter.oCode,
				oData.oAusgabeDateien);
		}
		if (p_oParameter.bKachelung)
			oData.oFehlerDatei.vAusgebenKacheln(oFileNameNAS, p_oParameter.oCode, oData.oAusgabeDateien, oData, p_oParameter.eFehlerdateiTyp, 500);
		if (p_oParameter.bSeperation)
			oData.oFehlerDatei.vAusgebenCodes(oFileNameNAS, oData.oAusgabeDateien, oData, p_oParameter.eFehlerdateiTyp);
	}
	vDebugInfo("Ausgabe Fehlerdateien", false, null);
}

}
