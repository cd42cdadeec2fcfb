/*
 * Holds the settings for one analysis run: the input file, profile, analysis type, output
 * locations, optional area restriction, feature flags and an optional progress bar. The
 * constructor sets the passed values and defaults. The caller then assigns the remaining public
 * fields directly before the run.
 */
package altaTor;

import java.util.HashMap;

import javax.swing.JProgressBar;

import pBasis.CArray;
import pBasis.CString;

import pLinienFlaechen.CPolygon;

public class CAnalyseParameter {
	/**
	 * eUnbekannt stands for an analysis type that is not set or not recognised.
	 */
	public enum ETyp {eUnbekannt, eAlles, eFF, eBFF, eFDF, eFDFAmtsbezirksgrenze}
	public CString oDateiname;
	public CString oProfilname;
	public CString oCode;
	public CString oGemarkungsnummer;

	public CString oVerzeichnisIni;
	public CString oAusgabeVerzeichnis;
	public CString oDateinameAlias;

	public CArray<CString> oAusgabeDateien;

	/**
	 * Maps plain String keys to ini file paths; the map is stored as passed, not copied.
	 */
	public HashMap<String, CString> oIniDateien;

	public ETyp eAnalyseTyp;

	public CFehlerDatei.ETyp eFehlerdateiTyp;

	public CPolygon oPolygon;

	public boolean bSeperation;

	/**
	 * Off by default, like the other flags; the constructor sets every boolean to false.
	 */
	public boolean bKachelung;					// FDF & FF Prüfung kacheln

	public boolean bMitFortfuehrungGGA;		// Fortführung (GGA) auswerten
	public boolean bMitProtokollFA;
	public boolean bMitAusgabeFlaechen;

	/**
	 * Stays null unless the caller attaches a progress bar.
	 */
	public JProgressBar jFortschritt;


	public CAnalyseParameter(final CString oDateiname, final CString oProfilname, final ETyp eAnalyseTyp, final CString oDateinameAlias, final CString oVerzeichnisIni, final HashMap<String, CString> oIniDateien) {

		this.eAnalyseTyp = eAnalyseTyp;

		// Defaults 
		this.eFehlerdateiTyp = CFehlerDatei.ETyp.eFEH;
		// The error file type defaults to eFEH on the line above; the flags are all switched off
		// here.
		this.bSeperation = false;
		this.bKachelung = false;
		this.bMitFortfuehrungGGA = false;
		this.bMitProtokollFA = false;
		this.bMitAusgabeFlaechen = false;

		this.oDateinameAlias = oDateinameAlias;
		this.oDateiname = oDateiname;
		this.oProfilname = oProfilname;
		this.oVerzeichnisIni = oVerzeichnisIni;
		this.oIniDateien = oIniDateien;
		// Output directory, output files, code, district number and polygon start as null, and
		// code using them must handle null until the caller sets them.
		this.oAusgabeVerzeichnis = null;
		this.oAusgabeDateien = null;
		this.oCode = null;
		this.oGemarkungsnummer = null;
		this.oPolygon = null;
		this.jFortschritt = null;
	}
}// CAnalyseParameter
