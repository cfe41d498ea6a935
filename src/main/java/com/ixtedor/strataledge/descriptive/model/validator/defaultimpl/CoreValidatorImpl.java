/*
 * Validates the parts of a core record, namely its descriptive interval data, a Long identifier
 * and the well it belongs to, each by a not-null check alone. The remaining interval checks come
 * from DescriptiveIntervalValidatorImpl.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveIntervalValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.ICoreValidator;

/**
 * <p>
 * Default Implementation of {@link ICoreValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link ICoreValidator} interface
 * with default checks.
 * </p>
 * 
 */
class CoreValidatorImpl extends DescriptiveIntervalValidatorImpl
 implements ICoreValidator{

	/**
	 * @see com.ixtedor.strataledge.descriptive.model.validator.ICoreValidator#validateData(com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval)
	 */
	@Override
	public boolean validateData(IDescriptiveInterval data) {
		// Only presence is checked; the interval's measures are not inspected here.
		return ValidatorUtils.validateNotNull(data);
	}

	/**
	 * @see com.ixtedor.strataledge.descriptive.model.validator.ICoreValidator#validateID(java.lang.Long)
	 */
	@Override
	public boolean validateID(Long id) {
		// Any non-null Long passes, including zero or a negative value.
		return ValidatorUtils.validateNotNull(id);
	}

	/**
	 * @see com.ixtedor.strataledge.descriptive.model.validator.ICoreValidator#validateWell(com.ixtedor.strataledge.descriptive.model.IWell)
	 */
	@Override
	public boolean validateWell(IWell well) {
		// The well's own fields are not inspected; a present well is enough.
		return ValidatorUtils.validateNotNull(well);
	}
}
