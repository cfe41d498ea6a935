/*
 * Declares checks on a single facies: a split at a given depth, its identifier, its rock class and
 * a contact, besides the inherited interval checks.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;

/**
 * Validador de una facies
 */
public interface IFaciesValidator extends IDescriptiveIntervalValidator {

    boolean validateSplitDepth(IFacies facies, int depth);

    boolean validateID(IDObject id);

    /**
     * Uses the same ontology string type as the rock-class check in IContactValidator.
     */
    boolean validateRockClass(OntologyDefinedValueString rockClass);

    public boolean validateContact(IContact contact);

}
