/*
 * Prints a frequency table of the given strings to an open file. It writes the total count, then
 * one fixed-width line per distinct string with its count. Sorting first puts equal strings next
 * to each other, so counting is one linear pass that closes a group whenever the value changes.
 * Lines starting with an entry of asReihenfolge are written first, in that list's order. All other
 * lines follow in sorted order.
 */
package altaTor;

import pBasis.CArray;
import pBasis.CString;
import pBasis.CTextDatei;

//===========================================================================
class CWriteListStat // Statistik, Plausibilitaet, Analyse
//===========================================================================
{
  /**
   * Entries are matched as prefixes of the formatted lines. A shorter entry such as
   * "AX_PunktortAU|AX_Aufnahmepunkt" comes after its longer variants and picks up any remaining
   * lines with that start.
   */
  private static String[] asReihenfolge =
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
    CTextDatei oAusgabe,    // Ausgabe in offener Datei
    CArray<CString> aDaten,     // Liste von Strings (unsortiert)
    int iPrintLaenge,      // Breite fuer erste Spalte der Ausgabe
    int iLen               // Breite fuer Anzahl
  )
  {
    // An empty list writes nothing, not even the total. This also protects the oElement(0) access
    // below.
    if (aDaten.iAnzahl() == 0) return; // Liste ist leer

    CArray<CString> aTabelle = new CArray<CString>();

    CString sGesamt = new CString("gesamt");
    // The total counts every entry, duplicates included.
    oAusgabe.vSchreibenZeile(
     CString.oFormatS(sGesamt, iPrintLaenge, ' ', false).oAnhaengen(
     CString.oFormatI(aDaten.iAnzahl(), iLen, ' ', true)));
    oAusgabe.vSchreibenZeile();

    CString sVorige = new CString("");

    aDaten.vSortieren(); // damit gleiche Zeichenketten nebeneinander liegen

    // The first element seeds the group, so the first iteration matches it and raises the count
    // from 0 to 1.
    sVorige = aDaten.oElement(0);

    // Zaehle & wandele in Zeile um

    int iAnzahl = 0;

    // Example: sorted [a, a, b]. Indexes 0 and 1 raise the count to 2. Index 2 differs, so the row
    // "a 2" is stored, the count is reset to 1 and b becomes the current value.
    for (int i = 0; i < aDaten.iAnzahl(); i++)
    {
      if (sVorige.bIstGleich(aDaten.oElement(i)))
      {
        iAnzahl++; // Zaehlen
      }
      else // neuer Zaehler
      {
        aTabelle.vAnhaengen(CString.oFormatS(sVorige, iPrintLaenge, ' ', false).oAnhaengen(
                         CString.oFormatI(iAnzahl, iLen, ' ', true))); // neue_Zeile

        iAnzahl = 1; // neuer Zaehler
        sVorige = new CString(aDaten.oElement(i));
      } // else

    } // Zaehlen

    // The last group is never followed by a change, so it is stored after the loop; in the example
    // this is "b 1".
    aTabelle.vAnhaengen(CString.oFormatS(sVorige, iPrintLaenge, ' ', false).oAnhaengen(
                     CString.oFormatI(iAnzahl, iLen, ' ', true))); // die letzte_Zeile

    // diese Namen nicht nach iAnzahl, sondern in der oben vorgegebenen
    // Reihenfolge ausgeben

    boolean[] bBearbeitet = new boolean[aTabelle.iAnzahl()];
    // true means the line is not yet written.
    for (int i = 0; i < aTabelle.iAnzahl(); i++) bBearbeitet[i] = true;

    // The outer loop runs over the order list, so output follows that list. Several lines matching
    // one entry appear in their sorted order.
    for (int i = 0; i < asReihenfolge.length; i++)
    {
      for (int j = 0; j < aTabelle.iAnzahl(); j++)
      {

        if ((bBearbeitet[j]) &&
            (aTabelle.oElement(j).bBeginntMit(asReihenfolge[i])))
        {
          oAusgabe.vSchreibenZeile(aTabelle.oElement(j));

          // Clearing the flag stops a line matched by a longer entry from being written again for
          // a shorter prefix.
          bBearbeitet[j] = false;
        }
      }
    }

    // die uebrigen Zeilen in sortierter Reihenfolge
    for (int j = 0; j < aTabelle.iAnzahl(); j++)
    {
      // Lines matched by no entry are written last, still in sorted order.
      if (bBearbeitet[j]) oAusgabe.vSchreibenZeile(aTabelle.oElement(j));
    }
  } // Konstruktor()

} // public class CWriteListStat
