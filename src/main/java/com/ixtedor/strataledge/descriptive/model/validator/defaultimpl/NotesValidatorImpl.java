/*
 * Replaces the text check of AttributeTextValidatorImpl for notes. It runs
 * ValidatorUtils.validateNotNull and then a maximum-length test against the inherited
 * MAX_NOTES_LENGTH, and the second test runs only if the first passes.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.validator.INotesValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl.AttributeTextValidatorImpl;

class NotesValidatorImpl extends AttributeTextValidatorImpl implements INotesValidator {
	public NotesValidatorImpl() {
		super();
	}

	@Override
	public boolean validateText(String text) {
		return 	ValidatorUtils.validateNotNull(text) 
				&& ValidatorUtils.validateStringMaximumLenght(text, MAX_NOTES_LENGTH);
	}
	
}
