/*
 * Integer-valued number attribute whose measure unit is an ontology string value; clone is
 * narrowed to return this same type.
 */
package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public interface IAttributeIntegerMeasureUnit
		extends IAttributeNumberMeasureUnit<Integer, OntologyDefinedValueString> {

	public static final String PROPERTY_SET_DATA = "ATTRIBUTE_INTEGER_MEASURE_UNIT_SET_DATA_PROPERTY";
	
	@Override
	public IAttributeIntegerMeasureUnit clone() throws CloneNotSupportedException;
	

}
