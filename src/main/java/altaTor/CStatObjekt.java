package altaTor;

//===========================================================================
class CStatObjekt // Wrapper fuer die to-Liste
//===========================================================================
{
  // Konstruktor fuer die to-Liste

  public CStatObjekt(int iAnzahl)
  {
    // Every new entry starts open, carrying the given count.
    this.iAnzahl = iAnzahl;
    bOffen = true;
  }

  public int iAnzahl;
  public boolean bOffen;

} // class CStatObjekt
