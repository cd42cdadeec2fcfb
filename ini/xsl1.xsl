<!-- Rumpf hinter xsl_kopf.ini: je Objekt eine Zeile Aktion|OA|OID (Aktion: Feature, Insert, Replace, Delete) -->
<xsl:output method="text" encoding="ISO-8859-1"/>
<xsl:template match="text()"/>
<xsl:template match="*[local-name()='featureMember' or local-name()='Insert' or local-name()='Replace']/*[@*[local-name()='id']]">
<xsl:choose>
<xsl:when test="local-name(..)='featureMember'">Feature</xsl:when>
<xsl:otherwise><xsl:value-of select="local-name(..)"/></xsl:otherwise>
</xsl:choose>|<xsl:value-of select="local-name()"/>|<xsl:value-of select="substring(@*[local-name()='id'],1,16)"/><xsl:text>&#10;</xsl:text>
</xsl:template>
<xsl:template match="*[local-name()='Delete']">
<xsl:text>Delete|</xsl:text>
<xsl:choose>
<xsl:when test="contains(@typeName,':')"><xsl:value-of select="substring-after(@typeName,':')"/></xsl:when>
<xsl:otherwise><xsl:value-of select="@typeName"/></xsl:otherwise>
</xsl:choose>|<xsl:value-of select="substring(.//*[local-name()='FeatureId']/@fid,1,16)"/><xsl:text>&#10;</xsl:text>
</xsl:template>
</xsl:stylesheet>
