package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.validator.IOutcropValidator;

/**
 * Interface of Outcrop.
 */

public interface IOutcrop extends IOrigin {

	/**
	 * Gets outcrop identification where the outcrop samples 
	 * were taken from.
	 */
	public IOutcropIdentification getIdentification();

	/**
	 * Sets identification for outcrop samples.
	 */
	public void setIdentification(IOutcropIdentification identification);

	/**
	 * Validator typed for outcrops. The outcrop identification sets its own validator separately.
	 */
	public IOutcropValidator getValidator();

	public void setValidator(IOutcropValidator validator);	
}
