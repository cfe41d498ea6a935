/*
 * Identification for a cutting sample that stores its validator a second time under its
 * cutting-specific type, next to the copy held by the superclass. A null validator is rejected
 * with IllegalArgumentException.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.ICuttingIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.ICuttingIdentificationValidator;

class CuttingIdentificationImpl extends AbstractOriginIdentificationImpl implements ICuttingIdentification {
	protected ICuttingIdentificationValidator validator;

	protected CuttingIdentificationImpl(ICuttingIdentificationValidator validator) {
		super(validator);

		// Stores the typed copy here; `setValidator` throws IllegalArgumentException for null.
		this.setValidator(validator);
	}

	@Override
	public ICuttingIdentificationValidator getValidator() {
		return this.validator;
	}

	@Override
	public void setValidator(ICuttingIdentificationValidator validator) {
		if (!ValidatorUtils.validateNotNull(validator)) {
			throw new IllegalArgumentException();
		}

		this.validator = validator;
	}
}
