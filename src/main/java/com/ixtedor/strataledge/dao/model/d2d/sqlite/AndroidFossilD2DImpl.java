/*
 * Builds and serves lookups between fossils, fossil groups and rock classes for the "Fossil"
 * attribute of the "Sedimentary Facies" ontology concept, backed by the TYPE_FOSSIL and
 * TYPE_FOSSIL_GROUP tables. The constructor calls getCache, which either reuses a FossilCache
 * stored in the process-wide CacheSystem under this class or builds one from the ontology and
 * SQLite queries. The six cache fields are filled in a fixed order because each derived map reads
 * the ones built before it. The public getters then mostly read these fields under a fixed entity
 * key, "TYPE_FOSSIL" or "TYPE_FOSSIL_GROUP". refreshCache drops the shared entry and rebuilds it.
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
import com.ixtedor.strataledge.descriptive.dao.model.cache.FossilCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IFossilD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AndroidFossilD2DImpl extends AndroidBaseMetaDAO implements IFossilD2D {
	/**
	 * Fossil list under "TYPE_FOSSIL"; every derived map below takes its fossil keys or lookups
	 * from here, so it is filled first.
	 */
	private CacheManagerCollection<IOntologyDefinedValueStringIcon> defaultCache;
	private CacheManagerCollection<OntologyDefinedValueString> fossilGroupsCache;
	private CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> fossilRockClassMapping;
	private CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> fossilFossilGroupMapping;
	/**
	 * Rock class to fossil group to fossils, holding only groups and rock classes with at least
	 * one fossil.
	 */
	private CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> fossilsByRockClassGroupMapping;
	private CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> fossilGroupsByRockClassMapping;
	/**
	 * Field initializers run before the constructor body, so these two are ready when getCache
	 * uses them.
	 */
	private IRockClassD2D rockClassMetaDAO = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
	private ItfOntology ontology = OntologyLoader.loadOntology();

	private boolean cacheEnabled = true;

	protected AndroidFossilD2DImpl() {
		// Fills the cache fields at construction; every getter depends on them being set.
		getCache();
	}

	@SuppressWarnings("rawtypes")
	private void getCache() throws SQLException {
		if (cacheEnabled) {
			CacheSystem cs = CacheSystem.getInstance();
			FossilCache fossilCache = (FossilCache) cs.get(this.getClass());
			if (fossilCache == null) {
				// Both the build path and the public getFossilByID resolve this same attribute, so
				// values registered here are seen by later lookups.
				ItfOntologyAttribute attribute = ontology.getConcept("Sedimentary Facies").getAttribute("Fossil");
				List<OntologyDefinedValueString> siodValues;
				try {
					siodValues = attribute.getValidValues();
				} catch (GenericException ge) {
					siodValues = null;
					Log.d(getClass(), ge.getMessage(), ge);
				}
				List<IOntologyDefinedValueStringIcon> fossils;
				
				// When the ontology has no valid values, fossils are loaded from TYPE_FOSSIL with
				// the default locale's keys and registered on the attribute. Otherwise the
				// ontology values are cast to the icon type, which throws ClassCastException for
				// any value not of that type.
				if (siodValues == null || siodValues.size() == 0) {
					fossils = super.getSIODValue(attribute, "TYPE_FOSSIL", DEFAULT_LOCALIZED_KEYS.get(localeManager.getDefaultLocale()));
					for (IOntologyDefinedValueStringIcon v : fossils)
						attribute.addValidValue(v);
				} else {
					fossils = new ArrayList<IOntologyDefinedValueStringIcon>();
					for (OntologyDefinedValueString v : siodValues)
						fossils.add((IOntologyDefinedValueStringIcon) v);
				}
				CacheManagerCollection field = new CacheManagerCollection<IOntologyDefinedValueStringIcon>();
				field.add("TYPE_FOSSIL", fossils);
				defaultCache = field;

				// The group list must be cached before getFossilGroupMap runs, because that method
				// resolves group IDs through fossilGroupsCache.
				List list = super.getSODValue(attribute, "TYPE_FOSSIL_GROUP");
				field = new CacheManagerCollection<OntologyDefinedValueString>();
				field.add("TYPE_FOSSIL_GROUP", list);
				fossilGroupsCache = field;
				// Needs defaultCache already set, since getFossilsRockClass takes its result keys
				// from it.
				Map map = getFossilsRockClass(fossils);
				CacheManagerSimpleMap mapField = new CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
				mapField.add("TYPE_FOSSIL", map);
				fossilRockClassMapping = mapField;
				map = getFossilGroupMap();
				mapField = new CacheManagerSimpleMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
				mapField.add("TYPE_FOSSIL", map);
				fossilFossilGroupMapping = mapField;
				// Reads fossilFossilGroupMapping, fossilGroupsCache and fossilRockClassMapping, so
				// it must come after all three are assigned.
				map = getFossilsByRockClassGroup();
				mapField = new CacheManagerSimpleMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>>();
				mapField.add("TYPE_FOSSIL", map);
				fossilsByRockClassGroupMapping = mapField;
				// Derived from fossilsByRockClassGroupMapping, so it must be built last.
				map = getFossilGroupsByRockClass();
				mapField = new CacheManagerSimpleMap<OntologyDefinedValueString, List<OntologyDefinedValueString>>();
				mapField.add("TYPE_FOSSIL", map);
				fossilGroupsByRockClassMapping = mapField;
				fossilCache = new FossilCache<>(defaultCache, fossilGroupsCache, fossilRockClassMapping,
						fossilFossilGroupMapping, fossilsByRockClassGroupMapping, fossilGroupsByRockClassMapping);
				cs.put(this.getClass(), fossilCache);
			} else {
				defaultCache = fossilCache.getDefaultCache();
				fossilGroupsCache = fossilCache.getFossilGroupCache();
				fossilRockClassMapping = fossilCache.getRockClassCache();
				fossilFossilGroupMapping = fossilCache.getFossilGroupMap();
				fossilsByRockClassGroupMapping = fossilCache.getFossilsByRockClassGroup();
				fossilGroupsByRockClassMapping = fossilCache.getGroupsByRockClassFossilClass();
			}
		}
	}

	private IOntologyDefinedValueStringIcon getFossilByID(ItfOntologyAttribute attribute, String entity, Long id) {
		IOntologyDefinedValueStringIcon v = null;
		// The ID is narrowed with intValue before the cache lookup. A null id throws
		// NullPointerException.
		if (cacheEnabled)
			v = defaultCache.fetchValue(entity, id.intValue());
		else
			v = super.getSIODValue(attribute, entity, id);
		return v;
	}

	private OntologyDefinedValueString getFossilGroup(String entity, IOntologyDefinedValueStringIcon fossil) {
		Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> mapping;
		OntologyDefinedValueString fossilGroup;
		if (cacheEnabled) {
			mapping = fossilFossilGroupMapping.fetchValues(entity);
			fossilGroup = mapping.get(fossil);
		} else {
			mapping = getFossilGroupMap();
			fossilGroup = mapping.get(fossil);
		}
		return fossilGroup;
	}

	/**
	 * The entity is ignored on the uncached path, which passes a null attribute to getSODValue.
	 */
	private OntologyDefinedValueString getFossilGroupByID(String entity, Long index) {
		OntologyDefinedValueString v = null;
		if (cacheEnabled) {
			v = fossilGroupsCache.fetchValue(entity, index.intValue());
		} else {
			v = super.getSODValue(null, entity, index);
		}
		return v;
	}

	/**
	 * Uses the public getFossilByID, so a fossil is taken from the ontology when present and from
	 * the cache otherwise. A later row for the same fossil overwrites the earlier group. A
	 * SQLiteException is passed on.
	 */
	private Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getFossilGroupMap() {
		Cursor cursor = null;
		Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> v = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
		SQLiteDatabase mDb = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		try {
			// Each row yields one fossil and one group. For example, rows (5, 2) and (5, 3) leave
			// fossil 5 mapped to group 3.
			cursor = mDb.rawQuery("SELECT PETRO_ID, NR_FOSSIL_GROUP_ID FROM TYPE_FOSSIL", null);
			while (cursor.moveToNext()) {
				IOntologyDefinedValueStringIcon fossil = getFossilByID(Long.valueOf(cursor.getLong(0)));
				OntologyDefinedValueString group = getFossilGroupByID(Long.valueOf(cursor.getLong(1)));
				v.put(fossil, group);
			}
		} catch (SQLiteException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return v;
	}

	/**
	 * Returns null when the rock class has no entry, for example when it has no fossils at all.
	 */
	private List<OntologyDefinedValueString> getFossilGroups(String entity, OntologyDefinedValueString litho) {
		Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> mapping;
		List<OntologyDefinedValueString> values = null;
		if (cacheEnabled) {
			mapping = fossilGroupsByRockClassMapping.fetchValues(entity);
			values = mapping.get(litho);
		} else {
			mapping = getFossilGroupsByRockClass();
			values = mapping.get(litho);
		}
		return values;
	}

	/**
	 * The group lists keep the insertion order of the nested map, so groups follow the
	 * TYPE_FOSSIL_GROUP cache order within each rock class.
	 */
	private Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getFossilGroupsByRockClass() {
		Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> v = new LinkedHashMap<OntologyDefinedValueString, List<OntologyDefinedValueString>>();
		Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> data = fossilsByRockClassGroupMapping.fetchValues("TYPE_FOSSIL");

		for (OntologyDefinedValueString rockClass : data.keySet()) {
			Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>> fossilMap = data.get(rockClass);
			List<OntologyDefinedValueString> values = new ArrayList<OntologyDefinedValueString>();
			for (OntologyDefinedValueString fossilGroup : fossilMap.keySet()) {
				values.add(fossilGroup);
			}
			v.put(rockClass, values);
		}
		return v;
	}

	private List<IOntologyDefinedValueStringIcon> getFossils() {
		return getFossils(null, "TYPE_FOSSIL");
	}

	private List<IOntologyDefinedValueStringIcon> getFossils(ItfOntologyAttribute attribute, String entity) {
		List<IOntologyDefinedValueStringIcon> v = null;
		if (cacheEnabled) {
			v = (List<IOntologyDefinedValueStringIcon>) defaultCache.fetchValues(entity);
		} else {
			v = super.getSIODValue(attribute, entity);
		}
		return v;
	}

	/**
	 * Always reads fossilsByRockClassGroupMapping, whatever cacheEnabled holds. It yields null
	 * when either the rock class or the group is absent.
	 */
	private List<IOntologyDefinedValueStringIcon> getFossilsByGroup(String entity, OntologyDefinedValueString litho, OntologyDefinedValueString group) {
		Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> mapping;
		Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>> fossilsByGroup = null;
		mapping = fossilsByRockClassGroupMapping.fetchValues(entity);
		fossilsByGroup = mapping.get(litho);
		return fossilsByGroup == null ? null : fossilsByGroup.get(group);
	}

	/**
	 * Visits every rock class in nomenclature order, then every group, then every fossil. A fossil
	 * is kept when both its rock class and its group match.
	 */
	private Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> getFossilsByRockClassGroup() {
		Map<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>> v = new LinkedHashMap<OntologyDefinedValueString, Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>>();
		Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> fossilFossilGroup = fossilFossilGroupMapping.fetchValues("TYPE_FOSSIL");
		Iterable<OntologyDefinedValueString> groups = fossilGroupsCache.fetchValues("TYPE_FOSSIL_GROUP");
		Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> fossilRockClass = fossilRockClassMapping.fetchValues("TYPE_FOSSIL");
		Iterable<OntologyDefinedValueString> nomenclature = rockClassMetaDAO.getNomenclature();
		Map<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>> rcg = new LinkedHashMap<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>();
		List<IOntologyDefinedValueStringIcon> fossils = new ArrayList<IOntologyDefinedValueStringIcon>();
		for (OntologyDefinedValueString rockClass : nomenclature) {
			for (OntologyDefinedValueString group : groups) {
				for (IOntologyDefinedValueStringIcon f : fossilRockClass.keySet()) {
					OntologyDefinedValueString foundRockClass = fossilRockClass.get(f);
					OntologyDefinedValueString foundGroup = fossilFossilGroup.get(f);
					// Comparing in this direction avoids calling equals on a null rock class or
					// group for fossils that have none.
					if (rockClass.equals(foundRockClass) && group.equals(foundGroup)) {
						fossils.add(f);
					}
				}
				// After a put, a fresh list is created because the stored list must not collect
				// the next group's fossils. For example, with rock class A, groups G1 and G2 and a
				// single fossil f1 in (A, G1), the result is {A: {G1: [f1]}}, and G2 is left out
				// because it is empty.
				if (fossils.size() > 0) {
					rcg.put(group, fossils);
					fossils = new ArrayList<IOntologyDefinedValueStringIcon>();
				}
			}
			if (rcg.size() > 0) {
				v.put(rockClass, rcg);
				rcg = new LinkedHashMap<OntologyDefinedValueString, List<IOntologyDefinedValueStringIcon>>();
			}
		}
		return v;
	}

	private List<OntologyDefinedValueString> getFossilsGroups(String entity) {
		List<OntologyDefinedValueString> v = null;
		if (cacheEnabled) {
			v = (List<OntologyDefinedValueString>) fossilGroupsCache.fetchValues(entity);
		} else {
			v = super.getSODValue(null, entity);
		}
		return v;
	}

	/**
	 * Rows are matched to fossils by PETRO_ID. The result's keys come only from the cached
	 * TYPE_FOSSIL list, so rows whose fossil is not in that list are dropped.
	 */
	private Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> getFossilsRockClass(List<IOntologyDefinedValueStringIcon> fossils) {
		Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> fossilRockClass = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
		SQLiteDatabase mDb = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cursor = null;
		Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> rowRockClass = new LinkedHashMap<IOntologyDefinedValueStringIcon, OntologyDefinedValueString>();
		try {
			cursor = mDb.rawQuery("SELECT PETRO_ID, NR_ROCK_CLASS_ID FROM TYPE_FOSSIL", null);
			while (cursor.moveToNext()) {
				IOntologyDefinedValueStringIcon f = null;
				long petroID = cursor.getLong(0);
				// find the fossil whose index matches the row's PETRO_ID
				for (int ii = 0; ii < fossils.size(); ii++) {
					f = fossils.get(ii);
					if (petroID == f.getIndex().intValue()) {
						break;
					}
					// Resetting to null stops a non-matching last fossil from being kept. A row
					// with no match is stored under a null key.
					f = null;
				}

				OntologyDefinedValueString rockClass = rockClassMetaDAO.getRockClassByID(cursor.getLong(1));
				rowRockClass.put(f, rockClass);
			}
		} catch (SQLiteException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// Fossils with no TYPE_FOSSIL row map to null. When a fossil has several rows, the last
		// row's rock class wins.
		for (IOntologyDefinedValueStringIcon fossil : defaultCache.fetchValues("TYPE_FOSSIL")) {
			fossilRockClass.put(fossil, rowRockClass.get(fossil));
		}

		return fossilRockClass;
	}

	public IOntologyDefinedValueStringIcon getFossilByID(Long id) {
		ItfOntologyAttribute attribute = ontology.getConcept("Sedimentary Facies").getAttribute("Fossil");
		IOntologyDefinedValueStringIcon fossil;
		try {
			// The ontology is tried first. A GenericException is logged and treated the same as a
			// missing value.
			fossil = (IOntologyDefinedValueStringIcon) attribute.getValueByID(id.intValue());
		} catch (GenericException e) {
			fossil = null;
			Log.d(getClass(), e.getMessage(), e);
		}
		if (fossil == null) {
			fossil = getFossilByID(attribute, "TYPE_FOSSIL", id);
			// Registers the fetched fossil on the attribute, so the next lookup for this ID is
			// answered by the ontology.
			attribute.addValidValue(fossil);
		}
		return fossil;
	}

	public OntologyDefinedValueString getFossilGroup(IOntologyDefinedValueStringIcon fossil) {
		return getFossilGroup("TYPE_FOSSIL", fossil);
	}

	public OntologyDefinedValueString getFossilGroupByID(Long id) {
		return getFossilGroupByID("TYPE_FOSSIL_GROUP", id);
	}

	public List<OntologyDefinedValueString> getFossilGroups(OntologyDefinedValueString litho) {
		return getFossilGroups("TYPE_FOSSIL", litho);
	}

	/**
	 * Returns null for a fossil with no rock class or not in the map. The uncached branch rebuilds
	 * the whole map with a database query on every call.
	 */
	public OntologyDefinedValueString getFossilRockClass(IOntologyDefinedValueStringIcon fossil) {
		Map<IOntologyDefinedValueStringIcon, OntologyDefinedValueString> mapping;
		if (cacheEnabled)
			mapping = fossilRockClassMapping.fetchValues("TYPE_FOSSIL");
		else
			mapping = getFossilsRockClass(getFossils());
		OntologyDefinedValueString rockClass = mapping.get(fossil);
		return rockClass;
	}

	public OntologyDefinedValueString getFossilRockClassByID(Long fossilID) {
		IOntologyDefinedValueStringIcon fossil = getFossilByID(fossilID);
		return getFossilRockClass(fossil);
	}

	public String getFossilSVGIcon(IOntologyDefinedValueStringIcon fossil) {
		String[] select = { "VALUE_ICON_SVG" };
		// Queries only the VALUE_ICON_SVG column, so the single returned element is that icon. A
		// fossil with a null index throws NullPointerException.
		String[] ret = super.getSvgMedia("TYPE_FOSSIL", select, fossil.getIndex().longValue());
		return ret[0];
	}

	public List<IOntologyDefinedValueStringIcon> getFossilsByGroup(OntologyDefinedValueString litho, OntologyDefinedValueString group) {
		return getFossilsByGroup("TYPE_FOSSIL", litho, group);
	}

	public List<OntologyDefinedValueString> getFossilsGroups() {
		return getFossilsGroups("TYPE_FOSSIL_GROUP");
	}

	public void refreshCache() {
		CacheSystem cs = CacheSystem.getInstance();
		// Removing the entry first makes getCache miss and rebuild every field from the ontology
		// and database, then store the new FossilCache for all instances.
		cs.remove(this.getClass());
		getCache();
	}
}
