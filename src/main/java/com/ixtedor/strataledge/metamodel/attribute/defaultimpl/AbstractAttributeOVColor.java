/*
 * Makes the ontology-value attribute hold a color value. The given color becomes the initial data
 * once the parent constructor has taken locale, nomenclature and validator, and clone is narrowed
 * to the color attribute interface.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeOVColor;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeOVColor
		extends AbstractAttributeOV<IOntologyColorValue>
		implements IAttributeOVColor {


	protected AbstractAttributeOVColor(Locale locale,
			Map<Locale, String> nomenclature, IOntologyColorValue data,
			IAttributeOVValidator<IOntologyColorValue> validator) {
		super(locale, nomenclature, validator);
		// Assigned after super(...) returns, so the parent constructor runs before this value is
		// stored.
		this.data = data;
	}


	@Override
	public IAttributeOVColor clone() throws CloneNotSupportedException {
		return (IAttributeOVColor)super.clone();
	}

}
