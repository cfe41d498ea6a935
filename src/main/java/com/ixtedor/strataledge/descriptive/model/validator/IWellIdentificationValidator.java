/*
 * Adds well-specific identification checks to the inherited origin ones: depths, diameter, type,
 * orientation, field, drilling method, drilling date and driller, plus a check on a whole
 * identification object.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.descriptive.model.IWellIdentification;

import java.util.Date;

/**
 * Validador de la identificacion de un pozo
 */
public interface IWellIdentificationValidator extends IOriginIdentificationValidator {
    boolean validateMeasuredDepth(Integer measuredDepth);
    boolean validateTotalDepth(Integer totalDepth);
    boolean validateDiameter(Integer diameter);
    boolean validateWellType(String wellType);
    boolean validateTrueVerticalDepth(Integer trueVerticalDepth);
    boolean validateWellOrientation(String wellOrientation);
    boolean validateFieldName(String fieldName);
    boolean validateDrillingMethod(String drillingMethod);
    boolean validateDrillingDate(Date drillingDate);
    boolean validateResponsibleDriller(String name);
    /**
     * Has the same signature as in IWellValidator, so one method in a class implementing both
     * interfaces satisfies both.
     */
    boolean validateWellIdentification(IWellIdentification wellIdentification);
}
