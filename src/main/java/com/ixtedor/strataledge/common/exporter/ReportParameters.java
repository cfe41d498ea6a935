/*
 * Wraps one PaperDimensions constant, sharing its mutable state, and exposes its orientation and
 * pixel sizes.
 */
package com.ixtedor.strataledge.common.exporter;

public class ReportParameters {
	
	protected PaperDimensions paperDimension;
	
	public ReportParameters(PaperDimensions paperDimension) {
		this.paperDimension = paperDimension;
	}
	
	public int getHeightInPixels() {
		// For any orientation other than PORTRAIT this returns the dimension's oriented width in
		// pixels, and getWidthInPixels likewise returns the oriented height.
		return (PaperOrientation.PORTRAIT != paperDimension.getPaperOrientation())
				? paperDimension.getWidthInPx()
				: paperDimension.getHeightInPx();
	}
	
	public PaperDimensions getPaperDimension() {
		return paperDimension;
	}

	public PaperOrientation getPaperOrientation() {
		return paperDimension.getPaperOrientation();
	}
	
	public int getWidthInPixels() {
		return (PaperOrientation.PORTRAIT != paperDimension.getPaperOrientation()) 
				? paperDimension.getHeightInPx()
						: paperDimension.getWidthInPx();
	}
}
