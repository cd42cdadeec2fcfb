package altaTor;

import java.util.Map;
import java.util.Set;

import pBasis.CArray;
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
import pLinienFlaechen.CLinienzug;
import pLinienFlaechen.CMultiFlaeche;
import pLinienFlaechen.CPolygon;
import pLinienFlaechen.CSchnittpunkt;

import pNASBasis.CNasObjektarten;

import pObjekte.CAnalyseObjekt;
import pObjekte.CBesondereFlurstuecksgrenze;
import pObjekte.CBesondereGebaeudelinie;
import pObjekte.CObjekt;
import pObjekte.CObjektWinkelAblage;

import pPunkte.CPositionEN;

/**
 * Objektklasse CNasUmformen: zerlegt NAS-Dateien nach Objektarten und formt sie
 * in TAB-Dateien bzw. in eine Objektdatei um.
 */
public class CNasUmformen
{
   // maximale Anzahl Objekte in einer Ausgabedatei
   private static int iMaxObjects = 15000;

   /**
    * vNasInTabUmformenEineOA Methode konvertiert eine Datei die nur EINE Objektart
    * beinhaltet
    * 
    * @param sDatei           absolute Eingabedatei (XML-Datei)
    * @param sTabDatei        Dateiname der resultierenden TAB-Datei
    * @param sOA             die erwartete Objektart
    * @param sVerzeichnisXsl Unterverzeichnis mit unterschiedlichen Programmteilen
    *                        der XSL-Datei
    * @param sVerzeichnisIni Unterverzeichnis mit ini-Dateien für die Zuordnung
    * @param sVorlageDatei   zusätzliche *.ini-Datei mit Vorgaben, die nicht in der
    *                        allgemeinen Zuordnung sind
    * @param bLoeschen       Lösche die Hilfsdateien am Ende
    */
   public static void vNasInTabUmformenEineOA(CString sDatei, CString sTabDatei, CString sOA, CString sVerzeichnisXsl,
         CString sVerzeichnisIni, CString sVorlageDatei, boolean bLoeschen)
   {
      // das Verzeichnis von der Quell-Datei wird übernommen
      CString sVerzeichnis = sDatei.oDateinamePfad().oAnhaengen(CString.oFileSeperator);

      // Erstelle die Liste der zu lesenden Dateien
      CString[] asTeile = new CString[4];
      // sVerzeichnisXsl and sVerzeichnisIni are joined to file names without a separator, so both
      // must already end with one. Of sVorlageDatei only the name and extension are used, and that
      // file is looked up in sVerzeichnisXsl.
      asTeile[0] = sVerzeichnisXsl.oAnhaengen(sVorlageDatei.oDateinameNameExtension());
      asTeile[1] = sVerzeichnisXsl.oAnhaengen("xsl_prolog.ini");
      asTeile[2] = sVerzeichnisIni.oAnhaengen(sOA).oAnhaengen(".ini");
      asTeile[3] = sVerzeichnisXsl.oAnhaengen("xsl_epilog.ini");

      // die XSL-Datei wird nur erstellt, wenn sie noch nicht vorhanden ist
      CString sXslDatei = sVerzeichnis.oAnhaengen(sOA).oAnhaengen(".xsl");
      // The assembled XSL file sits next to the input file and is named after the object type. It
      // is reused by later calls for the same type in the same directory, unless bLoeschen deletes
      // it after each transformation.
      if (CTool.bDateiVorhanden(sXslDatei) == false)
      {
         // sequentieller Dateientest
         if (CTool.bDateiVorhanden(asTeile[0]) == false)
            return;
         // Each missing part ends the method without writing a TAB file, and the caller gets no
         // sign of it.
         if (CTool.bDateiVorhanden(asTeile[1]) == false)
            return;
         if (CTool.bDateiVorhanden(asTeile[2]) == false)
            return;
         if (CTool.bDateiVorhanden(asTeile[3]) == false)
            return;

         CTextDatei datei = new CTextDatei(sXslDatei, CTextDatei.iWrite);
         if (datei == null)
            return;

         // alle 4 Dateien einlesen und als Gesamtdatei abspeichern:
         // Vorlage, Prolog, Zuordnung der Objektart, Epilog
         for (int i = 0; i < 4; i++)
         {
            // The parts are concatenated line by line in the order of asTeile: template first,
            // epilog last.
            CTextDatei dateiTeil = new CTextDatei(asTeile[i], CTextDatei.iRead);
            if (dateiTeil != null)
            {
               CString sZeile = new CString("");
               while ((sZeile = dateiTeil.oLesenZeile()) != null)
                  datei.vSchreibenZeile(sZeile);
               dateiTeil.vSchliessen();
            }
         }
         datei.vSchliessen();
      }

      // jetzt kann die Transformation passieren
      CString sTemp = sTabDatei.oAnhaengen(".temp");
      // The transformation writes to a temporary file beside the TAB file. Only the cleanup pass
      // below produces sTabDatei.
      CXslTransformation.vTrafo(sDatei, sXslDatei, sTemp, false);
      if (bLoeschen)
         CTool.bDateiLoeschen(sXslDatei);

      // jetzt muss die Datei noch bereinigt werden:
      // Zeilen, die keinen Datensatz der Objektart beginnen, werden mit
      // einer Markierung an die vorherige Zeile angehängt
      CTextDatei dateiLesen = new CTextDatei(sTemp, CTextDatei.iRead);
      CTextDatei dateiSchreiben = new CTextDatei(sTabDatei, CTextDatei.iWrite);
      if ((dateiLesen != null) && (dateiSchreiben != null))
      {
         int iZeile = 0;
         CString sZeile = new CString("");
         while ((sZeile = dateiLesen.oLesenZeile()) != null)
         {
            // ausserhalb der OA-Objekte dürfen keine Zeilenwechsel sein
            boolean bPassend = true;
            // The first line of the transformation result is copied without the record check.
            if (iZeile == 0)
               dateiSchreiben.vSchreiben(sZeile);
            else
            {
               // A line starts a new record only if it has at least three columns and its second
               // column (index 1) equals the object type. Any other line continues the previous
               // record.
               CStringSpalten spalten = new CStringSpalten(sZeile);
               if (spalten.iAnzahl() < 3)
                  bPassend = false;
               else
               {
                  if (spalten.oElement(1).bIstGleich(sOA) == false)
                     bPassend = false;
               }
               if (bPassend == true)
               {
                  // The line end is written before each new record rather than after the previous
                  // one, so that continuation lines can still be joined to the record before them.
                  dateiSchreiben.vSchreibenZeile();
                  dateiSchreiben.vSchreiben(sZeile);
               }
               else
               {
                  // Spezialregelung für Daten-Zeilenumbrüche
                  dateiSchreiben.vSchreiben("#_ZEILENUMBRUCH_#");
                  // The data line break is replaced by the marker, so the continuation text stays
                  // in the same output line as its record.
                  dateiSchreiben.vSchreiben(sZeile);
               }
            }
            iZeile++;
         }
         dateiLesen.vSchliessen();
         dateiSchreiben.vSchliessen();
      }
      if (bLoeschen)
         CTool.bDateiLoeschen(sTemp);
   }

