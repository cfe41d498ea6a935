/*
 * Makes the ontology-value attribute hold a defined string value. The given value becomes the
 * initial data once the parent constructor has handled locale, nomenclature and validator, and
 * clone is narrowed to the string attribute interface.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeOVString;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeOVString
		extends AbstractAttributeOV<OntologyDefinedValueString>
		implements IAttributeOVString {

	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param defaultLocale
	 * @param nomenclature
	 * @param data
	 * @param validator
	 */
	protected AbstractAttributeOVString(Locale defaultLocale,
			Map<Locale, String> nomenclature,
			OntologyDefinedValueString data,
			IAttributeOVValidator<OntologyDefinedValueString> validator) {
		super(defaultLocale, nomenclature, validator);
		// Stored only after super(...) returns, so the parent constructor runs before the value is
		// set.
		this.data = data;
	}


	@Override
	public IAttributeOVString clone() throws CloneNotSupportedException {
		return (IAttributeOVString)super.clone();
	}

}
