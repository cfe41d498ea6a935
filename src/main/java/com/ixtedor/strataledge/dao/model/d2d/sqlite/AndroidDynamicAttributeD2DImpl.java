/*
 * Loads dynamic attribute definitions from TYPE_DYN_ATTRIBUTE into a
 * CacheManagerAttributeCollection, kept in CacheSystem inside a DynamicAttributeCache, and writes
 * attributes back to that table. Reads go through the cache set up by the constructor. save writes
 * straight to the database, and the cached list changes only when refreshCache rebuilds it.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.common.cache.CacheManagerAttributeCollection;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;
import com.ixtedor.strataledge.descriptive.dao.model.cache.DynamicAttributeCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IDynamicAttributeD2D;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.List;

class AndroidDynamicAttributeD2DImpl extends AndroidBaseMetaDAO
        implements IDynamicAttributeD2D {

    private CacheManagerAttributeCollection<IAttribute> defaultCache;
    private boolean cacheEnabled;

    protected AndroidDynamicAttributeD2DImpl() {
        super();
        // The flag is set before getCache, since getCache skips all loading while it is false.
        this.cacheEnabled = true;
        this.getCache();
    }

    private void getCache() {
        if (this.cacheEnabled) {
            final CacheSystem cs = CacheSystem.getInstance();
            DynamicAttributeCache mainCache = (DynamicAttributeCache) cs.get(this.getClass());

            if (mainCache != null) {
                this.defaultCache = mainCache.getDefaultCache();
            } else {
                // Built only when CacheSystem has no entry for this class; the table name is also
                // the key under which the collection answers fetchValue and fetchValues.
                List<IAttribute> attrsList = super.getDynamicAttributes(null, "TYPE_DYN_ATTRIBUTE");
                this.defaultCache = new CacheManagerAttributeCollection<IAttribute>("TYPE_DYN_ATTRIBUTE", attrsList);
                mainCache = new DynamicAttributeCache(this.defaultCache);
                cs.put(this.getClass(), mainCache);
            }
        }
    }

    /**
     * With the cache off this returns null rather than querying the table.
     */
    private IAttribute load(final Long index, final String table) {
        if (this.cacheEnabled) {
            return this.defaultCache.fetchValue(table, index);
        }

        return null;
    }

    private List<IAttribute> load(final String table) {
        if (this.cacheEnabled) {
            return (List<IAttribute>) this.defaultCache.fetchValues(table);
        }

        return super.getDynamicAttributes(null, table);
    }

    /**
     * Callers receive a clone rather than the cached attribute. If cloning throws
     * CloneNotSupportedException, the trace is printed and null is returned, just as for an
     * unknown index.
     */
    @Override
    public IAttribute load(Long index) {
        final IAttribute disaggregation = this.load(index, "TYPE_DYN_ATTRIBUTE");
        IAttribute result = null;
        try {
            result = disaggregation == null ? null : disaggregation.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public List<IAttribute> load() {
        return this.load("TYPE_DYN_ATTRIBUTE");
    }

    /**
     * The entry is removed first so that getCache reloads the table instead of reusing the stored
     * collection.
     */
    @Override
    public void refreshCache() {
        final CacheSystem cs = CacheSystem.getInstance();
        cs.remove(this.getClass());
        this.getCache();
    }

    /**
     * A null code means a new row: the row id returned by insert becomes the attribute's code, and
     * Android's insert returns -1 on failure. Otherwise the row whose PETRO_ID equals the code is
     * updated. Both locale names are stored, and ATTRIBUTE_TYPE is always set to the
     * numeric-measure-unit type.
     */
    @Override
    public void save(IAttribute dynAttr) {
        final Long index = dynAttr.getCode();
        SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("VALUE_ENUS", dynAttr.getName(LocaleManager.ENUS));
        cv.put("VALUE_PTBR", dynAttr.getName(LocaleManager.PTBR));
        cv.put("ATTRIBUTE_TYPE", Integer.valueOf(ICoreledgeKnowledgeBase.DYN_ATTRIBUTE_TYPE_NUMERIC_MEASURE_UNIT));

        if (index == null) {
            long result = db.insert("TYPE_DYN_ATTRIBUTE", null, cv);
            dynAttr.setCode(result);
        } else {
            db.update("TYPE_DYN_ATTRIBUTE", cv, "PETRO_ID= ?", new String[]{String.valueOf(index)});
        }
    }

}
