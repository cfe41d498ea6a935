/*
 * Abstract limit validator that inherits the attribute checks and adds an identifier check, which
 * only tests the identifier for null.
 */
package com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveLimitValidator;

public abstract class DescriptiveLimitValidatorImpl extends
		DescriptiveEntityValidatorImpl implements IDescriptiveLimitValidator {

	protected DescriptiveLimitValidatorImpl() {
		super();
	}

	@Override
	public boolean validateID(IDObject descriptiveLimitId) {
		return ValidatorUtils.validateNotNull(descriptiveLimitId);
	}

}
