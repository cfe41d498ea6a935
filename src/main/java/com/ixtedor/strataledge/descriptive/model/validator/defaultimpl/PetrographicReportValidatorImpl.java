/*
 * Petrographic report validator whose public constructor only calls super, so every check it runs
 * is inherited from DescriptiveIntervalValidatorImpl.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveIntervalValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IPetrographicReportValidator;

public class PetrographicReportValidatorImpl 
extends DescriptiveIntervalValidatorImpl implements IPetrographicReportValidator {

	public PetrographicReportValidatorImpl() {
		super();
	}

}