   /**
    * vNasInTabZerlegenRechnenUmformen Komplettverarbeitung, die erzeugten
    * TAB-Dateien werden in asDateien zurückgegeben.
    * 
    * @param sNasDatei       Eingabedatei (XML-Datei)
    * @param sVerzeichnisIni Verzeichnis mit den Teildateien der XSL-Datei
    * @param sVerzeichnisOA  Verzeichnis der Objektarten mit den ini-Dateien für
    *                        die Zuordnung
    * @param map             Filtertabelle, oder null, dann alles erlaubt
    * @param asDateien       Dateien, die sich durch das Zerlegen ergeben
    * @param sVorlage        zusätzliche *.ini-Datei mit Vorgaben
    * @param bLoeschen       Lösche die Zwischendateien, oder nicht
    */
   public static void vNasInTabZerlegenRechnenUmformen(CString sNasDatei, // NAS-Eingabedatei
         CString sVerzeichnisIni, // Verzeichnis mit den Teildateien der XSL-Datei
         CString sVerzeichnisOA, // Verzeichnis der Objektarten
         CStringMap map, // Filtertabelle, null=alles erlaubt
         CArray<CString> asDateien, // Dateien, die sich durch das Zerlegen ergeben
         CString sVorlage, // zusätzliche *.ini-Datei mit Vorgaben
         boolean bLoeschen) // Lösche die Zwischendateien, oder nicht
   {
      // No analysis data is passed, so geometry tags are appended but no check outputs are
      // written. The TAB files remain on disk, and their names are returned in asDateien for the
      // caller.
      vZerlegenRechnenUmformen(sNasDatei, // NAS-Eingabedatei
            sVerzeichnisIni, // Verzeichnis mit den Teildateien der XSL-Datei
            sVerzeichnisOA, // Verzeichnis der Objektarten
            null, // keine Analysedaten
            map, // Filtertabelle, null=alles erlaubt
            asDateien, // Dateien, die sich durch das Zerlegen ergeben
            false, // nur Zerlegen = false für das Komplettpaket
            sVorlage, // zusätzliche *.ini-Datei mit Vorgaben
            bLoeschen); // Lösche die Zwischendateien, oder nicht
   }

   /**
    * vNasInTabZerlegenRechnenUmformen Methode Dies ist die Komplettverarbeitung.
    * Die TAB-Dateien werden zur Zieldatei verkettet und danach gelöscht.
    * 
    * @param sNasDatei       Eingabedatei (XML-Datei)
    * @param sVerzeichnisIni Verzeichnis mit den Teildateien der XSL-Datei
    * @param sVerzeichnisOA  Verzeichnis der Objektarten mit den ini-Dateien für
    *                        die Zuordnung
    * @param map             Filtertabelle, oder null, dann alles erlaubt
    * @param sZielDatei      Zieldatei als tab-Datei
    * @param sVorlage        zusätzliche *.ini-Datei mit Vorgaben
    * @param bLoeschen       Lösche die Zwischendateien, oder nicht
    */
   public static void vNasInTabZerlegenRechnenUmformen(CString sNasDatei, // NAS-Eingabedatei
         CString sVerzeichnisIni, // Verzeichnis mit den Teildateien der XSL-Datei
         CString sVerzeichnisOA, // Verzeichnis der Objektarten
         CStringMap map, // Filtertabelle, null=alles erlaubt
         CString sZielDatei, // Zieldatei als tab-Datei
         CString sVorlage, // zusätzliche *.ini-Datei mit Vorgaben
         boolean bLoeschen) // Lösche die Zwischendateien, oder nicht
   {
      CArray asDateien = new CArray();
      vZerlegenRechnenUmformen(sNasDatei, // NAS-Eingabedatei
            sVerzeichnisIni, // Verzeichnis mit den Teildateien der XSL-Datei
            sVerzeichnisOA, // Verzeichnis der Objektarten
            null, // keine Analysedaten
            map, // Filtertabelle, null=alles erlaubt
            asDateien, // Dateien, die sich durch das Zerlegen ergeben
            false, // nur Zerlegen = false für das Komplettpaket
            sVorlage, // zusätzliche *.ini-Datei mit Vorgaben
            bLoeschen); // Lösche die Zwischendateien, oder nicht
      // The TAB files are joined into sZielDatei in the order of asDateien and then deleted, so
      // only the target file remains.
      CTool.vDateienVerketten(asDateien, sZielDatei);
      CTool.vDateienLoeschen(asDateien);
   }

   /**
    * vNasInTabZerlegenUmformen Zusätzliche Signatur für reine Zerlegung Es erfolgt
    * die Zerlegung in die Datei(en) die durch den Filter definiert sind.
    * 
    * @param sNasDatei       Eingabedatei (XML-Datei)
    * @param sVerzeichnisIni Verzeichnis mit den Teildateien der XSL-Datei
    * @param sVerzeichnisOA  Verzeichnis der Objektarten mit den ini-Dateien für
    *                        die Zuordnung
    * @param map             Filtertabelle, oder null, dann alles erlaubt
    * @param sZielDatei      Zieldatei als tab-Datei
    * @param sVorlage        zusätzliche *.ini-Datei mit Vorgaben
    * @param bLoeschen       Lösche die Zwischendateien, oder nicht
    */
   public static void vNasInTabZerlegenUmformen(CString sNasDatei, // NAS-Eingabedatei
         CString sVerzeichnisIni, // Verzeichnis mit den Teildateien der XSL-Datei
         CString sVerzeichnisOA, // Verzeichnis der Objektarten
         CStringMap map, // Filtertabelle, null=alles erlaubt
         CString sZielDatei, // Zieldatei als tab-Datei
         CString sVorlage, // zusätzliche *.ini-Datei mit Vorgaben
         boolean bLoeschen) // Lösche die Zwischendateien, oder nicht
   {
      CArray asDateien = new CArray();
      // Splitting alone skips the geometry evaluation, so the joined file carries none of the
      // computed area, centroid or start position tags.
      vZerlegenRechnenUmformen(sNasDatei, // NAS-Eingabedatei
            sVerzeichnisIni, // Verzeichnis mit den Teildateien der XSL-Datei
            sVerzeichnisOA, // Verzeichnis der Objektarten
            null, // keine Analysedaten
            map, // Filtertabelle, null=alles erlaubt
            asDateien, // Dateien, die sich durch das Zerlegen ergeben
            true, // nur Zerlegen, ohne Geometrieberechnungen
            sVorlage, // zusätzliche *.ini-Datei mit Vorgaben
            bLoeschen); // Lösche die Zwischendateien, oder nicht
      CTool.vDateienVerketten(asDateien, sZielDatei);
      CTool.vDateienLoeschen(asDateien);
   }


   /**
    * data must not be null here. Its NAS file and directories replace the separate parameters, and
    * it also receives the check outputs written during geometry evaluation.
    */
   public static void vNasInTabZerlegenRechnenUmformen(CAnalyseData data,
         CStringMap map,
         CArray<CString> asDateien,
         CString sVorlage,
         boolean bLoeschen)
   {
      vZerlegenRechnenUmformen(data.oFileNameNAS, 
         data.oVerzeichnisIni,
         data.oVerzeichnisOA(),
         data,
         map,
         asDateien,
         false,
         sVorlage,
         bLoeschen);
   }

