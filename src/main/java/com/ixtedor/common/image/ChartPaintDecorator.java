/*
 * Adapts a JFreeChart to ExportableImage. The chart is drawn into the given area, or, when there
 * is none, into a default 600-pixel-wide box at the origin.
 */
package com.ixtedor.common.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.jfree.chart.JFreeChart;

public class ChartPaintDecorator implements ExportableImage {

	private final int intDefaultWidth = 600;
	private final double intDefaultAspectRatio = 1.33;
	JFreeChart chtOriginalObject;	
	
	public ChartPaintDecorator(JFreeChart pCanonicalObject) {
		chtOriginalObject = pCanonicalObject;
	}
	
	@Override
	public void draw(Graphics2D pGraphics, Rectangle pArea) {
		if (pArea == null) {
			chtOriginalObject.draw(pGraphics, new Rectangle(getDimension()));
		} else {
			chtOriginalObject.draw(pGraphics, pArea);
		}
		
	}

	@Override
	public double getAspectRatio() {
		return intDefaultAspectRatio;
	}

	@Override
	public Dimension getDimension() {
		// 600 / 1.33 = 451.1, which rounds to a height of 451.
		return new Dimension(intDefaultWidth, 
			(int) Math.round(intDefaultWidth / intDefaultAspectRatio));
	}

	@Override
	public Dimension getDimension(int pNewWidth) {
		// Truncates instead of rounding: 800 / 1.33 = 601.5 gives 601.
		return new Dimension(pNewWidth, (int) (pNewWidth / getAspectRatio()));
	}

}
