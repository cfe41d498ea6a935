package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveEntityValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IDatumSetValidator;

/**
 * <p>
 * Default Implementation of {@link IDatumSetValidator} interface.
 * </p>
 * <p>
 * Implements the required behavior from {@link IDatumSetValidator} interface
 * with default checks.
 * </p>
 * 
 */
class DatumSetValidatorImpl extends DescriptiveEntityValidatorImpl implements
		IDatumSetValidator {
	
	/**
	 * @see com.ixtedor.strataledge.descriptive.model.validator.IDatumSetValidator#validateID(com.ixtedor.strataledge.common.IDObject)
	 */
	@Override
	public boolean validateID(IDObject id) {
		// Always throws, so ID checks for datum sets must not be routed through this validator.
		throw new UnsupportedOperationException("ID validation not available at DatumSet Validator.");
	}
}