   /**
    * vZerlegenRechnenUmformen Ausführende Methode. Die übergebene NAS-Datei wird
    * nach Objektarten in Teildateien zerlegt, wobei die Objekte in ihrer
    * Reihenfolge erhalten bleiben. Jede Teildatei wird anschliessend in eine
    * TAB-Datei umgeformt.
    * 
    * @param sNasDatei       Eingabedatei (XML-Datei)
    * @param sVerzeichnisIni Verzeichnis mit den Teildateien der XSL-Datei
    * @param sVerzeichnisOA  Verzeichnis der Objektarten mit den ini-Dateien für
    *                        die Zuordnung
    * @param data            Analysedaten für die Prüfausgaben, oder null
    * @param map             Filtertabelle, oder null, dann alle Objektarten
    * @param asDateien       erzeugte TAB-Dateien
    * @param bNurZerlegen    Nur Zerlegen = true
    * @param sVorlage        zusätzliche *.ini-Datei mit Vorgaben
    * @param bLoeschen       Lösche die Zwischendateien, oder nicht
    */
   private static void vZerlegenRechnenUmformen(CString sNasDatei, // NAS-Eingabedatei
         CString sVerzeichnisIni, // Verzeichnis mit den Teildateien der XSL-Datei
         CString sVerzeichnisOA, // Verzeichnis der Objektarten
         CAnalyseData data, // Analysedaten oder null
         CStringMap map, // Filtertabelle, null=alles erlaubt
         CArray<CString> asDateien, // erzeugte TAB-Dateien
         boolean bNurZerlegen, // ohne Geometrieberechnungen
         CString sVorlage, // zusätzliche *.ini-Datei mit Vorgaben
         boolean bLoeschen) // Lösche die Zwischendateien, oder nicht
   {
      CArray<CString> asTeilDateien = new CArray();

      // Wenn keine Filtertabelle kommt, werden alle Objektarten aus dem
      // Verzeichnis der Objektarten bearbeitet.
      if (map == null)
         map = CNasObjektarten.oFilterAlleOA(sVerzeichnisOA);

      // Tabelle je Objektart mit der Liste der Teildateien und einem Objektzähler
      CMap mapEintraege = new CMap(300);

      // Per object type: the part files in creation order, and the number of objects counted for
      // the last of them.
      class CEintrag
      {
         CArray<CTextDatei> oList = new CArray();
         CInteger iAnz = new CInteger();
      }

      // There is one entry per object type of the filter. Objects of other types find no entry and
      // are skipped.
      CArray aOA = map.oArray();
      for (int i = 0; i < aOA.iAnzahl(); i++)
      {
         CString sObjektart = (CString) aOA.oElement(i);
         CEintrag oEintrag = new CEintrag();
         mapEintraege.vAnhaengen(sObjektart, oEintrag);
      }

      // lese das Eingabeformat
      CArray aKopf = new CArray();
      CString sOA = null, sOID = null;
      CTextDatei datei = null;
      CString sZeile = new CString("");
      CString sZeileA = new CString("");
      CString sZeileB = new CString("");
      // letzter Befehl: 'i' Insert, 'r' Replace, 'd' Delete, 'f' featureMember
      int iArt = 0;
      // Any exception ends reading. asTeilDateien is filled only after the whole input was read,
      // so on error no TAB file is made and asDateien stays unchanged. The part files written so
      // far remain on disk.
      try
      {
         datei = new CTextDatei(sNasDatei, CTextDatei.iRead);
         if (datei == null)
            return;
         boolean bSchreibModus = true;
         boolean bKopf = true;
         CTextDatei dateiAktuell = null;
         boolean bInsert = false, bDelete = false, bReplace = false, bFeatureMember = false, bObjektZeile = false;

         boolean bInPosition = false;
         CArray aPosition = new CArray();

         while ((sZeile = datei.oLesenZeile()) != null)
         {

            // erkenne den Beginn eines Objektes
            bInsert = sZeile.bBeinhaltet("<wfs:Insert");
            bDelete = sZeile.bBeinhaltet("<wfs:Delete");
            bReplace = sZeile.bBeinhaltet("<wfsext:Replace");
            bFeatureMember = sZeile.bBeinhaltet("<gml:featureMember");
            // Object lines are recognised by a gml:id beginning with one of the listed prefixes
            // together with an element of the AX_, AP_ or BR_ types. All other lines count as
            // content.
            bObjektZeile = ((sZeile.bBeinhaltet(" gml:id=\"DERP") || sZeile.bBeinhaltet(" gml:id=\"DE_"))
                  && (sZeile.bBeinhaltet("<AX_") || sZeile.bBeinhaltet("<AP_") || sZeile.bBeinhaltet("<BR_")));

            // iArt keeps the last start command seen. Object lines inside a featureMember block
            // therefore never get an Insert wrapping.
            if (bInsert)
               iArt = 'i';
            if (bReplace)
               iArt = 'r';
            if (bDelete)
               iArt = 'd';
            if (bFeatureMember)
               iArt = 'f';

            if (!(bInsert || bDelete || bReplace || bFeatureMember || bObjektZeile))
            {
               // sammele Einträge der Geometrie
               if (sZeile.bBeinhaltet("<position>"))
                  bInPosition = true;
               if (sZeile.bBeinhaltet("<position "))
                  bInPosition = true;
               // Position lines are collected in addition to being written, so the geometry can be
               // evaluated once </position> is reached.
               if (bInPosition)
                  aPosition.vAnhaengen(sZeile);
               
               // bSchreibModus is false while inside an object whose type has no entry. Its lines
               // are dropped until a closing tag resets the mode at the end of the loop.
               if (bSchreibModus)
               {
                  if (dateiAktuell != null)
                     dateiAktuell.vSchreibenZeile(sZeile);
                  else
                  {
                     // Only lines before the first object start form the header. The header is
                     // kept so it can be copied to the top of every part file opened later.
                     if (bKopf)
                        aKopf.vAnhaengen(sZeile);

                     // Lines outside any object after the header, such as closing tags, go to
                     // every part file already open. While the header is being read no part file
                     // exists yet, so this loop writes nothing then.
                     for (Map.Entry entry : (Set<Map.Entry>) (Set) mapEintraege.oSet())
                        {
                           CEintrag oEintrag = (CEintrag) entry.getValue();

                           for (int j = 0; j < oEintrag.oList.iAnzahl(); j++)
                           {
                              // schreibe in alle Dateien für die NAS-Struktur
                              oEintrag.oList.oElement(j).vSchreibenZeile(sZeile);
                           }
                        }
                  }

               }

               if (sZeile.bBeinhaltet("</position>"))
               {
                  bInPosition = false;
                  // The computed tags land right after the </position> line, which the branch
                  // above has already written to the part file. With bNurZerlegen the part file
                  // keeps only the copied lines.
                  if ((dateiAktuell != null) && (!bNurZerlegen))
                     vPosFlaecheSchwerpunktPfeilhoeheSchreiben(sOA, sOID, aPosition, dateiAktuell, data);
                  aPosition.vLeeren();
               }
            }
            else
            {
               // ab hier ist der Dateikopf beendet
               bKopf = false;

               // die Folgezeile enthält Objektart und OID
               if (bInsert || bReplace || bFeatureMember)
               {
                  // For Insert, Replace and featureMember, the object line follows directly and is
                  // consumed here. It is therefore never examined again as an object line in the
                  // next loop pass.
                  sZeileA = datei.oLesenZeile();
                  sZeileB = new CString("");

                  sOA = oNasOA(sZeileA, bDelete);
                  sOID = oNasOID(sZeileA, bDelete);
               }

               // A Delete command carries the object type in its own line and the FeatureId two
               // lines further down. Both following lines are consumed here.
               if (bDelete)
               {
                  sOA = oNasOA(sZeile, bDelete);
                  sZeileA = datei.oLesenZeile();
                  sZeileB = datei.oLesenZeile();

                  sOID = oNasOID(sZeileB, bDelete);
               }

               if (bObjektZeile)
               {
                  // In an Insert block holding several objects, only the first object line is
                  // consumed as sZeileA after "<wfs:Insert". Every further object line arrives
                  // here and first closes the Insert opened for the previous object, but only if
                  // that object was written to a file.
                  if (bObjektZeile && (iArt == 'i') && (dateiAktuell != null))
                     // das vorherige Objekt im Insert-Block abschliessen
                     dateiAktuell.vSchreibenZeile("</wfs:Insert>");

                  sOA = oNasOA(sZeile, bDelete);
                  sOID = oNasOID(sZeile, bDelete);

                  sZeileA = new CString("");
                  sZeileB = new CString("");
               }
               // für das Finden der richtigen Datei
               CEintrag oEintrag = null;
               
               if(sOA != null) {
                  oEintrag = (CEintrag) mapEintraege.oElement(sOA);
               }
               
               if (oEintrag == null)
               {
                  // Objekt wird ignoriert,
                  // die OA liegt nicht in der Tabelle der Einträge
                  dateiAktuell = null;
               }
               else
               {
                  // The counter is raised before the file is chosen. The first file of an object
                  // type therefore takes 14999 objects (counts 1 to 14999), and the object with
                  // count 15000 opens the next file. After the reset to zero, every later file
                  // takes 15000 objects.
                  oEintrag.iAnz.vHochzaehlen();
                  if (oEintrag.oList.iAnzahl() == 0)
                  {
                     // erste Datei mit einer OA anhängen
                     CString sDateiName = sNasDatei.oAnhaengen(".").oAnhaengen(sOA).oAnhaengen(".001");

                     dateiAktuell = new CTextDatei(sDateiName, CTextDatei.iWrite);

                     // diese Datei in die Liste aufnehmen
                     oEintrag.oList.vAnhaengen(dateiAktuell);

                     // diese Kopfzeilen von oben schreiben
                     for (int i = 0; i < aKopf.iAnzahl(); i++)
                        dateiAktuell.vSchreibenZeile((CString) aKopf.oElement(i));
                  }
                  else if (oEintrag.iAnz.bIstGleich(iMaxObjects))
                  {
                     // die Anzahl Objekte wurde erreicht.
                     // Wir setzen die Anzahl auf Null zurück
                     oEintrag.iAnz.vSetzenNull();

                     // die Liste enthält bereits Dateien
                     // erstelle eine neue Datei
                     int iNeu = oEintrag.oList.iAnzahl() + 1;

                     // wir nehmen den Namen aus der ersten Datei und
                     // ersetzen die laufende Nummer am Ende
                     CString sDateiName = oEintrag.oList.oElement(0).oDateiname();
                     // Cuts the four characters of the ".001" suffix from the first file's name
                     // and appends the new padded number. For example, "a.xml.AX_Gebaeude.001"
                     // becomes "a.xml.AX_Gebaeude.002". This relies on the first name always
                     // ending in the ".001" written above.
                     sDateiName = sDateiName.oLinks(sDateiName.iAnzahl() - 4).oAnhaengen(".")
                           .oAnhaengen(CString.oFormatI(iNeu, 3, '0', true));

                     dateiAktuell = new CTextDatei(sDateiName, CTextDatei.iWrite);

                     // diese Datei in die Liste aufnehmen
                     oEintrag.oList.vAnhaengen(dateiAktuell);

                     // diese Kopfzeilen von oben schreiben
                     for (int i = 0; i < aKopf.iAnzahl(); i++)
                        dateiAktuell.vSchreibenZeile((CString) aKopf.oElement(i));
                  }
                  else
                  {
                     // liefere die letzte Datei der Liste
                     dateiAktuell = oEintrag.oList.oElement(oEintrag.oList.iAnzahl() - 1);
                  }
               }

               if (dateiAktuell == null)
                  bSchreibModus = false;
               else
               {
                  bSchreibModus = true;
                  // Together with the closing line above, this wraps each object of a shared
                  // Insert block in its own <wfs:Insert> pair. Neighbouring objects that go to
                  // other part files then leave no open Insert behind.
                  if ((bObjektZeile && (iArt == 'i')))
                     // im Insert-Block erhält jedes Objekt einen eigenen Insert-Befehl
                     dateiAktuell.vSchreibenZeile("<wfs:Insert>");

                  // The start line and the lines consumed by the read-ahead are written here,
                  // because they were already taken from the input and would otherwise be lost.
                  // Read-ahead lines the current branch did not use were reset at the start.
                  if (!CString.bNichtValide(sZeile))
                     dateiAktuell.vSchreibenZeile(sZeile);
                  if (!CString.bNichtValide(sZeileA))
                     dateiAktuell.vSchreibenZeile(sZeileA);
                  if (!CString.bNichtValide(sZeileB))
                     dateiAktuell.vSchreibenZeile(sZeileB);
               }

            }

            // The closing line itself was already written above to the current file. Only then is
            // the current file dropped, so the following lines outside objects are shared lines
            // again.
            if ((sZeile.bBeinhaltet("</gml:featureMember")) || (sZeile.bBeinhaltet("</wfs:Insert"))
                  || (sZeile.bBeinhaltet("</wfsext:Replace")) || (sZeile.bBeinhaltet("</wfs:Delete")))
            {
               // Das Objekt ist abgeschlossen
               bSchreibModus = true;
               dateiAktuell = null;
            }
         }
         datei.vSchliessen();

         // jetzt sind keine Dateien mehr zum Schreiben offen 
         for (Map.Entry entry : (Set<Map.Entry>) (Set) mapEintraege.oSet())
         {
            CEintrag oEintrag = (CEintrag) entry.getValue();
            for (int i = 0; i < oEintrag.oList.iAnzahl(); i++)
            {
               dateiAktuell = oEintrag.oList.oElement(i);
               dateiAktuell.vSchliessen();
               asTeilDateien.vAnhaengen(dateiAktuell.oDateiname());
            }
         }

      }
      catch (Exception e)
      {
         // sOID holds the OID of the last object start seen, which is null if the error comes
         // before the first object.
         CString sFehler = new CString("Fehler in der Vorverarbeitung bei OID ").oAnhaengen(sOID);
         if (data != null)
            data.oLogZeilen.vAnhaengen(sFehler);
         else
            System.out.println(sFehler);

         // die offenen Teildateien schliessen
         for (Map.Entry entry : (Set<Map.Entry>) (Set) mapEintraege.oSet())
            for (int i = 0; i < ((CEintrag) entry.getValue()).oList.iAnzahl(); i++)
               ((CEintrag) entry.getValue()).oList.oElement(i).vSchliessen();
      }
      datei.vSchliessen();

      // jede Teildatei wird in eine TAB-Datei umgeformt,
      // die Objektart ist der vorletzte Teil des Dateinamens
      for (int i = 0; i < asTeilDateien.iAnzahl(); i++)
      {
         CString sDateiAus = asTeilDateien.oElement(i);
         CStringSpalten sp = new CStringSpalten(sDateiAus, CString.oPunkt);
         // A part file name has the form "<NAS file>.<object type>.<number>", so the
         // second-to-last dot-separated part is the object type. For example,
         // "a.xml.AX_Gebaeude.002" gives "AX_Gebaeude". This only holds as long as object type
         // names contain no dot.
         CString sOANeu = sp.oElement(sp.iAnzahl() - 2);
         if (sOANeu != null)
         {
            CString sTabDatei = sDateiAus.oAnhaengen(".tab");
            vNasInTabUmformenEineOA(sDateiAus, sTabDatei, sOANeu, sVerzeichnisIni, sVerzeichnisOA, sVorlage, bLoeschen);
            if (bLoeschen)
               CTool.bDateiLoeschen(sDateiAus);
            asDateien.vAnhaengen(sTabDatei);
         }
      }      
   }

