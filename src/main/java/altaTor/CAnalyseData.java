/*
 * Holds the state of one NAS analysis run. This covers the input file name, the selected test
 * profile with its catalogues and XML-read test parameters, the log lines, three error files, and
 * the names and handles of many binary helper files derived from the NAS file name. The
 * constructor reads every profile and test function from the profile PAK file, selects the
 * requested profile, then sets the Gemarkung and the alias file. It counts as valid only when the
 * profile was found. The bFunktion methods answer whether a test function is switched on in that
 * profile. The vDateienAnlegenOeffnen and vDateienSchliessen methods come in matching pairs that
 * open and close the same groups of helper files, and vDateienLoeschen removes all helper file
 * names built in the constructor.
 */
package altaTor;

import gk180zuutm.ppunkte;

import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

import pBasis.CArray;
import pBasis.CDouble;
import pBasis.CMap;
import pBasis.CObjektDatei;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;
import pBasis.CTool;

import pLinienFlaechen.CSchnittpunkt;

import pNASDatei.CNas;

import pObjekte.CAnschrift;
import pObjekte.CBauwerk;
import pObjekte.CBesondereFlurstuecksgrenze;
import pObjekte.CBesondereGebaeudelinie;
import pObjekte.CBodenrichtwert;
import pObjekte.CBodenschaetzung;
import pObjekte.CBoeschung;
import pObjekte.CBuchungsblatt;
import pObjekte.CBuchungsstelle;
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
import pObjekte.CObjektWinkelAblage;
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

import pVerzeichnisse.CGemarkung;
import pVerzeichnisse.CVerzeichnisDienststellenSchluessel;
import pVerzeichnisse.CVerzeichnisGemarkungen;

/**
 * daten der NAS-Analyse
 */
public class CAnalyseData
{
	/**
	 * Shared constant strings used by the analysis; none of them is read inside this class itself.
	 */
	static final CString oPosNull=new CString("0.000_0.000");
	static final CString oUTM32=new CString("ETRS89_UTM32");
	static final CString oFdvNameBeginnRP=new CString("urn:rp:fdv:");
	public static final CString oDLKM=new CString("DLKM");
	static final String oUmlaute=CString.sae+CString.soe+CString.sue+CString.ssz+CString.sAe+CString.sOe+CString.sUe+CString.se1+CString.se2; 
	
	/**
	 * Becomes true only at the end of the constructor, and only if a profile with the requested
	 * name was found; vParameterSetzen also resets it to false when the name is unknown.
	 */
	boolean bValid;
	boolean bDebugInfo;
	boolean bFortfuehrung;
	/**
	 * Decided once in the constructor from the NAS file by CNas; bFFAuftrag, bFFErgebnis and bBDA
	 * only compare against this value and never read the file again.
	 */
	private CNas.ENasType eTyp;
	/**
	 * Position of the selected profile in oProfile, and also the index into each function's
	 * oProfilSchalter array; -1 means no profile was selected, and every switch query checks for
	 * -1 before indexing.
	 */
	int iProfilnummer;
	/**
	 * In-memory log filled by vLog and vLogProfil, and also by messages from profile reading in
	 * the constructor and by XML parse errors in the parameter readers.
	 */
	CArray<CString> oLogZeilen;
	CArray<CString> oAusgabeDateien;

	/**
	 * The three error files are created empty in the constructor; this class only holds them for
	 * the checks that fill them.
	 */
	CFehlerDatei oFehlerDatei;                       // PEU Fehler
	CFehlerDatei oFehlerDateiFlaechenschluss;  // PEU Flächenschluss
	CFehlerDatei oFehlerDateiAbstand;          // PEU für Abstände
	CString oGemarkungsnummer;
	CGemarkung oGemarkung;
	CString oDebugInfo;
	CString oVerzeichnisIni;  //Verzeichnis der Ini-Dateien
	CString oAusgabeVerzeichnis;  //Ausgabe-Verzeichnis
	CString oIniFileNameJat;                // Ini-Datei für Test-Parameter
	CString oIniFileNameProfileFunktionen;  // Ini-Datei für Test-Profile und Funktionen
	CString oDateinameBox;      //BoxASCII-Datei
	CString oIniFileNameXslFFA;	// Ini-Datei für Umwandlung des Fortführungsauftrags 
	CString oIniFileNamePkn;
	CString oFileNameNAS;  //Datei-Name des NAS-Datei
	CString oFileNameLog;  //Datei-Name für Protokoll-Zeilen
	CString oStelle;
	CString oFileNameBfgLI;  //Linien-Datei: Besondere Flurstücksgrenze

	// temporaere Dateinamen
	CString oFileNameBfg;    //Hilfs-Datei: Besondere Flurstücksgrenze
	CString oFileNameBgl;    //Hilfs-Datei: Besondere Gebaeudelinie
	CString oFileNameBos;    //Hilfs-Datei: Bodenschätzung
	CString oFileNameVbBrw;  //Hilfs-Datei: Vergleichsgrundstück Bodenrichtwert
	CString oFileNameVbVer;  //Hilfs-Datei: Vergleichsgrundstück Verfahren
	CString oFileNameOid;    //Hilfs-Datei: alle Objekt-Ids
	CString oFileNameAns;    //Hilfs-Datei: Anschriften
	CString oFileNamePer;    //Hilfs-Datei: Personen
	CString oFileNameBbl;    //Hilfs-Datei: Buchungsblätter
	CString oFileNameNmr;    //Hilfs-Datei: Namensnummern
	CString oFileNameBst;    //Hilfs-Datei: Buchungsstellen
	CString oFileNameFst;    //Hilfs-Datei: Flurstücke
	CString oFileNameTng;    //Hilfs-Datei: Tatsächliche Nutzungen
	CString oFileNamePos;    //Hilfs-Datei: Positionen
	CString oFileNameAbs;    //Hilfs-Datei: Profil- und Abmarkungsstangen
	CString oFileNameOsf;    //Hilfs-Datei: Öffentlich-rechtliche und sonstige Festlegungen
	CString oFileNameGeb;    //Hilfs-Datei: Gebäude
	CString oFileNameBau;    //Hilfs-Datei: Bauwerke
	CString oFileNameBtl;    //Hilfs-Datei: Gebäude-Bauteil
	CString oFileNameFstMF;  // Hilfs-Datei: Flurstücke-Multipunkte
	CString oFileNameTngMF;  // Hilfs-Datei: Tatsächlichen Nutzungen-Multipunkte
	CString oFileNameGebMF;  // Hilfs-Datei: Gebäude-Multipunkte
	CString oFileNameBtlMF;  // Hilfs-Datei: Gebäudebauteile-Multipunkte
	CString oFileNameOsfMF;  // Hilfs-Datei: Öffentliche-Sonstige-Multipunkte
	CString oFileNameBosMF;  // Hilfs-Datei: Bodenschätzung-Multipunkte
	CString oFileNameVbBrwMF;  //Hilfs-Datei: Vergleichsgrundstück Bodenrichtwert -Multipunkte
	CString oFileNameVbVerMF;  //Hilfs-Datei: Vergleichsgrundstück Verfahren -Multipunkte
	CString oFileNameBauMF;    //Hilfs-Datei: Bauwerke-Multipunkte
	CString oFileNameSsoL;     // Linien-Datei: Snap2SameObjects
	CString oFileNameSsoB;     // Boden-Datei: Snap2SameObjects
	CString oFileNameSbo;      // Bodenordnung-Datei:  Snap2Bodenordnung	
	CString oFileNameSze;      // Schutzzone-Datei
	CString oFileNameSgt;      // Schutzgebiet-Datei
	CString oFileNameMVS;      // MusterstueckVergleichsstueck-Datei
	CString oFileNameKAT;      // Katalog-Datei
	CString oFileNamePro;      // Praesentations-Datei
	CString oFileNameKarte;    // Karte-Datei
	CString oFileNameLag;      // lagebezeichnung-Datei
	CString oFileNameGga;      // GeoreferenzierteGebaeudeadresse-Datei
	CString oFileNameGemVG;    // GemeindeOderVerwaltungsgemeinschaft-Datei
	CString oFileNameBoe;      // Boeschung-Datei
	CString oFileNameWiE;      // Wirtschaftliche Einheit-Datei
	CString oFileNameObj;      // Objektart-Datei
	CString oFileNameRel;      // Relationen-Datei
	CString oFileNamePun;      // Punkt-Datei
	CString oFileNamePot;      // Punktort-Datei
	CString oFileNameScSk;     // SchwereSkizze-Datei
	CString oFileNamePunPos;   // Punkt-PunktPositions-Datei
	CString oFileNamePunMfp;   // Punkt-Mantelfigurpunkte-Datei

	CFortfuehrungsauftrag oFortfuehrungsauftrag;

