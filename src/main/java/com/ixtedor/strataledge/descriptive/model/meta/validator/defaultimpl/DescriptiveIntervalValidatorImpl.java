/*
 * Abstract interval validator that inherits the attribute checks and adds a measure check and an
 * orientation check; the orientation check only tests for null.
 */
package com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

public abstract class DescriptiveIntervalValidatorImpl extends
		DescriptiveEntityValidatorImpl implements IDescriptiveIntervalValidator {

	protected DescriptiveIntervalValidatorImpl() {
		super();
	}

	@Override
	public boolean validateMeasure(int measure) {
		// The int is autoboxed for the null check, and the range test then accepts 0 and rejects
		// -1.
		return ValidatorUtils.validateNotNull(measure) && measure >= 0;
	}

	@Override
	public boolean validateOrientation(EnumOrientation orientation) {
		return ValidatorUtils.validateNotNull(orientation);
	}

}
