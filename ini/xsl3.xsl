<?xml version="1.0" encoding="UTF-8"?>
<!-- Migrationsstatistik: je Objekt ein Schluessel Kennung_OA[_Unterart] (z. B. 11001_AX_Flurstueck,
     21007_AX_Buchungsblatt_Grundbuchblatt, 11003_AX_Grenzpunkt_PKN_mit, 14004_AX_PunktortTA_ETRS89_UTM32);
     Punkte zusaetzlich je sonstigeEigenschaft NACHM_OA_Wert. OA ohne Kennung in der Tabelle: nur OA -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="text" encoding="ISO-8859-1"/>
<xsl:key name="oid" match="*[@*[local-name()='id']]" use="substring(@*[local-name()='id'],1,16)"/>
<xsl:variable name="kennung" select="' AX_Flurstueck=11001 AX_BesondereFlurstuecksgrenze=11002 AX_Grenzpunkt=11003
 AX_LagebezeichnungOhneHausnummer=12001 AX_LagebezeichnungMitHausnummer=12002 AX_LagebezeichnungMitPseudonummer=12003
 AX_GeoreferenzierteGebaeudeadresse=12006 AX_Aufnahmepunkt=13001 AX_Sicherungspunkt=13002 AX_SonstigerVermessungspunkt=13003
 AX_PunktortAG=14002 AX_PunktortAU=14003 AX_PunktortTA=14004 AX_HistorischesFlurstueckALB=17002
 AX_Person=21001 AX_Anschrift=21003 AX_Namensnummer=21006 AX_Buchungsblatt=21007 AX_Buchungsstelle=21008
 AX_Gebaeude=31001 AX_Bauteil=31002 AX_BesondereGebaeudelinie=31003 AX_BesondererGebaeudepunkt=31005
 AX_Wohnbauflaeche=41001 AX_IndustrieUndGewerbeflaeche=41002 AX_Landwirtschaft=43001 AX_Wald=43002
 AX_Turm=51001 AX_BesondererBauwerkspunkt=51011 AX_Bodenschaetzung=72001 AX_GrablochDerBodenschaetzung=72003
 AX_Bundesland=73002 AX_Regierungsbezirk=73003 AX_KreisRegion=73004 AX_Gemeinde=73005 AX_Gemeindeteil=73006
 AX_Gemarkung=73007 AX_GemarkungsteilFlur=73008 AX_Buchungsblattbezirk=73010 AX_Dienststelle=73011
 AX_LagebezeichnungKatalogeintrag=73013 '"/>
<xsl:template match="text()"/>
<xsl:template match="*[local-name()='featureMember' or local-name()='Insert' or local-name()='Replace']/*[@*[local-name()='id']]">
<xsl:variable name="oa" select="local-name()"/>
<xsl:variable name="k" select="substring-before(substring-after(normalize-space($kennung),concat($oa,'=')),' ')"/>
<xsl:if test="$k!=''"><xsl:value-of select="concat($k,'_')"/></xsl:if>
<xsl:value-of select="$oa"/>
<xsl:variable name="b" select="string(*[local-name()='blattart'])"/>
<xsl:choose>
<xsl:when test="contains($oa,'punkt') and not(starts-with($oa,'AX_Punktort'))">
<xsl:choose>
<xsl:when test="normalize-space(*[local-name()='punktkennung'])!=''">_PKN_mit</xsl:when>
<xsl:otherwise>_PKN_ohne</xsl:otherwise>
</xsl:choose>
<xsl:if test="$oa='AX_SonstigerVermessungspunkt' and *[local-name()='art']">_<xsl:value-of select="*[local-name()='art']"/></xsl:if>
</xsl:when>
<xsl:when test="starts-with($oa,'AX_Punktort')">_<xsl:value-of select="substring-after(*[local-name()='position']/*/@srsName,'urn:adv:crs:')"/></xsl:when>
<xsl:when test="$b='1000'">_Grundbuchblatt</xsl:when>
<xsl:when test="$b='2000'">_Katasterblatt</xsl:when>
<xsl:when test="$b='3000'">_Pseudoblatt</xsl:when>
<xsl:when test="$b='4000'">_Erwerberblatt</xsl:when>
<xsl:when test="$b='5000'">_fiktives Blatt</xsl:when>
<xsl:when test="$oa='AX_Buchungsstelle'">
<xsl:choose>
<xsl:when test="key('oid',substring-after(*[local-name()='istBestandteilVon']/@*[local-name()='href'],'urn:adv:oid:'))/*[local-name()='blattart']='5000'">_fiktiv</xsl:when>
<xsl:otherwise>_real</xsl:otherwise>
</xsl:choose>
</xsl:when>
</xsl:choose>
<xsl:text>&#10;</xsl:text>
<xsl:if test="$oa='AX_Grenzpunkt' or $oa='AX_BesondererGebaeudepunkt'">
<xsl:for-each select="*[local-name()='sonstigeEigenschaft']"><xsl:value-of select="concat('NACHM_',$oa,'_',normalize-space(.),'&#10;')"/></xsl:for-each>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
