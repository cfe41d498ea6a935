/*
 * Table attribute mapping Float keys to ontology string values that also exposes a nomenclature
 * set of such values.
 */
package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Set;

public interface IAttributeTableFloatOV
		extends IAttributeTable<Float, OntologyDefinedValueString> {

	public Set<? extends OntologyDefinedValueString> getNomenclature();
	
}
