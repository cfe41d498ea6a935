/*
 * Reports sizes for an exportable image whose height follows from its width through a fixed ratio
 * of 0.87, or 1.74 when doubled. getAspectRatio returns the reciprocal of that ratio, as width
 * over height.
 */
package com.ixtedor.common.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class TriangleExportableImage implements ExportableImage {
	
	private int DEFAULT_WIDTH = 200;
	private int intWidth = DEFAULT_WIDTH;
	private int intHeight;
	private double DEFAULT_ASPECT_RATIO = 0.87;
	private double DOUBLE_ASPECT_RATIO = 
		DEFAULT_ASPECT_RATIO * 2;
	
	private boolean isDouble = false;

	public TriangleExportableImage() {
		this(false);
	}
	
	public TriangleExportableImage(int pWidth, 
			int pHeight) {
		// This form keeps the single ratio, so getDimension(int) does not use the height given
		// here.
		intWidth = pWidth;
		intHeight = pHeight;
	}
	
	public TriangleExportableImage(
			boolean pIsDoubl) {
		isDouble = pIsDoubl;
		intWidth = DEFAULT_WIDTH;
		// Field initializers run before this body, so the ratio is ready here. 200 / (1 / 0.87)
		// rounds to 174, or to 348 when doubled.
		intHeight = (int) Math.round(
			intWidth / getAspectRatio());
	}	
	
	@Override
	public void draw(Graphics2D pGraphics, 
			Rectangle pArea) {
		throw new UnsupportedOperationException(
			"Not supported yet.");
	}

	@Override
	public double getAspectRatio() {
		return 1.0 / ((!isDouble) ? 
			DEFAULT_ASPECT_RATIO : 
			DOUBLE_ASPECT_RATIO);
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(intWidth, intHeight);
	}

	@Override
	public Dimension getDimension(int pNewWidth) {
		return new Dimension(pNewWidth, (int) 
			(pNewWidth / (getAspectRatio())));
	}

}
