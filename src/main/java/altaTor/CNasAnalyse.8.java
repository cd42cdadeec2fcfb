package altaTor;

import pBasis.CArray;
import pBasis.CDouble;
import pBasis.CString;
import pBasis.CStringSpalten;

import pObjekte.CAnalyseObjekt;
import pObjekte.CBodenschaetzung;
import pObjekte.COeffentlichRechtlicheOderSonstigeFestlegung;

public class CNasAnalyse
{
	/*
	 * Checks public-law and other official area designations (OSF) of one analysis object
	 * and reports the findings into the error file of the analysis data.
	 */
	private void vAnalyse_1_OSF(final CAnalyseObjekt oAnalyseObjekt, final CAnalyseData oAnalyseData)
	{
		CString oWertNAM = null;
		CString oWertADF = null;

		if (oAnalyseObjekt == null)
		{
			return;
		} // if

		if (!oAnalyseData.oKatalog.bIstOSF_BOS_BEW(oAnalyseObjekt.oOA()))
		{
			return;
		} // if

		final CString oWertFLA_ = oAnalyseObjekt.oValue("FLA"); //$NON-NLS-1$
		if (oWertFLA_ != null)
		{
			final double dWertFLA = oWertFLA_.dWert();
			final COeffentlichRechtlicheOderSonstigeFestlegung oFestlegung =
				new COeffentlichRechtlicheOderSonstigeFestlegung(
					oAnalyseObjekt);
			final CString oArt = oFestlegung.oArt();
			final CDouble oFlaeche_ = (CDouble)oAnalyseData.oFlaechen.oElement(oArt);
			if (oFlaeche_ != null)
			{
				oFlaeche_.vAnhaengen(dWertFLA);
			}
			else
			{
				oAnalyseData.oFlaechen.vAnhaengen(oArt, new CDouble(dWertFLA));
			} // if
		} // if

		final CString oWertADF_ = oAnalyseObjekt.oValue("ADF"); //$NON-NLS-1$
		oWertADF = oWertADF_;

		final CString oWertAFS = oAnalyseObjekt.oValue("AFS_DST"); //$NON-NLS-1$

		final CString oWertBEZ = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		final CString oWertNAM_ = oAnalyseObjekt.oValue("NAM"); //$NON-NLS-1$
		oWertNAM = oWertNAM_;

		if (oWertNAM != null && oWertADF != null)
		{
			boolean I = false;

			if (oAnalyseObjekt.bIsOA("AX_BauRaumOderBodenordnungsrecht")
				&& ((oWertADF.bIstGleich("1760") || oWertADF.bIstGleich("2610"))))
			{
				I = true;
			} // if

			if (I)
			{
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-013"), //$NON-NLS-1$
					new CString("Attribut NAM nicht zulaessig, ").oAnhaengen(oWertNAM)));
			} // if
		} // if

		if ((oWertADF != null)
			&& oAnalyseObjekt.bIsOA("AX_KlassifizierungNachStrassenrecht"))
		{
			boolean I = false;
			boolean II = false;
			boolean III = false;
			boolean IV = false;
			CString oAFS_soll = new CString("");

			if (oWertADF.bIstGleich("1110"))
			{
				if (oWertBEZ != null)
				{
					II = !CTextAnalyse.bValideBEZ_KSR1110(oWertBEZ);
				} // if

				oAFS_soll = new CString("IISIM00");
				if (oWertAFS == null)
				{
					III = true;
				}
				else
				{
					if (oWertAFS.iAnzahl() != 7)
					{
						IV = true;
					} // if
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						IV = true;
					} // if
				} // if
			} // if

			if (oWertADF.bIstGleich("1120"))
			{
				if (oWertBEZ != null)
				{
					II = !CTextAnalyse.bValideBEZ_KSR1120(oWertBEZ);
				} // if
				oAFS_soll = new CString("IISIM00");
				if (oWertAFS == null)
				{
					III = true;
				}
				else
				{
					if (oWertAFS.iAnzahl() != 7)
					{
						IV = true;
					} // if
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						IV = true;
					} // if
				} // if
			} // if

			if (oWertADF.bIstGleich("1130"))
			{
				if (oWertBEZ != null)
				{
					II = !CTextAnalyse.bValideBEZ_KSR1130(oWertBEZ);
				} // if
				oAFS_soll = new CString("IISIM00");
				if (oWertAFS == null)
				{
					III = true;
				}
				else
				{
					if (oWertAFS.iAnzahl() != 7)
					{
						IV = true;
					} // if
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						IV = true;
					} // if
				} // if
			} // if

			if (oWertADF.bIstGleich("1140"))
			{
				if (oWertBEZ != null)
				{
					II = !CTextAnalyse.bValideBEZ_KSR1140(oWertBEZ);
				} // if
				if (oAnalyseData.oGemarkung != null)
				{
					oAFS_soll =
						new CString("07K").oAnhaengen(oAnalyseData.oGemarkung.oRbzKrs().oAnhaengen("000"));
				} // if
				if (oWertAFS == null)
				{
					III = true;
				}
				else
				{
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						IV = true;
					} // if
				} // if
			} // if

			if (oWertADF.bIstGleich("1150"))
			{
				if (oWertBEZ != null)
				{
					I = true;
				} // if

				if (oAnalyseData.oGemarkung != null)
				{
					oAFS_soll = new CString("07K").oAnhaengen(oAnalyseData.oGemarkung.oRbzKrsGmd());
				} // if
				if (oWertAFS == null)
				{
					III = true;
				}
				else
				{
					if (!(oWertAFS.bIstGleich(oAFS_soll)))
					{
						IV = true;
					} // if
				} // if
			} // if

			// ADF 1180
			if (oWertADF.bIstGleich("1180"))
			{
				if (oWertBEZ != null)
				{
					I = true;
				} // if
			} // if

			if (I)
			{
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-067"), //$NON-NLS-1$
					new CString("Attribut BEZ nicht zulaessig; ADF: ").oAnhaengen(oWertADF) //$NON-NLS-1$
						.oAnhaengen(", BEZ: ").oAnhaengen(oWertBEZ))); //$NON-NLS-1$
			} // if

			if (II)
			{
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-068"), //$NON-NLS-1$
					new CString("Attribut BEZ falsch belegt; ADF: ").oAnhaengen(oWertADF) //$NON-NLS-1$
						.oAnhaengen(", BEZ: ").oAnhaengen(oWertBEZ))); //$NON-NLS-1$
			} // if

			if (III)
			{
				final CString oZusatz = new CString(", Soll: "); //$NON-NLS-1$
				oZusatz.vAnhaengen(oAFS_soll);
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-069"), //$NON-NLS-1$
					new CString("ADF: ").oAnhaengen(oWertADF).oAnhaengen( //$NON-NLS-1$
						new CString(", Attribut AFS nicht belegt").oAnhaengen(oZusatz)))); //$NON-NLS-1$
			} // if

			if (IV)
			{
				final CString oZusatz = new CString(", Ist: "); //$NON-NLS-1$
				oZusatz.vAnhaengen(oWertAFS);
				oZusatz.vAnhaengen(", Soll: "); //$NON-NLS-1$
				oZusatz.vAnhaengen(oAFS_soll);
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-070"), //$NON-NLS-1$
					new CString("ADF: ").oAnhaengen(oWertADF).oAnhaengen( //$NON-NLS-1$
						new CString(", Attribut AFS fehlerhaft").oAnhaengen(oZusatz)))); //$NON-NLS-1$
			} // if
		} // if

		if (oWertADF != null)
		{
			if (oAnalyseObjekt.bIsOA("AX_BauRaumOderBodenordnungsrecht"))
			{
				if (oWertADF.bIstGleich("1750"))
				{
					// Umlegungsgebiet
					if (oWertNAM == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-076"), //$NON-NLS-1$
							new CString("Umlegungsgebiet, Attribut NAM nicht belegt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertNAM.bBeinhaltet("Bundeseisenbahn")
							|| oWertNAM.bBeinhaltet("Dienstleistungszentrum ")
							|| oWertNAM.bBeinhaltet("Ortsgemeinde ")
							|| oWertNAM.bBeinhaltet("Stadt ")
							|| oWertNAM.bBeinhaltet("Stadtverwaltung ")
							|| oWertNAM.bBeinhaltet("Vermessungs- und Katasteramt ")
							|| oWertNAM.bBeinhaltet("Vermessungs-u.Katasteramt "))
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-077"), //$NON-NLS-1$
								new CString("Umlegungsgebiet, Attribut NAM fehlerhaft: '").oAnhaengen(
									oWertNAM).oAnhaengen("'"))); //$NON-NLS-1$
						} // if
					} // if

					if (oWertBEZ == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-080"), //$NON-NLS-1$
							new CString("Umlegungsgebiet, Attribut BEZ nicht beelgt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertBEZ.bBeinhaltet("BBEVKHE") //$NON-NLS-1$
							|| oWertBEZ.bBeinhaltet("IVKA") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit(" ") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("RF") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("S") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("U") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("UL") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("WDLR") //$NON-NLS-1$
							|| !oWertBEZ.oTeil(4, 1).bIstGleich("-") //$NON-NLS-1$
							|| !oWertBEZ.oLinks(4).bZiffern())
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-081"), //$NON-NLS-1$
								new CString("Umlegungsgebiet, Attribut BEZ fehlerhaft: ").oAnhaengen(
									oWertBEZ)));
						} // if
					} // if

					if (oWertAFS == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-072"), //$NON-NLS-1$
							new CString("Umlegungsgebiet, Attribut AFS nicht beelgt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertAFS.iAnzahl() != 7
							|| (!oWertAFS.bBeginntMit("IVKA") && !oWertAFS
								.bBeginntMit("S")))
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-073"), //$NON-NLS-1$
								new CString("Umlegungsgebiet, Attribut AFS fehlerhaft: ").oAnhaengen(
									oWertAFS)));
						} // if
					} // if

				} // if

				// ADF Flurbereinigung
				if (oWertADF.oLinks(2).bIstGleich("21"))
				{
					if (oWertNAM == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-078"), //$NON-NLS-1$
							new CString("Flurbereinigungsgebiet, Attribut NAM nicht belegt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertNAM.bBeinhaltet("Bezirksregierung ")
							|| oWertNAM.bBeinhaltet("DLR ")
							|| oWertNAM.bBeinhaltet("Dienstleistungszentrum "))
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-079"), //$NON-NLS-1$
								new CString("Flurbereinigungsgebiet, Attribut NAM fehlerhaft: '").oAnhaengen(
									oWertNAM).oAnhaengen("'"))); //$NON-NLS-1$
						} // if
					} // if

					if (oWertBEZ == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-082"), //$NON-NLS-1$
							new CString("Flurbereinigungsgebiet, Attribut BEZ nicht unbelegt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertBEZ.bBeginntMit(" ") || oWertBEZ.bBeginntMit("-") //$NON-NLS-1$ //$NON-NLS-2$
							|| oWertBEZ.bBeginntMit("WDLR") //$NON-NLS-1$
							|| oWertBEZ.bBeginntMit("FL") //$NON-NLS-1$
							|| !oWertBEZ.oTeil(4, 1).bIstGleich("-") //$NON-NLS-1$
							|| !oWertBEZ.oLinks(4).bZiffern())
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-083"), //$NON-NLS-1$
								new CString("Flurbereinigungsgebiet, Attribut BEZ fehlerhaft: ").oAnhaengen(
									oWertBEZ))); //$NON-NLS-1$
						} // if
					} // if

					if (oWertAFS == null)
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-074"), //$NON-NLS-1$
							new CString("Flurbereinigungsgebiet, Attribut AFS nicht belegt"))); //$NON-NLS-1$
					}
					else
					{
						if (oWertAFS.iAnzahl() != 7 || !oWertAFS.bBeginntMit("WDLR00") //$NON-NLS-1$
							|| !oWertAFS.oTeil(6, 1).bZiffern())
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-075"), //$NON-NLS-1$
								new CString("Flurbereinigungsgebiet, Attribut AFS fehlerhaft: ").oAnhaengen(
									oWertAFS))); //$NON-NLS-1$
						} // if
					} // if

				} // if

			} // if
		} // if

		if (oAnalyseData.oKatalog.bIstOSF_Nicht_Schutzzone(oAnalyseObjekt.oOA()))
		{
			final CString oWertNUM = oAnalyseObjekt.oValue("NUM"); //$NON-NLS-1$
			final CString oWertSGN = oAnalyseObjekt.oValue("SGN"); //$NON-NLS-1$
			final CString oWertAFS_LAN = oAnalyseObjekt.oValue("AFS_LAN"); //$NON-NLS-1$
			if (oWertAFS_LAN != null && oWertAFS != null)
			{
				if (!oAnalyseData.oKatalogDST.bValide(oWertAFS_LAN.oAnhaengen(oWertAFS)))
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-027"), //$NON-NLS-1$
						new CString("Dienststellenschluessel ").oAnhaengen(oWertAFS).oAnhaengen( //$NON-NLS-1$
							" nicht bekannt"))); //$NON-NLS-1$
				} // if
			} // if

			final CString oWerte = new CString(""); //$NON-NLS-1$
			if (oWertADF != null)
			{
				oWerte.vAnhaengen(" ADF: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertADF);
			} // if
			if (oWertAFS != null)
			{
				oWerte.vAnhaengen(" AFS: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertAFS);
			} // if
			if (oWertBEZ != null)
			{
				if (oAnalyseObjekt.bIsOA("AX_BauRaumOderBodenordnungsrecht")
					&& oWertADF.bIstGleich("1750"))
				{
					// Umlegungsgebiet/ Flungsbereinigungsgebiet nicht untersuchen
				}
				else
				{
					if (oWertADF.bBeginntMit("21")) {} //$NON-NLS-1$
					// Umlegungsgebiet/ Flungsbereinigungsgebiet nicht untersuchen
					else
					{
						oWerte.vAnhaengen(" BEZ: "); //$NON-NLS-1$
						oWerte.vAnhaengen(oWertBEZ);
						if (oWertBEZ.bBeinhaltet("SGD") //$NON-NLS-1$
							|| oWertBEZ.bBeinhaltet("VKA") //$NON-NLS-1$
							|| oWertBEZ.bBeinhaltet("DLR") //$NON-NLS-1$
							|| oWertBEZ.bBeinhaltet("LSV")) //$NON-NLS-1$
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-042"), //$NON-NLS-1$
								new CString("Fehlerhaftes Attribut BEZ: ").oAnhaengen(oWertBEZ)));
						} // if
					} // if
				} // if
			} // if
			if (oWertNAM != null)
			{
				oWerte.vAnhaengen(" NAM: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertNAM);
				if (!oAnalyseObjekt.bIsOA("AX_BauRaumOderBodenordnungsrecht")
					&& (oWertNAM.bBeinhaltet("Kulturamt")
						|| oWertNAM.bBeinhaltet("Dienstleistungszentrum")
						|| oWertNAM.bBeinhaltet("Katasteramt") || oWertNAM
						.bBeinhaltet("Stadtverwaltung")))
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-041"), //$NON-NLS-1$
						new CString("Fehlerhaftes Attribut NAM: ").oAnhaengen(oWertNAM)));
				} // if

			} // if
			if (oWertNUM != null)
			{
				oWerte.vAnhaengen(" NUM: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertNUM);
			} // if
			if (oWertSGN != null)
			{
				oWerte.vAnhaengen(" SGN: "); //$NON-NLS-1$
				oWerte.vAnhaengen(oWertSGN);
			} // if
		} // if

		if (oAnalyseObjekt.bIsOA("AX_MusterLandesmusterUndVergleichsstueck"))
		{
			final CString oWertSON = oAnalyseObjekt.oValue("SON"); //$NON-NLS-1$
			if (oWertSON != null)
			{
				// WE1
				final boolean bWert1400 =
					oWertSON.bBeinhaltet("1400") || oWertSON.bBeinhaltet("2200")
						|| oWertSON.bBeinhaltet("2300")
						|| oWertSON.bBeinhaltet("2400")
						|| oWertSON.bBeinhaltet("2500")
						|| oWertSON.bBeinhaltet("5000");
				if (bWert1400 && (oAnalyseObjekt.oValue("WE1") != null)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-030"), //$NON-NLS-1$
						new CString("Attribut WE1 i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if

				// WE2
				final boolean bWert5000 = oWertSON.bBeinhaltet("5000");
				if (bWert5000 && (oAnalyseObjekt.oValue("WE2") != null)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-031"), //$NON-NLS-1$
						new CString("Attribut WE2 i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if
			} // if
		} // if

		if (oAnalyseObjekt.bIsOA("AX_Bodenschaetzung"))
		{
			final CArray oListe =
				new CBodenschaetzung(oAnalyseObjekt, CAnalyseData.oFdvNameBeginnRP).oKulKn1Kn2Kn3();
			for (int i = 0; i < oListe.iAnzahl(); i++)
			{
				if (!oAnalyseData.oKatalog.bPlausiBOS((CString)oListe.oElement(i)))
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-020"), //$NON-NLS-1$
						new CString(
							"Attribut KUL, KN1, KN2 oder KN3 fehlerhaft belegt: ").oAnhaengen( //$NON-NLS-1$
							(CString)oListe.oElement(i))));
				} // if
			}

			final CString oWertKUL = oAnalyseObjekt.oValue("KUL"); //$NON-NLS-1$
			if (oWertKUL != null)
			{
				// KUL
				final boolean N = oWertKUL.bIstGleich("1000") || oWertKUL.bIstGleich("2000");
				// KN2
				final CString oWertKN2 = oAnalyseObjekt.oValue("KN2"); //$NON-NLS-1$
				if (oWertKN2 != null)
				{
					final int iZahl = oWertKN2.iWert();
					if ((N && (iZahl < 1100 || iZahl > 1800))
						|| (!N && (iZahl < 2100 || iZahl > 2400)))
					{
						oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
							oAnalyseObjekt, new CString("OSF-023"), //$NON-NLS-1$
							new CString("Attribut KN2 i.V.m. KUL fehlerhaft belegt"))); //$NON-NLS-1$
					} // if
				} // if

				// KN3
				final CString oWertKN3 = oAnalyseObjekt.oValue("KN3"); //$NON-NLS-1$
				if (oWertKN3 != null)
				{
					final CStringSpalten oSpalten =
						new CStringSpalten(oWertKN3, CString.oMultiTrenner);
					for (int i = 0; i < oSpalten.iAnzahl(); i++)
					{
						final int iZahl = oSpalten.oElement(i).iWert();
						if ((N && (iZahl < 1000 || iZahl > 5000))
							|| (!N && (iZahl < 6100 || iZahl > 7510)))
						{
							oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
								oAnalyseObjekt, new CString("OSF-024"), //$NON-NLS-1$
								new CString("Attribut KN3 i.V.m. KUL fehlerhaft belegt"))); //$NON-NLS-1$
						} // if
					} // for
				} // if
			} // if

			final CString oWertSON = oAnalyseObjekt.oValue("SON"); //$NON-NLS-1$
			if (oWertSON != null)
			{
				// WE1
				final boolean bWert2200 =
					oWertSON.bBeinhaltet("2200") || oWertSON.bBeinhaltet("2300")
						|| oWertSON.bBeinhaltet("2400")
						|| oWertSON.bBeinhaltet("2500")
						|| oWertSON.bBeinhaltet("5000");
				if (bWert2200 && (oAnalyseObjekt.oValue("WE1") != null)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-010"), //$NON-NLS-1$
						new CString("Attribut WE1 i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if

				// WE2
				final boolean bWert2100 =
					oWertSON.bBeinhaltet("2100") || oWertSON.bBeinhaltet("5000");
				if (bWert2100 && (oAnalyseObjekt.oValue("WE2") != null)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-011"), //$NON-NLS-1$
						new CString("Attribut WE2 i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if

				// JAH 3000 und 4000
				final boolean bWert3000 =
					!oWertSON.bBeinhaltet("3000") && !oWertSON.bBeinhaltet("4000");
				if (bWert3000 && (oAnalyseObjekt.oValue("JAH") != null)) //$NON-NLS-1$
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("OSF-017"), //$NON-NLS-1$
						new CString("Attribut JAH i.V.m. SON unzulaessig"))); //$NON-NLS-1$
				} // if
			} // if
		} // if
	} // vAnalyse_1_OSF

	/*
	 * Checks the geographic and catalogue object types of one analysis object
	 * and reports the findings into the error file of the analysis data.
	 */
	private void vAnalyse_1_GebieteKataloge(final CAnalyseObjekt oAnalyseObjekt,
		final CAnalyseData oAnalyseData)
	{
		CString oWert = null;

		if (oAnalyseObjekt == null)
		{
			return;
		} // if

		if (!(oAnalyseData.oKatalog.bIstKAT(oAnalyseObjekt.oOA()) || oAnalyseData.oKatalog
			.bIstGBE(oAnalyseObjekt.oOA())))
		{
			return;
		} // if

		if (oAnalyseData.bFFAuftrag())
		{
			oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(oAnalyseObjekt, new CString("ALL-026"), //$NON-NLS-1$
				new CString("Objektart im Fortfuehrungsentwurf unzulaessig")));
		} // if

		CString oLage = null;

		if (oAnalyseObjekt.bIsOA("AX_Wohnplatz"))
		{
			final CString oWert_ = oAnalyseObjekt.oValue("NAM"); //$NON-NLS-1$
			if (oWert_ != null)
			{
				oLage = oWert_;
			} // if
		} // if
		if (oAnalyseObjekt.bIsOA("AX_KommunalesGebiet"))
		{
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Bundesland"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Regierungsbezirk"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_KreisRegion"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Gemeinde"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Gemeindeteil"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Gemarkung"))
		{
			final CString oWert_ = oAnalyseObjekt.oValue("GMK_ZST"); //$NON-NLS-1$
			if (oWert_ != null)
			{
				final CStringSpalten oSpalten =
					new CStringSpalten(oWert_, CString.oMultiTrenner);
				final int iAnzahl = oSpalten.iAnzahl();
				if (iAnzahl > 1)
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("KAT-002"), //$NON-NLS-1$
						new CString("mehr als eine zustaendige Stelle"))); //$NON-NLS-1$
				} // if
			} // if

			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_GemarkungsteilFlur"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Verwaltungsgemeinschaft"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Buchungsblattbezirk"))
		{
			oLage = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
		} // if
		if (oAnalyseObjekt.bIsOA("AX_Dienststelle"))
		{
		} // if
		if (oAnalyseObjekt.bIsOA("AX_LagebezeichnungKatalogeintrag"))
		{
			// provisorischer Schluessel: 30 Zeichen, endet auf "H"; wird nicht auf Syntax geprueft
			boolean bProvisorischerSchluessel = false;

			final CString oWert_ = oAnalyseObjekt.oValue("BEZ"); //$NON-NLS-1$
			if (oWert_.iAnzahl() == 30 && oWert_.oRechts(1).bIstGleich("H"))
			{
				bProvisorischerSchluessel = true;
			} // if

			if (!bProvisorischerSchluessel)
			{
				oLage = oWert_;
			} // if

			CString oWert1_ = oAnalyseObjekt.oValue("LBZ_LAG");
			if (oWert1_ != null)
			{
				if (oWert1_.iWert() >= 95000)
				{
					oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
						oAnalyseObjekt, new CString("LAG-020"), //$NON-NLS-1$
						new CString("vorlaeufiger Strassenschluessel: ").oAnhaengen(oWert1_)));
				} // if
			} // if
		} // if

		if ((oWert = oAnalyseObjekt.oValue("ADM")) != null && !oAnalyseObjekt.oOA().bIstGleich("AX_Gemeinde"))
		{
			oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(oAnalyseObjekt, new CString("KAT-001"), //$NON-NLS-1$
				new CString("Attributart ADM nur bei AX_Gemeinde zulaessig")));
		}

		if (oLage != null)
		{
			if (!CTextAnalyse.bValideLage(oLage))
			{
				oAnalyseData.oFehlerDatei.vAnhaengen(new CFehler(
					oAnalyseObjekt, new CString("OSF-001"), //$NON-NLS-1$
					new CString("Syntax ueberpruefen: ").oAnhaengen(oLage))); //$NON-NLS-1$
			} // if
		} // if
	} // vAnalyse_1_GebieteKataloge
}
