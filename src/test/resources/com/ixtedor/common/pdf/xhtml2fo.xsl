<?xml version="1.0" encoding="UTF-8"?>
<!-- A plain XHTML to XSL-FO stylesheet: headings and paragraphs become blocks on A4 pages. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:template match="/">
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="2cm">
					<fo:region-body/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="A4">
				<fo:flow flow-name="xsl-region-body">
					<xsl:apply-templates select="//*[local-name()='body']/*"/>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>
	<xsl:template match="*[starts-with(local-name(), 'h')]">
		<fo:block font-size="16pt" font-weight="bold" space-after="6pt"><xsl:apply-templates/></fo:block>
	</xsl:template>
	<xsl:template match="*">
		<fo:block space-after="4pt"><xsl:apply-templates/></fo:block>
	</xsl:template>
</xsl:stylesheet>
