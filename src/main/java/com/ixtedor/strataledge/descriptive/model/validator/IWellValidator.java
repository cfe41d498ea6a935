/*
 * Declares boolean checks on a whole well and on its identification.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;

/**
 * Validador de los rasgos de un pozo
 */
public interface IWellValidator {
    
    /**
     * Matches the method of the same signature in IWellIdentificationValidator.
     */
    boolean validateWellIdentification(IWellIdentification wellIdentification);

    boolean validateWell(IWell well);
    
}
