package com.ixtedor.strataledge.descriptive.model.validator;

/**
 * Validador de la descripcion de un pozo
 */
public interface IWellDescriptionValidator extends IDescriptionValidator {
    
}
