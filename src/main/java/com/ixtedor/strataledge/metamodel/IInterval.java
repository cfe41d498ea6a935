package com.ixtedor.strataledge.metamodel;

/**
 * A vertical reference to support the use of objects
 * in diagrams (thinking on UI) of vertical components.
 * Some examples of measures are feet, meters or centimeters.
 *
 * @see IAbstractEntity
 */
public interface IInterval extends IAbstractEntity {
	
	/**
	 * Sets the depth at which this object start measuring a unit.
	 * The measure of this depth is relative to a vertical reference.
	 *
	 * @param topMeasure the new topMeasure depth.
	 * @see #getTopMeasure()
	 */
	void setTopMeasure(int topMeasure);
	
	/**
	 * Sets the depth at which this object finish measuring a unit.
	 * The measure of this depth is relative to a vertical reference and is
	 * higher than or equals the topMeasure depth.
	 *
	 * @param bottomMeasure The new depth for the bottom of this vertical component.
	 * @see #getBottomMeasure()
	 */
	void setBottomMeasure(int bottomMeasure);
	
	/**
	 * Returns the depth at which this object starts measuring
	 * a unit. The measure of this depth is relative to a vertical component.
	 *
	 * @return The depth at which this object starts the topMeasure.
	 * @see #setTopMeasure(int)
	 */
	int getTopMeasure();
	
	/**
	 * Returns the depth at which this object ends measuring
	 * a unit. The measure of this depth is relative to a vertical 
	 * component and is higher than or equals the topMeasure depth.
	 *
	 * @return The depth at which this object ends the bottom.
	 * @see #setBottomMeasure(int)
	 */
	int getBottomMeasure();
	
	/**
	 * Returns the size in measure units of this object.
	 * Uses the given measures to calculate the height of this object.
	 *
	 * @return The resulting substraction between this object's bottom and top
	 * depths.
	 */
	int getHeight();

	/**
	 * Set the top and bottom measures at once.
	 * @param top The new top measure.
	 * @param bot The new bottom measure.
	 */
	void setTopBottomMeasure(int top, int bot);
}
