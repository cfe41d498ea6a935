/*
 * Holds one ontology attribute with its values, kept in insertion order without duplicates.
 */
package com.ixtedor.common.annotation;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class AttributeValues implements Serializable {
	ItfOntologyAttribute attrib;
	List<OntologyDefinedValueString> odvValues;

	public AttributeValues(ItfOntologyAttribute attrib) {
		super();

		this.attrib = attrib;
		this.odvValues = new ArrayList<OntologyDefinedValueString>();
	}

	// Add registered object values.
	public void addValue(OntologyDefinedValueString odvRegister) {
		// Duplicates by equals are ignored, so adding the same value twice leaves one copy.
		if (!odvValues.contains(odvRegister))
			odvValues.add(odvRegister);
	}

	// Get attribute instance.
	public ItfOntologyAttribute getAttribute() {
		return attrib;
	}

	// Get registered values container.
	public List<OntologyDefinedValueString> getValues() {
		// Returns the live list, so a caller that modifies it changes this entry.
		return odvValues;
	}
}
