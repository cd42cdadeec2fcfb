/*
 * Intersects the area objects of a first object set with those of a second set and records each
 * overlap in a caller-supplied nested map. The outer key is the first object's OID and the inner
 * key is the second object's OID. All work runs in the constructor, so results reach the caller
 * only through oAbschnitte and the error file. Candidate pairs come only from index keys that both
 * sets share, and each pair is examined once. Mode 1 then reports objects whose overlaps do not
 * add up to their area or that have no overlap at all. Mode 2 reports area mismatches and lists
 * the cutting objects; any other mode only fills the map.
 */
package altaTor;

import java.util.Map;

import pBasis.CArray;
import pBasis.CMap;
import pBasis.CString;
import pBasis.CStringMap;
import pBasis.CTool;

import pLinienFlaechen.CFlaechenAbschnitt;

import pObjekte.CObjekt;
import pObjekte.CObjektMenge;

public class CAnalyseFlaechenverschneidung<CObjektart1 extends CObjekt, CObjektart2 extends CObjekt> {

	// ================================================================================
	// =  Konstruktor
	// ================================================================================

	CAnalyseFlaechenverschneidung(
		final CObjektMenge<CObjektart1> oObjektMenge1,
		final CObjektMenge<CObjektart2> oObjektMenge2,
		CMap<CMap<CFlaechenAbschnitt>> oAbschnitte,
		final int iModus) {

		// The short form delegates to the full constructor with no error settings and a zero
		// counter, and does not keep the created instance. Its whole effect is what lands in
		// oAbschnitte, so it is meant for modes that write no errors.
		new CAnalyseFlaechenverschneidung<CObjektart1, CObjektart2>(
			oObjektMenge1,
			oObjektMenge2,
			null, // Name Fehler
			null, // Text Fehler
			null, // Ende Text Fehler
			null, // Fehlerdatei
			oAbschnitte,
			iModus,
			0);
	}


