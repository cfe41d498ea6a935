package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;

/**
 * Validador de columnas de mediciones
 */
public interface IMediaColumnValidator extends IDescriptiveColumnValidator {

}
