/*
 * Declares a contact-type attribute whose ontology value carries an icon and texture, paired with
 * a rock class that getRockClass returns.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

public interface IContactType extends IAttributeOV<IOntologyDefinedValueStringIconTexture> {
	public static final String PROPERTY_SET_DATA = "CONTACT_TYPE_SET_DATA";

	public IContactType clone() throws CloneNotSupportedException;

	public OntologyDefinedValueString getRockClass();

	/**
	 * Sets the contact type and the rock class in one call; the declared IllegalArgumentException
	 * signals a rejected argument.
	 */
	public void setData(IOntologyDefinedValueStringIconTexture contactType, OntologyDefinedValueString rockClass) throws IllegalArgumentException;
}
