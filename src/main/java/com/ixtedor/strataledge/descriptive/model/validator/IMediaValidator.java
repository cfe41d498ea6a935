package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;

/**
 * Validador de las caracteristicas de un intervalo de mediciones (una medicion)
 */
public interface IMediaValidator extends IDescriptiveIntervalValidator {

}
