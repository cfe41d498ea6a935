/*
 * Supplies the values of the "Sorting" attribute of the "Sedimentary Facies" ontology concept, the
 * rock class each value maps to, and each value's SVG icon. The constructor calls getCache, which
 * either reuses a SortingCache held in CacheSystem under this class or builds one. To build it,
 * the value list comes from the attribute, or from the TYPE_SORTING table when the attribute has
 * none or fails. A PETRO_ID to NR_ROCK_CLASS_ID query then turns that list into a
 * value-to-rock-class map. While cacheEnabled is true the public lookups read only these two
 * structures, so getCache must have run first, and refreshCache discards the shared entry and
 * rebuilds it.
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
import com.ixtedor.strataledge.descriptive.dao.model.cache.SortingCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ISortingD2D;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AndroidSortingD2DImpl extends AndroidBaseMetaDAO implements ISortingD2D {

    private ItfOntology ontology;
    /**
     * Holds one entry under the key "TYPE_SORTING": the sorting values in load order, from which
     * the private lookups fetch the whole list or a single value by index.
     */
    private CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache;
    /**
     * Holds, under the same "TYPE_SORTING" key, a map from each listed sorting value to its rock
     * class, or to null when no table row names one.
     */
    private CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> sortingRockClassMapping;
    /**
     * Selects cached structures or direct table reads; getCache does nothing while this is false,
     * so the constructor sets it before calling getCache.
     */
    private boolean cacheEnabled;
    private final IRockClassD2D rockClassMetaDAO;

    protected AndroidSortingD2DImpl(){

        ontology = OntologyLoader.loadOntology();
        cacheEnabled = true;
        rockClassMetaDAO = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
        // Must follow the ontology and rockClassMetaDAO assignments, because building the cache
        // reads the ontology attribute and resolves rock classes.
        getCache();
    }

    private void getCache() throws SQLException{

        if (cacheEnabled) {

            CacheSystem cacheSystem = CacheSystem.getInstance();
            // The entry is keyed by this class, so all instances share it, and a hit skips every
            // ontology and database step.
            SortingCache sortingCache = (SortingCache) cacheSystem.get(getClass());

            if (sortingCache == null) {

                String conceptName = "Sedimentary Facies";
                ItfOntologyAttribute attribute = ontology.getConcept(conceptName).getAttribute("Sorting");

                List<OntologyDefinedValueString> itemsList;
                try {
                    itemsList = attribute.getValidValues();
                }
                catch (GenericException e) {
                    // A failure is handled like an empty list, which sends control to the table
                    // load below.
                    itemsList = null;
                    Log.d(getClass(), e.getMessage(), e);
                }

                List<IOntologyDefinedValueStringIcon> newItemsList;

                // Values read from the table are also added to the attribute, so a later rebuild
                // finds them there instead of querying the table again.
                if (itemsList == null || itemsList.size() == 0) {
                    newItemsList = super.getSIODValue(attribute, "TYPE_SORTING");
                    for (IOntologyDefinedValueStringIcon item : newItemsList) {
                        attribute.addValidValue(item);
                    }
                }
                else {
                    // Values already on the attribute are cast to the icon type; one of another
                    // type would throw ClassCastException here.
                    newItemsList = new ArrayList<IOntologyDefinedValueStringIcon>();
                    for (OntologyDefinedValueString string : itemsList) {
                        newItemsList.add((IOntologyDefinedValueStringIcon) string);
                    }
                }

                final CacheManagerCollection<IOntologyDefinedValueStringIcon> newDefaultCache = new CacheManagerCollection<IOntologyDefinedValueStringIcon>();
                newDefaultCache.add("TYPE_SORTING", newItemsList);

                // Assigned before the rock-class map is built, because getSortingTypesRockClass
                // iterates defaultCache to pick the keys of its result.
                defaultCache = newDefaultCache;

                Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> m = getSortingTypesRockClass(newItemsList);
                CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> newSortingRockClassMapping = new CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
                newSortingRockClassMapping.add("TYPE_SORTING", m);

                sortingRockClassMapping = newSortingRockClassMapping;

                // Storing the pair lets later instances take the reuse branch below instead of
                // rebuilding.
                cacheSystem.put(getClass(), new SortingCache<>(newDefaultCache, newSortingRockClassMapping));
            }
            else {

                defaultCache = sortingCache.getDefaultCache();
                sortingRockClassMapping = sortingCache.getRockClassCache();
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
        // With the cache on, tableName only serves as the key into defaultCache and attribute is
        // unused; otherwise the list is read from the table on every call.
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
    private IOntologyDefinedValueStringIcon getSortingByID(ItfOntologyAttribute attribute,
            String tableName, Long subjectID){

        IOntologyDefinedValueStringIcon result = null;
        // The cache path narrows the Long with intValue and looks the value up by index, so a null
        // subjectID throws NullPointerException there.
        if (cacheEnabled) result = defaultCache.fetchValue(tableName, subjectID.intValue()); else result = super.getSIODValue(attribute, tableName, subjectID);
        return result;
    }

    private Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getSortingTypesRockClass(
            List<IOntologyDefinedValueStringIcon> nominalTypesList){

        // Keys end up in the order of the cached value list, since LinkedHashMap keeps insertion
        // order.
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> result = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();

        SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();

        StringBuffer querySB = new StringBuffer();
        querySB.append("SELECT ").append("PETRO_ID").append(", ");
        querySB.append("NR_ROCK_CLASS_ID").append(" FROM ")
               .append("TYPE_SORTING");

        Cursor cursor = null;

        // Collects table matches keyed by value object; a later row with the same PETRO_ID
        // overwrites an earlier one.
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rowRockClasses = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();;
        try {
            cursor = db.rawQuery(querySB.toString(), null);
            IOntologyDefinedValueStringIcon matchedItem = null;
            while (cursor.moveToNext()) {

                long petroID = cursor.getLong(cursor.getColumnIndex("PETRO_ID"));
                matchedItem = null;
                // Linear scan: the row's long PETRO_ID is compared with each value's index as an
                // int widened to long, so the cost is rows times values.
                for (int i = 0; i < nominalTypesList.size(); ++i) {

                    if (petroID == nominalTypesList.get(i).getIndex().intValue()) {
                        matchedItem = nominalTypesList.get(i);
                        break;
                    }
                }
                // Rows whose PETRO_ID matches no listed value are ignored.
                if (matchedItem == null) continue;

                long rockClassID = cursor.getLong(cursor.getColumnIndex("NR_ROCK_CLASS_ID"));
                // One rock-class lookup is made for each matched row.
                rowRockClasses.put(matchedItem, rockClassMetaDAO.getRockClassByID(rockClassID));
            }

        } catch (SQLiteException e) {

            // The error is printed and rethrown, so no partial map is returned or cached.
            e.printStackTrace();
            throw e;

        } finally {

            // Runs both on success and when the exception is rethrown, so the cursor is always
            // closed.
            if (cursor != null) cursor.close();
        }

        // Every cached value becomes a key, mapped to null if no row matched it. For example, with
        // values indexed 1, 2, 3 and rows (1,10), (3,12), (7,15), the row for 7 is dropped and the
        // result is 1 to class 10, 2 to null, 3 to class 12.
        for (IOntologyDefinedValueStringIcon item : defaultCache.fetchValues("TYPE_SORTING")) {

            result.put(item, rowRockClasses.get(item));
        }

        return result;
    }

    @Override
    public List<IOntologyDefinedValueStringIcon> getNomenclature() {

        // A null attribute is passed because the cache path never reads it.
        return getNomenclature(null, "TYPE_SORTING");
    }

    /**
     * 返回对应给定岩类的取值。
     */
    @Override
    public List<IOntologyDefinedValueStringIcon> getNomenclature(OntologyDefinedValueString rockClass){

        List<IOntologyDefinedValueStringIcon> result = new ArrayList<IOntologyDefinedValueStringIcon>();

        // Results keep the order of the full list; a null rockClass gives an empty list, since
        // only non-null mapped classes are compared through equals.
        for(IOntologyDefinedValueStringIcon item : this.getNomenclature()) {

            // A listed value whose mapped rock class is null is skipped.
            OntologyDefinedValueString itemRockClass = sortingRockClassMapping.fetchValues("TYPE_SORTING").get(item);
            if (itemRockClass != null && itemRockClass.equals(rockClass)) result.add(item);
        }

        return result;
    }

    @Override
    public IOntologyDefinedValueStringIcon getSortingByID(Long subjectID){

        String conceptName = "Sedimentary Facies";
        ItfOntologyAttribute attribute = ontology.getConcept(conceptName).getAttribute("Sorting");

        IOntologyDefinedValueStringIcon result = null;
        try {
            // The ontology attribute is asked first; an exception is logged and treated the same
            // as a missing value.
            result = (IOntologyDefinedValueStringIcon) attribute.getValueByID(subjectID.intValue());
        }
        catch (GenericException e) {
            result = null;
            Log.d(getClass(), e.getMessage(), e);
        }

        if (result == null) {

            // On a miss the value comes from the cache or table and is added to the attribute, so
            // the next lookup for this ID is answered by the ontology.
            result = getSortingByID(attribute, "TYPE_SORTING", subjectID);
            attribute.addValidValue(result);
        }

        return result;
    }

    @Override
    public OntologyDefinedValueString getSortingRockClass(IOntologyDefinedValueStringIcon sorting){

        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> values;
        if (cacheEnabled) {
            // Returns null for a value that is not a key, or whose key maps to null because no row
            // gave it a rock class.
            values = sortingRockClassMapping.fetchValues("TYPE_SORTING");
        }
        else {
            // Without the cache, the whole map is rebuilt from the table on each call.
            values = getSortingTypesRockClass(getNomenclature());
        }

        return values.get(sorting);
    }

    @Override
    public OntologyDefinedValueString getSortingRockClassByID(Long subjectID){

        // Resolves the ID to a value through the ontology-first lookup, then finds that value's
        // rock class.
        return getSortingRockClass(getSortingByID(subjectID));
    }

    @Override
    public String getSortingSVGIcon(IOntologyDefinedValueStringIcon instance){

        // One column is requested for the row keyed by the value's index, so element 0 of the
        // returned array is that row's SVG content.
        return super.getSvgMedia(
                "TYPE_SORTING",
                new String[]{ "VALUE_ICON_SVG" },
                instance.getIndex().longValue())[0];
    }

    @Override
    public void refreshCache() {

        // Removing the shared entry first makes getCache see a miss and rebuild from the ontology
        // and table; otherwise it would just reload the old structures.
        CacheSystem.getInstance().remove(getClass());
        getCache();
    }
}
