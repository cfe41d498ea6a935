/*
 * Combines ILimit, parameterized by the descriptive interval type, with IDescriptiveEntity, so a
 * limit carries attributes like any descriptive entity. clone and the validator accessors are
 * narrowed to limit types.
 */
package com.ixtedor.strataledge.descriptive.model.meta;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveLimitValidator;
import com.ixtedor.strataledge.metamodel.ILimit;

public interface IDescriptiveLimit<INTERVAL_TYPE extends IDescriptiveInterval>
		extends ILimit<INTERVAL_TYPE>, IDescriptiveEntity {

	public abstract IDescriptiveLimit<INTERVAL_TYPE> clone() throws CloneNotSupportedException;

	/**
	 * Gets the validator of this limit
	 *
	 * @return the limit validator
	 */
	public abstract IDescriptiveLimitValidator getValidator();

	public abstract void setValidator(IDescriptiveLimitValidator validator);

}
