package com.ixtedor.strataledge.metamodel.attribute.validator;

import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

/**
 * The Table Attributes Validator.
 *
 * @param <K>
 *            the key type
 * @param <T>
 *            the data type
 */
public interface IAttributeTableValidator<K, T> extends IAttributeValidator {

	/**
	 * Validate ID.
	 *
	 * @param row
	 *            the row
	 * @return true, if successful
	 */
	public boolean validateId(final Long row);

	/**
	 * Validate Key.
	 *
	 * @param column
	 *            the column
	 * @return true, if successful
	 */
	public boolean validateKey(final K column);

	/**
	 * Validate index row.
	 *
	 * @param row
	 *            the Row
	 * @param rowSize
	 *            the row size
	 * @return true, if successful
	 */
	public boolean validateIndex(final int row, final int rowSize);

	/**
	 * Validate orientation.
	 *
	 * @param orientation
	 *            the orientation
	 * @return true, if successful
	 */
	public boolean validateOrientation(final EnumOrientation orientation);

	/**
	 * Validate data.
	 *
	 * @param data
	 *            the data
	 * @return true, if successful
	 */
	public boolean validateData(final T data);
}
