/*
 * Declares a text attribute for a datum name, with separate event names for clearing and for
 * setting its text, and a covariant clone.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeText;

public interface IDatumName extends IAttributeText {
	public static final String PROPERTY_CLEAR_TEXT = "DATUM_NAME_CLEAR_TEXT";
	public static final String PROPERTY_SET_TEXT = "DATUM_NAME_SET_TEXT";

	public IDatumName clone() throws CloneNotSupportedException;
}
