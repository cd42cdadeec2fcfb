<?xml version="1.0" encoding="UTF-8"?>
<!-- Lange Statistik: je Objekt Aktion|OA, dazu je Attribut (Kindelement) Aktion|OA|Attribut -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="text" encoding="ISO-8859-1"/>
<xsl:template match="text()"/>
<xsl:template match="*[local-name()='featureMember' or local-name()='Insert' or local-name()='Replace']/*[@*[local-name()='id']]">
<xsl:variable name="a">
<xsl:choose>
<xsl:when test="local-name(..)='featureMember'">Feature</xsl:when>
<xsl:otherwise><xsl:value-of select="local-name(..)"/></xsl:otherwise>
</xsl:choose>|<xsl:value-of select="local-name()"/>
</xsl:variable>
<xsl:value-of select="$a"/><xsl:text>&#10;</xsl:text>
<xsl:for-each select="*"><xsl:value-of select="concat($a,'|',local-name(),'&#10;')"/></xsl:for-each>
</xsl:template>
<xsl:template match="*[local-name()='Delete']">
<xsl:text>Delete|</xsl:text>
<xsl:choose>
<xsl:when test="contains(@typeName,':')"><xsl:value-of select="substring-after(@typeName,':')"/></xsl:when>
<xsl:otherwise><xsl:value-of select="@typeName"/></xsl:otherwise>
</xsl:choose><xsl:text>&#10;</xsl:text>
</xsl:template>
</xsl:stylesheet>
