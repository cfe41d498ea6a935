/*
 * Keeps one optional lithology value and reports each write through the inherited support object.
 * Both clear and setData save the current value before changing it, so each event can carry the
 * old and new values. getUsedNomenclature and isEmpty both read the same data field.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeOV;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class LithologyImpl extends AbstractAttributeOV<IOntologyDefinedValueStringIconTextureColor> implements ILithology {

	protected LithologyImpl(IAttributeOVValidator<IOntologyDefinedValueStringIconTextureColor> validator) {
		super(validator);
	}

	protected LithologyImpl(Locale locale, Map<Locale, String> descLocale, IAttributeOVValidator<IOntologyDefinedValueStringIconTextureColor> validator)
	{
		super(locale, descLocale, validator);
	}

	@Override
	public void clear() {
		IOntologyDefinedValueStringIconTextureColor lastData = data;
		// Writes the field directly instead of calling a superclass method, so no validator runs
		// and only the remove event below fires.
		data = null;
		support.firePropertyChange("LITHOLOGY_REMOVE_DATA", lastData, data);
	}

	@Override
	public ILithology clone() throws CloneNotSupportedException {
		return (ILithology) super.clone();
	}

	@Override
	public Set<IOntologyDefinedValueStringIconTextureColor> getUsedNomenclature() {
		Set<IOntologyDefinedValueStringIconTextureColor> data = new HashSet<>();
		if (this.data != null)
			data.add(this.data);
		return data;
	}

	@Override
	public boolean isEmpty() {
		return data == null;
	}

	@Override
	public void setData(IOntologyDefinedValueStringIconTextureColor data) {
		IOntologyDefinedValueStringIconTextureColor lastData = this.data;
		super.setData(data);
		// The event's new value is the argument itself, not the stored field; if super.setData
		// throws, no event fires.
		support.firePropertyChange("LITHOLOGY_SET_DATA", lastData, data);
	}

}
