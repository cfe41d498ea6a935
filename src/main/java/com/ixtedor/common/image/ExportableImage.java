/*
 * Contract for images that draw into an area and report their sizes from a width and aspect ratio.
 */
package com.ixtedor.common.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface ExportableImage {

	public void draw(Graphics2D pGraphics, Rectangle pArea);
	public double getAspectRatio();
	public Dimension getDimension();
	public Dimension getDimension(int pNewWidth);
}
