/*
 * Package-private coded defined value that adds a mutable color reference to the code-bearing base
 * class.
 */
package com.ixtedor.strataledge.ontology.metamodel.defaultimpl;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.util.Locale;
import java.util.Map;

class OntologyDefinedValueCodeColorImpl extends OntologyDefinedValueCodeImpl implements IOntologyDefinedValueCodeColor {

	/**
	 * Stored as given and may be null. The reference is shared, not copied, so changes made
	 * through the color object are visible here.
	 */
	private IOntologyColorValue color;
	
	public OntologyDefinedValueCodeColorImpl(Integer id, int ordering, Map<Locale, String> value, 
			Locale locale, String code, IOntologyColorValue color) {
		super(id, ordering, value, locale, code);
		this.color = color;
	}

	@Override
	public IOntologyColorValue getColor() {
		return this.color;
	}

	@Override
	public void setColor(IOntologyColorValue color) {
		this.color = color;
	}
}
