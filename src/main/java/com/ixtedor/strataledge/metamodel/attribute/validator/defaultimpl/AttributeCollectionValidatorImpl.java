package com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeCollectionValidator;

/**
 * The Collection Attributes Validator.
 *
 * @param <T>
 *            The type with which the ordered collection needs to be configured.
 *            For example if the ordered collection holds <b>AcceptableValue<b/>
 *            then T will be <b>AcceptableValue<b/>.
 */
public class AttributeCollectionValidatorImpl<T> extends
		AbstractAttributeValidator implements
		IAttributeCollectionValidator<T> {

	/**
	 * Protected, so instances come from DefaultMetamodelAttributeValidatorFactory in this package.
	 */
	protected AttributeCollectionValidatorImpl() {

	}

	@Override
	public boolean validateID(final Long id) {
		return ValidatorUtils.validateNotNull(id);
	}

	/**
	 * Bounds rules are delegated to ValidatorUtils.validateIndexCollection, which table row
	 * indexes use too.
	 */
	@Override
	public boolean validateIndex(final int iSelectedValueIndex,
			final int iSize) {
		return ValidatorUtils.validateIndexCollection(iSelectedValueIndex, iSize);
	}

	@Override
	public boolean validateData(final T data) {
		return ValidatorUtils.validateNotNull(data);
	}

}
