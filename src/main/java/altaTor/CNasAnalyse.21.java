package altaTor;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;

import pObjekte.CAnalyseObjekt;

//############################################
public class CNasAnalyse
{
	private CAnalyseData oData;


//################################################
// Analyse Grunddatenbestand
//################################################
//################################################
private void vAnalyse_1_AttributeRelationen(CAnalyseObjekt oO, CAnalyseData data)
//################################################
{
	Object oOLI = null;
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
