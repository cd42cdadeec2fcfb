/*
 * Produces object-type statistics, migration comparisons and point lists from NAS XML files by
 * running an XSL transformation and post-processing its text output. Several entries share one
 * path. Inputs larger than 150000000 bytes are first split by CNasFilter.oMultiFilter into part
 * files. Each part, or the whole file, is then transformed by CXslTransformation.vTrafo, and the
 * resulting lines are filtered, sorted, counted or joined before being written next to the input
 * under a fixed suffix. vStatistikKurz and vStatistikLang share vStatistikKurzLang, whose
 * _statistik-kurz.txt and _statistik-lang.txt outputs are what vStatistikSummeDir later sums
 * across a directory. vStatistikMigration counts transformed content, adds counts from companion
 * text files and compares them group by group through oDifferenz, while the point routines key
 * CPunkt objects by OID and attach each CPunktort through its istTeilVon reference.
 */
package altaTor;

import gk180zuutm.ppunkte;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import pBasis.CArray;
import pBasis.CInteger;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;
import pBasis.CTextDatei;
import pBasis.CTool;
import pBasis.CXslTransformation;

import pNASBasis.CNasFilter;
import pNASBasis.CNasObjektarten;

import pNASDatei.CNas;

import pPunkte.CPunkt;
import pPunkte.CPunktort;

/**
 * Klasse stellt Operationen zur Produktion von
 * Statistiken und Punktdateien bereit.</P>
 *
*/

