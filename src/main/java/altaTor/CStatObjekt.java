package altaTor;

//===========================================================================
class CStatObjekt // Wrapper fuer die to-Liste
//===========================================================================
{
  // Konstruktor fuer die to-Liste

  public CStatObjekt(int iNumber)
  {
    this.iNumber = iNumber;
    bFlag = true;
  }

  public int iNumber;
  public boolean bFlag;

} // class CStatObjekt
