/*
 * Declares a log-type attribute holding one coded ontology value that also carries a color, with
 * event names for removing and setting it.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

public interface ILogType extends IAttributeOV<IOntologyDefinedValueCodeColor> {
	public static final String PROPERTY_REMOVE_DATA = "LOG_TYPE_REMOVE_DATA";
	public static final String PROPERTY_SET_DATA = "LOG_TYPE_SET_DATA";
}