	CAnalyseFunktionen oFunktionen;
	/**
	 * Element iProfilnummer of oProfile, or null when the requested profile name matched no entry;
	 * several getters return null in that case.
	 */
	CAnalyseProfil oProfil;                        // aktuelles Profil
	CAnalyseProfile oProfile;
	CAnalyseKatalog oKatalog;
	
	// Parameter aus den Ini-Dateien
	CMap<CFlaechentestParameter> oFlaechentestParameterBauTng;
	CMap<CFlaechentestParameter> oFlaechentestParameterGebTng;
	CMap<CFlaechentestParameter> oFlaechentestParameterOsfTng;
	CMap<CFlaechentestParameter> oFlaechentestParameterBosBew;
	CMap<CFlaechentestParameter> oFlaechentestParameterOsfOsf;
	/**
	 * One string set per menge element of the schnitttestOSF element in the area-test XML file,
	 * keyed by a running number that starts at 1 in file order.
	 */
	CMap<CStringMap> oSchnitttestOSF;
	/**
	 * Texts of the flaeche children of the bodenordnung element in the area-test XML file.
	 */
	CStringMap oBodenordnungen;
	CStringMap oBuchungsartenIstGebucht;
	CStringMap oRelationenAn;
	/**
	 * Holds the first four characters of each entry of oRelationenAn. It is rebuilt after the
	 * Buchungen file has been read, and oBuchungsartenZu is built the same way from oRelationenZu.
	 */
	CStringMap oBuchungsartenAn;
	CStringMap oRelationenZu;
	CStringMap oBuchungsartenZu;
	/**
	 * Buchungsart texts from the anteilsBuchung element, like oFiktiveBuchungen below from the
	 * fiktiveBuchung element of the Buchungen XML file.
	 */
	CStringMap oAnteilsBuchungen;
	CStringMap oFiktiveBuchungen;

	CObjektDatei<CPraesentationsobjekt> oFilePro;      //Praesentationsobjekt-Datei
	CObjektDatei<CObjekt> oFileOid;                    //Oid-Datei
	CObjektDatei<CObjekt> oFileAbs;                    //Abmarkung-Datei
	CObjektDatei<CObjektWinkelAblage> oFilePos;        //Positionen-Datei
	CObjektDatei<CObjektartUndIdentifikator> oFileObj; //Objektart-Datei
	CObjektDatei<CRelation> oFileRel;                  //Relation-Datei
	CObjektDatei<CTatsaechlicheNutzung> oFileTng;      //TatsaechlicheNutzung-Datei
	CObjektDatei<CAnschrift> oFileAns;                 //Anschrift-Datei
	CObjektDatei<CPerson> oFilePer;                    //Person-Datei
	CObjektDatei<CBuchungsblatt> oFileBbl;             //Buchungsblatt-Datei
	CObjektDatei<CNamensnummer> oFileNmr;              //Namensnummer-Datei
	CObjektDatei<CBodenschaetzung> oFileBos;           //Bodenschaetzung-Datei
	CObjektDatei<CBodenrichtwert> oFileVbBrw;          //VergleichsGrundstueckAusBodenrichtwert-Datei
	CObjektDatei<CVerfahren> oFileVbVer;               //VergleichsGrundstueckAusVerfahren-Datei
	CObjektDatei<CBuchungsstelle> oFileBst;            //Buchungsstelle-Datei
	CObjektDatei<CBauwerk> oFileBau;                   //Bauwerk-Datei
	CObjektDatei<CFlurstueck> oFileFst;                //Flurstueck-Datei
	CObjektDatei<CSchutzzone> oFileSze;                //Schutzzone-Datei
	CObjektDatei<CSchutzgebiet> oFileSgt;              //Schutzgebiet-Datei
	CObjektDatei<CMusterstueckVergleichsstueck> oFileMVS;     //MusterstueckVergleichsstueck-Datei
	CObjektDatei<CKatalogObjekt> oFileKAT;             //Katalog-Datei
	CObjektDatei<CGemeindeOderVerwaltungsgemeinschaft> oFileGemVG; //GemeindeOderVerwaltungsgemeinschaft-Datei
	CObjektDatei<CBoeschung> oFileBoe;                 //Boeschung-Datei
	CObjektDatei<CWirtschaftlicheEinheit> oFileWiE;    //WirtschaftlicheEinheit-Datei
	CObjektDatei<CGebaeudeBauteil> oFileBtl;           //Gebaeudebauteil-Datei
	CObjektDatei<CGebaeudeBauteil> oFileGeb;           //Gebaeude-Datei
	CObjektDatei<CObjekt> oFileBauMF;                  //Bauwerksammlung-Datei
	CObjektDatei<CObjekt> oFileBosMF;                  //Bodenschaetzungsammlung-Datei
	CObjektDatei<CObjekt> oFileVbBrwMF;                //VergleichsGrundstueckAusBodenrichtwert-Datei
	CObjektDatei<CObjekt> oFileVbVerMF;                //VergleichsGrundstueckAusVerfahren-Datei
	CObjektDatei<CObjekt> oFileBtlMF;                  // Gebaeudebauteilsammlung-Datei
	CObjektDatei<CObjekt> oFileFstMF;                  //Flurstuecksammlung-Datei
	CObjektDatei<CObjekt> oFileTngMF;                  //Tatsaechliche Nutzungensammlung-Datei
	CObjektDatei<CObjekt> oFileGebMF;                  //Gebaeudensammlung-Datei
	CObjektDatei<CObjekt> oFileOsfMF;                  //Oeffentlich-rechtliche und sonstige Festlegungen-Sammlung-Datei
	CObjektDatei<COeffentlichRechtlicheOderSonstigeFestlegung> oFileOsf; //Öffentlich-Rechtliche und sonstige Festlegungen-Datei
	CObjektDatei<CBesondereFlurstuecksgrenze> oFileBfg;          //Besondere Flurstuecksgrenze-Datei
	CObjektDatei<CBesondereFlurstuecksgrenze> oFileBfgLI;        //Besondere Flurstuecksgrenze-Linien
	CObjektDatei<CBesondereGebaeudelinie> oFileBgl;              //Besondere Gebaeudelinie-Datei
	CObjektDatei<CSchnittpunkt> oFileSsoL;                       // S2S-LinienDatei
	CObjektDatei<CSchnittpunkt> oFileSsoB;                       // S2S-Boden-Datei
	CObjektDatei<CSchnittpunkt> oFileSbo;                        // S2Bodenordnung-Datei
	CObjektDatei<CKartenobjekt> oFileKarte;                      // Karten-Datei
	CObjektDatei<CLagebezeichnung> oFileLag;                     // Lagebezeichnung-Datei
	CObjektDatei<CGeoreferenzierteGebaeudeadresse> oFileGga;     // GeoreferenzierteGebaeudeadresse-Datei
	CObjektDatei<CPunktObjekt> oFilePun;                         // PunktObjekt-Datei
	CObjektDatei<CPunktortObjekt> oFilePot;                      // PunktortObjekt-Datei
	CObjektDatei<CSchwereSkizze> oFileScSk;                      // SchwereSkizze-Datei
	
	CMap<CDouble> oFlaechen;
	/**
	 * Built only when the selected profile uses a transformation; it is null otherwise, so users
	 * must check for null.
	 */
	ppunkte oPasspunkte;
	CVerzeichnisDienststellenSchluessel oKatalogDST;
	/**
	 * Copied from the start parameters in the constructor; this class does not use it itself.
	 */
	CFehlerDatei.ETyp eFehlerDateiTyp;
	
	/**
	 * Captured once when the object is created, so every use during the run sees the same
	 * timestamp.
	 */
	public CString oDateTime=CTool.oDateTimeStr();
	/**
	 * Uses the class's protection domain to find where this class was loaded from, that is, the
	 * jar file or class directory of the running program.
	 */
	static class CPfadAusfuehr { java.net.URL URL=CAnalyseData.class.getProtectionDomain().getCodeSource().getLocation(); }
	CPfadAusfuehr oFilePathAusfuehr=new CPfadAusfuehr();  // Ort des laufenden Programms

