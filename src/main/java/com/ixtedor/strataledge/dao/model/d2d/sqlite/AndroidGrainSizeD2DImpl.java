/*
 * Serves grain-size values and their per-locale abbreviations, rock classes and intervals, drawn
 * from the ontology's "Grain Size" attribute of "Sedimentary Facies" and from the TYPE_GRAIN_SIZE
 * SQLite table. The constructor loads the ontology and then builds or reuses a GrainSizeCache held
 * in the shared CacheSystem under this class. Public getters read those caches while cacheEnabled
 * is set, and otherwise query the table directly. Every row's PETRO_ID becomes a value through
 * getGrainSizeByID, which asks the ontology first and falls back to getValue. refreshCache drops
 * the shared entry and rebuilds it.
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
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueComparator;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.cache.GrainSizeCache;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGrainSizeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.ontology.OntologyLoader;
import com.ixtedor.strataledge.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Android SQLite3 implementation of {@link IGrainSizeD2D}.
 */
public class AndroidGrainSizeD2DImpl extends AndroidBaseMetaDAO implements IGrainSizeD2D {

	private ItfOntology ontology;
	private CacheManagerCollection<OntologyDefinedValueString> defaultCache;
	private CacheManagerSimpleMap<OntologyDefinedValueString, Map<Locale, String>> abbreviationsCache;
	private CacheManagerSimpleMap<OntologyDefinedValueString, OntologyDefinedValueString> rockClassCache;
	private CacheManagerSimpleMap<OntologyDefinedValueString, String> intervalsCache;

	/**
	 * Private, and nothing in this class changes it, so the cached branches are the ones taken.
	 */
	private boolean cacheEnabled = true;

	/**
	 * The ontology must be set before getCache, because getCache reads the "Grain Size" attribute
	 * from it.
	 */
	protected AndroidGrainSizeD2DImpl() throws SQLException {
		super();
		this.ontology = OntologyLoader.loadOntology();
		getCache();
	}