	@SuppressWarnings("unchecked")
	CAnalyseFlaechenverschneidung(
		final CObjektMenge<CObjektart1> oObjektMenge1,
		final CObjektMenge<CObjektart2> oObjektMenge2,
		final CString oNameFehlerDatei,
		final CString oTextFehlerDatei,
		final CString oEndeFehlerDatei,
		CFehlerDatei oFehlerdatei,
		CMap<CMap<CFlaechenAbschnitt>> oAbschnitte,
		final int iModus,
		final int iZaehlerFehler) {

		// bereits untersuchte Objektkombinationen
		CStringMap oVorhandeneKombinationen = new CStringMap(iModus);

		// Vorfilterung (scannen durch Index-Liste) nach gemeinsamen Regionalschlüssel
		for (final Map.Entry<CString, CArray<CString>> e : oObjektMenge1.oIndizes.oSet()) {
			// Keys come from the first set's index, and the second set's list is fetched under the
			// same key, so only keys present in both indices pair objects.
			final CString oKey = e.getKey();
			final CArray<CString> oArt1OIDsMitKeyI = e.getValue();
			final CArray<CString> oArt2OIDsMitKeyI = oObjektMenge2.oIndizes.oElement(oKey);

			// A key missing from the second index yields a null list and contributes no pairs.
			if (oKey == null || oArt1OIDsMitKeyI == null || oArt2OIDsMitKeyI == null)
				continue;

			CObjekt oAnalyseObjekt;
			CObjekt oSummandenObjekt;
			// in gemeinsamen Objekten finden
			for (int iAnalyseObjekt = 0; iAnalyseObjekt < oArt1OIDsMitKeyI.iAnzahl(); iAnalyseObjekt++) {

				// aktuelles Analyseobjekt
				oAnalyseObjekt = oObjektMenge1.oObjekte.oElement(oArt1OIDsMitKeyI.oElement(iAnalyseObjekt));

				// Every first object under the key is tried against every second object under it.
				// The same pair can meet again under another shared key, which is why seen
				// combinations are tracked.
				for (int iSummandenObjekt = 0; iSummandenObjekt < oArt2OIDsMitKeyI.iAnzahl(); iSummandenObjekt++) {

					oSummandenObjekt = oObjektMenge2.oObjekte.oElement(oArt2OIDsMitKeyI.oElement(iSummandenObjekt));

					// schon untersucht?
					final CString oBezeichnungKombiObjekt = oAnalyseObjekt.oOID().oAnhaengen(CString.oUnderline).oAnhaengen(oSummandenObjekt.oOID());

					// The pair key joins both OIDs with an underscore, for example "A7_B3". A pair
					// already met under an earlier key is skipped here before any geometry is
					// computed.
					if (oVorhandeneKombinationen.bHat(oBezeichnungKombiObjekt))
						continue;
					else
						oVorhandeneKombinationen.vAnhaengen(oBezeichnungKombiObjekt);

					// Flächenverschneidung
					final boolean bOrdnungGleich = false;

					// The intersection area is computed on the first object's area with the order
					// flag false and no extra outputs requested.
					double dFlaeche = oAnalyseObjekt.oFlaeche.dFlaechenverschneidung(oSummandenObjekt.oFlaeche, bOrdnungGleich, null, null);

					// An area equal to zero within the geometric tolerance means the two objects
					// only touch or do not meet, so no section is stored.
					if (CTool.bGeomGleich(dFlaeche, 0.)) // keine Verschneidung mit aktuellem polygon
						continue; // nächstes Objekt

					// Ergebnis speichern (Fläche)
					double dFlaecheInhaltAnalyse = oAnalyseObjekt.oFlaeche.dFlaecheninhaltAmtlich(null);
					// Both official areas are stored in the section together with the intersection
					// area, so later consumers can form ratios without the objects.
					double dFlaecheInhaltSummand = oSummandenObjekt.oFlaeche.dFlaecheninhaltAmtlich(null);

					CFlaechenAbschnitt oAbschnitt =
						new CFlaechenAbschnitt(
							oSummandenObjekt.oPOS(),
							oSummandenObjekt.oArt(),
							dFlaeche,
							dFlaecheInhaltAnalyse,
							dFlaecheInhaltSummand);

					// Analyseobjekt schon getroffen (bereits unterschiedliche SummandenObjekte überschnitten)?
					final CMap<CFlaechenAbschnitt> oAbschnitte4Poly = oAbschnitte.oElement(oAnalyseObjekt.oOID());
					// When this first object already has sections, a second object is added only
					// once. An existing entry is never overwritten.
					if (oAbschnitte4Poly != null) {
						// speichern, wenn das Summandenobjekt erstmals überschnitten wurde
						if (!oAbschnitte4Poly.bHat(oSummandenObjekt.oOID())) {
							oAbschnitte4Poly.vAnhaengen(oSummandenObjekt.oOID(), oAbschnitt);
						}
						else
							continue;
					}
					else {
						// Analyseobjekt nicht bereits in der Liste -> anhängen
						final CMap<CFlaechenAbschnitt> oAbschnitt4Poly2 = new CMap<CFlaechenAbschnitt>(10);
						// On the first hit for a first object, a new inner map is created holding
						// this single section and is then registered under the first object's OID.
						oAbschnitt4Poly2.vAnhaengen(oSummandenObjekt.oOID(), oAbschnitt);
						oAbschnitte.vAnhaengen(oAnalyseObjekt.oOID(), oAbschnitt4Poly2);
					}
				}
			}
		}// scannen nach Regionalschlüssel über Liste

		//
		// Fehlerblöcke ausgeben
		//

		CFehler oFehler;

		//
		// Übergeordnet ohne äquivalente untergeordnetes Objekt
		//
		if (iModus == 1) {
			// Mode 1 balance check: the intersection areas of each first object should add up to
			// its own area.
			for (final Map.Entry<CString, CMap<CFlaechenAbschnitt>> e : oAbschnitte.oSet()) {

				final CMap<CFlaechenAbschnitt> oLeitPoly = e.getValue();
				if (oLeitPoly == null)
					continue;

				// Flächenbilanz nicht stimmig?
				double dFlaeche1 = 0.;
				double dFlaeche2 = 0.;

				// The key is copied into a CString for the lookup in the first set.
				final CString oOIDLeitPoly = new CString(e.getKey());

				// Fläche Analyseobjekt
				final CObjekt oPoly1 = oObjektMenge1.oObjekte.oElement(oOIDLeitPoly);
				// If the OID is not found in the first set, dFlaeche1 stays 0, so any positive sum
				// counts as a mismatch.
				if (oPoly1 != null)
					dFlaeche1 = oPoly1.oFlaeche.dFlaecheninhalt(null);

				// Fläche Summe Flächenschnitt
				for (final Map.Entry<CString, CFlaechenAbschnitt> eAbschnitt : oLeitPoly.oSet())
					dFlaeche2 += eAbschnitt.getValue().dFlaeche;

				// The tolerance is 0.1 in absolute units. For an area of 100.0, sections of 60.0
				// and 39.95 give a difference of 0.05 and no error, while 60.0 and 39.8 give 0.2
				// and an error. The plain area is compared here, not the official one stored in
				// the sections.
				if (Math.abs(dFlaeche1 - dFlaeche2) > 0.1) {
					// Fehler in Liste anhängen
					oFehler = new CFehler(oPoly1, // Leitobjekt
						oNameFehlerDatei, // Name Fehler
						oTextFehlerDatei.oAnhaengen(" (").oAnhaengen(oPoly1.oArt()).oAnhaengen(") ohne Ueberlagerung mit passenden Objekten ").oAnhaengen(oEndeFehlerDatei)); // Beschreibung

					oFehlerdatei.vAnhaengen(oFehler);
				}
			}

			// Flaechenobjekte ohne Eintrag in Schnittmenge
			for (final Map.Entry<CString, CObjektart1> e : oObjektMenge1.oObjekte.oSet()) {

				// wenn nicht in Überschneidungsliste, dann keine gemeinsamen Objekte
				final CMap<CFlaechenAbschnitt> oLeitPoly = oAbschnitte.oElement(e.getKey());
				// Objects that have an entry were already checked by the balance loop above; only
				// objects that never overlapped anything reach the error below.
				if (oLeitPoly != null)
					continue;

				// Fehler in Liste anhängen
				oFehler = new CFehler(e.getValue(), // Leitobjekt
					oNameFehlerDatei, // Name Fehler
					oTextFehlerDatei.oAnhaengen(" (").oAnhaengen(e.getValue().oArt()).oAnhaengen(") ohne Ueberlagerung mit passenden Objekten ").oAnhaengen(oEndeFehlerDatei)); // Beschreibung

				oFehlerdatei.vAnhaengen(oFehler);
			}
		}

		//
		// Übergeordnet von übergeordnetes Objekt geschnitten zu Objektsumme (Flächenprüfung)
		//
		if (iModus == 2) {
			// Mode 2 uses the same balance test but names every overlapping second object in the
			// message.
			for (final Map.Entry<CString, CMap<CFlaechenAbschnitt>> e : oAbschnitte.oSet()) {

				final CMap<CFlaechenAbschnitt> oLeitPoly = e.getValue();
				if (oLeitPoly == null)
					continue;

				// Flächenbilanz nicht stimmig?
				// Begründungstext erstellen
				double dFlaeche1 = 0.;
				double dFlaeche2 = 0.;

				final CString oOIDLeitPoly = new CString(e.getKey());

				// Fläche Analyseobjekt
				final CObjekt oPoly1 = oObjektMenge1.oObjekte.oElement(oOIDLeitPoly);
				if (oPoly1 != null)
					dFlaeche1 = oPoly1.oFlaeche.dFlaecheninhalt(null);

				// Fläche Summe Flächenschnitt
				final CString oBegruendungsText = new CString();
				// je Schnitt
				for (final Map.Entry<CString, CFlaechenAbschnitt> eAbschnitt : oLeitPoly.oSet()) {
					final CFlaechenAbschnitt oAbschnitt = eAbschnitt.getValue();
					dFlaeche2 += oAbschnitt.dFlaeche;
					// Begründungstext
					if (oBegruendungsText.iAnzahl() > 0)
						oBegruendungsText.vAnhaengen(", ");
					// The OIDs of the second objects are joined with ", " in map iteration order,
					// for example "B1, B2".
					oBegruendungsText.vAnhaengen(eAbschnitt.getKey());
				}

				// On a mismatch over 0.1, the message reads the error text, " wird angeschnitten
				// von ", the end text and then the OID list.
				if (Math.abs(dFlaeche1 - dFlaeche2) > 0.1) {
					// Fehler in Liste anhängen
					oFehler = new CFehler(oPoly1, // Leitobjekt
						oNameFehlerDatei, // Name Fehler
						oTextFehlerDatei.oAnhaengen(" wird angeschnitten von ").oAnhaengen(oEndeFehlerDatei).oAnhaengen(" ").oAnhaengen(oBegruendungsText)); // Beschreibung

					oFehlerdatei.vAnhaengen(oFehler);
				}
			}
		}
	}
}
