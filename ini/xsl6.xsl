<?xml version="1.0" encoding="UTF-8"?>
<!-- Flurstuecke: AX_Flurstueck|OID|Flurstueckskennzeichen|amtliche Flaeche|AGB-Kennzeichen
     (Name der Fachdatenverbindung urn:rp:fdv:1070, ohne: -) -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="text" encoding="ISO-8859-1"/>
<xsl:template match="text()"/>
<xsl:template match="*[local-name()='AX_Flurstueck']">
<xsl:variable name="agb" select="*[local-name()='zeigtAufExternes']/*[*[local-name()='art']='urn:rp:fdv:1070']//*[local-name()='name']"/>
<xsl:value-of select="concat('AX_Flurstueck|',substring(@*[local-name()='id'],1,16),'|',*[local-name()='flurstueckskennzeichen'],'|',*[local-name()='amtlicheFlaeche'],'|')"/>
<xsl:choose>
<xsl:when test="normalize-space($agb)!=''"><xsl:value-of select="normalize-space($agb)"/></xsl:when>
<xsl:otherwise>-</xsl:otherwise>
</xsl:choose><xsl:text>&#10;</xsl:text>
</xsl:template>
</xsl:stylesheet>
