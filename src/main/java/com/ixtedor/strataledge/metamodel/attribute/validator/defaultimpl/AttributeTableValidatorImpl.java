/*
 * Table validator with separate checks for row ids, column keys, row indexes, orientation and cell
 * data.
 */
package com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTableValidator;

/**
 * The Table Attribute Validator.
 *
 * @param <K>
 *            the key type
 * @param <T>
 *            the data type
 */
public class AttributeTableValidatorImpl<K, T> extends AbstractAttributeValidator implements
		IAttributeTableValidator<K, T> {

	protected AttributeTableValidatorImpl() {

	}

	@Override
	public boolean validateId(final Long row) {
		// Any non-null id passes, including zero and negative values.
		return (row != null);
	}

	@Override
	public boolean validateKey(final K col) {
		return (col != null);
	}

	@Override
	public boolean validateIndex(final int row, final int rowSize) {
		// Which indexes count as in range is decided by ValidatorUtils.validateIndexCollection,
		// the same check the collection validator uses.
		return ValidatorUtils.validateIndexCollection(row, rowSize);
	}

	@Override
	public boolean validateOrientation(final EnumOrientation orientation) {
		return ValidatorUtils.validateNotNull(orientation);
	}

	@Override
	public boolean validateData(final T data) {
		// Data and keys are tested with direct null checks, while orientation goes through
		// ValidatorUtils.
		return (data != null);
	}

}
