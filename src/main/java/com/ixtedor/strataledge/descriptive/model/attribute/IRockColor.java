/*
 * Declares a rock-color attribute that pairs an ontology color value with a rock main class, with
 * event names for removing and setting it.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

public interface IRockColor extends IAttributeOV<IOntologyColorValue> {
	public static final String PROPERTY_REMOVE_DATA = "ROCK_COLOR_REMOVE_DATA";
	public static final String PROPERTY_SET_DATA = "ROCK_COLOR_SET_DATA";

	public IRockColor clone() throws CloneNotSupportedException;

	public OntologyDefinedValueString getRockClass();

	/**
	 * Takes the color and the rock main class together in one call; the declared
	 * IllegalArgumentException signals a rejected argument.
	 */
	public void setData(IOntologyColorValue od, OntologyDefinedValueString rockMainClass) throws IllegalArgumentException;
}
