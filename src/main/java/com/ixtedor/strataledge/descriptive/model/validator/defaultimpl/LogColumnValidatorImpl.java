/*
 * Validates a log column by adding one check, which passes the log to
 * ValidatorUtils.validateNotNull; every other column check comes from
 * AbstractDescriptiveColumnValidator.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.AbstractDescriptiveColumnValidator;
import com.ixtedor.strataledge.descriptive.model.validator.ILogColumnValidator;

public class LogColumnValidatorImpl extends AbstractDescriptiveColumnValidator implements ILogColumnValidator {

	@Override
	public boolean validateLog(ILog log) {
		return ValidatorUtils.validateNotNull(log);
	}

}
