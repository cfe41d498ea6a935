/*
 * Outcrop identification that adds height and lateral length, plus a setter for an
 * outcrop-specific validator.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.validator.IOutcropIdentificationValidator;

/**
 * Interface to creating outcrop identification.
 */

public interface IOutcropIdentification extends IOriginIdentification {

	/**
	 * Float rather than float, so an unset height or length can be null.
	 */
	public Float getHeight();

	public void setHeight(Float height);

	public Float getLateralLength();

	public void setLateralLength(Float lateralLength);

	/**
	 * Only a setter is added here; getValidator still returns the general origin validator type.
	 */
	public void setValidator(IOutcropIdentificationValidator objectValidator);

}
