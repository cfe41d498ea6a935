/*
 * Adds outcrop size checks to the origin identification validator: height and lateral length each
 * pass validateNotNull and are then compared strictly above zero.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropIdentificationValidator;

class OutcropIdentificationValidatorImpl extends AbstractOriginIdentificationValidatorImpl 
	implements IOutcropIdentificationValidator {

	@Override
	public boolean validateHeight(Float height) {
		return ValidatorUtils.validateNotNull(height) && height > 0f;
	}

	@Override
	public boolean validateLateralLength(Float length) {
		return ValidatorUtils.validateNotNull(length) && length > 0f ;
	}
}
