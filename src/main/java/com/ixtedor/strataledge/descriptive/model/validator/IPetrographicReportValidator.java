package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;

/**
 * Validador de un informe petrográfico
 */
public interface IPetrographicReportValidator extends IDescriptiveIntervalValidator {
    
}
