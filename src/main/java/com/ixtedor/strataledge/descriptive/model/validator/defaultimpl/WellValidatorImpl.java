/*
 * Validates a well by checking its code and name, and its identification only by passing it to
 * ValidatorUtils.validateNotNull.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.IWellValidator;

class WellValidatorImpl implements IWellValidator {
	protected WellValidatorImpl() {
		super();
	}

	@Override
	public boolean validateWell(IWell well) {
		return ValidatorUtils.validateNotNull(well.getCode()) && ValidatorUtils.validateNotNull(well.getName());
	}

	@Override
	public boolean validateWellIdentification(IWellIdentification identification) {
		return ValidatorUtils.validateNotNull(identification);
	}

}
