/*
 * Base for SVG elements that store a box. layout records the four edges and derives width and
 * height, then calls the subclass's onLayout with the same bounds, so onLayout can already read
 * width and height. setX and setY move only left and top, leaving right, bottom, width and height
 * as they were.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.svg.ISVGElement;

public abstract class AbstractSVGElement implements ISVGElement {
	
	protected static final float OUTPUT_DPI = 90f;
	protected static final String MM_UNIT = "mm";
	protected static final String PT_UNIT = "pt";
	protected final static String ID_TAG = "id";
	protected final static String X_TAG = "x";
	protected final static String Y_TAG = "y";
	protected static final float PT_TO_MM_FACTOR = 0.35277778f;
	/**
	 * 72 points per 25.4 mm inch gives about 2.835 pt per mm, and PT_TO_MM_FACTOR is its inverse.
	 */
	protected static final float MM_TO_PT_FACTOR = 72f / 25.4f;
	protected static final float M_TO_MM_FACTOR = 1000.0f;

	protected static final float MM_TO_PX_FACTOR = OUTPUT_DPI / 25.4f;
	protected static final float MARGIN_BETWEEN_ELEMENTS = 3;
	
	protected float bottom;
	protected float height;
	protected float left;
	protected float right;
	protected float top;
	protected float width;
	
	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getX() {
		return left;
	}

	@Override
	public float getY() {
		return top;
	}

	@Override
	public void layout(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.width = this.right - this.left;
		this.height = this.bottom - this.top;
		onLayout(left, top, right, bottom);
	}

	@Override
	public void setX(float x) {
		left = x;
	}

	@Override
	public void setY(float y) {
		top = y;
	}

}
