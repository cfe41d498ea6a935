/*
 * Number validator whose single check rests wholly on ValidatorUtils.validateNotNull.
 */
package com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeNumberValidator;

/**
 * The Number Attribute Validator.
 *
 * @param <T>
 *            the generic type
 */
public class AttributeNumberValidatorImpl<T>  extends AbstractAttributeValidator implements
		IAttributeNumberValidator<T> {

	protected AttributeNumberValidatorImpl() {

	}

	@Override
	public boolean validateNumber(final T number) {
		// No range, sign or type check is made, so zero and negative numbers are judged the same
		// as any other number.
		return ValidatorUtils.validateNotNull(number);
	}

}
