package com.ixtedor.strataledge.descriptive.model.validator;

/**
 * Validador de la identificacion de un afloramiento
 */
public interface IOutcropIdentificationValidator extends IOriginIdentificationValidator {
    
    /**
     * Height and lateral length are Float, while well depths are Integer.
     */
    public boolean validateHeight(Float height);
    public boolean validateLateralLength(Float lateralLength);
    
}
