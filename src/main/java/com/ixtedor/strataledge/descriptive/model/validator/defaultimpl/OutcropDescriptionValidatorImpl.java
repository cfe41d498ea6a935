/*
 * Checks that the sample a description refers to is an outcrop, on top of
 * AbstractDescriptionValidator.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOutcrop;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropDescriptionValidator;

class OutcropDescriptionValidatorImpl extends AbstractDescriptionValidator 
implements IOutcropDescriptionValidator {
	
	protected OutcropDescriptionValidatorImpl() {
		super();
	}

	/**
	 * There are three outcomes. A value rejected by validateNotNull returns false without
	 * throwing, an IOutcrop returns true, and any other IOrigin throws ClassCastException rather
	 * than returning false.
	 */
	@Override
	public boolean validateDescribedSample(IOrigin origin) {
		boolean toReturn = false;
		
		if ( ValidatorUtils.validateNotNull(origin) ) {
			if ( origin instanceof IOutcrop ) {
				toReturn = true;
			} else {
				throw new ClassCastException("MUST BE AN OUTCROP INSTANCE");
			}
		}
		
		return toReturn;
	}
}
