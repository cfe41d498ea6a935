package com.ixtedor.strataledge.metamodel.attribute.validator;

/**
 * The Number Attributes Validator.
 *
 * @param <T>
 *            the generic type
 */
public interface IAttributeNumberValidator<T> extends IAttributeValidator {

	/**
	 * Validate number.
	 *
	 * @param number
	 *            the number
	 * @return true, if successful
	 */
	public boolean validateNumber(final T number);
}
