/*
 * Serves country values from the TYPE_COUNTRY table through a CacheManagerCollection stored in the
 * shared CacheSystem under this class. The constructor loads that collection or reuses a stored
 * one, the lookup by ID and the full-list method read it, and refreshCache removes it and loads it
 * again.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import android.database.SQLException;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ICountryD2D;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.List;

class AndroidCountryD2DImpl
extends AndroidBaseMetaDAO 
implements ICountryD2D {

    private CacheManagerCollection<IOntologyDefinedValueCode> defaultCache;
    private final boolean cacheEnabled;
    
    protected AndroidCountryD2DImpl() {
        super();
        // The flag must be assigned before getCache runs, because getCache does nothing while the
        // flag is false.
        this.cacheEnabled = true;
        this.getCache();
    }

    private void getCache() throws SQLException {
        if(this.cacheEnabled){
            final CacheSystem cs = CacheSystem.getInstance();
            // Here the stored entry is the collection manager itself, not a wrapper object as in
            // the contact-type cache.
            CacheManagerCollection<IOntologyDefinedValueCode> manager = (CacheManagerCollection<IOntologyDefinedValueCode>) cs.get(this.getClass());

            if(manager == null){
                // A null attribute is passed, so the base class reads the table by name alone.
                List<IOntologyDefinedValueCode> countries = super.getSCODValue(null, "TYPE_COUNTRY");
                manager = new CacheManagerCollection<IOntologyDefinedValueCode>();
                manager.add("TYPE_COUNTRY",countries);
                this.defaultCache = manager;
                cs.put(this.getClass(), manager);
            } else {
                this.defaultCache = manager;
            }
        }
    }

    /**
     * The code is narrowed to int for the cached lookup, and a null code throws
     * NullPointerException.
     */
    private IOntologyDefinedValueCode getCountryByID(final String table, Long code){
        if(this.cacheEnabled){
            return this.defaultCache.fetchValue(table, code.intValue());
        }
        return super.getSCODValue(null, table, code);
    }

    private List<IOntologyDefinedValueCode> getNomenclature(final String table){
        if (this.cacheEnabled) {
            return (List<IOntologyDefinedValueCode>)this.defaultCache.fetchValues(table);
        }
        return super.getSCODValue(null, "TYPE_COUNTRY");
    }
    
    @Override
    public IOntologyDefinedValueCode getCountryByID(Long code) {
        return this.getCountryByID("TYPE_COUNTRY", code);
    }

    @Override
    public List<IOntologyDefinedValueCode> getNomenclature() {
        return this.getNomenclature("TYPE_COUNTRY");
    }

    /**
     * Removing the entry first forces getCache to query TYPE_COUNTRY again instead of reusing the
     * stored manager.
     */
    @Override
    public void refreshCache() {
        final CacheSystem cs = CacheSystem.getInstance();
        cs.remove(this.getClass());
        this.getCache();
    }

}
