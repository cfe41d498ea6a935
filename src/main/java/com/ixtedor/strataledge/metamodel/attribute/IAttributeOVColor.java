/*
 * Ontology value attribute whose single stored value is an ontology color value.
 */
package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

public interface IAttributeOVColor extends IAttributeOV<IOntologyColorValue> {

}
