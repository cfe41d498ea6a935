package com.ixtedor.strataledge.descriptive.model.validator;

/**
 * Validador de una descripcion de recortes
 */
public interface ICuttingDescriptionValidator extends IDescriptionValidator {
    
}
