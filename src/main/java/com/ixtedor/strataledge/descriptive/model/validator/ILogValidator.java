/*
 * Declares checks on a log's scale type and on its identifier, on top of the inherited interval
 * checks.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveIntervalValidator;

/**
 * Validador de un log
 */
public interface ILogValidator extends IDescriptiveIntervalValidator {

    /**
     * The scale type arrives as an ontology index value rather than a string.
     */
    boolean validateScaleType(OntologyDefinedValueIndex scaleType);

    boolean validateID(IDObject id);

}
