package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.validator.ICuttingValidator;

/**
 * Interface of Cutting.
 */
public interface ICutting extends IOrigin {
	/**
	 * Gets identification of where the Cuttings samples were taken from.
	 */
	public ICuttingIdentification getIdentification();

	/**
	 * Sets identification of where the Cutting samples were taken from.
	 */
	public void setIdentification(ICuttingIdentification identification);

	/**
	 * Validator typed for cuttings. The cutting identification has its own validator type.
	 */
	public ICuttingValidator getValidator();

	public void setValidator(ICuttingValidator validator);
}