   /**
    * Liest die Objektart eines Objektkopfes. Das Zusammenlesen von Zeilen bestimmt
    * die übergeordnete Methode.
    * 
    * @param sZeile  Zeile mit dem Objektkopf bzw. dem Delete-Befehl
    * @param bDelete true, wenn die Zeile ein Delete-Befehl ist
    * @return Objektart ohne Namensraum, oder null
    */
   private static CString oNasOA(CString sZeile, boolean bDelete)
   {
      // For example, "<AX_Gebaeude gml:id=..." gives "AX_Gebaeude" and "<adv:AX_Flurstueck
      // gml:id=..." gives "AX_Flurstueck". A tag with no blank after its name, such as
      // "<AX_Gebaeude>", gives null.
      if (!bDelete)
      {
         {
            // <AX_...
            int i = sZeile.iErstePosition('<');
            if (i == -1)
               return null;
            CString sZeile2 = sZeile.oTeil(i + 1);
            int j = sZeile2.iErstePosition(' ');
            if (j == -1)
               return null;
            CString sOA = sZeile2.oLinks(j);
            int k = sOA.iErstePosition(':');
            if (k != -1)
               sOA = sOA.oTeil(k + 1);
            return sOA;
         }
      }
      else
      {
         // <wfs:Delete typeName="base:...
         CString sSuche = new CString("<wfs:Delete typeName=\"");
         // For example, "<wfs:Delete typeName=\"adv:AX_Gebaeude\">" gives "AX_Gebaeude": the text
         // up to the closing quote, with the namespace prefix removed.
         int i = sZeile.iErstePosition(sSuche);
         if (i == -1)
            return null;
         CString sZeile2 = sZeile.oTeil(i + sSuche.iAnzahl());
         int j = sZeile2.iErstePosition("\">");
         CString sOA = sZeile2.oLinks(j);
         int k = sOA.iErstePosition(':');
         if (k != -1)
            sOA = sOA.oTeil(k + 1);
         return sOA;
      }
   }

