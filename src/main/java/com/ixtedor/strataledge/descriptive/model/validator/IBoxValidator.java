/*
 * Declares boolean checks on a box's identifier and name, on top of the interval checks inherited
 * from IDescriptiveIntervalValidator.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;

/**
 * Validador de los atributos de una caja
 */
public interface IBoxValidator extends IDescriptiveIntervalValidator {

    public boolean validateID(IDObject id);

    public boolean validateName(IName name);

}
