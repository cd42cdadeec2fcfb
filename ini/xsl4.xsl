<?xml version="1.0" encoding="UTF-8"?>
<!-- BNA-Statistik: je Objekt Schluessel|Wert = OID|OA (Folgezeilen derselben OID zaehlen nicht mit) -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="text" encoding="ISO-8859-1"/>
<xsl:template match="text()"/>
<xsl:template match="*[local-name()='featureMember' or local-name()='Insert' or local-name()='Replace']/*[@*[local-name()='id']]">
<xsl:value-of select="concat(substring(@*[local-name()='id'],1,16),'|',local-name(),'&#10;')"/>
</xsl:template>
<xsl:template match="*[local-name()='Delete']">
<xsl:value-of select="substring(.//*[local-name()='FeatureId']/@fid,1,16)"/>|<xsl:choose>
<xsl:when test="contains(@typeName,':')"><xsl:value-of select="substring-after(@typeName,':')"/></xsl:when>
<xsl:otherwise><xsl:value-of select="@typeName"/></xsl:otherwise>
</xsl:choose><xsl:text>&#10;</xsl:text>
</xsl:template>
</xsl:stylesheet>
