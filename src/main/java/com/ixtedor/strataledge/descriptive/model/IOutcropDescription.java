package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

/**
 * Interface of outcrop description.
 */
public interface IOutcropDescription extends IDescription {
	/**
	 * Gets described outcrop.
	 */
	public IOutcrop getDescribedSample();
	
}
