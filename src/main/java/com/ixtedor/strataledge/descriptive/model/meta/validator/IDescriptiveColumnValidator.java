/*
 * Adds to the column validator contract a boolean check on a descriptive column configuration.
 */
package com.ixtedor.strataledge.descriptive.model.meta.validator;

import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.metamodel.validator.IColumnValidator;

public interface IDescriptiveColumnValidator extends IColumnValidator {

	boolean validateConfiguration(IDescriptiveColumnConf configuration);
}
