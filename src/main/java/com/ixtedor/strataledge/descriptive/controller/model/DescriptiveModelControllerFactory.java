package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.common.objectpool.AbstractObjectPool;
import com.ixtedor.strataledge.descriptive.storemanager.IStorageManager;

/**
 * Descriptive controllers factory.
 * 
 */
public abstract class DescriptiveModelControllerFactory extends AbstractObjectPool {

    /**
     * Single instance of descriptive controllers factory.
     */
    protected static DescriptiveModelControllerFactory INSTANCE = null;

    /**
     * A storage manager to be used in controllers creation.
     */
    protected IStorageManager userStorageManager;

    /**
     * Creates a new DescriptiveModelControllerFactory, to be passed to the specific logic
     * implementation.
     * 
     * @param usm a storage manager.
     */
    protected DescriptiveModelControllerFactory(final IStorageManager usm) {
        // Any setup done by the pool base class runs before the storage manager is assigned.
        super();
        // The storage manager is stored without a null check. Subclasses pass it to the
        // controllers they create, so every controller built by one factory shares the same
        // manager.
        this.userStorageManager = usm;
    }

    /**
     * Retrieves the single instance of this factory.
     * 
     * @return Returns the single instance of this factory.
     */
    public static DescriptiveModelControllerFactory getInstance() {
        // This method never creates a factory. It returns null until setInstance has been called,
        // so callers that run earlier must expect null. It always returns whichever instance was
        // set most recently.
        return DescriptiveModelControllerFactory.INSTANCE;
    }

    /**
     * Sets the single instance to use.
     * 
     * @param instance a controllers factory instance.
     */
    public static void setInstance(final DescriptiveModelControllerFactory instance) {
        // The assignment is a plain static write with no synchronization. Set the instance during
        // startup, before other threads call getInstance. A later call replaces the factory for
        // all later getInstance callers but leaves controllers already created by the old one
        // untouched. Passing null clears the factory, and getInstance then returns null again.
        DescriptiveModelControllerFactory.INSTANCE = instance;
    }

    /**
     * Creates a new application controller.
     * 
     * @return Returns a new application controller.
     */
    public abstract IApplicationController newApplicationController();

    /**
     * Creates a new integer measure unit attribute controller.
     * 
     * @return Returns a new integer measure unit attribute controller.
     */
    public abstract IAttributeIntegerMeasureUnitController newAttributeMeasureUnitController();

    /**
     * Creates a new box column controller.
     * 
     * @return Returns a new box column controller.
     */
    public abstract IBoxColumnController newBoxColumnController();

    /**
     * Creates a new box controller.
     * 
     * @return Returns a new box controller.
     */
    public abstract IBoxController newBoxController();

    /**
     * Creates a new contact controller.
     * 
     * @return Returns a new contact controller.
     */
    public abstract IContactController newContactController();

    /**
     * Creates a new contact type controller.
     * 
     * @return Returns a new contact type controller.
     */
    public abstract IContactTypeController newContactTypeController();

    /**
     * Creates a new core controller.
     * 
     * @return Returns a new core controller.
     */
    public abstract ICoreController newCoreController();

    /**
     * Creates a new country controller.
     * 
     * @return Returns a new country controller.
     */
    public abstract ICountryController newCountryController();

    /**
     * Creates a new controller for datum.
     * 
     * @return a new datum controller.
     */
    public abstract IDatumController newDatumController();

    /**
     * Creates a new controller for datum marker.
     * 
     * @return a new datum marker controller.
     */
    public abstract IDatumMarkerController newDatumMarkerController();

    /**
     * Creates a new controller for datum set.
     * 
     * @return a new datum set controller.
     */
    public abstract IDatumSetController newDatumSetController();

    /**
     * Creates a new description controller.
     * 
     * @return Returns a new description controller.
     */
    public abstract IDescriptionController newDescriptionController();

    /**
     * Creates a new facies column controller.
     * 
     * @return Returns a new facies column controller.
     */
    public abstract IFaciesColumnController newFaciesColumnController();

    /**
     * Creates a new facies controller.
     * 
     * @return Returns a new facies controller.
     */
    public abstract IFaciesController newFaciesController();

    /**
     * Creates a new fossil controller.
     * 
     * @return Returns a new fossil controller.
     */
    public abstract IFossilController newFossilController();

    /**
     * Creates a new geodetic datum controller.
     * 
     * @return Returns a new geodetic datum controller.
     */
    public abstract IGeodeticDatumController newGeodeticDatumController();

    /**
     * Creates a new grain size controller.
     * 
     * @return Returns a new grain size controller.
     */
    public abstract IGrainSizeController newGrainSizeController();

    /**
     * Creates a new lithology controller.
     * 
     * @return Returns a new lithology controller.
     */
    public abstract ILithologyController newLithologyController();

    /**
     * Creates a new log controller.
     * 
     * @return Returns a new log controller.
     */
    public abstract ILogController newLogController();

    /**
     * Creates a new log measure unit controller.
     * 
     * @return Returns a new log measure unit controller.
     */
    public abstract ILogMeasureUnitController newLogMeasureUnitController();

    /**
     * Creates a new log type controller.
     * 
     * @return Returns a new log type controller.
     */
    public abstract ILogTypeController newLogTypeController();

    /**
     * Creates a new origin controller.
     * 
     * @return Returns a new origin controller.
     */
    public abstract IOriginController newOriginController();

    /**
     * Creates a new rock color controller.
     * 
     * @return Returns a new rock color controller.
     */
    public abstract IRockColorController newRockColorController();

    /**
     * Creates a new roundness controller.
     * 
     * @return Returns a new roundness controller.
     */
    public abstract IRoundnessController newRoundnessController();

    /**
     * Creates a new sorting controller.
     * 
     * @return Returns a new sorting controller.
     */
    public abstract ISortingController newSortingController();

    /**
     * Creates a new sphericity controller.
     * 
     * @return Returns a new sphericity controller.
     */
    public abstract ISphericityController newSphericityController();

    /**
     * Creates a new structure controller.
     * 
     * @return Returns a new structure controller.
     */
    public abstract IStructureController newStructureController();

    /**
     * Creates a new well controller.
     * 
     * @return Returns a new well controller.
     */
    public abstract IWellController newWellController();
}
