/*
 * Holds one test result for a point: its OID, whether it has a point location, an angle in gon and
 * an offset. bKnick flags a kink.
 */
package altaTor;

import pBasis.CString;

//===============================================
class CPosTestEntry
//===============================================
{
  //CPosTestEntry
  //-----------------------------------------------
  CPosTestEntry
  (
    CString oOID,
    boolean bHasPunktort,
    double dWinkel,
    double dAblage)
  //-----------------------------------------------
  {
    this.oOID = oOID;
    this.bHasPunktort = bHasPunktort;
    this.dWinkel = dWinkel;
    this.dAblage = dAblage;
  }

  public CString oOID;
  public boolean bHasPunktort;
  public double dWinkel;
  public double dAblage;

  /**
   * A kink needs both conditions. For dWinkel 185 and dAblage 0.08, with limits 10 and 0.05:
   * |185-200| = 15 > 10 and 0.08 > 0.05, so the result is true. bHasPunktort plays no part.
   */
  public boolean bKnick(double dWinkelWarnGrenze/*gon*/, double dAblageWarnGrenze)
  {
    return ((Math.abs(dWinkel - 200) > dWinkelWarnGrenze)
             && (Math.abs(dAblage) > dAblageWarnGrenze)) ;
  }
}
