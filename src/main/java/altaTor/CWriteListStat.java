package altaTor;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CTextDatei;

//===========================================================================
class CWriteListStat // Statistik, Plausibilitaet, Analyse
//===========================================================================
{
  private static String[] aoStrings =
  {
    "AX_PunktortAU|AX_Aufnahmepunkt|ETRS89_UTM32",
    "AX_PunktortAU|AX_Aufnahmepunkt|LOKAL",
    "AX_PunktortAU|AX_Aufnahmepunkt",

    "AX_PunktortAU|AX_Sicherungspunkt|ETRS89_UTM32",
    "AX_PunktortAU|AX_Sicherungspunkt|LOKAL",
    "AX_PunktortAU|AX_Sicherungspunkt",

    "AX_PunktortAU|AX_SonstigerVermessungspunkt|ETRS89_UTM32",
    "AX_PunktortAU|AX_SonstigerVermessungspunkt|LOKAL",
    "AX_PunktortAU|AX_SonstigerVermessungspunkt",

    "AX_PunktortTA|AX_Grenzpunkt|ETRS89_UTM32",
    "AX_PunktortTA|AX_Grenzpunkt",
    "AX_PunktortAU|AX_Grenzpunkt|ETRS89_UTM32",
    "AX_PunktortAU|AX_Grenzpunkt|LOKAL",
    "AX_PunktortAU|AX_Grenzpunkt",

    "AX_PunktortAG|AX_BesondererGebaeudepunkt|ETRS89_UTM32",
    "AX_PunktortAG|AX_BesondererGebaeudepunkt",
    "AX_PunktortAU|AX_BesondererGebaeudepunkt|ETRS89_UTM32",
    "AX_PunktortAU|AX_BesondererGebaeudepunkt|LOKAL",
    "AX_PunktortAU|AX_BesondererGebaeudepunkt",

    "AX_PunktortAG|AX_BesondererBauwerkspunkt|ETRS89_UTM32",
    "AX_PunktortAG|AX_BesondererBauwerkspunkt",
    "AX_PunktortAU|AX_BesondererBauwerkspunkt|ETRS89_UTM32",
    "AX_PunktortAU|AX_BesondererBauwerkspunkt|LOKAL",
    "AX_PunktortAU|AX_BesondererBauwerkspunkt",

    "AX_PunktortAU|-|ETRS89_UTM32",
    "AX_PunktortAU|-|LOKAL",
    "AX_PunktortAU|-|DE_DHHN92_NH",
    "AX_PunktortAU|-|DE_DHHN85_NOH",
    "AX_PunktortAU|-|ETRS89_h"
  };

  //------------------------------------------------------------------------
  public CWriteListStat( // Konstruktor
  //------------------------------------------------------------------------
    // Eingabe:
    CTextDatei oDaten,    // Ausgabe in offener Datei
    CArray<CString> Daten,     // Liste von Strings (unsortiert)
    int iPrintLaenge,      // Breite fuer erste Spalte der Ausgabe
    int iLen               // Breite fuer Anzahl
  )
  {
    if (Daten.iAnzahl() == 0) return; // Liste ist leer

    CArray table = new CArray();
    CString haeufigkeitsString = new CString("");

    haeufigkeitsString = new CString("gesamt");
    oDaten.vSchreibenZeile(
     CString.oFormatS(haeufigkeitsString, iPrintLaenge, ' ', false).oAnhaengen(
     CString.oFormatI(Daten.iAnzahl(), iLen, ' ', true)));
    oDaten.vSchreibenZeile();

    CString alter = new CString("");

    Daten.vSortieren(); // damit gleiche Zeichenketten nebeneinander liegen

    alter = Daten.oElement(0);

    // Zaehle & wandele in Zeile um

    int iAnzahl = 0;
    CString sBezeichnung = new CString("");

    for (int i = 0; i < Daten.iAnzahl(); i++)
    {
      if (alter.bIstGleich(Daten.oElement(i)))
      {
        iAnzahl++; // Zaehlen
      }
      else // neuer Zaehler
      {
        table.vAnhaengen(CString.oFormatS(alter, iPrintLaenge, ' ', false).oAnhaengen(
                         CString.oFormatI(iAnzahl, iLen, ' ', true))); // neue_Zeile

        iAnzahl = 1; // neuer Zaehler
        sBezeichnung = new CString(Daten.oElement(i));
        alter = new CString(sBezeichnung);
      } // else

    } // Zaehlen

    table.vAnhaengen(CString.oFormatS(alter, iPrintLaenge, ' ', false).oAnhaengen(
                     CString.oFormatI(iAnzahl, iLen, ' ', true))); // die letzte_Zeile

    // diese Namen nicht nach iAnzahl, sondern in der oben vorgegebenen
    // Reihenfolge ausgeben

    boolean[] bBearbeitet = new boolean[table.iAnzahl()];
    for (int i = 0; i < table.iAnzahl(); i++) bBearbeitet[i] = true;

    for (int i = 0; i < aoStrings.length; i++)
    {
      for (int j = 0; j < table.iAnzahl(); j++)
      {

        if ((bBearbeitet[j]) &&
            (((CString) table.oElement(j)).bBeginntMit(aoStrings[i])))
        {
          oDaten.vSchreibenZeile((CString) table.oElement(j));

          bBearbeitet[j] = false;
        }
      }
    }

    // die uebrigen Zeilen in sortierter Reihenfolge
    for (int j = 0; j < table.iAnzahl(); j++)
    {
      if (bBearbeitet[j]) oDaten.vSchreibenZeile((CString) table.oElement(j));
    }
  } // Konstruktor()

} // public class CWriteListStat
