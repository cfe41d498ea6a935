package com.ixtedor.strataledge.descriptive.model.validator;

/**
 * Validador de la identificacion de recortes
 */
public interface ICuttingIdentificationValidator extends IOriginIdentificationValidator {
    
}