   /**
    * Liest die 16-stellige OID aus einem Objektkopf bzw. einer FeatureId-Zeile.
    * 
    * @param sZeile  zu untersuchende Zeile
    * @param bDelete true, wenn die OID aus einer FeatureId-Zeile gelesen wird
    * @return OID, oder null
    */
   private static CString oNasOID(CString sZeile, boolean bDelete)
   {
      // Exactly 16 characters after the opening quote are taken, regardless of where the quote
      // closes.
      if (!bDelete)
      {
         CString sOID = null;
         // die OID wird direkt aus der gml:id übernommen
         CString sSuche = new CString("gml:id=\"");
         int i = sZeile.iErstePosition(sSuche);
         if (i != -1)
            sOID = new CString(sZeile.oTeil(i + sSuche.iAnzahl(), 16));
         return sOID;
      }
      else
      {
         CString sOID = null;
         CString sSuche = new CString("<ogc:FeatureId fid=\"");
         int i = sZeile.iErstePosition(sSuche);
         if (i != -1)
            sOID = new CString(sZeile.oTeil(i + sSuche.iAnzahl(), 16));
         return sOID;
      }
   }

   /**
    * vPosFlaecheSchwerpunktPfeilhoeheSchreiben wertet die Geometrie eines Objektes
    * aus, schreibt die Prüfausgaben in die Analysedaten und hängt berechnete
    * Angaben an die Ausgabedatei an.
    * 
    * @param sOA          Bezeichner des Objektes
    * @param sOID         Objektidentifikator
    * @param aZeilen      Arraymenge der Zeilen
    * @param dateiAus     CTextDatei Ausgabedatei
    * @param data         Analysedaten, oder null
    */
   private static void vPosFlaecheSchwerpunktPfeilhoeheSchreiben(CString sOA, // Objektart
         CString sOID, // Objektidentifikator
         CArray<CString> aZeilen, // Arraymenge der Zeilen
         CTextDatei dateiAus, // zur Ausgabedatei
         CAnalyseData data // laufende Analysedaten
   )
   {
      //---------------------------------------------------------
      // Allgemeines
      CString sStartPos = null;
      CString sTemp;
      CArray<CString> aAusgabe = new CArray();
      CString sCrs;

      // The geometry type is taken from the second collected line, the first one after the
      // <position> line, so a position block needs at least two lines.
      CString sGeomTyp = CTool.oGeometrieTyp(aZeilen.oElement(1));
      sCrs = CTool.oCRS(aZeilen);

      // Without analysis data the threshold stays 0. It is only used in branches that require data
      // anyway.
      double dSchwellwert = 0;
      if (data != null)
         dSchwellwert = data.oProfil.adDoublePar[CAnalyseProfil.iSchwellwertKurzeKurve];

      //--------------------------------------------------------------------
      // P oder MP
      // Gebe Punktlisten aus
      if ((sGeomTyp.bIstGleich("P")) || (sGeomTyp.bIstGleich("MP")))
      {
         for (int i = 0; i < aZeilen.iAnzahl(); i++)
         {
            CString sZeile = aZeilen.oElement(i);
            CString sPosStart = new CString("<gml:pos");
            CString sPosEnde = new CString(">");
            CString sPosEnde2 = new CString("</gml:pos>");
            int i1 = sZeile.iErstePosition(sPosStart);
            int i2 = sZeile.iErstePosition(sPosEnde);
            int i3 = sZeile.iErstePosition(sPosEnde2);
            if ((i1 != -1) && (i2 != -1) && (i3 != -1))
            {
               // Takes the text between the first '>' of the line and "</gml:pos>". For example,
               // "<gml:pos>350000.0 5600000.0</gml:pos>" has '>' at 8 and the end tag at 27, which
               // gives 18 characters from index 9. This assumes no '>' occurs before the pos
               // element on that line.
               sZeile = sZeile.oTeil(i2 + 1, i3 - i2 - 1);
               if (sZeile.bBeinhaltet(CString.oBlank))
               {
                  CStringSpalten sp = new CStringSpalten(sZeile, CString.oBlank);
                  // Only values with exactly two parts become positions; values with three or more
                  // parts are skipped. A value without a blank is kept as raw text, and only as
                  // the start position.
                  if (sp.iAnzahl() == 2)
                  {
                     CPositionEN pos = new CPositionEN(sp.oElement(0).dWert(), sp.oElement(1).dWert());
                     if (data != null)
                        data.oFilePos.vSchreiben(new CObjektWinkelAblage(sOA, sOID, pos.oPosStr()));
                     if (sStartPos == null)
                        sStartPos = pos.oPosStr();
                  }
               }
               else
               {
                  // erster Positionspunkt ist wichtig
                  if (sStartPos == null)
                     sStartPos = sZeile;
               }
            }
         }
      }

      //--------------------------------------------------------------------
      // "C" oder "CC" oder "MC"
      // Berechne Winkel
      if ((sGeomTyp.bIstGleich("C")) || (sGeomTyp.bIstGleich("CC"))
            || (sGeomTyp.bIstGleich("MC")))
      {
         CLinienzug ch = new CLinienzug(aZeilen);
         // The first vertex of the line string becomes the start position only if no point was
         // found before.
         if (ch.iAnzahl() > 0)
            if (sStartPos == null)
               sStartPos = ch.oZeichen(0).oPosition.oPosStr();
         if (data != null)
         {
            ch.vWinkelBerechnen();
            for (int i = 0; i < ch.iAnzahl(); i++)
               data.oFilePos.vSchreiben(
                     new CObjektWinkelAblage(sOA, sOID, ch.oPos(i).oPosStr(), ch.dWinkel(i), ch.dAblage(i)));

            // finde kurze Kurven
            CArray<CString> aKKOrt = new CArray();
            CArray<CString> aKKBem = new CArray();
            ch.vKurzeKurven(dSchwellwert, aKKOrt, aKKBem);
            for (int i = 0; i < aKKOrt.iAnzahl(); i++)
            {
               CObjekt ob = new CObjekt(sOA, sOID, aKKOrt.oElement(i));

               ob.vBem(aKKBem.oElement(i));
               data.oFileAbs.vSchreiben(ob);
            }

            // Selbstberührung feststellen
            CArray<CPositionEN> aSB = new CArray();
            if (ch.bSelbstBeruehrend(aSB))
               for (int i = 0; i < aSB.iAnzahl(); i++)
               {
                  CSchnittpunkt sp = new CSchnittpunkt(sOID, sOA, aSB.oElement(i));
                  data.oFileSbo.vSchreiben(sp);
               }

            // Selbstschneidung feststellen
            CArray<CSchnittpunkt> aSSL = new CArray();
            CArray<CSchnittpunkt> aSSB = new CArray();
            if (ch.bSelbstSchneidend(aSSL, aSSB))
            {
               for (int i = 0; i < aSSL.iAnzahl(); i++)
               {
                  CSchnittpunkt sp = new CSchnittpunkt(sOID, sOA, aSSL.oElement(i));

                  data.oFileSsoL.vSchreiben(sp);
               }
               for (int i = 0; i < aSSB.iAnzahl(); i++)
               {
                  CSchnittpunkt sp = new CSchnittpunkt(sOID, sOA, aSSB.oElement(i));

                  data.oFileSsoB.vSchreiben(sp);
               }
            }

            // besondere Flurstücksgrenzen werden in Einzelstrecken zerlegt
            if (sOA.bIstGleich(CNasObjektarten.oBesFlstGrenze))
            {
               // Consecutive points give single segments, so n points give at most n-1 segments. A
               // segment between two equal points is left out.
               for (int i = 0; i < ch.iAnzahl(); i++)
               {                  
                  if (i>0) {
                     CPositionEN pos1 = ch.oZeichen(i - 1).oPosition;
                     CPositionEN pos2 = ch.oZeichen(i).oPosition;
                     if(!pos1.bIstGleich(pos2)) {
                        data.oFileBfgLI.vSchreiben(new CBesondereFlurstuecksgrenze(sOA, sOID, pos1, pos2));
                     }
                  }
               }
            }
               
            if(sOA.bIstGleich("AX_BesondereGebaeudelinie")) {
               data.oFileBgl.vSchreiben(new CBesondereGebaeudelinie(sOA,sOID,ch));
            }
            
         }
      }

      //--------------------------------------------------------------------
      // S
      // erstelle CFlaeche
      if (sGeomTyp.bIstGleich("S"))
      {
         CFlaeche flaeche = new CFlaeche(aZeilen);
         double dFlaecheninhalt = flaeche.dFlaecheninhaltAmtlich(null);
         sTemp = new CString("<area>");
         sTemp.vAnhaengen(CString.oFormatD(dFlaecheninhalt, 3));
         sTemp.vAnhaengen("</area>");
         aAusgabe.vAnhaengen(sTemp);
         sTemp = new CString("<schwerpunkt>");
         sTemp.vAnhaengen(flaeche.oSchwerpunktStr());
         sTemp.vAnhaengen("</schwerpunkt>");
         aAusgabe.vAnhaengen(sTemp);
         // minimale Pfeilhöhe
         sTemp = new CString("<min_pfeilhoehe>");
         sTemp.vAnhaengen(CString.oFormatD(flaeche.dMinPfeilhoehe(), 3));
         sTemp.vAnhaengen("</min_pfeilhoehe>");
         aAusgabe.vAnhaengen(sTemp);
         sTemp = new CString("<anz_boegen>");
         sTemp.vAnhaengen(new CString(flaeche.iAnzahlBogen()));
         sTemp.vAnhaengen("</anz_boegen>");
         aAusgabe.vAnhaengen(sTemp);
         sTemp = new CString("<anz_interior>");
         sTemp.vAnhaengen(new CString(flaeche.iAnzahlInterior()));
         sTemp.vAnhaengen("</anz_interior>");
         aAusgabe.vAnhaengen(sTemp);

         // Selbstberührung der Fläche feststellen
         if (data != null)
         {
            CArray<CPositionEN> aSB = new CArray();

            if (flaeche.bSelbstBeruehrend(aSB))
               for (int i = 0; i < aSB.iAnzahl(); i++)
               {
                  CSchnittpunkt sp = new CSchnittpunkt(sOID, sOA, aSB.oElement(i));
                  data.oFileSbo.vSchreiben(sp);
               }
         }

         // jedes Polygon einzeln auswerten
         CArray aPuem = flaeche.oPolygone();
         for (int i = 0; i < aPuem.iAnzahl(); i++)
         {
            CPolygon puem = (CPolygon) aPuem.oElement(i);
            puem.vWinkelBerechnen();
            for (int k = 0; k < puem.iAnzahl(); k++)
            {
               // Arc points are left out of the position output but can still become the start
               // position.
               if (puem.oElement(k).bBogen() == false)
                  if (data != null)
                     data.oFilePos.vSchreiben(
                           new CObjektWinkelAblage(sOA, sOID, puem.oPos(k).oPosStr(), puem.dWinkel(k), puem.dAblage(k)));
               if (sStartPos == null)
                  sStartPos = puem.oPos(k).oPosStr();
            }
            // Analysiere jeden Ring für sich alleine
            if (data != null)
            {
               // Selbstschneidung feststellen
               CArray<CSchnittpunkt> aSSL = new CArray();
               CArray<CSchnittpunkt> aSSB = new CArray();
               if (puem.bSelbstSchneidend(aSSL, aSSB))
               {
                  for (int j = 0; j < aSSL.iAnzahl(); j++)
                  {
                     CSchnittpunkt sp = new CSchnittpunkt(sOID, sOA, aSSL.oElement(j));
                     data.oFileSsoL.vSchreiben(sp);
                  }
                  for (int j = 0; j < aSSB.iAnzahl(); j++)
                  {
                     CSchnittpunkt sp = new CSchnittpunkt(sOID, sOA, aSSB.oElement(j));
                     data.oFileSsoB.vSchreiben(sp);
                  }
               }
            }

            if (data != null)
            {
               // finde kurze Kurven
               CArray<CString> aKKOrt = new CArray();
               CArray<CString> aKKBem = new CArray();
               puem.vKurzeKurven(dSchwellwert, aKKOrt, aKKBem);
               for (int j = 0; j < aKKOrt.iAnzahl(); j++)
               {
                  CObjekt ob = new CObjekt(sOA, sOID, aKKOrt.oElement(j));
                  ob.vBem(aKKBem.oElement(j));
                  data.oFileAbs.vSchreiben(ob);
               }
            }
         }

         // gewisse Objektarten werden als MultiFläche abgelegt
         if (data != null)
         {
            // The checks are independent, so one object may be written to several multi-surface
            // outputs.
            if (sOA.bIstGleich("AX_Bodenschaetzung"))
               data.oFileBosMF.vSchreiben(new CObjekt(sOA, sOID, flaeche.oMultiFlaeche()));
            if (data.oKatalog.bIstOSF_BEW_REO(sOA))
               data.oFileOsfMF.vSchreiben(new CObjekt(sOA, sOID, flaeche.oMultiFlaeche()));
            if (sOA.bIstGleich("AX_Flurstueck"))
               data.oFileFstMF.vSchreiben(new CObjekt(sOA, sOID, flaeche.oMultiFlaeche()));
            if (sOA.bIstGleich("AX_Gebaeude"))
               data.oFileGebMF.vSchreiben(new CObjekt(sOA, sOID, flaeche.oMultiFlaeche()));
            if (sOA.bIstGleich("AX_Bauteil"))
               data.oFileBtlMF.vSchreiben(new CObjekt(sOA, sOID, flaeche.oMultiFlaeche()));
            if (data.oKatalog.bIstTNG(sOA))
               data.oFileTngMF.vSchreiben(new CObjekt(sOA, sOID, flaeche.oMultiFlaeche()));
            if (data.oKatalog.bIstBAU(sOA))
               data.oFileBauMF.vSchreiben(new CObjekt(sOA, sOID, flaeche.oMultiFlaeche()));
            if (sOA.bIstGleich("BR_Bodenrichtwert"))
               data.oFileVbBrwMF.vSchreiben(new CObjekt(sOA, sOID, flaeche.oMultiFlaeche()));
            if (sOA.bIstGleich("BR_Verfahren"))
               data.oFileVbVerMF.vSchreiben(new CObjekt(sOA, sOID, flaeche.oMultiFlaeche()));
         }
      }

      //--------------------------------------------------------------------
      // MS
      // erstelle CMultiFlaeche
      if (sGeomTyp.bIstGleich("MS"))
      {
         CMultiFlaeche flaeche = new CMultiFlaeche(aZeilen);
         double dFlaecheninhalt = flaeche.dFlaecheninhaltAmtlich(null);
         sTemp = new CString("<area>");
         sTemp.vAnhaengen(CString.oFormatD(dFlaecheninhalt, 3));
         sTemp.vAnhaengen("</area>");
         aAusgabe.vAnhaengen(sTemp);
         sTemp = new CString("<schwerpunkt>");
         sTemp.vAnhaengen(flaeche.oSchwerpunktStr());
         sTemp.vAnhaengen("</schwerpunkt>");
         aAusgabe.vAnhaengen(sTemp);
         // minimale Pfeilhöhe
         sTemp = new CString("<min_pfeilhoehe>");
         sTemp.vAnhaengen(CString.oFormatD(flaeche.dMinPfeilhoehe(), 3));
         sTemp.vAnhaengen("</min_pfeilhoehe>");
         aAusgabe.vAnhaengen(sTemp);
         sTemp = new CString("<anz_boegen>");
         sTemp.vAnhaengen(new CString(flaeche.iAnzahlBogen()));
         sTemp.vAnhaengen("</anz_boegen>");
         aAusgabe.vAnhaengen(sTemp);
         sTemp = new CString("<anz_interior>");
         sTemp.vAnhaengen(new CString(flaeche.iAnzahlInterior()));
         sTemp.vAnhaengen("</anz_interior>");
         aAusgabe.vAnhaengen(sTemp);

         // Selbstberührung der Fläche feststellen
         if (data != null)
         {
            CArray<CPositionEN> aSB = new CArray();

            if (flaeche.bSelbstBeruehrend(aSB))
               for (int i = 0; i < aSB.iAnzahl(); i++)
               {
                  CSchnittpunkt sp = new CSchnittpunkt(sOID, sOA, aSB.oElement(i));
                  data.oFileSbo.vSchreiben(sp);
               }
         }

         // jedes Polygon einzeln auswerten
         CArray aPuem = flaeche.oPolygone();
         for (int i = 0; i < aPuem.iAnzahl(); i++)
         {
            CPolygon puem = (CPolygon) aPuem.oElement(i);
            puem.vWinkelBerechnen();
            for (int k = 0; k < puem.iAnzahl(); k++)
            {
               if (puem.oElement(k).bBogen() == false)
                  if (data != null)
                     data.oFilePos.vSchreiben(
                           new CObjektWinkelAblage(sOA, sOID, puem.oPos(k).oPosStr(), puem.dWinkel(k), puem.dAblage(k)));
               if (sStartPos == null)
                  sStartPos = puem.oPos(k).oPosStr();
            }
            // Analysiere jeden Ring für sich alleine
            if (data != null)
            {
               // Selbstschneidung feststellen
               CArray<CSchnittpunkt> aSSL = new CArray();
               CArray<CSchnittpunkt> aSSB = new CArray();
               if (puem.bSelbstSchneidend(aSSL, aSSB))
               {
                  for (int j = 0; j < aSSL.iAnzahl(); j++)
                  {
                     CSchnittpunkt sp = new CSchnittpunkt(sOID, sOA, aSSL.oElement(j));
                     data.oFileSsoL.vSchreiben(sp);
                  }
                  for (int j = 0; j < aSSB.iAnzahl(); j++)
                  {
                     CSchnittpunkt sp = new CSchnittpunkt(sOID, sOA, aSSB.oElement(j));
                     data.oFileSsoB.vSchreiben(sp);
                  }
               }
            }
            if (data != null)
            {
               // finde kurze Kurven
               CArray<CString> aKKOrt = new CArray();
               CArray<CString> aKKBem = new CArray();
               puem.vKurzeKurven(dSchwellwert, aKKOrt, aKKBem);
               for (int j = 0; j < aKKOrt.iAnzahl(); j++)
               {
                  CObjekt ob = new CObjekt(sOA, sOID, aKKOrt.oElement(j));

                  ob.vBem(aKKBem.oElement(j));
                  data.oFileAbs.vSchreiben(ob);
               }
            }
         }

         // für MS Objekte gelten gleiche Regeln wie bei S
         if (data != null)
         {
            // Unlike the S branch, the multi-surface is stored as it is, without conversion.
            if (sOA.bIstGleich("AX_Bodenschaetzung"))
               data.oFileBosMF.vSchreiben(new CObjekt(sOA, sOID, flaeche));
            if (data.oKatalog.bIstOSF_BEW_REO(sOA))
               data.oFileOsfMF.vSchreiben(new CObjekt(sOA, sOID, flaeche));
            if (sOA.bIstGleich("AX_Flurstueck"))
               data.oFileFstMF.vSchreiben(new CObjekt(sOA, sOID, flaeche));
            if (sOA.bIstGleich("AX_Gebaeude"))
               data.oFileGebMF.vSchreiben(new CObjekt(sOA, sOID, flaeche));
            if (sOA.bIstGleich("AX_Bauteil"))
               data.oFileBtlMF.vSchreiben(new CObjekt(sOA, sOID, flaeche));
            if (data.oKatalog.bIstTNG(sOA))
               data.oFileTngMF.vSchreiben(new CObjekt(sOA, sOID, flaeche));
            if (data.oKatalog.bIstBAU(sOA))
               data.oFileBauMF.vSchreiben(new CObjekt(sOA, sOID, flaeche));
            if (sOA.bIstGleich("BR_Bodenrichtwert"))
               data.oFileVbBrwMF.vSchreiben(new CObjekt(sOA, sOID, flaeche));
            if (sOA.bIstGleich("BR_Verfahren"))
               data.oFileVbVerMF.vSchreiben(new CObjekt(sOA, sOID, flaeche));
         }
      }

      //--------------------------------------------------------------
      // Schreiben der Angaben <geometrietyp>, <startposition>, <crsname>

      // <geometrietyp>  sGeomTyp  </geometrietyp>
      sTemp = new CString("<geometrietyp>");
      // These three tags are written for every geometry type, after any S or MS tags collected
      // above.
      sTemp.vAnhaengen(sGeomTyp);
      sTemp.vAnhaengen("</geometrietyp>");
      aAusgabe.vAnhaengen(sTemp);

      // <startposition>  sStartPos  </startposition>
      sTemp = new CString("<startposition>");
      sTemp.vAnhaengen(sStartPos);
      sTemp.vAnhaengen("</startposition>");
      aAusgabe.vAnhaengen(sTemp);

      // <crsname>  sCrs  </crsname>
      sTemp = new CString("<crsname>");
      sTemp.vAnhaengen(sCrs);
      sTemp.vAnhaengen("</crsname>");
      aAusgabe.vAnhaengen(sTemp);

      // alles schreiben
      for (int i = 0; i < aAusgabe.iAnzahl(); i++)
         dateiAus.vSchreibenZeile(aAusgabe.oElement(i));
   }

