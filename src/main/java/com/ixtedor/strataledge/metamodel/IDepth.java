package com.ixtedor.strataledge.metamodel;

/**
 * A depth reference to support the use of objects
 * in diagrams (thinking on UI) of vertical components.
 * Some examples of measures are feet, meters or centimeters.
 *
 * @see IAbstractEntity
 * @see IInterval
 */
public interface IDepth extends IAbstractEntity {

	/**
	 * Gets the depth (in a unit of measure like centimeters, inches or meters)
	 * from a given topMeasure.
	 *
	 * @return The value of the depth.
	 */
	int getDepth();
	
	/**
	 * Sets the value of the depth (in a unit of measure like centimeters, 
	 * inches or meters).
	 * 
	 * @param depth A value to be used as depth.
	 */
	void setDepth(int depth);

}
