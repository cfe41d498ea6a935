/*
 * Supplies the values of the "Sphericity" attribute of the "Sedimentary Facies" ontology concept,
 * each value's rock class and each value's SVG icon. The constructor calls getCache, which reuses
 * a SphericityCache stored in CacheSystem under this class or builds one. The value list is taken
 * from the attribute, or from the TYPE_SPHERICITY table when the attribute yields nothing or
 * throws. That list is then paired with rock classes through the table's PETRO_ID and
 * NR_ROCK_CLASS_ID columns. With cacheEnabled true, every public lookup reads these two cached
 * structures, so getCache has to run before them, and refreshCache drops the stored entry and
 * builds it again.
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
import com.ixtedor.strataledge.descriptive.dao.model.cache.SphericityCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ISphericityD2D;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AndroidSphericityD2DImpl extends AndroidBaseMetaDAO implements ISphericityD2D {

    private ItfOntology ontology;
    /**
     * getCache returns at once while this is false, which is why the constructor sets it before
     * calling getCache.
     */
    private boolean cacheEnabled;
    /**
     * Stores under the key "TYPE_SPHERICITY" the list of sphericity values in load order; the
     * private lookups read the list or one value by its index.
     */
    private CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache;
    /**
     * Stores under the same key a map from each listed value to its rock class, with null for
     * values that no table row assigns.
     */
    private CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> sphericityRockClassMapping;
    private final IRockClassD2D rockClassMetaDAO;

    protected AndroidSphericityD2DImpl(){

        ontology = OntologyLoader.loadOntology();
        cacheEnabled = true;
        rockClassMetaDAO = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
        // Needs ontology and rockClassMetaDAO already set, because the build reads the attribute
        // and resolves rock classes.
        getCache();
    }

    private void getCache() throws SQLException {

        if (cacheEnabled) {

            CacheSystem cacheSystem = CacheSystem.getInstance();
            // Keyed by this class, the entry is shared by all instances; when present, no ontology
            // or database access happens.
            SphericityCache sphericityCache = (SphericityCache) cacheSystem.get(getClass());

            if (sphericityCache == null) {

                String conceptName = "Sedimentary Facies";
                ItfOntologyAttribute attribute = ontology.getConcept(conceptName).getAttribute("Sphericity");

                List<OntologyDefinedValueString> itemsList;
                try {
                    itemsList = attribute.getValidValues();
                }
                catch (GenericException e) {
                    // A thrown error is handled as if the attribute had no values, forcing the
                    // table load below.
                    itemsList = null;
                    Log.d(getClass(), e.getMessage(), e);
                }

                List<IOntologyDefinedValueStringIcon> newItemsList;

                // Table values are registered on the attribute as well, so a later rebuild gets
                // them from the ontology without a query.
                if (itemsList == null || itemsList.size() == 0) {
                    newItemsList = super.getSIODValue(attribute, "TYPE_SPHERICITY");
                    for (IOntologyDefinedValueStringIcon item : newItemsList) {
                        attribute.addValidValue(item);
                    }
                }
                else {

                    // Existing attribute values are cast to the icon type; any other type would
                    // raise ClassCastException.
                    newItemsList = new ArrayList<IOntologyDefinedValueStringIcon>();
                    for (OntologyDefinedValueString string : itemsList) {
                        newItemsList.add((IOntologyDefinedValueStringIcon) string);
                    }
                }

                final CacheManagerCollection<IOntologyDefinedValueStringIcon> newDefaultCache = new CacheManagerCollection<IOntologyDefinedValueStringIcon>();
                newDefaultCache.add("TYPE_SPHERICITY", newItemsList);

                // Set before the rock-class map is built, since getSphericityTypesRockClass reads
                // defaultCache to decide which keys its result has.
                defaultCache = newDefaultCache;

                Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> m = getSphericityTypesRockClass(newItemsList);
                CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> newSphericityRockClassMapping = new CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
                newSphericityRockClassMapping.add("TYPE_SPHERICITY", m);

                sphericityRockClassMapping = newSphericityRockClassMapping;

                // Once stored, later instances take the reuse branch and skip the build.
                cacheSystem.put(getClass(), new SphericityCache<>(newDefaultCache, newSphericityRockClassMapping));
            }
            else {

                defaultCache = sphericityCache.getDefaultCache();
                sphericityRockClassMapping = sphericityCache.getRockClassCache();
            }
        }
    }

    /**
     * 从缓存或数据库读取取值列表。
     * @param attribute
     * @param tableName
     * @return
     */
    private List<IOntologyDefinedValueStringIcon> getNomenclature(ItfOntologyAttribute attribute, String tableName){

        List<IOntologyDefinedValueStringIcon> result = null;
        // On the cache path, tableName is just the key into defaultCache and attribute is ignored;
        // otherwise the table is read on every call.
        if (cacheEnabled) result = (List<IOntologyDefinedValueStringIcon>) defaultCache.fetchValues(tableName); else result = super.getSIODValue(attribute, tableName);
        return result;
    }

    /**
     * 从缓存或数据库按ID读取取值。
     * @param attribute
     * @param tableName
     * @param subjectID
     * @return
     */
    private IOntologyDefinedValueStringIcon getSphericityByID(ItfOntologyAttribute attribute,
            String tableName, Long subjectID){

        IOntologyDefinedValueStringIcon result = null;
        // The cached lookup narrows the Long to an int index, so a null subjectID fails with
        // NullPointerException on that path.
        if (cacheEnabled) result = defaultCache.fetchValue(tableName, subjectID.intValue()); else result = super.getSIODValue(attribute, tableName, subjectID);
        return result;
    }

    private Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getSphericityTypesRockClass(
            List<IOntologyDefinedValueStringIcon> nominalTypesList){

        // LinkedHashMap keeps insertion order, so keys follow the cached value list.
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> result = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();

        SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();

        StringBuffer querySB = new StringBuffer();
        querySB.append("SELECT ").append("PETRO_ID").append(", ");
        querySB.append("NR_ROCK_CLASS_ID").append(" FROM ")
               .append("TYPE_SPHERICITY");

        Cursor cursor = null;

        // Gathers matched rows by value object; two rows with the same PETRO_ID leave the later
        // rock class.
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rowRockClasses = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();;
        try {
            cursor = db.rawQuery(querySB.toString(), null);
            IOntologyDefinedValueStringIcon matchedItem = null;
            while (cursor.moveToNext()) {

                long petroID = cursor.getLong(cursor.getColumnIndex("PETRO_ID"));
                matchedItem = null;
                // Each row's long PETRO_ID is compared with every value's int index, widened to
                // long, in a linear scan of rows times values.
                for (int i = 0; i < nominalTypesList.size(); ++i) {

                    if (petroID == nominalTypesList.get(i).getIndex().intValue()) {
                        matchedItem = nominalTypesList.get(i);
                        break;
                    }
                }
                // A row naming no listed value is skipped.
                if (matchedItem == null) continue;

                long rockClassID = cursor.getLong(cursor.getColumnIndex("NR_ROCK_CLASS_ID"));
                // Each matched row costs one rock-class lookup.
                rowRockClasses.put(matchedItem, rockClassMetaDAO.getRockClassByID(rockClassID));
            }

        } catch (SQLiteException e) {

            // The error is printed and rethrown, so no partial map is returned or cached.
            e.printStackTrace();
            throw e;

        } finally {

            // Closes the cursor whether the query finishes or the exception is rethrown.
            if (cursor != null) cursor.close();
        }

        // All cached values become keys, with null for those no row matched. For example, values
        // with indexes 4 and 5 and a single row (5,20) give 4 to null and 5 to class 20.
        for (IOntologyDefinedValueStringIcon item : defaultCache.fetchValues("TYPE_SPHERICITY")) {

            result.put(item, rowRockClasses.get(item));
        }

        return result;
    }

    @Override
    public List<IOntologyDefinedValueStringIcon> getNomenclature() {

        // Passes a null attribute, which the cache path does not use.
        return getNomenclature(null, "TYPE_SPHERICITY");
    }

    /**
     * 返回对应给定岩类的取值。
     */
    @Override
    public List<IOntologyDefinedValueStringIcon> getNomenclature(OntologyDefinedValueString rockClass){

        List<IOntologyDefinedValueStringIcon> result = new ArrayList<IOntologyDefinedValueStringIcon>();

        // Order follows the full list; a null rockClass returns an empty list, because equals is
        // called only on non-null mapped classes.
        for(IOntologyDefinedValueStringIcon item : this.getNomenclature()) {

            // A listed value with no rock class in the map is skipped.
            OntologyDefinedValueString itemRockClass = sphericityRockClassMapping.fetchValues("TYPE_SPHERICITY").get(item);
            if (itemRockClass != null && itemRockClass.equals(rockClass)) result.add(item);
        }

        return result;
    }

    @Override
    public IOntologyDefinedValueStringIcon getSphericityByID(Long subjectID){

        String conceptName = "Sedimentary Facies";
        ItfOntologyAttribute attribute = ontology.getConcept(conceptName).getAttribute("Sphericity");

        IOntologyDefinedValueStringIcon result = null;
        try {
            // The ontology attribute is consulted first; a thrown error is logged and handled like
            // a miss.
            result = (IOntologyDefinedValueStringIcon) attribute.getValueByID(subjectID.intValue());
        }
        catch (GenericException e) {
            result = null;
            Log.d(getClass(), e.getMessage(), e);
        }

        if (result == null) {

            // A miss falls back to the cache or table, and the value is added to the attribute so
            // later lookups for the ID stop there.
            result = getSphericityByID(attribute, "TYPE_SPHERICITY", subjectID);
            attribute.addValidValue(result);
        }

        return result;
    }

    @Override
    public OntologyDefinedValueString getSphericityRockClass(IOntologyDefinedValueStringIcon sphericity){

        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> values;
        if (cacheEnabled) {
            // Gives null for a value absent from the map or mapped to null because no row assigned
            // it a rock class.
            values = sphericityRockClassMapping.fetchValues("TYPE_SPHERICITY");
        }
        else {
            // With the cache off, each call rebuilds the full map from the table.
            values = getSphericityTypesRockClass(getNomenclature());
        }

        return values.get(sphericity);
    }

    @Override
    public OntologyDefinedValueString getSphericityRockClassByID(Long subjectID){

        // The ID is first turned into a value by the ontology-first lookup, and that value's rock
        // class is returned.
        return getSphericityRockClass(getSphericityByID(subjectID));
    }

    @Override
    public String getSphericitySVGIcon(IOntologyDefinedValueStringIcon instance){

        // Only one column is requested for the row keyed by the value's index, so element 0 holds
        // that row's SVG content.
        return super.getSvgMedia(
                "TYPE_SPHERICITY",
                new String[]{ "VALUE_ICON_SVG" },
                instance.getIndex().longValue())[0];
    }

    @Override
    public void refreshCache() {

        // Dropping the shared entry first forces getCache into a full rebuild; without it getCache
        // would just reload the existing structures.
        CacheSystem.getInstance().remove(getClass());
        getCache();
    }
}
