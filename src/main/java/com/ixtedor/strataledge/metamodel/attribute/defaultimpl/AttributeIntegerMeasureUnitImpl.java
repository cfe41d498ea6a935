/*
 * Integer variant of the measure-unit number attribute. It starts at 0 and reports each value
 * change as ATTRIBUTE_INTEGER_MEASURE_UNIT_SET_DATA_PROPERTY through the inherited support object.
 * clear and setValue both capture the old number first, let the parent act, then fire the event
 * with the old and new values.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeNumberValidator;

import java.util.Locale;
import java.util.Map;

public class AttributeIntegerMeasureUnitImpl
extends AttributeNumberMeasureUnitImpl<Integer, OntologyDefinedValueString>
implements IAttributeIntegerMeasureUnit {

	protected AttributeIntegerMeasureUnitImpl(Locale defaultLocale,
			Map<Locale, String> nomenclature,
			IAttributeNumberValidator<Integer> validator) {
		super(defaultLocale, nomenclature, validator);

		this.number = 0;
	}


	@Override
	public void clear() {
		// Read before super.clear() so the event carries the prior value; number is then forced to
		// 0, so clearing 7 fires (7, 0).
		Integer oldValue = this.number;
		super.clear();
		this.number = 0;
		// Default no value
		support.firePropertyChange("ATTRIBUTE_INTEGER_MEASURE_UNIT_SET_DATA_PROPERTY", oldValue, number);
	}


	@Override
	public IAttributeIntegerMeasureUnit clone() throws CloneNotSupportedException {
		return (IAttributeIntegerMeasureUnit)super.clone();
	}


	@Override
	public void setValue(Integer number) {
		Integer oldValue = this.number;

		// An IllegalArgumentException from the parent is rethrown unchanged and no event fires; on
		// success the argument is reported as the new value.
		try {
			// May throw exception
			super.setValue( number );
		}
		catch (IllegalArgumentException e) {
			throw e;
		}

		support.firePropertyChange("ATTRIBUTE_INTEGER_MEASURE_UNIT_SET_DATA_PROPERTY", oldValue, number);
	}
}
