package com.ixtedor.strataledge.metamodel.attribute.validator;

/**
 * The Collection Attributes Validator.
 *
 * @param <T>
 *            the generic type
 */
public interface IAttributeCollectionValidator<T> extends IAttributeValidator {

	/**
	 * Validate ID.
	 *
	 * @param id
	 *            the id
	 * @return true, if successful
	 */
	public boolean validateID(final Long id);

	/**
	 * Validate index.
	 *
	 * @param iSelectedValueIndex
	 *            the i selected value index
	 * @param iSize
	 *            the i size
	 * @return true, if successful
	 */
	public boolean validateIndex(final int iSelectedValueIndex,
			final int iSize);

	/**
	 * Validate data.
	 *
	 * @param data
	 *            the data
	 * @return true, if successful
	 */
	public boolean validateData(final T data);
}
