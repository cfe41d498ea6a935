/*
 * Icon-texture value with an added mutable color reference. The icon and texture bytes are handled
 * by the superclasses.
 */
package com.ixtedor.strataledge.ontology.metamodel.defaultimpl;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.Locale;
import java.util.Map;

public class OntologyDefinedValueStringIconTextureColorImpl 
	extends OntologyDefinedValueStringIconTextureImpl 
	implements IOntologyDefinedValueStringIconTextureColor {

	/**
	 * Stored as passed and possibly null. getColor returns the same reference.
	 */
	private IOntologyColorValue color;

	protected OntologyDefinedValueStringIconTextureColorImpl(Integer id, int ordering, Map<Locale, String> value, 
			Locale locale, byte[] iconData, byte[] textureData, IOntologyColorValue color) {
		super(id, ordering, value, locale, iconData, textureData);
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
