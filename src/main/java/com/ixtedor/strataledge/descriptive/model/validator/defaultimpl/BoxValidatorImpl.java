package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveIntervalValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IBoxValidator;

/**
 * <p>
 * Default Implementation of {@link IBoxValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link IBoxValidator} interface
 * with default checks.
 * </p>
 *
 */
class BoxValidatorImpl extends DescriptiveIntervalValidatorImpl
		implements IBoxValidator {

	/**
	 * Default Constructor.
	 */
	protected BoxValidatorImpl() {

		super();
	}

	/**
	 *
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IBoxValidator#validateID
	 */
	@Override
	public boolean validateID(IDObject id) {

		// Only presence is checked; the id's content is not inspected.
		return ValidatorUtils.validateNotNull(id);
	}

	/**
	 *
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IBoxValidator#validateName
	 */
	@Override
	public boolean validateName(IName name) {

		// A non-null name passes regardless of its content.
		return ValidatorUtils.validateNotNull(name);
	}
}
