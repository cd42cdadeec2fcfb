/*
 * Stores one relation between objects: object type, source OID, position, relation name and target
 * OID. It can build a text key from these fields.
 */
package altaTor;

import java.io.Serializable;

import pBasis.CString;

public class CRelation implements Serializable
{
  public CRelation( // Konstruktor
        CString sOA,
        CString sOID,
        CString sPOS,
        CString sName,
        CString sZielOID )
  {
    oOA = new CString( sOA );
    oOID = new CString( sOID );
    oPOS = new CString( sPOS );
    oName = new CString( sName );
    oZielOID = new CString( sZielOID );

  } // Konstruktor
  
  public CString oOA;
  public CString oOID;
  public CString oPOS;
  public CString oName;
  public CString oZielOID;
  
  /**
   * The key joins source OID, name and target OID with "_". For example, "A1", "istTeil" and "B2"
   * give "A1_istTeil_B2". oOA and oPOS are left out, so relations differing only in those share a
   * key.
   */
  public CString oRelationsSchluessel()
  {
    CString sRelationsSchluessel = new CString();
    sRelationsSchluessel.vAnhaengen( oOID );
    sRelationsSchluessel.vAnhaengen( "_" );
    sRelationsSchluessel.vAnhaengen( oName );
    sRelationsSchluessel.vAnhaengen( "_" );
    sRelationsSchluessel.vAnhaengen( oZielOID );

    return sRelationsSchluessel;
  }

} // class CRelation
