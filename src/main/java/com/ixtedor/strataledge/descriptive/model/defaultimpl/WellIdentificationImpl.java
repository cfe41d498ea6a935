package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.descriptive.model.memento.DescriptiveModelMementoFactory;
import com.ixtedor.strataledge.descriptive.model.validator.IWellIdentificationValidator;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

import java.util.Date;

/**
 * Provides functionality to access specific well's data.
 */
class WellIdentificationImpl extends AbstractOriginIdentificationImpl
        implements IWellIdentification {

    protected String wellType;
    protected String wellOrientation;
    protected Integer baseDepth;
    protected Integer topDepth;
    protected Integer trueVerticalDepth;
    protected Integer measuredDepth;
    protected Integer totalDepth;
    protected Integer diameter;
    protected String fieldName;
    protected String responsibleDriller;
    protected String drillingMethod;
    protected Date drillingDate;
    protected IWellIdentificationValidator validator;

    protected WellIdentificationImpl(IWellIdentificationValidator validator) {
        super(validator);

        // Top and base depth have no working setters, so these defaults of 0 mm and 8,000,000 mm
        // (8,000 m) stay unless a subclass assigns the fields.
        baseDepth = 8000000;
        topDepth = 0;
        trueVerticalDepth = null;
        measuredDepth = null;
        totalDepth = null;
        diameter = null;
        drillingDate = null;
        responsibleDriller = null;
        fieldName = null;
        drillingMethod = null;
        wellOrientation = null;
        wellType = null;

        // The superclass also receives this validator; this call keeps a copy typed as
        // IWellIdentificationValidator and throws IllegalArgumentException when it is null.
        setValidator(validator);
    }

    /**
     * Get the base depth in millimeters (mm).
     *
     * @return the base depth of the well
     */
    @Override
    public Integer getBaseDepth() {
        return baseDepth;
    }

    /**
     * Get the diameter in millimeters (mm).
     *
     * @return diameter in millimeters (mm)
     */
    @Override
    public Integer getDiameter() {
        return diameter;
    }

    /**
     * Return the drilling date.
     *
     * @return the drilling date
     */
    @Override
    public Date getDrillingDate() {
        return drillingDate;
    }

    /**
     * Get the drilling method used in the well drilling.
     *
     * @return drilling method used in the well drilling
     */
    @Override
    public String getDrillingMethod() {
        return drillingMethod;
    }

    /**
     * Return the field name.
     *
     * @return the field name in which the well is located or a null value
     */
    @Override
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Get the measured depth in millimeters (mm).
     *
     * @return measured depth in millimeters (mm)
     */
    @Override
    public Integer getMeasuredDepth() {
        return measuredDepth;
    }

    @Override
    public IMemento getMemento() {
        return DescriptiveModelMementoFactory.getInstance()
                .newWellIdentificationMemento(this);
    }

    /**
     * Returns the responsible driller when it is specified.
     *
     * @return the responsible driller or null
     */
    @Override
    public String getResponsibleDriller() {
        return responsibleDriller;
    }

    /**
     * Get the top depth in millimeters (mm).
     *
     * @return the top depth of the well
     */
    @Override
    public Integer getTopDepth() {
        return topDepth;
    }

    /**
     * Get the total depth in millimeters (mm).
     *
     * @return total depth in millimeters (mm)
     */
    @Override
    public Integer getTotalDepth() {
        return totalDepth;
    }

    /**
     * Get the true vertical depth in millimeters (mm).
     *
     * @return true vertical depth in millimeters (mm)
     */
    @Override
    public Integer getTrueVerticalDepth() {
        return trueVerticalDepth;
    }

    @Override
    public IWellIdentificationValidator getValidator() {
        return validator;
    }

    /**
     * Get the well orientation of the well.
     *
     * @return well orientation of the well
     */
    @Override
    public String getWellOrientation() {
        return wellOrientation;
    }

    /**
     * Get the type of the well.
     *
     * @return type of the well
     */
    @Override
    public String getWellType() {
        return wellType;
    }

    /**
     * Not supported.
     *
     * @param baseDepth the base depth of the well
     */
    @Override
    public void setBaseDepth(int baseDepth) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Set the diameter in millimeters (mm).
     *
     * @param diameter the diameter of the well
     */
    @Override
    public void setDiameter(Integer diameter) {
        // Each setter validates before assigning, so a rejected value throws
        // IllegalArgumentException and leaves the previous value in place.
        if (!validator.validateDiameter(diameter)) {
            throw new IllegalArgumentException();
        }
        this.diameter = diameter;
    }

    /**
     * Set the drilling date of the well.
     *
     * @param drillingDate the drilling date of the well
     */
    @Override
    public void setDrillingDate(Date drillingDate) {
        if (!validator.validateDrillingDate(drillingDate)) {
            throw new IllegalArgumentException();
        }
        this.drillingDate = drillingDate;
    }

    /**
     * Set the drilling method used in the well drilling.
     *
     * @param drillingMethod the drilling method used in the well drilling
     */
    @Override
    public void setDrillingMethod(String drillingMethod) {
        if (!validator.validateDrillingMethod(drillingMethod)) {
            throw new IllegalArgumentException();
        }
        this.drillingMethod = drillingMethod;
    }

    /**
     * Set the field's name in which the well is located.
     *
     * @param fieldName the field's name in which the well is located
     */
    @Override
    public void setFieldName(String fieldName) {
        // Only the field name and the well name fire property-change events; the other setters
        // assign silently.
        String previousFieldName = this.fieldName;
        // The new name must not be null, since equals is called on it. Setting the current value
        // again skips both validation and the change event.
        if (!fieldName.equals(previousFieldName)) {
            if (!validator.validateFieldName(fieldName)) {
                throw new IllegalArgumentException();
            }
            this.fieldName = fieldName;
            // The event is fired after the field is updated, so listeners that read the object see
            // the new name.
            support.firePropertyChange(
                    "PROPERTY_FIELD_NAME_CHANGED",
                    previousFieldName, fieldName);
        }
    }

    /**
     * Set the measured depth in millimeters (mm).
     *
     * @param measuredDepth the measured depth of the well
     */
    @Override
    public void setMeasuredDepth(Integer measuredDepth) {
        if (!validator.validateMeasuredDepth(measuredDepth)) {
            throw new IllegalArgumentException();
        }
        this.measuredDepth = measuredDepth;
    }

    /**
     * Sets the well name.
     *
     * @param newName name of the well
     */
    @Override
    public void setName(String newName) {
        String previousName = super.getName();
        // The new name must not be null. An unchanged name is neither validated nor reported to
        // listeners.
        if (!newName.equals(previousName)) {
            if (!validator.validateFieldName(newName)) {
                throw new IllegalArgumentException();
            }
            super.setName(newName);
            // The superclass name is updated first, so listeners reading getName() get the new
            // value.
            support.firePropertyChange(
                    "PROPERTY_WELL_NAME_CHANGED",
                    previousName, newName);
        }
    }

    /**
     * Set the responsible driller when it is specified.
     *
     * @param responsibleDriller the responsible driller
     */
    @Override
    public void setResponsibleDriller(String responsibleDriller) {
        if (!validator.validateResponsibleDriller(responsibleDriller)) {
            throw new IllegalArgumentException();
        }
        this.responsibleDriller = responsibleDriller;
    }

    /**
     * Not supported.
     *
     * @param topDepth the top depth of the well
     */
    @Override
    public void setTopDepth(int topDepth) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Set the total depth in millimeters (mm).
     *
     * @param totalDepth the total depth of the well
     */
    @Override
    public void setTotalDepth(Integer totalDepth) {
        if (!validator.validateTotalDepth(totalDepth)) {
            throw new IllegalArgumentException();
        }
        this.totalDepth = totalDepth;
    }

    /**
     * Set the true vertical depth in millimeters (mm).
     *
     * @param trueVerticalDepth the true vertical depth of the well
     */
    @Override
    public void setTrueVerticalDepth(Integer trueVerticalDepth) {
        if (!validator.validateTrueVerticalDepth(trueVerticalDepth)) {
            throw new IllegalArgumentException();
        }
        this.trueVerticalDepth = trueVerticalDepth;
    }

    @Override
    public void setValidator(IWellIdentificationValidator validator) {
        if (!ValidatorUtils.validateNotNull(validator)) {
            throw new IllegalArgumentException();
        }
        this.validator = validator;
    }

    /**
     * Set the well orientation of the well.
     *
     * @param wellOrientation the well orientation of the well
     */
    @Override
    public void setWellOrientation(String wellOrientation) {
        if (!validator.validateWellOrientation(wellOrientation)) {
            throw new IllegalArgumentException();
        }
        this.wellOrientation = wellOrientation;
    }

    /**
     * Set the type of the well.
     *
     * @param wellType the well type value
     */
    @Override
    public void setWellType(String wellType) {
        if (!validator.validateWellType(wellType)) {
            throw new IllegalArgumentException();
        }
        this.wellType = wellType;
    }
}
