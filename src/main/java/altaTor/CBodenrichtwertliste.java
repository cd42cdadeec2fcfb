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
     public CBodenrichtwertliste (CString sNasDatei,CString sAusgabeDatei,CString sUmformA,CString sUmformB,HashMap<String,CString> mSonst,CString sUmformZiel)
 {
  String[]   ss=new String[]{"BR_Bodenrichtwert","BR_Verfahren"};
  CStringMap mTabellen=new CStringMap(ss);
  CArray  aDateien=new CArray();
          CNasUmformen.vNasInTabZerlegenRechnenUmformen(sNasDatei, sUmformA,sUmformB, mTabellen,aDateien,sUmformZiel,true);

          CMap mObjekte=new CMap(10000);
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
                           if (sZeile.cZeichen(0)=='#'){continue;}
                           objekt=new CAnalyseObjekt(sZeile);
                           mObjekte.vAnhaengen(objekt.oOID(),objekt);
                           }
                   datei.vSchliessen();
                  }
          CTool.bDateiLoeschen((CString)aDateien.oElement(i));
          }

  String[]  ssAtt={"LZI","SPT","FLA","BNUM","BART","BRW","BEDW","STAG","GASL","GABE","LAN","RBZ","KRS","GEM","GENA","ORT","GENU","GEMA","PLZ","BASBE","BASMA","ENTW","BEIT","NUTA","ENUTA","BAUW","GEZ","GFZ","GRZ","BMZ","FLAE","GTIE","GBREI","ERVE","BOD","ACZA","GRZA","AUFW","WEER","BEM","LANG"};
  CString sKopfzeile=new CString("#OA|OID");
  for (int i=0;i<ssAtt.length;i++){sKopfzeile.vAnhaengen(CString.oDataDelimiter);sKopfzeile.vAnhaengen(ssAtt[i]);}
  sKopfzeile.vAnhaengen("|VERA|VERZ");
  CTextDatei datei=new CTextDatei(sAusgabeDatei,CTextDatei.iWrite);
  if (datei!=null){datei.vSchreibenZeile(sKopfzeile);}else{return;}      
   Map.Entry<Object, Object> ee;
                CString sBodart=null;
            for (Iterator<?> en = mObjekte.oSet().iterator(); en.hasNext();)
            { ee=(Map.Entry<Object, Object>)en.next();
             CAnalyseObjekt objekt=(CAnalyseObjekt)(ee.getValue());

                sBodart=objekt.oOA();
                 if (sBodart.bIstGleich("BR_Bodenrichtwert"))
                        { CString sZeile=objekt.oString(ssAtt);
                // VERA/VERZ come from the referenced BR_Verfahren, "-" if there is none
                CString sVerweis=objekt.oValue("liegtIn");
                boolean bLiegtIn=false;
                if (sVerweis!=null){CAnalyseObjekt o2=(CAnalyseObjekt)mObjekte.oElement(sVerweis);
                if (o2!=null){
                    CString sVa=o2.oValue("VERA");
                    sZeile.vAnhaengen(CString.oDataDelimiter);
                    if (sVa!=null){sZeile.vAnhaengen(sVa);}else{sZeile.vAnhaengen("-");}
                    sVa=o2.oValue("VERZ");
                    sZeile.vAnhaengen(CString.oDataDelimiter);
                    if (sVa!=null){sZeile.vAnhaengen(sVa);}else{sZeile.vAnhaengen("-");}
                   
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
