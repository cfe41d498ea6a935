/*
 * Abstract factory that hands out one validator for each element of the descriptive model: boxes,
 * comments, contacts, cores, cuttings, datums, descriptions, facies, logs, media, names, notes,
 * outcrops, petrographic reports and wells. Callers reach the concrete factory through the static
 * getInstance, which returns whatever setInstance last stored, so setInstance has to run before
 * any lookup. A concrete subclass supplies each new... method, and every one except the
 * geographical coordinate one returns a validator interface from this package.
 */
package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.common.objectpool.AbstractObjectPool;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.validator.IGeographicalCoordinateValidator;

/**
 * Fábrica de validadores para el modelo descriptivo
 */
public abstract class DescriptiveModelValidatorFactory extends AbstractObjectPool {

    /**
     * Shared by all callers of the class; as a static field it starts out null.
     */
    protected static DescriptiveModelValidatorFactory INSTANCE;

    /**
     * Returns null until setInstance has been called.
     */
    public static DescriptiveModelValidatorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the factory for every later caller; passing null makes getInstance return null
     * again.
     */
    public static void setInstance(DescriptiveModelValidatorFactory instance) {
        INSTANCE = instance;
    }

    /**
     * Each factory method is left to the subclass, which decides what validator object comes back.
     */
    public abstract IBoxColumnValidator newBoxColumnValidator();
    public abstract IBoxValidator newBoxValidator();
    public abstract ICommentColumnValidator newCommentColumnValidator();
    public abstract ICommentValidator newCommentValidator();
    public abstract IContactValidator newContactValidator();
    public abstract ICoreValidator newCoreValidator();
    public abstract ICuttingDescriptionValidator newCuttingDescriptionValidator();
    public abstract ICuttingIdentificationValidator newCuttingIdentificationValidator();
    public abstract ICuttingValidator newCuttingValidator();
    public abstract IDatumNameValidator newDatumNameValidator();
    public abstract IDatumSetValidator newDatumSetValidator();
    public abstract IDatumValidator newDatumValidator();
    public abstract IDescriptionIdentificationValidator newDescriptionIdentificationValidator();
    public abstract IFaciesColumnValidator newFaciesColumnValidator();
    public abstract IFaciesValidator newFaciesValidator();
    public abstract IGeographicalCoordinateValidator newGeographicalCoordinateValidator();
    public abstract ILogColumnValidator newLogColumnValidator();
    public abstract ILogValidator newLogValidator();
    public abstract IMediaColumnValidator newMediaColumnValidator();
    public abstract IMediaValidator newMediaValidator();
    public abstract INameValidator newNameValidator();
    public abstract INotesValidator newNotesValidator();
    public abstract IOutcropDescriptionValidator newOutcropDescriptionValidator();
    public abstract IOutcropIdentificationValidator newOutcropIdentificationValidator();
    public abstract IOutcropValidator newOutcropValidator();
    public abstract IPetrographicColumnValidator newPetrographicColumnValidator();
    public abstract IPetrographicReportValidator newPetrographicReportValidator();
    public abstract IWellDescriptionValidator newWellDescriptionValidator();
    public abstract IWellIdentificationValidator newWellIdentificationValidator();
    public abstract IWellValidator newWellValidator();

}
