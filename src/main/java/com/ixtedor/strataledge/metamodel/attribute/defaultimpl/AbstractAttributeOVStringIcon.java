/*
 * Makes the ontology-value attribute hold a defined string value with an icon. The given value is
 * stored as the initial data after the parent constructor, and clone is narrowed to the icon
 * attribute interface.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeOVStringIcon;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeOVStringIcon
		extends AbstractAttributeOV<IOntologyDefinedValueStringIcon>
		implements IAttributeOVStringIcon {


	protected AbstractAttributeOVStringIcon(Locale locale,
			Map<Locale, String> nomenclature,
			IOntologyDefinedValueStringIcon data,
			IAttributeOVValidator<IOntologyDefinedValueStringIcon> validator) {
		super(locale, nomenclature, validator);
		this.data = data;
	}


	@Override
	public IAttributeOVStringIcon clone() throws CloneNotSupportedException {
		return (IAttributeOVStringIcon)super.clone();
	}

}
