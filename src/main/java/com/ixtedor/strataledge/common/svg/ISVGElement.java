package com.ixtedor.strataledge.common.svg;

/**
 * A box-shaped SVG piece: layout fixes its bounds, then toSVG writes it as markup.
 */
public interface ISVGElement {
	
	float	getHeight();
	
	float	getWidth();

	float	getX();

	float	getY();

	/**
	 * Lays out the element within the given limits.
	 * @param left the limit on the left side
	 * @param top the limit on the top side
	 * @param right the limit on the right side
	 * @param bottom the limit on the bottom side
	 */
	void layout(float left, float top, float right, float bottom);

	/**
	 * Lays out the element within the given limits.
	 * @param left the limit on the left side
	 * @param top the limit on the top side
	 * @param right the limit on the right side
	 * @param bottom the limit on the bottom side
	 */
	void onLayout(float left, float top, float right, float bottom);

	void setX(float x);

	void setY(float y);

	/**
	 * Returns this element as a markup fragment that builders join into a larger document.
	 */
	String toSVG();
	
}
