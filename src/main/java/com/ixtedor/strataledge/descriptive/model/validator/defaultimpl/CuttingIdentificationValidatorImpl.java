package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.validator.ICuttingIdentificationValidator;

/**
 * <p>
 * Default Implementation of {@link ICuttingIdentificationValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link ICuttingIdentificationValidator}
 * interface with default checks of validability.
 * </p>
 *
 */
class CuttingIdentificationValidatorImpl extends AbstractOriginIdentificationValidatorImpl
		implements ICuttingIdentificationValidator {

	/**
	 * Default Constructor.
	 */
	protected CuttingIdentificationValidatorImpl() {

		// All checks are inherited, and each field is only null-checked.
		super();
	}
}
