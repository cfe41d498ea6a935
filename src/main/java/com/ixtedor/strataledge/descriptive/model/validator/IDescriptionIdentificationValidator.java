/*
 * Declares boolean checks on the fields that identify a description: its users, its creation and
 * last-edit dates, its name, a measure, an observation, and proposed top or base changes. It
 * extends no other validator.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.common.exception.EmptyFieldException;
import com.ixtedor.strataledge.descriptive.common.exception.FieldTooLongException;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.util.Date;
import java.util.List;

/**
 * Validador de la identificacion de una descripcion
 */
public interface IDescriptionIdentificationValidator {

    boolean validateDescriptionUsers(List<?> descriptionUsers);

    boolean validateCreationDate(Date creationDate);

    /**
     * Also receives the creation date, so the two dates can be compared.
     */
    boolean validateLastEditionDate(Date lastEditionDate,Date creationDate);

    /**
     * The only check declared to throw checked exceptions, one for an empty name and one for a
     * name that is too long.
     */
    boolean validateDescriptionName(String descriptionName) throws EmptyFieldException, FieldTooLongException;

    boolean validateMeasure(Integer measure);

    boolean validateObservation(String observation);


    /**
     * Has the same signature as in IDescriptionValidator.
     */
    boolean validateTopChange(IDescription description, Integer newTop);


    boolean validateBaseChange(IDescription description, Integer newBase);
}
