/*
 * Serves the lithology nomenclature and its links to rock classes, lithology groups and grain
 * sizes, drawn from the Sedimentary Facies / Lithology ontology attribute and the SQLite tables
 * TYPE_LITHOLOGY_VIEW and TYPE_LITHOLOGY_GRAIN_SIZE_MAPPING. The constructor builds seven caches
 * once and registers them in the shared CacheSystem under this class, so later instances only copy
 * references. The caches are built in a fixed order, later ones reading earlier ones: lithology
 * list, groups, lithology to rock class, lithology to group, rock class to group to lithologies,
 * groups per rock class, then grain sizes. The public methods read these caches, passing the table
 * name as the key, and refreshCache discards the shared entry and rebuilds it.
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
import com.ixtedor.strataledge.descriptive.dao.model.cache.LithologyCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGrainSizeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILithologyD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;
import com.ixtedor.strataledge.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AndroidLithologyD2DImpl extends AndroidBaseMetaDAO implements ILithologyD2D {

    /**
     * Nothing in this class assigns this field, so each getter takes its cached branch; when
     * false, getCache returns before building anything.
     */
    private boolean cacheEnabled = true;
    /**
     * Lithology values stored under the key TYPE_LITHOLOGY_VIEW; the rock class build and the
     * private ID lookup read it, so it is assigned first.
     */
    private CacheManagerCollection<IOntologyDefinedValueStringIconTextureColor> defaultCache;
    /**
     * Lithology group values under the key TYPE_LITHOLOGY_GROUP, read by the group-by-ID lookups
     * and by the nested map build.
     */
    private CacheManagerCollection<OntologyDefinedValueString> lithologyGroupsCache;
    /**
     * The maps from lithology to rock class, to lithology group and to grain size hold one value
     * per lithology; the first two live under TYPE_LITHOLOGY_VIEW, the grain size map under
     * TYPE_LITHOLOGY_GRAIN_SIZE_MAPPING.
     */
    private CacheManagerSimpleMap<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> rockClassCache;
    private CacheManagerSimpleMap<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyLithologyGroupCache;
    private CacheManagerSimpleMap<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyGrainSizeMappingCache;
    /**
     * Rock class to its groups, derived from the nested map below rather than from the database.
     */
    private CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> lithologyGroupsByRockClass;
    /**
     * Rock class to lithology group to lithologies; only pairs with at least one lithology appear.
     */
    private CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIconTextureColor>>> lithologyByRockClassGroup;
    private ItfOntology ontology;
    private IRockClassD2D rockClassD2D;
    private IGrainSizeD2D grainSizeD2D;

    /**
     * The ontology and both peer DAOs must be assigned before getCache, which reads all three
     * while building the caches.
     */
    protected AndroidLithologyD2DImpl() {
        ontology = OntologyLoader.loadOntology();
        rockClassD2D = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
        grainSizeD2D = DescriptiveModelD2DFactory.getInstance().newGrainSizeD2D();
        getCache();
    }

    private void getCache() {
        if (!cacheEnabled) {
            return;
        }
        CacheSystem cacheSystem = CacheSystem.getInstance();
        // The cache is keyed by this class, so only the first instance, or the first after
        // refreshCache, queries the database; later ones take the branch that copies references.
        LithologyCache lithologyD2DCache = (LithologyCache) cacheSystem.get(getClass());
        if (lithologyD2DCache == null) {
            //  Loading the lithologies
            ItfOntologyAttribute lithology = ontology
                    .getConcept("Sedimentary Facies")
                    .getAttribute("Lithology");
            List<OntologyDefinedValueString> cacheList;
            try {
                cacheList = lithology.getValidValues();
            } catch (GenericException genericException) {
                Log.d(getClass(), genericException.getMessage(), genericException);
                cacheList = null;
            }
            List<IOntologyDefinedValueStringIconTextureColor> nomenclature;
            // When the ontology has no lithology values yet, they are read from
            // TYPE_LITHOLOGY_VIEW in the default locale and added to the attribute, so a later
            // build or getLithologyByID finds them there.
            if (cacheList == null || cacheList.size() == 0) {
                //  Loading the lithologies according to the default language
                nomenclature = super
                    .getSITCODValue(lithology, "TYPE_LITHOLOGY_VIEW", DEFAULT_LOCALIZED_KEYS.get(localeManager.getDefaultLocale()));
                for (IOntologyDefinedValueStringIconTextureColor object : nomenclature) {
                    lithology.addValidValue(object);
                }
            } else {
                nomenclature = new ArrayList<>();
                // Each ontology value must implement the icon/texture/colour interface, or this
                // cast throws ClassCastException.
                for (OntologyDefinedValueString definedValueString : cacheList) {
                    nomenclature.add((IOntologyDefinedValueStringIconTextureColor) definedValueString);
                }
            }
            CacheManagerCollection<IOntologyDefinedValueStringIconTextureColor> nomenclatureCollectionCache = new CacheManagerCollection<>();
            nomenclatureCollectionCache.add("TYPE_LITHOLOGY_VIEW", nomenclature);
            // defaultCache must be set here, before getLithologyRockClass runs, because that
            // method iterates it to order its result.
            this.defaultCache = nomenclatureCollectionCache;

            List<OntologyDefinedValueString> sodValue = super.getSODValue(lithology, "TYPE_LITHOLOGY_GROUP");
            CacheManagerCollection<OntologyDefinedValueString> lithologyGroupsCollectionCache = new CacheManagerCollection<>();
            lithologyGroupsCollectionCache.add("TYPE_LITHOLOGY_GROUP", sodValue);
            lithologyGroupsCache = lithologyGroupsCollectionCache;
            Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> rockClasses = getLithologyRockClass(
                    nomenclature
            );
            CacheManagerSimpleMap<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> rockClassCache = new CacheManagerSimpleMap<>();
            rockClassCache.add("TYPE_LITHOLOGY_VIEW", rockClasses);
            this.rockClassCache = rockClassCache;
            // From here each step reads caches assigned above: the group map resolves groups
            // through lithologyGroupsCache, the nested map needs the rock class and group maps,
            // and the groups-by-rock-class map reads the nested map field, so these steps cannot
            // be reordered.
            Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyGroupMap = getLithologyGroupMap();
            CacheManagerSimpleMap<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyGroupMapCollectionCache = new CacheManagerSimpleMap<>();
            lithologyGroupMapCollectionCache.add("TYPE_LITHOLOGY_VIEW", lithologyGroupMap);
            lithologyLithologyGroupCache = lithologyGroupMapCollectionCache;
            Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIconTextureColor>>> lithologyByRockClassGroup = getLithologyByRockClassGroup();
            CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIconTextureColor>>> lithologyMapCollectionCache = new CacheManagerSimpleMap<>();
            lithologyMapCollectionCache.add("TYPE_LITHOLOGY_VIEW", lithologyByRockClassGroup);
            this.lithologyByRockClassGroup = lithologyMapCollectionCache;
            Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> lithologyGroupsByRockClassMap = getLithologyGroupsByRockClass();
            CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> lithologyGroupsByRockClassCollectionCache = new CacheManagerSimpleMap<>();
            lithologyGroupsByRockClassCollectionCache.add("TYPE_LITHOLOGY_VIEW", lithologyGroupsByRockClassMap);
            this.lithologyGroupsByRockClass = lithologyGroupsByRockClassCollectionCache;
            Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyGrainSizeMap = loadLithologyGrainSizeMapping();
            CacheManagerSimpleMap<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyGrainSizeMapCollectionCache = new CacheManagerSimpleMap<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>();
            lithologyGrainSizeMapCollectionCache.add("TYPE_LITHOLOGY_GRAIN_SIZE_MAPPING", lithologyGrainSizeMap);
            this.lithologyGrainSizeMappingCache = lithologyGrainSizeMapCollectionCache;
            // The same cache objects held in the fields are registered, so later instances share
            // them.
            cacheSystem.put(getClass(), new LithologyCache<>(
                        nomenclatureCollectionCache,
                        lithologyGroupsCollectionCache,
                        rockClassCache,
                        lithologyGroupMapCollectionCache,
                        lithologyMapCollectionCache,
                        lithologyGroupsByRockClassCollectionCache,
                        lithologyGrainSizeMapCollectionCache
                    )
            );
        } else {
            // Copies references only; nothing is queried.
            this.defaultCache = lithologyD2DCache.getDefaultCache();
            this.lithologyGroupsCache = lithologyD2DCache.getLithologyGroupsCache();
            this.rockClassCache = lithologyD2DCache.getRockClassCache();
            this.lithologyLithologyGroupCache = lithologyD2DCache.getLithologyGroupMap();
            this.lithologyByRockClassGroup = lithologyD2DCache.getLithologyByRockClassGroup();
            this.lithologyGroupsByRockClass = lithologyD2DCache.getLithologyGroupsByRockClass();
            this.lithologyGrainSizeMappingCache = lithologyD2DCache.getLithologyGrainSizeMapping();
        }
    }

    /**
     * localeCode serves as the cache key (callers pass TYPE_LITHOLOGY_VIEW). The rock class must
     * be a key of the nested map, which means it has at least one lithology; a group with no
     * lithologies under it then yields null.
     */
    private List<IOntologyDefinedValueStringIconTextureColor> getLithologiesByRockClassGroup(
            String localeCode, OntologyDefinedValueString rockClass, OntologyDefinedValueString lithologyGroup) {
        if (cacheEnabled) {
            return
            lithologyByRockClassGroup.fetchValues(
                    localeCode
            ).get(rockClass)
            .get(lithologyGroup);
        } else {
            return
            getLithologyByRockClassGroup()
            .get(rockClass)
            .get(lithologyGroup);
        }
    }

    private IOntologyDefinedValueStringIconTextureColor getLithologyByID(
            ItfOntologyAttribute attribute, String localeCode, Long id) {
        // The Long id is narrowed with intValue, so an id beyond the int range wraps; the uncached
        // path passes the full Long to getSITCODValue.
        if (cacheEnabled) {
            return defaultCache.fetchValue(
                    localeCode,
                    id.intValue()
            );
        } else {
            return super
                    .getSITCODValue(
                            attribute,
                            localeCode,
                            id
                    );
        }
    }

    /**
     * Groups lithologies by rock class, in rockClassD2D's order, and then by lithology group, in
     * the group cache's order, testing every lithology for each rock class and group pair.
     * Example: A in R1/G1, B in R1/G2 and C in R2/G1 give {R1: {G1: [A], G2: [B]}, R2: {G1: [C]}}.
     * A lithology whose rock class or group is not in those lists appears nowhere.
     */
    private Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIconTextureColor>>>
                getLithologyByRockClassGroup() {
        Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIconTextureColor>>>
                nomenclature = new LinkedHashMap<>();
        Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>
                lithologyGroup = lithologyLithologyGroupCache
                                        .fetchValues("TYPE_LITHOLOGY_VIEW");
        Iterable<OntologyDefinedValueString>
                lithologyGroupList = lithologyGroupsCache
                                        .fetchValues("TYPE_LITHOLOGY_GROUP");
        Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>
                rockClass = rockClassCache
                                .fetchValues("TYPE_LITHOLOGY_VIEW");
        Iterable<OntologyDefinedValueString>
                rockClassList = rockClassD2D
                                    .getNomenclature();
        Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIconTextureColor>>
                lithologyMap = new LinkedHashMap<>();
        List<IOntologyDefinedValueStringIconTextureColor> lithologyList = new ArrayList<>();
        for (OntologyDefinedValueString rockClassObject : rockClassList) {
            for (OntologyDefinedValueString lithologyGroupObject : lithologyGroupList) {
                // Keys of the rock class map follow defaultCache order, so lithologies keep that
                // order inside each list.
                for (IOntologyDefinedValueStringIconTextureColor nomenclatureObject : rockClass.keySet()) {
                    OntologyDefinedValueString rockClassFetchedObject = rockClass.get(nomenclatureObject);
                    OntologyDefinedValueString lithologyGroupFetchedObject = lithologyGroup.get(nomenclatureObject);
                    if (rockClassObject.equals(rockClassFetchedObject) && lithologyGroupObject.equals(lithologyGroupFetchedObject)) {
                        lithologyList.add(nomenclatureObject);
                    }
                }
                // Empty lists are not stored, and a fresh list is started after each put so the
                // next group does not add to the stored one.
                if (lithologyList.size() > 0) {
                    lithologyMap.put(lithologyGroupObject, lithologyList);
                    lithologyList = new ArrayList<>();
                }
            }
            // A rock class with no lithologies gets no entry; the inner map is replaced after
            // storing for the same reason as the list.
            if (lithologyMap.size() > 0) {
                nomenclature.put(rockClassObject, lithologyMap);
                lithologyMap = new LinkedHashMap<>();
            }
        }
        return nomenclature;
    }

    /**
     * The cached path looks up the id, narrowed to int, in the entry named by localeCode; the
     * uncached path queries with no ontology attribute.
     */
    private OntologyDefinedValueString getLithologyGroupById(String localeCode, Long id) {
        if (cacheEnabled) {
            return lithologyGroupsCache.fetchValue(localeCode, id.intValue());
        } else {
            return super
                    .getSIODValue(
                            null,
                            localeCode,
                            id
                    );
        }
    }

    /**
     * Maps each lithology to its group, one entry per row of TYPE_LITHOLOGY_VIEW. A later row with
     * the same PETRO_ID replaces the earlier one. A SQLiteException is passed on.
     */
    private Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> getLithologyGroupMap() {
        Cursor cursor = null;
        Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyGroupMap = new LinkedHashMap<>();
        final SQLiteDatabase db = DBAdapterManager
            .getAndroidDBAdapter()
            .getReadableDatabase();
        try {
            cursor = db
                .rawQuery(
                    "SELECT " +
                        "PETRO_ID, " +
                        "NR_LITHOLOGY_GROUP_ID " +
                    "FROM TYPE_LITHOLOGY_VIEW",
                    null
                );
            while (cursor.moveToNext()) {
                // Both columns go through the public lookups: the lithology tries the ontology and
                // then defaultCache, the group reads lithologyGroupsCache, so both caches must
                // exist when getCache calls this.
                lithologyGroupMap
                    .put(
                        getLithologyByID(
                            cursor.getLong(0)
                        ),
                        getLithologyGroupById(
                            cursor.getLong(1)
                        )
                    );
            }
        } catch (SQLiteException e) {
            // The stack trace is printed and the exception rethrown, so a query failure aborts the
            // cache build in the constructor; the finally block still closes the cursor.
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lithologyGroupMap;
    }

    private List<OntologyDefinedValueString> getLithologyGroups(String localeCode) {
        if (cacheEnabled) {
            // The cast relies on getCache having stored a List under this key.
            return (List<OntologyDefinedValueString>) lithologyGroupsCache.fetchValues(localeCode);
        } else {
            return super.getSODValue(null, localeCode);
        }
    }

    private List<OntologyDefinedValueString> getLithologyGroups(
            String localeCode, OntologyDefinedValueString rockClass) {
        if (cacheEnabled) {
            // Returns null for a rock class that has no lithologies, since only rock classes with
            // lithologies are keys.
            return lithologyGroupsByRockClass.fetchValues(localeCode).get(rockClass);
        } else {
            return getLithologyGroupsByRockClass().get(rockClass);
        }
    }

    /**
     * Lists, for each rock class of the nested map, the keys of its inner map in their stored
     * order, so {R1: {G1: [A], G2: [B]}} becomes {R1: [G1, G2]}. It reads the
     * lithologyByRockClassGroup field, which must already be assigned.
     */
    private Map<OntologyDefinedValueString, List<OntologyDefinedValueString>>
                getLithologyGroupsByRockClass() {
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>>
                lithologyGroupMap = new LinkedHashMap<>();
        Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIconTextureColor>>>
                rClass = lithologyByRockClassGroup.fetchValues("TYPE_LITHOLOGY_VIEW");
        Set<OntologyDefinedValueString>
                rockClass = rClass.keySet();
        for (OntologyDefinedValueString rockClassObject : rockClass) {
            List<OntologyDefinedValueString> lithologyGroups = new ArrayList<>();
            Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIconTextureColor>>
                    lithoGroup = rClass.get(rockClassObject);
            Set<OntologyDefinedValueString>
                    lithologyGroup = lithoGroup.keySet();
            for (OntologyDefinedValueString lithologyGroupObject : lithologyGroup) {
                lithologyGroups.add(lithologyGroupObject);
            }
            lithologyGroupMap.put(rockClassObject, lithologyGroups);
        }
        return lithologyGroupMap;
    }

    /**
     * Finds the rock class of each TYPE_LITHOLOGY_VIEW row by matching PETRO_ID against each
     * value's index in nomenclature with a linear search, then copies the results into a new map
     * in defaultCache order. Every lithology in defaultCache gets a key, with a null value when no
     * row names it; rows matching no lithology are stored under a null key, which the final copy
     * does not read.
     */
    private Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>
                getLithologyRockClass(List<IOntologyDefinedValueStringIconTextureColor> nomenclature) {
        Cursor cursor = null;
        Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> rockClass = new LinkedHashMap<>();
        final SQLiteDatabase db = DBAdapterManager
            .getAndroidDBAdapter()
            .getReadableDatabase();
        IOntologyDefinedValueStringIconTextureColor lithology = null;
        OntologyDefinedValueString lithologyRockClassValue = null;
        Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> lithologyRockClass =
            new LinkedHashMap<>();
        try {
            cursor = db
                .rawQuery(
                    "SELECT " +
                        "PETRO_ID, " +
                        "NR_ROCK_CLASS_ID " +
                    "FROM TYPE_LITHOLOGY_VIEW",
                    null
                );
            // Example: a row with PETRO_ID 7 and NR_ROCK_CLASS_ID 2 maps the value whose index is
            // 7 to rockClassD2D's value for ID 2; a later row for 7 replaces it.
            while (cursor.moveToNext()) {
                long lithologyId = cursor
                        .getLong(cursor.getColumnIndex("PETRO_ID"));
                // without a match, lithology stays null
                lithology = null;
                for (int i = 0; i < nomenclature.size(); i++) {
                    // With an empty nomenclature the loop body never runs, so lithology stays null.
                    if (lithologyId == nomenclature.get(i).getIndex().intValue()) {
                        lithology = nomenclature.get(i);
                        break;
                    }
                }
                long rockClassId = cursor
                        .getLong(cursor.getColumnIndex("NR_ROCK_CLASS_ID"));
                OntologyDefinedValueString rockClassDefinedValueString = rockClassD2D
                        .getRockClassByID(rockClassId);
                lithologyRockClass.put(lithology, rockClassDefinedValueString);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The result follows defaultCache order, not the query's row order.
        for (IOntologyDefinedValueStringIconTextureColor po : defaultCache.fetchValues("TYPE_LITHOLOGY_VIEW")) {
            lithologyRockClassValue = lithologyRockClass.get(po);
            rockClass.put(po, lithologyRockClassValue);
        }
        return rockClass;
    }

    /**
     * TYPE_LITHOLOGY_VIEW is passed as the localeCode argument, which the cached path uses as the
     * cache key.
     */
    private List<IOntologyDefinedValueStringIconTextureColor> getNomenclature() {
        return getNomenclature(null, "TYPE_LITHOLOGY_VIEW");
    }

    private List<IOntologyDefinedValueStringIconTextureColor> getNomenclature(
            ItfOntologyAttribute attribute, String localeCode) {
        if (cacheEnabled) {
            return (List<IOntologyDefinedValueStringIconTextureColor>) defaultCache.fetchValues(localeCode);
        } else {
            return super
                    .getSITCODValue(
                            attribute,
                            localeCode
                    );
        }
    }

    /**
     * Reads every row of TYPE_LITHOLOGY_GRAIN_SIZE_MAPPING into a HashMap, so iteration order is
     * not that of the table. A lithology listed on several rows keeps only the grain size of the
     * last row read.
     */
    private Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>
                loadLithologyGrainSizeMapping() {
        Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>
                lithologyMap = new HashMap<>();
        String[] columns = new String[] {
                "NR_LITHOLOGY_ID",
                "NR_GRAIN_SIZE_ID"
        };
        final SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "TYPE_LITHOLOGY_GRAIN_SIZE_MAPPING",
                    columns,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            while (cursor.moveToNext()) {
                long lithologyId = cursor
                        .getLong(cursor.getColumnIndex("NR_LITHOLOGY_ID"));
                long grainSizeId = cursor
                        .getLong(cursor.getColumnIndex("NR_GRAIN_SIZE_ID"));
                // The lithology is resolved through the public ID lookup, ontology and then
                // defaultCache, and the grain size through grainSizeD2D, once per row.
                lithologyMap
                    .put(
                        getLithologyByID(
                            lithologyId
                        ),
                        grainSizeD2D
                            .getGrainSizeByID(
                                grainSizeId
                            )
                    );
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lithologyMap;
    }

    @Override
    public List<IOntologyDefinedValueStringIconTextureColor> getLithologiesByRockClassGroup(
            OntologyDefinedValueString rockClass, OntologyDefinedValueString lithologyGroup) {
        return getLithologiesByRockClassGroup("TYPE_LITHOLOGY_VIEW", rockClass, lithologyGroup);
    }

    @Override
    public IOntologyDefinedValueStringIconTextureColor getLithologyByID(Long id) {
        // Tries the ontology attribute first, logging a GenericException and treating it like a
        // miss. On a miss the value comes from defaultCache, or the database when uncached, and is
        // added to the attribute, so the next call for that id is answered by the ontology.
        ItfOntologyAttribute lithology = ontology
                .getConcept("Sedimentary Facies")
                .getAttribute("Lithology");
        IOntologyDefinedValueStringIconTextureColor values;
        try {
            values = (IOntologyDefinedValueStringIconTextureColor) lithology.getValueByID(id.intValue());
        } catch (GenericException genericException) {
            Log.d(getClass(), genericException.getMessage(), genericException);
            values = null;
        }
        if (values == null) {
            values = getLithologyByID(lithology, "TYPE_LITHOLOGY_VIEW", id);
            lithology.addValidValue(values);
        }
        return values;
    }

    @Override
    public Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>
                getLithologyGrainSizeMapping() {
        // When caching, returns the map that getCache built; otherwise rereads the mapping table
        // on each call.
        return cacheEnabled ?
                    lithologyGrainSizeMappingCache
                        .fetchValues("TYPE_LITHOLOGY_GRAIN_SIZE_MAPPING")
                    : loadLithologyGrainSizeMapping();
    }

    @Override
    public OntologyDefinedValueString getLithologyGroupById(Long id) {
        return getLithologyGroupById("TYPE_LITHOLOGY_GROUP", id);
    }

    @Override
    public Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString>
                getLithologyGroupMapping() {
        return cacheEnabled ? lithologyLithologyGroupCache.fetchValues("TYPE_LITHOLOGY_VIEW")
                    : getLithologyGroupMap();
    }

    @Override
    public List<OntologyDefinedValueString> getLithologyGroups() {
        return getLithologyGroups("TYPE_LITHOLOGY_GROUP");
    }

    @Override
    public List<OntologyDefinedValueString> getLithologyGroups(OntologyDefinedValueString rockClass) {
        return getLithologyGroups("TYPE_LITHOLOGY_VIEW", rockClass);
    }

    @Override
    public OntologyDefinedValueString getLithologyRockClass(IOntologyDefinedValueStringIconTextureColor lithology) {
        // The uncached branch reruns the rock class query over the whole nomenclature for a single
        // lookup.
        return cacheEnabled ? rockClassCache.fetchValues("TYPE_LITHOLOGY_VIEW").get(lithology)
                    : getLithologyRockClass(getNomenclature()).get(lithology);
    }

    @Override
    public OntologyDefinedValueString getLithologyRockClassByID(Long id) {
        // Chains the ID lookup and the rock class lookup, so the lithology goes through the same
        // ontology-then-cache path as getLithologyByID.
        return getLithologyRockClass(getLithologyByID(id));
    }

    @Override
    public String getLithologySVGIcon(IOntologyDefinedValueStringIconTextureColor object) {
        String[] fields = new String[] { "VALUE_ICON_SVG" };
        // getSvgMedia returns one value per requested field; index 0 is the icon column of the row
        // whose id is the value's index.
        return super
                .getSvgMedia("TYPE_LITHOLOGY_VIEW", fields, object.getIndex().longValue())[0];
    }

    @Override
    public String getLithologySVGPattern(IOntologyDefinedValueStringIconTextureColor object) {
        String[] fields = new String[] { "VALUE_PATTERN_SVG" };
        // Same query as the icon, with the pattern column.
        return super
                .getSvgMedia("TYPE_LITHOLOGY_VIEW", fields, object.getIndex().longValue())[0];
    }

    @Override
    public void refreshCache() {
        // Removing the shared entry makes getCache rebuild instead of copying; instances created
        // earlier keep the cache objects they already hold. The lithology list comes from the
        // ontology attribute, which still holds the values added before, so the database is read
        // for it only when the attribute has none.
        CacheSystem cacheSystem = CacheSystem.getInstance();
        cacheSystem.remove(getClass());
        getCache();
    }
}
