package com.ixtedor.strataledge.metamodel.attribute.validator;

/**
 * The Object-Value Attribute Validator.
 *
 * @param <T>
 *            the generic type
 */
public interface IAttributeOVValidator<T> extends IAttributeValidator {

	/**
	 * Validate data.
	 *
	 * @param value
	 *            the value
	 * @return true, if successful
	 */
	public boolean validateData(final T value);
}
