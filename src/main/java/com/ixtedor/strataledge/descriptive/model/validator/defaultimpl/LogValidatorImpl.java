/*
 * Extends the interval checks of DescriptiveIntervalValidatorImpl for logs with two more checks.
 * The ID object and the scale-type index are each passed to ValidatorUtils.validateNotNull, and
 * their contents are not inspected.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveIntervalValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.ILogValidator;

public class LogValidatorImpl extends DescriptiveIntervalValidatorImpl implements ILogValidator {

	@Override
	public boolean validateID(IDObject object) {
		return ValidatorUtils.validateNotNull(object);
	}

	@Override
	public boolean validateScaleType(OntologyDefinedValueIndex index) {
		return ValidatorUtils.validateNotNull(index);
	}

}