	/**
	 * Konstruktor 
	 * 
	 * @param parameter parameter
	 * @param bDebugInfo bDebugInfo
	 */ 
	public CAnalyseData(CAnalyseParameter parameter, boolean bDebugInfo)
	{
		// Übergabe-Parameter
		eFehlerDateiTyp=parameter.eFehlerdateiTyp;
		// Output file list and directories are taken over from the start parameters as they are.
		oAusgabeDateien=parameter.oAusgabeDateien;
		oVerzeichnisIni=parameter.oVerzeichnisIni;  // Verzeichnis der Ini-Dateien
		oAusgabeVerzeichnis=parameter.oAusgabeVerzeichnis;  //  Ausgabe-Verzeichnis
		oFileNameNAS=parameter.oDateiname; // NAS-Datei
		// Of these ini file names, only the one under the key profile is read in the constructor;
		// the others are just stored in fields.
		oIniFileNameJat=parameter.oIniDateien.get("jat");  // Ini-Datei für Test-Parameter
		oIniFileNameProfileFunktionen=parameter.oIniDateien.get("profile");  // Ini-Datei für Test-Profile und Funktionen
		oDateinameBox=parameter.oIniDateien.get("box");     // Box-ASCII-Datei
		oIniFileNameXslFFA=parameter.oIniDateien.get("xsl12");  // Ini-Datei für Umwandlung des Fortführungsauftrags 
		oIniFileNamePkn=parameter.oIniDateien.get("pkn");
		// The object starts invalid and without a Gemarkung; the last steps of the constructor
		// decide both.
		oGemarkungsnummer=null;
		oGemarkung=null;
		bValid=false;

		// einige Initialisierungen
		this.bDebugInfo=bDebugInfo;  // Debug-Info verwenden
		bFortfuehrung=false;    // keine FFZ
		oDebugInfo=new CString("start");  // Protokoll-Zeile
		oLogZeilen=new CArray<CString>();
		// The log file name is built from oDateinamePfad of the NAS file name, a file separator
		// and the fixed name log.txt.
		oFileNameLog=oFileNameNAS.oDateinamePfad().oAnhaengen(CString.oFileSeperator).oAnhaengen("log.txt");  // Protokoll-Datei

		// Typ der NAS-Datei
		eTyp=CNas.eNASTypAusDatei(oFileNameNAS);  //Nas-Datei-Typ
		
		// Fehler-Datei
		oFehlerDatei=new CFehlerDatei();  // PEU-Fehlerdatei
		oFehlerDateiFlaechenschluss=new CFehlerDatei();  // PEU-Fehlerdatei der Flächenschlüsse
		oFehlerDateiAbstand=new CFehlerDatei();          // PEU-Fehlerdatei für Abstände

		// Fortführungsauftrag
		oFortfuehrungsauftrag=null;

		// Profile
		oProfil=null;
		// Must be -1 before vParameterSetzen runs, because that method detects an unknown profile
		// name only by the index still being -1 after its search.
		iProfilnummer=-1;
		// All parameter maps stay null until vParameterSetzen finds the profile and creates them;
		// for an unknown profile they remain null.
		oFlaechentestParameterBauTng=null;
		oFlaechentestParameterGebTng=null;
		oFlaechentestParameterOsfTng=null;
		oFlaechentestParameterBosBew=null;
		oFlaechentestParameterOsfOsf=null;
		oBodenordnungen=null;
		oBuchungsartenIstGebucht=null;
		oRelationenAn=null;
		oBuchungsartenAn=null;
		oRelationenZu=null;
		oAnteilsBuchungen=null;
		oFiktiveBuchungen=null;
		oBuchungsartenZu=null;
		
		// Temporaere Dateinamen
		oFileNameBfgLI=oFileNameNAS.oAnhaengen("_bfg_li.bin");//Linien-Datei Besondere Flurstücksgrenze
		oFileNameBfg=oFileNameNAS.oAnhaengen("_bfg.bin"); //Hilfs-Datei Besondere Flurstücksgrenze
		oFileNameBgl=oFileNameNAS.oAnhaengen("_bgl.bin"); //Hilfs-Datei Besondere Gebäudelinie
		oFileNameBos=oFileNameNAS.oAnhaengen("_bos.bin"); //Hilfs-Datei Bodenschätzung
		oFileNameVbBrw=oFileNameNAS.oAnhaengen("_vbbrw.bin");  //Hilfs-Datei Vergleichsgrundstück Bodenrichtwert
		oFileNameVbVer=oFileNameNAS.oAnhaengen("_vbver.bin");  //Hilfs-Datei Vergleichsgrundstück Verfahren
		oFileNameOid=oFileNameNAS.oAnhaengen("_oid.bin");    //Hilfs-Datei Objekt-Ids
		oFileNameAns=oFileNameNAS.oAnhaengen("_ans.bin");    //Hilfs-Datei Anschriften
		oFileNamePer=oFileNameNAS.oAnhaengen("_per.bin");    //Hilfs-Datei Person
		oFileNameBbl=oFileNameNAS.oAnhaengen("_bbl.bin");    //Hilfs-Datei Buchungsblätter
		oFileNameNmr=oFileNameNAS.oAnhaengen("_nmr.bin");    //Hilfs-Datei Namensnummern
		oFileNameBst=oFileNameNAS.oAnhaengen("_bst.bin");    //Hilfs-Datei Buchungsstellen
		oFileNameFst=oFileNameNAS.oAnhaengen("_fst.bin");    //Hilfs-Datei Flurstücke
		oFileNameTng=oFileNameNAS.oAnhaengen("_tng.bin");    //Hilfs-Datei TatsächlicheNutzungen
		oFileNamePos=oFileNameNAS.oAnhaengen("_pos.bin");    //Hilfs-Datei Positionen
		oFileNameAbs=oFileNameNAS.oAnhaengen("_abs.bin");    //Hilfs-Datei Profil- und Abmarkungsstangen
		oFileNameOsf=oFileNameNAS.oAnhaengen("_osf.bin");    //Hilfs-Datei Öffentlich-rechtliche und sonstige Festlegungen
		oFileNameGeb=oFileNameNAS.oAnhaengen("_geb.bin");    //Hilfs-Datei Gebäude
		oFileNameBau=oFileNameNAS.oAnhaengen("_bau.bin");    //Hilfs-Datei Bauwerke
		oFileNameBtl=oFileNameNAS.oAnhaengen("_btl.bin");    //Hilfs-Datei Gebäude-Bauteil
		oFileNameFstMF=oFileNameNAS.oAnhaengen("_fst_mf.bin");    //Hilfs-Datei Flurstücke-Multipunkte
		oFileNameTngMF=oFileNameNAS.oAnhaengen("_tng_mf.bin");    //Hilfs-Datei TatsächlicheNutzungen-Multipunkte
		oFileNameGebMF=oFileNameNAS.oAnhaengen("_geb_mf.bin");    //Hilfs-Datei Gebäude-Multipunkte
		oFileNameBtlMF=oFileNameNAS.oAnhaengen("_btl_mf.bin");    //Hilfs-Datei Gebäudebauteile-Multipunkte
		oFileNameOsfMF=oFileNameNAS.oAnhaengen("_osf_mf.bin");    //Hilfs-Datei Öffentliche-Sonstige-Multipunkte
		oFileNameBosMF=oFileNameNAS.oAnhaengen("_bos_mf.bin");    //Hilfs-Datei Bodenschätzung-Multipunkte
		oFileNameVbBrwMF=oFileNameNAS.oAnhaengen("_vbbrw_mf.bin");    //Hilfs-Datei Vergleichsgrundstück Bodenrichtwert -Multipunkte
		oFileNameVbVerMF=oFileNameNAS.oAnhaengen("_vbver_mf.bin");    //Hilfs-Datei Vergleichsgrundstück Verfahren -Multipunkte
		oFileNameBauMF=oFileNameNAS.oAnhaengen("_bau_mf.bin");    //Hilfs-Datei Bauwerke-Multipunkte
		
		// Names for the intersection-point files used by the snap checks and for the single-type
		// object files; these are opened in the groups opened by the vDateienAnlegenOeffnen
		// methods.
		oFileNameSsoL=oFileNameNAS.oAnhaengen("_ssol.bin");    // Linien-Datei Snap2SameObjects
		oFileNameSsoB=oFileNameNAS.oAnhaengen("_ssob.bin");    // Boden-Datei Snap2SameObjects
		oFileNameSbo=oFileNameNAS.oAnhaengen("_sbo.bin");      // Bodenordnung-Datei  Snap2Bodenordnung
		oFileNameSze=oFileNameNAS.oAnhaengen("_sze.bin");      // Schutzzone-Datei
		oFileNameSgt=oFileNameNAS.oAnhaengen("_sgt.bin");      // Schutzgebiet-Datei
		oFileNameMVS=oFileNameNAS.oAnhaengen("_mvs.bin");      // MusterstueckVergleichsstueck-Datei
		oFileNameKAT=oFileNameNAS.oAnhaengen("_kat.bin");      // Katalog-Datei
		oFileNameGemVG=oFileNameNAS.oAnhaengen("_gemvg.bin");    // GemeindeOderVerwaltungsgemeinschaft-Datei
		oFileNameBoe=oFileNameNAS.oAnhaengen("_boe.bin");        // Boeschung-Datei
		oFileNameWiE=oFileNameNAS.oAnhaengen("_wie.bin");        // Wirtschaftliche Einheit-Datei
		
		oFileNamePro=oFileNameNAS.oAnhaengen("_pro.bin");        // Präsentationsobjekt-Datei
		oFileNameKarte=oFileNameNAS.oAnhaengen("_karte.bin");    // Karten-Datei
		oFileNameLag=oFileNameNAS.oAnhaengen("_lag.bin");        // Lagebezeichnung-Datei
		oFileNameGga=oFileNameNAS.oAnhaengen("_gga.bin");        // GeoreferenzierteGebaeudeadresse-Datei
		
		oFileNamePun=oFileNameNAS.oAnhaengen("_pun.bin");        // PunktObjekt-Datei 
		oFileNameObj=oFileNameNAS.oAnhaengen("_obj.bin");        // Objektart-Datei
		oFileNameRel=oFileNameNAS.oAnhaengen("_rel.bin");        // Relationen-Datei
		oFileNamePot=oFileNameNAS.oAnhaengen("_pot.bin");        // PunktortObjekt-Datei
		oFileNameScSk=oFileNameNAS.oAnhaengen("_scsk.bin");      // SchwereSkizze-Datei

		// These two names have no matching handle field in this class, but vDateienLoeschen still
		// deletes them.
		oFileNamePunPos=oFileNameNAS.oAnhaengen("_punpos.bin");     // Punkt-PunktPositions-Datei
		oFileNamePunMfp=oFileNameNAS.oAnhaengen("_punmfp.bin");     // Punkt-Mantelfigurpunkte-Datei

		// Flächen-Verzeichnis
		oFlaechen=new CMap<CDouble>(500);
		// Collects messages written while the profile files are read; they are copied into the log
		// only when at least one arrived.
		CArray<CString> meldungen=new CArray<CString>();

		// Profil- und Funktionen lesen
		oProfile=new CAnalyseProfile();
		oFunktionen=new CAnalyseFunktionen();
		// All profiles and functions are read before one profile is selected, because the
		// selection searches oProfile by name.
		vProfileFunktionenSetzen(oVerzeichnisIni,oIniFileNameProfileFunktionen,oProfile,oFunktionen,meldungen);
		if (meldungen.iAnzahl()>0)
		{
			vLog(meldungen);
		}

		// Parameter für Profil setzen
		vParameterSetzen(parameter.oProfilname);
		// Order matters here. vGemarkungSetzen does nothing while oProfil is null, so it has to
		// run after vParameterSetzen has picked the profile whose Gemarkung ini file it reads.
		vGemarkungSetzen(parameter.oGemarkungsnummer);
		// The alias goes into oKatalog, which exists only after vParameterSetzen succeeded;
		// vAliasSetzen skips it otherwise.
		vAliasSetzen(parameter.oDateinameAlias);
		// Validity rests only on whether a profile was selected; a missing Gemarkung or an
		// unreadable parameter file does not make the object invalid.
		bValid=oProfil!=null;
	}

