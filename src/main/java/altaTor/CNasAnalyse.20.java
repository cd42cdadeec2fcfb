package altaTor;
import pBasis.CDouble;
import pBasis.CString;
import pBasis.CStringSpalten;
import pBasis.CTool;

import pObjekte.CAnalyseObjekt;
import pObjekte.CFlurstueck;

public class CNasAnalyse
{
//==================================================================================================
	private void vAnalyse_1_REO(CAnalyseObjekt oAX, CAnalyseData oData)  
	{	
	CString oBnum,oMok,oP;		
	CString oGeomTyp,oRec;
	CStringSpalten oSpalten;
	int i;
	double dPfeilmin;
	double dMinE,dMaxE,dMinN,dMaxN,dMinH,dMaxH;
	double dE,dN,dEt,dH;
	CString oWarn,oOA;
	CFehler oFehler;

	 if(oAX==null) return;
	
	// Geometrie-Typ
		oGeomTyp=oAX.oValue("REO");
	   if(oGeomTyp==null) return;
		
	/* Bem: Objekte ohne Geometrie sind erlaubt
	 * Insert "Geometrie 'NZ'"*/		

		if (oGeomTyp.bIstGleich("NZ")) return;
		

	// Objektart
		oOA=new CString(oAX.oOA());
		
	// Mustergeometrien: Geometrietyp mit MDB_1000_ bzw. MDB_3000_ kennzeichnen
			if (oAX.bIsOA("AX_MusterLandesmusterUndVergleichsstueck"))
				{
				oP = oAX.oValue("MDB");
				if (null != oP) 
				{
				if (oP.bIstGleich("1000")) oGeomTyp = (new CString("MDB_1000_")).oAnhaengen(oGeomTyp);
				if (oP.bIstGleich("3000")) oGeomTyp = (new CString("MDB_3000_")).oAnhaengen(oGeomTyp);
				}
				}

		
	// Wertebereiche Punkte und Hoehe
		dMinE=oData.oProfil.adDoublePar[oData.oProfil.iMinE];
	    dMaxE=oData.oProfil.adDoublePar[oData.oProfil.iMaxE];
		dMinN=oData.oProfil.adDoublePar[oData.oProfil.iMinN];
		dMaxN=oData.oProfil.adDoublePar[oData.oProfil.iMaxN];
		dMinH=oData.oProfil.adDoublePar[oData.oProfil.iMinH];
		dMaxH=oData.oProfil.adDoublePar[oData.oProfil.iMaxH];
		
	 // Zonenkennung
		oBnum=oAX.oValue("BNUM");
		if(oBnum==null) oBnum=new CString("");
		else oBnum=(new CString("Zone: ")).oAnhaengen(oBnum).oAnhaengen(", ");
		
	// Geometrie-Typ vs. Modellart  ********  ALL-005
		oMok=oAX.oValue("MOK");
		oSpalten=new CStringSpalten(oMok,CString.oMultiTrenner);
		
		for(i=0;i<oSpalten.iAnzahl();++i)
			{
			if (oData.oKatalog.bHatGT(oSpalten.oElement(i),oOA,oGeomTyp)) continue; //pass
			oWarn=(oBnum.oAnhaengen("Geometrietyp '")).oAnhaengen(oGeomTyp).oAnhaengen("' in der Modellart ").oAnhaengen(oSpalten.oElement(i)).oAnhaengen(" unzulaessig");
			oFehler=new CFehler(oAX,new CString("ALL-005"),oWarn);
			oData.oFehlerDatei.vAnhaengen(oFehler);
			}
					
	 // Koordinatenpaar
		if(oAX.oPOS()!=null)
			{ 
			if(!oAX.oPOS().bIstGleich(CAnalyseData.oPosNull)) //pos=(0,0)?
				{ 
				if(oAX.bHoehe()) //Koordinate AX_TransportAnlage_Hoehe
					{
					oP=oAX.oPOS();
					i=oP.iErstePosition(".");
					dH=oP.dWert();
		    
					// Hoehe ***** PUN-022
						if((dH<dMinH)||(dH>dMaxH))
							{
							oWarn=(oBnum.oAnhaengen("Hoehe ausserhalb des Wertebereiches"));
							oFehler=new CFehler(oAX,new CString("PUN-022"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
						
					// Hoehe Kommastellen **** PUN-023
						if((oP.iAnzahl()-i!=4))
							{
							oWarn=(oBnum.oAnhaengen("keine 3 Nachkommastellen in der Hoehe"));
							oFehler=new CFehler(oAX,new CString("PUN-023"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
					
					}
				else  					//Koordinatenpaar RW,HW
					{
					 //RW
					i=oAX.oPOS().iErstePosition("_");
				    dE=oAX.oPOS().oLinks(i).dWert();
				    oP=oAX.oPOS().oLinks(i);
				    i=oP.iErstePosition(".");
					
				 	// Ostwert Komma **** PUN-021
					if((i!=6))
						{
						oWarn=(oBnum.oAnhaengen("keine 6 Vorkommastellen im Ostwert"));
						oFehler=new CFehler(oAX,new CString("PUN-021"),oWarn);
						oData.oFehlerDatei.vAnhaengen(oFehler);
						}

					// Ostwert Kommastellen **** PUN-023
						if((oP.iAnzahl()-i!=4))
							{
							oWarn=(oBnum.oAnhaengen("keine 3 Nachkommastellen im Ostwert"));
							oFehler=new CFehler(oAX,new CString("PUN-023"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
					
					 //HW
					i=oAX.oPOS().iErstePosition("_");
				    dN=oAX.oPOS().oTeil(i+1).dWert();
				    oP=oAX.oPOS().oTeil(i+1);
				    i=oP.iErstePosition(".");
				    
				 	// Nordwert Komma **** PUN-021
					if((i!=7))
						{
						oWarn=(oBnum.oAnhaengen("keine 7 Vorkommastellen im Nordwert"));
						oFehler=new CFehler(oAX,new CString("PUN-021"),oWarn);
						oData.oFehlerDatei.vAnhaengen(oFehler);
						}

					// Nordwert Kommastellen **** PUN-023
						if((oP.iAnzahl()-i!=4))
							{
							oWarn=(oBnum.oAnhaengen("keine 3 Nachkommastellen im Nordwert"));
							oFehler=new CFehler(oAX,new CString("PUN-023"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}

				// Ko-Bereich **** ALL-012
				if(oAX.bALKIS())
					{
					
					//ETRS89 to LS
						dEt=dE+32000000;
						if(((dEt>dMinE&&dEt<dMaxE)&&(dN>dMinN&&dN<dMaxN))) //pass
							{}
						else 
							{
							oWarn=(oBnum.oAnhaengen("Position ausserhalb des zulaessigen Koordinatenbereichs"));
							oFehler=new CFehler(oAX,new CString("ALL-012"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
					}
				}
		
					
			}	
			}
		
		
	// Pfeilhoehe Flaeche ***********  ALL-002 , ALL-003
		oRec=oAX.oValue("MPH");
			if (oRec!=null)
				{
				dH=oRec.dWert();
				dPfeilmin=oData.oProfil.adDoublePar[oData.oProfil.iMinPfeilhoehe];
				 
				if(dPfeilmin>0) //gelistetes Profil
					{
						if (dH<dPfeilmin) 
						{
						CString oS=new CString(dPfeilmin,3);
						if (oAX.bInsert()) //ALL-003 neues Flaechenobjekt
							{
							oWarn=(oBnum.oAnhaengen("neues flaechenfoermiges Objekt mit ").oAnhaengen("Pfeilhoehe kleiner ").oAnhaengen(oS).oAnhaengen(" m, ").oAnhaengen(oRec));
							oFehler=new CFehler(oAX,new CString("ALL-003"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
						else				//ALL-002 bestehendes Objekt
							{
							oWarn=(oBnum.oAnhaengen("bestehendes flaechenfoermiges Objekt mit ").oAnhaengen("Pfeilhoehe kleiner ").oAnhaengen(oS).oAnhaengen(" m, ").oAnhaengen(oRec));
							oFehler=new CFehler(oAX,new CString("ALL-002"),oWarn);
							oData.oFehlerDatei.vAnhaengen(oFehler);
							}
						}
					}
				}
				
	// unzulaessiges CRS ****ALL-025
		oRec=oAX.oValue("CRS");
		if(!CString.bNichtValide(oRec))
			{
			if(oAX.oPOS().bIstGleich(CAnalyseData.oPosNull))
			 	{
				oWarn=(oBnum.oAnhaengen("Position ausserhalb von RP"));
				oFehler=new CFehler(oAX,new CString("ALL-012"),oWarn);
				oData.oFehlerDatei.vAnhaengen(oFehler);
			 	}
			
			
			for(i=0;i<oSpalten.iAnzahl();++i)
				{
				if (oData.oKatalog.bHatCRS(oSpalten.oElement(i),oAX.oValue("CRS"))) continue; //pass
				oWarn=(oBnum.oAnhaengen("unzulaessiges CRS: ").oAnhaengen("'").oAnhaengen(oRec).oAnhaengen("'"));
				oFehler=new CFehler(oAX,new CString("ALL-025"),oWarn);
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
			
						
			}
		
    } // m_Analyse_1_REO
	    
//==================================================================================================
	private void vAnalyse_1_Praesentation(CAnalyseObjekt oAX, CAnalyseData oData)  
	{
	CString oSIT,oSKA,oFSP,oFHA,oFVA,oSNR;
	CFehler oFehler;
	 
	 if(oAX==null) return;
	 
	 if(!oAX.oOA().oLinks(3).bIstGleich("AP_")) return;
	
//************ SIT ********************************************************************************
	 oSIT=oAX.oValue("SIT");
	 if(oSIT==null) oSIT=new CString("-");
		
	 
//*********** SNR durch PRO-014 Limitierung fuer Text- oder Svgl. auf 6000 ************************
	
	 if(oAX.oOA().bIstGleich("AP_Darstellung")) 
		 		 
	 {  		 
	 // SNR ist keine Modellart
	 oSNR=oAX.oValue("SNR");
	 
	 if(oSNR!=null)
	 		{
			if(!oSNR.bIstGleich("6000"))
				{  		
				oFehler=new CFehler(oAX,new CString("PRO-014"),new CString("AP_Darstellung mit SNR ungleich 6000"));
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
			}
	 }
// ********* Art *****************PRO-007 ****************************************************


	if(oAX.oValue("dientZurDarstellungVon")==null && oAX.oValue("ART")==null)
	{
	oFehler=new CFehler(oAX,new CString("PRO-007"),(new CString("Attribut ART fehlt, SIT: ")).oAnhaengen(oSIT));
	oData.oFehlerDatei.vAnhaengen(oFehler);
	}

// ********* Skalierung*******************PRO-008 **************************************************
	oSKA=oAX.oValue("SKA");
	if(oSKA!=null)
	{
			if(!CTool.bGeomGleich(oSKA.dWert(),(double)1,1.E-6))
				{
				oFehler=new CFehler(oAX,new CString("PRO-008"),(new CString("Skalierung ungleich 1.0: ")).oAnhaengen(oSKA));
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
	}


// ***********Fontsperrung *******************PRO-009 **********************************************
	oFSP=oAX.oValue("FSP");
	if(oFSP!=null)
		{
		if(!CTool.bGeomGleich(oFSP.dWert(),(double)0.0,1.E-6))
			{	
			oFehler=new CFehler(oAX,new CString("PRO-009"),(new CString("Fontsperrung ungleich 0.0: ")).oAnhaengen(oFSP));
			oData.oFehlerDatei.vAnhaengen(oFehler);
			}
		}
	
// **********Ausrichtung horizontal*******PRO-010 **********************************************		
	oFHA=oAX.oValue("FHA");
	if(oFHA!=null)
	{
	if(!oFHA.bIstGleich("zentrisch"))
			{		
			oFehler=new CFehler(oAX,new CString("PRO-010"),(new CString("horizontale Ausrichtung ungleich 'zentrisch': ")).oAnhaengen(oFHA));
			oData.oFehlerDatei.vAnhaengen(oFehler);
			}
	}


// **********Ausrichtung vertikal***********PRO-011***************************************************

	oFVA=oAX.oValue("FVA");	
	if(oFVA!=null)
	{
	if(!oFVA.bIstGleich("Mitte"))
			{		
			oFehler=new CFehler(oAX,new CString("PRO-011"),(new CString("vertikale Ausrichtung ungleich 'Mitte': ")).oAnhaengen(oFVA));
			oData.oFehlerDatei.vAnhaengen(oFehler);			
			}
	}
			
	} // m_Analyse_1_PRE
//==================================================================================================
	private void vAnalyse_1_Flurstueck(CAnalyseObjekt oAX, CAnalyseData oData)  
	{

	CString oRec,oRecAFL;
	CFehler oFehler;
	CStringSpalten oSpalten;

		int i;

	
	 
	 if(oAX==null) return;
	 
	 if(!oAX.bIsOA("AX_Flurstueck")) return;
	 
// Anzahl der maximalen lage Bezeichnung erlaubt ***************************************************
	 i=oData.oProfil.iMaxAnzahlLbz();
	 	
	
// Flpaeche ************** Flächenstatistik  ************************************************************************
		oRec=oAX.oValue("FLA"); 
        if (oRec !=null) 
        {
            double dGrafikFl = oRec.dWert();
            CString oF = new CString("AX_Flurstueck_Grafik");
            CDouble oFlaeche = (CDouble) oData.oFlaechen.oElement(oF);
            if(oFlaeche!=null){    	
      			oFlaeche.vAnhaengen(dGrafikFl);
            } else {
				oFlaeche= new CDouble(dGrafikFl);
    			oData.oFlaechen.vAnhaengen(oF, oFlaeche);	
            }
        }
        
// AFL ************** Flächenstatistik  ************************************************************************

		oRecAFL=oAX.oValue("AFL");

			if (oRecAFL!=null)
				{
				
				double d=oRecAFL.dWert();

				CString oFa = new CString("AX_Flurstueck_Buch");
				
				 CDouble oFlaechen = (CDouble) oData.oFlaechen.oElement(oFa);
				if(oFlaechen!=null)
				{	 
					oFlaechen.vAnhaengen(d);
				} else {
					oFlaechen=new CDouble(d);
		   	      oData.oFlaechen.vAnhaengen(oFa, oFlaechen);
				}
				}
		
// **********************Flächenabweichung**********************FST-002**********************************

			CFlurstueck oFst=new CFlurstueck(oAX);
			
			oRecAFL=oFst.oFlaechenAbweichung();
				if(oRecAFL!=null)
				{
				oFehler=new CFehler(oAX,new CString("FST-002"),oRecAFL);
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
		
// *******************ZDE******** durch FST-028****** neues Flurst. mit ZDE*************************
		//DLKM   	
		if(oAX.bInsert()) {
			oRec=oAX.oValue("ZDE");
				if(oRec!=null)
				{
				oFehler=new CFehler(oAX,new CString("FST-028"),(new CString("neues Flurstueck mit Attribut ZDE")));
				oData.oFehlerDatei.vAnhaengen(oFehler);
				}
	  }
	
// ****erstellte Objekte mit Multiflaeche ********Flurstueck**************FST-036**************
		oRec=oAX.oValue("REO");
        if(oRec!=null)
            {
            if (oRec.bIstGleich("MS"))
            	{
				oFehler=new CFehler(oAX,new CString("FST-036"),(new CString("Flurstueck mit Geometrietyp Multiflaeche")));
				oData.oFehlerDatei.vAnhaengen(oFehler);
            	}
            }
       
// *****************Flaeche kleiner ****** Flurstueck**************FST-029******************
		oRec=oAX.oValue("FLA");
		
        if(oRec!=null)
            {
        	if(oData.oProfil.adDoublePar[oData.oProfil.iMinFlaecheFst]>0) //gelistetes Profil
	        	{
	            double res=oRec.dWert();
	            if (res<oData.oProfil.adDoublePar[oData.oProfil.iMinFlaecheFst])
	            	{
	            	CString oS=new CString(oData.oProfil.adDoublePar[oData.oProfil.iMinFlaecheFst]);
					oFehler=new CFehler(oAX,new CString("FST-029"),(new CString("Flurstueck kleiner ")).oAnhaengen(oS).oAnhaengen(" qm, Flaeche: ").oAnhaengen(oRec));
					oData.oFehlerDatei.vAnhaengen(oFehler);
	            	}
	        	}
        	}
        
// *******************Flaeche Kommastelle 0.5qm FST-019 FST-020******************
		oRec=oAX.oValue("AFL");

        if(oRec!=null)
            {
        	 double res=oRec.dWert();
             CString oS=CString.oFormatD(res,2);
        	 if(res>0.5)
        	 {
        		 if(!oS.oRechts(3).bIstGleich(".00"))
        		 {
        		 oFehler=new CFehler(oAX,new CString("FST-019"),(new CString("Flaeche groesser 0.5 qm mit Nachkommastellen")));
				 oData.oFehlerDatei.vAnhaengen(oFehler);
        		 }
        	 }
             if(res<0.5)
        	 {
        		 if(oS.oRechts(3).bIstGleich(".00"))
        		 {
        		 oFehler=new CFehler(oAX,new CString("FST-020"),(new CString("Flaeche kleiner 0.5 qm ohne Nachkommastellen")));
				 oData.oFehlerDatei.vAnhaengen(oFehler);
        		 }
        	 }   
        	
            
            }
// *******************Gemarkung 0000 *******************FST-010**************
		oRec=oAX.oValue("GMK_GMK");
        if(oRec!=null)
            {
            if (oRec.bIstGleich("0000"))
            	{
				oFehler=new CFehler(oAX,new CString("FST-010"),(new CString("Gemarkung 0000 unzulaessig")));
				oData.oFehlerDatei.vAnhaengen(oFehler);
            	}
            }
        
 // ****zaehler********************** führende Nullen *******************FST-001**************
		
		 oRec=oAX.oValue("ZAE");
		 if(oRec!=null)
		     {
		     if (oRec.oTrimmenL('0').iAnzahl()!=oRec.iAnzahl())
		     	{
				 oFehler=new CFehler(oAX,new CString("FST-001"),(new CString("fuehrende Nullen im Zaehler unzulaessig")));
				 oData.oFehlerDatei.vAnhaengen(oFehler);
		     	}
		     }
	       	
	// *******************ZAE***** mehr als 5 Stellen **********************FST-006*********
		   if(oRec!=null)
		      {
		      if (oRec.oTrimmenL('0').iAnzahl()>5) 
		      {
				  oFehler=new CFehler(oAX,new CString("FST-006"),(new CString("mehr als 5 Stellen im Zaehler unzulaessig")));
				  oData.oFehlerDatei.vAnhaengen(oFehler);
		      }
		      }
	 //  **************ZAE******* nicht nur Ziffern ***********************FST-009*************
		   if(oRec!=null)
		      {
		      if (!oRec.bZiffern())
		      	{
				  oFehler=new CFehler(oAX,new CString("FST-009"),(new CString("Zaehler enthaelt nicht nur Ziffern")));
				  oData.oFehlerDatei.vAnhaengen(oFehler);
		      	}
		      }
                 
 
// *******************NENNER fuehrende Nullen**********FST-001**************
		 oRec=oAX.oValue("NEN");
		 if(oRec!=null)
		     {
		     if (oRec.oTrimmenL('0').iAnzahl()!=oRec.iAnzahl())
		     	{
				 oFehler=new CFehler(oAX,new CString("FST-001"),(new CString("fuehrende Nullen im Nenner unzulaessig")));
				 oData.oFehlerDatei.vAnhaengen(oFehler);
		     	}
		     }
	       	
	// ****************NENNER, mehr als 3 Stellen ****************FST-006*********
		   if(oRec!=null)
		      {
		      if (oRec.oTrimmenL('0').iAnzahl()>3)
		      	{
						oFehler=new CFehler(oAX,new CString("FST-006"),(new CString("mehr als 3 Stellen im Nenner unzulaessig")));
						oData.oFehlerDatei.vAnhaengen(oFehler);
		      	}
		      }
	 //  ************NENNER, nicht nur Ziffern *******************FST-014*************
		   if(oRec!=null)
		      {
		      if (!oRec.bZiffern())
		      	{
					oFehler=new CFehler(oAX,new CString("FST-014"),(new CString("Nenner enthaelt nicht nur Ziffern")));
					oData.oFehlerDatei.vAnhaengen(oFehler);
		      	}
		      }
                     			
			
// ****zustaendige Stelle*******************************FST-021*****************************
				oRec=oAX.oValue("ZST");
				if(oRec!=null)
					{
						oFehler=new CFehler(oAX,new CString("FST-021"),(new CString("zustaendige Stelle belegt")));
						oData.oFehlerDatei.vAnhaengen(oFehler);
					}
		
		
// ******FST-033** Lagebezeichnung ohne haus U. mit Haus-Nr.***********FST*-005**FST-033************		   
				 
				   
				   
				   int iW=0;
				   int iZ=0;

				   oRec=oAX.oValue("weistAuf");
				   if(oRec!=null)
				   	{ 
					   oSpalten =new CStringSpalten(oRec,CString.oMultiTrenner);
					   iW=oSpalten.iAnzahl();
				   	}
				   
				   
				   oRec=oAX.oValue("zeigtAuf");
				    if (oRec!=null)
				    	{
				    	oSpalten =new CStringSpalten(oRec,CString.oMultiTrenner);
					    iZ=oSpalten.iAnzahl();
				    	}
				    
				    if(iW==0&&iZ==0) 
				    	{
				    	 oFehler=new CFehler(oAX,new CString("FST-005"),(new CString("Flurstueck ohne Lagebezeichnung")));
				         oData.oFehlerDatei.vAnhaengen(oFehler);
				    	}
				    
				    if(iW>0&&iZ>0) 
				    	{
				    	 oFehler=new CFehler(oAX,new CString("FST-033"),(new CString("Flurstueck mit LagebezMitHnr und LagebezOhneHnr")));
				         oData.oFehlerDatei.vAnhaengen(oFehler);
				    	 
				    	}
				    
				    if (i>0) 
				    {
				    	oRec=new CString(i);
					    if(iW>i) 
				    	{
				    	 oFehler=new CFehler(oAX,new CString("FST-044"),(new CString("Flurstueck mit mehr als ")).oAnhaengen(oRec).oAnhaengen(" LagebezMitHnr, Anzahl: ").oAnhaengen(new CString(iW)));
				         oData.oFehlerDatei.vAnhaengen(oFehler);				    		
				    	}
			
					    if(iZ>oData.oProfil.iMaxAnzahlLbz()) 
				    	{
				    	 oFehler=new CFehler(oAX,new CString("FST-044"),(new CString("Flurstueck mit mehr als ")).oAnhaengen(oRec).oAnhaengen(" LagebezOhneHnr, Anzahl: ").oAnhaengen(new CString(iZ)));
				         oData.oFehlerDatei.vAnhaengen(oFehler);
				    	}
				    
				    
				     }


	 } // m_Analyse_1_FST
//==================================================================================================
	private void vAnalyse_1_Historisch(CAnalyseObjekt oAX, CAnalyseData oData)  
	{
	 if(oAX==null) return;
	 
	 //nicht enthaltene Objektarten
	 if(!oData.oKatalog.bIstHIS(oAX.oOA())) return;
	 
	 if (oAX.bIsOA("AX_HistorischesFlurstueck"))
		 {
		 }
	 
	 if (oAX.bIsOA("AX_HistorischesFlurstueckALB"))
		 {
		 }
		 
	 
	 } // m_Analyse_1_Historisch
//==================================================================================================
	private void vAnalyse_1_Reservierung(CAnalyseObjekt oAX, CAnalyseData oData)  
	{
	 if(oAX==null) return;
	 
	 if (oAX.bIsOA("AX_Reservierung"))
		 {
		  }
	 } // m_Analyse_1_Reservierung
}
