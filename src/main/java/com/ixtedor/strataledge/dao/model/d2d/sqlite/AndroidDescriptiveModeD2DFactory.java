/*
 * Supplies the SQLite-backed D2D objects for the descriptive model by overriding each factory
 * method of DescriptiveModelD2DFactory. Every method follows one pattern: ask getObject for an
 * instance registered under the implementation class. Only when that yields null does it construct
 * the implementation and register it under the same class key. The constructors of the
 * contact-type, country and dynamic-attribute classes load their caches, so handing back a
 * registered instance avoids building that data again for each caller.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IContactTypeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ICountryD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IDynamicAttributeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IFossilD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGeodeticDatumD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGrainSizeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILithologyD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogMeasureUnitD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogScaleTypeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILogTypeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IMeasureUnitD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockColorD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRoundnessD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ISortingD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ISphericityD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IStructureD2D;

/**
 * Each method returns its object typed only as the interface, so callers never depend on the
 * package-private implementation classes.
 */
public class AndroidDescriptiveModeD2DFactory extends DescriptiveModelD2DFactory {

    /**
     * Constructing the contact-type object also calls newRockClassD2D on
     * DescriptiveModelD2DFactory.getInstance() through a field initializer, and it reads
     * TYPE_CONTACT when CacheSystem holds no entry for it.
     */
    @Override
    public IContactTypeD2D newContactD2D() {
        IContactTypeD2D result = (IContactTypeD2D) getObject(AndroidContactTypeD2DImpl.class);

        // A null result means nothing is registered under this class key yet; the new object is
        // registered only after its constructor, and so its cache loading, has finished.
        if (result == null) {
            result = new AndroidContactTypeD2DImpl();
            registerObject(AndroidContactTypeD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public ICountryD2D newCountryD2D() {
        ICountryD2D result = (ICountryD2D) getObject(AndroidCountryD2DImpl.class);

        if (result == null) {
            // The country constructor sets its cache flag and then fills or reuses the
            // TYPE_COUNTRY cache before it is registered here.
            result = new AndroidCountryD2DImpl();
            registerObject(AndroidCountryD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public IDynamicAttributeD2D newDynamicAttributeD2D() {
        IDynamicAttributeD2D result = (IDynamicAttributeD2D) getObject(AndroidDynamicAttributeD2DImpl.class);

        if (result == null) {
            // The dynamic-attribute constructor reads TYPE_DYN_ATTRIBUTE unless CacheSystem
            // already holds its entry.
            result = new AndroidDynamicAttributeD2DImpl();
            registerObject(AndroidDynamicAttributeD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public IFossilD2D newFossilD2D() {
        IFossilD2D result = (IFossilD2D) getObject(AndroidFossilD2DImpl.class);

        if (result == null) {
            result = new AndroidFossilD2DImpl();
            registerObject(AndroidFossilD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public IGeodeticDatumD2D newGeodeticDatumD2D() {
        IGeodeticDatumD2D result = (IGeodeticDatumD2D) getObject(AndroidGeodeticDatumD2DImpl.class);

        if (result == null) {
            result = new AndroidGeodeticDatumD2DImpl();
            registerObject(AndroidGeodeticDatumD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public IGrainSizeD2D newGrainSizeD2D() {
        IGrainSizeD2D result = (IGrainSizeD2D) getObject(AndroidGrainSizeD2DImpl.class);

        if (result == null) {
            result = new AndroidGrainSizeD2DImpl();
            registerObject(AndroidGrainSizeD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public ILithologyD2D newLithologyD2D() {
        ILithologyD2D result = (ILithologyD2D) getObject(AndroidLithologyD2DImpl.class);

        if (result == null) {
            result = new AndroidLithologyD2DImpl();
            registerObject(AndroidLithologyD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public ILogMeasureUnitD2D newLogMeasureUnitD2D() {
        ILogMeasureUnitD2D result = (ILogMeasureUnitD2D) getObject(AndroidLogMeasureUnitD2DImpl.class);

        if (result == null) {
            result = new AndroidLogMeasureUnitD2DImpl();
            registerObject(AndroidLogMeasureUnitD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public ILogScaleTypeD2D newLogScaleTypeD2D() {
        ILogScaleTypeD2D result = (ILogScaleTypeD2D) getObject(AndroidLogScaleTypeD2DImpl.class);

        if (result == null) {
            result = new AndroidLogScaleTypeD2DImpl();
            registerObject(AndroidLogScaleTypeD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public ILogTypeD2D newLogTypeD2D() {
        ILogTypeD2D result = (ILogTypeD2D) getObject(AndroidLogTypeD2DImpl.class);

        if (result == null) {
            result = new AndroidLogTypeD2DImpl();
            registerObject(AndroidLogTypeD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public IMeasureUnitD2D newMeasureUnitD2D() {
        IMeasureUnitD2D result = (IMeasureUnitD2D) getObject(AndroidMeasureUnitD2DImpl.class);

        if (result == null) {
            result = new AndroidMeasureUnitD2DImpl();
            registerObject(AndroidMeasureUnitD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public IRockClassD2D newRockClassD2D() {
        IRockClassD2D result = (IRockClassD2D) getObject(AndroidRockClassD2DImpl.class);

        if (result == null) {
            result = new AndroidRockClassD2DImpl();
            registerObject(AndroidRockClassD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public IRockColorD2D newRockColorD2D() {
        IRockColorD2D result = (IRockColorD2D) getObject(AndroidRockColorD2DImpl.class);

        if (result == null) {
            result = new AndroidRockColorD2DImpl();
            registerObject(AndroidRockColorD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public IRoundnessD2D newRoundnessD2D() {
        IRoundnessD2D result = (IRoundnessD2D) getObject(AndroidRoundnessD2DImpl.class);

        if (result == null) {
            result = new AndroidRoundnessD2DImpl();
            registerObject(AndroidRoundnessD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public ISortingD2D newSortingD2D() {
        ISortingD2D result = (ISortingD2D) getObject(AndroidSortingD2DImpl.class);

        if (result == null) {
            result = new AndroidSortingD2DImpl();
            registerObject(AndroidSortingD2DImpl.class, result);
        }

        return result;
    }

    @Override
    public ISphericityD2D newSphericityD2D() {
        ISphericityD2D result = (ISphericityD2D) getObject(AndroidSphericityD2DImpl.class);

        if (result == null) {
            result = new AndroidSphericityD2DImpl();
            registerObject(AndroidSphericityD2DImpl.class, result);
        }

        return result;
    }

    /**
     * As in every method above, the key passed to getObject and to registerObject is the same
     * implementation class, which is what lets a later call find the stored object.
     */
    @Override
    public IStructureD2D newStructureD2D() {
        IStructureD2D result = (IStructureD2D) getObject(AndroidStructureD2DImpl.class);

        if (result == null) {
            result = new AndroidStructureD2DImpl();
            registerObject(AndroidStructureD2DImpl.class, result);
        }

        return result;
    }

}
