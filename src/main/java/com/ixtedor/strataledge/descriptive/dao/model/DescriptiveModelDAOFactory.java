/*
 * Hands out the data-access objects for the descriptive model, one abstract factory method per DAO
 * interface, and builds on the shared object pool base class. A single process-wide factory is
 * held in a static field. Code calls setInstance with a concrete subclass before anything calls
 * getInstance. Until then getInstance returns null. Each call site then asks that instance for the
 * DAO it needs.
 */
package com.ixtedor.strataledge.descriptive.dao.model;

import com.ixtedor.strataledge.common.objectpool.AbstractObjectPool;

public abstract class DescriptiveModelDAOFactory extends AbstractObjectPool {
    /**
     * Static and not final, so it is null until setInstance runs, and a later call replaces it for
     * every caller.
     */
    protected static DescriptiveModelDAOFactory INSTANCE;

    /**
     * Protected, so only concrete subclasses can create a factory. They then register it with
     * setInstance.
     */
    protected DescriptiveModelDAOFactory() {
        super();
    }

    /**
     * Returns null if no factory has been registered yet.
     */
    public static DescriptiveModelDAOFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Overwrites any factory set before. Passing null clears the registration.
     */
    public static void setInstance(DescriptiveModelDAOFactory instance) {
        DescriptiveModelDAOFactory.INSTANCE = instance;
    }

    public abstract IAttributeIntegerMeasureUnitDAO newAttributeIntegerMeasureUnitDAO();

    public abstract IBoxColumnDAO newBoxColumnDAO();

    public abstract IBoxDAO newBoxDAO();

    public abstract IColumnDAO newColumnDAO();

    /**
     * The method is named for contacts but returns the contact-type DAO.
     */
    public abstract IContactTypeDAO newContactDAO();

    public abstract ICoreDAO newCoreDAO();

    public abstract IDescriptionDAO newDescriptionDAO();

    public abstract IFaciesColumnDAO newFaciesColumnDAO();

    public abstract IFaciesDAO newFaciesDAO();

    public abstract IFossilDAO newFossilDAO();

    public abstract IGrainSizeDAO newGrainSizeDAO();

    public abstract ILasFileDAO newLasFileDAO();

    public abstract ILithologyDAO newLithologyDAO();

    public abstract ILogColumnDAO newLogColumnDAO();

    public abstract ILogDAO newLogDAO();

    public abstract ILogMeasureUnitDAO newLogMeasureUnitDAO();

    public abstract ILogTypeDAO newLogTypeDAO();

    public abstract IOriginDAO newOriginDAO();

    public abstract IRockColorDAO newRockColorDAO();

    public abstract IRoundnessDAO newRoundnessDAO();

    public abstract ISortingDAO newSortingDAO();

    public abstract ISphericityDAO newSphericityDAO();

    public abstract IStructureDAO newStructureDAO();
}
