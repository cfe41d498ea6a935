package com.ixtedor.common.pdf;

import java.util.HashMap;

/**
 * Renders an XHTML file to PDF through an XSL-FO stylesheet.
 */
public interface PDFTransformer {

	/***
	 * Set transformer parameters. see xsl file for parameter names
	 * @param parameters
	 */
	void setTransformerParameters(
	        HashMap parameters
	);

	/**
	 * Perform PDF transformation from XSL.
	 * @param inputFile
	 * @param outputFile
	 * @param isEncrypted set true if PDF should be encrypted
	 * @return true if the transformation completed
	 */
	boolean transform(
	        String inputFile, String outputFile, boolean isEncrypted
	);
}
