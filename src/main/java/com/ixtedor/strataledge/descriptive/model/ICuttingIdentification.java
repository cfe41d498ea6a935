/*
 * Identification for cutting samples, adding to the shared origin identification only a validator
 * typed for cuttings.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.validator.ICuttingIdentificationValidator;

/**
 * Interface to creating cutting identification.
 */
public interface ICuttingIdentification extends IOriginIdentification {

	public ICuttingIdentificationValidator getValidator();

	/**
	 * Overloads the inherited setter rather than replacing it, so implementations also keep the
	 * setter taking the general origin validator.
	 */
	public void setValidator(ICuttingIdentificationValidator validator);
}
