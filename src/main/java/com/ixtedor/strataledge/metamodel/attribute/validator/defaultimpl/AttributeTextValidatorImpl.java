/*
 * Text validator whose check AttributeColorValidatorImpl also calls as the gate before its pattern
 * match.
 */
package com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

/**
 * The Text Attribute Validator.
 * 
 */
public class AttributeTextValidatorImpl extends AbstractAttributeValidator implements
		IAttributeTextValidator {

	/* Avoid Construct */
	protected AttributeTextValidatorImpl() {

	}

	@Override
	public boolean validateText(final String text) {
		// Neither length nor content is examined, and the result is whatever
		// ValidatorUtils.validateNotNull returns.
		return ValidatorUtils.validateNotNull(text);
	}

}
