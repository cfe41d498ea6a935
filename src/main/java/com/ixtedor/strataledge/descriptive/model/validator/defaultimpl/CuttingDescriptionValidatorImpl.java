package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.ICutting;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.validator.ICuttingDescriptionValidator;

/**
 * <p>
 * Default Implementation of {@link ICuttingDescriptionValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link ICuttingDescriptionValidator}
 * interface with default checks of validability.
 * </p>
 * 
 */
class CuttingDescriptionValidatorImpl extends AbstractDescriptionValidator
		implements ICuttingDescriptionValidator {

	/**
	 * Default Constructor.
	 */
	protected CuttingDescriptionValidatorImpl() {

		super();
	}

	/**
	 * 
	 * @see com.ixtedor.strataledge.descriptive.model.validator.ICuttingDescriptionValidator#validateDescribedSample
	 */
	@Override
	public boolean validateDescribedSample(IOrigin origin) {

		// A null origin returns false rather than throwing.
		boolean result = false;

		if (ValidatorUtils.validateNotNull(origin)) {

			if (origin instanceof ICutting) {
				result = true;
			}
			else {
				// A non-cutting origin throws instead of returning false, so callers must be ready
				// to catch it.
				throw new ClassCastException("MUST BE A CUTTING INSTANCE");
			}
		}

		return result;
	}
}
