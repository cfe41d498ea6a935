/*
 * Creates a new PDFTransformerImpl for each call, passing the stylesheet resource path through;
 * each creation also replaces the FOP factory that PDFTransformerImpl keeps in a static field.
 */
package com.ixtedor.common.pdf.impl;

import com.ixtedor.common.pdf.PDFTransformer;
import com.ixtedor.common.pdf.PDFTransformerFactory;

public class PDFTransformerFactoryImpl extends PDFTransformerFactory {

	@Override
	public PDFTransformer newTransformer(
	        String fo_localpath
	) {
		return new PDFTransformerImpl(
				fo_localpath
				);
	}
}
