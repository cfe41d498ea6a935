/*
 * Validates an outcrop only by passing its identification to ValidatorUtils.validateNotNull,
 * without looking at any of the identification's fields.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IOutcropIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropValidator;

class OutcropValidatorImpl implements IOutcropValidator {

	@Override
	public boolean validateIdentification(IOutcropIdentification identification) {
		return ValidatorUtils.validateNotNull(identification);
	}
}
