/*
 * Hands out a lazily created single factory that builds a new PNG, SVG or HTML exporter bound to
 * the given Android Context on every call.
 */
package com.ixtedor.strataledge.exporting;

import android.content.Context;

public class ExporterFactory {
	
	private static ExporterFactory INSTANCE;
	
	private ExporterFactory() {}
	
	public static ExporterFactory getInstance() {
		if ( null == INSTANCE ) {
			INSTANCE = new ExporterFactory();
		}
		
		return INSTANCE;
	}

	/**
	 * Refuses cloning, with the class name in the message, so clone cannot produce a second
	 * factory.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException(
				this.getClass().getSimpleName() + " is a singleton class!");
	}
	
	public PNGExporter newPNGExporter(Context context) {
		return new PNGExporter(context);
	}
	
	public SVGExporter newSVGExporter(Context context) {
		return new SVGExporter(context);
	}
	
	public HTMLExporter newHTMLExporter(Context context) {
		return new HTMLExporter(context);
	}
}