public class CNasStatistikPunktAusgabe
{
/**
 * Width of the name column in every fixed-width statistic written here. vStatistikSummeDir reads
 * the name back from the first iLen1 characters and the number from the rest, so files written
 * with one value must be read with the same value.
 */
private static int	iLen1 = 100;
/**
 * Width of the right-aligned number column that follows the iLen1 name column.
 */
private static int	iLen2 = 10;

/**
 * Selects between the short statistic, which keeps only the first two columns of each transformed
 * line, and the long one, which keeps the remaining columns as well.
 */
public enum ETyp { eKurz, eLang };
/**
 * These suffixes are appended to the input path to name the outputs. vStatistikSummeDir selects
 * its input files by the two _statistik-*.txt suffixes, so changing one of them also changes what
 * the directory sum finds.
 */
private static CString oDateiExtStatKurzTxt = new CString( "_statistik-kurz.txt" );
private static CString oDateiExtStatKurzCsv = new CString( "_statistik-kurz.csv" );
private static CString oDateiExtStatLangTxt = new CString( "_statistik-lang.txt" );
private static CString oDateiExtStatLangCsv = new CString( "_statistik-lang.csv" );
private static CString oDateiExtInhaltKurz = new CString( "_inhalt-kurz.txt" );
private static CString oDateiExtInhaltLang = new CString( "_inhalt-lang.txt" );

/**
 * Compares one group of counts. asZeilen[0] names the reference key, and every later entry is a
 * summand looked up in mapObjekte, with a leading '-' meaning it is subtracted. The result is one
 * delimited line holding the name, the signed sum, the reference count, their difference and a
 * rating. Looking entries up also marks them as handled through CStatObjekt.bOffen, which
 * vStatistikMigration reads afterwards to list the counts that no group touched.
 */
private static CString oDifferenz( String[] asZeilen, CMap<CStatObjekt> mapObjekte )
	{
	int iSumme = 0;
	int iErsterWert = 0;
	for ( int iIndex=0 ; iIndex<asZeilen.length ; iIndex++ )
		{
		CString sZeile = new CString( asZeilen[iIndex] );
		CString sSchluessel;
		int iVorzeichen;
		CStatObjekt objekt;
		// A leading '-' marks a summand to subtract; the key is looked up without it, so
		// "-00000_11/1041F" subtracts the count stored under "00000_11/1041F".
		if ( sZeile.oLinks(1).bIstGleich( "-" ) )
			{
			sSchluessel = sZeile.oTeil(1);
			iVorzeichen = -1;
			}
		else
			{
			sSchluessel = sZeile;
			iVorzeichen = 1;
			}
		objekt = mapObjekte.oElement( sSchluessel );
		// A key absent from the map counts as 0, so a group still yields a line when some of its
		// counts were never produced.
		int iAnzahl;
		if ( objekt != null )
			{
			iAnzahl = objekt.iAnzahl;
			// Clearing bOffen keeps the group's reference key and every 00000_ key out of the
			// "Rest" listing in vStatistikMigration. Summands without the 00000_ prefix stay open
			// and are listed there as well.
			if ( (iIndex == 0) || sSchluessel.oLinks(6).bIstGleich( "00000_" ) )
				objekt.bOffen = false;
			}
		else
			iAnzahl = 0;
		// The first entry is the reference and never enters the sum; each later entry adds
		// iVorzeichen*iAnzahl. With counts 10, 3 and 2 for the entries A, B and "-C", the
		// reference is 10 and the sum is 3-2 = 1.
		if ( iIndex == 0 )
			{
			iErsterWert = iAnzahl;
			iSumme = 0;
			}
		else
			{
			iSumme += (iVorzeichen*iAnzahl);
			}
		}

	// For groups whose first key is a 00000_ count, the two values are swapped so the 00000_ side
	// still lands in the sum column, as in all other groups. The two Buchung groups are also
	// renamed to their 21007 and 21008 names so they sort among the other ALKIS names.
	CString sName = new CString( asZeilen[0] );
	if ( sName.bIstGleich( "00000_AX_Buchungsblatt" ) )
		{
		int iTausch = iSumme;
		iSumme = iErsterWert;
		iErsterWert = iTausch;
		sName = new CString( "21007_AX_Buchungsblatt" );
		}
	if ( sName.bIstGleich( "00000_AX_Buchungsstelle" ) )
		{
		int iTausch = iSumme;
		iSumme = iErsterWert;
		iErsterWert = iTausch;
		sName = new CString( "21008_AX_Buchungsstelle" );
		}
	if ( sName.bIstGleich( "00000_Punkte_GP_GebP_BauP_Gesamt" ) )
		{
		int iTausch = iSumme;
		iSumme = iErsterWert;
		iErsterWert = iTausch;
		}
	// The rating starts with the delimiter so it can be appended directly as the last column.
	CString sBewertung = new CString( CString.oDataDelimiter );
	// Equal values give OK, and a reference of 0 against a non-zero sum gives ***. Otherwise the
	// deviation is taken as a percentage of the sum: reference 98 against sum 100 is 2% and gives
	// "*", while 90 against 100 is 10% and gives "**". A sum of 0 with a non-zero reference
	// divides by 0.0, yields Infinity and so gives "**".
	if ( iErsterWert == iSumme )
		{
		sBewertung.vAnhaengen( "OK" );
		}
	else if ( (iErsterWert == 0) && (iSumme != 0) )
		{
		sBewertung.vAnhaengen( "***" );
		}
	else
		{
		if ( Math.abs((iErsterWert*1.0)-(iSumme*1.0))/(iSumme/100.0) <= 5.0 )
			sBewertung.vAnhaengen("*");
		else
			sBewertung.vAnhaengen("**");
		}
	// Columns are name, sum, reference, reference minus sum and rating, each separated by
	// oDataDelimiter. A Bauteil group with sum 100 and reference 98 yields the name followed by
	// 100, 98, -2 and "*".
	return new CString( sName.oAnhaengen(CString.oDataDelimiter)
		.oAnhaengen(new CString(iSumme)).oAnhaengen(CString.oDataDelimiter)
		.oAnhaengen(new CString(iErsterWert)).oAnhaengen(CString.oDataDelimiter)
		.oAnhaengen(new CString(iErsterWert-iSumme)).oAnhaengen(sBewertung) );
	}

/**
 * Shared pipeline of the short and long statistic. The input, or each part of a split input, is
 * transformed into P_1.txt. CInhaltZaehlen condenses P_1.txt into the sorted and counted P_2.txt,
 * and CStatistikSchreiben totals all P_2.txt files by category into sStatTxt and sStatCsv. Finally
 * the P_1.txt files become the content file sInhalt, and the intermediate files are removed. The
 * steps must run in this order, because each one reads the files the previous one wrote.
 */
private static void vStatistikKurzLang( CString sFilterDatei, HashMap<String,CString> mapXsl,
	CString sXslKopf, CString sObjektartenDatei, CString sBasis,
	CString sInhalt, CString sStatTxt, CString sStatCsv, ETyp typ )
	{
	boolean bKurz = typ == ETyp.eKurz;

	CString sXslDatei,sXslEingabe;
	// The short form builds a temporary stylesheet named sBasis.xsl from sXslKopf and the xsl1
	// entry and deletes it after the transformations. The long form uses the xsl2 entry exactly as
	// the caller supplies it.
	if ( bKurz )
		{
		sXslEingabe = mapXsl.get( "xsl1" );
		sXslDatei = sBasis.oAnhaengen( ".xsl" );
		CTool.vDateienVerketten( sXslKopf, sXslEingabe, sXslDatei );
		}
	else
		sXslDatei = mapXsl.get( "xsl2" );

	// Catalog of object-type codes read by oObjektarten; CInhaltZaehlen uses it to put a
	// designation in front of the code found in the second column.
	CMap mapObjektarten = oObjektarten( sObjektartenDatei );
	CArray aDateien = new CArray();
	// Inputs above 150000000 bytes are split by CNasFilter into part files covering the object
	// types listed in sFilterDatei. Smaller inputs form a single entry equal to sBasis, and that
	// equality later decides how the content file is produced and what gets deleted.
	if ( CTool.lDateiGroesse( sBasis ) > 150000000 )
		{
		CNasObjektarten oaFilter = CNasObjektarten.oFilterAlleOA( sFilterDatei );
		CNasFilter nasFilter = new CNasFilter( sBasis );
		aDateien = nasFilter.oMultiFilter( oaFilter );
		}
	else
		aDateien.vAnhaengen( sBasis );
	// Each part P is transformed into P_1.txt, the raw line-per-object content that every later
	// step reads.
	for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
		CXslTransformation.vTrafo( (CString)aDateien.oElement(iIndex), sXslDatei,
			((CString)aDateien.oElement(iIndex)).oAnhaengen("_1.txt"), false );
	// Only the temporary short stylesheet is removed; the long one belongs to the caller.
	if ( bKurz )
		CTool.bDateiLoeschen( sXslDatei );

	for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
		{
		// Local worker whose constructor does all the work. It reads sQuelle, normalises each kept
		// line into code form, sorts the lines and writes every distinct line once, followed by
		// oHash and its number of occurrences, to sZiel.
		class CInhaltZaehlen
			{
			CInhaltZaehlen( CString sQuelle, CString sZiel, ETyp typ, CMap<CString> mapObjektarten )
				{
				boolean bKurz = typ == ETyp.eKurz;
				CArray aZeilen = new CArray();
				CString sErste,sZweite,sRest,sBezeichnung,sZeile = new CString("");
				CTextDatei dateiQuelle = new CTextDatei(sQuelle,CTextDatei.iRead);
				if ( dateiQuelle == null )
					return;
				// Skipped lines are invalid ones, lines that are blank after trimming, comments
				// starting with '#' and markup starting with '<'. Only the first character of the
				// untrimmed line is tested for '#' and '<'.
				while ( (sZeile=dateiQuelle.oLesenZeile()) != null )
					{
					if ( CString.bNichtValide(sZeile) )
						continue;
					if ( sZeile.oTrimmenL().oTrimmenR().iAnzahl() == 0 )
						continue;
					if ( sZeile.cZeichen(0) == '#' )
						continue;
					if ( sZeile.cZeichen(0) == '<' )
						continue;
					CStringSpalten spalten = new CStringSpalten(sZeile);
					// The short form keeps only the first two columns. When the catalog knows the
					// code in column 1, the line becomes column 0, the delimiter, then the
					// designation, '-' and the code; otherwise the code stands alone.
					if ( bKurz )
						{
						sErste = spalten.oElement(0);
						sZweite = spalten.oElement(1);
						sBezeichnung = mapObjektarten.oElement(sZweite);
						if ( sBezeichnung != null )
							aZeilen.vAnhaengen( sErste.oAnhaengen(CString.oDataDelimiter)
								.oAnhaengen(sBezeichnung).oAnhaengen("-").oAnhaengen(sZweite) );
						else
							aZeilen.vAnhaengen( sErste.oAnhaengen(CString.oDataDelimiter)
								.oAnhaengen(sZweite) );
						continue;
						}
					// In the long form a two-column line is handled like the short form. Longer
					// lines append all columns from index 2, joined by oKette, as a further field.
					if ( spalten.iAnzahl() == 2 )
						{
						sErste = spalten.oElement(0);
						sZweite = spalten.oElement(1);
						if ( sZweite != null )
							{
							sBezeichnung = mapObjektarten.oElement(sZweite);
							if ( sBezeichnung != null )
								aZeilen.vAnhaengen( sErste.oAnhaengen(CString.oDataDelimiter)
									.oAnhaengen(sBezeichnung).oAnhaengen("-").oAnhaengen(sZweite) );
							else
								aZeilen.vAnhaengen( sErste.oAnhaengen(CString.oDataDelimiter)
									.oAnhaengen(sZweite) );
							}
						continue;
						}
					sErste = spalten.oElement(0);
					sZweite = spalten.oElement(1);
					sRest = spalten.oKette(2);
					// Lines without a second column are dropped rather than written with a missing
					// code.
					if ( sZweite != null )
						{
						sBezeichnung = mapObjektarten.oElement(sZweite);
						if ( sBezeichnung != null )
							aZeilen.vAnhaengen( sErste.oAnhaengen(CString.oDataDelimiter)
								.oAnhaengen(sBezeichnung).oAnhaengen("-").oAnhaengen(sZweite)
								.oAnhaengen(CString.oDataDelimiter).oAnhaengen(sRest) );
						else
							aZeilen.vAnhaengen( sErste.oAnhaengen(CString.oDataDelimiter)
								.oAnhaengen(sZweite).oAnhaengen(CString.oDataDelimiter)
								.oAnhaengen(sRest) );
						}
					}
				dateiQuelle.vSchliessen();
				// When no line was collected, no P_2.txt is written at all.
				if ( aZeilen.iAnzahl() == 0 )
					return;
				// Sorting brings equal lines together so the loop below can count each run. For
				// example, A, B, A sorts to A, A, B, which is written as A with count 2 and B with
				// count 1.
				aZeilen.vSortieren();
				CTextDatei dateiZiel = new CTextDatei( sZiel, CTextDatei.iWrite );
				if ( dateiZiel == null )
					return;
				// Starting with the first element as sVorige makes the first iteration match it,
				// so every run's count begins at 1.
				CString sVorige = (CString)aZeilen.oElement(0);
				int iZaehler = 0;
				for ( int iIndex=0 ; iIndex<aZeilen.iAnzahl() ; iIndex++ )
					{
					if ( sVorige.bIstGleich((CString)aZeilen.oElement(iIndex)) )
						iZaehler++;
					else
						{
						dateiZiel.vSchreibenZeile( sVorige
							.oAnhaengen(CString.oHash).oAnhaengen(new CString(iZaehler)) );
						iZaehler = 1;
						sVorige = new CString( (CString)aZeilen.oElement(iIndex) );
						}
					}
				// The last run is written after the loop; aZeilen is non-empty here, so there is
				// always one run left to write.
				dateiZiel.vSchreibenZeile( sVorige
					.oAnhaengen(CString.oHash).oAnhaengen(new CString(iZaehler)) );
				dateiZiel.vSchliessen();
				}
			}
		new CInhaltZaehlen( ((CString)aDateien.oElement(iIndex)).oAnhaengen("_1.txt"),
			((CString)aDateien.oElement(iIndex)).oAnhaengen("_2.txt"), typ, mapObjektarten );
		}

	// Local worker that reads every P_2.txt and totals the counts per category and per name. It
	// writes one text file with fixed-width columns and one delimited csv file.
	class CStatistikSchreiben
		{
		CStatistikSchreiben( CArray<CString> aDateien, CString sAusgabeStat, CString sAusgabeCsv, ETyp typ )
			{
			boolean bKurz = typ == ETyp.eKurz;
			// Only these four category names count: a line is used only when its text before the
			// first '|' equals one of them exactly.
			int iKategorien = 4;
			CString[] sKategorien = new CString[iKategorien];
			sKategorien[0] = new CString( "Feature" );
			sKategorien[1] = new CString( "Insert" );
			sKategorien[2] = new CString( "Replace" );
			sKategorien[3] = new CString( "Delete" );
			int[] iSummen = new int[iKategorien];
			for ( int iIndex=0 ; iIndex<iKategorien ; iIndex++ )
				iSummen[iIndex] = 0;
			CMap[] mapsKategorie = new CMap[iKategorien];
			mapsKategorie[0] = new CMap(200);
			mapsKategorie[1] = new CMap(200);
			mapsKategorie[2] = new CMap(200);
			mapsKategorie[3] = new CMap(200);

			CString sZeile = new CString("");
			for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
				{
				CTextDatei dateiQuelle = new CTextDatei( aDateien.oElement(iIndex).oAnhaengen("_2.txt"), CTextDatei.iRead );
				if ( dateiQuelle == null )
					return;
				while ( (sZeile=dateiQuelle.oLesenZeile()) != null )
					{
					if ( CString.bNichtValide(sZeile) )
						continue;
					if ( sZeile.oTrimmenL().oTrimmenR().iAnzahl() == 0 )
						continue;
					if ( sZeile.cZeichen(0) == '#' )
						continue;
					if ( sZeile.cZeichen(0) == '<' )
						continue;
					CString sSchluessel = new CString( "" );
					CString sWert = new CString( "" );
					// The key is the text before the first '|' and the value is the rest. The
					// value is then cut at its first oHash into a name and a count, so a line
					// without oHash contributes 0 under its whole value.
					int iErstePosition = sZeile.iErstePosition('|');
					if ( iErstePosition != -1 )
						{
						sSchluessel = sZeile.oLinks(iErstePosition);
						sWert = sZeile.oTeil(iErstePosition+1);
						}
					int iWert = 0;
					int iErstePosition1 = sWert.iErstePosition( CString.oHash );
					if ( iErstePosition1 != -1 )
						{
						iWert = sWert.oTeil(iErstePosition1+1).iWert();
						sWert = sWert.oLinks(iErstePosition1);
						}
					for ( int iKat=0 ; iKat<iKategorien ; iKat++ )
						if ( sSchluessel.bIstGleich( sKategorien[iKat] ) )
							{
							// Counts for the same name within a category are added by removing the
							// entry and re-adding it with the new total. iSummen keeps the running
							// total of the whole category.
							Integer iBisher = (Integer)mapsKategorie[iKat].oElement( sWert );
							iSummen[iKat] += iWert;
							if ( iBisher == null )
								mapsKategorie[iKat].vAnhaengen( sWert, new Integer(iWert) );
							else
								{
								mapsKategorie[iKat].vEntfernen( sWert );
								mapsKategorie[iKat].vAnhaengen( sWert, new Integer(iBisher.intValue()+iWert) );
								}
							break;
							}
					}
				dateiQuelle.vSchliessen();
				}

			CTextDatei dateiStat = new CTextDatei( sAusgabeStat, CTextDatei.iWrite );
			if ( dateiStat == null )
				return;
			CTextDatei dateiCsv = new CTextDatei( sAusgabeCsv, CTextDatei.iWrite );
			if ( dateiCsv == null )
				return;
			// Only categories with entries are written. Each starts with a blank line and a
			// header. In the short form the header is the category padded to iLen1 with its total
			// right-aligned in iLen2, plus "category, delimiter, total" in the csv. In the long
			// form it is only the category name, in the text file.
			for ( int iIndex=0 ; iIndex<iKategorien ; iIndex++ )
				if ( mapsKategorie[iIndex].iAnzahl() > 0 )
					{
					// Entries are joined as name, oHash and count and then sorted, so the output
					// order follows the name text.
					CArray aSortiert = new CArray();
					Set entries = mapsKategorie[iIndex].oSet();
					for ( Iterator iter=entries.iterator() ; iter.hasNext() ; )
						{
						Map.Entry entry = (Map.Entry)iter.next();
						aSortiert.vAnhaengen( ((CString)entry.getKey())
							.oAnhaengen(CString.oHash).oAnhaengen(new CString(((Integer)entry.getValue()).intValue())) );
						}
					aSortiert.vSortieren();
					dateiStat.vSchreibenZeile( CString.oEmpty );
					dateiCsv.vSchreibenZeile( CString.oEmpty );
					if ( bKurz )
						{
						dateiStat.vSchreibenZeile( CString.oFormatS( sKategorien[iIndex], CNasStatistikPunktAusgabe.iLen1, ' ', false )
							.oAnhaengen( CString.oFormatI( iSummen[iIndex], CNasStatistikPunktAusgabe.iLen2, ' ', true ) ) );
						dateiCsv.vSchreibenZeile( sKategorien[iIndex]
							.oAnhaengen(CString.oDataDelimiter)
							.oAnhaengen(new CString( iSummen[iIndex] )) );
						}
					else
						dateiStat.vSchreibenZeile( CString.oFormatS( sKategorien[iIndex] ) );
					for ( int iIndex1=0 ; iIndex1<aSortiert.iAnzahl() ; iIndex1++ )
						{
						CString sSchluesselAus = new CString( "" );
						CString sWertAus = new CString( "" );
						CString sEintrag = (CString)aSortiert.oElement(iIndex1);
						// The sorted entry is split back at its first oHash into the name and the
						// count for the padded text line and the csv line.
						int iErstePosition = sEintrag.iErstePosition( CString.oHash );
						if ( iErstePosition != -1 )
							{
							sSchluesselAus = sEintrag.oLinks(iErstePosition);
							sWertAus = sEintrag.oTeil(iErstePosition+1);
							}
						dateiStat.vSchreibenZeile( CString.oFormatS( sSchluesselAus,
							CNasStatistikPunktAusgabe.iLen1, ' ', false ).oAnhaengen(
							CString.oFormatS( sWertAus, CNasStatistikPunktAusgabe.iLen2, ' ', true)) );
						dateiCsv.vSchreibenZeile( sSchluesselAus
							.oAnhaengen(CString.oDataDelimiter)
							.oAnhaengen(sWertAus));
						}
					}
			dateiStat.vSchliessen();
			dateiCsv.vSchliessen();
			}
		}
	new CStatistikSchreiben( aDateien, sStatTxt, sStatCsv, typ );

	// When the input was not split, P_1.txt becomes the content file by renaming, P_2.txt is
	// removed and sBasis itself is kept.
	if ( (aDateien.iAnzahl() == 1) && ((CString)aDateien.oElement(0)).bIstGleich( sBasis ) )
		{
		CTool.bDateiUmbenennen( sBasis.oAnhaengen("_1.txt"), sInhalt );
		CTool.bDateiLoeschen( sBasis.oAnhaengen("_2.txt") );
		}
	else
		{
		// For a split input, all P_1.txt files are appended in part order into the content file.
		// Afterwards each part file and its _1 and _2 companions are deleted.
		CTextDatei dateiInhalt = new CTextDatei( sInhalt, CTextDatei.iWrite );
		if ( dateiInhalt != null )
			{
			CString sQuelle,sZeile = new CString("");
			CTextDatei dateiQuelle = null;
			for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
				{
				sQuelle = ((CString)aDateien.oElement(iIndex)).oAnhaengen("_1.txt");
				dateiQuelle = new CTextDatei( sQuelle, CTextDatei.iRead );
				if ( dateiQuelle != null )
					{
					while ( (sZeile=dateiQuelle.oLesenZeile()) != null )
						dateiInhalt.vSchreibenZeile( sZeile );
					}
				dateiQuelle.vSchliessen();
				}
			dateiInhalt.vSchliessen();
			}
		for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
			{
			CString sBasis1 = (CString)aDateien.oElement(iIndex);
			CString sQuelle1 = ((CString)aDateien.oElement(iIndex)).oAnhaengen("_1.txt");
			CString sQuelle2 = ((CString)aDateien.oElement(iIndex)).oAnhaengen("_2.txt");
			CTool.bDateiLoeschen( sBasis1 );
			CTool.bDateiLoeschen( sQuelle1 );
			CTool.bDateiLoeschen( sQuelle2 );
			}
		}
	}

/**
* Operation erzeugt kurze Statistik aller enthaltenen Objektarten einer NAS_Datei.
*/
public static void vStatistikKurz( CString sBasis,
	CString sObjektartenDatei, CString sFilterDatei, HashMap<String,CString> mapXsl, CString sXslKopf )
	{
	// Without a catalog file nothing is produced. The three output names are sBasis plus the short
	// suffixes.
	if ( sObjektartenDatei == null )
		return;

	CString sStatTxt = sBasis.oAnhaengen( oDateiExtStatKurzTxt );
	CString sStatCsv = sBasis.oAnhaengen( oDateiExtStatKurzCsv );
	CString sInhalt = sBasis.oAnhaengen( oDateiExtInhaltKurz );
	vStatistikKurzLang( sFilterDatei, mapXsl, sXslKopf, sObjektartenDatei, sBasis, sInhalt,
		sStatTxt, sStatCsv, ETyp.eKurz );
	}

/**
* Operation erzeugt lange Statistik aller enthaltenen Objektarten einer NAS_Datei.
*/
public static void vStatistikLang( CString sBasis,
	CString sObjektartenDatei, CString sFilterDatei, HashMap<String,CString> mapXsl, CString sXslKopf )
	{
	// Same as the short statistic, but with the long suffixes and ETyp.eLang.
	if ( sObjektartenDatei == null )
		return;

	CString sStatTxt = sBasis.oAnhaengen( oDateiExtStatLangTxt );
	CString sStatCsv = sBasis.oAnhaengen( oDateiExtStatLangCsv );
	CString sInhalt = sBasis.oAnhaengen( oDateiExtInhaltLang );
	vStatistikKurzLang( sFilterDatei, mapXsl, sXslKopf, sObjektartenDatei, sBasis, sInhalt,
		sStatTxt, sStatCsv, ETyp.eLang );
	}

/**
* Operation erzeugt Statistik der in AX_Punktort verwendeten Koordinatenreferenzsysteme,
* Gebrauchssteufen und der Katastersysteme.
*/
public static void vStatistikPunktorte( CString sBasis, HashMap<String,CString> mapXsl )
	{
	// Builds a table that relates each Punktort to its point and to its reference system values.
	// The xsl5 output is written to sBasis_1.txt, read into points and Punktorte, and joined
	// through istTeilVon. The table is then handed to CWriteListStat under the name
	// sBasis_statistik-punktorte.txt.
	CString sXsl5 = mapXsl.get("xsl5");
	CArray aDateien = new CArray();

	CString sPunktorteDatei;
	CString sTemp1;
	CTextDatei dateiTemp;
	CTextDatei dateiAusgabe;
	CString sZeile = new CString("");

	sPunktorteDatei = sBasis.oAnhaengen("_statistik-punktorte.txt");
	sTemp1 = (new CString(sBasis)).oAnhaengen("_1.txt");
	// For a large input, the point and Punktort filter splits it into parts. Each part is
	// transformed to part.txt and deleted, and all part.txt files are concatenated into sTemp1 and
	// deleted too. A small input is transformed directly to sTemp1.
	if ( CTool.lDateiGroesse( sBasis ) > 150000000 )
		{
		CNasObjektarten oaFilter = (new CNasObjektarten()).oFilterPunktePunktorteALKIS();
		CNasFilter nasFilter = new CNasFilter( sBasis );
		aDateien = nasFilter.oMultiFilter( oaFilter );
		for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
			{
			CString sDatei = (CString)aDateien.oElement(iIndex);
			CXslTransformation.vTrafo( sDatei, sXsl5, ((CString)aDateien.oElement(iIndex)).oAnhaengen(".txt"), false );
			CTool.bDateiLoeschen( sDatei );
			}
		CTextDatei dateiZiel = new CTextDatei( sTemp1, CTextDatei.iWrite );
		if ( dateiZiel != null )
			{
			CString sDateiTxt;
			CTextDatei dateiQuelle = null;
			for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
				{
				sDateiTxt = ((CString)aDateien.oElement(iIndex)).oAnhaengen(".txt");
				dateiQuelle = new CTextDatei( sDateiTxt, CTextDatei.iRead );
				if ( dateiQuelle != null )
					{
					while ( (sZeile=dateiQuelle.oLesenZeile()) != null )
						dateiZiel.vSchreibenZeile( sZeile );
					}
				dateiQuelle.vSchliessen();
				CTool.bDateiLoeschen( sDateiTxt );
				}
			dateiZiel.vSchliessen();
			}
		}
	else
		CXslTransformation.vTrafo( sBasis, sXsl5, sTemp1, false );

	dateiTemp = new CTextDatei( sTemp1, CTextDatei.iRead );
	if ( dateiTemp == null )
		return;
	// aDateien is reused here: once the part names are no longer needed, it collects the valid
	// CPunktort objects instead.
	aDateien.vLeeren();
	CMap mapPunkte = new CMap(50000);
	CPunktort punktort;
	CPunkt punkt;
	CArray aAusgabe = new CArray();
	CString sPunktortZeile,sKoordZeile;
	// Lines mentioning AX_Punktort become CPunktort objects. Every other non-comment line is tried
	// as a CPunkt and, if valid, stored under its OID so the Punktorte can find it.
	while ( (sZeile = dateiTemp.oLesenZeile()) != null )
		{
		if ( sZeile.oLinks(1).bIstGleich( CString.oHash ) )
			continue;
		if ( sZeile.bBeinhaltet( "AX_Punktort" ) )
			{
			punktort = new CPunktort( sZeile );
			if ( punktort.bValid() )
				aDateien.vAnhaengen( punktort );
			continue;
			}
		punkt = new CPunkt( sZeile );
		if ( punkt.bValid() )
			{
			mapPunkte.vAnhaengen( punkt.oOID(), punkt );
			}
		}
	dateiTemp.vSchliessen();
	CTool.bDateiLoeschen( sTemp1 );
	// Each Punktort looks up its point through oIstTeilVon; when no point has that OID, the point
	// object-type column holds "-".
	for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
		{
		punkt = (CPunkt)mapPunkte.oElement( ((CPunktort)aDateien.oElement(iIndex)).oIstTeilVon() );
		sPunktortZeile = new CString( "" );
		if ( punkt != null )
			{
			sPunktortZeile.vAnhaengen(
				CString.oFormatS( ((CPunktort)aDateien.oElement(iIndex)).oObjektArt() ) );
			sPunktortZeile.vAnhaengen( CString.oDataDelimiter );
			sPunktortZeile.vAnhaengen(
				CString.oFormatS( punkt.oObjektArt() ) );
			}
		else
			{
			sPunktortZeile.vAnhaengen(
				CString.oFormatS( ((CPunktort)aDateien.oElement(iIndex)).oObjektArt() ) );
			sPunktortZeile.vAnhaengen( CString.oDataDelimiter );
			sPunktortZeile.vAnhaengen( "-" );
			}
		sKoordZeile = new CString( "" );
		sKoordZeile.vAnhaengen( CString.oFormatS( ((CPunktort)aDateien.oElement(iIndex)).oCRS() ) );
		sKoordZeile.vAnhaengen( CString.oDataDelimiter );
		sKoordZeile.vAnhaengen( CString.oFormatS( ((CPunktort)aDateien.oElement(iIndex)).oGST() ) );
		sKoordZeile.vAnhaengen( CString.oDataDelimiter );
		sKoordZeile.vAnhaengen( CString.oFormatS( ((CPunktort)aDateien.oElement(iIndex)).oVWL() ) );
		sKoordZeile.vAnhaengen( CString.oDataDelimiter );
		sKoordZeile.vAnhaengen( CString.oFormatS( ((CPunktort)aDateien.oElement(iIndex)).oDEP() ) );
		sKoordZeile.vAnhaengen( CString.oDataDelimiter );
		sKoordZeile.vAnhaengen( CString.oFormatS( ((CPunktort)aDateien.oElement(iIndex)).oKDS() ) );
		// The row layout matches the header written below: Punktort-OA, Punkt-OA, CRS, GST, VWL,
		// DEP, KDS.
		aAusgabe.vAnhaengen( sPunktortZeile.oAnhaengen(CString.oDataDelimiter).oAnhaengen(sKoordZeile) );
		}

	dateiAusgabe = new CTextDatei( sPunktorteDatei, CTextDatei.iWrite );
	if ( dateiAusgabe != null )
		{
		dateiAusgabe.vSchreibenZeile( new CString( "# Punktort-OA|Punkt-OA|CRS|GST|VWL|DEP|KDS" ) );
		dateiAusgabe.vSchreibenZeile();
		// The rows and both column widths are passed to CWriteListStat, which writes into the
		// already open file; the file is closed here afterwards.
		new CWriteListStat( dateiAusgabe, aAusgabe,
			CNasStatistikPunktAusgabe.iLen1, CNasStatistikPunktAusgabe.iLen2 );
		dateiAusgabe.vSchliessen();
		}
	}

/**
* Operation erzeugt Statistik der AGB-Kennzeichen in AX_Flurstueck.
*/
public static void vStatistikFlurstuecke( CString sBasis, HashMap<String,CString> mapXsl )
	{
	CArray aAgb = new CArray();
	CString sZeile;

	CString sXsl6 = mapXsl.get("xsl6");
	CString sStatDatei = sBasis.oAnhaengen("_statistik-flurstuecke.txt");
	CString sInhaltDatei = sBasis.oAnhaengen("_inhalt-flurstuecke.txt");

	// Only AX_Flurstueck objects are filtered into sBasis.XML. That file is transformed with xsl6
	// into the content file and then deleted, while the content file is kept.
	CStringMap mapFilter = new CStringMap( new CString( "AX_Flurstueck" ) );
	CString sXmlDatei = (new CString(sBasis)).oAnhaengen( ".XML" );
	CNasFilter nasFilter = new CNasFilter( sBasis );
	nasFilter.vFilterOAEinfach( mapFilter, sXmlDatei );

	CXslTransformation.vTrafo( sXmlDatei, sXsl6, sInhaltDatei, false );
	CTool.bDateiLoeschen( sXmlDatei );

	CTextDatei dateiInhalt = new CTextDatei( sInhaltDatei, CTextDatei.iRead );
	if ( dateiInhalt == null )
		return;
	while ( (sZeile=dateiInhalt.oLesenZeile()) != null )
		{
		if ( sZeile.oLinks(1).bIstGleich( CString.oHash ) )
			continue;
		// For lines mentioning AX_Flurstueck that have more than four columns, column 4 is
		// collected as the AGB value. The list is later written with a name width of 30 instead of
		// iLen1.
		if ( sZeile.bBeinhaltet( "AX_Flurstueck" ) )
			{
			CStringSpalten spalten = new CStringSpalten( sZeile );
			if ( spalten.iAnzahl() > 4 )
				aAgb.vAnhaengen( CString.oFormatS( spalten.oElement(4) ) );
			}
		}
	dateiInhalt.vSchliessen();

	CTextDatei dateiStat = new CTextDatei( sStatDatei, CTextDatei.iWrite );
	if ( dateiStat != null )
		{
		dateiStat.vSchreibenZeile( new CString( "# AGB-Kennzeichen" ) );
		dateiStat.vSchreibenZeile();
		new CWriteListStat( dateiStat, aAgb,
			30, CNasStatistikPunktAusgabe.iLen2 );
		dateiStat.vSchliessen();
		}
	}

/**
* Operation erzeugt Statistik eines BNA-Inhalts.
*/
public static void vStatistikBNA( CString sBasis, CString sZiel, HashMap<String,CString> mapXsl )
	{
	// Counts the values in a BNA content file. xsl4 writes sBasis_inhalt.txt, the second column of
	// each key's first line is collected, and the sorted values are counted into
	// sBasis_statistik.txt as padded name and count lines.
	CArray aWerte = new CArray();
	CString sZeile,sSchluessel,sWert,sVorigerSchluessel=new CString("");
	CStringSpalten spalten;

	CString sXsl4 = mapXsl.get("xsl4");
	CString sInhaltDatei = sBasis.oAnhaengen( "_inhalt.txt" );

	CXslTransformation.vTrafo( sBasis, sXsl4, sInhaltDatei, false );
	CTextDatei dateiInhalt = new CTextDatei( sInhaltDatei, CTextDatei.iRead );
	if ( dateiInhalt == null )
		return;
	while ( (sZeile=dateiInhalt.oLesenZeile()) != null )
		{
		if ( sZeile.oLinks(1).bIstGleich( CString.oHash ) )
			continue;
		spalten = new CStringSpalten( sZeile );
		if ( spalten.iAnzahl() > 1 )
			{
			sSchluessel = spalten.oElement( 0 );
			sWert = spalten.oElement( 1 );
			// A value is taken only from the first of several consecutive lines that share a key,
			// so a key repeated on adjacent lines is counted once.
			if ( !sSchluessel.bIstGleich(sVorigerSchluessel) )
				aWerte.vAnhaengen( sWert );
			sVorigerSchluessel = new CString( sSchluessel );
			}
		}
	dateiInhalt.vSchliessen();

	// Counting example: the sorted values X, X, Y give "X" with 2 and "Y" with 1. The first X only
	// sets sVorigerSchluessel, the second raises iAnzahl to 1, Y writes X with iAnzahl+1 = 2, and
	// the final write after the loop outputs Y with 1.
	aWerte.vSortieren();

	CTextDatei dateiStat = new CTextDatei( sBasis.oAnhaengen("_statistik.txt"), CTextDatei.iWrite );
	if ( dateiStat != null )
		{
		sVorigerSchluessel = new CString("");
		int iAnzahl = 0;
		for ( int iIndex=0 ; iIndex<aWerte.iAnzahl() ; iIndex++ )
			{
			sWert = (CString)aWerte.oElement( iIndex );
			if ( sWert.bIstGleich( sVorigerSchluessel ) )
				{
				// Aufaddieren
				iAnzahl++;
				}
			else
				{
				// sVorigerSchluessel is empty only before the first value, so nothing is written
				// for that initial state.
				if ( sVorigerSchluessel.iAnzahl() > 0 )
					{
					dateiStat.vSchreibenZeile( CString.oFormatS( sVorigerSchluessel,
						iLen1, ' ', false )
						.oAnhaengen( CString.oFormatI( iAnzahl+1, iLen2, ' ', true ) ) );
					iAnzahl = 0;
					}
				}
			sVorigerSchluessel = new CString( sWert );
			}
		//  Ausgabe
		if ( sVorigerSchluessel.iAnzahl() > 0 )
			dateiStat.vSchreibenZeile( CString.oFormatS( sVorigerSchluessel,
				iLen1, ' ', false )
				.oAnhaengen( CString.oFormatI( iAnzahl+1, iLen2, ' ', true ) ) );
		dateiStat.vSchliessen();
		}
	}


/**
* Operation erzeugt Statistik aller Objektarteninhalte
* einer NAS-Datei unter besonderer Berücksichtigung der
* Struktur der Alkis-Migration
*/
public static void vStatistikMigration( File pfad, CString sBasis,
		HashMap<String, CString> mapXsl )
	{
	// Konstanten
	CString sGkVerz = mapXsl.get("gkverz");
	// Besides gkverz, the map supplies the configuration passed to CNas ("jat") and the content
	// stylesheet ("xsl3").
	CString sJat = mapXsl.get("jat");
	CString sXsl3 = mapXsl.get("xsl3");

	// Temporäre Objekte
	CString sZeile, sSchluessel = null;
	CString sStatMigPfad, sMigrationVerz;
	CString sZielPfad, sSteuerungPfad;
	File fNasPfad, fIstPfad;
	CTextDatei dateiEingabe;
	boolean bGefunden = false;

	// Without pfad, the directories are derived from configuration. CNas provides the base path
	// oStatMigPath, and the gkverz list supplies the key that selects the ka subdirectory for
	// sBasis.
	if ( pfad == null )
		{
		CNas nasPfad;
		nasPfad = new CNas( sJat, CNas.ENasType.eUnbekannt, null );
		sStatMigPfad = nasPfad.oStatMigPath;

		dateiEingabe = new CTextDatei( sGkVerz, CTextDatei.iRead );
		if ( dateiEingabe == null )
			return;
		sZeile = new CString( "" );
		// The loop looks for the first line with exactly six columns whose column 0 equals sBasis
		// and keeps its column 5. bGefunden ends the loop at the next check, after one more line
		// has been read.
		while ( ((sZeile = dateiEingabe.oLesenZeile()) != null) && (bGefunden == false) )
			{
			if ( sZeile.oLinks(1).bIstGleich( CString.oHash ) )
				continue;
			CStringSpalten spalten = new CStringSpalten( sZeile );
			if ( (spalten.iAnzahl() == 6)
				&& spalten.oElement(0).bIstGleich( sBasis ) )
				{
				sSchluessel = spalten.oElement(5);
				bGefunden = true;
				}
			}
		dateiEingabe.vSchliessen();
		// Without a matching line nothing is produced.
		if ( sSchluessel == null )
			return;

		// Example: with base path S, a key ending in "123" and sBasis "0815", this is S, ka123,
		// gm0815, migration, each joined by the file separator. XML files come from its nas
		// subdirectory, count files from its statistik subdirectory, and most outputs go to that
		// statistik subdirectory.
		sMigrationVerz = sStatMigPfad
			.oAnhaengen( CString.oFileSeperator )
			.oAnhaengen( "ka" )
			.oAnhaengen( sSchluessel.oRechts(3) )
			.oAnhaengen( CString.oFileSeperator )
			.oAnhaengen( "gm" )
			.oAnhaengen( sBasis )
			.oAnhaengen( CString.oFileSeperator )
			.oAnhaengen( "migration" )
			.oAnhaengen( CString.oFileSeperator );

		// zeile.csv is written here instead, under S, ka123, steuerung, statistik.
		sSteuerungPfad = sStatMigPfad
			.oAnhaengen( CString.oFileSeperator )
			.oAnhaengen( "ka" )
			.oAnhaengen( sSchluessel.oRechts(3) )
			.oAnhaengen( CString.oFileSeperator )
			.oAnhaengen( "steuerung" )
			.oAnhaengen( CString.oFileSeperator )
			.oAnhaengen( "statistik" )
			.oAnhaengen( CString.oFileSeperator );

		fNasPfad = new File( sMigrationVerz.oAnhaengen( "nas" ).oString() );
		fIstPfad = new File( sMigrationVerz.oAnhaengen( "statistik" ).oString() );
		sZielPfad = sMigrationVerz
			.oAnhaengen( "statistik" )
			.oAnhaengen( CString.oFileSeperator );
		}
	else
		{
		// With a given pfad, the XML input, the count files and all outputs share that one
		// directory, and a trailing separator is ensured.
		fNasPfad = pfad;
		fIstPfad = pfad;
		sZielPfad = new CString(pfad);
		if ( !sZielPfad.oRechts(1).bIstGleich( CString.oFileSeperator ) )
			sZielPfad.vAnhaengen( CString.oFileSeperator );
		sSteuerungPfad = sZielPfad;
		}

	CString sPraefix = new CString( "" );
	CString sTrenn = new CString( "" );
	// With a null sBasis the output names carry no prefix; otherwise each output is named sBasis,
	// '-', then the file name.
	if ( sBasis != null )
		{
		sPraefix = new CString( sBasis );
		sTrenn = new CString( sBasis ).oAnhaengen( "-" );
		}

	CString sInhaltSuffix = new CString( "_inhalt.txt" );

	// Only the exact extensions ".xml" and ".XML" are accepted, so mixed-case variants are not
	// read.
	class CXmlFilter implements FileFilter
		{
		public boolean accept( File f )
			{
			CString sErweiterung, s = new CString( f );
			sErweiterung = s.oDateinameExtension();
			return  sErweiterung.bIstGleich( ".xml" )
				|| sErweiterung.bIstGleich( ".XML" );
			}
		}
	File[] dateienXml = fNasPfad.listFiles(new CXmlFilter());

	class CTxtFilter implements FileFilter
		{
		public boolean accept( File f )
			{
			CString sErweiterung, s = new CString( f );
			sErweiterung = s.oDateinameExtension();
			return  sErweiterung.bIstGleich( ".txt" )
				|| sErweiterung.bIstGleich( ".TXT" );
			}
		}
	File[] dateienTxt = fIstPfad.listFiles(new CTxtFilter());

	// Wir dekodieren alle XML-Dateien innerhalb NasPfad
	CString sXmlDatei;
	CArray aInhaltDateien = new CArray();
	// In each XML file name, ':' is replaced by '_', and the file is renamed on disk when that
	// changes the name. xsl3 then turns the renamed file into name_inhalt.txt.
	for ( int iIndex=0 ; iIndex<dateienXml.length ; iIndex++ )
		{
		sXmlDatei = new CString( dateienXml[iIndex] );
		CString sName = sXmlDatei.oDateinameNameExtension();
		sName.vErsetzen( ':', '_' );
		CString sXmlDateiNeu = sXmlDatei.oDateinamePfad().oAnhaengen( CString.oFileSeperator )
			.oAnhaengen( sName );
		CString sInhaltDatei = sXmlDateiNeu.oAnhaengen( sInhaltSuffix );

		if ( !sXmlDatei.bIstGleich( sXmlDateiNeu ) )
			CTool.bDateiUmbenennen( sXmlDatei, sXmlDateiNeu );

		CXslTransformation.vTrafo(
			sXmlDateiNeu, sXsl3, sInhaltDatei, false );
		aInhaltDateien.vAnhaengen( sInhaltDatei );
		}

	// Wir lesen alle Inhaltsdateien
	CArray aZeilen = new CArray();
	CString sLadZeile, sLadName;
	CArray aVergleich = new CArray();
	// Content lines from all XML files are merged into one list. Invalid lines and lines starting
	// with '#' or '<' are skipped, and each content file is deleted once it has been read.
	for ( int iIndex=0 ; iIndex<aInhaltDateien.iAnzahl() ; iIndex++ )
		{
		sLadName = (CString)aInhaltDateien.oElement(iIndex);
		dateiEingabe = new CTextDatei( sLadName, CTextDatei.iRead );
		if ( dateiEingabe == null )
			return;
		sLadZeile = new CString( "" );
		while ( (sLadZeile=dateiEingabe.oLesenZeile()) != null )
			{
			if ( CString.bNichtValide(sLadZeile) )
				continue;
			if ( sLadZeile.cZeichen(0) == '#' )
				continue;
			if ( sLadZeile.cZeichen(0) == '<' )
				continue;
			aZeilen.vAnhaengen( sLadZeile );
			}
		dateiEingabe.vSchliessen();
		CTool.bDateiLoeschen( sLadName );
		}

	// Sortieren und Zählen
	CMap mapObjekte = new CMap( 1000 );
	// Without any content line, the method ends before any output file is written.
	if ( aZeilen.iAnzahl() == 0 )
		return;
	// After sorting, each run of identical lines becomes one key with its count. Three identical
	// "31001_AX_Gebaeude" lines, for example, give that key with a CStatObjekt count of 3.
	aZeilen.vSortieren();
	CString sZeile1;
	int iGleich;
	sZeile1 = (CString)aZeilen.oElement(0);
	iGleich = 0;
	for ( int iIndex=0 ; iIndex<aZeilen.iAnzahl() ; iIndex++)
		{
		if ( sZeile1.bIstGleich( (CString)aZeilen.oElement(iIndex) ) )
			iGleich++;
		else
			{
			mapObjekte.vAnhaengen( sZeile1, new CStatObjekt( iGleich ));
			iGleich = 1;
			sZeile1 = new CString( (CString)aZeilen.oElement(iIndex) );
			}
		}
	mapObjekte.vAnhaengen( sZeile1, new CStatObjekt( iGleich ));

	// Summen laufen über alle Zähldateien
	int iGebaude = 0;
	int iPunkte = 0;

	CString sPraefixNull = new CString( "00000_" );
	for ( int iIndex=0 ; iIndex<dateienTxt.length ; iIndex++ )
		{
		sLadName = new CString( dateienTxt[iIndex] );
		dateiEingabe = new CTextDatei( sLadName, CTextDatei.iRead );
		sZeile = new CString( "" );
		if ( dateiEingabe == null )
			continue;
		// In "anzahl-punkte-MI" files, the key is 00000_ followed by the first seven characters,
		// right-trimmed, and the count starts at position 20. For example, "PA2" padded to seven
		// characters with "  150" from position 20 gives key 00000_PA2, count 150, and adds 150 to
		// iPunkte.
		if ( (new CString( sLadName )).oDateinameName().bBeinhaltet( "anzahl-punkte-MI" ) )
			{
			while ((sLadZeile = dateiEingabe.oLesenZeile()) != null)
				{
				CString sKey = sPraefixNull.oAnhaengen((new CString(sLadZeile.oLinks(7).oTrimmenR())));
				int iZahl = sLadZeile.oTeil(20).oTrimmenR().oTrimmenL().iWert();
				mapObjekte.vAnhaengen( sKey, new CStatObjekt(iZahl));
				// Only these five keys feed the total stored as 00000_Punkte_GP_GebP_BauP_Gesamt,
				// which the last comparison group checks against the ALKIS point counts.
				if ( sKey.bIstGleich("00000_PA2") ||
					sKey.bIstGleich("00000_PA3") ||
					sKey.bIstGleich("00000_85/118G") ||
					sKey.bIstGleich("00000_85/119G") ||
					sKey.bIstGleich("00000_85/151G"))
					iPunkte += 1*iZahl;
				}
			mapObjekte.vAnhaengen( sPraefixNull.oAnhaengen((new CString("Punkte_GP_GebP_BauP_Gesamt"))), new CStatObjekt(iPunkte));
			}
		// In building counts, the key is the first nine characters and the count starts at
		// position 9. All counts are also summed into 00000_11_Gesamt, the reference side of the
		// 31001_AX_Gebaeude group.
		if ( (new CString( sLadName )).oDateinameName().bBeinhaltet( "anzahl-gebaeude-MI" ) )
			{
			while ((sLadZeile = dateiEingabe.oLesenZeile()) != null)
				{
				int iZahl = sLadZeile.oTeil(9).oTrimmenR().oTrimmenL().iWert();
				iGebaude += iZahl;
				mapObjekte.vAnhaengen( sPraefixNull.oAnhaengen((new CString(sLadZeile.oLinks(9).oTrimmenR()))), new CStatObjekt(iZahl));
				}
			mapObjekte.vAnhaengen( sPraefixNull.oAnhaengen((new CString("11_Gesamt"))), new CStatObjekt(iGebaude));
			}
		// For gub, gkz and flst files, key and count are split at position 8.
		if ( (new CString( sLadName )).oDateinameName().bBeinhaltet( "anzahl-gub-MI" ) )
			{
			while ((sLadZeile = dateiEingabe.oLesenZeile()) != null)
				{
				int iZahl = sLadZeile.oTeil(8).oTrimmenR().oTrimmenL().iWert();
				mapObjekte.vAnhaengen( sPraefixNull.oAnhaengen((new CString(sLadZeile.oLinks(8).oTrimmenR()))), new CStatObjekt( iZahl ));
				}
			}
		if ( (new CString( sLadName )).oDateinameName().bBeinhaltet( "anzahl-gkz-MI" ) )
			{
			while ((sLadZeile = dateiEingabe.oLesenZeile()) != null)
				{
				int iZahl = sLadZeile.oTeil(8).oTrimmenR().oTrimmenL().iWert();
				mapObjekte.vAnhaengen( sPraefixNull.oAnhaengen((new CString(sLadZeile.oLinks(8).oTrimmenR()))), new CStatObjekt( iZahl ));
				}
			}
		if ( (new CString( sLadName )).oDateinameName().bBeinhaltet( "anzahl-flst-MI" ) )
			{
			while ((sLadZeile = dateiEingabe.oLesenZeile()) != null)
				{
				int iZahl = sLadZeile.oTeil(8).oTrimmenR().oTrimmenL().iWert();
				mapObjekte.vAnhaengen( sPraefixNull.oAnhaengen((new CString(sLadZeile.oLinks(8).oTrimmenR()))), new CStatObjekt( iZahl ));
				}
			}
		// In "anzahl-alb-" files only lines starting with "AX_" are used, split at the first ';'.
		// The line "AX_Person;42", for example, gives key 00000_AX_Person with count 42.
		if ( (new CString( sLadName )).oDateinameName().bBeinhaltet( "anzahl-alb-" ) )
			{
			while ((sLadZeile = dateiEingabe.oLesenZeile()) != null)
				{
				if ( !sLadZeile.oLinks(3).bIstGleich( "AX_" ) )
					continue;
				int iPosition = sLadZeile.iErstePosition( ';' );
				CString sAlb = sPraefixNull.oAnhaengen((new CString(sLadZeile.oLinks(iPosition))));
				mapObjekte.vAnhaengen( sAlb, new CStatObjekt( sLadZeile.oTeil(iPosition+1).oTrimmenR().iWert() ));
				}
			}
		dateiEingabe.vSchliessen();
		}

	// aZeilen is reused for the listing: every key padded to iLen1, followed by its count
	// right-aligned in iLen2, sorted by that text.
	aZeilen.vLeeren();
	Set entries = mapObjekte.oSet();
	for ( Iterator iter=entries.iterator() ; iter.hasNext() ; )
		{
		Map.Entry entry = (Map.Entry)iter.next();
		aZeilen.vAnhaengen( CString.oFormatS( ((CString)entry.getKey()), iLen1, ' ', false )
			.oAnhaengen( CString.oFormatI( ((CStatObjekt)entry.getValue()).iAnzahl, iLen2, ' ', true ) ) );
		}
	aZeilen.vSortieren();

	// Vergleichsinformation
	CString sVergleichAusgabe = sZielPfad.oAnhaengen( sTrenn ).oAnhaengen( "liste_objekte.txt" );
	CTextDatei dateiAusgabe = new CTextDatei( sVergleichAusgabe, CTextDatei.iWrite );
	if ( dateiAusgabe == null )
		return;

	dateiAusgabe.vSchreibenZeile( new CString( "Dateien: " ) );
	for ( int iIndex=0 ; iIndex<dateienXml.length ; iIndex++ )
		dateiAusgabe.vSchreibenZeile( new CString( dateienXml[iIndex] ) );
	for ( int iIndex=0 ; iIndex<dateienTxt.length ; iIndex++ )
		dateiAusgabe.vSchreibenZeile( new CString( dateienTxt[iIndex] ) );
	dateiAusgabe.vSchreibenZeile();

	dateiAusgabe.vSchreibenZeile( new CString( "Ergebnis: " ) );
	for ( int iIndex=0 ; iIndex<aZeilen.iAnzahl() ; iIndex++ )
		dateiAusgabe.vSchreibenZeile( (CString)aZeilen.oElement(iIndex) );
	dateiAusgabe.vSchliessen();

	// Ermitteln der Differenz

	String[][] aasGruppen =
	{
	{ "11001_AX_Flurstueck", "00000_AX_Flurstueck" },

	{ "11003_AX_Grenzpunkt_PKN_ohne", "00000_85/118G", "00000_85/119G" },
	{ "11003_AX_Grenzpunkt_PKN_mit", "00000_PA2",
		"NACHM_AX_Grenzpunkt_9170", "-NACHM_AX_Grenzpunkt_9160" },

	{ "12001_AX_LagebezeichnungOhneHausnummer", "00000_AX_LagebezeichnungOhneHausnummer" },
	{ "12002_AX_LagebezeichnungMitHausnummer", "00000_AX_LagebezeichnungMitHausnummer" },
	{ "12006_AX_GeoreferenzierteGebaeudeadresse", "00000_EDBS GKZ" },

	{ "13001_AX_Aufnahmepunkt_PKN_mit", "00000_PA1 AP" },
	{ "13002_AX_Sicherungspunkt_PKN_mit", "00000_PA1 SiP" },
	{ "13003_AX_SonstigerVermessungspunkt_PKN_mit_PP", "00000_PA1 PP" },
	{ "13003_AX_SonstigerVermessungspunkt_PKN_mit_TP", "00000_PA1 TP" },
	{ "13003_AX_SonstigerVermessungspunkt_PKN_mit_VP", "00000_PA2 VP" },
	{ "14002_AX_PunktortAG_ETRS89_UTM32", "00000_85/151G", "00000_PA3" },
	{ "14004_AX_PunktortTA_ETRS89_UTM32", "00000_85/118G", "00000_85/119G", "00000_PA2" },

	{ "17002_AX_HistorischesFlurstueckALB", "00000_AX_HistorischesFlurstueckALB" },

	{ "21001_AX_Person", "00000_AX_Person" },
	{ "21003_AX_Anschrift", "00000_AX_Anschrift" },
	{ "21006_AX_Namensnummer", "00000_AX_Namensnummer" },
	{ "00000_AX_Buchungsblatt",
	  "21007_AX_Buchungsblatt_Grundbuchblatt", "21007_AX_Buchungsblatt_Katasterblatt",
	  "21007_AX_Buchungsblatt_Pseudoblatt", "21007_AX_Buchungsblatt_fiktives Blatt" },
	{ "00000_AX_Buchungsstelle", "21008_AX_Buchungsstelle_fiktiv", "21008_AX_Buchungsstelle_real" },


	{ "31001_AX_Gebaeude", "00000_11_Gesamt", "-00000_11/1041F",
		"-00000_11/1042F", "-00000_11/1043F", "-00000_11/2514F",
		"-00000_11/2521F", "-00000_11/2541F", "-00000_11/2891F",
		"-00000_64/3411F" },
	{ "31002_AX_Bauteil", "00000_11/1041F", "00000_11/1042F", "00000_11/1043F" },
	{ "31005_AX_BesondererGebaeudepunkt_PKN_ohne", "00000_85/151G",
		"-51011_AX_BesondererBauwerkspunkt_PKN_ohne" },
	{ "31005_AX_BesondererGebaeudepunkt_PKN_mit", "00000_PA3",
		"-51011_AX_BesondererBauwerkspunkt_PKN_mit",
		"NACHM_AX_BesondererGebaeudepunkt_9170",
		"-NACHM_AX_BesondererGebaeudepunkt_9160" },
	{ "51001_AX_Turm", "00000_11/2514F", "00000_11/2521F",
		"00000_11/2541F", "00000_11/2891F" },

	{ "73002_AX_Bundesland", "00000_AX_Bundesland" },
	{ "72003_AX_GrablochDerBodenschaetzung", "00000_EDBS GUB" },
	{ "73004_AX_KreisRegion", "00000_AX_KreisRegion" },
	{ "73005_AX_Gemeinde", "00000_AX_Gemeinde" },
	{ "73007_AX_Gemarkung", "00000_AX_Gemarkung" },
	{ "73008_AX_GemarkungsteilFlur", "00000_AX_GemarkungsteilFlur" },
	{ "73010_AX_Buchungsblattbezirk", "00000_AX_Buchungsblattbezirk" },
	{ "73011_AX_Dienststelle", "00000_AX_Dienststelle" },
	{ "73013_AX_LagebezeichnungKatalogeintrag", "00000_AX_LagebezeichnungKatalogeintrag" },

	{ "00000_Punkte_GP_GebP_BauP_Gesamt",
		"11003_AX_Grenzpunkt_PKN_mit", "11003_AX_Grenzpunkt_PKN_ohne",
		"31005_AX_BesondererGebaeudepunkt_PKN_mit", "31005_AX_BesondererGebaeudepunkt_PKN_ohne",
		"51011_AX_BesondererBauwerkspunkt_PKN_mit", "51011_AX_BesondererBauwerkspunkt_PKN_ohne",
		"-NACHM_AX_Grenzpunkt_9160", "-NACHM_AX_Grenzpunkt_9170",
		"-NACHM_AX_BesondererGebaeudepunkt_9160", "-NACHM_AX_BesondererGebaeudepunkt_9170" }

	};

	// Each row of aasGruppen becomes one comparison line through oDifferenz. For example,
	// 31001_AX_Gebaeude is checked against 00000_11_Gesamt minus the eight keys 00000_11/1041F to
	// 00000_64/3411F, which the Bauteil and Turm rows count separately.
	for ( int iZaehler=0 ; iZaehler<aasGruppen.length ; iZaehler++ )
		aVergleich.vAnhaengen( oDifferenz( aasGruppen[iZaehler], mapObjekte ) );

	// Rest
	entries = mapObjekte.oSet();
	CStatObjekt statObjekt;
	for ( Iterator iter=entries.iterator() ; iter.hasNext() ; )
		{
		Map.Entry entry = (Map.Entry)iter.next();
		statObjekt = (CStatObjekt)entry.getValue();
		// Rest: every key still open and not starting with 00000_ is listed as key, "-", count,
		// "-", separated by the delimiter. These keys are the ones no group used as reference or
		// as a 00000_ summand.
		if ( statObjekt.bOffen && !((CString)entry.getKey()).oLinks(6).bIstGleich( "00000_" ) )
			aVergleich.vAnhaengen( ((CString)entry.getKey())
				.oAnhaengen(CString.oDataDelimiter).oAnhaengen(new CString( "-" ))
				.oAnhaengen(CString.oDataDelimiter).oAnhaengen(new CString( statObjekt.iAnzahl ))
				.oAnhaengen(CString.oDataDelimiter).oAnhaengen(new CString( "-" )) );
		}

	// Sorting orders the comparison lines by name, so the numeric prefixes such as 11001 or 31001
	// group them by topic.
	aVergleich.vSortieren();

	// Vergleichsergebnis vollständig
	sVergleichAusgabe = sZielPfad.oAnhaengen( sTrenn ).oAnhaengen( "vergleich_gesamt.txt" );
	dateiAusgabe = new CTextDatei( sVergleichAusgabe, CTextDatei.iWrite );
	if ( dateiAusgabe == null )
		return;
	for ( int iIndex=0 ; iIndex<aVergleich.iAnzahl() ; iIndex++ )
		dateiAusgabe.vSchreibenZeile( (CString)aVergleich.oElement(iIndex) );
	dateiAusgabe.vSchliessen();

	// Vergleichsergebnis reduziert
	sVergleichAusgabe = sZielPfad.oAnhaengen( sTrenn ).oAnhaengen( "vergleich_reduziert.csv" );
	dateiAusgabe = new CTextDatei( sVergleichAusgabe, CTextDatei.iWrite );
	if ( dateiAusgabe == null )
		return;
	for ( int iIndex=0 ; iIndex<aVergleich.iAnzahl() ; iIndex++ )
		{
		// Lines ending in "-" are the rest entries. The reduced file keeps only group comparisons,
		// whose last column is a rating.
		if ( (new CString((CString)aVergleich.oElement(iIndex))).oRechts(1).bIstGleich( "-" ) )
			continue;
		dateiAusgabe.vSchreibenZeile( (CString)aVergleich.oElement(iIndex) );
		}
	dateiAusgabe.vSchliessen();

	// Zeile reduziert
	sVergleichAusgabe = sSteuerungPfad.oAnhaengen( sTrenn ).oAnhaengen( "zeile.csv" );
	// zeile.csv holds a single line: the prefix followed by the last column of every kept
	// comparison line, in sorted order.
	CString sAusgabe = new CString( sPraefix );
	for ( int iIndex=0 ; iIndex<aVergleich.iAnzahl() ; iIndex++ )
		{
		if ( (new CString((CString)aVergleich.oElement(iIndex))).oRechts(1).bIstGleich( "-" ) )
			continue;
		CStringSpalten spalten = new CStringSpalten((CString)aVergleich.oElement(iIndex));
		sAusgabe.vAnhaengen( CString.oDataDelimiter );
		sAusgabe.vAnhaengen( spalten.oElement( spalten.iAnzahl()-1 ) );
		}

	dateiAusgabe = new CTextDatei( sVergleichAusgabe, CTextDatei.iWrite );
	if ( dateiAusgabe == null )
		return;
	dateiAusgabe.vSchreibenZeile( sAusgabe );
	dateiAusgabe.vSchliessen();
	}


/**
 * Writes the xsl5 point list to sBasis_punktliste.txt and returns that path. A large input is
 * split by the point and Punktort filter, each part is transformed and deleted, and the part
 * outputs are concatenated into the list and deleted as well.
 */
public static CString oPunktListe( CString sBasis, HashMap<String,CString> mapXsl )
	{
	CString sPunktListe;
	CArray aDateien = new CArray();

	CString sXsl5 = mapXsl.get("xsl5");
	sPunktListe = sBasis.oAnhaengen("_punktliste.txt");

	if ( CTool.lDateiGroesse( sBasis ) > 150000000 )
		{
		CNasObjektarten oaFilter = (new CNasObjektarten()).oFilterPunktePunktorteALKIS();
		CNasFilter nasFilter = new CNasFilter( sBasis );
		aDateien = nasFilter.oMultiFilter( oaFilter );
		for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
			{
			CString sDatei = (CString)aDateien.oElement(iIndex);
			CXslTransformation.vTrafo( sDatei, sXsl5, ((CString)aDateien.oElement(iIndex)).oAnhaengen(".txt"), false );
			CTool.bDateiLoeschen( sDatei );
			}
		CTextDatei dateiZiel = new CTextDatei( sPunktListe, CTextDatei.iWrite );
		if ( dateiZiel != null )
			{
			CString sZeile = new CString("");
			CTextDatei dateiQuelle = null;
			for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
				{
				CString sDatei = ((CString)aDateien.oElement(iIndex)).oAnhaengen(".txt");
				dateiQuelle = new CTextDatei( sDatei, CTextDatei.iRead );
				if ( dateiQuelle != null )
					{
					while ( (sZeile=dateiQuelle.oLesenZeile()) != null )
						dateiZiel.vSchreibenZeile( sZeile );
					}
				dateiQuelle.vSchliessen();
				CTool.bDateiLoeschen( sDatei );
				}
			dateiZiel.vSchliessen();
			}
		}
	else
		CXslTransformation.vTrafo( sBasis, sXsl5, sPunktListe, false );
	return sPunktListe;
	}

/**
 * Writes a proof listing for every point. Points and Punktorte are read from the list sQuelle,
 * each Punktort is attached to the point its istTeilVon names, and each point is written followed
 * by its Punktorte. Punktorte that found no point are written in a closing section.
 */
public static void vPunktNachweis( CString sBasis, CString sQuelle, HashMap<String,CString> mapXsl )
	{
	ppunkte oPasspunkte = null;
	CString sZeile,sAusgabe;
	CTextDatei dateiQuelle,dateiAusgabe;
	CArray aPunktorte = new CArray();
	CMap mapPunkte = new CMap(20000);

	CString sTrafo = mapXsl.get("trafo");
	CString sBeta = mapXsl.get("beta");
	// Passpoints are loaded only when a "trafo" entry exists. Each valid Punktort is then
	// transformed with their pps set and the "beta" entry before it is stored, with a null
	// protocol file.
	if ( sTrafo != null )
		oPasspunkte = new ppunkte( sTrafo.oString() );

	sAusgabe = sBasis.oAnhaengen("_punktnachweis.txt");

	dateiQuelle = new CTextDatei( sQuelle, CTextDatei.iRead );
	dateiAusgabe = new CTextDatei( sAusgabe, CTextDatei.iWrite );
	if ( dateiQuelle == null )
		return;
	if ( dateiAusgabe == null )
		return;

	CTextDatei dateiProtokoll = null;
	sZeile = new CString("");
	while ( (sZeile=dateiQuelle.oLesenZeile()) != null )
		{
		if ( sZeile.oLinks(1).bIstGleich( CString.oHash ) )
			continue;
		if ( sZeile.bBeinhaltet( "AX_Punktort" ) )
			{
			CPunktort punktort = new CPunktort( sZeile );
			if ( punktort.bValid() )
				{
				if ( oPasspunkte != null )
					{
					punktort.vTrafo( oPasspunkte.pps, sBeta, dateiProtokoll );
					}
				aPunktorte.vAnhaengen( punktort );
				}
			continue;
			}
		CPunkt punkt = new CPunkt( sZeile );
		if ( punkt.bValid() )
			{
			mapPunkte.vAnhaengen( punkt.oOID(), punkt );
			}
		}
	dateiQuelle.vSchliessen();

	// Attaching a Punktort also marks it as assigned, which keeps it out of the closing section of
	// unresolved Punktorte.
	for ( int iIndex=0 ; iIndex<aPunktorte.iAnzahl() ; iIndex++ )
		{
		CPunkt punkt = (CPunkt)mapPunkte.oElement( ((CPunktort)aPunktorte.oElement(iIndex)).oIstTeilVon() );
		if ( punkt != null )
			{
			punkt.vAddPunktort( (CPunktort)aPunktorte.oElement(iIndex) );
			((CPunktort)aPunktorte.oElement(iIndex)).vSetZugeordnet();
			}
		}

	// Each point is followed by its attached Punktorte, one per line, and a blank line separates
	// the points.
	Set entries = mapPunkte.oSet();
	CPunkt punkt;
	for ( Iterator iter=entries.iterator() ; iter.hasNext() ; )
		{
		punkt = (CPunkt)((Map.Entry)iter.next()).getValue();
		punkt.vWritePunktliste( dateiAusgabe );
		dateiAusgabe.vSchreibenZeile();
		for ( int iIndex=0 ; iIndex<punkt.iAnzPunktorte() ; iIndex++ )
			{
			punkt.oPunktort( iIndex ).vWritePunktliste( dateiAusgabe );
			dateiAusgabe.vSchreibenZeile();
			}
		dateiAusgabe.vSchreibenZeile();
		}
	dateiAusgabe.vSchreibenZeile();
	dateiAusgabe.vSchreibenZeile( new CString( "Punktorte deren istTeilVon-Relation nicht aufgeloest werden kann:" ) );
	dateiAusgabe.vSchreibenZeile( CString.oEmpty );
	for ( int iIndex=0 ; iIndex<aPunktorte.iAnzahl() ; iIndex++ )
		if ( !((CPunktort)aPunktorte.oElement(iIndex)).bZugeordnet() )
			{
			((CPunktort)aPunktorte.oElement(iIndex)).vWritePunktliste( dateiAusgabe );
			dateiAusgabe.vSchreibenZeile();
			}

	dateiAusgabe.vSchliessen();
	}

/**
* Operation selektiert alle Punkte aus dem NAS-Buchfuehrungsdatum.
*/
public static void vKoordListe( CString sBasis, HashMap<String,CString> mapXsl )
	{
	// Writes a coordinate list to sBasis_koordliste.txt. xsl9 output is read into points and
	// Punktorte, each Punktort is attached to its point, and every point is written with the index
	// of its chosen best Punktort. Only that chosen Punktort is transformed, and only when
	// passpoints exist.
	ppunkte oPasspunkte = null;
	CString sTxtDatei,sKoordliste;
	CTextDatei dateiKoord;
	CArray aPunktorte = new CArray();
	CMap mapPunkte = new CMap(20000);
	// Local reader whose constructor parses one xsl9 text file into the map of points keyed by OID
	// and the list of Punktorte passed in.
	class CPunkteLesen
		{
		CPunkteLesen( CString sDatei, CMap<CPunkt> mapPunkte, CArray<CPunktort> aPunktorte )
			{
			CPunkt punkt;
			CPunktort punktort;
			CString sPKN,sZeile;
			CStringSpalten spalten;
			CMap mapSpalten;

			CTextDatei dateiQuelle = new CTextDatei( sDatei, CTextDatei.iRead );
			if ( dateiQuelle == null )
				return;
			sZeile = new CString("");
			while ( (sZeile=dateiQuelle.oLesenZeile()) != null )
				{
				if ( CString.bNichtValide(sZeile) )
					continue;
				if ( sZeile.cZeichen(0) == '#' )
					continue;
				if ( sZeile.cZeichen(0) == '<' )
					continue;
				if ( sZeile.bBeinhaltet( "AX_Punktort" ) )
					{
					spalten = new CStringSpalten( sZeile );
					// The named values come from oMap2(3). A Punktort is built only when
					// istTeilVon, CRS, E and N are all present; GST and KDS may be missing, and E
					// and N are parsed as doubles.
					mapSpalten = spalten.oMap2( 3 );
					CString sIstTeilVon = (CString)mapSpalten.oElement( "istTeilVon" );
					CString sCrs = (CString)mapSpalten.oElement( "CRS" );
					CString sE = (CString)mapSpalten.oElement( "E" );
					CString sN = (CString)mapSpalten.oElement( "N" );
					CString sKds = (CString)mapSpalten.oElement( "KDS" );
					CString sGst = (CString)mapSpalten.oElement( "GST" );
					if ( sIstTeilVon != null && sCrs != null && sE != null && sN != null )
						{
						punktort = new CPunktort( spalten.oElement(1), spalten.oElement(2), sIstTeilVon,
							sCrs, sGst, sKds, sE.dWert(), sN.dWert() );
						if ( punktort.bValid() )
							aPunktorte.vAnhaengen( punktort );
						}
					continue;
					}
				spalten = new CStringSpalten( sZeile );
				// Every other line is read as a point from columns 1 and 2. PKN is optional and
				// becomes empty when it is missing.
				sPKN = (CString)spalten.oMap2( 3 ).oElement( "PKN" );
				if ( sPKN == null )
					sPKN = new CString( "" );
				punkt = new CPunkt( spalten.oElement(1), spalten.oElement(2), sPKN,
					null );
				if ( punkt.bValid() )
					mapPunkte.vAnhaengen( punkt.oOID(), punkt );
				}
			dateiQuelle.vSchliessen();
			}
		}

	CString sXsl9 = mapXsl.get("xsl9");

	CString sTrafo = mapXsl.get("trafo");
	CString sBeta = mapXsl.get("beta");
	if ( sTrafo != null )
		oPasspunkte = new ppunkte( sTrafo.oString() );

	// For a large input, each part is transformed and read straight away, and both the part and
	// its text file are deleted. Otherwise the whole input is transformed into sBasis.txt, read
	// and deleted.
	if ( CTool.lDateiGroesse( sBasis ) > 150000000 )
		{
		CNasObjektarten oaFilter = (new CNasObjektarten()).oFilterPunktePunktorteALKIS();
		CNasFilter filter = new CNasFilter( sBasis );
		CArray aDateien = filter.oMultiFilter( oaFilter );
		for ( int iIndex=0 ; iIndex<aDateien.iAnzahl() ; iIndex++ )
			{
			CString sDatei = (CString)aDateien.oElement(iIndex);
			sTxtDatei = ((CString)aDateien.oElement(iIndex)).oAnhaengen(".txt");
			CXslTransformation.vTrafo( sDatei, sXsl9, sTxtDatei, false );
			new CPunkteLesen( sTxtDatei, mapPunkte, aPunktorte );
			CTool.bDateiLoeschen( sDatei );
			CTool.bDateiLoeschen( sTxtDatei );
			}
		}
	else
		{
		sTxtDatei = sBasis.oAnhaengen(".txt");
		CXslTransformation.vTrafo( sBasis, sXsl9, sTxtDatei, false );
		new CPunkteLesen( sTxtDatei, mapPunkte, aPunktorte );
		CTool.bDateiLoeschen( sTxtDatei );
		}

	for ( int iIndex=0 ; iIndex<aPunktorte.iAnzahl() ; iIndex++ )
		{
		CPunkt punkt = (CPunkt)mapPunkte.oElement( ((CPunktort)aPunktorte.oElement(iIndex)).oIstTeilVon() );
		if ( punkt != null )
			punkt.vAddPunktort( (CPunktort)aPunktorte.oElement(iIndex) );
		}
	CTextDatei dateiProtokoll = null;
	sKoordliste = sBasis.oAnhaengen("_koordliste.txt");

	dateiKoord = new CTextDatei( sKoordliste, CTextDatei.iWrite );
	if ( dateiKoord == null )
		return;

	Set entries = mapPunkte.oSet();
	CPunkt punkt;
	int iBestPunktort;
	for ( Iterator iter=entries.iterator() ; iter.hasNext() ; )
		{
		Map.Entry entry = (Map.Entry)iter.next();
		punkt = (CPunkt)entry.getValue();
		// iBestPunktort selects one Punktort per point, and -1 means none. Only the selected
		// Punktort is transformed, and the point is written even when none was selected.
		iBestPunktort = punkt.iBestPunktort();
		if ( (iBestPunktort != -1) && (oPasspunkte != null) )
			{
			punkt.oPunktort(iBestPunktort).vTrafo( oPasspunkte.pps, sBeta, dateiProtokoll );
			}

		punkt.vAusgeben( dateiKoord, iBestPunktort );
		}
	dateiKoord.vSchliessen();
	}

/**
* Operation erzeugt kurze Summenstatistik aller Objektarten
* unterhalb eines Verzeichnisses.
*/
public static void vStatistikKurzSummeDir( File fDir )
	{
	vStatistikSummeDir( fDir, ETyp.eKurz );
	}

/**
* Operation erzeugt lange Summenstatistik aller Objektarten
* unterhalb eines Verzeichnisses.
*/
public static void vStatistikLangSummeDir( File fDir )
	{
	vStatistikSummeDir( fDir, ETyp.eLang );
	}

//////////////////////////////////////////////////////////////////////////

private static CMap<CString> oObjektarten( CString sDatei )
	{
	CTextDatei dateiObjektarten = new CTextDatei( sDatei, CTextDatei.iRead );
	if ( dateiObjektarten == null )
		return null;

	CMap<CString> mapObjektarten = new CMap<CString>();
	CString sZeile = new CString("");
	while ( (sZeile=dateiObjektarten.oLesenZeile()) != null )
		{
		if ( CString.bNichtValide(sZeile) )
			continue;
		if ( sZeile.cZeichen(0) == '#' )
			continue;
		// Trimming comes first, so the column count and the "OA" test see the line without
		// surrounding blanks; rows with fewer than three columns are skipped before column 0 is
		// read.
		sZeile = sZeile.oTrimmenL().oTrimmenR();
		CStringSpalten spalten = new CStringSpalten(sZeile);
		if ( spalten.iAnzahl() < 3 )
			continue;
		CString s0 = spalten.oElement(0);
		if ( !s0.bIstGleich( "OA" ) )
			continue;
		if ( spalten.iAnzahl() != 7 )
			continue;
		mapObjektarten.vAnhaengen( spalten.oElement(2), spalten.oElement(3) );
		}
	dateiObjektarten.vSchliessen();
	return mapObjektarten;
	}


/**
 * Sums the per-file statistics found directly in fDir. For the chosen type, every name's counts
 * are totalled across files, with the categories merged. The result goes to statistik_*_summe.txt,
 * one padded line per name, and statistik_*_matrix.txt, one delimited row per name with its total
 * and a column for each file.
 */
public static void vStatistikSummeDir( File fDir, ETyp typ )
	{
	// Any type other than eLang is treated as the short form.
	boolean bKurz = typ != ETyp.eLang;
	File[] dateien;

	if ( bKurz )
		{
		class CTxtFilterKurz implements FileFilter
			{
			public boolean accept( File f )
				{
				return (new CString(f)).bEndetMit( oDateiExtStatKurzTxt );
				}
			}
		dateien = fDir.listFiles(new CTxtFilterKurz());
		}
	else
		{
		class CTxtFilterLang implements FileFilter
			{
			public boolean accept( File f )
				{
				return (new CString(f)).bEndetMit( oDateiExtStatLangTxt );
				}
			}
		dateien = fDir.listFiles(new CTxtFilterLang());
		}

	CArray aDateien = new CArray();
	for ( int iZaehler=0 ; iZaehler<dateien.length ; iZaehler++ )
		{
		aDateien.vAnhaengen( new CString( dateien[iZaehler] ) );
		}
	// Sorting the paths fixes the column order of the matrix and keeps it the same on repeated
	// runs.
	aDateien.vSortieren();

	int iAnzahl = aDateien.iAnzahl();

	CMap mapDateien = new CMap();
	CMap mapSpalten = new CMap();
	for ( int iZaehler=1 ; iZaehler<=iAnzahl ; iZaehler++ )
		{
		CTextDatei dateiEingabe = new CTextDatei(
			(CString)aDateien.oElement(iZaehler-1), CTextDatei.iRead );
		if ( dateiEingabe == null )
			return;
		CString sZeile = new CString("");
		while ( (sZeile=dateiEingabe.oLesenZeile()) != null )
			{
			if ( CString.bNichtValide(sZeile) )
				continue;
			if ( sZeile.cZeichen(0) == '#' )
				continue;
			// Lines containing "Feature" anywhere are skipped, which removes the Feature header.
			// The Insert, Replace and Delete headers are skipped by their exact names below.
			if ( sZeile.bBeinhaltet("Feature") )
				continue;
			CString sObjekt = sZeile.oTeil(0,iLen1).oTrimmenR();
			if ( sObjekt.bIstGleich("Insert") || sObjekt.bIstGleich("Replace") || sObjekt.bIstGleich("Delete") )
				continue;
			// The count is read from position iLen1 after stripping leading blanks and a ':'. A
			// name padded to 100 characters followed by "        12", for example, gives 12.
			int iWert = sZeile.oTeil(iLen1).oTrimmenL().oTrimmenL(':').oTrimmenL().iWert();
			// Each count is recorded twice: per file in mapDateien, used for the totals, and per
			// name in mapSpalten, used for the matrix columns. The same name in several categories
			// of one file is added up in both.
			if ( sObjekt.bValide() )
				{
				// Zählen Datei<->Objekt
				CString sDateiName = (CString)aDateien.oElement(iZaehler-1);
				CMap mapDatei = (CMap)mapDateien.oElement(sDateiName);
				if ( mapDatei == null )
					{
					mapDatei = new CMap();
					mapDatei.vAnhaengen( sObjekt, new CInteger(iWert) );
					mapDateien.vAnhaengen( sDateiName, mapDatei );
					}
				else
					{
					CInteger ciBestand = (CInteger)mapDatei.oElement( sObjekt );
					if ( ciBestand == null )
						mapDatei.vAnhaengen( sObjekt, new CInteger(iWert) );
					else
						ciBestand.vSetzen( ciBestand.iWert()+iWert );
					}
				// Objekte um Datei-Spalten ergänzen
				CMap mapSpalte = (CMap)mapSpalten.oElement(sObjekt);
				if ( mapSpalte == null )
					{
					mapSpalte = new CMap();
					mapSpalte.vAnhaengen( sDateiName, new CInteger(iWert) );
					mapSpalten.vAnhaengen( sObjekt, mapSpalte );
					}
				else
					{
					CInteger ciSpalte = (CInteger)mapSpalte.oElement( sDateiName );
					if ( ciSpalte == null )
						mapSpalte.vAnhaengen( sDateiName, new CInteger(iWert) );
					else
						ciSpalte.vSetzen( ciSpalte.iWert()+iWert );
					}
				}
			}
		dateiEingabe.vSchliessen();
		}

	// Summenzahlen pro Objektart über alle Dateien
	CMap mapSumme = new CMap();
	Set entries = mapDateien.oSet();
	Iterator iter = entries.iterator();
	while ( iter.hasNext() )
		{
		Map.Entry entry = (Map.Entry)iter.next();
		CMap mapWerte = (CMap)entry.getValue();
		if ( mapWerte != null )
			{
			Set entries1 = mapWerte.oSet();
			for ( Iterator iter1=entries1.iterator() ; iter1.hasNext() ; )
				{
				Map.Entry entry1 = (Map.Entry)iter1.next();
				CString sSchluessel = (CString)entry1.getKey();
				CInteger ciWert = (CInteger)entry1.getValue();
				if ( sSchluessel != null && ciWert != null )
					{
					CInteger ciSumme = (CInteger)mapSumme.oElement(sSchluessel);
					if ( ciSumme != null )
						ciSumme.vSetzen( ciSumme.iWert()+ciWert.iWert() );
					else
						mapSumme.vAnhaengen( sSchluessel, ciWert );
					}
				}
			}
		}

	CArray aSortiert = mapSumme.oArrayKey();
	aSortiert.vSortieren();

	// The output names depend only on the type, so a second run in the same directory writes to
	// the same two files again.
	CString sSumme = new CString( fDir ).oAnhaengen( CString.oFileSeperator )
		.oAnhaengen( "statistik_kurz_summe.txt" );
	if ( !bKurz )
		sSumme = new CString( fDir ).oAnhaengen( CString.oFileSeperator )
			.oAnhaengen( "statistik_lang_summe.txt" );
	CString sMatrix = new CString( fDir ).oAnhaengen( CString.oFileSeperator )
		.oAnhaengen( "statistik_kurz_matrix.txt" );
	if ( !bKurz )
		sMatrix = new CString( fDir ).oAnhaengen( CString.oFileSeperator )
			.oAnhaengen( "statistik_lang_matrix.txt" );
	CTextDatei dateiSumme = new CTextDatei( sSumme, CTextDatei.iWrite );
	if ( dateiSumme == null )
		return;

	CString sSchluesselSumme;
	CInteger ciGesamt = null;
	for ( int iZaehler=0 ; iZaehler<aSortiert.iAnzahl() ; iZaehler++ )
		{
		// Datei mit Summen nach Objektarten erzeugen
		ciGesamt = null;
		sSchluesselSumme = (CString)aSortiert.oElement(iZaehler);
		if ( sSchluesselSumme != null )
			ciGesamt = (CInteger)mapSumme.oElement( sSchluesselSumme );
		if ( ciGesamt != null )
			{
			// Names with a total of 0 are left out, and '|' inside a name is replaced by '_' so it
			// cannot be mistaken for a column separator in the matrix.
			if ( !ciGesamt.bIstGleich( 0 ) )
				dateiSumme.vSchreibenZeile(
					CString.oFormatS( sSchluesselSumme.oErsetzen("|","_"),iLen1,
						' ',false)
					.oAnhaengen(": ")
					.oAnhaengen( ciGesamt.oString() ) );
			}
		}
	dateiSumme.vSchliessen();

	CTextDatei dateiMatrix;
	// Matrixing
	dateiMatrix = new CTextDatei( sMatrix, CTextDatei.iWrite );
	if ( dateiMatrix == null )
		return;
	// Statistikdateinamen in die Überschrift (1) landen
	CString sDatei;
	// The header is "Objekt|gesamt" followed by each statistics file name in sorted path order.
	CString sZeile = new CString( "Objekt|gesamt" );
	for ( int iZaehler=0 ; iZaehler<iAnzahl ; iZaehler++ )
		{
		sZeile.vAnhaengen( CString.oDataDelimiter );
		sDatei = (CString)aDateien.oElement(iZaehler);
		sZeile.vAnhaengen(
			sDatei.oDateinameNameExtension() );
		}
	dateiMatrix.vSchreibenZeile( sZeile );

	for ( int iZaehler=0 ; iZaehler<aSortiert.iAnzahl() ; iZaehler++ )
		{
		ciGesamt = null;
		sSchluesselSumme = (CString)aSortiert.oElement(iZaehler);
		if ( sSchluesselSumme != null )
			ciGesamt = (CInteger)mapSumme.oElement(sSchluesselSumme);
		if ( ciGesamt != null )
			{
			if ( !ciGesamt.bIstGleich( 0 ) )
				{
				sZeile = new CString( sSchluesselSumme.oErsetzen("|","_") );
				sZeile.vAnhaengen( CString.oDataDelimiter );
				sZeile.vAnhaengen( ciGesamt.oString() );

				CMap mapSpalte = (CMap)mapSpalten.oElement( sSchluesselSumme );
				if ( mapSpalte != null )
					{
					// A file without the name gets 0. AX_Gebaeude with 5 in file A, 3 in file B
					// and nothing in file C, for example, gives the row "AX_Gebaeude|8|5|3|0".
					for ( int iZaehler1=0 ; iZaehler1<aDateien.iAnzahl() ; iZaehler1++ )
						{
						CInteger ciSpalte = (CInteger)mapSpalte.oElement(
							(CString)aDateien.oElement(iZaehler1));
						if ( ciSpalte == null )
							{
							sZeile.vAnhaengen( CString.oDataDelimiter );
							sZeile.vAnhaengen( "0" );
							}
						else
							{
							sZeile.vAnhaengen( CString.oDataDelimiter );
							sZeile.vAnhaengen( ciSpalte.oString() );
							}
						}
					}
				dateiMatrix.vSchreibenZeile( sZeile );
				}
			}
		}
	dateiMatrix.vSchliessen();
	}

}
