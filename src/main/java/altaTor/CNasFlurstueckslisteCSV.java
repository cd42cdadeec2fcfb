/*
 * Reads a NAS file and builds one CSV row per parcel (AX_Flurstueck), with its location texts,
 * owners, bookings and rights. The file is first converted into temporary text files that hold
 * only the listed object types. The constructor then makes fixed passes over one shared object
 * map: load the objects, link Namensnummern and bookings, mark Anlieger relations, add rights
 * reached through 'an' and 'zu' references, and finally assemble the rows. It keeps the rows
 * sorted in oListe, alongside the owner-to-parcel and parcel-to-SPT maps, and can also number the
 * owners and write them out as an XML NAS file and a text list. vAusgeben and vFehlerAusgeben only
 * write out what the constructor collected, so they must be called after it.
 */
package altaTor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;
import pBasis.CTool;

import pNASDatei.CNas;

import pObjekte.CAbschnitte;
import pObjekte.CAnalyseObjekt;
import pObjekte.CAnschrift;
import pObjekte.CBuchungsstelle;
import pObjekte.CFlurstueck;
import pObjekte.CLagebezeichnung;
import pObjekte.CNamensnummer;
import pObjekte.CPerson;

import pPunkte.CPositionEN;

/** Klasse zum Auslesen der Flurstücke in der NAS-Datei.
*/
public class CNasFlurstueckslisteCSV
{
   /**
    * Pairs each booking-type code, which is matched against a Buchungsstelle's BAR value, with the
    * label printed for it. oRechte walks this table in order, so the row order here fixes the
    * order of rights in every output row. Bookings whose code is not in this table are never
    * printed.
    */
   static String[][] aoBuchungsarten = {
      { "5101", "buchungsfrei" },
      { "5200", "Anliegerflurstueck" },
      { "1100", "Grundstueck" },
      { "1101", "Aufgeteiltes Grundstueck - Wohnungs-/Teileigentum" },
      { "1102", "Aufgeteiltes Grundstueck - Miteigentum" },
      { "1301", "Wohnungs-/Teileigentum" },
      { "1302", "Miteigentum" },
      { "1402", "Aufgeteilter Anteil Miteigentum" },
      { "1502", "Anteil an Miteigentumsanteil" },
      { "2101", "Erbbaurecht" },
      { "2102", "Untererbbaurecht" },
      { "4100", "Stockwerkseigentum" },
      { "2201", "Aufgeteiltes Erbbaurecht WEG" },
      { "2202", "Aufgeteiltes Untererbbaurecht WEG" },
      { "2203", "Aufgeteiltes Miteigentum" },
      { "2301", "Wohnungs-/Teilerbbaurecht" },
      { "2302", "Wohnungs-/Teiluntererbbaurecht" },
      { "2303", "Erbbaurechtsanteil Miteigentum" },
   };

   /** Ordnungsnummer mit den zugehörigen Eigentümerangaben.
    */
   class COrdnungsnummer implements Comparable
   {
      /**
       * Ordnungsnummer as text: "1" for communities and towns, otherwise a running number that
       * starts at 2.
       */
      CString oONR;
      /**
       * Text written after the number: delimiter, parcel count, delimiter, owner text, delimiter,
       * then the comma-separated parcel identifiers (or "-" for both counts).
       */
      CString oEIG;
      COrdnungsnummer(CString sONR, CString sEIG) { oONR = new CString(sONR); oEIG = new CString(sEIG); }
      /**
       * Orders entries by the padded key from oStringComp; oONRs.vSortieren relies on this before
       * the TXT list is written.
       */
      public int compareTo(Object oAndere)
      {
         COrdnungsnummer oOrdnungsnummer = (COrdnungsnummer)oAndere;
         return oStringComp().compareTo(oOrdnungsnummer.oStringComp());
      }
      private CString oStringComp()
      {
         // Pads the number to five characters with '0' so that numbers of different lengths
         // compare by a fixed-width form rather than by their first character. The owner text that
         // follows breaks ties, so all entries numbered 1 sort by owner.
         CString oONRtemp = CString.oFormatS(oONR, 5, '0', true);
         return oONRtemp.oAnhaengen(oEIG);
      }
      public CString oString()
      {
         // Written form without padding; the padding is used only for sorting.
         return oONR.oAnhaengen(oEIG);
      }
   }

   /** Klasse für Zusatzinformationen zu einem Flurstück.
    */
   class CFlurstueckAusgabe implements Comparable
   {
      /**
       * Parcel identifier; it is the only sort key for oListe.
       */
      CString oFSK;
      /**
       * Complete, already delimited row text built in the constructor; vAusgeben writes it first.
       */
      CString oFST;
      /**
       * Receives the constructor's sNamen text (Namensnummer, persons and addresses), which
       * vAusgeben writes as the owner column.
       */
      CString oEIG;
      /**
       * Area text from CFlurstueck.oFlaechen, written instead of AFL when vAusgeben is asked for
       * areas.
       */
      CString oFAB;
      /**
       * Official area value AFL, or "-" when the parcel has none.
       */
      CString oAFL;
      /**
       * The argument order differs from the field order: AFL is the fourth argument and the area
       * text the fifth.
       */
      CFlurstueckAusgabe(CString sFSK, CString sFST, CString sEIG, CString sAFL, CString sFAB) { oFSK = new CString(sFSK); oFST = new CString(sFST); oEIG = new CString(sEIG); oFAB = new CString(sFAB); oAFL = new CString(sAFL); }
      public int compareTo(Object oAndere)
      {
         CFlurstueckAusgabe oAusgabe = (CFlurstueckAusgabe)oAndere;
         // Comparing only FSK makes oListe.vSortieren put the rows in parcel-identifier order.
         return oFSK.compareTo(oAusgabe.oFSK);
      }
   }

   /** Buchung für ein Flurstück.
    */
   class CBuchung
   {
      /**
       * Buchungsblatt number, or "-" when the blatt could not be resolved.
       */
      CString oBBK;
      /**
       * Laufende Nummer (LNR) of the Buchungsstelle.
       */
      CString oBST;
      /**
       * True when the booking was reached through a 'zu' reference; oRechte then prefixes its
       * label with "hat ".
       */
      boolean bZu;
      CBuchung() { oBBK = null; oBST = null; bZu = false; }
      CBuchung(CString sBBK, CString sBST, boolean bZu) { oBBK = new CString(sBBK); oBST = new CString(sBST); this.bZu = bZu; }
      CString oString()
      {
         // Produces "BBK-LNR"; for example, blatt 123 and LNR 4 give "123-4".
         CString s = oBBK.oAnhaengen("-");
         return s.oAnhaengen(oBST);
      }
   }