	/**
	 * Profile und Funktionen aus der Ini-Datei setzen
	 * 
	 * @param verzeichnisIni Verzeichnis der Ini-Dateien
	 * @param dateiNamePak PAK-Datei mit den Profileinstellungen
	 * @param profile Profile
	 * @param funktionen Funktionen
	 * @param oLog Protokoll-Zeilen
	 */
	public static void vProfileFunktionenSetzen(CString verzeichnisIni,CString dateiNamePak,CAnalyseProfile profile,CAnalyseFunktionen funktionen,CArray<CString> oLog)
	{
		// The PAK file is read line by line; only lines starting with Profil or Merkmal (after
		// trimming) are used.
		CTextDatei pakDatei=new CTextDatei(dateiNamePak,CTextDatei.iRead);  // PAK-Datei mit den Profileinstellungen
		if (pakDatei==null)
		{
			return;
		}
		CString zeile=new CString("");
		while ((zeile=pakDatei.oLesenZeile())!=null)
		{
			// Invalid lines and lines whose very first character is # are skipped; this check runs
			// before trimming, so a # after leading blanks does not mark a comment.
			if ((CString.bNichtValide(zeile))||(zeile.cZeichen(0)=='#'))
			{
				continue;
			}
			zeile=zeile.oTrimmenL().oTrimmenR();
			// A Profil line is used only when CStringSpalten splits it into exactly two columns;
			// the second column names the profile's ini file in verzeichnisIni.
			if (zeile.bBeginntMit("Profil"))
			{
				CStringSpalten zeilenSpalten=new CStringSpalten(zeile);  // Zeilen-Spalten in der PAK-Datei
				if (zeilenSpalten.iAnzahl()==2)
				{
					CAnalyseProfil analyseProfil=new CAnalyseProfil(verzeichnisIni,zeilenSpalten.oElement(1),oLog);  // Analyse-Profil
					// A profile that reports itself invalid is dropped, so profile indices count
					// only valid profiles in PAK order; iProfilnummer and the function switches
					// rely on that numbering.
					if (analyseProfil.bValid())
					{
						profile.vAnhaengen(analyseProfil);
					}
				}
			}
			if (zeile.bBeginntMit("Merkmal"))
			{
				// Each function receives the number of profiles read so far, so where Merkmal
				// lines stand relative to Profil lines in the PAK file changes what each function
				// is given.
				CAnalyseFunktion analyseFunktion=new CAnalyseFunktion(zeile,profile.iAnzahl());  // Test-Funktion
				if (analyseFunktion.bValid())
				{
					funktionen.vAnhaengen(analyseFunktion);
				}
			}
		}
		// The PAK file is closed only after the loop has read every line.
		pakDatei.vSchliessen();
	}

	/**
	 * Gemarkungsnummer setzen
	 * 
	 * @param gemarkungsnummer Gemarkungsnummer
	 */
	public final void vGemarkungSetzen(CString gemarkungsnummer)
	{
		// Does nothing when no number is given or no profile is selected, so oGemarkung, oStelle
		// and oGemarkungsnummer keep their earlier values in that case.
		if ((gemarkungsnummer!=null)&&(oProfil!=null))
		{
			// Gemarkungsnummer setzen
			CVerzeichnisGemarkungen oVerzeichnisGemarkungen=new CVerzeichnisGemarkungen(oProfil.aoStringPar[CAnalyseProfil.iIniDateiGemarkungen],oProfil.oLandSchluessel());  // Gemarkungsverzeichnis
			// The Gemarkung directory is built from the profile's Gemarkung ini file and the
			// profile's Land key, so the same number can resolve differently under another
			// profile.
			if (oVerzeichnisGemarkungen!=null)
			{
				// Gemarkung and Dienststelle are both looked up by the same number; a number the
				// directory does not know can leave them unset, while oGemarkungsnummer is still
				// stored.
				oGemarkung=oVerzeichnisGemarkungen.oGemarkungZurNummer(gemarkungsnummer);
				oStelle=oVerzeichnisGemarkungen.oDienststelleZurNummer(gemarkungsnummer);
				oGemarkungsnummer=new CString(gemarkungsnummer);
			}
		}
	}

