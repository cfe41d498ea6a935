package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;

/**
 * Validador de columnas de contiene un log
 */
public interface ILogColumnValidator extends IDescriptiveColumnValidator {

    /**
     * The column check receives a single log.
     */
    boolean validateLog(ILog log);

}
