/*
 * Holds an optional rock colour together with the rock class it belongs to, and reports changes
 * through the inherited support object. setData stores the colour through the superclass first and
 * the class only after that. clear resets both, and clone carries the class across. Events carry
 * only colour values, so listeners that need the class must call getRockClass.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeOV;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class RockColorImpl extends AbstractAttributeOV<IOntologyColorValue> implements IRockColor {

	/**
	 * Written by setData, clear, clone and the first constructor; it is null until a colour is
	 * set.
	 */
	private OntologyDefinedValueString rockClass;

	protected RockColorImpl(IAttributeOVValidator<IOntologyColorValue> validator) {
		super(validator);
		rockClass = null;
	}

	protected RockColorImpl(Locale locale, Map<Locale, String> descLocale, IAttributeOVValidator<IOntologyColorValue> validator)
	{
		super(locale, descLocale, validator);
	}

	@Override
	public void clear() {
		IOntologyColorValue lastData = data;
		data = null;
		rockClass = null;
		support.firePropertyChange("ROCK_COLOR_REMOVE_DATA", lastData, data);
	}

	@Override
	public IRockColor clone() throws CloneNotSupportedException {
		RockColorImpl clone = (RockColorImpl) super.clone();
		// Copies the reference, so the original and the clone share the same rockClass object.
		clone.rockClass = this.rockClass;
		return clone;
	}

	@Override
	public OntologyDefinedValueString getRockClass() {
		return rockClass;
	}

	@Override
	public Set<IOntologyColorValue> getUsedNomenclature() {
		Set<IOntologyColorValue> data = new HashSet<>();
		if (this.data != null)
			data.add(this.data);
		return data;
	}

	@Override
	public boolean isEmpty() {
		return data == null;
	}

	@Override
	public void setData(IOntologyColorValue data, OntologyDefinedValueString rockClass) throws IllegalArgumentException {
		IOntologyColorValue lastData = this.data;
		super.setData(data);
		// Assigned after super.setData, so if that call throws, the previous class stays in place
		// and no event fires.
		this.rockClass = rockClass;
		support.firePropertyChange("ROCK_COLOR_SET_DATA", lastData, data);
	}

}
