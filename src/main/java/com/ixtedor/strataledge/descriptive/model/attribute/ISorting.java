/*
 * Declares a sorting attribute with one ontology value that carries an icon, event names for
 * removing and setting it, and a covariant clone; it adds no setter.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

public interface ISorting extends IAttributeOV<IOntologyDefinedValueStringIcon> {
	public static final String PROPERTY_REMOVE_DATA = "SORTING_REMOVE_DATA";
	public static final String PROPERTY_SET_DATA = "SORTING_SET_DATA";

	public ISorting clone() throws CloneNotSupportedException;

}