	/**
	 * Parameter setzen
	 * 
	 * @param profilname Profilname
	 */
	private final void vParameterSetzen(CString profilname)
	{
		// Cleared first so that a Stelle from earlier settings cannot stay behind; only
		// vGemarkungSetzen fills it again.
		oStelle=null;
		// Linear search for the first profile whose name equals profilname; if two profiles share
		// a name, the earlier one in PAK order wins.
		for (int iZaehler = 0; iZaehler<oProfile.iAnzahl(); iZaehler++)
		{
			if (oProfile.oElement(iZaehler).oName().bIstGleich(profilname))
			{
				iProfilnummer=iZaehler;
				break;
			}
		}
		// With no match, the profile, catalogue and parameter maps stay unset, and the method logs
		// the unknown name and returns before any of them is built.
		if (iProfilnummer==-1)
		{
			oProfil=null;
			vLog(new CString("Profil unbekannt: ").oAnhaengen(profilname));
			bValid=false;
			return;
		}

		// Profil
		oProfil=oProfile.oElement(iProfilnummer);

		// Gemarkungsnummer setzen
		vGemarkungSetzen(oGemarkungsnummer);

		// Passpunkte bestimmen
		oPasspunkte=null;          // noch nicht initialisiert
		// The pass points are loaded only for profiles with a transformation, from the Land
		// transformation ini file named in the profile.
		if (oProfil.bMitTrafo())
		{
			oPasspunkte=new ppunkte(oProfil.aoStringParTrafo[CAnalyseProfil.iIniDateiTrafoLand].oString());
		}

		// Katalog für die Dienststellen
		oKatalogDST=new CVerzeichnisDienststellenSchluessel(oProfil.aoStringPar[CAnalyseProfil.iIniDateiKatalogDst]);

		// The three catalogue file names come from the profile's string parameters, and each is
		// handed to the new catalogue in turn.
		CString dateinameBOS=oProfil.aoStringPar[CAnalyseProfil.iIniDateiBOS];
		CString dateinameOK=oProfil.aoStringPar[CAnalyseProfil.iIniDateiOK];
		CString dateinameSK=oProfil.aoStringPar[CAnalyseProfil.iIniDateiSK];

		// Katalog mit den Plausibilitäts-Parametern initialisieren
		oKatalog=new CAnalyseKatalog();
		oKatalog.vSetzenPlausiBOS(dateinameBOS);
		oKatalog.vSetzenOK(dateinameOK);
		oKatalog.vSetzenSK(dateinameSK);

		
		// Parameter für Flächentests lesen
		oFlaechentestParameterGebTng=new CMap<CFlaechentestParameter>(20);
		// The parameter maps are created empty before the two readers run, because the readers
		// only append to them and would fail on null maps.
		oFlaechentestParameterBauTng=new CMap<CFlaechentestParameter>(20);
		oFlaechentestParameterOsfTng=new CMap<CFlaechentestParameter>(20);
		oFlaechentestParameterBosBew=new CMap<CFlaechentestParameter>(20);
		oFlaechentestParameterOsfOsf=new CMap<CFlaechentestParameter>(20);
		oBodenordnungen=new CStringMap(5);
		oSchnitttestOSF=new CMap<CStringMap>(20);
		oBuchungsartenIstGebucht=new CStringMap(20);
		oRelationenAn=new CStringMap(20);
		oBuchungsartenAn=new CStringMap(20);
		oRelationenZu=new CStringMap(20);
		oAnteilsBuchungen=new CStringMap(20);
		oFiktiveBuchungen=new CStringMap(20);
		oBuchungsartenZu=new CStringMap(20);
		
		// Read area tests before Buchungen; the two readers fill disjoint maps, and a parse
		// failure in one is only logged and does not stop the other.
		vFlaechentestParameterLesen(oProfil.aoStringPar[CAnalyseProfil.iIniDateiFlaechentest]);  // Flaechentest-Datei
		vBuchungenParameterLesen(oProfil.aoStringPar[CAnalyseProfil.iIniDateiBuchungen]);  // Buchungen-Datei
		
	} 
	
	/**
	 * Passes the alias file to the catalogue. Without a selected profile there is no catalogue,
	 * and a null file name is also ignored.
	 */
	private void vAliasSetzen(CString dateinameAlias) 
	{
		// ohne gültiges Profil gibt es keinen Katalog
		if ((dateinameAlias!=null)&&(oKatalog!=null)) {
			oKatalog.vSetzenAlias(dateinameAlias);
		}
	} 
	
	
	
	/**
	 * Parameter für Flächentests lesen
	 * 
	 * @param flaechentestDatei Datei mit den Flächentest-Parametern
	 */
	private void vFlaechentestParameterLesen(CString flaechentestDatei)
	{
		// Entity resolution for external general and parameter entities is switched off on the
		// parser before any document is built.
		SAXBuilder saxBuilder = new SAXBuilder();
		// keine externen Entitäten auflösen
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try {
			// The file name is passed as a string to build, so it is treated as a system ID (file
			// path or URL) by JDOM.
			Document document = saxBuilder.build(flaechentestDatei.oString());
			Element rootNode = document.getRootElement();
			// Only direct children of the root element are examined; their element names decide
			// which map receives the data.
			List list = rootNode.getChildren();
			// The target list is kept across root children. A child whose name starts with
			// flaechentest but matches none of the five names keeps the previous choice, and while
			// the choice is still null its entries are dropped at the null check below.
			CMap<CFlaechentestParameter> flaechentestParameterListe=null;
			for (int i = 0; i < list.size(); i++)
			{
				Element node = (Element) list.get(i);
				
				CString mengenbezeichnung=new CString(node.getName());
				
				// Every flaeche child of a bodenordnung element is added as text; several
				// bodenordnung elements all add to the same set.
				if (mengenbezeichnung.bIstGleich("bodenordnung")) {
					List listBodenordnungen =  node.getChildren("flaeche"); 
					for (int k = 0; k < listBodenordnungen.size(); k++)
					{
						Element nodeBodenordnung = (Element) listBodenordnungen.get(k);
						oBodenordnungen.vAnhaengen(nodeBodenordnung.getText());
					}
				}
				
				// Each menge child becomes its own string set. With two menge elements, the first
				// is stored under 1 and the second under 2, because the key is the current count
				// plus one.
				if (mengenbezeichnung.bIstGleich("schnitttestOSF")) {
					List listSchnitttestOSF =  node.getChildren("menge"); 
					for (int k = 0; k < listSchnitttestOSF.size(); k++)
					{
						Element node_menge = (Element) listSchnitttestOSF.get(k);
						CStringMap oMenge=new CStringMap(10);
						List list_menge =  node_menge.getChildren("flaeche"); 
						for (int j = 0; j < list_menge.size(); j++)
						{
							Element nodeFlaeche = (Element) list_menge.get(j);
							oMenge.vAnhaengen(nodeFlaeche.getText());
						}
						oSchnitttestOSF.vAnhaengen(new CString(oSchnitttestOSF.iAnzahl()+1),oMenge);
					}
				}
				
				// Everything that is not an area-test group, including the two cases handled
				// above, ends here for this child.
				if (!mengenbezeichnung.bBeginntMit("flaechentest")) {
					continue;
				}
				// The five checks are independent ifs, but at most one of them can match an exact
				// name.
				if (mengenbezeichnung.bIstGleich("flaechentestOsfOsf")) {
					flaechentestParameterListe=oFlaechentestParameterOsfOsf;
				}
				if (mengenbezeichnung.bIstGleich("flaechentestOsfTng")) {
					flaechentestParameterListe=oFlaechentestParameterOsfTng;
				}
				if (mengenbezeichnung.bIstGleich("flaechentestGebTng")) {
					flaechentestParameterListe=oFlaechentestParameterGebTng;
				}
				if (mengenbezeichnung.bIstGleich("flaechentestBauTng")) {
					flaechentestParameterListe=oFlaechentestParameterBauTng;
				}
				if (mengenbezeichnung.bIstGleich("flaechentestBosBew")) {
					flaechentestParameterListe=oFlaechentestParameterBosBew;
				}

				// Only children named flaechentest inside the group become parameters; each one
				// yields a name, a condition and two sets of area texts.
				List list_flaechentest =  node.getChildren("flaechentest");
				for (int j = 0; j < list_flaechentest.size(); j++)
				{
					CFlaechentestParameter oFlaechentestParameter=new CFlaechentestParameter(); // Flaechentest-Parameter
					Element flaechentest = (Element) list_flaechentest.get(j);

					// The test name becomes the key in the chosen map, and the bedingung text is
					// stored as the condition.
					CString name=new CString(flaechentest.getChildText("name"));
					oFlaechentestParameter.oBedingung=new CString(flaechentest.getChildText("bedingung"));
					
					// A flaechentest without a menge1 or menge2 child raises a
					// NullPointerException here. That exception ends the whole parse, and only the
					// entries added before it are kept.
					List list_menge1 = flaechentest.getChild("menge1").getChildren("flaeche");
					for (int k = 0; k < list_menge1.size(); k++)
					{
						Element nodeFlaeche = (Element) list_menge1.get(k);
						oFlaechentestParameter.oMenge1.vAnhaengen(nodeFlaeche.getText());
					}
					
					List list_menge2 = flaechentest.getChild("menge2").getChildren("flaeche");
					for (int k = 0; k < list_menge2.size(); k++)
					{
						Element nodeFlaeche = (Element) list_menge2.get(k);
						oFlaechentestParameter.oMenge2.vAnhaengen(nodeFlaeche.getText());
					}
					
					// Null only when no recognised group name has been seen yet; the parsed
					// parameter is then discarded.
					if (flaechentestParameterListe!=null){
						flaechentestParameterListe.vAnhaengen(name,oFlaechentestParameter);
					}

				}
			}
			
		} catch (Exception e) {
			// Any parse or structure error is only logged with the file name and the exception
			// text; the object stays valid and the maps keep whatever was added so far.
			vLog(new CString("Datei fehlerhaft ").oAnhaengen(flaechentestDatei).oAnhaengen(": "+e));
		}
	} 
	
	
	/**
	 * Parameter für Buchungen lesen
	 * 
	 * @param buchungenDatei Datei mit den Buchungen-Parametern
	 */
	private void vBuchungenParameterLesen(CString buchungenDatei)
	{
		SAXBuilder saxBuilder = new SAXBuilder();
		// keine externen Entitäten auflösen
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try {
			// Same parser setup and error handling as the area-test reader, but for the Buchungen
			// file named in the profile.
			Document document = saxBuilder.build(buchungenDatei.oString());
			Element rootNode = document.getRootElement();
			List list = rootNode.getChildren();
			for (int i = 0; i < list.size(); i++)
			{
				Element node = (Element) list.get(i);
				
				CString buchungsBezeichnung=new CString(node.getName());
				// istGebucht, anteilsBuchung and fiktiveBuchung each collect buchungsart texts,
				// while an and zu collect buchung texts; unknown child names are ignored.
				if (buchungsBezeichnung.bIstGleich("istGebucht")) {
					List listBuchungsarten =  node.getChildren("buchungsart"); 
					for (int k = 0; k < listBuchungsarten.size(); k++)
					{
						Element nodeBuchungsart = (Element) listBuchungsarten.get(k);
						oBuchungsartenIstGebucht.vAnhaengen(nodeBuchungsart.getText());
					}
				}
				
				// The an and zu relations are stored whole here; their four-character Buchungsart
				// prefixes are derived only after the loop.
				if (buchungsBezeichnung.bIstGleich("an")) {
					List listBuchung =  node.getChildren("buchung"); 
					for (int k = 0; k < listBuchung.size(); k++)
					{
						Element nodeBuchung = (Element) listBuchung.get(k);
						oRelationenAn.vAnhaengen(nodeBuchung.getText());
					}
				}
				
				if (buchungsBezeichnung.bIstGleich("zu")) {
					List listBuchung =  node.getChildren("buchung"); 
					for (int k = 0; k < listBuchung.size(); k++)
					{
						Element nodeBuchung = (Element) listBuchung.get(k);
						oRelationenZu.vAnhaengen(nodeBuchung.getText());
					}
				}
				
				if (buchungsBezeichnung.bIstGleich("anteilsBuchung")) {
					List listBuchungsarten =  node.getChildren("buchungsart"); 
					for (int k = 0; k < listBuchungsarten.size(); k++)
					{
						Element nodeBuchungsart = (Element) listBuchungsarten.get(k);
						oAnteilsBuchungen.vAnhaengen(nodeBuchungsart.getText());
					}
				}
				
				if (buchungsBezeichnung.bIstGleich("fiktiveBuchung")) {
					List listBuchungsarten =  node.getChildren("buchungsart"); 
					for (int k = 0; k < listBuchungsarten.size(); k++)
					{
						Element nodeBuchungsart = (Element) listBuchungsarten.get(k);
						oFiktiveBuchungen.vAnhaengen(nodeBuchungsart.getText());
					}
				}
			}
			

			
			// The An map is replaced by a new map sized to the number of relations. If parsing
			// failed earlier, this step is skipped and the empty map from vParameterSetzen
			// remains.
			oBuchungsartenAn=new CStringMap(oRelationenAn.iAnzahl());
			CArray<CString> oAufDieVorderen=oRelationenAn.oArray();
			for (int k = 0; k < oAufDieVorderen.iAnzahl(); k++)
			{
				// oLinks(4) keeps the leading four characters of each relation; for example, a
				// relation text ABCDxyz gives ABCD here.
				oBuchungsartenAn.vAnhaengen(new CString(oAufDieVorderen.oElement(k)).oLinks(4));
			}
			
			oBuchungsartenZu=new CStringMap(oRelationenZu.iAnzahl());
			CArray<CString> oAufDieHinteren=oRelationenZu.oArray();
			for (int k = 0; k < oAufDieHinteren.iAnzahl(); k++)
			{
				oBuchungsartenZu.vAnhaengen(new CString(oAufDieHinteren.oElement(k)).oLinks(4));
			}
			
		} catch (Exception e) {
			// Logged like the area-test errors; the derived An and Zu maps are built only after a
			// successful parse.
			vLog(new CString("Datei fehlerhaft ").oAnhaengen(buchungenDatei).oAnhaengen(": "+e));
		}
	} 
	
