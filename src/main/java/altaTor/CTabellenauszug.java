/*
 * Turns a text table into a CSV file and an SQL script that creates a table and loads that CSV.
 * The input is read twice. The first pass gathers the column names of all lines, and the second
 * writes each line as a row under the full header. The same name array orders the header, the rows
 * and the CREATE columns, so they line up.
 */
package altaTor;

import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTextDatei;

import pObjekte.CAnalyseObjekt;

public class CTabellenauszug
{
  public CTabellenauszug( CString sDateiname)
  {
    oDateiname = new CString( sDateiname );
  }

  /**
   * Writes oDateiname+"_db.txt" and oDateiname+"_create_db.sql". Column names are only complete
   * after reading every line, so the output needs two passes.
   */
  public void vAufbereitenFuerDatenbank()
  {
    CString sZeile = new CString("");

    CTextDatei datei = new CTextDatei( oDateiname, CTextDatei.iRead );
    if (datei == null) return;

    CStringMap mapSpaltennamen = new CStringMap( 100 );

    while ((sZeile = datei.oLesenZeile()) != null)
    {
      // Invalid lines are rejected before cZeichen(0) is read; lines starting with '#' count as
      // comments.
      if (( CString.bNichtValide(sZeile))
        || ( sZeile.cZeichen(0) == '#' ))
      {
        continue;              // ueberlese Kommentar
      }

      CAnalyseObjekt objekt = new CAnalyseObjekt( sZeile );
      // The map gathers names across all lines, so a column used by only one object still becomes
      // a column.
      objekt.vAddNamen( mapSpaltennamen ); // Spaltennamen aufsammeln

    } // while

    datei.vSchliessen();

    // This array fixes the column order for the header, for oString in the second pass and for the
    // CREATE statement.
    String[] asSpaltennamen = mapSpaltennamen.aoElemente(); // Liste aller Spaltennamen bilden

    CString sKopf = new CString("OA|OID");

    for ( int i = 0; i < asSpaltennamen.length; i++ )
    {
      sKopf.vAnhaengen( CString.oDataDelimiter );
      sKopf.vAnhaengen( asSpaltennamen[i] );
    }

    // Dateinamen vorbereiten:

    CString sDatenbankDatei = oDateiname.oAnhaengen("_db.txt"); // csv-Datei
    CString sCreateDatenbankDatei = oDateiname.oAnhaengen("_create_db.sql"); // SQL-Datei

    CTextDatei oWriteDaten = new CTextDatei( sDatenbankDatei, CTextDatei.iWrite );
    if ( oWriteDaten == null ) return;

    oWriteDaten.vSchreibenZeile( sKopf ); // schreibe Kopfzeile

    // Tabelle erneut einlesen, jetzt mit vollstaendiger Liste der Spaltennamen:

    CTextDatei tab = new CTextDatei( oDateiname, CTextDatei.iRead );
    if ( tab == null ) return;

    // The second pass skips the same lines as the first, so both passes see the same objects.
    while ((sZeile = tab.oLesenZeile()) != null)
    {
      if (( CString.bNichtValide(sZeile))
        || ( sZeile.cZeichen(0) == '#' ))
      {
        continue;              // ueberlese Kommentar
      }

      CAnalyseObjekt objekt = new CAnalyseObjekt( sZeile );

      // Each row is written against the full name list, not just the columns this object has.
      oWriteDaten.vSchreibenZeile( objekt.oString(asSpaltennamen) ); // Zeile rausschreiben

    } // while

    tab.vSchliessen();
    oWriteDaten.vSchliessen();

    // und jetzt noch den SQL-Wust:

    CTextDatei oWriteSQL = new CTextDatei( sCreateDatenbankDatei, CTextDatei.iWrite );
    if ( oWriteSQL == null ) return;

    // Drops any old table before creating the new one.
    CString sDrop = new CString("DROP TABLE \"tabelle\";");      // Tabelle loeschen falls vorhanden
    oWriteSQL.vSchreibenZeile( sDrop ); 

    // und die neue Tabelle:

    oWriteSQL.vSchreibenZeile( "CREATE TABLE tabelle (" );

    oWriteSQL.vSchreibenZeile( "OA text," );             // Objektart. Kuerzel
    // With no extra columns, the OID line itself closes the CREATE statement.
    oWriteSQL.vSchreibenZeile( asSpaltennamen.length > 0 ? "OID text," : "OID text );" ); // Objekt ID

    // The loop stops one short so the last name gets " text );" instead of a comma. For names [A,
    // B] this writes "A text," and then "B text );".
    for ( int i = 0; i < asSpaltennamen.length-1; i++)
      oWriteSQL.vSchreibenZeile( asSpaltennamen[i] + " text," );      // alle anderen als text
    if ( asSpaltennamen.length > 0 )
      oWriteSQL.vSchreibenZeile( asSpaltennamen[asSpaltennamen.length-1] + " text );" );

    CString sCopy = new CString( "COPY tabelle" );
    sCopy.vAnhaengen( " FROM '" );
    sCopy.vAnhaengen( sDatenbankDatei );
    // Loads the CSV by its file name, using '|' as delimiter and skipping the header line.
    sCopy.vAnhaengen( "' USING DELIMITERS '|' WITH CSV HEADER;" );
    oWriteSQL.vSchreibenZeile( sCopy ); 

    oWriteSQL.vSchliessen();

  }

  private CString oDateiname;
}
