package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;

/**
 * Validador de columnas de informes petrográficos
 */
public interface IPetrographicColumnValidator extends IDescriptiveColumnValidator {
    
}