	/**
	 * Log
	 * 
	 * @param zeile Zeile
	 */
	public void vLog(CString zeile)
	{
		// Lines are only collected in memory; nothing here writes them to oFileNameLog.
		oLogZeilen.vAnhaengen(zeile);
	}

	/**
	 * Log
	 * 
	 * @param zeilen Zeile
	 */
	public final void vLog(CArray<CString> zeilen)
	{
		// Appends every given line in order; an empty list adds nothing.
		for (int i=0;i<zeilen.iAnzahl();i++)
		{
			oLogZeilen.vAnhaengen(zeilen.oElement(i));
		}
	}

	/**
	 * Profil protokollieren
	 */
	public void vLogProfil()
	{
		// Without a selected profile nothing is logged.
		if (oProfil!=null)
		{
			oLogZeilen.vAnhaengen(oProfil.oLogString());
		}
	}

	/**
	 * NAS-Datei ist ein Fortführungsauftrag
	 * 
	 * @return ob es ein Fortführungsauftrag ist
	 */
	public boolean bFFAuftrag()
	{
		// All three type tests compare the type determined in the constructor, so at most one of
		// them can be true.
		return(eTyp==CNas.ENasType.eFFA);
	}

	/**
	 * NAS-Datei ist ein Fortführungsergebnis
	 * 
	 * @return ob es ein Fortführungsergebnis ist
	 */
	public boolean bFFErgebnis()
	{
		return(eTyp==CNas.ENasType.eFFE);
	}

	/**
	 * NAS-Datei ist vom Typ BDA
	 * 
	 * @return ob es eine BDA-Datei ist
	 */
	public boolean bBDA()
	{
		return(eTyp==CNas.ENasType.eBDA);
	}

	/**
	 * Funktion ist definiert
	 *
	 * @param funktionsname Funktionsname
	 * @return ob die Funktion definiert ist
	 */
	public boolean bFunktionIstDefiniert(CString funktionsname)
	{
		// True if a function of this name was read from the PAK file, whether or not it is
		// switched on in the selected profile.
		CAnalyseFunktion analyseFunktion=oFunktionen.oFunktion(funktionsname);
		if (analyseFunktion!=null)
		{
			return(true);
		}

		return(false);
	}

	/**
	 * Funktion befindet sich im Profil
	 * 
	 * @param funktionsname Funktionsname
	 * @return ob die Funktion im Profil eingeschaltet ist
	 */
	public boolean bFunktionImProfil(CString funktionsname)
	{
		CAnalyseFunktion funktion=oFunktionen.oFunktion(funktionsname);  // zu prüfende Funktion
		// The -1 check must come before the array access, because the profile number is used
		// directly as the index into the function's switches.
		if ((iProfilnummer!=-1)&&(funktion!=null)&&(funktion.oProfilSchalter[iProfilnummer].bIstTrue()))
		{
			return(true);
		}
		return(false);
	}

	/**
	 * Funktionen befinden sich im Profil
	 * 
	 * @param oFunktionsnamen Funktionsnamen
	 * @return ob eine der Funktionen im Profil eingeschaltet ist
	 */
	public boolean bFunktionenImProfil(String [] oFunktionsnamen)
	{
		// Without a selected profile no function counts as switched on; with an empty name array
		// the loop does not run and the result is false.
		if (iProfilnummer==-1)
		{
			return(false);
		}
		// Returns at the first name that is defined and switched on; names of functions that are
		// not defined are skipped.
		for (int i = 0; i<oFunktionsnamen.length; i++)
		{
			CString funktionsname=new CString(oFunktionsnamen[i]);
			CAnalyseFunktion funktion=oFunktionen.oFunktion(funktionsname);
			if ((funktion!=null)&&(funktion.oProfilSchalter[iProfilnummer].bIstTrue()))
			{
				return(true);
			}
		}
		return(false);
	}

	/**
	 * Funktionen befinden sich im Profil
	 * 
	 * @param oFunktionsnamen Parameter-Liste mit den Funktionsnamen
	 * @return ob eine der Funktionen im Profil eingeschaltet ist
	 */
	public boolean bFunktionenImProfil(CString [] oFunktionsnamen)
	{
		if (iProfilnummer==-1)
		{
			return(false);
		}
		// Same as the String[] variant, but uses the given CString objects directly.
		for (int i = 0; i<oFunktionsnamen.length; i++)
		{
			CString funktionsname=oFunktionsnamen[i];
			CAnalyseFunktion funktion=oFunktionen.oFunktion(funktionsname);
			if ((funktion!=null)&&(funktion.oProfilSchalter[iProfilnummer].bIstTrue()))
			{
				return(true);
			}
		}
		return(false);
	}
	
	
	/**
	 * Verzeichnis OA
	 * 
	 * @return Verzeichnis OA
	 */
	public CString oVerzeichnisOA()
	{
		// This getter and the two below all return null when no profile is selected, so callers
		// must handle null.
		if (oProfil==null){
			return(null);
		}
		return(oProfil.oVerzeichnisOA());
	}

