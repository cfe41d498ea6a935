package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

/**
 * Interface of Well Core description.
 */
public interface IWellCoreDescription extends IDescription {

	/**
	 * Gets described well.
	 */
	IWell getDescribedSample();
}
