package com.ixtedor.strataledge.metamodel.attribute.validator;

import com.ixtedor.strataledge.common.Pair;

/**
 * The Object-Value Pair Validator.
 *
 * @param <F>
 *            the Object of generic type
 * @param <S>
 *            the Value of generic type
 */
public interface IAttributeOVPairValidator<F, S> extends IAttributeValidator {

	/**
	 * Validate data.
	 *
	 * @param pair
	 *            the  Pair
	 * @return true, if successful
	 */
	public boolean validateData(final Pair<F, S> pair);
}
