/*
 * Declares a text attribute for a name, with event names for clearing and setting its text and a
 * covariant clone.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeText;

public interface IName extends IAttributeText {
	public static final String PROPERTY_CLEAR_TEXT = "NAME_CLEAR_TEXT";
	public static final String PROPERTY_SET_TEXT = "NAME_SET_TEXT";

	public IName clone() throws CloneNotSupportedException;
}
