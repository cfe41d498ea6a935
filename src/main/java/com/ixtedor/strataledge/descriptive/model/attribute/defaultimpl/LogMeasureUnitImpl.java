/*
 * Keeps one optional log measure unit code and fires events only when the stored value really
 * changes. clear and setData read the old value through getData, compare it, update through the
 * superclass and then fire. A call that changes nothing leaves both the value and the listeners
 * untouched.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeOV;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class LogMeasureUnitImpl extends AbstractAttributeOV<IOntologyDefinedValueCode>
	implements	ILogMeasureUnit {

	public LogMeasureUnitImpl(
		IAttributeOVValidator<IOntologyDefinedValueCode> validator)
	{
		super(validator);
	}

	public LogMeasureUnitImpl(Locale locale, Map<Locale, String> descLocale,
		IAttributeOVValidator<IOntologyDefinedValueCode> valdiator)
	{
		super(locale, descLocale, valdiator);
	}

	@Override
	public void clear() {
		IOntologyDefinedValueCode oldValue = this.getData();
		// Clearing a unit that is already empty does nothing and fires no event.
		if(oldValue != null)
		{
			super.clear();
			// The new value is read back after super.clear rather than assumed to be null.
			IOntologyDefinedValueCode newValue = this.getData();
			support.firePropertyChange(
				"LOG_MEASURE_UNIT_REMOVE_DATA",
				oldValue, newValue);
		}
	}

	@Override
	public Set<IOntologyDefinedValueCode> getUsedNomenclature() {
		Set<IOntologyDefinedValueCode> values;
		// An empty unit returns the immutable Collections.emptySet, which throws on add; otherwise
		// the result is a fresh one-element HashSet.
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
	public void setData(IOntologyDefinedValueCode data) {
		IOntologyDefinedValueCode oldValue = this.getData();
		/*
		 * will change if new value is different than old
		 */
		boolean changed;
		// Example: old null with data null is unchanged, so nothing happens; old U with an equal U
		// is unchanged; old U with null is a change, so passing null clears through super.setData.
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
				"LOG_MEASURE_UNIT_SET_DATA",
				oldValue, data);
		}
	}

}
