/*
 * Checks that the sample a description refers to is a well, on top of
 * AbstractDescriptionValidator.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.validator.IWellDescriptionValidator;

class WellDescriptionValidatorImpl extends AbstractDescriptionValidator implements IWellDescriptionValidator {
	protected WellDescriptionValidatorImpl() {
		super();
	}

	/**
	 * A value rejected by validateNotNull returns false with no exception, and an IWell returns
	 * true. Any other IOrigin throws ClassCastException, so callers see a wrong type as an error
	 * rather than as a false result.
	 */
	@Override
	public boolean validateDescribedSample(IOrigin origin) {
		boolean toReturn = false;
	
		if ( ValidatorUtils.validateNotNull(origin) ) {
			if ( origin instanceof IWell ) {
				toReturn = true;
			} else {
				throw new ClassCastException("MUST BE A WELL INSTANCE");
			}
		}
		
		return toReturn;
	}
	
}
