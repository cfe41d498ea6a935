/*
 * A cutting sample is an origin of the cutting type that keeps a typed identification and a typed
 * validator next to the state inherited from `AbstractOrigin`. `setIdentification` updates both
 * the inherited identification and the typed field. Setting a null validator throws
 * IllegalArgumentException, and this includes the constructor call.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.ICutting;
import com.ixtedor.strataledge.descriptive.model.ICuttingIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.ICuttingValidator;

class CuttingImpl extends AbstractOrigin implements ICutting {
	/**
	 * Typed copy of the identification, so `getIdentification` can return `ICuttingIdentification`
	 * without a cast.
	 */
	protected ICuttingIdentification identification;
	protected ICuttingValidator validator;

	protected CuttingImpl(ICuttingValidator validator) {
		super(EnumOriginType.CUTTING_SAMPLE_TYPE);

		this.setValidator(validator);
	}

	@Override
	public ICuttingIdentification getIdentification() {
		return this.identification;
	}

	@Override
	public ICuttingValidator getValidator() {
		return this.validator;
	}

	@Override
	public void setIdentification(ICuttingIdentification identification) {
		// The superclass is updated first; if it throws, the typed field keeps its old value.
		super.setIdentification(identification);

		this.identification = identification;
	}

	@Override
	public void setValidator(ICuttingValidator validator) {
		if (!ValidatorUtils.validateNotNull(validator)) {
			throw new IllegalArgumentException();
		}

		this.validator = validator;
	}
}
