/*
 * Number attribute that also carries a measure unit of an ontology defined value type, read and
 * replaced through its getter and setter.
 */
package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;

public interface IAttributeNumberMeasureUnit<T extends Number, MU extends OntologyDefinedValue>
		extends IAttributeNumber<T> {
	
	public MU getMeasureUnit();
	
	public void setMeasureUnit(MU mu);
	

}