	/**
	 * Ini-Datei für Trafo Beta
	 * 
	 * @return Ini-Datei für Trafo Beta
	 */
	public CString oIniFileNameTrafoBeta()
	{
		if (oProfil==null){
			return(null);
		}
		// Returns the same Land transformation file name that vParameterSetzen uses to load the
		// pass points.
		return(oProfil.aoStringParTrafo[CAnalyseProfil.iIniDateiTrafoLand]);

	}

	/**
	 * XSL-Datei
	 * 
	 * @return XSL-Datei
	 */
	public CString oIniFileNameXslKopf()
	{
		// XSL-Datei bestimmen
		if (oProfil==null){
			return(null);
		}
		return(oProfil.oDateiNameXslKopf());
	}

	/**
	 * Dateien löschen
	 */
	public void vDateienLoeschen()
	{
		// Hilfs-Dateien
		CTool.bDateiLoeschen(oFileNameOid);
		// Deletes every helper file name built in the constructor, including ones whose group was
		// never opened; the result of each delete is not checked.
		CTool.bDateiLoeschen(oFileNameVbBrw);
		CTool.bDateiLoeschen(oFileNameVbVer);
		CTool.bDateiLoeschen(oFileNameBbl);
		CTool.bDateiLoeschen(oFileNameNmr);
		CTool.bDateiLoeschen(oFileNameBst);
		CTool.bDateiLoeschen(oFileNameFst);
		CTool.bDateiLoeschen(oFileNameTng);
		CTool.bDateiLoeschen(oFileNameAns);
		CTool.bDateiLoeschen(oFileNamePer);
		CTool.bDateiLoeschen(oFileNameBfg);
		CTool.bDateiLoeschen(oFileNameBfgLI);
		CTool.bDateiLoeschen(oFileNameBgl);
		CTool.bDateiLoeschen(oFileNameBos);
		CTool.bDateiLoeschen(oFileNameBosMF);
		CTool.bDateiLoeschen(oFileNameOsf);
		CTool.bDateiLoeschen(oFileNameOsfMF);
		CTool.bDateiLoeschen(oFileNamePos);
		CTool.bDateiLoeschen(oFileNameAbs);
		CTool.bDateiLoeschen(oFileNameGeb);
		CTool.bDateiLoeschen(oFileNameBau);
		CTool.bDateiLoeschen(oFileNameBtl);
		CTool.bDateiLoeschen(oFileNameFstMF);
		CTool.bDateiLoeschen(oFileNameTngMF);
		CTool.bDateiLoeschen(oFileNameGebMF);
		CTool.bDateiLoeschen(oFileNameBauMF);
		CTool.bDateiLoeschen(oFileNameBtlMF);
		CTool.bDateiLoeschen(oFileNameVbBrwMF);
		CTool.bDateiLoeschen(oFileNameVbVerMF);
		CTool.bDateiLoeschen(oFileNameSsoL);
		CTool.bDateiLoeschen(oFileNameSsoB);
		CTool.bDateiLoeschen(oFileNameSbo);
		CTool.bDateiLoeschen(oFileNameSze);
		CTool.bDateiLoeschen(oFileNameSgt);
		CTool.bDateiLoeschen(oFileNameMVS);
		CTool.bDateiLoeschen(oFileNameKAT);
		CTool.bDateiLoeschen(oFileNameGemVG);
		CTool.bDateiLoeschen(oFileNameBoe);
		CTool.bDateiLoeschen(oFileNameWiE);
		CTool.bDateiLoeschen(oFileNamePro);
		CTool.bDateiLoeschen(oFileNameKarte);
		CTool.bDateiLoeschen(oFileNameLag);
		CTool.bDateiLoeschen(oFileNameGga);
		CTool.bDateiLoeschen(oFileNamePun);
		CTool.bDateiLoeschen(oFileNameObj);
		CTool.bDateiLoeschen(oFileNameRel);
		CTool.bDateiLoeschen(oFileNamePunPos);
		CTool.bDateiLoeschen(oFileNamePunMfp);
		CTool.bDateiLoeschen(oFileNamePot);
		CTool.bDateiLoeschen(oFileNameScSk);
	}

	/**
	 * Dateien anlegen und öffnen 
	 */
	public void vDateienAnlegenOeffnen1()
	{
		// Opens in write mode the position, marker, special line, intersection-point and
		// multi-point files. vDateienSchliessen1 closes exactly these sixteen handles.
		oFilePos=new CObjektDatei<CObjektWinkelAblage>(oFileNamePos,CObjektDatei.iWrite);
		if (oFilePos==null)
		{
			return;
		}
		oFileAbs=new CObjektDatei<CObjekt>(oFileNameAbs,CObjektDatei.iWrite);
		if (oFileAbs==null)
		{
			return;
		}
		oFileBfgLI=new CObjektDatei<CBesondereFlurstuecksgrenze>(oFileNameBfgLI,CObjektDatei.iWrite);
		if (oFileBfgLI==null)
		{
			return;
		}
		oFileBgl=new CObjektDatei<CBesondereGebaeudelinie>(oFileNameBgl,CObjektDatei.iWrite);
		if (oFileBgl==null)
		{
			return;
		}
		// Snap2SameObjects-Datei (Linien und Boden)
		oFileSsoL=new CObjektDatei<CSchnittpunkt>(oFileNameSsoL,CObjektDatei.iWrite);
		if (oFileSsoL==null)
		{
			return;
		}
		oFileSsoB=new CObjektDatei<CSchnittpunkt>(oFileNameSsoB,CObjektDatei.iWrite);
		if (oFileSsoB==null)
		{
			return;
		}
		oFileSbo=new CObjektDatei<CSchnittpunkt>(oFileNameSbo,CObjektDatei.iWrite);
		if (oFileSbo==null)
		{
			return;
		}
		oFileFstMF=new CObjektDatei<CObjekt>(oFileNameFstMF,CObjektDatei.iWrite);
		if (oFileFstMF==null)
		{
			return;
		}
		oFileTngMF=new CObjektDatei<CObjekt>(oFileNameTngMF,CObjektDatei.iWrite);
		if (oFileTngMF==null)
		{
			return;
		}
		oFileGebMF=new CObjektDatei<CObjekt>(oFileNameGebMF,CObjektDatei.iWrite);
		if (oFileGebMF==null)
		{
			return;
		}
		oFileBtlMF=new CObjektDatei<CObjekt>(oFileNameBtlMF,CObjektDatei.iWrite);
		if (oFileBtlMF==null)
		{
			return;
		}
		oFileBauMF=new CObjektDatei<CObjekt>(oFileNameBauMF,CObjektDatei.iWrite);
		if (oFileBauMF==null)
		{
			return;
		}
		oFileOsfMF=new CObjektDatei<CObjekt>(oFileNameOsfMF,CObjektDatei.iWrite);
		if (oFileOsfMF==null)
		{
			return;
		}
		oFileBosMF=new CObjektDatei<CObjekt>(oFileNameBosMF,CObjektDatei.iWrite);
		if (oFileBosMF==null)
		{
			return;
		}
		oFileVbBrwMF=new CObjektDatei<CObjekt>(oFileNameVbBrwMF,CObjektDatei.iWrite);
		if (oFileVbBrwMF==null)
		{
			return;
		}
		oFileVbVerMF=new CObjektDatei<CObjekt>(oFileNameVbVerMF,CObjektDatei.iWrite);
		if (oFileVbVerMF==null)
		{
			return;
		}
	}

	/**
	 * Dateien schließen
	 */
	public void vDateienSchliessen1()
	{
		// Each handle is closed only if it is set, so this can run even when
		// vDateienAnlegenOeffnen1 never did; the handles are not reset to null afterwards.
		if (oFilePos!=null)
		{
			oFilePos.vSchliessen();
		}
		if (oFileAbs!=null)
		{
			oFileAbs.vSchliessen();
		}
		if (oFileBfgLI!=null)
		{
			oFileBfgLI.vSchliessen();
		}
		if (oFileBgl!=null)
		{
			oFileBgl.vSchliessen();
		}
		if (oFileFstMF!=null)
		{
			oFileFstMF.vSchliessen();
		}
		if (oFileTngMF!=null)
		{
			oFileTngMF.vSchliessen();
		}
		if (oFileGebMF!=null)
		{
			oFileGebMF.vSchliessen();
		}
		if (oFileBtlMF!=null)
		{
			oFileBtlMF.vSchliessen();
		}
		if (oFileBauMF!=null)
		{
			oFileBauMF.vSchliessen();
		}
		if (oFileOsfMF!=null)
		{
			oFileOsfMF.vSchliessen();
		}
		if (oFileBosMF!=null)
		{
			oFileBosMF.vSchliessen();
		}
		if (oFileVbBrwMF!=null)
		{
			oFileVbBrwMF.vSchliessen();
		}
		if (oFileVbVerMF!=null)
		{
			oFileVbVerMF.vSchliessen();
		}
		if (oFileSsoL!=null)  // SchnittpunkteDateien schließen
		{
			oFileSsoL.vSchliessen();
		}
		if (oFileSsoB!=null)
		{
			oFileSsoB.vSchliessen();
		}
		if (oFileSbo!=null)
		{
			oFileSbo.vSchliessen();
		}
	}