	/**
	 * The TreeMap orders entries with OntologyDefinedValueComparator, so ORDER BY ORDERING only
	 * sets the insertion order, not the order of the returned map. Each row gives one map holding
	 * the ENUS and PTBR abbreviations, and a null column is stored as null. A repeated PETRO_ID
	 * overwrites the earlier row.
	 */
	private SortedMap<OntologyDefinedValueString, Map<Locale, String>> getAbreviations(String type) {
		SortedMap<OntologyDefinedValueString, Map<Locale, String>> ret = new TreeMap<OntologyDefinedValueString, Map<Locale, String>>(
				new OntologyDefinedValueComparator());
		// type is joined in as the table name, so it must name a table that has these columns.
		String sql = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, VALUE_ABBR_ENUS, VALUE_ABBR_PTBR, ORDERING FROM "
				+ type + " ORDER BY ORDERING";
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor rs = null;
		try {
			rs = db.rawQuery(sql, null);
			while (rs.moveToNext()) {
				Map<Locale, String> abbreviations = new HashMap<Locale, String>();
				String abbrEnUS = rs.getString(rs.getColumnIndex("VALUE_ABBR_ENUS"));
				String abbrPtBR = rs.getString(rs.getColumnIndex("VALUE_ABBR_PTBR"));
				abbreviations.put(LocaleManager.ENUS, abbrEnUS);
				abbreviations.put(LocaleManager.PTBR, abbrPtBR);
				// Column 0 is PETRO_ID. It is turned into an ontology value so that keys match the
				// values that the other getters return.
				ret.put(getGrainSizeByID(rs.getLong(0)), abbreviations);
			}
		} catch (SQLiteException e) {
			// A SQLite error is passed on.
			e.printStackTrace();
			// The exception is rethrown after printing, and the finally block still closes the
			// cursor.
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return ret;
	}

	private void getCache() throws SQLException {
		if (cacheEnabled) {
			CacheSystem cs = CacheSystem.getInstance();
			GrainSizeCache gsc = (GrainSizeCache) cs.get(this.getClass());
			if (gsc == null) {
				ItfOntologyAttribute attribute = ontology.getConcept("Sedimentary Facies").getAttribute(
						"Grain Size");
				List<OntologyDefinedValueString> nomenclature = null;
				try {
					nomenclature = attribute.getValidValues();
				} catch (GenericException e) {
					Log.d(getClass(), e.getMessage(), e);
				}

				// An empty or failed ontology lookup falls back to getSODValue. The result is
				// stored on the attribute so that later getGrainSizeByID calls find these values
				// there.
				if (nomenclature == null || nomenclature.size() == 0) {
					nomenclature = getSODValue(attribute, "TYPE_GRAIN_SIZE");
					attribute.setValidValues(nomenclature);
				}

				// Each cache holds a single entry keyed "TYPE_GRAIN_SIZE", the same key the
				// getters fetch with.
				CacheManagerCollection<OntologyDefinedValueString> defCache = new CacheManagerCollection<OntologyDefinedValueString>();
				defCache.add("TYPE_GRAIN_SIZE", nomenclature);

				CacheManagerSimpleMap<OntologyDefinedValueString, Map<Locale, String>> abbreviationsCache = new CacheManagerSimpleMap<OntologyDefinedValueString, Map<Locale, String>>();
				// The abbreviation, rock-class and interval queries run while defaultCache is
				// still null, so any id missing from the ontology goes through getSODValue in
				// getValue.
				abbreviationsCache.add("TYPE_GRAIN_SIZE", getAbreviations("TYPE_GRAIN_SIZE"));

				CacheManagerSimpleMap<OntologyDefinedValueString, OntologyDefinedValueString> rockClassCache = new CacheManagerSimpleMap<OntologyDefinedValueString, OntologyDefinedValueString>();
				rockClassCache.add("TYPE_GRAIN_SIZE", getRockClasses("TYPE_GRAIN_SIZE"));

				CacheManagerSimpleMap<OntologyDefinedValueString, String> intervalsCache = new CacheManagerSimpleMap<OntologyDefinedValueString, String>();
				intervalsCache.add("TYPE_GRAIN_SIZE", getIntervals("TYPE_GRAIN_SIZE"));

				gsc = new GrainSizeCache(defCache, abbreviationsCache, rockClassCache, intervalsCache);
				// Stored under the runtime class, so later instances take the else branch and
				// share these same cache objects.
				cs.put(this.getClass(), gsc);

				// The fields are assigned only after every query has succeeded. If a query throws,
				// the fields and the CacheSystem stay unset.
				this.defaultCache = defCache;
				this.abbreviationsCache = abbreviationsCache;
				this.rockClassCache = rockClassCache;
				this.intervalsCache = intervalsCache;
			} else {
				this.defaultCache = gsc.getDefaultCache();
				this.abbreviationsCache = gsc.getAbbreviationCache();
				this.rockClassCache = gsc.getRockClassCache();
				this.intervalsCache = gsc.getIntervalsCache();
			}
		}
	}

	/**
	 * A HashMap, so the ORDERING of the rows is not kept in the result.
	 */
	private Map<OntologyDefinedValueString, String> getIntervals(String type) {
		Map<OntologyDefinedValueString, String> intervals = new HashMap<OntologyDefinedValueString, String>();
		String sql = "SELECT PETRO_ID, VALUE_INTERVAL FROM " + type + " ORDER BY ORDERING";
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor rs = null;
		try {
			rs = db.rawQuery(sql, null);
			while (rs.moveToNext()) {
				intervals.put(getGrainSizeByID(rs.getLong(0)), rs.getString(rs.getColumnIndex("VALUE_INTERVAL")));
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return intervals;
	}

	/**
	 * When caching is on, definition is ignored. The public overload passes null here.
	 */
	private Collection<OntologyDefinedValueString> getNomenclature(ItfOntologyAttribute definition, String type) {
		if (cacheEnabled)
			return defaultCache.fetchValues(type);
		return getSODValue(definition, type);
	}

	private Map<OntologyDefinedValueString, OntologyDefinedValueString> getRockClasses(String type) {

		Map<OntologyDefinedValueString, OntologyDefinedValueString> rockClasses = new HashMap<OntologyDefinedValueString, OntologyDefinedValueString>(
				20);
		String sql = "SELECT PETRO_ID, NR_ROCK_CLASS_ID FROM " + type + " ORDER BY ORDERING";
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor rs = null;
		try {
			rs = db.rawQuery(sql, null);
			// Each row's NR_ROCK_CLASS_ID is resolved through the rock-class D2D, which makes one
			// lookup per grain size.
			IRockClassD2D rockClassD2D = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
			while (rs.moveToNext()) {
				rockClasses.put(getGrainSizeByID(rs.getLong(0)), rockClassD2D.getRockClassByID(rs.getLong(1)));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return rockClasses;
	}

	private OntologyDefinedValueString getValue(ItfOntologyAttribute definition, String type, Long id) {
		if (cacheEnabled && defaultCache != null)
			return defaultCache.fetchValue(type, id.intValue());
		return getSODValue(definition, type, id);
	}

	public Map<Locale, String> getGrainSizeAbbreviation(OntologyDefinedValueString grainSize) {
		// Returns null when grainSize has no abbreviation entry.
		return getGrainSizeAbbreviations().get(grainSize);
	}

	public Map<OntologyDefinedValueString, Map<Locale, String>> getGrainSizeAbbreviations() throws SQLException {
		if (cacheEnabled)
			return abbreviationsCache.fetchValues("TYPE_GRAIN_SIZE");
		return getAbreviations("TYPE_GRAIN_SIZE");
	}

	/**
	 * An id already known to the ontology is returned from it directly. Otherwise, for example for
	 * id 7, the value comes from getValue and is added to the attribute, so the next call for 7 is
	 * answered by the ontology.
	 */
	public OntologyDefinedValueString getGrainSizeByID(Long id) {
		ItfOntologyAttribute attribute = ontology.getConcept("Sedimentary Facies").getAttribute("Grain Size");
		OntologyDefinedValueString value = null;
		try {
			value = attribute.getValueByID(id.intValue());
		} catch (GenericException e) {
			Log.d(getClass(), e.getMessage(), e);
		}
		if (value == null) {
			value = getValue(attribute, "TYPE_GRAIN_SIZE", id);
			attribute.addValidValue(value);
		}
		return value;
	}

	public Map<OntologyDefinedValueString, String> getGrainSizeIntervals() {
		if (cacheEnabled)
			return intervalsCache.fetchValues("TYPE_GRAIN_SIZE");
		return getIntervals("TYPE_GRAIN_SIZE");
	}

	/**
	 * Returns null for a grain size with no interval row.
	 */
	public String getGrainSizeInteval(OntologyDefinedValueString grainSize) {
		return this.getGrainSizeIntervals().get(grainSize);
	}

	public OntologyDefinedValueString getGrainSizeRockClass(OntologyDefinedValueString grainSize) {
		return this.getGrainSizeRockClasses().get(grainSize);
	}

	public Map<OntologyDefinedValueString, OntologyDefinedValueString> getGrainSizeRockClasses() {
		if (cacheEnabled)
			return rockClassCache.fetchValues("TYPE_GRAIN_SIZE");
		return getRockClasses("TYPE_GRAIN_SIZE");
	}

	public Collection<OntologyDefinedValueString> getNomenclature() {
		return getNomenclature(null, "TYPE_GRAIN_SIZE");
	}

	/**
	 * rockClass must not be null, since equals is called on it. A grain size without a rock-class
	 * entry never matches. The result keeps the order of the nomenclature.
	 */
	public Collection<OntologyDefinedValueString> getNomenclature(OntologyDefinedValueString rockClass) {
		Collection<OntologyDefinedValueString> ret = new ArrayList<OntologyDefinedValueString>();
		Iterable<OntologyDefinedValueString> sod = this.getNomenclature();
		Map<OntologyDefinedValueString, OntologyDefinedValueString> rokClasses = this.getGrainSizeRockClasses();
		for (OntologyDefinedValueString gs : sod) {
			if (rockClass.equals(rokClasses.get(gs)))
				ret.add(gs);
		}
		return ret;
	}

	@Override
	public void refreshCache() {
		CacheSystem cs = CacheSystem.getInstance();
		cs.remove(this.getClass());
		getCache();
	}

}
