/*
 * Declares checks for a core: a well, an identifier and an interval of data, plus the inherited
 * interval checks.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;

/**
 * Validador de un testigo
 */
public interface ICoreValidator extends IDescriptiveIntervalValidator {
    
    public boolean validateWell(IWell well);

    /**
     * Takes a boxed Long, so null can be passed, unlike the IDObject identifiers used elsewhere.
     */
    public boolean validateID(Long id);

    public boolean validateData(IDescriptiveInterval data);
    
}
