package altaTor;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pLinienFlaechen.CKurve;
import pObjekte.CObjekt;

import pPunkte.CPositionEN;

public class CNasAnalyse
{ 
	private static int iQuadLaenge = 500;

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
			CPosAnalyse(final CAnalyseData oAnalyseData, final CFlurstueckPosLin oFstPosLin, final CString oFunktion, final CString oObjektName, final CString oObjektDateiName, final CString oPosDateiName, final CStringMap oA, double dAbstand)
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
						if (oA.bHat(oPOSListe.oElement(i).oOA()))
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
									if (!new CString(dStrecke, 3).bIstGleich("0.000") && !oA.bHat(oPOSListe.oElement(k).oOA()))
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
									if (dStrecke > 0.0005 && !oA.bHat(oPOSListe.oElement(k).oOA()))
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
								double l = oLinie.dLaenge();
								CPositionEN oOPos = oLinie.oOrthogonal(new CPositionEN(oAuffaelligeListe.oElement(i).oPOS()));
								// Abstand zur Linie
								double dAbs = Math.abs(oOPos.dE);
								if (dAbs > 0.0005 && oOPos.dN >= 0 && oOPos.dN <= l && dAbs < dAbstand)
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
}
