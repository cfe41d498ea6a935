/*
 * Declares no checks of its own, only those inherited from IDescriptiveLimitValidator.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveLimitValidator;

public interface IDatumValidator extends IDescriptiveLimitValidator {

    
}
