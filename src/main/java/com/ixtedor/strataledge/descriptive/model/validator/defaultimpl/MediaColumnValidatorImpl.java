/*
 * Package-private validator for media columns that adds one check on an interval and its
 * orientation to what AbstractDescriptiveColumnValidator supplies.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.AbstractDescriptiveColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IMediaColumnValidator;
import com.ixtedor.strataledge.metamodel.IInterval;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

class MediaColumnValidatorImpl extends AbstractDescriptiveColumnValidator implements IMediaColumnValidator {
	@Override
	public boolean validateInterval(IInterval interval, EnumOrientation orientation) {
		return ValidatorUtils.validateNotNull(interval) && ValidatorUtils.validateNotNull(orientation);
	}
	
}
