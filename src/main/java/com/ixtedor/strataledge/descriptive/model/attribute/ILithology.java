/*
 * Declares a lithology attribute whose single ontology value carries an icon, a texture and a
 * color, with event names for removing and setting it.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

public interface ILithology extends IAttributeOV<IOntologyDefinedValueStringIconTextureColor> {
	public static final String PROPERTY_REMOVE_DATA = "LITHOLOGY_REMOVE_DATA";
	public static final String PROPERTY_SET_DATA = "LITHOLOGY_SET_DATA";

	public ILithology clone() throws CloneNotSupportedException;

	/**
	 * The declared IllegalArgumentException signals a value the implementation rejects.
	 */
	public void setData(IOntologyDefinedValueStringIconTextureColor value) throws IllegalArgumentException;
}
