/*
 * Declares checks for a contact, on top of the inherited limit checks.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveLimitValidator;

/**
 * Validador de limite de facies
 */
public interface IContactValidator extends IDescriptiveLimitValidator {

    /**
     * Checks the rock class, which is given as an ontology-defined string value.
     */
    boolean validateRockClass(OntologyDefinedValueString rockClass);

    /**
     * Checks the facies column that is passed in.
     */
    public boolean validateFaciesColumn(IFaciesColumn faciesColumn);
    
    
}
