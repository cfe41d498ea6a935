/*
 * Serves roundness values, the rock class each one belongs to, and each value's SVG icon. On first
 * use the values come from the ontology's "Roundness" attribute, or from the TYPE_ROUNDNESS table
 * through getSIODValue when that attribute is empty. A rock-class map is then built from the
 * table's PETRO_ID and NR_ROCK_CLASS_ID columns, ordered like the cached list. Both structures are
 * published in CacheSystem under this class for other instances to reuse. Lookup by id asks the
 * ontology attribute first, and the cache or table second.
 */
package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerSimpleMap;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.cache.RoundnessCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRoundnessD2D;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AndroidRoundnessD2DImpl extends AndroidBaseMetaDAO implements IRoundnessD2D {

    private CacheManagerCollection<IOntologyDefinedValueStringIcon>  defaultCache;
    /**
     * Roundness value to rock class under the TYPE_ROUNDNESS key; values without a table row are
     * present with a null rock class.
     */
    private CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> roundnessRockClassMapping;

    /**
     * Field initializers run before the constructor body, so ontology and rockClassMetaDAO exist
     * when getCache runs.
     */
    private       ItfOntology ontology     = OntologyLoader.loadOntology();
    private       boolean     cacheEnabled = true;
    private final IRockClassD2D rockClassMetaDAO
                                           = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();

    protected AndroidRoundnessD2DImpl() {
        getCache();
    }

    /**
     * android.database.SQLException is unchecked, so the throws clause does not force callers to
     * catch it.
     */
    private void getCache() throws SQLException {
        if (cacheEnabled) {
            CacheSystem s = CacheSystem.getInstance();
            RoundnessCache cs = s.get(this.getClass());
            if (cs == null) {
                ItfOntologyAttribute oa = ontology.getConcept("Sedimentary Facies")
                                                  .getAttribute("Roundness");
                List<OntologyDefinedValueString> l;
                try {
                    l = oa.getValidValues();
                } catch (GenericException e) {
                    // A failed read is logged and treated as empty, so the table is read instead.
                    l = null;
                    Log.d(getClass(), e.getMessage(), e);
                }
                List<IOntologyDefinedValueStringIcon> values;
                if (l == null || l.size() == 0) {
                    // Unlike the rock-color loader, this passes the attribute itself to
                    // getSIODValue.
                    values = super.getSIODValue(oa, "TYPE_ROUNDNESS");
                    for (IOntologyDefinedValueStringIcon odvs : values) {
                        // Registering the values on the attribute lets later builds, and
                        // getRoundnessByID, find them in the ontology without a query.
                        oa.addValidValue(odvs);
                    }
                } else {
                    values = new ArrayList<IOntologyDefinedValueStringIcon>();
                    for (OntologyDefinedValueString odvs : l) {
                        // Every valid value must be an IOntologyDefinedValueStringIcon, or this
                        // cast throws ClassCastException.
                        values.add((IOntologyDefinedValueStringIcon) odvs);
                    }
                }

                CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache = new CacheManagerCollection<IOntologyDefinedValueStringIcon>();

                defaultCache.add("TYPE_ROUNDNESS", values);

                // Must be set before getRoundnessTypesRockClass runs, because that method orders
                // its result by reading defaultCache.
                this.defaultCache = defaultCache;

                Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rrc = getRoundnessTypesRockClass(values);

                CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rakClassCache = new CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();

                rakClassCache.add("TYPE_ROUNDNESS", rrc);

                this.roundnessRockClassMapping = rakClassCache;

                // The list and the mapping are published together, so another instance copies both
                // in its else branch.
                s.put(this.getClass(), new RoundnessCache(defaultCache,
                                                          rakClassCache));
            } else {
                this.defaultCache = cs.getDefaultCache();
                this.roundnessRockClassMapping = cs.getRockClassCache();
            }
        }
    }
    
    private List<IOntologyDefinedValueStringIcon> getNomenclature(ItfOntologyAttribute oa, String type) {
        return cacheEnabled ? (List<IOntologyDefinedValueStringIcon>) defaultCache.fetchValues(type) : super.getSIODValue(oa, type);
    }

    private IOntologyDefinedValueStringIcon getRoundnessByID(ItfOntologyAttribute oa, String type, Long id) {
        return cacheEnabled ? defaultCache.fetchValue(type, id.intValue())
                : super.getSIODValue(oa, type, id);
    }

    /**
     * Builds the value-to-rock-class map in two passes: first in table-row order, then re-keyed in
     * the cached list's order.
     */
    private Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getRoundnessTypesRockClass(
                                                                                                        List<IOntologyDefinedValueStringIcon> values) {
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> results = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
        final SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
                                                  .getReadableDatabase();
        StringBuilder selectSQL = new StringBuilder();
        selectSQL.append("SELECT ");
        selectSQL.append("PETRO_ID");
        selectSQL.append(", ");
        selectSQL.append("NR_ROCK_CLASS_ID");
        selectSQL.append(" ");
        selectSQL.append("FROM ");
        selectSQL.append("TYPE_ROUNDNESS");

        IOntologyDefinedValueStringIcon r = null;
        // Holds rows in query order. A row whose PETRO_ID matches no value is stored under a null
        // key, which LinkedHashMap accepts, and each later unmatched row overwrites it.
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> map = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectSQL.toString(), null);

            OntologyDefinedValueString t;
            long petroID;
            while (cursor.moveToNext()) {
                petroID = cursor.getLong(cursor.getColumnIndex("PETRO_ID"));
                r = null;
                for (int i = 0; i < values.size(); i++) {
                    // Linear scan per row; the int index is widened to long. For example, a row
                    // with PETRO_ID 3 matches the value whose index is 3.
                    if (petroID == values.get(i).getIndex().intValue()) {
                        r = values.get(i);
                        break;
                    }
                }
                long rockClassid = cursor.getLong(cursor.getColumnIndex("NR_ROCK_CLASS_ID"));
                // Each NR_ROCK_CLASS_ID is resolved through the shared rock-class cache, not by a
                // join.
                t = rockClassMetaDAO.getRockClassByID(rockClassid);
                map.put(r, t);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            // SQLiteException extends android.database.SQLException; it is printed and rethrown,
            // and the cursor is closed either way.
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Keep the cached nomenclature order in the result
        Collection<IOntologyDefinedValueStringIcon> c = defaultCache.fetchValues("TYPE_ROUNDNESS");
        // Walking the cached list gives one entry per value in that list's order. A value with no
        // table row maps to null, and the null-key entry for unmatched rows is not copied.
        for (IOntologyDefinedValueStringIcon roundness : c) {
            results.put(roundness, map.get(roundness));
        }
        return results;
    }

    @Override
    public List<IOntologyDefinedValueStringIcon> getNomenclature() {
        return getNomenclature(null, "TYPE_ROUNDNESS");
    }
    
    @Override
    public List<IOntologyDefinedValueStringIcon> getNomenclature(OntologyDefinedValueString rockClass) {
        // Keeps nomenclature order. Values mapped to null, and every value when rockClass is null,
        // are left out.
        List<IOntologyDefinedValueStringIcon> results = new ArrayList<IOntologyDefinedValueStringIcon>();
        Collection<IOntologyDefinedValueStringIcon> c = getNomenclature();
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rr = roundnessRockClassMapping.fetchValues("TYPE_ROUNDNESS");
        OntologyDefinedValueString rc = null;
        for (Iterator<IOntologyDefinedValueStringIcon> it = c.iterator(); it.hasNext();) {
            IOntologyDefinedValueStringIcon o = it.next();
            rc = rr.get(o);
            if (rc != null && rc.equals(rockClass)) {
                results.add(o);
            }
        }
        return results;
    }

    @Override
    public IOntologyDefinedValueStringIcon getRoundnessByID(Long id) {
        // Ontology first. The cache or table is used only when the attribute has no value for the
        // id or the lookup fails, and the result is then registered on the attribute so the next
        // call finds it there.
        ItfOntologyAttribute oa = ontology.getConcept("Sedimentary Facies")
                                          .getAttribute("Roundness");
        IOntologyDefinedValueStringIcon model;
        try {
            // The Long id is narrowed with intValue, so 9L is looked up as 9; a null id throws
            // NullPointerException.
            model = (IOntologyDefinedValueStringIcon) oa.getValueByID(id.intValue());
        } catch (GenericException e) {
            model = null;
            Log.d(getClass(), e.getMessage(), e);
        }
        if (model == null) {
            model = getRoundnessByID(oa, "TYPE_ROUNDNESS", id);
            oa.addValidValue(model);
        }
        return model;
    }
    
    @Override
    public OntologyDefinedValueString getRoundnessRockClass(IOntologyDefinedValueStringIcon roundT) {
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> map;
        if (cacheEnabled) {
            map = roundnessRockClassMapping.fetchValues("TYPE_ROUNDNESS");
        } else {
            map = getRoundnessTypesRockClass(getNomenclature());
        }
        // Null for a value with no table row or one not in the map.
        return map.get(roundT);
    }
    
    @Override
    public OntologyDefinedValueString getRoundnessRockClassByID(Long id) {
        IOntologyDefinedValueStringIcon roundT = getRoundnessByID(id);
        return getRoundnessRockClass(roundT);
    }
    
    @Override
    public String getRoundnessSVGIcon(IOntologyDefinedValueStringIcon roundT) {
        // One column name is requested, and element 0 of the returned array is its content, looked
        // up by the value's index.
        return super.getSvgMedia("TYPE_ROUNDNESS", new String[] { "VALUE_ICON_SVG" },
                roundT.getIndex().longValue())[0];
    }

    @Override
    public void refreshCache() {
        CacheSystem s = CacheSystem.getInstance();
        // Instances built earlier keep their previous references. The values are rebuilt from the
        // attribute registered earlier, while the rock-class mapping is queried again.
        s.remove(this.getClass());
        getCache();
    }

}
