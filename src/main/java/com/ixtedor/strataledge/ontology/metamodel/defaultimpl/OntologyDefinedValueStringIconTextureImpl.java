/*
 * Icon value extended with raw texture bytes, kept in a separate field.
 */
package com.ixtedor.strataledge.ontology.metamodel.defaultimpl;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.util.Locale;
import java.util.Map;

public class OntologyDefinedValueStringIconTextureImpl 
	extends OntologyDefinedValueStringIconImpl 
	implements IOntologyDefinedValueStringIconTexture {

	/**
	 * Unlike iconData, this field is private, so subclasses reach it only through the getter and
	 * setter.
	 */
	private byte[] textureData;

	protected OntologyDefinedValueStringIconTextureImpl(Integer id, int ordering, Map<Locale, String> value, 
			Locale locale, byte[] iconData, byte[] textureData) {
		super(id, ordering, value, locale, iconData);
		this.textureData = textureData;
	}

	@Override
	public byte[] getTextureData() {
		return this.textureData;
	}

	@Override
	public void setTextureData(byte[] textureData) {
		this.textureData = textureData;
	}
}
