/*
 * Declares nothing beyond the description checks it inherits from IDescriptionValidator.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

public interface IOutcropDescriptionValidator extends IDescriptionValidator {

}
