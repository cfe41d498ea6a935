/*
 * Declares a color attribute with a covariant clone and the event name used to announce color
 * changes.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeColor;

public interface IColor extends IAttributeColor {
	public static final String PROPERTY_CHANGE_COLOR = "PROPERTY_CHANGE_COLOR";

	public IColor clone() throws CloneNotSupportedException;
}
