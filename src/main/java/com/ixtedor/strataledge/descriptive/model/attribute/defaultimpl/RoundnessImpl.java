/*
 * Keeps one optional roundness value and notifies listeners of every change through the inherited
 * support object. clear and setData each remember the previous value before altering the data
 * field, then fire an event with the old and new values. isEmpty and getUsedNomenclature read that
 * same field.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeOV;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class RoundnessImpl extends AbstractAttributeOV<IOntologyDefinedValueStringIcon> implements IRoundness {

	protected RoundnessImpl(IAttributeOVValidator<IOntologyDefinedValueStringIcon> validator) {
		super(validator);
	}

	protected RoundnessImpl(Locale locale, Map<Locale, String> descLocale, IAttributeOVValidator<IOntologyDefinedValueStringIcon> validator)
	{
		super(locale, descLocale, validator);
	}

	@Override
	public void clear() {
		IOntologyDefinedValueStringIcon lastData = data;
		// Nulls the field directly, bypassing any superclass clearing and validation.
		data = null;
		support.firePropertyChange("ROUNDNESS_REMOVE_DATA", lastData, data);
	}

	@Override
	public IRoundness clone() throws CloneNotSupportedException {
		return (IRoundness) super.clone();
	}

	@Override
	public Set<IOntologyDefinedValueStringIcon> getUsedNomenclature() {
		Set<IOntologyDefinedValueStringIcon> data = new HashSet<>();
		// The local set shadows the field, hence this.data; a new mutable set is built on each
		// call.
		if (this.data != null)
			data.add(this.data);
		return data;
	}

	@Override
	public boolean isEmpty() {
		return data == null;
	}

	@Override
	public void setData(IOntologyDefinedValueStringIcon data) {
		IOntologyDefinedValueStringIcon lastData = this.data;
		super.setData(data);
		// Reports the argument as the new value; if super.setData throws, this line is never
		// reached.
		support.firePropertyChange("ROUNDNESS_SET_DATA", lastData, data);
	}

}
