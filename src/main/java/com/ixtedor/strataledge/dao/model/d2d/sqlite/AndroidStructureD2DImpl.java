/*
 * Serves sedimentary-structure lookups (by ID, group, rock class and SVG icon) from a set of
 * in-memory caches that are built once per class from the ontology and the SQLite tables
 * TYPE_STRUCTURE and TYPE_STRUCTURE_GROUP. The constructor calls getCache, which either copies
 * ready-made caches from the shared CacheSystem entry for this class or builds them in a fixed
 * order and stores them there. Each cache built later reads the fields set by the earlier steps,
 * so the build order must be kept. The public interface methods pass a fixed table key to private
 * overloads, which read the caches when cacheEnabled is set and otherwise query through the base
 * DAO. refreshCache drops the shared entry and rebuilds it.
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
import com.ixtedor.strataledge.descriptive.dao.model.cache.StructureCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IStructureD2D;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AndroidStructureD2DImpl extends AndroidBaseMetaDAO implements IStructureD2D {

    /**
     * Ontology used to find the "Structure" attribute of "Sedimentary Facies"; that attribute's
     * valid-value list is also filled from the database when it starts empty.
     */
    private ItfOntology ontology = OntologyLoader.loadOntology();
    /**
     * Structures keyed under "TYPE_STRUCTURE"; the single-ID lookups and the list order of every
     * derived map come from here.
     */
    private CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache;
    /**
     * Structure groups keyed under "TYPE_STRUCTURE_GROUP", in the order the base DAO returned
     * them.
     */
    private CacheManagerCollection<OntologyDefinedValueString> structureGroupsCache;
    /**
     * Rock class to the groups that hold at least one structure of that class, derived from the
     * nested map on the next lines.
     */
    private CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> structureGroupsByRockClassMapping;
    /**
     * Each structure mapped to its rock class, read from the NR_ROCK_CLASS_ID column.
     */
    private CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> structureRockClassMapping;
    /**
     * Each structure mapped to its group, read from the NR_STRUCTURE_GROUP_ID column.
     */
    private CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> structureStructureGroupMapping;
    private CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> structuresByRockClassGroupMapping;// rock class > structure group > structures
    /**
     * Only set at its declaration, so as the code stands every lookup goes through the caches and
     * the database branches only run while the caches are being built.
     */
    private boolean cacheEnabled = true;

    private IRockClassD2D rockClassMetaDAO;

    /**
     * The rock-class DAO must be assigned before getCache, because building the rock-class and
     * nested maps calls it.
     */
    protected AndroidStructureD2DImpl() {
        rockClassMetaDAO = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
        getCache();
    }

    /**
     * Either adopts the six cache objects shared under this class in CacheSystem or, on a miss,
     * builds each one and then publishes all six together. Instances created after the first one
     * therefore share the same collections instead of querying again.
     */
    private void getCache() throws SQLException {
        if (cacheEnabled) {
            CacheSystem cacheSystem = CacheSystem.getInstance();
            StructureCache structureCache = (StructureCache) cacheSystem.get(getClass());

            if (structureCache == null) {
                ItfOntologyAttribute<IOntologyDefinedValueStringIcon> typeStructure = (ItfOntologyAttribute<IOntologyDefinedValueStringIcon>) ontology.getConcept("Sedimentary Facies").getAttribute("Structure");
                List validValuesStructure = null;
                try {
                    validValuesStructure = typeStructure.getValidValues();
                } catch (GenericException e) {
                    Log.d(getClass(), e.getMessage(), e);
                }
                // If the ontology has no values yet, or throwing GenericException left the list
                // null, the structures are loaded from TYPE_STRUCTURE with the default locale's
                // key. Each one is also registered on the attribute, so later getValueByID calls
                // on the ontology can find it without the database.
                if (validValuesStructure == null || validValuesStructure.size() == 0) {
                    validValuesStructure = super.getSIODValue(typeStructure, "TYPE_STRUCTURE", DEFAULT_LOCALIZED_KEYS.get(localeManager.getDefaultLocale()));
                    for (Object iOntologyDefinedValueStringIcon : validValuesStructure) {
                        typeStructure.addValidValue((IOntologyDefinedValueStringIcon) iOntologyDefinedValueStringIcon);
                    }
                } else {
                    // Copying with a cast checks each ontology value as an
                    // IOntologyDefinedValueStringIcon now. A value of another type fails here with
                    // ClassCastException instead of deep inside a later lookup.
                    List structures = new ArrayList<IOntologyDefinedValueStringIcon>();
                    for (Object t : validValuesStructure) {
                        structures.add((IOntologyDefinedValueStringIcon) t);
                    }
                    validValuesStructure = structures;
                }
                CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache = new CacheManagerCollection<IOntologyDefinedValueStringIcon>();
                defaultCache.add("TYPE_STRUCTURE", validValuesStructure);
                // This must be assigned before getStructuresRockClass runs below: it iterates
                // this.defaultCache, not the local list.
                this.defaultCache = defaultCache;

                List validValuesStructureGroups = super.getSODValue(typeStructure, "TYPE_STRUCTURE_GROUP");
                CacheManagerCollection<OntologyDefinedValueString> groupCache = new CacheManagerCollection<OntologyDefinedValueString>();
                groupCache.add("TYPE_STRUCTURE_GROUP", validValuesStructureGroups);
                // This must be set before getStructureGroupMap() runs below, because its group
                // lookups read structureGroupsCache.
                this.structureGroupsCache = groupCache;

                // The loaded structures are passed in so database rows can be matched by index.
                // The output map's order and keys still come from this.defaultCache, which is why
                // that field is assigned first.
                Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> structuresRockClass = getStructuresRockClass((List<IOntologyDefinedValueStringIcon>) validValuesStructure);
                CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rockClassCache = new CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
                rockClassCache.add("TYPE_STRUCTURE", structuresRockClass);
                this.structureRockClassMapping = rockClassCache;

                // Each row resolves its structure through the public getStructureByID(Long), which
                // falls back to defaultCache, and its group through structureGroupsCache. Both
                // fields are already set at this point.
                Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> structuresGroupMaps = getStructureGroupMap();
                CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> structureGroups = new CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
                structureGroups.add("TYPE_STRUCTURE", structuresGroupMaps);
                this.structureStructureGroupMapping = structureGroups;

                // This reads the three mappings assigned above (group, rock class and
                // structure-group), so it must come after them.
                Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> structuresByRockClassGroupMap = getStructuresByRockClassGroup();
                CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> structuresByRockClassGroupMapping = new CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>>();
                structuresByRockClassGroupMapping.add("TYPE_STRUCTURE", structuresByRockClassGroupMap);
                this.structuresByRockClassGroupMapping = structuresByRockClassGroupMapping;

                // This is derived from structuresByRockClassGroupMapping, so the field must be
                // assigned first, as it is just above.
                Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> structureGroupsByRockClassMap = getStructureGroupsByRockClass();
                CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> structuresGroupsByRockClassMapping = new CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>>();
                structuresGroupsByRockClassMapping.add("TYPE_STRUCTURE", structureGroupsByRockClassMap);
                this.structureGroupsByRockClassMapping = structuresGroupsByRockClassMapping;

                // The same manager objects held in the fields go into the shared entry, so any
                // instance that later reads this entry sees exactly these collections.
                cacheSystem.put(getClass(), new StructureCache(defaultCache, groupCache, rockClassCache, structureGroups, structuresByRockClassGroupMapping, structuresGroupsByRockClassMapping));
            } else {
                // Only references are copied here; after another instance's refreshCache, this
                // instance keeps using the collections it adopted.
                this.defaultCache = structureCache.getDefaultCache();
                this.structureGroupsCache = structureCache.getStructureGroupCache();
                this.structureRockClassMapping = structureCache.getRockClassCache();
                this.structureStructureGroupMapping = structureCache.getStructureGroupMap();
                this.structuresByRockClassGroupMapping = structureCache.getSructuresByRockClassGroup();
                this.structureGroupsByRockClassMapping = structureCache.getGroupsByRockClassStructureClass();
            }
        }
    }

    private IOntologyDefinedValueStringIcon getStructureByID(ItfOntologyAttribute<IOntologyDefinedValueStringIcon> attribute, String type, Long id) {
        // The int narrowing of id is used as the key into the cached list; on the uncached path
        // the full Long goes to the base DAO.
        return cacheEnabled ? defaultCache.fetchValue(type, id.intValue()) : super.getSIODValue(attribute, type, id);
    }

    private OntologyDefinedValueString getStructureGroup(String type, IOntologyDefinedValueStringIcon structure) {
        // Without caching, the whole TYPE_STRUCTURE table is re-read and mapped on every call just
        // to answer one structure.
        return cacheEnabled ? structureStructureGroupMapping.fetchValues(type).get(structure) : getStructureGroupMap().get(structure);
    }

    private OntologyDefinedValueString getStructureGroupByID(String type, Long id) {
        return cacheEnabled ? structureGroupsCache.fetchValue(type, id.intValue()) : super.getSODValue(null, type, id);
    }

    /**
     * Maps every TYPE_STRUCTURE row's structure to its group, in row order. A row whose ID
     * resolves to no structure puts a null key, and a later row with the same structure overwrites
     * the earlier one.
     */
    private Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getStructureGroupMap() {
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> result = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
        SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT PETRO_ID, NR_STRUCTURE_GROUP_ID FROM TYPE_STRUCTURE", null);
            while (cursor.moveToNext()) {
                // cursor.getLong autoboxes to Long, so these calls reach the public overloads,
                // which add the table key and consult the caches.
                result.put(getStructureByID(cursor.getLong(0)), getStructureGroupByID(cursor.getLong(1)));
            }
        } catch (SQLiteException e) {
            // The trace is printed and the same exception is rethrown, so cache building stops and
            // the constructor or refreshCache fails. The cursor is still closed in finally.
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private List<OntologyDefinedValueString> getStructureGroups(String type, OntologyDefinedValueString rockClass) {
        // Returns null for a rock class that has no structures, because
        // getStructuresByRockClassGroup leaves such classes out.
        return cacheEnabled ? structureGroupsByRockClassMapping.fetchValues(type).get(rockClass) : getStructureGroupsByRockClass().get(rockClass);
    }

    /**
     * Flattens the nested map to its group keys. For example, if rock class R holds {G1: [S1], G3:
     * [S2, S4]}, the result for R is [G1, G3], in the groups cache's order; empty groups never
     * appear.
     */
    private Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getStructureGroupsByRockClass() {
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> result = new LinkedHashMap<OntologyDefinedValueString, List<OntologyDefinedValueString>>();
        // Always reads the cached nested map, even on the uncached path, so
        // structuresByRockClassGroupMapping must already be built.
        Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> map = structuresByRockClassGroupMapping.fetchValues("TYPE_STRUCTURE");
        for (OntologyDefinedValueString rockClass : map.keySet()) {
            Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>> groupMap = map.get(rockClass);
            List<OntologyDefinedValueString> groups = new ArrayList<OntologyDefinedValueString>();
            for (OntologyDefinedValueString group : groupMap.keySet()) {
                groups.add(group);
            }
            result.put(rockClass, groups);
        }
        return result;
    }

    private List<IOntologyDefinedValueStringIcon> getStructures() {
        return getStructures(null, "TYPE_STRUCTURE");
    }

    /**
     * A null attribute is passed on the uncached path; what the base DAO does with it is up to
     * that method.
     */
    @SuppressWarnings("unchecked")
    private List<IOntologyDefinedValueStringIcon> getStructures(ItfOntologyAttribute attribute, String type) {
        return cacheEnabled ? (List<IOntologyDefinedValueStringIcon>) defaultCache.fetchValues(type) : super.getSIODValue(attribute, type);
    }

    private List<IOntologyDefinedValueStringIcon> getStructuresByGroup(String type, OntologyDefinedValueString rockClass, OntologyDefinedValueString group) {
        // Always answers from the cache, whatever cacheEnabled says. It returns null when the rock
        // class has no structures or the group holds none of that class.
        Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>> groupMap = structuresByRockClassGroupMapping.fetchValues(type).get(rockClass);
        return groupMap == null ? null : groupMap.get(group);
    }

    /**
     * Builds rock class, then group, then structures, by scanning every structure for each
     * rock-class and group pair: R × G × S equality checks. Structures whose rock class or group
     * is null never match, so they appear nowhere. Each structure has at most one group and one
     * rock class, so it lands in at most one list.
     */
    private Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> getStructuresByRockClassGroup() {
        Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> result = new LinkedHashMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>>();
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> structuresGroups = structureStructureGroupMapping.fetchValues("TYPE_STRUCTURE");
        Iterable<OntologyDefinedValueString> groups = structureGroupsCache.fetchValues("TYPE_STRUCTURE_GROUP");
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> structuresRockClass = structureRockClassMapping.fetchValues("TYPE_STRUCTURE");
        // The outer order follows the rock-class DAO's nomenclature, and the inner order follows
        // the groups cache. Rock classes missing from the nomenclature are dropped, even if
        // structures point to them.
        Iterable<OntologyDefinedValueString> rockClasses = rockClassMetaDAO.getNomenclature();
        Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>> structuresByGroup = new LinkedHashMap<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>();
        List<IOntologyDefinedValueStringIcon> groupStructures = new ArrayList<IOntologyDefinedValueStringIcon>();
        for (OntologyDefinedValueString rockClass : rockClasses) {
            for (OntologyDefinedValueString group : groups) {
                for (IOntologyDefinedValueStringIcon structure : structuresRockClass.keySet()) {
                    OntologyDefinedValueString sRockClass = structuresRockClass.get(structure);
                    OntologyDefinedValueString sGroup = structuresGroups.get(structure);
                    if (rockClass.equals(sRockClass) && group.equals(sGroup)) {
                        groupStructures.add(structure);
                    }
                }
                // A list goes into the map only if it is non-empty, and a new list is started only
                // after a handoff. An unmatched pair leaves the empty list to be reused by the
                // next group.
                if (groupStructures.size() > 0) {
                    structuresByGroup.put(group, groupStructures);
                    groupStructures = new ArrayList<IOntologyDefinedValueStringIcon>();
                }
            }
            // The same reuse applies one level up: a rock class with no matching groups is left
            // out, and its empty map carries over to the next rock class.
            if (structuresByGroup.size() > 0) {
                result.put(rockClass, structuresByGroup);
                structuresByGroup = new LinkedHashMap<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>();
            }
        }
        return result;
    }

    private List<OntologyDefinedValueString> getStructuresGroups(String type) {
        // On the cached path the stored collection is returned as the caller's list, so changes
        // the caller makes would reach the shared cache.
        return cacheEnabled ? (List<OntologyDefinedValueString>) structureGroupsCache.fetchValues(type) : super.getSODValue(null, type);
    }

    /**
     * Resolves each row's PETRO_ID against the given structures by index, with a linear search, so
     * the cost is rows × structures. Then it re-keys the result in defaultCache order. Structures
     * that have no row map to null. Rows that match no structure collect under a null key in
     * rowRockClass and are discarded, because that key is never looked up.
     */
    private Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getStructuresRockClass(List<IOntologyDefinedValueStringIcon> structures) {
        try {
            Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> result = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
            SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
            Cursor cursor = null;
            Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rowRockClass = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
            try {
                cursor = db.rawQuery("SELECT PETRO_ID, NR_ROCK_CLASS_ID FROM TYPE_STRUCTURE", null);
                while (cursor.moveToNext()) {
                    IOntologyDefinedValueStringIcon structure = null;
                    long petroID = cursor.getLong(0);
                    for (int i = 0; i < structures.size(); i++) {
                        // getIndex is unboxed and widened to compare with the long column value.
                        // For example, PETRO_ID 7 matches the structure whose index is 7.
                        if (petroID == structures.get(i).getIndex()) {
                            structure = structures.get(i);
                            break;
                        }
                    }
                    rowRockClass.put(structure, rockClassMetaDAO.getRockClassByID(cursor.getLong(1)));
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The loop reads this.defaultCache rather than the structures parameter, so the field
            // must be set before this runs, as the comment in getCache requires.
            for (IOntologyDefinedValueStringIcon structure : defaultCache.fetchValues("TYPE_STRUCTURE")) {
                result.put(structure, rowRockClass.get(structure));
            }
            return result;
        } catch (Throwable exc) {
            throw exc;
        }
    }

    /**
     * Prefers the value already registered on the ontology attribute. A GenericException there is
     * logged and treated as a miss. On a miss the value comes from the cache or database and is
     * registered on the attribute, so the next call is answered by the ontology.
     */
    @Override
    public IOntologyDefinedValueStringIcon getStructureByID(Long id) {
        ItfOntologyAttribute<IOntologyDefinedValueStringIcon> typeStructure = (ItfOntologyAttribute<IOntologyDefinedValueStringIcon>) ontology.getConcept("Sedimentary Facies").getAttribute("Structure");
        IOntologyDefinedValueStringIcon result = null;
        try {
            result = typeStructure.getValueByID(id.intValue());
        } catch (GenericException e) {
            Log.d(getClass(), e.getMessage(), e);
        }
        if (result == null) {
            result = getStructureByID(typeStructure, "TYPE_STRUCTURE", id);
            typeStructure.addValidValue(result);
        }
        return result;
    }

    @Override
    public OntologyDefinedValueString getStructureGroup(IOntologyDefinedValueStringIcon structure) {
        return getStructureGroup("TYPE_STRUCTURE", structure);
    }

    @Override
    public OntologyDefinedValueString getStructureGroupByID(Long id) {
        return getStructureGroupByID("TYPE_STRUCTURE_GROUP", id);
    }

    @Override
    public List<OntologyDefinedValueString> getStructureGroups(OntologyDefinedValueString rockClass) {
        return getStructureGroups("TYPE_STRUCTURE", rockClass);
    }

    @Override
    public OntologyDefinedValueString getStructureRockClass(IOntologyDefinedValueStringIcon structure) {
        // Without caching, every call reloads all structures and re-runs the TYPE_STRUCTURE query.
        Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> map = cacheEnabled ? structureRockClassMapping.fetchValues("TYPE_STRUCTURE") : getStructuresRockClass(getStructures());
        return map.get(structure);
    }

    @Override
    public OntologyDefinedValueString getStructureRockClassByID(Long id) {
        // The ID is resolved to a structure first, so an unknown ID reaches the map as that
        // lookup's result; an absent key gives null.
        return getStructureRockClass(getStructureByID(id));
    }

    @Override
    public String getStructureSVGIcon(IOntologyDefinedValueStringIcon structure) {
        // structure must be non-null, since its index supplies the row ID. Only the first column's
        // value is returned, because a single column, VALUE_ICON_SVG, is requested.
        return super.getSvgMedia("TYPE_STRUCTURE", new String[]{"VALUE_ICON_SVG"}, structure.getIndex().longValue())[0];
    }

    @Override
    public List<IOntologyDefinedValueStringIcon> getStructuresByGroup(OntologyDefinedValueString rockClass, OntologyDefinedValueString group) {
        return getStructuresByGroup("TYPE_STRUCTURE", rockClass, group);
    }

    @Override
    public List<OntologyDefinedValueString> getStructuresGroups() {
        return getStructuresGroups("TYPE_STRUCTURE_GROUP");
    }

    /**
     * Removing the shared entry first forces getCache down its build branch, which re-reads the
     * database and replaces this instance's fields and the shared entry. Other existing instances
     * keep their previously adopted collections.
     */
    @Override
    public void refreshCache() {
        CacheSystem.getInstance().remove(getClass());
        getCache();
    }

}
