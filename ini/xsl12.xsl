<!-- Fortfuehrungsauftrag -> TAB (Rumpf, wird an xsl_kopf.ini gehaengt): Kopfzeile
     F|AX_Fortfuehrungsauftrag|DE_0000000000000|ANR|antragsnummer|AUN|auftragsnummer|PRK|profilkennung,
     je Objekt OP|OA|OID mit FSK, ANL (Flurstueck) bzw. FFN, ZAA, ZAN, UIV (Fortfuehrungsfall), Delete D|OA|OID -->
<xsl:output method="text" encoding="UTF-8"/>
<xsl:strip-space elements="*"/>
<xsl:template match="text()"/>

<xsl:template match="/*">
<xsl:text>F|AX_Fortfuehrungsauftrag|DE_0000000000000</xsl:text>
<xsl:for-each select="*[local-name()='antragsnummer']">|ANR|<xsl:value-of select="."/></xsl:for-each>
<xsl:for-each select="*[local-name()='auftragsnummer']">|AUN|<xsl:value-of select="."/></xsl:for-each>
<xsl:for-each select="*[local-name()='profilkennung']">|PRK|<xsl:value-of select="."/></xsl:for-each>
<xsl:text>&#10;</xsl:text>
<xsl:apply-templates/>
</xsl:template>

<xsl:template match="*[local-name()='Insert' or local-name()='Replace']/*[@*[local-name()='id']]">
<xsl:choose>
<xsl:when test="local-name(..)='Insert'">I</xsl:when>
<xsl:otherwise>R</xsl:otherwise>
</xsl:choose>
<xsl:text>|</xsl:text><xsl:value-of select="local-name()"/>
<xsl:text>|</xsl:text><xsl:value-of select="@*[local-name()='id']"/>
<xsl:for-each select="*[local-name()='flurstueckskennzeichen']">|FSK|<xsl:value-of select="."/></xsl:for-each>
<xsl:for-each select="*[local-name()='anlass']">|ANL|<xsl:value-of select="."/></xsl:for-each>
<xsl:for-each select="*[local-name()='fortfuehrungsfallnummer']">|FFN|<xsl:value-of select="."/></xsl:for-each>
<xsl:for-each select="*[local-name()='zeigtAufAltesFlurstueck']">|ZAA|<xsl:value-of select="."/></xsl:for-each>
<xsl:for-each select="*[local-name()='zeigtAufNeuesFlurstueck']">|ZAN|<xsl:value-of select="."/></xsl:for-each>
<xsl:for-each select="*[local-name()='ueberschriftImFortfuehrungsnachweis']">|UIV|<xsl:value-of select="."/></xsl:for-each>
<xsl:text>&#10;</xsl:text>
</xsl:template>

<xsl:template match="*[local-name()='Delete']">
<xsl:text>D|</xsl:text>
<xsl:value-of select="substring-after(@typeName,':')"/>
<xsl:if test="not(contains(@typeName,':'))"><xsl:value-of select="@typeName"/></xsl:if>
<xsl:text>|</xsl:text>
<xsl:value-of select="substring(.//*[local-name()='FeatureId']/@fid,1,16)"/>
<xsl:text>&#10;</xsl:text>
</xsl:template>
</xsl:stylesheet>
