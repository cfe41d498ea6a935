/*
 * Builds an in-memory ontology from the rows of the ONTOLOGY_MAPPING table, reading from the
 * readable SQLite database that DBAdapterManager provides. loadOntology checks CacheSystem first.
 * On a miss, loadFromPersistentStorage reads the distinct concept names. For each name,
 * loadConcept reads the concept's order, tables and translations. loadConceptAttributes then runs
 * one query per concept and four more queries for each attribute row it returns. Concept and
 * attribute name columns pass through the LocaleManager, so filters and selects use the current
 * language's columns. SQLite errors are printed and swallowed, and each reader returns its partial
 * or default result. The attribute-level readers also set attributeLoadFailed, which stops
 * loadOntology from caching an incomplete result.
 */
package com.ixtedor.strataledge.ontology.dao.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyValueLoader;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyAttributeImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyConceptImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultTableAttributeImpl;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.ontology.dao.IOntologyMappingDAO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implemented using SQLite from Android SQL engine.
 */
public class AndroidOntologyMappingDAO implements IOntologyMappingDAO,
		ItfOntologyValueLoader {

	/**
	 * Maps logical column names such as NM_CONCEPT to their per-language column names and lists
	 * the languages that are available.
	 */
	private LocaleManager localeManager = LocaleManagerFactory.getInstance();

	/**
	 * Set when reading a concept's attributes throws, so an incomplete ontology is not cached.
	 */
	private boolean attributeLoadFailed = false;

	public AndroidOntologyMappingDAO() {
		super();
	}

	/**
	 * Returns the smallest ORDERING among the rows for this concept and attribute. An aggregate
	 * query with no GROUP BY always yields one row, even when no mapping row matches, so -1
	 * remains only when the query throws.
	 */
	protected int loadAttributeOrder(String className, String attribute) {
		int ordering = -1;
		String query = "SELECT MIN(ORDERING) FROM ONTOLOGY_MAPPING WHERE " + localeManager
				.localizeColumnName(FIELD_CONCEPT_NAME) + " = ? AND "
				+ localeManager.localizeColumnName(FIELD_CONCEPT_ATTRIBUTE) + " = ?";
		String[] params = { className, attribute };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();
		try {
			Cursor c = db.rawQuery(query, params);
			if (c.moveToNext()) {
				ordering = c.getInt(0);
			}
			c.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
			// Marks the load as incomplete, so loadOntology returns this ontology without caching
			// it.
			attributeLoadFailed = true;
		}
		return ordering;
	}

	/**
	 * Returns NM_TABLE_SRC from the rows at the given ordering, normally the value from
	 * loadAttributeOrder. If several rows match, the last non-null value read wins. The result is
	 * null when every value is null, when no row matches, or when the query fails.
	 */
	protected String loadAttributeSourceTable(String className,
			String attribute, int ordering) {
		String attributeSourceTable = null;
		String query = "SELECT NM_TABLE_SRC FROM ONTOLOGY_MAPPING WHERE " + localeManager
				.localizeColumnName(FIELD_CONCEPT_NAME) + " = ? AND "
				+ localeManager.localizeColumnName(FIELD_CONCEPT_ATTRIBUTE) + " = ? AND ORDERING = ?";
		// rawQuery only accepts string arguments, so the int ordering is bound as text.
		String[] params = { className, attribute, String.valueOf(ordering) };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();
		try {
			Cursor c = db.rawQuery(query, params);
			while (c.moveToNext()) {
				String table = c.getString(0);
				if (table != null) {
					attributeSourceTable = table;
				}
			}
			c.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
			attributeLoadFailed = true;
		}
		return attributeSourceTable;
	}

	/**
	 * Builds one query that selects the attribute-name column for every available language,
	 * aliased by that language's ISO3 code. For English and French, for example, the select list
	 * reads "<English column> eng, <French column> fra" once the trailing ", " is cut. The result
	 * maps each locale to its attribute name.
	 */
	protected Map<Locale, String> loadAttributeTranslations(String className,
			String attributeName) {
		Map<Locale,String> translations = new HashMap<Locale,String>();
		Locale[] locales = localeManager.getAvailableLanguages();
		StringBuffer localizedColumnNames = new StringBuffer();
		for (int i=0; i<locales.length; i++){
			localizedColumnNames.append(localeManager.localizeColumnName(FIELD_CONCEPT_ATTRIBUTE, locales[i]) + " "); //$NON-NLS-1$
			localizedColumnNames.append(locales[i].getISO3Language() + ", ");
		}
		// drop the trailing ", "
		String query = "SELECT DISTINCT " + 
				  localizedColumnNames.substring(0,localizedColumnNames.length()-2)
				+ " FROM ONTOLOGY_MAPPING WHERE " + 
				localeManager.localizeColumnName(FIELD_CONCEPT_NAME) + " = ? AND " + 
				localeManager.localizeColumnName(FIELD_CONCEPT_ATTRIBUTE) + " = ?";
		String[] params = new String[] { className, attributeName };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();
		try {
			Cursor c = db.rawQuery(query, params);
			while (c.moveToNext()) {
				// for each locale put name and its localized name
				for (int i=0; i<locales.length;i++){
				  // Column i holds the name for locales[i] because the select list was built in
				  // locale-array order. When DISTINCT returns more than one row, later rows
				  // overwrite earlier ones.
				  translations.put(locales[i], c.getString(i));					
				}
			}
			c.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
			attributeLoadFailed = true;
		}
		return translations;
	}

	/**
	 * Order, tables and translations must exist before the concept object is built.
	 * loadConceptAttributes then attaches the attributes through addAttributes, so its returned
	 * list is not needed here.
	 */
	public ItfOntologyConcept loadConcept(String conceptName) {
		// Build the concept
		int conceptOrdering = loadConceptOrder(conceptName);
		List<String> conceptTables = loadConceptTables(conceptName);
		Map<Locale, String> conceptTranslations = loadConceptTranslations(conceptName);
		DefaultOntologyConceptImpl concept = new DefaultOntologyConceptImpl(
				conceptName, conceptTranslations, conceptOrdering, conceptTables);
		// Build the attributes of the concept				
		loadConceptAttributes(concept);

		return concept;
	}

	/**
	 * Reads the concept's distinct attribute rows. For each row it looks up the order, source
	 * table, table-column mappings and translations. Because DISTINCT covers all five selected
	 * columns, one attribute name can return in several rows, for example with different NR_TYPE
	 * values. Only the first row read for a name is kept. The kept attributes are sorted with
	 * Collections.sort, which uses the attribute type's natural ordering. They are then added to
	 * the concept, and the same list is returned.
	 */
	protected List<ItfOntologyAttribute> loadConceptAttributes(
			ItfOntologyConcept concept) {
		List<ItfOntologyAttribute> result = new ArrayList<ItfOntologyAttribute>();
		// As the SQL does not support the DISTINCT clause on 
		// a subset of attributes, Java is used to filter dupes by
		// mapping the concept attribute name to its attribute.		
		Map<String, DefaultOntologyAttributeImpl> attributesByName = new HashMap<String, DefaultOntologyAttributeImpl>();
			
		String className = concept.getName();
		String query = "SELECT DISTINCT ID_TERM, " + localeManager
				.localizeColumnName(FIELD_CONCEPT_ATTRIBUTE) + ", NR_TYPE, NR_DATA_TYPE, NR_ROCK_CLASS_ID " //$NON-NLS-1$ //$NON-NLS-2$
				+ "FROM ONTOLOGY_MAPPING WHERE " + 
						localeManager.localizeColumnName(FIELD_CONCEPT_NAME)
				+ " = ? ORDER BY ORDERING"; //$NON-NLS-1$
		String[] params = new String[] { className };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();
		try {
			Cursor c = db.rawQuery(query, params);
			while (c.moveToNext()) {
				int id = c.getInt(0);
				String name = c.getString(1);
				int type = c.getInt(2);
				int dataType = c.getInt(3);
				int rockClassId = c.getInt(4);
				// Each lookup opens its own cursor. On failure it returns -1, null or an empty
				// result and sets attributeLoadFailed.
				int ordering = loadAttributeOrder(className, name);
				String sourceTable = loadAttributeSourceTable(className, name, ordering);
				// At this point, we assume that the tables of the concept are already loaded
				List<ItfTableAttribute> attributeTableMap = loadTableAttributeMap(className, name);
				Map<Locale, String> translations = loadAttributeTranslations(className, name);
				// An attribute with no table-column mapping is dropped entirely and never reaches
				// the name map.
				if (!attributeTableMap.isEmpty()) {
					// This DAO is handed to each attribute as its ItfOntologyValueLoader.
					DefaultOntologyAttributeImpl att = new DefaultOntologyAttributeImpl(
						concept,
						name,
						translations,
                        id,
                        sourceTable,
						type,
						dataType, 
						ordering, 
						attributeTableMap, this, rockClassId);
					// Later rows with a name already kept are ignored, even when their type or id
					// differ.
					if (!attributesByName.containsKey(name)) {
						attributesByName.put(name, att);
					}
				}
			}
			c.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
			attributeLoadFailed = true;
		}
		// HashMap iteration order is arbitrary, so the sort below is what fixes the final
		// attribute order.
		result.addAll(attributesByName.values());
		Collections.sort(result);
		concept.addAttributes(result);
		return result;
	}

	/**
	 * Lists each distinct concept name in the current language's column. A failure here returns an
	 * empty list and does not set attributeLoadFailed.
	 */
	protected List<String> loadConceptNames() {
		List<String> results = new ArrayList<String>();
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		String localizedFieldName = localeManager.localizeColumnName(FIELD_CONCEPT_NAME);
		String query = "SELECT DISTINCT " + localizedFieldName + " FROM ONTOLOGY_MAPPING";
		try {
			Cursor c = db.rawQuery(query, null);
			// The localized column is selected without an alias, so it is found by its own name.
			int idx = c.getColumnIndex(localizedFieldName);
			while (c.moveToNext()) {
				results.add(c.getString(idx));
			}
			c.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		}
		return results;
	}

	/**
	 * Returns null for any concept attribute name.
	 */
	@Override
	public List<OntologyDefinedValueString> loadValues(String conceptAttribute) {
		return null;
	}

	/**
	 * Returns null for any attribute.
	 */
	@Override
	public List<OntologyDefinedValueString> loadValues(
			ItfOntologyAttribute attribute) {
		return null;
	}

	/**
	 * Smallest ORDERING across all of the concept's mapping rows, or -1 if the query throws.
	 * Unlike the attribute readers, this method leaves attributeLoadFailed untouched.
	 */
	protected int loadConceptOrder(String conceptName) {
		int order = -1;
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
						.getReadableDatabase();
		String query = "SELECT MIN (ORDERING) FROM ONTOLOGY_MAPPING WHERE " + 
				localeManager.localizeColumnName(FIELD_CONCEPT_NAME) + " = ?";
		String[] params = new String[] { conceptName };
		try {
			Cursor c = db.rawQuery(query, params);
			if (c.moveToNext()) {
				order = c.getInt(0);
			}
			c.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		}
		return order;
	}

	/**
	 * Distinct NM_TABLE values for the concept. The table column is not localized, but the
	 * concept-name filter is.
	 */
	protected List<String> loadConceptTables(String conceptName) {
		List<String> tables = new ArrayList<String>();
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();
			String query = "SELECT DISTINCT NM_TABLE FROM ONTOLOGY_MAPPING WHERE " + 
				localeManager.localizeColumnName(FIELD_CONCEPT_NAME) + " = ?";
		String[] params = new String[] { conceptName };
		try {
			Cursor c = db.rawQuery(query, params);
			while (c.moveToNext()) {
				tables.add(c.getString(0));
			}
			c.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		}
		return tables;
	}

	/**
	 * Works like loadAttributeTranslations, but selects the concept-name column for each language.
	 * Each locale is mapped to the concept's name in that language, and a failure here does not
	 * set attributeLoadFailed.
	 */
	protected Map<Locale, String> loadConceptTranslations(String conceptName) {
		Map<Locale,String> translations = new HashMap<Locale,String>();
		Locale[] locales = localeManager.getAvailableLanguages();
		StringBuffer localizedColumnNames = new StringBuffer();
		for (int i=0; i<locales.length; i++){
			localizedColumnNames.append(localeManager.localizeColumnName(FIELD_CONCEPT_NAME, locales[i]) + " "); //$NON-NLS-1$
			localizedColumnNames.append(locales[i].getISO3Language() + ", ");
		}
		// drop the trailing ", "
		String query = "SELECT DISTINCT " + 
				  localizedColumnNames.substring(0,localizedColumnNames.length()-2)
				+ " FROM ONTOLOGY_MAPPING WHERE " + 
				localeManager.localizeColumnName(FIELD_CONCEPT_NAME) + " = ?";
		String[] params = new String[] { conceptName };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();
		try {
			Cursor c = db.rawQuery(query, params);
			while (c.moveToNext()) {
				// for each locale put name and its localized name
				for (int i=0; i<locales.length;i++){
				  translations.put(locales[i], c.getString(i));					
				}
			}
			c.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		}
		return translations;
	}

	/**
	 * Calls loadConcept once per name, in the order the names query returned them. With no names,
	 * the result is an empty list.
	 */
	protected List<ItfOntologyConcept> loadConcepts() {
		List<String> conceptNames = loadConceptNames();
		List<ItfOntologyConcept> concepts = new ArrayList<ItfOntologyConcept>();
		for (String name : conceptNames) {
			concepts.add(this.loadConcept(name));
		}
		return concepts;
	}

	/**
	 * Wraps the loaded concepts in a new DefaultOntologyImpl, adding them in list order.
	 */
	protected ItfOntology loadFromPersistentStorage() {
		ItfOntology ontology = new DefaultOntologyImpl("");
		List<ItfOntologyConcept> concepts = loadConcepts();
		Iterator<ItfOntologyConcept> itConcept = concepts.iterator();
		while (itConcept.hasNext()) {
			ontology.addConcept(itConcept.next());
		}
		return ontology;
	}

	/**
	 * The cache is keyed by ItfOntology.class. The database is read only when nothing is cached
	 * for that key, and the loaded ontology is stored for later calls unless reading a concept's
	 * attributes failed.
	 */
	@Override
	public ItfOntology loadOntology() {		
	    CacheSystem c = CacheSystem.getInstance();
		ItfOntology ontology = (ItfOntology)c.get(ItfOntology.class);
		if (ontology == null) {
		  // Reset before loading, so a failure from an earlier uncached load does not stop this
		  // one from being cached.
		  attributeLoadFailed = false;
		  ontology = loadFromPersistentStorage();
		  // A partial ontology is still returned to the caller, but the next call reads the
		  // database again.
		  if (!attributeLoadFailed) {
		    c.put(ItfOntology.class, ontology);
		  }
		}
		return ontology;
	}

	/**
	 * Returns the table and column pairs mapped to this concept attribute, ordered by ORDERING.
	 * Because ORDERING is part of the DISTINCT list, the same pair mapped at two orderings gives
	 * two entries. An empty result, whether from no rows or a failure, makes loadConceptAttributes
	 * drop the attribute.
	 */
	protected List<ItfTableAttribute> loadTableAttributeMap(
			String className, String attributeName) {
		List<ItfTableAttribute> tableToAttributeMap = new ArrayList<ItfTableAttribute>();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT DISTINCT NM_TABLE, NM_TABLE_ATTRIB, ORDERING").append(" ");
		sql.append("FROM ONTOLOGY_MAPPING").append(" ");
		sql.append("WHERE ").append(localeManager.localizeColumnName(FIELD_CONCEPT_NAME)).append(" = ?");
		sql.append(" AND ").append(localeManager.localizeColumnName(FIELD_CONCEPT_ATTRIBUTE)).append(" = ? ");
		sql.append("ORDER BY ORDERING");

		String query = sql.toString();
		String[] params = new String[] { className, attributeName };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();
		try {
			Cursor c = db.rawQuery(query, params);
			while (c.moveToNext()) {
				tableToAttributeMap.add(
						new DefaultTableAttributeImpl(
								c.getString(0), // table name
								c.getString(1)) // attribute name
						);				
			}
			c.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
			attributeLoadFailed = true;
		}
		return tableToAttributeMap;
	}
}
