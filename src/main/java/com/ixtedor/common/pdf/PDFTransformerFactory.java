package com.ixtedor.common.pdf;

import com.ixtedor.common.pdf.impl.PDFTransformerFactoryImpl;

/**
 * Factory for transformers that render XHTML files to PDF through an XSL-FO
 * stylesheet.
 */
public abstract class PDFTransformerFactory {

	/**
	 * Returns a new factory on every call.
	 */
	public static PDFTransformerFactory getFactory(
	) {
		return new PDFTransformerFactoryImpl(
				);
	}

	/**
	 * The stylesheet path is looked up as a classpath resource.
	 */
	public abstract PDFTransformer newTransformer(
			String fo_localpath
	);
}
