package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveLimitValidator;

/**
 * Validador de una referencia en la perforacion de un pozo
 */
public interface IDatumSetValidator extends IDescriptiveLimitValidator {
    
}
