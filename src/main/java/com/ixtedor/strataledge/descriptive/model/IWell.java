package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.validator.IWellValidator;

/**
 * Provides the interface of well. It holds the well identification.
 */

public interface IWell extends IOrigin {

	/**
	 * Gets well identification where the core samples were taken from.
	 */
	public IWellIdentification getIdentification();

	/**
	 * Sets well identification.
	 */
	public void setIdentification(IWellIdentification identification);

	/**
	 * Validator typed for wells. The identification has its own IWellIdentificationValidator.
	 */
	public IWellValidator getValidator();

	public void setValidator(IWellValidator validator);

	/**
	 * Prints this well; the target of the output is not fixed here.
	 */
	public void print();

}
