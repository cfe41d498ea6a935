/*
 * Keeps one optional log type value, coded and coloured, and fires events only when the stored
 * value actually changes. Both clear and setData take the current value from getData, act through
 * the superclass only when there is something to change, and then fire with the old and new
 * values. getUsedNomenclature reports the current value as a set of zero or one elements.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeOV;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class LogTypeImpl extends AbstractAttributeOV<IOntologyDefinedValueCodeColor>
	implements	ILogType {

	public LogTypeImpl(IAttributeOVValidator<IOntologyDefinedValueCodeColor> validator) {
		super(validator);
	}

	public LogTypeImpl(Locale locale, Map<Locale, String> units,
		IAttributeOVValidator<IOntologyDefinedValueCodeColor> validator)
	{
		super(locale, units, validator);
	}

	@Override
	public void clear() {
		IOntologyDefinedValueCodeColor oldValue = this.getData();
		if(oldValue != null)
		{
			super.clear();
			// Reads the value left by super.clear, so the event reflects what is actually stored.
			IOntologyDefinedValueCodeColor newValue = this.getData();
			support.firePropertyChange(
				"LOG_TYPE_REMOVE_DATA",
				oldValue, newValue);
		}
	}

	@Override
	public Set<IOntologyDefinedValueCodeColor> getUsedNomenclature() {
		Set<IOntologyDefinedValueCodeColor> values;
		// An empty type returns the shared immutable empty set, so callers may add to the result
		// only when it is non-empty.
		if(!this.isEmpty())
		{
			values = new HashSet<>();
			values.add(this.getData());
		}
		else
			values = Collections.emptySet();
		return values;
	}

	@Override
	public void setData(IOntologyDefinedValueCodeColor data) {
		// Declared as IOntologyDefinedValueCode, a supertype of the stored type, which is all the
		// equals test and the event need.
		IOntologyDefinedValueCode oldValue = this.getData();
		/*
		 * will change if new value is different than old
		 */
		boolean changed;
		// Example: if old is null, only a non-null argument counts as a change; if old is
		// non-null, an equal argument is ignored and null is a change.
		if(oldValue != null)
			changed = !oldValue.equals(data);
		else
			changed = data != null;
		/*
		 * fire event and change data only if there is
		 * a change in current data
		 */
		if(changed)
		{
			super.setData(data);
			support.firePropertyChange(
				"LOG_TYPE_SET_DATA",
				oldValue, data);
		}
	}

}