	/**
	 * Dateien anlegen und öffnen für alle Punkte
	 */
	public void vDateienAnlegenOeffnenPunkte()
	{
		// Point objects get their own open/close pair, separate from the other groups;
		// vDateienSchliessenPunkte closes this handle.
		oFilePun=new CObjektDatei<CPunktObjekt>(oFileNamePun,CObjektDatei.iWrite);
		if (oFilePun==null)
		{
			return;
		}
	}
	
	/**
	 * Dateien anlegen und öffnen für alle Punktorte
	 */
	public void vDateienAnlegenOeffnenPunktorte()
	{
		// Paired with vDateienSchliessenPunktorte, which closes only this handle.
		oFilePot=new CObjektDatei<CPunktortObjekt>(oFileNamePot,CObjektDatei.iWrite);
		if (oFilePot==null)
		{
			return;
		}
	}

	/**
	 * Dateien schließen für alle Punkte
	 */
	public void vDateienSchliessenPunkte()
	{
		// Skipped when the point file was never opened.
		if (oFilePun!=null)
		{
			oFilePun.vSchliessen();
		}
	}
	
	/**
	 * Dateien schließen für alle Punktorte
	 */
	public void vDateienSchliessenPunktorte()
	{
		if (oFilePot!=null)
		{
			oFilePot.vSchliessen();
		}
	}
	
	/**
	 * Dateien anlegen und öffnen für Personen und Buchungen
	 */
	public void vDateienAnlegenOeffnenPuB()
	{
		// Opens the address, person, Buchungsblatt, Namensnummer and Buchungsstelle files;
		// vDateienSchliessenPuB closes the same five handles.
		oFileAns=new CObjektDatei<CAnschrift>(oFileNameAns,CObjektDatei.iWrite);
		if (oFileAns==null)
		{
			return;
		}
		oFilePer=new CObjektDatei<CPerson>(oFileNamePer,CObjektDatei.iWrite);
		if (oFilePer==null)
		{
			return;
		}
		oFileBbl=new CObjektDatei<CBuchungsblatt>(oFileNameBbl,CObjektDatei.iWrite);
		if (oFileBbl==null)
		{
			return;
		}
		oFileNmr=new CObjektDatei<CNamensnummer>(oFileNameNmr,CObjektDatei.iWrite);
		if (oFileNmr==null)
		{
			return;
		}
		oFileBst=new CObjektDatei<CBuchungsstelle>(oFileNameBst,CObjektDatei.iWrite);
		if (oFileBst==null)
		{
			return;
		}
	}

	/**
	 * Dateien schließen für Personen und Buchungen
	 */
	public void vDateienSchliessenPuB()
	{
		// The closing order differs from the opening order; each handle is closed only if it was
		// set.
		if (oFileBbl!=null)
		{
			oFileBbl.vSchliessen();
		}
		if (oFileNmr!=null)
		{
			oFileNmr.vSchliessen();
		}
		if (oFileBst!=null)
		{
			oFileBst.vSchliessen();
		}
		if (oFileAns!=null)
		{
			oFileAns.vSchliessen();
		}
		if (oFilePer!=null)
		{
			oFilePer.vSchliessen();
		}
	}

	/**
	 * Dateien anlegen und öffnen für den Rest
	 */
	public void vDateienAnlegenOeffnenRest()
	{
		// Opens the remaining seventeen object files in write mode; vDateienSchliessenRest closes
		// exactly the same handles.
		oFileBos=new CObjektDatei<CBodenschaetzung>(oFileNameBos,CObjektDatei.iWrite);
		if (oFileBos==null)
		{
			return;
		}
		oFileGeb=new CObjektDatei<CGebaeudeBauteil>(oFileNameGeb,CObjektDatei.iWrite);
		if (oFileGeb==null)
		{
			return;
		}
		oFileBau=new CObjektDatei<CBauwerk>(oFileNameBau,CObjektDatei.iWrite);
		if (oFileBau==null)
		{
			return;
		}
		oFileBtl=new CObjektDatei<CGebaeudeBauteil>(oFileNameBtl,CObjektDatei.iWrite);
		if (oFileBtl==null)
		{
			return;
		}
		oFileVbBrw=new CObjektDatei<CBodenrichtwert>(oFileNameVbBrw,CObjektDatei.iWrite);
		if (oFileVbBrw==null)
		{
			return;
		}
		oFileVbVer=new CObjektDatei<CVerfahren>(oFileNameVbVer,CObjektDatei.iWrite);
		if (oFileVbVer==null)
		{
			return;
		}
		oFileOsf=new CObjektDatei<COeffentlichRechtlicheOderSonstigeFestlegung>(oFileNameOsf,CObjektDatei.iWrite);
		if (oFileOsf==null)
		{
			return;
		}
		oFileSze=new CObjektDatei<CSchutzzone>(oFileNameSze,CObjektDatei.iWrite);
		if (oFileSze==null)
		{
			return;
		}
		oFileSgt=new CObjektDatei<CSchutzgebiet>(oFileNameSgt,CObjektDatei.iWrite);
		if (oFileSgt==null)
		{
			return;
		}
		oFileMVS=new CObjektDatei<CMusterstueckVergleichsstueck>(oFileNameMVS,CObjektDatei.iWrite);
		if (oFileMVS==null)
		{
			return;
		}
		oFileKAT=new CObjektDatei<CKatalogObjekt>(oFileNameKAT,CObjektDatei.iWrite);
		if (oFileKAT==null)
		{
			return;
		}
		oFileGemVG=new CObjektDatei<CGemeindeOderVerwaltungsgemeinschaft>(oFileNameGemVG,CObjektDatei.iWrite);
		if (oFileGemVG==null)
		{
			return;
		}
		oFileBoe=new CObjektDatei<CBoeschung>(oFileNameBoe,CObjektDatei.iWrite);
		if (oFileBoe==null)
		{
			return;
		}
		oFileWiE=new CObjektDatei<CWirtschaftlicheEinheit>(oFileNameWiE,CObjektDatei.iWrite);
		if (oFileWiE==null)
		{
			return;
		}
		oFileLag=new CObjektDatei<CLagebezeichnung>(oFileNameLag,CObjektDatei.iWrite);
		if (oFileLag==null)
		{
			return;
		}

		oFileGga=new CObjektDatei<CGeoreferenzierteGebaeudeadresse>(oFileNameGga,CObjektDatei.iWrite);
		if (oFileGga==null)
		{
			return;
		}
		oFileScSk=new CObjektDatei<CSchwereSkizze>(oFileNameScSk,CObjektDatei.iWrite);
		if (oFileScSk==null)
		{
			return;
		}
	}

	/**
	 * Dateien schließen für den Rest 
	 */
	public void vDateienSchliessenRest()
	{
		// Closes every handle opened by vDateienAnlegenOeffnenRest that is set; unopened handles
		// are skipped by the null checks.
		if (oFileVbBrw!=null)
		{
			oFileVbBrw.vSchliessen();
		}
		if (oFileVbVer!=null)
		{
			oFileVbVer.vSchliessen();
		}
		if (oFileBos!=null)
		{
			oFileBos.vSchliessen();
		}
		if (oFileOsf!=null)
		{
			oFileOsf.vSchliessen();
		}
		if (oFileGeb!=null)
		{
			oFileGeb.vSchliessen();
		}
		if (oFileBtl!=null)
		{
			oFileBtl.vSchliessen();
		}
		if (oFileBau!=null)
		{
			oFileBau.vSchliessen();
		}
		if (oFileSze!=null)
		{
			oFileSze.vSchliessen();
		}
		if (oFileSgt!=null)
		{
			oFileSgt.vSchliessen();
		}
		if (oFileMVS!=null)
		{
			oFileMVS.vSchliessen();
		}
		if (oFileKAT!=null)
		{
			oFileKAT.vSchliessen();
		}
		if (oFileGemVG!=null)
		{
			oFileGemVG.vSchliessen();
		}
		if (oFileBoe!=null)
		{
			oFileBoe.vSchliessen();
		}
		if (oFileWiE!=null)
		{
			oFileWiE.vSchliessen();
		}
		if (oFileLag!=null)
		{
			oFileLag.vSchliessen();
		}
		if (oFileGga!=null)
		{
			oFileGga.vSchliessen();
		}
		if (oFileScSk!=null)
		{
			oFileScSk.vSchliessen();
		}
	}
}