   /** Klasse für Informationen zu Buchungen und Rechten an einem Flurstück.
    */
   class CFlurstueckRechte
   {
      /**
       * Set in the row pass when the parcel's RBV value is "true".
       */
      boolean bRechtsbehelf;
      /**
       * Set when this parcel's gehoertAnteiligZu lists other parcels.
       */
      boolean bIstAnlieger;
      /**
       * Set when some other parcel's gehoertAnteiligZu points to this parcel.
       */
      boolean bHatAnlieger;
      /**
       * Keyed by booking-type code (BAR); each entry holds every booking found under that code, in
       * the order they were added.
       */
      CMap<CArray<CBuchung>> oBuchungen;
      CFlurstueckRechte()
      {
         oBuchungen = new CMap<CArray<CBuchung>>();
         bRechtsbehelf = false;
         bIstAnlieger = false;
         bHatAnlieger = false;
      }
      /** Wenn AX_Buchungsstelle, AX_Buchungsblatt-Kennzeichen füllen und Buchungen hinzufügen.
       */
      void vAddBuchung(CString sObjektId, CMap<CAnalyseObjekt> mapObjekte, boolean bZu)
      {
         // A null ID, an unknown ID, or an object that is not an AX_Buchungsstelle adds nothing
         // and returns quietly.
         if (sObjektId == null)
            return;
         CBuchungsstelle oBuchungsstelle = null;
         CString sBBK = null;
         CAnalyseObjekt oBuchungsstelleAEO = mapObjekte.oElement(sObjektId);
         if (oBuchungsstelleAEO != null && oBuchungsstelleAEO.bIsOA("AX_Buchungsstelle"))
            oBuchungsstelle = new CBuchungsstelle(oBuchungsstelleAEO);
         if (oBuchungsstelle == null)
            return;
         // The blatt number comes from the object the Buchungsstelle's IBV refers to. It falls
         // back to "-" when that object is missing or is not an AX_Buchungsblatt.
         CAnalyseObjekt oBlattAEO = mapObjekte.oElement(oBuchungsstelle.oIBV);
         if (oBlattAEO != null && oBlattAEO.bIsOA("AX_Buchungsblatt"))
            sBBK = oBlattAEO.oValue("BBK");
         if (sBBK == null)
            sBBK = new CString("-");
         // Appends to the list for this code or starts a new one. Duplicates are not checked, so a
         // Buchungsstelle added twice is listed twice.
         CArray<CBuchung> oBuchungenRecht = oBuchungen.oElement(oBuchungsstelle.oBAR);
         if (oBuchungenRecht != null)
         {
            oBuchungenRecht.vAnhaengen(new CBuchung(sBBK, oBuchungsstelle.oLNR, bZu));
         }
         else
         {
            CArray<CBuchung> oBuchungArray = new CArray<CBuchung>(new CBuchung(sBBK, oBuchungsstelle.oLNR, bZu));
            oBuchungen.vAnhaengen(oBuchungsstelle.oBAR, oBuchungArray);
         }
      }
      /** Liste der Rechte am Flurstück.
       */
      CString oRechte()
      {
         CArray<CString> oRechtsAliase = new CArray<CString>();
         boolean bAnlieger = false;
         // Walks the code table instead of the map, so the rights appear in table order and only
         // table codes appear at all.
         for (int iRecht = 0; iRecht < CNasFlurstueckslisteCSV.aoBuchungsarten.length; iRecht++)
         {
            CArray<CBuchung> oBuchungenRecht = oBuchungen.oElement(new CString(CNasFlurstueckslisteCSV.aoBuchungsarten[iRecht][0]));
            if (oBuchungenRecht != null)
            {
               CString sRecht = new CString(CNasFlurstueckslisteCSV.aoBuchungsarten[iRecht][0]);
               // Remembers whether a 5200 booking is listed, so the plain Anliegerflurstueck label
               // below is not added a second time.
               if (sRecht.bIstGleich("5200"))
                  bAnlieger = true;
               for (int iBuchung = 0; iBuchung < oBuchungenRecht.iAnzahl(); iBuchung++)
               {
                  // For example, code 1100 with a booking "123-4" gives "Grundstueck (123-4)", and
                  // "hat Grundstueck (123-4)" when the booking came through 'zu'.
                  CString sAlias = new CString(CNasFlurstueckslisteCSV.aoBuchungsarten[iRecht][1]).oAnhaengen(" (").oAnhaengen(oBuchungenRecht.oElement(iBuchung).oString()).oAnhaengen(")");
                  if (oBuchungenRecht.oElement(iBuchung).bZu)
                     sAlias = new CString("hat ").oAnhaengen(sAlias);
                  oRechtsAliase.vAnhaengen(sAlias);
               }
            }
         }
         // Flag labels follow the booking labels in a fixed order: Anlieger, has-Anlieger,
         // Rechtsbehelf.
         if (bIstAnlieger && !bAnlieger)
            oRechtsAliase.vAnhaengen(new CString("Anliegerflurstueck"));
         if (bHatAnlieger)
            oRechtsAliase.vAnhaengen(new CString("hat Anliegerflurstueck"));
         if (bRechtsbehelf)
            oRechtsAliase.vAnhaengen(new CString("Rechtsbehelf"));
         // Joins all labels with ", "; a parcel without bookings or flags gives an empty string.
         CString sKetteRechte = new CString("");
         for (int iRechtAlias = 0; iRechtAlias < oRechtsAliase.iAnzahl(); iRechtAlias++)
         {
            if (iRechtAlias > 0)
               sKetteRechte.vAnhaengen(", ");
            sKetteRechte.vAnhaengen(oRechtsAliase.oElement(iRechtAlias));      
         }
         return sKetteRechte;
      }
   }
   /**
    * Buchungsstelle OID mapped to the OIDs of the parcels booked directly on it (through
    * istGebucht). The 'an' and 'zu' passes use it to go from a Buchungsstelle to its parcels.
    */
   CMap<CArray<CString>> oBstFstMap;
   /**
    * One output record per parcel, sorted by FSK at the end of the constructor.
    */
   CArray<CFlurstueckAusgabe> oListe;
   /**
    * Messages for parcels whose booked Buchungsstelle was not loaded; written by vFehlerAusgeben.
    */
   CArray<CString> oFehler;
   /**
    * Owner text (sEig) mapped to the set of parcel identifiers with exactly that owner text.
    * Parcels without owners share the key "-".
    */
   CMap<CStringMap> oEigFsk;
   /**
    * Parcel identifier mapped to its SPT value, which the XML output turns into a point position.
    */
   CMap<CString> oFskSpt;

