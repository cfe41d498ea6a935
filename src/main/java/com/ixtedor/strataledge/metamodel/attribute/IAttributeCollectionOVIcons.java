/*
 * Fixes the collection attribute's element type to icon-bearing ontology string values.
 */
package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

public interface IAttributeCollectionOVIcons extends IAttributeCollection<IOntologyDefinedValueStringIcon>{

}
