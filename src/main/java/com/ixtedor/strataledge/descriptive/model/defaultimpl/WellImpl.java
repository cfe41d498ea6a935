/*
 * Holds a well's data as an origin of well-sample type, paired with a well identification and a
 * validator that must not be null. The constructor fixes the origin type and installs the
 * validator. setIdentification must be called before print, which reads every well detail from the
 * stored identification and writes it to standard output.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.MeasureUnitHelper;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.IWellValidator;

/**
 * Provides functionality to access specific well's data.
 */
class WellImpl extends AbstractOrigin implements IWell {

    /**
     * Typed copy of the identification that is also handed to AbstractOrigin; it stays null until
     * setIdentification is called.
     */
    protected IWellIdentification wellIdentification;
    protected IWellValidator validator;

    /**
     * The origin type is fixed here. A null validator makes setValidator throw
     * IllegalArgumentException, so no instance is created without one.
     */
    protected WellImpl(IWellValidator validator) {
        super(EnumOriginType.WELL_SAMPLE_TYPE);
        setValidator(validator);
    }

    /**
     * Get the identification for this well.
     *
     * @return an identification for this well
     */
    @Override
    public IWellIdentification getIdentification() {
        // Returns null if setIdentification has not yet been called.
        return wellIdentification;
    }

    @Override
    public IWellValidator getValidator() {
        return validator;
    }

    @Override
    public void print() {
        // Needs an identification that has a geographical coordinate and non-null true vertical
        // depth, measured depth, total depth, diameter and drilling date. If any of these is null,
        // the call ends with a NullPointerException after the earlier lines have already been
        // printed.
        System.out.println(">> WELL");
        System.out.println("\tCODE: " + getCode() + " NAME: " + getName());
        System.out.println("\tLOCATION:" + wellIdentification.getLocation());
        System.out.println("\tID:" + wellIdentification.getID());
        System.out.println("\tCOUNTRY:" + wellIdentification.getCountry());
        System.out.println("\tSTATE:" + wellIdentification.getState());
        System.out.println("\tLATITUDE:"
                + wellIdentification.getGeographicalCoordinate().getLatitude());
        System.out.println("\tLONGITUDE:" + wellIdentification.
                getGeographicalCoordinate().getLongitude());
        System.out.println("\tBASIN NAME:" + wellIdentification.getBasinName());
        System.out.println("\tAdditional obs:" + wellIdentification.
                getAdditionalObservations());
        // The stored millimetre Integers are unboxed with intValue and passed to
        // MeasureUnitHelper.mmToMetersInDouble before printing.
        System.out.println("\tTVD:" + MeasureUnitHelper.mmToMetersInDouble(
                wellIdentification.getTrueVerticalDepth().intValue()));
        System.out.println("\tMD:" + MeasureUnitHelper.mmToMetersInDouble(
                wellIdentification.getMeasuredDepth().intValue()));
        System.out.println("\tTD:" + MeasureUnitHelper.mmToMetersInDouble(
                wellIdentification.getTotalDepth().intValue()));
        System.out.println("\tDIAMETER:" + MeasureUnitHelper.mmToMetersInDouble(
                wellIdentification.getDiameter().intValue()));
        System.out.println("\tDRILLING DATE:"
                + wellIdentification.getDrillingDate().toString());
        System.out.println("\tDRILLING METHOD:"
                + wellIdentification.getDrillingMethod());
        System.out.println("\tRESPONSIBLE DRILLING:"
                + wellIdentification.getResponsibleDriller());
        System.out.println("\tFIELD NAME:" + wellIdentification.getFieldName());
        System.out.println("\tWELL ORIENTATION:"
                + wellIdentification.getWellOrientation());
        System.out.println("\tWELL TYPE:" + wellIdentification.getWellType());
    }

    /**
     * Set the identification for this well.
     *
     * @param wellIdentification the identification of this well
     */
    @Override
    public void setIdentification(IWellIdentification wellIdentification) {
        // Both assignments keep the base class and the typed field in step; getIdentification and
        // print read only the field.
        super.setIdentification(wellIdentification);
        this.wellIdentification = wellIdentification;
    }

    @Override
    public void setValidator(IWellValidator validator) {
        // This is the same null check the constructor relies on; a rejected validator leaves the
        // previous one in place.
        if (!ValidatorUtils.validateNotNull(validator)) {
            throw new IllegalArgumentException();
        }
        this.validator = validator;
    }
}