   /** Konstruktor.
    * Die NAS-Daten werden erst in temporäre Textdateien umgeformt. Es werden nur bestimmte Objektarten extrahiert, alle weiteren Objekte werden ignoriert.
    * Schlüsselobjekte (Katalogeinträge, Kreise, Gemeinden, Gemarkungen) werden in einer Schlüsselmap gespeichert, alle übrigen Objekte in einer Objektmap.
    * Die Objektmap wird danach mehrmals durchlaufen:
    * 1. Namensnummern sammeln und Flurstücke mit ihren Buchungsstellen verknüpfen
    * 2. Anlieger
    * 3. Rechte über 'an'-Verweise von Buchungsstellen
    * 4. Rechte über 'zu'-Verweise von Buchungsstellen
    * 5. Flurstücke zu Ausgabezeilen aufbereiten
    * @param sPfad Dateiname der NAS-Daten (Ordnungsnummern werden unter demselben Namen mit Endung _ONR_BDA.XML und _ONR_BDA.TXT gespeichert)
    * @param sPrefix Wert der ersten Spalte jeder Ausgabezeile
    * @param bNasAusgeben wenn true, werden die Ordnungsnummern je Eigentümer als NAS-Datei und als Textliste ausgegeben
    * @param sVerzeichnisIni Verzeichnis mit den Teildateien der XSL-Datei
    * @param sVerzeichnisOA Verzeichnis der Objektarten
    * @param mapEinstellungen Einstellungen, daraus wird "jat" für die NAS-Ausgabe verwendet
    * @param sVorlage zusätzliche *.ini-Datei mit Vorgaben für die Umformung
    */
   public CNasFlurstueckslisteCSV(CString sPfad, CString sPrefix, boolean bNasAusgeben,
      CString sVerzeichnisIni, CString sVerzeichnisOA, HashMap<String, CString> mapEinstellungen, CString sVorlage)
   {
      // The fields are created before anything can fail, so an early return still leaves empty
      // lists that vAusgeben and vFehlerAusgeben can write.
      oBstFstMap = new CMap<CArray<CString>>();
      oListe = new CArray<CFlurstueckAusgabe>();
      oFehler = new CArray<CString>();
      oEigFsk = new CMap<CStringMap>();
      oFskSpt = new CMap<CString>();
      CMap<CAnalyseObjekt> mapObjekte = new CMap<CAnalyseObjekt>(100000);
      CMap<CString> mapSchluessel = new CMap<CString>(100000);
      CMap<CArray<CString>> mapNamensnummern = new CMap<CArray<CString>>(100000);
      // One rights record per parcel OID, created in the first pass and extended by the later
      // passes.
      CMap<CFlurstueckRechte> mapRechte = new CMap<CFlurstueckRechte>();

      // Objektarten
      String[] asObjektarten = Arrays.asList("AX_Flurstueck",
                                             "AX_LagebezeichnungOhneHausnummer",
                                             "AX_LagebezeichnungMitHausnummer",
                                             "AX_Person",
                                             "AX_Anschrift",
                                             "AX_Namensnummer",
                                             "AX_Buchungsblatt",
                                             "AX_Buchungsstelle",
                                             "AX_LagebezeichnungKatalogeintrag",
                                             "AX_KreisRegion",
                                             "AX_Gemeinde",
                                             "AX_Gemarkung").toArray(new String[0]);
      // Only objects of these types are kept by the conversion; all others are dropped.
      CStringMap mapObjektarten = new CStringMap(asObjektarten);
      CArray<CString> aoTemp = new CArray<CString>();
      // Fills aoTemp with the names of the temporary text files. If it stays empty there is
      // nothing to read, and the constructor ends with empty results.
      CNasUmformen.vNasInTabZerlegenRechnenUmformen(sPfad, sVerzeichnisIni, sVerzeichnisOA, mapObjektarten, aoTemp, sVorlage, true);
      if (aoTemp.iAnzahl() == 0)
         return;
      for (int iBereich = 0; iBereich < aoTemp.iAnzahl(); iBereich++)
      {
         CTextDatei oDatei = new CTextDatei(aoTemp.oElement(iBereich), CTextDatei.iRead);
         if (oDatei != null)
         {
            CString sZeile = new CString("");
            while ((sZeile = oDatei.oLesenZeile()) != null)
            {
               // Blank or invalid lines, lines starting with '#', and lines starting with '<' are
               // skipped. Every other line is parsed as one object.
               if (CString.bNichtValide(sZeile))
                  continue;
               if (sZeile.oTrimmenL().cZeichen(0) == '#')
                  continue;
               if (sZeile.oTrimmenL().cZeichen(0) == '<')
                  continue;
               CAnalyseObjekt oAEO = new CAnalyseObjekt(sZeile);
               boolean bIstSchluessel = false;
               // The four key types are handled the same way: their SCH code maps to their BEZ
               // name in one shared map. They are kept out of mapObjekte, so the later passes
               // never see them. Lookups use the first six FSK characters for Gemarkung, the first
               // five Gemeinde key characters for Kreis, the full Gemeinde key for Gemeinde, and
               // the Lage keys in vLagebezeichnung.
               if (oAEO.bIsOA("AX_LagebezeichnungKatalogeintrag"))
               {
                  CString sLage = oAEO.oValue("SCH");
                  CString sText = oAEO.oValue("BEZ");
                  if (sLage != null && sText != null)
                     mapSchluessel.vAnhaengen(sLage, sText);
                  bIstSchluessel = true;
               }
               if (oAEO.bIsOA("AX_KreisRegion"))
               {
                  CString sLage = oAEO.oValue("SCH");
                  CString sText = oAEO.oValue("BEZ");
                  if (sLage != null && sText != null)
                     mapSchluessel.vAnhaengen(sLage, sText);
                  bIstSchluessel = true;
               }
               if (oAEO.bIsOA("AX_Gemeinde"))
               {
                  CString sLage = oAEO.oValue("SCH");
                  CString sText = oAEO.oValue("BEZ");
                  if (sLage != null && sText != null)
                     mapSchluessel.vAnhaengen(sLage, sText);
                  bIstSchluessel = true;
               }
               if (oAEO.bIsOA("AX_Gemarkung"))
               {
                  CString sLage = oAEO.oValue("SCH");
                  CString sText = oAEO.oValue("BEZ");
                  if (sLage != null && sText != null)
                     mapSchluessel.vAnhaengen(sLage, sText);
                  bIstSchluessel = true;
               }
               // Every other object is stored under its OID, so references between objects can be
               // resolved by lookup.
               if (bIstSchluessel == false)
                  mapObjekte.vAnhaengen(oAEO.oOID(), oAEO);
            }
            oDatei.vSchliessen();
         }
         // Each temporary file is deleted once it has been read.
         CTool.bDateiLoeschen(aoTemp.oElement(iBereich));
      }

      // Namensnummern nach istBestandteilVon sammeln und Flurstücke mit ihren Buchungsstellen verknüpfen
      Iterator oIt = mapObjekte.oSet().iterator();
      while (oIt.hasNext())
      {
         Map.Entry<CString, CAnalyseObjekt> mObjekt = (Map.Entry<CString, CAnalyseObjekt>)oIt.next();
         CAnalyseObjekt oObjekt = mObjekt.getValue();
         // Groups Namensnummer OIDs by the Buchungsblatt they belong to. This happens only when
         // that blatt object was loaded; otherwise the Namensnummer is never used.
         if (oObjekt.bIsOA("AX_Namensnummer"))
         {
            CString sId = oObjekt.oOID();
            CString sBlatt = oObjekt.oValue("istBestandteilVon");
            if (sId != null && sBlatt != null)
            {
               CAnalyseObjekt oBlatt = mapObjekte.oElement(sBlatt);
               if (oBlatt != null)
               {
                  CArray<CString> oIds = mapNamensnummern.oElement(sBlatt);
                  if (oIds != null)
                  {
                     oIds.vAnhaengen(sId);
                  }
                  else
                  {
                     oIds = new CArray<CString>(sId);
                     mapNamensnummern.vAnhaengen(sBlatt, oIds);
                  }
               }
            }
         }
         // Every parcel gets a rights record here, even without a booking. The Anlieger pass and
         // the row pass use the record of each parcel without checking for null.
         if (oObjekt.oOA().bIstGleich("AX_Flurstueck"))
         {
            CFlurstueckRechte oRechte = new CFlurstueckRechte();
            // Buchungen
            CString sIstGebucht = oObjekt.oValue("istGebucht");
            if (sIstGebucht != null)
            {
               CAnalyseObjekt oGebucht = mapObjekte.oElement(sIstGebucht);
               if (oGebucht != null)
               {
                  // Records the parcel under its Buchungsstelle and adds the direct booking (bZu
                  // false) to the parcel's rights.
                  CArray<CString> oFlurstuecke = oBstFstMap.oElement(sIstGebucht);
                  if (oFlurstuecke == null)
                  {
                     oFlurstuecke = new CArray<CString>(oObjekt.oOID());
                     oBstFstMap.vAnhaengen(sIstGebucht, oFlurstuecke);
                  }
                  else
                  {
                     oFlurstuecke.vAnhaengen(oObjekt.oOID());
                  }
                  oRechte.vAddBuchung(oGebucht.oOID(), mapObjekte, false);
               }
            }
            mapRechte.vAnhaengen(oObjekt.oOID(), oRechte);
         }
      }

      // Jetzt alle Anlieger ermitteln, dabei Anlieger und zugeordnete Flurstücke vermerken
      oIt = mapObjekte.oSet().iterator();
      while (oIt.hasNext())
      {
         Map.Entry<CString, CAnalyseObjekt> mObjekt = (Map.Entry<CString, CAnalyseObjekt>)oIt.next();
         CAnalyseObjekt oObjekt = mObjekt.getValue();
         if (oObjekt.oOA().bIstGleich("AX_Flurstueck"))
         {
            CFlurstueckRechte oRechte = mapRechte.oElement(oObjekt.oOID());
            CString sAnteiligZu = oObjekt.oValue("gehoertAnteiligZu");
            if (sAnteiligZu != null)
            {
               oRechte.bIstAnlieger = true;
               // gehoertAnteiligZu may hold several parcel OIDs split by the multi-value
               // separator. Each one that has a rights record is marked bHatAnlieger; unknown OIDs
               // are ignored.
               CStringSpalten oHats = new CStringSpalten(sAnteiligZu, CString.oMultiTrenner);
               CString[] asHats =  oHats.aoElemente();
               for (int iHat = 0; iHat < asHats.length; iHat++)
               {
                  CFlurstueckRechte oHat = mapRechte.oElement(asHats[iHat]);
                  if (oHat != null)
                     oHat.bHatAnlieger = true;
               }
            }
         }
      }

      // Rechte von Buchungsstellen über ihren 'an'-Verweis den Flurstücken zuordnen
      oIt = mapObjekte.oSet().iterator();
      while (oIt.hasNext())
      {
         Map.Entry<CString, CAnalyseObjekt> mObjekt = (Map.Entry<CString, CAnalyseObjekt>)oIt.next();
         CAnalyseObjekt oObjekt = mObjekt.getValue();
         if (oObjekt.bIsOA("AX_Buchungsstelle"))
         {
            CString sNach = oObjekt.oValue("an");
            if (sNach != null)
            {
               CAnalyseObjekt oNachBuchung = mapObjekte.oElement(sNach);
               if (oNachBuchung != null)
               {
                  CString sAnBst = oNachBuchung.oValue("an");
                  if (sAnBst != null)
                  {
                     // Nur eine Stufe weiter, und nur wenn die dortige Buchungsstelle selbst keinen 'an'-Verweis hat
                     CAnalyseObjekt oAnBstFst = mapObjekte.oElement(sAnBst);
                     if (oAnBstFst != null && oAnBstFst.oValue("an") == null)
                     {
                        CArray<CString> oFlurstuecke = oBstFstMap.oElement(oAnBstFst.oOID());
                        if (oFlurstuecke != null)
                        {
                           for (int iFlurstueck = 0; iFlurstueck < oFlurstuecke.iAnzahl(); iFlurstueck++)
                           {
                              CFlurstueckRechte oRechte = mapRechte.oElement(oFlurstuecke.oElement(iFlurstueck));
                              if (oRechte != null)
                                 oRechte.vAddBuchung(oObjekt.oOID(), mapObjekte, false);
                           }
                        }
                     }
                  }
                  else
                  {
                     CArray<CString> oFlurstuecke = oBstFstMap.oElement(oNachBuchung.oOID());
                     if (oFlurstuecke != null)
                     {
                        for (int iFlurstueck = 0; iFlurstueck < oFlurstuecke.iAnzahl(); iFlurstueck++)
                        {
                           CFlurstueckRechte oRechte = mapRechte.oElement(oFlurstuecke.oElement(iFlurstueck));
                           if (oRechte != null)
                              oRechte.vAddBuchung(oObjekt.oOID(), mapObjekte, false);
                        }
                     }
                  }
               }
            }
         }
      }

      // Rechte von Buchungsstellen über ihren 'zu'-Verweis den Flurstücken zuordnen
      oIt = mapObjekte.oSet().iterator();
      while (oIt.hasNext())
      {
         Map.Entry<CString, CAnalyseObjekt> mObjekt = (Map.Entry<CString, CAnalyseObjekt>)oIt.next();
         CAnalyseObjekt oObjekt = mObjekt.getValue();
         if (oObjekt.bIsOA("AX_Buchungsstelle"))
         {
            CString sNach = oObjekt.oValue("zu");
            if (sNach != null)
            {
               CAnalyseObjekt oNachBuchung = mapObjekte.oElement(sNach);
               if (oNachBuchung != null)
               {
                  CString sAnBst = oNachBuchung.oValue("an");
                  if (sAnBst != null)
                  {
                     // Nur eine Stufe weiter, und nur wenn die dortige Buchungsstelle selbst keinen 'an'-Verweis hat
                     CAnalyseObjekt oAnBstFst = mapObjekte.oElement(sAnBst);
                     if (oAnBstFst != null && oAnBstFst.oValue("an") == null)
                     {
                        CArray<CString> oFlurstuecke = oBstFstMap.oElement(oAnBstFst.oOID());
                        if (oFlurstuecke != null)
                        {
                           for (int iFlurstueck = 0; iFlurstueck < oFlurstuecke.iAnzahl(); iFlurstueck++)
                           {
                              CFlurstueckRechte oRechte = mapRechte.oElement(oFlurstuecke.oElement(iFlurstueck));
                              if (oRechte != null)
                                 oRechte.vAddBuchung(oObjekt.oOID(), mapObjekte, true);
                           }
                        }
                     }
                  }
                  else
                  {
                     CArray<CString> oFlurstuecke = oBstFstMap.oElement(oNachBuchung.oOID());
                     if (oFlurstuecke != null)
                     {
                        for (int iFlurstueck = 0; iFlurstueck < oFlurstuecke.iAnzahl(); iFlurstueck++)
                        {
                           CFlurstueckRechte oRechte = mapRechte.oElement(oFlurstuecke.oElement(iFlurstueck));
                           if (oRechte != null)
                              oRechte.vAddBuchung(oObjekt.oOID(), mapObjekte, true);
                        }
                     }
                  }
               }
            }
         }
      }

      // Flurstücke durchlaufen und Ausgabezeilen zusammenstellen
      oIt = mapObjekte.oSet().iterator();
      while (oIt.hasNext())
      {
         Map.Entry<CString, CAnalyseObjekt> mObjekt = (Map.Entry<CString, CAnalyseObjekt>)oIt.next();
         CAnalyseObjekt oFlurstueckAEO = mObjekt.getValue();
         if (oFlurstueckAEO.oOA().bIstGleich("AX_Flurstueck"))
         {
            CFlurstueck oFlurstueck = new CFlurstueck(oFlurstueckAEO);
            CFlurstueckRechte oRechte = mapRechte.oElement(oFlurstueckAEO.oOID());
            CString sFSK = oFlurstueckAEO.oValue("FSK");
            CString sAFL = oFlurstueckAEO.oValue("AFL");
            CString sSPT = oFlurstueckAEO.oValue("SPT");
            CString sRBV = oFlurstueckAEO.oValue("RBV");
            // RBV must be read before oRechte() is called further down; otherwise the Rechtsbehelf
            // label would not be in the row.
            if (sRBV != null)
            {
               if (sRBV.bIstGleich("true"))
                  oRechte.bRechtsbehelf = true;
            }
            CString sGemeindeSchluessel = oFlurstueck.oGemeindeSchluessel;
            CString sNamen = new CString("");
            CString sEig = new CString("");
            CString sLagen = new CString("");
            // Buchungen
            CString sIstGebucht = oFlurstueck.oIstGebucht;
            if (sIstGebucht != null)
            {
               // Owner chain: parcel, then its Buchungsstelle, then that stelle's
               // istBestandteilVon blatt, then the Namensnummern grouped for that blatt in the
               // first pass.
               CAnalyseObjekt oBst = mapObjekte.oElement(sIstGebucht);
               if (oBst != null)
               {
                  // Namensnummern über istBestandteilVon der Buchungsstelle
                  CString sBlatt = oBst.oValue("istBestandteilVon");
                  if (sBlatt != null)
                  {
                     CAnalyseObjekt oBlatt = mapObjekte.oElement(sBlatt);
                     if (oBlatt != null)
                     {
                        // Alle Namensnummern des Flurstücks durchlaufen
                        CArray<CString> oNRs = mapNamensnummern.oElement(oBlatt.oOID());
                        if (oNRs != null)
                        {
                           for (int iNr = 0; iNr < oNRs.iAnzahl(); iNr++)
                           {
                              // Semicolons separate the Namensnummern in both texts, but only
                              // after text already collected, so sEig gets no leading semicolon
                              // when earlier Namensnummern named no person.
                              if (iNr > 0 && sNamen.iAnzahl() > 0)
                                 sNamen.vAnhaengen(CString.oSemikolon);
                              if (iNr > 0 && sEig.iAnzahl() > 0)
                                 sEig.vAnhaengen(CString.oSemikolon);
                              vNamensnummer(oNRs.oElement(iNr), mapObjekte, sNamen, sEig);
                           }
                        }
                     }
                  }
               }
               else
               {
                  // A booked Buchungsstelle that was not loaded is only reported. The parcel's row
                  // is still written, with "-" for the owners.
                  CString sMessage = new CString("Flurstueck ").oAnhaengen(sFSK).oAnhaengen(", Buchungsstelle nicht gefunden: ").oAnhaengen(sIstGebucht);
                  oFehler.vAnhaengen(sMessage);
               }
            }
            // Lagebezeichnungen
            CArray<CString> oLagen = oFlurstueck.oLagen();
            for (int iLage = 0; iLage < oLagen.iAnzahl(); iLage++)
            {
               vLagebezeichnung(oLagen.oElement(iLage), mapObjekte, mapSchluessel, sLagen);
            }
            // Placeholders are set before the values are used as lookup keys and cut into
            // substrings below.
            if (sFSK == null) sFSK = new CString("-");
            if (sGemeindeSchluessel == null) sGemeindeSchluessel = new CString("-");
            if (sAFL == null) sAFL = new CString("-");
            // Fehlende Werte durch Platzhalter ersetzen
            if (CString.bNichtValide(sNamen)) sNamen = new CString("-");
            if (CString.bNichtValide(sLagen)) sLagen = new CString("-");
            if (CString.bNichtValide(sEig)) sEig = new CString("-");
            CString sRecht = oRechte.oRechte();
            // Gemarkung is looked up by the first six FSK characters, Kreis by the first five
            // characters of the Gemeinde key, and Gemeinde by the whole key; each becomes "-" when
            // not found.
            CString sGemarkung = mapSchluessel.oElement(sFSK.oLinks(6));
            CString sKreis = mapSchluessel.oElement(sGemeindeSchluessel.oLinks(5));
            CString sGemeinde = mapSchluessel.oElement(sGemeindeSchluessel);
            if (sGemarkung == null) sGemarkung = new CString("-");
            if (sKreis == null) sKreis = new CString("-");
            if (sGemeinde == null) sGemeinde = new CString("-");
            // Row columns, separated by the data delimiter: prefix, FSK, four fields cut from FSK,
            // Gemarkung name, the combined number, Gemeinde key, Kreis, Gemeinde, locations,
            // rights, SPT.
            CString sAusgabe = new CString("");
            if (sPrefix == null)
               sAusgabe.vAnhaengen("-");
            sAusgabe.vAnhaengen(sPrefix);
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sFSK);
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            // For example, FSK "123456012000340005__" gives "12", "3456", then the name looked up
            // with "123456", then "012", then "34/5" built from "00034" and "0005__".
            sAusgabe.vAnhaengen(sFSK.oLinks(2));
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sFSK.oTeil(2, 4));
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sGemarkung);
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sFSK.oTeil(6, 3));
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sFSK.oTeil(9, 5).oTrimmenL('0'));
            // The trailing part has underscores stripped on the right and zeros on the left. If
            // nothing remains, no "/" part is appended.
            CString sNenner =  sFSK.oTeil(14).oTrimmenR(CString.cUnderline);
            if (!CString.bNichtValide(sNenner))
            {
               sAusgabe.vAnhaengen("/");
               sAusgabe.vAnhaengen(sNenner.oTrimmenL('0'));
            }
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sGemeindeSchluessel);
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sKreis);
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sGemeinde);
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sLagen);
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sRecht);
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(sSPT);
            // Remembers SPT by FSK; the XML output places a parcel's point only when a value is
            // found here.
            oFskSpt.vAnhaengen(sFSK, sSPT);


            CString oFlaechen = new CFlurstueck(oFlurstueckAEO).oFlaechen();
            // The record's owner column gets sNamen, the full text with Namensnummern. sEig,
            // without numbers, is used only as the grouping key below.
            oListe.vAnhaengen(new CFlurstueckAusgabe(sFSK, sAusgabe, sNamen, sAFL, oFlaechen));
            // Parcels whose owner texts are identical end up in one set, and each set later
            // receives one Ordnungsnummer.
            CStringMap oFsks = oEigFsk.oElement(sEig);
            if (oFsks == null)
                oEigFsk.vAnhaengen(sEig, new CStringMap(sFSK));
            else
                oFsks.vAnhaengen(sFSK);
         }
      }
      // Sorts the rows by FSK before vAusgeben writes them.
      oListe.vSortieren();

      // Everything below runs only when Ordnungsnummer output was requested.
      if (bNasAusgeben == false)
         return;

      // Namen ausgeben, sortieren, durchnummerieren
      CArray<CString> oNamen = oEigFsk.oArrayKey();
      oNamen.vSortieren();

      CStringMap oGemeindenMap = new CStringMap(100);

      // XML-Datei erstellen und öffnen
      CTextDatei oDatei = new CTextDatei(sPfad.oAnhaengen("_ONR_BDA.XML"), CTextDatei.iWrite);
      if (oDatei == null)
         return;
      // TXT-Datei für Liste in Tabellenform
      CTextDatei oListeONR = new CTextDatei(sPfad.oAnhaengen("_ONR_BDA.TXT"), CTextDatei.iWrite);
      if (oListeONR == null)
         return;

      CString sJAT = mapEinstellungen.get("jat");
      CNas oNas = new CNas(sJAT, CNas.ENasType.eBDA, null);
      CString sStart = new CString("JAT_ONR");
      oNas.vWriteNasStart(oDatei, null, null, sStart, false);
      // An owner text starting with Gemeinde, Ortsgemeinde, Stadt or Kreisfreie Stadt counts as a
      // community and always gets number 1.
      for (int iName = 0; iName < oNamen.iAnzahl(); iName++)
      {
         CString sName = oNamen.oElement(iName);
         if (sName.bBeginntMit("Gemeinde") || sName.bBeginntMit("Ortsgemeinde") || sName.bBeginntMit("Stadt") || sName.bBeginntMit("Kreisfreie Stadt"))
            oGemeindenMap.vAnhaengen(sName);
      }

      CArray<COrdnungsnummer> oONRs = new CArray<COrdnungsnummer>();
      // Pre-incremented, so the first other owner gets 2. For example, sorted owners "Gemeinde A",
      // "B", "Stadt C", "D" receive 1, 2, 1, 3.
      int iONR = 1;
      // XML
      for (int iName = 0; iName < oNamen.iAnzahl(); iName++)
      {
         CString sONR = new CString("");
         CString sName = oNamen.oElement(iName);
         // Gemeinden und Städte erhalten immer die Ordnungsnummer 1
         if (oGemeindenMap.bHat(sName))
            sONR = new CString("1");
         else
            sONR = new CString(++iONR);
         CStringMap oFsks = oEigFsk.oElement(sName);
         if (oFsks != null)
         {
            CArray<CString> oKennzeichen = oFsks.oArray();
            // For example, an owner with two parcels gives delimiter, "2", delimiter, the owner
            // text, delimiter, and both identifiers joined by ", ".
            CString sEintrag = CString.oDataDelimiter.oAnhaengen(new CString(oKennzeichen.iAnzahl())).oAnhaengen(
               CString.oDataDelimiter).oAnhaengen(sName).oAnhaengen(CString.oDataDelimiter).oAnhaengen(oFsks.oKette(", "));
            oONRs.vAnhaengen(new COrdnungsnummer(sONR, sEintrag));
            for (int iKennzeichen = 0; iKennzeichen < oKennzeichen.iAnzahl(); iKennzeichen++)
            {
               CString sKennzeichen = oKennzeichen.oElement(iKennzeichen);
               CString sSchwerpunkt = oFskSpt.oElement(sKennzeichen);
               // Writes one point per parcel at its SPT position, carrying the Ordnungsnummer and
               // the label "FSK: owner". Parcels without SPT get no point.
               if (sSchwerpunkt != null)
               {
                  oNas.vWriteFeaturePTO(oDatei, 3, null, null, new CPositionEN(sSchwerpunkt), sONR, new CString("4200"), sKennzeichen.oAnhaengen(": ").oAnhaengen(sName), 2, -1);
               }
            }
         }
         else
         {
            CString sEintrag = CString.oDataDelimiter.oAnhaengen("-").oAnhaengen(CString.oDataDelimiter).oAnhaengen(sName).oAnhaengen(CString.oDataDelimiter).oAnhaengen("-");
            oONRs.vAnhaengen(new COrdnungsnummer(sONR, sEintrag));
         }
      }
      oNas.vWriteNasEnd(oDatei, null, null, sStart);
      oDatei.vSchliessen();
      // The TXT list is written only after sorting, so it is ordered by number and then by owner
      // text, not in the order the XML was written.
      oONRs.vSortieren();
      for (int iTemp = 0; iTemp < oONRs.iAnzahl(); iTemp++)
         oListeONR.vSchreibenZeile(oONRs.oElement(iTemp).oString());
      oListeONR.vSchliessen();
   }

   /** Lagebezeichnung ermitteln und zur Liste hinzufügen.
    */
   private void vLagebezeichnung(CString sLagebezid, CMap<CAnalyseObjekt> mapObjekte,
                                                     CMap<CString> mapSchluessel,
                                                     CString sLagen)
   {
      // Appends one location to the shared sLagen text. A null or unknown ID adds nothing, not
      // even a separator.
      if (sLagebezid == null)
         return;
      CAnalyseObjekt oLageAEO = mapObjekte.oElement(sLagebezid);
      if (oLageAEO == null)
         return;
      CLagebezeichnung oLage = new CLagebezeichnung(oLageAEO);
      if (oLage == null)
         return;
      // A comma separates locations only when sLagen already holds text.
      if (sLagen.iAnzahl() > 0)
         sLagen.vAnhaengen(CString.oKomma);
      // Unverschlüsselte Lage
      if (oLage.oUNV() != null)
      {
         // Unencoded location text takes precedence over the key lookup.
         sLagen.vAnhaengen(oLage.oUNV());
      }
      // Lage über Schlüssel und Katalogeintrag ermitteln
      else
      {
         CString sSCH = oLage.oLageSchluessel();
         if (sSCH != null)
         {
            // The key is resolved through the catalogue entries. When no entry exists, the raw key
            // is written instead, so the column is never left blank because of a missing catalogue
            // entry.
            CString sLage = mapSchluessel.oElement(sSCH);
            if (sLage != null)
               sLagen.vAnhaengen(sLage);
            else
               sLagen.vAnhaengen(sSCH);
         }
      }
      // Mit Hausnummer?
      if (oLage.oHNR() != null)
      {
         // The house number follows after a blank; for example, a resolved street name and HNR 5
         // give "name 5".
         sLagen.vAnhaengen(CString.oBlank);
         sLagen.vAnhaengen(oLage.oHNR());
      }
   }

   /** Namensnummer ermitteln und zur Liste hinzufügen.
    */
   private void vNamensnummer(CString sNameId, CMap<CAnalyseObjekt> mapObjekte,
                                               CString sAusgabe,
                                               CString sEigentuemer)
   {
      // Appends one Namensnummer to sAusgabe (with its number) and to sEigentuemer (without it).
      // Both are accumulators owned by the caller.
      if (sNameId == null)
         return;
      CNamensnummer oNr = new CNamensnummer(mapObjekte.oElement(sNameId));
      if (oNr == null)
         return;
      // The number is LNR, or NMR when LNR is absent, or "-" when both are absent; a comma always
      // follows it.
      CString sNr = oNr.oLNR;
      if (sNr == null)
         sNr = oNr.oNMR;
      if (sNr == null)
         sNr = new CString("-");
      sAusgabe.vAnhaengen(sNr);
      sAusgabe.vAnhaengen(CString.oKomma);
      if (oNr.aoBenennt != null)
      {
         for (int iPerson = 0; iPerson < oNr.aoBenennt.length; iPerson++)
         {
            CString sPersonId = oNr.aoBenennt[iPerson];
            if (sPersonId != null)
            {
               CAnalyseObjekt oObjekt = mapObjekte.oElement(sPersonId);
               if (oObjekt != null)
               {
                  CPerson oPerson = new CPerson(oObjekt);
                  if (oPerson != null)
                  {
                     // Each named person's text goes into both accumulators.
                     sAusgabe.vAnhaengen(oPerson.oAusgabe());
                     sEigentuemer.vAnhaengen(oPerson.oAusgabe());
                     // Anschriften
                     if (oPerson.aoHat != null)
                     {
                        for (int iAnschrift = 0; iAnschrift < oPerson.aoHat.length; iAnschrift++)
                        {
                           // Between addresses a comma is added first; the first non-empty address
                           // gets its own comma instead. So one person with two addresses gives
                           // "person,addr1,addr2".
                           if (iAnschrift > 0)
                           {
                              sAusgabe.vAnhaengen(CString.oKomma);
                              sEigentuemer.vAnhaengen(CString.oKomma);
                           }
                           CAnalyseObjekt oEintrag = mapObjekte.oElement(oPerson.aoHat[iAnschrift]);
                           if (oEintrag != null)
                           {
                              CAnschrift oAnschrift = new CAnschrift(oEintrag);
                              if (oAnschrift != null)
                              {
                                 CString sAnschrift = oAnschrift.oAusgabe();
                                 if (sAnschrift.iAnzahl() > 0)
                                 {
                                    sAusgabe.vAnhaengen(iAnschrift == 0 ? CString.oKomma : CString.oEmpty);
                                    sAusgabe.vAnhaengen(sAnschrift);
                                    sEigentuemer.vAnhaengen(iAnschrift == 0 ? CString.oKomma : CString.oEmpty);
                                    sEigentuemer.vAnhaengen(sAnschrift);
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
      // A Namensnummer made up of legal relationships appends a marker and then recurses into the
      // referenced Namensnummer, including its number and persons.
      if (oNr.oBestehtAusRV != null)
      {
         sAusgabe.vAnhaengen("; besteht aus Rechtsverhaeltnissen zu: ");
         sEigentuemer.vAnhaengen("; besteht aus Rechtsverhaeltnissen zu: ");
         vNamensnummer(oNr.oBestehtAusRV, mapObjekte, sAusgabe, sEigentuemer);
      }
   }

   /** Speichert Liste mit Flurstückskennzeichen und ggf. Abschnittsinfo/Eigentümer in Dateien.
    * Es wird nochmals eine Datei gespeichert, die nur die nicht herausgefilterten Flurstücke enthält; ohne Filter wird diese Datei wieder gelöscht.
    * @param sDateiname Zieldatei
    * @param bMitEigentuemer Angabe, ob Eigentümer ausgegeben werden sollen
    * @param mapAbschnitte Map, in der die Flurstückskennzeichen den Nutzungsabschnittsdatensätze zugeordnet sind
    * @param mapFilter Optionale Map mit Nutzungsarten, darf null sein; ist sie null oder leer, bleibt nur die ungefilterte Datei erhalten
    * @param bFlaecheAusgeben Wenn 'true' werden die Flächen des Flurstücks ausgegeben, ansonsten die Amtliche Fläche als Attribut AFL
    */
   public void vAusgeben(CString sDateiname, boolean bMitEigentuemer, CMap<CAbschnitte> mapAbschnitte, CStringMap mapFilter, boolean bFlaecheAusgeben)
   {
      // Writes every row to sDateiname and, in parallel, the rows that pass the filter to
      // sDateiname plus "_gefiltert_tn.csv".
      CTextDatei oDatei = new CTextDatei(sDateiname, CTextDatei.iWrite);
      if (oDatei == null)
         return;
      CString sDateinameGefiltert = sDateiname.oAnhaengen("_gefiltert_tn.csv");
      CTextDatei oDateiGefiltert = new CTextDatei(sDateinameGefiltert, CTextDatei.iWrite);
      if (oDateiGefiltert == null)
         return;
      for (int iListe = 0; iListe < oListe.iAnzahl(); iListe++)
      {
         boolean bSchreiben = true;
         CString sAusgabe = new CString(oListe.oElement(iListe).oFST);
         // The second column is the official area AFL, or the area text from oFlaechen when
         // bFlaecheAusgeben is true.
         if (bFlaecheAusgeben == false)
         {
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(oListe.oElement(iListe).oAFL);
         }
         else
         {
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(oListe.oElement(iListe).oFAB);
         }
         if (mapAbschnitte != null)
         {
            // The section data is looked up by FSK. Rows without sections, or calls without
            // mapAbschnitte, always count as passing the filter.
            CAbschnitte oAbschnitt =  mapAbschnitte.oElement(oListe.oElement(iListe).oFSK);
            if (oAbschnitt != null)
            {
               sAusgabe.vAnhaengen(CString.oDataDelimiter);
               sAusgabe.vAnhaengen(oAbschnitt.oString());
               // A row is excluded from the filtered file only when a non-empty filter is given
               // and the parcel's sections have no use in it.
               if (mapFilter != null && mapFilter.iAnzahl() > 0)
                  if (oAbschnitt.bNutzungImFilter(mapFilter) == false)
                     bSchreiben = false;
            }
         }
         // The owner column holds the full names text, including the Namensnummern.
         if (bMitEigentuemer)
         {
            sAusgabe.vAnhaengen(CString.oDataDelimiter);
            sAusgabe.vAnhaengen(oListe.oElement(iListe).oEIG);
         }
         oDatei.vSchreibenZeile(sAusgabe);
         if (bSchreiben)
            oDateiGefiltert.vSchreibenZeile(sAusgabe);
      }
      oDatei.vSchliessen();
      oDateiGefiltert.vSchliessen();
      // Without a filter, or with an empty one, the filtered file would match the main file, so it
      // is deleted.
      if (mapFilter == null)
         CTool.bDateiLoeschen(sDateinameGefiltert);
      else
         if (mapFilter.iAnzahl() == 0)
            CTool.bDateiLoeschen(sDateinameGefiltert);

   }

   /** Speichert Fehlerliste.
    * @param sDateiname Zieldatei
    */
   public void vFehlerAusgeben(CString sDateiname)
   {
      // Writes one line per collected message; with no messages an empty file is written.
      CTextDatei oDatei = new CTextDatei(sDateiname, CTextDatei.iWrite);
      if (oDatei == null)
         return;
      for (int iFehler = 0; iFehler < oFehler.iAnzahl(); iFehler++)
         oDatei.vSchreibenZeile(oFehler.oElement(iFehler));
      oDatei.vSchliessen();
   }
}