   /**
    * vNasInBinUmformen liest die Objekte einer NAS-Datei und schreibt sie als
    * Analyseobjekte in eine Objektdatei (*_obj.bin), das Protokoll geht in die
    * Datei *_prt.txt.
    * 
    * @param sDatei  Eingabedatei (XML-Datei)
    * @param map     Filtertabelle, oder null, dann alles erlaubt
    * @param data    Analysedaten mit dem Objektartenkatalog
    */
   public static void vNasInBinUmformen(CString sDatei,          // Eingabedatei
                                        CStringMap map,          // Filtertabelle, null=alles erlaubt
                                        CAnalyseData data        // Analysedaten mit Katalog
                                        )                       
   {
      // lese das Eingabeformat
      CString sOA = null, sOID = null;
      CTextDatei datei = null;
      CString sZeile = new CString("");
      CString sZeileA = new CString("");
      CString sZeileB = new CString("");
      
      // Protokolldatei
      CTextDatei dateiPrt = new CTextDatei(sDatei.oAnhaengen("_prt.txt"), CTextDatei.iWrite);
      if (dateiPrt==null)
        return;
      
      // Ausgabe der Objektdatei
      CObjektDatei dateiObj = new CObjektDatei(sDatei.oAnhaengen("_obj.bin"), CObjektDatei.iWrite);
      if (dateiObj==null)
        return;

      try
      {

         datei = new CTextDatei(sDatei, CTextDatei.iRead);
         if (datei == null)
            return;
         boolean bPassend = false;
         boolean bInsert = false, bDelete = false, bReplace = false, bFeatureMember = false, bObjektZeile = false;
         boolean bInPosition = false;
         CArray aPosition = new CArray();
         CArray aRest = new CArray();
         
         // Aliase der Basisobjektart
         CMap oMapAA = data.oKatalog.oAlias(new CString("AA_Objekt"));
         
         while ((sZeile = datei.oLesenZeile()) != null)
         {
            // erkenne den Beginn eines Objektes
            bInsert = sZeile.bBeinhaltet("<wfs:Insert");
            bDelete = sZeile.bBeinhaltet("<wfs:Delete");
            bReplace = sZeile.bBeinhaltet("<wfsext:Replace");
            bFeatureMember = sZeile.bBeinhaltet("<gml:featureMember");
            bObjektZeile = ((sZeile.bBeinhaltet(" gml:id=\"DERP") || sZeile.bBeinhaltet(" gml:id=\"DE_"))
                  && (sZeile.bBeinhaltet("<AX_") || sZeile.bBeinhaltet("<AP_") || sZeile.bBeinhaltet("<BR_")));

            if (!(bInsert || bDelete || bReplace || bFeatureMember || bObjektZeile))
            {
               // Geometriezeilen und übrige Zeilen getrennt sammeln
               if (bPassend)
               {
                  if (sZeile.bBeinhaltet("<position>"))
                     bInPosition = true;
                  if (sZeile.bBeinhaltet("<position "))
                     bInPosition = true;
                  // Geometry lines, including the <position> and </position> lines, go to
                  // aPosition. All other lines go to aRest, and CAnalyseObjekt receives the two
                  // separately.
                  if (bInPosition)
                     aPosition.vAnhaengen(sZeile);
                  else
                     aRest.vAnhaengen(sZeile);                  
                  if (sZeile.bBeinhaltet("</position>"))
                     bInPosition = false;

               } 
            }
            else
            {
               // bei Insert, Replace und FeatureMember enthält die Folgezeile OA und OID
               if (bInsert || bReplace || bFeatureMember)
               {
                  sZeileA = datei.oLesenZeile();
                  sZeileB = new CString("");

                  sOA = oNasOA(sZeileA, bDelete);
                  sOID = oNasOID(sZeileA, bDelete);
               }

               // bei Delete steht die OID in der übernächsten Zeile
               if (bDelete)
               {
                  sOA = oNasOA(sZeile, bDelete);
                  sZeileA = datei.oLesenZeile();
                  sZeileB = datei.oLesenZeile();

                  sOID = oNasOID(sZeileB, bDelete);
               }

               if (bObjektZeile)
               {
                  sOA = oNasOA(sZeile, bDelete);
                  sOID = oNasOID(sZeile, bDelete);
               }
               // prüfe die Objektart gegen den Filter
               if(sOA != null) {
                 // bPassend is only set when an object type was read. An object start without a
                 // readable type keeps the value left by the last object end, which is false.
                 bPassend = true;
                 if(map!=null) {
                   bPassend = map.bHat(sOA);
                 }                 
               }
               // A new object start ends any open position block, so geometry lines of one object
               // never carry over into the next.
               bInPosition = false;
            }

            // ein Insert-Block kann mehrere Objekte enthalten, jedes endet mit seinem Endetag
            if ((sZeile.bBeinhaltet("</gml:featureMember")) || (sZeile.bBeinhaltet("</wfs:Insert"))
                  || (sZeile.bBeinhaltet("</wfsext:Replace")) || (sZeile.bBeinhaltet("</wfs:Delete"))
                  || (sZeile.bBeinhaltet(new CString("</").oAnhaengen(sOA).oAnhaengen(">"))))
            {
               // Das Objekt ist abgeschlossen, die Geometrie wird ausgewertet
               CString sCrs = null;
               // Without position lines, the object is written with no CRS and no surface. For S,
               // the surface is wrapped in a CMultiFlaeche, so CAnalyseObjekt always receives the
               // same type.
               CMultiFlaeche flaeche = null;
               if(aPosition.iAnzahl()>0)
               {
                 CString sGeomTyp = CTool.oGeometrieTyp((CString) aPosition.oElement(1));
                 sCrs = CTool.oCRS(aPosition);
                 // der amtliche Flächeninhalt wird vorab berechnet
                 if(sGeomTyp.bIstGleich("MS"))
                 {
                   flaeche = new CMultiFlaeche(aPosition);
                   flaeche.dFlaecheninhaltAmtlich(null);
                 }
                 if(sGeomTyp.bIstGleich("S"))
                 {
                   flaeche = new CMultiFlaeche(new CFlaeche(aPosition));
                   flaeche.dFlaecheninhaltAmtlich(null);
                 }
               }  
               
               // Objects whose type has no alias map in the catalogue are dropped, even if the
               // filter lets them pass.
               CMap oMap = data.oKatalog.oAlias(sOA);
               
               // nur Objekte nach dem Filter und aus dem Katalog werden in die Objektdatei geschrieben
               if(bPassend && (oMap != null))
               {
                 CAnalyseObjekt ob = new CAnalyseObjekt(sOA, sOID, sCrs, aRest, flaeche, oMapAA, oMap, dateiPrt); 
                 dateiObj.vSchreiben(ob);
               }
               aPosition.vLeeren();
               aRest.vLeeren();
               // This reset after every object keeps the lines up to the next object start from
               // being collected.
               bPassend = false;
               bInPosition=false;
            }
         }
         datei.vSchliessen();

      }
      catch (Exception e)
      {
         CString sFehler = new CString("Fehler in der Vorverarbeitung bei OID ").oAnhaengen(sOID);
         if (data != null)
            data.oLogZeilen.vAnhaengen(sFehler);
      }
      datei.vSchliessen();
      dateiPrt.vSchliessen();
      if(dateiObj != null)
        dateiObj.vSchliessen();
   }

}
