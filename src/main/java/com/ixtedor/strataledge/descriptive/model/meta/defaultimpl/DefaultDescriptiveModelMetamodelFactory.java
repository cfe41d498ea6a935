/*
 * Creates the default implementations: a description identification gets its validator from
 * DescriptiveModelValidatorFactory, while a descriptive entity uses the validator the caller
 * supplies.
 */
package com.ixtedor.strataledge.descriptive.model.meta.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.meta.DescriptiveModelMetamodelFactory;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveEntityValidator;
import com.ixtedor.strataledge.descriptive.model.validator.DescriptiveModelValidatorFactory;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionIdentificationValidator;

public class DefaultDescriptiveModelMetamodelFactory extends DescriptiveModelMetamodelFactory {
    @Override
    public IDescriptionIdentification newDescriptionIdentification() {
        // Requested from the validator factory's singleton on every call, so the caller supplies
        // nothing.
        IDescriptionIdentificationValidator validator = DescriptiveModelValidatorFactory.getInstance().newDescriptionIdentificationValidator();
        return new DescriptionIdentificationImpl(validator);
    }

    @Override
    public IDescriptiveEntity newDescriptiveEntity(IDescriptiveEntityValidator validator) {
        // The caller's validator is passed through unchanged. AbstractDescriptiveInterval and
        // AbstractDescriptiveLimitImpl call this with their own validators.
        return new DescriptiveEntityImpl(validator);
    }
}
