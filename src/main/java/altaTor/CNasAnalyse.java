package altaTor;

import java.util.Date;
import java.util.Map;

import javax.swing.JProgressBar;

import pBasis.CArray;
import pBasis.CDouble;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CTextDatei;
import pBasis.CTool;

import pLinienFlaechen.CFlaeche;
import pLinienFlaechen.CPolygon;
import pObjekte.CObjekt;

import pPunkte.CPositionEN;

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
				CString oZeile = (CString)oData.oLogZeilen.oElement(x);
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
				CString oZeile = (CString)oAusgabe.oElement(x);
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
							oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), oPolygon2.oElement(x).oPosition.oPosStr(),
							                                                                 oFkt,
																							 new CString("Flaechenueberlappungsfehler Flurstueck")));
					oSchnitt.vLeeren();
					CPolygon.ELagePolygon eIstEnthalten21 = oPolygon2.eLage(oPolygon1, null, oSchnitt);
					if (eIstEnthalten21 != CPolygon.ELagePolygon.eLiegtAussen)
						for (int x=0; x<oSchnitt.iAnzahl(); x++)
							oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
									new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), oPolygon1.oElement(x).oPosition.oPosStr(),
									            oFkt,
																							 new CString("Flaechenueberlappungsfehler Flurstueck")));
				}

			// Luecken (Innenringe) als Flaechendeckungsfehler melden
			for (int iFlaeche=0; iFlaeche<oAuswerteFlaeche.iAnzahl(); iFlaeche++)
				for (int iLage=0; iLage<oAuswerteFlaeche.oElement(iFlaeche).oInterior().iAnzahl(); iLage++)
				{
					CPolygon oRand = (CPolygon)oAuswerteFlaeche.oElement(iFlaeche).oInterior().oElement(iLage);
					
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
		
				CString oLeafSchwerpunktLoch = new CString("Flaechendeckungsfehler Flurstueck, Lueckengroesse: ").oAnhaengen(new CString(dDeckung, 3));
				if (bBoegen == true)
					oLeafSchwerpunktLoch.vAnhaengen(", hat Bogen");
				
			
				// Flaeche
				oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
						new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), oRand.oSchwerpunktStr(), 
								oCode_Flaeche, oLeafSchwerpunktLoch));
	
				// Randstrecken
				for (int iSeite=0; iSeite<oRand.iAnzahl(); iSeite++)
				{
					CPositionEN oMitte = oRand.oElement(iSeite).oPosition.oMittelwert(oRand.oNaechstesElement(iSeite).oPosition);
					// Line
					oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
							new CFehler(new CString("AX_Flurstueck"), new CString("DE_0000000000000"), oMitte.oPosStr(), 
									oCode_Linie, oLeafSchwerpunktLoch.oAnhaengen(", Linienmittelpunkt")));				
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
									new CFehler(new CString("AX_TatsaechlicheNutzung"), new CString("DE_0000000000000"), oPolygon2.oElement(x).oPosition.oPosStr(), oFkt, new CString("Flaechenueberlappungsfehler TNG")));
					oSchnitt.vLeeren();
					CPolygon.ELagePolygon eIstEnthalten21 = oPolygon2.eLage(oPolygon1, null, oSchnitt);
					if (eIstEnthalten21 != CPolygon.ELagePolygon.eLiegtAussen)
						for (int x=0; x<oSchnitt.iAnzahl(); x++)
							oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
									new CFehler(new CString("AX_TatsaechlicheNutzung"), new CString("DE_0000000000000"), oPolygon1.oElement(x).oPosition.oPosStr(), oFkt, new CString("Flaechenueberlappungsfehler TNG")));
				}

			// Luecken (Innenringe) als Flaechendeckungsfehler melden
			for (int iFlaeche=0; iFlaeche<oAuswerteFlaeche.iAnzahl(); iFlaeche++)
				for (int iLage=0; iLage<oAuswerteFlaeche.oElement(iFlaeche).oInterior().iAnzahl(); iLage++)
				{		
					CPolygon oRand = (CPolygon)oAuswerteFlaeche.oElement(iFlaeche).oInterior().oElement(iLage);
					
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
					
					CString oLeafSchwerpunktLoch = new CString("Flaechendeckungsfehler TNG, ").oAnhaengen("Lueckengroesse: ").oAnhaengen(new CString(dDeckung, 3));
					if (bBoegen == true)
						oLeafSchwerpunktLoch.vAnhaengen(", hat Bogen");
					
					// Flaeche
					oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
							new CFehler(new CString("AX_TatsaechlicheNutzung"), new CString("DE_0000000000000"), oRand.oSchwerpunktStr(), 
									    oCode_Flaeche, oLeafSchwerpunktLoch));
		
					// Randstrecken
					for (int iSeite=0; iSeite<oRand.iAnzahl(); iSeite++)
					{
						CPositionEN oMitte = oRand.oElement(iSeite).oPosition.oMittelwert(oRand.oNaechstesElement(iSeite).oPosition);
						// Line
						oAnalyseDaten.oFehlerDateiFlaechenschluss.vAnhaengen(
								new CFehler(new CString("AX_TatsaechlicheNutzung"), new CString("DE_0000000000000"), oMitte.oPosStr(), 
										    oCode_Linie, oLeafSchwerpunktLoch.oAnhaengen(", Linienmittelpunkt")));				
					}				
					}
				}
				
			// Cleanup
			oObjekte.vLeeren();
		}		
	}
	
}
