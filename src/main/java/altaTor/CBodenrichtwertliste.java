/*
 * Converts the land value objects of a NAS file into a delimited text table. It has CNasUmformen
 * split the file into temporary tables for land values and procedures, loads every object of both
 * types into one map by OID, and deletes each table. It then writes a header and one row per
 * BR_Bodenrichtwert: 41 attribute columns, followed by VERA and VERZ taken from the BR_Verfahren
 * that its liegtIn value points to. Nothing is written when no tables were produced or the output
 * file cannot be opened.
 */
package altaTor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTextDatei;
import pBasis.CTool;

import pObjekte.CAnalyseObjekt;


public class CBodenrichtwertliste
{
     public CBodenrichtwertliste (CString sNasDatei,CString sAusgabeDatei,CString sVerzeichnisIni,CString sVerzeichnisOA,HashMap<String,CString> mIni,CString sVorlage)
 {
  String[]   asObjektarten=new String[]{"BR_Bodenrichtwert","BR_Verfahren"};
  CStringMap mTabellen=new CStringMap(asObjektarten);
  CArray  aDateien=new CArray();
          CNasUmformen.vNasInTabZerlegenRechnenUmformen(sNasDatei, sVerzeichnisIni,sVerzeichnisOA, mTabellen,aDateien,sVorlage,true);

          // Both object types share one map, so a liegtIn value can be resolved directly by OID.
          CMap mObjekte=new CMap(10000);
          // Without tables the method returns before the output file is created.
          if (aDateien.iAnzahl()==0){return;}


  for (int i=0;i<aDateien.iAnzahl();i++)
                  {
                  CTextDatei datei=new CTextDatei((CString)aDateien.oElement(i),CTextDatei.iRead);
                  CString    sZeile;
                  if (datei!=null)
                  {    CAnalyseObjekt objekt;
                   sZeile=new CString();
                    while ((sZeile=datei.oLesenZeile())!=null)
                          {if (CString.bNichtValide(sZeile)){continue;}
                           // Only rows beginning exactly with '#' are treated as header lines.
                           if (sZeile.cZeichen(0)=='#'){continue;}
                           objekt=new CAnalyseObjekt(sZeile);
                           mObjekte.vAnhaengen(objekt.oOID(),objekt);
                           }
                   datei.vSchliessen();
                  }
          // Each temporary table is deleted after it has been read.
          CTool.bDateiLoeschen((CString)aDateien.oElement(i));
          }

  String[]  asAttribute={"LZI","SPT","FLA","BNUM","BART","BRW","BEDW","STAG","GASL","GABE","LAN","RBZ","KRS","GEM","GENA","ORT","GENU","GEMA","PLZ","BASBE","BASMA","ENTW","BEIT","NUTA","ENUTA","BAUW","GEZ","GFZ","GRZ","BMZ","FLAE","GTIE","GBREI","ERVE","BOD","ACZA","GRZA","AUFW","WEER","BEM","LANG"};
  // Header columns follow the order of asAttribute, which matches the order
  // objekt.oString(asAttribute) uses for each row.
  CString sKopfzeile=new CString("#OA|OID");
  for (int i=0;i<asAttribute.length;i++){sKopfzeile.vAnhaengen(CString.oDataDelimiter);sKopfzeile.vAnhaengen(asAttribute[i]);}
  sKopfzeile.vAnhaengen("|VERA|VERZ");
  CTextDatei datei=new CTextDatei(sAusgabeDatei,CTextDatei.iWrite);
  // If the output file cannot be opened, no rows are written.
  if (datei!=null){datei.vSchreibenZeile(sKopfzeile);}else{return;}      
   Map.Entry<Object, Object> oEintrag;
                CString sOA=null;
            // Rows come out in the map's iteration order; BR_Verfahren objects produce no rows of
            // their own.
            for (Iterator<?> oIt = mObjekte.oSet().iterator(); oIt.hasNext();)
            { oEintrag=(Map.Entry<Object, Object>)oIt.next();
             CAnalyseObjekt objekt=(CAnalyseObjekt)(oEintrag.getValue());

                sOA=objekt.oOA();
                 if (sOA.bIstGleich("BR_Bodenrichtwert"))
                        { CString sZeile=objekt.oString(asAttribute);
                // VERA/VERZ come from the referenced BR_Verfahren, "-" if there is none
                CString sVerweis=objekt.oValue("liegtIn");
                // Every row ends with exactly two extra columns. If the procedure is found, they
                // hold its VERA and VERZ, with "-" for a missing value. If liegtIn is absent or
                // points to no loaded object, both columns are "-".
                boolean bLiegtIn=false;
                if (sVerweis!=null){CAnalyseObjekt oVerfahren=(CAnalyseObjekt)mObjekte.oElement(sVerweis);
                if (oVerfahren!=null){
                    CString sWert=oVerfahren.oValue("VERA");
                    sZeile.vAnhaengen(CString.oDataDelimiter);
                    if (sWert!=null){sZeile.vAnhaengen(sWert);}else{sZeile.vAnhaengen("-");}
                    sWert=oVerfahren.oValue("VERZ");
                    sZeile.vAnhaengen(CString.oDataDelimiter);
                    if (sWert!=null){sZeile.vAnhaengen(sWert);}else{sZeile.vAnhaengen("-");}
                   
                    bLiegtIn=true;
                }                
                }
                    if (bLiegtIn==false){
                        sZeile.vAnhaengen(CString.oDataDelimiter);
                         sZeile.vAnhaengen("-");
                         sZeile.vAnhaengen(CString.oDataDelimiter);
                         sZeile.vAnhaengen("-"); 
                    }
                
                datei.vSchreibenZeile(sZeile);}
            }
                datei.vSchliessen();
                
 }

}
