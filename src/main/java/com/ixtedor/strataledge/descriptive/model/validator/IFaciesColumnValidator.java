/*
 * Declares column-level facies checks: moving a contact, changing a facies top or base, moving the
 * limit between two facies, and validating a facies.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;

/**
 * Validador de facies
 */
public interface IFaciesColumnValidator extends IDescriptiveColumnValidator {
    
    boolean validateContactDepthChange(IContact faciesLimit, int newDepth);

    /**
     * Unlike the other members, this returns an int measure instead of a boolean verdict.
     */
    int getLeastValidMeasureDownward(IFacies facies);

    /**
     * The upward counterpart of the downward query above.
     */
    int getLeastValidMeasureUpward(IFacies facies);

    boolean validateFacies(IFacies facies);

    boolean validateFaciesTopChange(IFacies facies, int newTop);

    boolean validateFaciesBaseChange(IFacies facies, int newBase);

    boolean validateFaciesLimitChange(IFacies topFacies, IFacies baseFacies, int depth);
    
}
