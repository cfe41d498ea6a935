/*
 * Declares one boolean check on an outcrop's identification object and extends no other validator.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.IOutcropIdentification;

/**
 * Validador de un afloramiento
 */
public interface IOutcropValidator {
    public boolean validateIdentification(IOutcropIdentification outcropIdentification);
}
