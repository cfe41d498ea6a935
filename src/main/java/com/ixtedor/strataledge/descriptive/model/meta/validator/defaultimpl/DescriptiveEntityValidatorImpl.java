/*
 * Abstract base for descriptive entity validators whose attribute and attribute-name checks only
 * test for null through ValidatorUtils. Subclasses add type-specific checks and supply the rest of
 * IValidator.
 */
package com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveEntityValidator;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

public abstract class DescriptiveEntityValidatorImpl implements
		IDescriptiveEntityValidator {

	@Override
	public boolean validateAttribute(IAttribute attribute) {
		return ValidatorUtils.validateNotNull(attribute);
	}

	@Override
	public boolean validateAttributeName(String name) {
		// The name's text itself is not examined here.
		return ValidatorUtils.validateNotNull(name);
	}

}
