/*
 * Describes a cutting sample: a description whose described sample is narrowed to a cutting.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

/**
 * Interface of cutting description.
 */
public interface ICuttingDescription extends IDescription {
	public ICutting getDescribedSample();
}
