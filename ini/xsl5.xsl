<?xml version="1.0" encoding="UTF-8"?>
<!-- Punktliste (Punkte und Punktorte) im TAB-Aufbau, gelesen von pPunkte.CPunkt/CPunktort:
     OP|Punkt-OA|OID|PKN|punktkennung
     OP|Punktort-OA|OID|istTeilVon|OID|CRS|crs|E|ost|N|nord|GST|stufe|VWL|vertrauen|DEP|datenerhebung|KDS|kartendarstellung -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="text" encoding="ISO-8859-1"/>
<xsl:strip-space elements="*"/>
<xsl:template match="text()"/>

<xsl:template match="*[local-name()='AX_Grenzpunkt' or local-name()='AX_Aufnahmepunkt' or local-name()='AX_Sicherungspunkt'
	or local-name()='AX_SonstigerVermessungspunkt' or local-name()='AX_BesondererGebaeudepunkt'
	or local-name()='AX_BesondererBauwerkspunkt' or local-name()='AX_BesondererTopographischerPunkt']">
<xsl:call-template name="kopf"/>
<xsl:text>|PKN|</xsl:text><xsl:value-of select="*[local-name()='punktkennung']"/>
<xsl:text>&#10;</xsl:text>
</xsl:template>

<xsl:template match="*[local-name()='AX_PunktortAU' or local-name()='AX_PunktortAG' or local-name()='AX_PunktortTA']">
<xsl:variable name="p" select="normalize-space(*[local-name()='position']//*[local-name()='pos'])"/>
<xsl:variable name="q" select="*[local-name()='qualitaetsangaben']"/>
<xsl:call-template name="kopf"/>
<xsl:text>|istTeilVon|</xsl:text><xsl:value-of select="substring-after(*[local-name()='istTeilVon']/@*[local-name()='href'],'urn:adv:oid:')"/>
<xsl:text>|CRS|</xsl:text><xsl:value-of select="substring-after(*[local-name()='position']//@srsName,'urn:adv:crs:')"/>
<xsl:text>|E|</xsl:text><xsl:value-of select="substring-before(concat($p,' '),' ')"/>
<xsl:text>|N|</xsl:text><xsl:value-of select="substring-before(concat(substring-after($p,' '),' '),' ')"/>
<xsl:text>|GST|</xsl:text><xsl:value-of select="$q//*[local-name()='genauigkeitsstufe']"/>
<xsl:text>|VWL|</xsl:text><xsl:value-of select="$q//*[local-name()='vertrauenswuerdigkeit']"/>
<xsl:text>|DEP|</xsl:text><xsl:value-of select="$q//*[local-name()='AX_Datenerhebung_Punktort']"/>
<xsl:text>|KDS|</xsl:text><xsl:value-of select="*[local-name()='kartendarstellung']"/>
<xsl:text>&#10;</xsl:text>
</xsl:template>

<!-- OP|OA|OID -->
<xsl:template name="kopf">
<xsl:choose>
<xsl:when test="local-name(..)='Insert'">I</xsl:when>
<xsl:when test="local-name(..)='Replace'">R</xsl:when>
<xsl:otherwise>F</xsl:otherwise>
</xsl:choose>
<xsl:text>|</xsl:text><xsl:value-of select="local-name()"/>
<xsl:text>|</xsl:text><xsl:value-of select="@*[local-name()='id']"/>
</xsl:template>
</xsl:stylesheet>
