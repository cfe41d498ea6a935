/*
 * Abstract base for descriptive column validators: column checks come from
 * AbstractColumnValidator, and the configuration check added here accepts a configuration based
 * only on whether it is null.
 */
package com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;
import com.ixtedor.strataledge.metamodel.validator.defaultimpl.AbstractColumnValidator;

public abstract class AbstractDescriptiveColumnValidator extends
		AbstractColumnValidator implements IDescriptiveColumnValidator {

	protected AbstractDescriptiveColumnValidator() {
		super();
	}

	@Override
	public boolean validateConfiguration(IDescriptiveColumnConf configuration) {
		// The configuration's contents are not inspected; any further rules belong in subclasses.
		return ValidatorUtils.validateNotNull(configuration);
	}
	

}
