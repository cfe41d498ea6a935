/*
 * Number attribute that also carries a measure unit of ontology-defined type MU. The
 * three-argument constructor leaves the unit null, and the four-argument one delegates to it and
 * then stores the unit. The unit is never validated: setMeasureUnit and the constructor accept any
 * value, including null.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeNumberMeasureUnit;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeNumberValidator;

import java.util.Locale;
import java.util.Map;

public class AttributeNumberMeasureUnitImpl<T extends Number, MU extends OntologyDefinedValue> 
extends AbstractAttributeNumber<T>
implements IAttributeNumberMeasureUnit<T, MU> {

	protected MU measureUnit = null;


	protected AttributeNumberMeasureUnitImpl(Locale defaultLocale,
			Map<Locale, String> nomenclature,
			IAttributeNumberValidator<T> validator) {
		super(defaultLocale, nomenclature, validator);
	}


	/**
	 * Construtor com unidade de medida
	 * @param defaultLocale
	 * @param nomenclature
	 * @param measureUnit
	 * @param validator
	 */
	protected AttributeNumberMeasureUnitImpl(Locale defaultLocale,
			Map<Locale, String> nomenclature, 
			MU measureUnit, 
			IAttributeNumberValidator<T> validator) {

		// Field initialisers, including measureUnit = null, run inside the delegated constructor,
		// so the unit has to be assigned after this(...) returns.
		this(defaultLocale, nomenclature, validator);
		this.measureUnit = measureUnit;
	}


	@SuppressWarnings("unchecked")
	@Override
	public IAttributeNumberMeasureUnit<T, MU> clone() throws CloneNotSupportedException {
		AttributeNumberMeasureUnitImpl<T, MU> newInstance = 
			(AttributeNumberMeasureUnitImpl<T, MU>)super.clone();
		// Assigned explicitly after super.clone(); the clone refers to the same unit object, not a
		// copy.
		newInstance.measureUnit = this.measureUnit;
		return newInstance;
	}


	@Override
	public MU getMeasureUnit() {
		return measureUnit;
	}


	@Override
	public void setMeasureUnit(MU measureUnit) {
		this.measureUnit = measureUnit;
	}

}
