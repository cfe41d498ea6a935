/*
 * Declares a log measure-unit attribute holding one coded ontology value; unlike most sibling
 * interfaces it declares no covariant clone or setter of its own.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

public interface ILogMeasureUnit extends IAttributeOV<IOntologyDefinedValueCode> {
	public static final String PROPERTY_REMOVE_DATA = "LOG_MEASURE_UNIT_REMOVE_DATA";
	public static final String PROPERTY_SET_DATA = "LOG_MEASURE_UNIT_SET_DATA";
}
