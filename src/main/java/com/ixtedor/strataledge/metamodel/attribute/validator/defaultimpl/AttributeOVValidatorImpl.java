/*
 * Validator for a single value of any type.
 */
package com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;

/**
 * The OV Attributes Validator.
 * 
 * @param <T>
 *            the generic type
 */
public class AttributeOVValidatorImpl<T> extends AbstractAttributeValidator implements
		IAttributeOVValidator<T> {

	protected AttributeOVValidatorImpl() {

	}

	@Override
	public boolean validateData(final T value) {
		// Uses a direct null check rather than going through ValidatorUtils, and any non-null
		// value passes.
		return (value != null);
	}

}
