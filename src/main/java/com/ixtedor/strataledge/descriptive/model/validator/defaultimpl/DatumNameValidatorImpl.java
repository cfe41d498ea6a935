package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumNameValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl.AttributeTextValidatorImpl;

/**
 * <p>
 * Default Implementation of {@link IDatumNameValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link IDatumNameValidator} interface
 * with default checks.
 * </p>
 * 
 *
 */
class DatumNameValidatorImpl extends AttributeTextValidatorImpl implements IDatumNameValidator {

	/**
	 * Default Constructor.
	 */
	public DatumNameValidatorImpl() {

		super();
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDatumNameValidator#validateText
	 */
	@Override
	public boolean validateText(final String text) {

		// The null check runs first so length is never measured on null. Texts are limited to 256
		// characters.
		return ValidatorUtils.validateNotNull(text)
				&& ValidatorUtils.validateStringMaximumLenght(text, MAX_DATUM_NAME_LENGTH);
	}
}
