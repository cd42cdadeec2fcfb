/*
 * Checks one Fortfuehrungsauftrag for plausibility and appends every finding as a CFehler to the
 * shared CFehlerDatei. The constructor does all the work: it checks the order numbers and the
 * profile, then each Flurstueck object, then each Fall, and finally runs object-type checks chosen
 * by the Anlass codes found in the Fall headings. The per-Fall Flurstueck counters are fields, not
 * locals, because the vAnalyse helpers read them. Each Fall must therefore fill them before its
 * helpers are called. The only result besides the error entries is the Gemarkungsnummer taken from
 * a well-formed Antragsnummer.
 */
package altaTor;

import java.util.Map;

import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CStringSpalten;

import pObjekte.CFortfuehrungsauftrag;
import pObjekte.CFortfuehrungsfall;
import pObjekte.CFortfuehrungsobjekt;

public class CAnalyseFortfuehrung
{
  /**
   * Fixed object type, identifier and position written into every CFehler this class creates, so
   * all findings are reported against the order as a whole and not against single objects.
   */
  static final CString oPosNull = new CString("0.000_0.000");
  static final CString oOA      = new CString("AX_Fortfuehrungsauftrag");
  static final CString oOID     = new CString("DE_0000000000000");
  // ==========================================================================

  private CFortfuehrungsauftrag oFFA;
  /**
   * Error sink passed in by the caller; this class only appends to it and never reads it back.
   */
  private CFehlerDatei oFehlerDatei;
  /**
   * Stays null unless the Antragsnummer passes every format check in vAnalyseAntragAuftragProfil;
   * callers read it through oGemarkungsnummer().
   */
  private CString oGemarkungsnummer;
  /**
   * Per-Fall Flurstueck counts, reset at the start of each Fall and read by the vAnalyse pattern
   * helpers. They are only valid between the counting loops and the helper calls of the same Fall.
   */
  private int iInsertFallFST;
  private int iDeleteFallFST;
  private int iReplaceFallFST;
  /**
   * Sums of the per-Fall counts over all Faelle, compared with the operator counts of the whole
   * order in vAnalyseFST.
   */
  private int iInsertAuftFST;
  private int iDeleteAuftFST;
  private int iReplaceAuftFST;

