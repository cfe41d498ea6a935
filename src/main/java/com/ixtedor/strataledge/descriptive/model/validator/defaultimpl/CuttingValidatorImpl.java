package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.ICutting;
import com.ixtedor.strataledge.descriptive.model.validator.ICuttingValidator;

/**
 * <p>
 * Default Implementation of {@link ICuttingValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link ICuttingValidator} interface
 * with default checks.
 * </p>
 * 
 */
class CuttingValidatorImpl implements ICuttingValidator {

	/**
	 * Default Constructor.
	 */
	protected CuttingValidatorImpl() {

		super();
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.ICuttingValidator#validateCutting
	 */
	@Override
	public boolean validateCutting(ICutting cutting) {

		// The code is checked before the name. The cutting itself must be non-null, since its
		// getters are called directly.
		return ValidatorUtils.validateNotNull(cutting.getCode())
				&& ValidatorUtils.validateNotNull(cutting.getName());
	}
}
