package com.ixtedor.strataledge.descriptive.dao.model.d2d;

import com.ixtedor.strataledge.common.objectpool.AbstractObjectPool;

/**
 * Abstract factory for the descriptive-model D2D interfaces. Each concrete subclass supplies every
 * newXxxD2D method, and callers reach the chosen subclass through the shared static instance.
 * Because it extends AbstractObjectPool, every concrete factory is also an AbstractObjectPool.
 */
public abstract class DescriptiveModelD2DFactory extends AbstractObjectPool {

    /**
     * Protected so only subclasses can construct it. Constructing one does not register it, so
     * setInstance has to be called separately.
     */
    protected DescriptiveModelD2DFactory() {
        super();
    }

    //
    // getters and setters
    //

    protected static DescriptiveModelD2DFactory INSTANCE;

    /**
     * Returns null until setInstance has been called. The field is protected, so a subclass may
     * also assign it directly.
     */
    public static DescriptiveModelD2DFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the shared factory for all later getInstance calls, and passing null clears it.
     * Objects already obtained from the previous factory keep working as they are.
     */
    public static void setInstance(DescriptiveModelD2DFactory instance) {
        INSTANCE = instance;
    }

    //
    // methods
    //

    /**
     * Retrieve a new instance of an {@link IFossilD2D} object.
     *
     * @return new instance of an {@link IFossilD2D} object
     */
    public abstract IFossilD2D newFossilD2D();

    /**
     * Retrieve a new instance of an {@link ILithologyD2D} object.
     *
     * @return new instance of an {@link ILithologyD2D} object
     */
    public abstract ILithologyD2D newLithologyD2D();

    /**
     * Retrieve a new instance of an {@link IRockColorD2D} object.
     *
     * @return new instance of an {@link IRockColorD2D} object
     */
    public abstract IRockColorD2D newRockColorD2D();

    /**
     * Retrieve a new instance of an {@link IRockClassD2D} object.
     *
     * @return new instance of an {@link IRockClassD2D} object
     */
    public abstract IRockClassD2D newRockClassD2D();

    /**
     * Retrieve a new instance of an {@link IRoundnessD2D} object.
     *
     * @return new instance of an {@link IRoundnessD2D} object
     */
    public abstract IRoundnessD2D newRoundnessD2D();

    /**
     * Retrieve a new instance of an {@link IGrainSizeD2D} object.
     *
     * @return new instance of an {@link IGrainSizeD2D} object
     */
    public abstract IGrainSizeD2D newGrainSizeD2D();

    /**
     * Retrieve a new instance of an {@link IGeodeticDatumD2D} object.
     *
     * @return new instance of an {@link IGeodeticDatumD2D} object
     */
    public abstract IGeodeticDatumD2D newGeodeticDatumD2D();

    /**
     * Retrieve a new instance of an {@link ICountryD2D} object.
     *
     * @return new instance of an {@link ICountryD2D} object
     */
    public abstract ICountryD2D newCountryD2D();

    /**
     * Retrieve a new instance of an {@link IDynamicAttributeD2D} object.
     *
     * @return new instance of an {@link IDynamicAttributeD2D} object
     */
    public abstract IDynamicAttributeD2D newDynamicAttributeD2D();

    /**
     * Retrieve a new instance of an {@link IStructureD2D} object.
     *
     * @return new instance of an {@link IStructureD2D} object
     */
    public abstract IStructureD2D newStructureD2D();

    /**
     * Retrieve a new instance of an {@link ISphericityD2D} object.
     *
     * @return new instance of an {@link ISphericityD2D} object
     */
    public abstract ISphericityD2D newSphericityD2D();

    /**
     * Retrieve a new instance of an {@link ISortingD2D} object.
     *
     * @return new instance of an {@link ISortingD2D} object
     */
    public abstract ISortingD2D newSortingD2D();

    /**
     * Retrieve a new instance of an {@link IContactTypeD2D} object.
     *
     * @return new instance of an {@link IContactTypeD2D} object
     */
    public abstract IContactTypeD2D newContactD2D();

    /**
     * Retrieve a new instance of an {@link ILogMeasureUnitD2D} object.
     *
     * @return new instance of an {@link ILogMeasureUnitD2D} object
     */
    public abstract ILogMeasureUnitD2D newLogMeasureUnitD2D();

    /**
     * Retrieve a new instance of an {@link IMeasureUnitD2D} object.
     *
     * @return new instance of an {@link IMeasureUnitD2D} object
     */
    public abstract IMeasureUnitD2D newMeasureUnitD2D();

    /**
     * Retrieve a new instance of an {@link ILogScaleTypeD2D} object.
     *
     * @return new instance of an {@link ILogScaleTypeD2D} object
     */
    public abstract ILogScaleTypeD2D newLogScaleTypeD2D();

    /**
     * Retrieve a new instance of an {@link ILogTypeD2D} object.
     *
     * @return new instance of an {@link ILogTypeD2D} object
     */
    public abstract ILogTypeD2D newLogTypeD2D();
}
