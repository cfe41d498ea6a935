/*
 * Replaces the text check of AttributeTextValidatorImpl for names. It runs a not-null test and
 * then a maximum-length test against the inherited MAX_NAME_LENGTH, and the length test is skipped
 * once the first one fails.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.validator.INameValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl.AttributeTextValidatorImpl;

class NameValidatorImpl extends AttributeTextValidatorImpl implements INameValidator{
	public NameValidatorImpl() {
		super();
	}
	
	@Override
	public boolean validateText(String text) {
		return 	ValidatorUtils.validateNotNull(text) 
				&& ValidatorUtils.validateStringMaximumLenght(text, MAX_NAME_LENGTH);
	}
}
