package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveEntityValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumValidator;

/**
 * <p>
 * Default Implementation of {@link IDatumValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link IDatumValidator} interface
 * with default checks.
 * </p>
 * 
 */
class DatumValidatorImpl extends DescriptiveEntityValidatorImpl implements IDatumValidator {

	/**
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDatumValidator#validateID(com.ixtedor.strataledge.common.IDObject)
	 */
	@Override
	public boolean validateID(IDObject id) {
		// Always throws, so ID checks for datums must not be routed through this validator.
		throw new UnsupportedOperationException("ID validation not available at Datum Validator.");
	}
}
