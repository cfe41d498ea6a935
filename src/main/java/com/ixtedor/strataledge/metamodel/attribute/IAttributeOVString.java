/*
 * Ontology value attribute whose stored value is an ontology string defined value.
 */
package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public interface IAttributeOVString extends IAttributeOV<OntologyDefinedValueString> {

}
