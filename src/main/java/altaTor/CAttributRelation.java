/*
 * Turns the text fields of one attribute or relation definition into typed flags: whether it is
 * mandatory, how many values it may have, its data type and, for enumerations only, the name of
 * its enumeration type. Both constructors go through the same initializer, so the fields are
 * always filled by one set of rules whichever constructor the caller uses.
 */
package altaTor;

import pBasis.CString;

public class CAttributRelation
{
 
/**
 * eUnbekannt is the fallback for a type code that is null or matches none of the codes tested in
 * vInit.
 */
public enum ETyp {eCharacterString,  eBoolean, eInteger,  eReal, eLength, eDistance, eAcceleration, eAngle, eArea, eVolume, eDate,   eDateTime,  eEnumeration, eUnbekannt};
                
                
                /**
                 * Set once in vInit from the type code, for example "R" gives eReal and "Length"
                 * gives eLength.
                 */
                public ETyp  eDatentyp;
                /**
                 * Stays null unless the type is eEnumeration and the supplied name is not "-".
                 */
                public CString oEnumTyp;
                /**
                 * True only when the obligation text matches "1"; any other text, such as "0",
                 * leaves it false.
                 */
                public boolean bPflicht;
                /**
                 * True when the multiplicity text matches "*"; a text such as "1" leaves this and
                 * bMultiZwei both false.
                 */
                public boolean bMultiBeliebig;
                public boolean bMultiZwei;
  
  /**
   * Without a type code the type becomes eUnbekannt, and no enumeration type is kept because
   * bEnum() is false.
   */
  public CAttributRelation(CString  sPflicht,CString  sMulti){vInit(null,null,sPflicht,sMulti);}
  public CAttributRelation(CString  sDatentyp,CString oEnumTyp,CString  sPflicht,CString  sMulti){vInit(sDatentyp,oEnumTyp,sPflicht,sMulti);}
  
  /**
   * sPflicht and sMulti are read without a null check, so both constructors need them non-null;
   * sDatentyp and oEnumTyp may be null.
   */
  private void vInit(CString  sDatentyp,CString oEnumTyp,CString  sPflicht,CString  sMulti)
  {
                bPflicht=sPflicht.bIstGleich("1");
               bMultiBeliebig=sMulti.bIstGleich("*");
               bMultiZwei=sMulti.bIstGleich("2");
            // Each code is compared in turn and the first match wins; a code not listed, for
            // example "Time", ends in eUnbekannt.
            if (sDatentyp==null){eDatentyp=ETyp.eUnbekannt;} 
            else if (sDatentyp.bIstGleich("S")){eDatentyp=ETyp.eCharacterString;}
            else if (sDatentyp.bIstGleich("E")){eDatentyp=ETyp.eEnumeration;}
            else if (sDatentyp.bIstGleich("B")){eDatentyp=ETyp.eBoolean;}
            else if (sDatentyp.bIstGleich("I")){eDatentyp=ETyp.eInteger;}
            
            else if (sDatentyp.bIstGleich("DateTime")){eDatentyp=ETyp.eDateTime;}
            else if (sDatentyp.bIstGleich("Date")){eDatentyp=ETyp.eDate;}
            
            else if (sDatentyp.bIstGleich("R")){eDatentyp=ETyp.eReal;}
            else if (sDatentyp.bIstGleich("Length")){eDatentyp=ETyp.eLength;}
            else if (sDatentyp.bIstGleich("Distance")){eDatentyp=ETyp.eDistance;}
            else if (sDatentyp.bIstGleich("Angle")){eDatentyp=ETyp.eAngle;}
            else if (sDatentyp.bIstGleich("Area")){eDatentyp=ETyp.eArea;}
            else if (sDatentyp.bIstGleich("Acceleration")){eDatentyp=ETyp.eAcceleration;}
            else if (sDatentyp.bIstGleich("Volume")){eDatentyp=ETyp.eVolume;}   
            else  {eDatentyp=ETyp.eUnbekannt;}
            
            // the enumeration type is only kept for enumeration attributes and "-" means none
            this.oEnumTyp=null;
            // This test relies on bEnum(), so it has to run after eDatentyp has been assigned
            // above.
            if (oEnumTyp!=null)
            {if (bEnum())
               if (!oEnumTyp.bIstGleich("-"))
               {this.oEnumTyp=oEnumTyp;
               }
            }
  
  }
  
  /**
   * Used by vInit to decide whether the enumeration type name is kept.
   */
  public final boolean bEnum(){return(eDatentyp==ETyp.eEnumeration);}
}
