/*
 * Declares a text attribute for notes, with event names for clearing and setting its text and a
 * covariant clone.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeText;

public interface INotes extends IAttributeText {
	public static final String PROPERTY_CLEAR_TEXT = "NOTES_CLEAR_TEXT";
	public static final String PROPERTY_SET_TEXT = "NOTES_SET_TEXT";

	public INotes clone() throws CloneNotSupportedException;
}
