/*
 * Declares one boolean check on a whole cutting and extends no other validator.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.ICutting;

/**
 * Validador de un recorte
 */
public interface ICuttingValidator {
    
    public boolean validateCutting(ICutting cutting);

}
