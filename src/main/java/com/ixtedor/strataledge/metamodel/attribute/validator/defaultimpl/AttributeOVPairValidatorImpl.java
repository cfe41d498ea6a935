/*
 * Validator for object-value pairs that checks the pair and each of its two parts.
 */
package com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVPairValidator;

/**
 * The Pair Attributes Validator.
 *
 * @param <F>
 *            the object type
 * @param <S>
 *            the value type
 */
public class AttributeOVPairValidatorImpl<F, S> extends AbstractAttributeValidator implements
		IAttributeOVPairValidator<F, S> {

	protected AttributeOVPairValidatorImpl() {

	}

	@Override
	public boolean validateData(final Pair<F, S> pair) {
		// The pair is tested first, and && stops at the first false result, so getFirst and
		// getSecond are called only after the pair itself has passed.
		return ValidatorUtils.validateNotNull(pair) && ValidatorUtils.validateNotNull(pair.getFirst()) && ValidatorUtils.validateNotNull(pair.getSecond());
	}
}