  /**
   * The three location strings are passed through unchanged as the CFehler location: the first for
   * missing header fields, the second for malformed ones, and the third for all Fall and
   * object-type checks.
   */
  public CAnalyseFortfuehrung(CString sOrtFehler, CString sOrtFehler1, CString sOrtFehler2, CFortfuehrungsauftrag pFFA, CFehlerDatei pFehlerDatei)
  {
    oFFA = pFFA;
    oFehlerDatei = pFehlerDatei;
    oGemarkungsnummer = null;
    // Runs first so that oGemarkungsnummer is set by the time the constructor returns; none of the
    // later checks depend on it.
    vAnalyseAntragAuftragProfil(sOrtFehler, sOrtFehler1);
    // -------------------------------------------------------------------

    int iGP = 0;
    int iGebP = 0;
    int iBauP = 0;
    int iPTO = 0;
    boolean bBSTInsert = false;
    boolean bBSTReplace = false;
    boolean bBSTDelete = false;
    boolean bBBLInsert = false;
    boolean bBBLDelete = false;
    int iLage = 0;
    int iTNG = 0;

    CString sText, sText1;
    int i;
    CFortfuehrungsobjekt pFO;

    // ==========================================================================

    for (Map.Entry oMapEntry1 : oFFA.oObjekte.oSet())
    {
      pFO = (CFortfuehrungsobjekt)oMapEntry1.getValue();
      // Only Flurstueck objects are checked here; every other object type is left to the
      // count-based checks at the end.
      if (pFO.oOA.bIstGleich("AX_Flurstueck"))
      {
        // Number of Faelle this Flurstueck is assigned to, used below to tell unassigned, single
        // and multiple assignment apart.
        i = pFO.oFaelle.iAnzahl();
        sText = new CString("Flurstueck '").oAnhaengen(pFO.oFSK).oAnhaengen("' (");
        if (pFO.bInsert()) sText.vAnhaengen("insert)");
        if (pFO.bReplace()) sText.vAnhaengen("replace)");
        if (pFO.bDelete()) sText.vAnhaengen("delete)");

        // A Flurstueck may belong to at most one Fall, whatever its operation.
        if (i > 1) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2, sText.oAnhaengen(" mehreren Faellen zugeordnet")));
        // An object that appears in ZAA or ZAN, or is inserted, but belongs to no Fall is
        // reported. Objects with none of these marks may stay unassigned.
        if ((i == 0) && (pFO.bZAA || pFO.bZAN || pFO.bInsert())) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2, sText.oAnhaengen(" keinem Fall zugeordnet")));
        // An inserted Flurstueck is new, so it may only appear in ZAN. It is reported if it is
        // also in ZAA, and also if it is missing from ZAN.
        if (pFO.bInsert() && pFO.bZAA ) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2, sText.oAnhaengen(" in ZAA unzulaessig")));
        if (pFO.bInsert() && !pFO.bZAN) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2, sText.oAnhaengen(" in ZAN erforderlich")));

        // A replaced Flurstueck in exactly one Fall must appear on both sides, in ZAA as the old
        // state and in ZAN as the new one.
        if (pFO.bReplace() && (i == 1) && (!pFO.bZAA || !pFO.bZAN)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2, sText.oAnhaengen(" in einem Fall ist in ZAA und ZAN erforderlich")));
        // A replaced Flurstueck outside every Fall must appear in neither list.
        if (pFO.bReplace() && (i == 0) && (pFO.bZAA || pFO.bZAN)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2, sText.oAnhaengen(" in keinem Fall mit ZAA oder ZAN unzulaessig")));
      }
    }

    // ==========================================================================

    iInsertAuftFST = 0;
    // Order-wide totals start at zero here and are added to once per Fall below.
    iDeleteAuftFST = 0;
    iReplaceAuftFST = 0;

    for (Map.Entry oMapEntry2 : oFFA.oFaelle.oSet())
    {
      CFortfuehrungsfall pFall = (CFortfuehrungsfall)oMapEntry2.getValue();
      // Message prefix naming the Fall number; every message for this Fall is built from it.
      sText = new CString("Fall ").oAnhaengen(new CString(pFall.iFallNummer)).oAnhaengen(": ");

      // Reset for each Fall; without this the pattern helpers would see counts carried over from
      // the previous Fall.
      iInsertFallFST = 0;
      iDeleteFallFST = 0;
      iReplaceFallFST = 0;
      // Lookup copies of both lists, so that each entry of one side can be tested for membership
      // in the other.
      CStringMap mZAA = new CStringMap(pFall.oZAA);
      CStringMap mZAN = new CStringMap(pFall.oZAN);

      // Classifies each ZAA entry. If it is missing from ZAN it is a delete, otherwise a replace.
      // Example: ZAA {A,B} and ZAN {B,C,D} give delete 1 (A) and replace 1 (B).
      for (i = 0; i < pFall.oZAA.iAnzahl(); i++)
      {
        sText1 = pFall.oZAA.oElement(i);
        if (!mZAN.bHat(sText1)) iDeleteFallFST++;
        else iReplaceFallFST++;
        // The counts above are taken even for identifiers with no matching object; only the
        // Anlassart check is skipped for them.
        pFO = oFFA.oObjekte.oElement(sText1);
        if (pFO == null) continue;

        // andere Anlassart in UIV als an Flurstuecken
        if (!pFO.oANL.bIstGleich("-"))
          if (!pFall.oUIV.bHat(pFO.oANL)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2,
            sText.oAnhaengen("Anlassart am Flurstueck '").oAnhaengen(pFO.oANL).oAnhaengen("' nicht in Ueberschrift zum Fall")))
          ;
      }

      // ZAN entries that also appear in ZAA were already counted as replaces in the loop above, so
      // this loop adds only inserts. In the example, C and D give insert 2.
      for (i = 0; i < pFall.oZAN.iAnzahl(); i++)
      {
        sText1 = pFall.oZAN.oElement(i);
        if (!mZAA.bHat(sText1)) iInsertFallFST++;
        pFO = oFFA.oObjekte.oElement(sText1);
        if (pFO == null) continue;

        // andere Anlassart in UIV als an Flurstuecken
        if (!pFO.oANL.bIstGleich("-"))
          if (!pFall.oUIV.bHat(pFO.oANL)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2,
            sText.oAnhaengen("Anlassart am Flurstueck '").oAnhaengen(pFO.oANL).oAnhaengen("' nicht in Ueberschrift zum Fall")))
          ;
      }

      // Added before any heading check, so a Fall later skipped for having no classified Anlass
      // still counts toward the vAnalyseFST totals.
      iInsertAuftFST = iInsertAuftFST + iInsertFallFST;
      iDeleteAuftFST = iDeleteAuftFST + iDeleteFallFST;
      iReplaceAuftFST = iReplaceAuftFST + iReplaceFallFST;

      // UIV abfragen
      int iAnlass010101 = 0;
      // Per-Fall tallies of the heading codes, grouped by which count pattern they require. Class
      // A, B and C counts decide whether the Fall is checked at all.
      int iAnlass010102 = 0;
      int iAnlass010103 = 0;
      int iAnlass0103 = 0;
      int iAnlass010307 = 0;
      int iAnlass010308 = 0;
      int iErsetzen = 0;
      int iKlasseA = 0;
      int iKlasseB = 0;
      int iKlasseC = 0;
      int iSonstige = 0;
      CString sKey = new CString("");
      // Comma-separated list of all heading keys, including unrecognised ones, used only in
      // messages.
      CString sUeberschriften = new CString("");

      // Each key is compared against every code in turn. A key not listed adds to no counter, but
      // it still appears in sUeberschriften.
      for (Map.Entry oMapEntry1 : pFall.oUIV.oSet())
      {
        sKey = (CString)oMapEntry1.getKey();
        if (sUeberschriften.iAnzahl() > 0) sUeberschriften.vAnhaengen(", ");
        sUeberschriften.vAnhaengen(sKey);

        // Class A codes each select exactly one pattern counter. Most of them also set iGP and
        // iPTO, which turn on the order-wide Grenzpunkt and PTO checks.
        if (sKey.bIstGleich("010101")) { iKlasseA++; iAnlass010101++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("010102")) { iKlasseA++; iAnlass010102++; iGP = 1; iPTO = 1; bBSTInsert = true; }
        if (sKey.bIstGleich("010103")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        // Shares the 010102 pattern and Buchungsstelle insert flag with code 010102.
        if (sKey.bIstGleich("010199")) { iKlasseA++; iAnlass010102++; iGP = 1; iPTO = 1; bBSTInsert = true; }
        // Class B codes count as Ersetzen, which later calls for a replace-only Fall when no class
        // A code is present. Code 010402 also turns on the Lage check, and 010403 the TNG check.
        if (sKey.bIstGleich("010202")) { iKlasseB++; iErsetzen++; iGP = 1; }
        if (sKey.bIstGleich("010205")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("010206")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("010302")) { iKlasseA++; iAnlass0103++; iPTO = 1; }
        if (sKey.bIstGleich("010303")) { iKlasseA++; iAnlass0103++; iPTO = 1; }
        if (sKey.bIstGleich("010305")) { iKlasseA++; iAnlass0103++; iPTO = 1; }
        if (sKey.bIstGleich("010307")) { iKlasseA++; iAnlass010307++; iPTO = 1; }
        if (sKey.bIstGleich("010308")) { iKlasseA++; iAnlass010308++; iPTO = 1; }
        if (sKey.bIstGleich("010309")) { iKlasseA++; iAnlass0103++; iPTO = 1; }
        // Sonstige codes are tallied but do not make a Fall checkable by themselves; some of them
        // still set order-wide flags, such as 010903 setting iGP.
        if (sKey.bIstGleich("010400")) { iSonstige++; }
        if (sKey.bIstGleich("010401")) { iSonstige++; }
        if (sKey.bIstGleich("010402")) { iKlasseB++; iErsetzen++; iLage = 1; }
        if (sKey.bIstGleich("010403")) { iKlasseB++; iErsetzen++; iTNG = 1; }
        if (sKey.bIstGleich("010404")) { iKlasseB++; iErsetzen++; }
        if (sKey.bIstGleich("010501")) { iKlasseB++; iErsetzen++; }
        if (sKey.bIstGleich("010502")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("010611")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("010614")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("010621")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("010622")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("010623")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("010903")) { iSonstige++; iGP = 1; }
        if (sKey.bIstGleich("020100")) { iSonstige++; }
        if (sKey.bIstGleich("020200")) { iSonstige++; }
        if (sKey.bIstGleich("020300")) { iSonstige++; }

        // Class C codes need no particular Flurstueck pattern. Several of them set which
        // Buchungsstelle or Buchungsblatt operations the order must contain.
        if (sKey.bIstGleich("030000")) { iKlasseC++; bBSTReplace = true; bBBLDelete = true; bBBLInsert = true; }
        if (sKey.bIstGleich("040000")) { iKlasseC++; bBSTReplace = true; }
        if (sKey.bIstGleich("050000")) { iKlasseC++; }
        if (sKey.bIstGleich("060100")) { iKlasseC++; bBSTInsert = true; bBSTDelete = true; }
        if (sKey.bIstGleich("060200")) { iKlasseC++; bBSTInsert = true; }
        if (sKey.bIstGleich("060400")) { iKlasseC++; bBSTReplace = true; bBSTDelete = true; }
        if (sKey.bIstGleich("060800")) { iKlasseC++; }
        if (sKey.bIstGleich("060900")) { iKlasseC++; }
        if (sKey.bIstGleich("061000")) { iKlasseC++; }
        if (sKey.bIstGleich("061300")) { iSonstige++; }
        if (sKey.bIstGleich("070100")) { iKlasseC++; bBSTReplace = true; }
        if (sKey.bIstGleich("070200")) { iKlasseC++; bBSTDelete = true; bBBLDelete = true; }
        if (sKey.bIstGleich("070500")) { iKlasseC++; }
        if (sKey.bIstGleich("070600")) { iKlasseC++; }
        if (sKey.bIstGleich("070700")) { iSonstige++; bBSTReplace = true; }
        if (sKey.bIstGleich("070800")) { iSonstige++; bBSTDelete = true; bBBLDelete = true; }
        if (sKey.bIstGleich("070900")) { iKlasseC++; }
        if (sKey.bIstGleich("071000")) { iKlasseC++; }
        if (sKey.bIstGleich("080100")) { iKlasseC++; bBSTReplace = true; }
        if (sKey.bIstGleich("080200")) { iKlasseC++; }
        if (sKey.bIstGleich("080300")) { iKlasseC++; }
        if (sKey.bIstGleich("080400")) { iKlasseC++; }
        if (sKey.bIstGleich("080600")) { iSonstige++; bBSTInsert = true; }
        if (sKey.bIstGleich("080800")) { iKlasseC++; bBSTInsert = true; bBBLInsert = true; }
        if (sKey.bIstGleich("090300")) { iKlasseC++; }
        if (sKey.bIstGleich("090400")) { iKlasseC++; }

        // These codes set the building point and construction point checks (iGebP, iBauP) or the
        // TNG check, without making the Fall checkable.
        if (sKey.bIstGleich("200000")) { iSonstige++; iGebP = 1; }
        if (sKey.bIstGleich("200200")) { iSonstige++; }

        if (sKey.bIstGleich("300100")) { iSonstige++; }
        if (sKey.bIstGleich("300200")) { iSonstige++; iBauP = 1; }
        if (sKey.bIstGleich("300300")) { iSonstige++; iTNG = 1; }
        if (sKey.bIstGleich("300500")) { iSonstige++; }
        if (sKey.bIstGleich("RP0001")) { iKlasseA++; iAnlass010103++; iGP = 1; iPTO = 1; }
        if (sKey.bIstGleich("RP0002")) { iSonstige++; }
        if (sKey.bIstGleich("RP0003")) { iSonstige++; }
        if (sKey.bIstGleich("RP0004")) { iSonstige++; }
        if (sKey.bIstGleich("RP0005")) { iSonstige++; }
        if (sKey.bIstGleich("RP0006")) { iSonstige++; }
      }

      // A Fall with only Sonstige or unknown codes gets one message listing its headings. The
      // continue skips the class A check and every pattern helper for it.
      if (iKlasseA + iKlasseB + iKlasseC < 1)
      {
        oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2, sText.oAnhaengen("keine dokumentationspflichtigen Anlaesse in ").oAnhaengen("Ueberschrift zum Fall: ").oAnhaengen(sUeberschriften)));
        continue;
      }

      // liegen Anlaesse der Klasse A mehrfach vor
      if (iKlasseA > 1)
      {
        // Two class A codes can never both pass, because each demands its own Flurstueck pattern;
        // the Fall is reported once here.
        oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler2, sText.oAnhaengen("unzulaessige Kombination von Anlaessen der Klasse A in einem Fall")));
      }

      // The summary text passed to every helper carries the headings and the three per-Fall
      // counts, so a failed pattern can be judged from the message alone.
      sText1 = sText.oAnhaengen("Ueberschriften: ").oAnhaengen(sUeberschriften)
        .oAnhaengen(", Insert: ").oAnhaengen(new CString(iInsertFallFST))
        .oAnhaengen(", Replace: ").oAnhaengen(new CString(iReplaceFallFST))
        .oAnhaengen(", Delete: ").oAnhaengen(new CString(iDeleteFallFST));

      // Each helper runs only when its counter is exactly 1. Two codes mapping to the same counter
      // (for example 010102 and 010199) give 2, so no pattern check runs, but the class A error
      // above is reported.
      if (iAnlass010101 == 1) vAnalyseDeleteKleinerInsert(sText1, sOrtFehler2);
      if (iAnlass010102 == 1) vAnalyseInsertKleinerDelete(sText1, sOrtFehler2);
      if (iAnlass010103 == 1) vAnalyseInsert2Delete2(sText1, sOrtFehler2);
      if (iAnlass0103 == 1) vAnalyseInsertGleichDelete(sText1, sOrtFehler2);
      if (iAnlass010307 == 1) vAnalyseInsertMin1(sText1, sOrtFehler2);
      if (iAnlass010308 == 1) vAnalyseDeleteMin1(sText1, sOrtFehler2);
      // The replace-only pattern applies only when no class A code has already set a stricter
      // pattern.
      if ((iKlasseA == 0) && (iErsetzen > 0)) vAnalyseNurReplace(sText1, sOrtFehler2);

    } // Fall

    // ==========================================================================

    vAnalyseFST(sOrtFehler2);
    // Order-wide checks run once after all Faelle. vAnalyseFST always runs, and the others run
    // only if some Fall set their flag.
    if (iGP != 0) vAnalyseGP(sOrtFehler2);
    if (iGebP != 0) vAnalyseGebP(sOrtFehler2);
    if (iBauP != 0) vAnalyseBauP(sOrtFehler2);
    if (iPTO != 0) vAnalysePTO(sOrtFehler2);
    if (bBSTInsert || bBSTReplace || bBSTDelete) vAnalyseBST(bBSTInsert, bBSTReplace, bBSTDelete, sOrtFehler2);
    if (bBBLInsert || bBBLDelete) vAnalyseBBL(bBBLInsert, bBBLDelete, sOrtFehler2);
    if (iLage != 0) vAnalyseLage(sOrtFehler2);
    if (iTNG != 0) vAnalyseTNG(sOrtFehler2);
  }

  // ==========================================================================
  // Antrag, Auftrag, Profil
  // ==========================================================================

  private void vAnalyseAntragAuftragProfil(CString sOrt, CString sOrtFehler)
  {
    // Error flags for each header field, so at most one "fehlerhaft" message is written per field
    // however many sub-checks fail.
    int iFehlerAntrag = 0;
    int iFehlerAuftrag = 0;
    int iFehlerProfil = 0;

    // 1. Antragsnummer
    if (oFFA.oAntragsNummer == null)
    {
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, new CString("Antragsnummer nicht belegt")));
    }
    else
    {
      // Valid Antragsnummern are 22 or 25 characters and split at underscores into five parts.
      if (CString.bNichtValide(oFFA.oAntragsNummer)) iFehlerAntrag = 1;
      if ((oFFA.oAntragsNummer.iAnzahl() != 22) && (oFFA.oAntragsNummer.iAnzahl() != 25)) iFehlerAntrag = 1;
      // A split into any number of parts other than five marks the number as faulty. The column
      // checks below only run after that, so they never index a part that is not there.
      CStringSpalten pSpalten = new CStringSpalten(oFFA.oAntragsNummer, CString.oUnderline);
      if (pSpalten.iAnzahl() != 5) iFehlerAntrag = 1;

      if (iFehlerAntrag == 0)
      {
        // Length 22 calls for parts of 2+5+4+4+3 characters, which with the four underscores gives
        // 22. Length 25 differs only in an 8-character second part: 2+8+4+4+3+4 = 25.
        if (oFFA.oAntragsNummer.iAnzahl() == 22)
        {
          if ((pSpalten.oElement(0).iAnzahl() != 2) || (!pSpalten.oElement(0).bBuchstaben())) iFehlerAntrag = 1;
          if (pSpalten.oElement(1).iAnzahl() != 5) iFehlerAntrag = 1;
          if (pSpalten.oElement(2).iAnzahl() != 4) iFehlerAntrag = 1;
          if (pSpalten.oElement(3).iAnzahl() != 4) iFehlerAntrag = 1;
          if (pSpalten.oElement(4).iAnzahl() != 3) iFehlerAntrag = 1;
        }
        if (oFFA.oAntragsNummer.iAnzahl() == 25)
        {
          if ((pSpalten.oElement(0).iAnzahl() != 2) || (!pSpalten.oElement(0).bBuchstaben())) iFehlerAntrag = 1;
          if (pSpalten.oElement(1).iAnzahl() != 8) iFehlerAntrag = 1;
          if (pSpalten.oElement(2).iAnzahl() != 4) iFehlerAntrag = 1;
          if (pSpalten.oElement(3).iAnzahl() != 4) iFehlerAntrag = 1;
          if (pSpalten.oElement(4).iAnzahl() != 3) iFehlerAntrag = 1;
        }

        // Gemarkungsnummer im Antrag belegen
        if (iFehlerAntrag == 0) oGemarkungsnummer = pSpalten.oElement(3);
      }

      if (iFehlerAntrag != 0)
      {
        oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler, new CString("fehlerhafte Antragsnummer, ").oAnhaengen(oFFA.oAntragsNummer)));
      }
    }

    // 2. Auftragsnummer
    if (oFFA.oAuftragsNummer == null)
    {
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, new CString("Auftragsnummer nicht belegt")));
    }
    else
    {
      // The Auftragsnummer must equal the Antragsnummer when that one is present. The else means
      // the comparison is made only for a valid Auftragsnummer.
      if (CString.bNichtValide(oFFA.oAuftragsNummer)) iFehlerAuftrag = 1;
      else
      if ((oFFA.oAntragsNummer != null) && !oFFA.oAntragsNummer.bIstGleich(oFFA.oAuftragsNummer)) iFehlerAuftrag = 1;

      if (iFehlerAuftrag != 0)
      {
        oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler, new CString("fehlerhafte Auftragsnummer, ").oAnhaengen(oFFA.oAuftragsNummer)));
      }
    }

    // 3. Profilkennung
    if (oFFA.oProfilKennung == null)
    {
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, new CString("Profilkennung nicht belegt")));
    }
    else
    {
      // "FE" is accepted as it is. Any other value must have nine characters, start with "EKQK_"
      // and end in four digits (5 + 4 = 9).
      if (CString.bNichtValide(oFFA.oProfilKennung)) iFehlerProfil = 1;
      else
      if (!oFFA.oProfilKennung.bIstGleich("FE"))
      {
        if (oFFA.oProfilKennung.iAnzahl() != 9) iFehlerProfil = 1;
        if (!oFFA.oProfilKennung.oLinks(5).bIstGleich("EKQK_")) iFehlerProfil = 1;
        if (!oFFA.oProfilKennung.oRechts(4).bZiffern()) iFehlerProfil = 1;
      }

      if (iFehlerProfil != 0)
      {
        oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrtFehler, new CString("fehlerhafte Profilkennung, ").oAnhaengen(oFFA.oProfilKennung)));
      }
    }
  }



  // ==========================================================================

  private void vAnalyseFST(CString sOrt)
  {
    // Operator counts for Flurstueck objects in the whole order, set against the totals gathered
    // from the ZAA/ZAN lists of all Faelle.
    int iAnzahlInsert = oFFA.iAnzahlInsert("AX_Flurstueck");
    int iAnzahlReplace = oFFA.iAnzahlReplace("AX_Flurstueck");
    int iAnzahlDelete = oFFA.iAnzahlDelete("AX_Flurstueck");

    // Insert and delete totals must match exactly. Example: 3 inserts from the ZAN lists but 4
    // insert operators is reported.
    if (iInsertAuftFST != iAnzahlInsert)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Anzahl der Insert Flurstueck nicht plausibel, ").oAnhaengen("Operatoren: ").oAnhaengen(new CString(iAnzahlInsert))
        .oAnhaengen(", ZAA/ZAN: ").oAnhaengen(new CString(iInsertAuftFST))));

    // Replace is only checked one way: replace operators may exceed the ZAA/ZAN replace total, but
    // the total may not exceed the operators.
    if (iReplaceAuftFST > iAnzahlReplace)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Anzahl der Replace Flurstueck nicht plausibel, ").oAnhaengen("Operatoren: ").oAnhaengen(new CString(iAnzahlReplace))
        .oAnhaengen(", ZAA/ZAN: ").oAnhaengen(new CString(iReplaceAuftFST))));

    if (iDeleteAuftFST != iAnzahlDelete)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Anzahl der Delete Flurstueck nicht plausibel, ").oAnhaengen("Operatoren: ").oAnhaengen(new CString(iAnzahlDelete))
       .oAnhaengen(", ZAA/ZAN: ").oAnhaengen(new CString(iDeleteAuftFST))));
  }

  // ==========================================================================

  private void vAnalyseDeleteKleinerInsert(CString sText, CString sOrt)
  {
    // Each pattern helper writes the Fall summary as the error when the per-Fall counts break its
    // rule. Here there must be at least 1 delete and at least 2 inserts, no replaces, and fewer
    // deletes than inserts. So 1 delete and 2 inserts pass, while 2 and 2 fail.
    if ((iDeleteFallFST < 1) || (iInsertFallFST < 2) || (iReplaceFallFST != 0) || (iDeleteFallFST >= iInsertFallFST)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, sText));
  }

  private void vAnalyseInsertKleinerDelete(CString sText, CString sOrt)
  {
    // Needs at least 2 deletes, at least 1 insert, no replaces, and more deletes than inserts. For
    // example 3 deletes and 1 insert pass, while 2 deletes and 2 inserts fail.
    if ((iDeleteFallFST < 2) || (iInsertFallFST < 1) || (iReplaceFallFST != 0) || ( iDeleteFallFST <= iInsertFallFST)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, sText));
  }

  private void vAnalyseInsertMin1(CString sText, CString sOrt)
  {
    // Only inserts are allowed here, at least one of them; any delete or replace fails.
    if ((iDeleteFallFST != 0) || (iInsertFallFST < 1) || (iReplaceFallFST != 0)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, sText));
  }

  private void vAnalyseDeleteMin1(CString sText, CString sOrt)
  {
    // Only deletes are allowed here, at least one of them; any insert or replace fails.
    if  ((iDeleteFallFST < 1) || (iInsertFallFST != 0) || (iReplaceFallFST != 0)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, sText));
  }

  private void vAnalyseInsert2Delete2(CString sText, CString sOrt)
  {
    // Needs at least two deletes and at least two inserts, with no replaces; there is no rule
    // between the two counts.
    if ((iDeleteFallFST < 2) || (iInsertFallFST < 2) || (iReplaceFallFST != 0)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, sText));
  }

  private void vAnalyseNurReplace(CString sText, CString sOrt)
  {
    // Used for Faelle that only change existing Flurstuecke: at least one replace, with no inserts
    // or deletes.
    if ((iDeleteFallFST != 0) || (iInsertFallFST != 0) || (iReplaceFallFST < 1)) oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, sText));
  }

  private void vAnalyseInsertGleichDelete(CString sText, CString sOrt)
  {
    // Inserts and deletes must be equal and at least one each, with no replaces. So 2 and 2 pass,
    // while 2 and 3 fail.
    if ((iDeleteFallFST < 1) || (iInsertFallFST < 1) || (iReplaceFallFST != 0) || (iDeleteFallFST != iInsertFallFST))
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, sText));
  }

  // ==========================================================================

  private void vAnalysePTO(CString sOrt)
  {
    // PTO operations must cover Flurstueck operations, so each inserted or deleted Flurstueck is
    // matched by at least as many PTO operations of the same kind.
    int iAnzahlInsert = oFFA.iAnzahlInsert("AP_PTO");
    int iAnzahlDelete = oFFA.iAnzahlDelete("AP_PTO");
    int iAnzahlInsert1 = oFFA.iAnzahlInsert("AX_Flurstueck");
    int iAnzahlDelete1 = oFFA.iAnzahlDelete("AX_Flurstueck");

    // Only a shortfall is reported; more PTO than Flurstueck operations passes.
    if (iAnzahlInsert < iAnzahlInsert1)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, new CString("Auftrag mit weniger Insert PTO als Insert FST")));

    if (iAnzahlDelete < iAnzahlDelete1)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt, new CString("Auftrag mit weniger Delete PTO als Delete FST")));
  }

  // ==========================================================================

  private void vAnalyseGP(CString sOrt)
  {
    // Compares Grenzpunkt operations with PunktortTA operations of the same kind in the whole
    // order.
    int iAnzahlInsert = oFFA.iAnzahlInsert("AX_Grenzpunkt");
    int iAnzahlDelete = oFFA.iAnzahlDelete("AX_Grenzpunkt");
    int iAnzahlInsert1 = oFFA.iAnzahlInsert("AX_PunktortTA");
    int iAnzahlDelete1 = oFFA.iAnzahlDelete("AX_PunktortTA");

    // Reported when fewer Grenzpunkte than PunktortTA objects are inserted, or deleted; equal or
    // greater counts pass.
    if (iAnzahlInsert < iAnzahlInsert1)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Insert GP: ").oAnhaengen(new CString(iAnzahlInsert))
        .oAnhaengen(" und Insert TA: ").oAnhaengen(new CString(iAnzahlInsert1))));
    if (iAnzahlDelete < iAnzahlDelete1)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Delete GP: ").oAnhaengen(new CString(iAnzahlDelete))
        .oAnhaengen(" und Delete TA: ").oAnhaengen(new CString(iAnzahlDelete1))));
  }

  // ==========================================================================

  private void vAnalyseGebP(CString sOrt)
  {
    // Building point inserts are compared with PunktortAG inserts, and the order must also contain
    // at least one building-type object.
    int iAnzahlInsert = oFFA.iAnzahlInsert("AX_BesondererGebaeudepunkt");
    int iAnzahlInsert1 = oFFA.iAnzahlInsert("AX_PunktortAG");
    int iGebaeudeAnzahl = oFFA.iAnzahlObjekt("AX_Gebaeude") + oFFA.iAnzahlObjekt("AX_Bauteil") + oFFA.iAnzahlObjekt("AX_BesondereGebaeudelinie");
    // This is the reverse direction from the GP check: more building points than AG position
    // objects is reported.
    if (iAnzahlInsert > iAnzahlInsert1)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Insert GebP: ").oAnhaengen(new CString(iAnzahlInsert))
        .oAnhaengen(" und Insert AG: ").oAnhaengen(new CString(iAnzahlInsert1))));
    // iAnzahlObjekt is used here, not an operation count, so any presence of the three types in
    // the order satisfies the check.
    if (iGebaeudeAnzahl == 0)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag ohne Gebaeude, Bauteil oder BesondereGebaeudelinie")));
  }

  // ==========================================================================

  private void vAnalyseBauP(CString sOrt)
  {
    // Same scheme as vAnalyseGebP, applied to construction points and the listed construction
    // object types.
    int iAnzahlInsert = oFFA.iAnzahlInsert("AX_BesondererBauwerkspunkt");
    int iAnzahlInsert1 = oFFA.iAnzahlInsert("AX_PunktortAG");
    // Turm, BauwerkIndustrieGewerbe, Vorratsbehaelter, Transportanlage, Leitung,
    // BauwerkSportErholung, SonstigesBauwerk, BauwerkVerkehr, Seilbahn, BauwerkGewaesser
    int iBauwerkAnzahl =
      oFFA.iAnzahlObjekt("AX_Turm") +
      oFFA.iAnzahlObjekt("AX_BauwerkOderAnlageFuerIndustrieUndGewerbe") +
      oFFA.iAnzahlObjekt("AX_VorratsbehaelterSpeicherbauwerk") +
      oFFA.iAnzahlObjekt("AX_Transportanlage") +
      oFFA.iAnzahlObjekt("AX_Leitung") +
      oFFA.iAnzahlObjekt("AX_BauwerkOderAnlageFuerSportFreizeitUndErholung") +
      oFFA.iAnzahlObjekt("AX_SonstigesBauwerkOderSonstigeEinrichtung") +
      oFFA.iAnzahlObjekt("AX_BauwerkImVerkehrsbereich") +
      oFFA.iAnzahlObjekt("AX_SeilbahnSchwebebahn") +
      oFFA.iAnzahlObjekt("AX_BauwerkImGewaesserbereich")
      ;
    // Construction point inserts may not exceed PunktortAG inserts; the two checks share the
    // PunktortAG count.
    if (iAnzahlInsert > iAnzahlInsert1)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Insert BauP: ").oAnhaengen(new CString(iAnzahlInsert))
        .oAnhaengen(" und Insert AG: ").oAnhaengen(new CString(iAnzahlInsert1))));
    if (iBauwerkAnzahl == 0)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag ohne Gebaeude, Bauteil oder BesondereGebaeudelinie")));
  }

  // ==========================================================================

  private void vAnalyseLage(CString sOrt)
  {
    // Address label operations must line up with georeferenced building address operations, and
    // must be covered by PTO operations.
    int iAnzahlInsert = oFFA.iAnzahlInsert("AX_LagebezeichnungMitHausnummer");
    int iAnzahlReplace = oFFA.iAnzahlReplace("AX_LagebezeichnungMitHausnummer");
    int iAnzahlDelete = oFFA.iAnzahlDelete("AX_LagebezeichnungMitHausnummer");
    int iAnzahlInsert1 = oFFA.iAnzahlInsert("AX_GeoreferenzierteGebaeudeadresse");
    int iAnzahlDelete1 = oFFA.iAnzahlDelete("AX_GeoreferenzierteGebaeudeadresse");
    int iAnzahlInsert2 = oFFA.iAnzahlInsert("AP_PTO");
    int iAnzahlDelete2 = oFFA.iAnzahlDelete("AP_PTO");

    // Inserts and deletes of the two address types must match one to one.
    if (iAnzahlInsert != iAnzahlInsert1)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Insert LMH: ").oAnhaengen(new CString(iAnzahlInsert))
        .oAnhaengen(" und Insert GGA: ").oAnhaengen(new CString(iAnzahlInsert1))));
    if (iAnzahlDelete != iAnzahlDelete1)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Delete LMH: ").oAnhaengen(new CString(iAnzahlDelete))
        .oAnhaengen(" und Delete GGA: ").oAnhaengen(new CString(iAnzahlDelete1))));
    // The replace count of address labels must equal both the insert and the delete count of
    // building addresses. Example: 2 replaces need exactly 2 inserts and 2 deletes.
    if ((iAnzahlReplace != iAnzahlInsert1) || (iAnzahlReplace != iAnzahlDelete1))
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Delete LMH: ").oAnhaengen(new CString(iAnzahlReplace))
        .oAnhaengen(", Delete GGA: ").oAnhaengen(new CString(iAnzahlDelete1))
        .oAnhaengen(", Insert GGA: ").oAnhaengen(new CString(iAnzahlInsert1))));

    // As in vAnalysePTO, only too few PTO operations are reported.
    if (iAnzahlInsert2 < iAnzahlInsert)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Insert LMH: ").oAnhaengen(new CString(iAnzahlInsert))
        .oAnhaengen(" und Insert PTO: ").oAnhaengen(new CString(iAnzahlInsert2))));
    if (iAnzahlDelete2 < iAnzahlDelete)
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Delete LMH: ").oAnhaengen(new CString(iAnzahlDelete))
        .oAnhaengen(" und Delete PTO: ").oAnhaengen(new CString(iAnzahlDelete2))));
  }

  // ==========================================================================

  private void vAnalyseTNG(CString sOrt)
  {
    // Counts come from dedicated TNG methods of the order, not from a type-name lookup.
    int iAnzahlInsertTNG = oFFA.iAnzahlInsertTNG();
    int iAnzahlReplaceTNG = oFFA.iAnzahlReplaceTNG();
    int iAnzahlDeleteTNG = oFFA.iAnzahlDeleteTNG();

    // Only deleting TNG objects with no inserted or replaced ones is reported; an order with no
    // TNG operations at all passes.
    if ((iAnzahlDeleteTNG > 0) && (iAnzahlInsertTNG + iAnzahlReplaceTNG == 0))
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit Delete TNG: ").oAnhaengen(new CString(iAnzahlDeleteTNG)).oAnhaengen(" ohne Insert / Replace TNG")));
  }

  // ==========================================================================

  private void vAnalyseBST(boolean bInsert, boolean bReplace, boolean bDelete, CString sOrt)
  {
    // The flags come from the heading codes of all Faelle. Each flagged Buchungsstelle operation
    // must occur at least once in the order, while unflagged operations are not checked.
    int iAnzahlInsert = oFFA.iAnzahlInsert("AX_Buchungsstelle");
    int iAnzahlReplace = oFFA.iAnzahlReplace("AX_Buchungsstelle");
    int iAnzahlDelete = oFFA.iAnzahlDelete("AX_Buchungsstelle");

    // A flag with zero matching operations is the only failing case; any count of one or more
    // passes.
    if (bInsert && (iAnzahlInsert < 1))
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit weniger als einem Insert Buchungsstelle")));

    if (bReplace && (iAnzahlReplace < 1))
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit weniger als einem Replace Buchungsstelle")));

    if (bDelete && (iAnzahlDelete < 1))
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit weniger als einem Delete Buchungsstelle")));
  }

  // ==========================================================================

  private void vAnalyseBBL(boolean bInsert, boolean bDelete, CString sOrt)
  {
    // Same presence check as vAnalyseBST, for Buchungsblatt insert and delete operations.
    int iAnzahlInsert = oFFA.iAnzahlInsert("AX_Buchungsblatt");
    int iAnzahlDelete = oFFA.iAnzahlDelete("AX_Buchungsblatt");

    // Each flagged Buchungsblatt operation fails only when the order has none of that kind.
    if (bInsert && (iAnzahlInsert < 1))
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit weniger als einem Insert Buchungsstelle")));

    if (bDelete && (iAnzahlDelete < 1))
      oFehlerDatei.vAnhaengen(new CFehler(oOA, oOID, oPosNull, sOrt,
        new CString("Auftrag mit weniger als einem Delete Buchungsstelle")));
  }

  // ==========================================================================

  public CString oGemarkungsnummer() { return oGemarkungsnummer; }

}
