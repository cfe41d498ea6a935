/*
 * Serves the measure-unit values stored under the TYPE_MEASURE_UNIT key. They are loaded once
 * through getSODValue and shared between instances through the CacheSystem singleton, keyed by
 * this class. The constructor fills the cache, the two lookups read it, and refreshCache drops the
 * shared entry and builds it again.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.strataledge.descriptive.dao.model.cache.MeasureUnitCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IMeasureUnitD2D;

import java.util.Collection;
import java.util.List;

public class AndroidMeasureUnitD2DImpl extends AndroidBaseMetaDAO implements IMeasureUnitD2D {
    private CacheManagerCollection<OntologyDefinedValueString> defaultCache;
    /**
     * Starts true and is not reassigned in this class; when false, each lookup goes to getSODValue
     * instead of the cache.
     */
    private boolean                                            cacheEnabled = true;

    protected AndroidMeasureUnitD2DImpl() {
        // Field initializers run before this body, so cacheEnabled is already true when getCache
        // checks it.
        getCache();
    }

    private void getCache() {
        if (cacheEnabled) {
            CacheSystem s = CacheSystem.getInstance();
            MeasureUnitCache cs = s.get(this.getClass());
            // A null entry means no instance has built the cache yet, or refreshCache has just
            // removed it; otherwise the stored collection is reused without a query.
            if (cs == null) {
                List<OntologyDefinedValueString> l = super.getSODValue(null, "TYPE_MEASURE_UNIT");
                CacheManagerCollection<OntologyDefinedValueString> defaultCache = new CacheManagerCollection<OntologyDefinedValueString>();
                defaultCache.add("TYPE_MEASURE_UNIT", l);


                s.put(this.getClass(), new MeasureUnitCache(defaultCache));
                this.defaultCache = defaultCache;
            } else {
                this.defaultCache = cs.getDefaultCache();
            }

        }
    }

    private Collection<OntologyDefinedValueString> getMeasureUnits(ItfOntologyAttribute oa, String type) {
        return cacheEnabled ? defaultCache.fetchValues(type) : super.getSODValue(oa, type);
    }

    private OntologyDefinedValueString getMeasureUnitById(ItfOntologyAttribute oa, String type, Long id) {
        // The Long id is narrowed with intValue, so 7L is passed as 7; a null id throws
        // NullPointerException.
        return cacheEnabled ? defaultCache.fetchValue(type, id.intValue()) : super.getSODValue(oa, type, id);
    }

    @Override
    public OntologyDefinedValueString getMeasureUnitById(Long id) {
        return getMeasureUnitById(null, "TYPE_MEASURE_UNIT", id);

    }

    @Override
    public Collection<OntologyDefinedValueString> getMeasureUnits() {
        return getMeasureUnits(null, "TYPE_MEASURE_UNIT");
    }

    @Override
    public void refreshCache() {
        CacheSystem s = CacheSystem.getInstance();
        // Other instances keep the collection they already hold; only this instance and later ones
        // see the rebuilt cache.
        s.remove(this.getClass());
        getCache();
    }

}
