/*
 * Public validator for petrographic columns. Its one check matches the media column validator's,
 * and the remaining column checks are inherited from AbstractDescriptiveColumnValidator.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.AbstractDescriptiveColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IPetrographicColumnValidator;
import com.ixtedor.strataledge.metamodel.IInterval;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

public class PetrographicColumnValidatorImpl 
extends AbstractDescriptiveColumnValidator implements IPetrographicColumnValidator {

	@Override
	public boolean validateInterval(IInterval interval, EnumOrientation orientation) {
		return ValidatorUtils.validateNotNull(interval) && ValidatorUtils.validateNotNull(orientation);
	}

}
