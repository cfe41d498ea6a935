/*
 * Ontology value attribute whose stored value is an icon-bearing ontology string value.
 */
package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

public interface IAttributeOVStringIcon extends IAttributeOV<IOntologyDefinedValueStringIcon> {

}
