/*
 * Declares a roundness attribute holding one ontology value with an icon, with event names for
 * removing and setting it.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

public interface IRoundness extends IAttributeOV<IOntologyDefinedValueStringIcon> {
	public static final String PROPERTY_REMOVE_DATA = "ROUNDNESS_REMOVE_DATA";
	public static final String PROPERTY_SET_DATA = "ROUNDNESS_SET_DATA";

	public IRoundness clone() throws CloneNotSupportedException;

	/**
	 * Unlike ISorting and ISphericity, this interface declares its own setter, and the setter may
	 * throw IllegalArgumentException.
	 */
	public void setData(IOntologyDefinedValueStringIcon value) throws IllegalArgumentException;

}
