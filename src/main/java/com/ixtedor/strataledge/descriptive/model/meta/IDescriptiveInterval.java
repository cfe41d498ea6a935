package com.ixtedor.strataledge.descriptive.model.meta;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;
import com.ixtedor.strataledge.metamodel.IInterval;

/**
 * This interface represents an interval. An Interval covers an area, which begins at a top measure and ends in a bottom
 * measure.
 *
 */
public interface IDescriptiveInterval extends IInterval, IDescriptiveEntity {
	/**
	 * Create and returns a clone of this Interval
	 *
	 * @return the clone of this Interval
	 * @throws CloneNotSupportedException
	 *             if clone is not supported
	 */
	public abstract IDescriptiveInterval clone() throws CloneNotSupportedException;

	/**
	 * Gets this interval validator
	 *
	 * @return the validator
	 */
	public abstract IDescriptiveIntervalValidator getValidator();

	/**
	 * Narrows the validator to interval validators, matching the return type of getValidator.
	 */
	public abstract void setValidator(IDescriptiveIntervalValidator validator);
}
