/*
 * Declares a sphericity attribute with one ontology value that carries an icon, event names for
 * removing and setting it, and a covariant clone; it adds no setter.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

public interface ISphericity extends IAttributeOV<IOntologyDefinedValueStringIcon> {
	public static final String PROPERTY_REMOVE_DATA = "SPHERICITY_REMOVE_DATA";
	public static final String PROPERTY_SET_DATA = "SPHERICITY_SET_DATA";

	public ISphericity clone() throws CloneNotSupportedException;

}
