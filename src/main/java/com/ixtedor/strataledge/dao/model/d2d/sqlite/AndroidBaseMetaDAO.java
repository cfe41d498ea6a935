package com.ixtedor.strataledge.dao.model.d2d.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.common.dictionary.ICoreledgeKnowledgeBase;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.attribute.MetamodelAttributeFactory;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTexture;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTextureColor;
import com.ixtedor.strataledge.ontology.metamodel.defaultimpl.AndroidOntologyMetaModelFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base class for DAOs that turn rows of the ontology value tables into metamodel objects. Each
 * value kind has a reader that builds one object from the current cursor row. It also has a lookup
 * of one row by PETRO_ID and a list of all rows in a given order, each with a default overload
 * that uses DEFAULT_LOCALIZED_KEYS.
 */
public abstract class AndroidBaseMetaDAO {

	/**
	 * Maps each supported locale to the column that holds the name in that locale. Every reader
	 * and query looks up both ENUS and PTBR, so both entries must stay present. The map is public
	 * and mutable, and all default overloads read it.
	 */
	public static Map<Locale, String> DEFAULT_LOCALIZED_KEYS = new HashMap<Locale, String>();

	static {
		DEFAULT_LOCALIZED_KEYS.put(LocaleManager.ENUS, "VALUE_ENUS");
		DEFAULT_LOCALIZED_KEYS.put(LocaleManager.PTBR, "VALUE_PTBR");
	}

	private final static String KEY_VALUE_COLOR_PTBR;
	private final static String KEY_VALUE_COLOR_ENUS;

	static {
		// The color name columns are derived once, when the class loads, so LocaleManagerFactory
		// must already be usable at that point. These final constants never follow later changes
		// made through the LocaleManager.
		LocaleManager lm = LocaleManagerFactory.getInstance();
		KEY_VALUE_COLOR_PTBR = lm.localizeColumnName("VALUE_COLOR", LocaleManager.PTBR);
		KEY_VALUE_COLOR_ENUS = lm.localizeColumnName("VALUE_COLOR", LocaleManager.ENUS);
	}

	/**
	 * Only subclasses create instances. The only per-instance state is localeManager.
	 */
	protected AndroidBaseMetaDAO() {
	}

	/**
	 * This is the same factory as in the static block. Its default locale is passed to every value
	 * and attribute built here.
	 */
	protected final LocaleManager localeManager = LocaleManagerFactory.getInstance();

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a {@link IAttribute} based on a
	 * DB cursor by using internally
	 * {@link #createDynamicAttribute(Cursor, Map)} with the column names
	 * defined by {@link #DEFAULT_LOCALIZED_KEYS}.
	 * 
	 * @param cur
	 *            The DB cursor to be read.
	 * @return {@link IAttribute}
	 */
	protected IAttribute createDynamicAttribute(Cursor cur) {
		return createDynamicAttribute(cur, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a {@link IAttribute} based on a
	 * DB cursor. Only the integer measure unit type (0) is supported; other
	 * types give <code>null</code>.
	 * 
	 * @param cur
	 *            The DB cursor to be read.
	 * @param mapLocaleKey
	 *            the relationship between locales and column names.
	 * 
	 * @return {@link IAttribute}
	 */
	private IAttribute createDynamicAttribute(Cursor cur, Map<Locale, String> mapLocaleKey) {

		// extract locale relationship:
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		// Both locale entries must be in the map, because both name columns are read below.
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// extract names
		Map<Locale, String> name = new HashMap<Locale, String>();

		// extract values
		Long petroId = cur.getLong(cur.getColumnIndex("PETRO_ID"));
		name.put(LocaleManager.ENUS, cur.getString(cur.getColumnIndex(usKey)));
		name.put(LocaleManager.PTBR, cur.getString(cur.getColumnIndex(pbrKey)));

		// init the attribute
		int attributeType = cur.getInt(cur.getColumnIndex("ATTRIBUTE_TYPE"));
		IAttribute ret = null;

		// Only type 0 builds an attribute. Types 1, 2 and every other value leave ret null, so a
		// null result means an unsupported type, not a missing row.
		switch (attributeType) {
		case ICoreledgeKnowledgeBase.DYN_ATTRIBUTE_TYPE_NUMERIC_MEASURE_UNIT:
			// The attribute id is the decimal text of PETRO_ID, so 42 becomes "42". The same
			// number is then set as its code.
			ret = MetamodelAttributeFactory.getInstance().newAttributeIntegerMeasureUnit(String.valueOf(petroId), LocaleManagerFactory.getInstance().getDefaultLocale(), name);
			ret.setCode(Long.valueOf(petroId));
			break;
		case ICoreledgeKnowledgeBase.DYN_ATTRIBUTE_TYPE_STRING:
			ret = null;
			break;
		case ICoreledgeKnowledgeBase.DYN_ATTRIBUTE_TYPE_TEXT:
			ret = null;
			break;
		default:
			ret = null;
		}

		return ret;
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value based
	 * on a DB cursor by using the internal default
	 * {@link #DEFAULT_LOCALIZED_KEYS} for relationship between names.<br>
	 * See {@link #createOntologyDefinedValue(ItfOntologyAttribute, Cursor, Map)}.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @return {@link OntologyDefinedValueString}
	 * @throws SQLException
	 */
	protected OntologyDefinedValueString createOntologyDefinedValue(ItfOntologyAttribute parent, Cursor cur) throws SQLException {
		return createOntologyDefinedValue(parent, cur, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value based
	 * on a DB cursor .
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @param mapLocaleKey
	 *            the relationship between locales and column names.
	 * @return {@link OntologyDefinedValueString}
	 * @throws SQLException
	 */
	private OntologyDefinedValueString createOntologyDefinedValue(ItfOntologyAttribute parent, Cursor cur, Map<Locale, String> mapLocaleKey) throws SQLException {

		// extract locale relationship:
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// extract values
		Map<Locale, String> attributeName = new HashMap<Locale, String>();
		// The cursor must be on a row and must contain both name columns, PETRO_ID and ORDERING,
		// since getColumnIndex returns -1 for an absent column.
		attributeName.put(LocaleManager.ENUS, cur.getString(cur.getColumnIndex(usKey)));
		attributeName.put(LocaleManager.PTBR, cur.getString(cur.getColumnIndex(pbrKey)));
		Integer petroId = Integer.valueOf(cur.getInt(cur.getColumnIndex("PETRO_ID")));
		Integer ordering = Integer.valueOf(cur.getInt(cur.getColumnIndex("ORDERING")));

		OntologyDefinedValueString ret = new OntologyDefinedValueIndexImpl(petroId, ordering.intValue(), attributeName, localeManager.getDefaultLocale());
		// The parent is linked after construction. It is not part of what the constructor
		// receives.
		ret.setParent(parent);
		return ret;
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value code
	 * based on a DB cursor by using the internal default
	 * {@link #DEFAULT_LOCALIZED_KEYS} for relationship between names.<br>
	 * See {@link #createOntologyDefinedValueCode(ItfOntologyAttribute, Cursor, Map)}.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @return {@link IOntologyDefinedValueCode}
	 * @throws SQLException
	 */
	protected IOntologyDefinedValueCode createOntologyDefinedValueCode(ItfOntologyAttribute parent, Cursor cur) throws SQLException {
		return createOntologyDefinedValueCode(parent, cur, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value code
	 * based on a DB cursor.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @param mapLocaleKey
	 *            the relationship between locales and column names.
	 * @return {@link IOntologyDefinedValueCode}
	 * @throws SQLException
	 */
	private IOntologyDefinedValueCode createOntologyDefinedValueCode(ItfOntologyAttribute parent, Cursor cur, Map<Locale, String> mapLocaleKey) throws SQLException {

		// extract locale relationship:
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// extract values
		Map<Locale, String> attributeName = new HashMap<Locale, String>();
		// Besides the name columns, PETRO_ID and ORDERING, the row must also carry VALUE_CODE,
		// which becomes the value's code text.
		attributeName.put(LocaleManager.ENUS, cur.getString(cur.getColumnIndex(usKey)));
		attributeName.put(LocaleManager.PTBR, cur.getString(cur.getColumnIndex(pbrKey)));
		Integer petroId = Integer.valueOf(cur.getInt(cur.getColumnIndex("PETRO_ID")));
		String valueCode = cur.getString(cur.getColumnIndex("VALUE_CODE"));
		Integer ordering = Integer.valueOf(cur.getInt(cur.getColumnIndex("ORDERING")));

		// Unlike the other readers, ordering is passed here as a boxed Integer.
		IOntologyDefinedValueCode ret = AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newOntologyDefinedValueCode(petroId, ordering, attributeName, localeManager.getDefaultLocale(), valueCode);
		ret.setParent(parent);
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value color
	 * based on a DB cursor by using the internal default
	 * {@link #DEFAULT_LOCALIZED_KEYS} for relationship between names.<br>
	 * See {@link #createOntologyDefinedValueColor(ItfOntologyAttribute, Cursor, Map)}.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @return {@link IOntologyColorValue}
	 * @throws SQLException
	 */
	protected IOntologyColorValue createOntologyDefinedValueColor(ItfOntologyAttribute parent, Cursor cur) {
		return createOntologyDefinedValueColor(parent, cur, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value color
	 * based on a DB cursor.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @param mapLocaleKey
	 *            the relationship between locales and column names.
	 * @return {@link IOntologyColorValue}
	 * @throws SQLException
	 */
	private IOntologyColorValue createOntologyDefinedValueColor(ItfOntologyAttribute parent, Cursor cur, Map<Locale, String> mapLocaleKey) throws SQLException {

		// extract locale relationship:
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// extract values
		Map<Locale, String> attributeName = new HashMap<Locale, String>();
		// The row must carry both name columns, PETRO_ID, ORDERING, VALUE_COLOR and VALUE_HEX.
		attributeName.put(LocaleManager.ENUS, cur.getString(cur.getColumnIndex(usKey)));
		attributeName.put(LocaleManager.PTBR, cur.getString(cur.getColumnIndex(pbrKey)));
		Integer petroId = Integer.valueOf(cur.getInt(cur.getColumnIndex("PETRO_ID")));
		Integer ordering = Integer.valueOf(cur.getInt(cur.getColumnIndex("ORDERING")));
		String color = cur.getString(cur.getColumnIndex("VALUE_COLOR"));
		// Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and some color names. With six digits
		// the alpha is filled in as opaque, so "#FF0000" gives 0xFFFF0000, which is -65536 as an
		// int. A string it cannot read throws IllegalArgumentException. That is not an
		// SQLiteException, so it passes through the catch blocks of the query methods that call
		// this reader.
		Integer hexCode = Integer.valueOf(Color.parseColor(cur.getString(cur.getColumnIndex("VALUE_HEX"))));

		IOntologyColorValue ret = AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newOntologyColorValue(petroId, color, ordering.intValue(), attributeName, localeManager.getDefaultLocale(), hexCode);
		ret.setParent(parent);
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value with
	 * icon based on a DB cursor by using the internal default
	 * {@link #DEFAULT_LOCALIZED_KEYS} for relationship between names.<br>
	 * See
	 * {@link #createOntologyDefinedValueIcon(ItfOntologyAttribute, Cursor, Map)}.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @return {@link IAndroidOntologyDefinedValueStringIcon}
	 * @throws SQLException
	 */
	protected IAndroidOntologyDefinedValueStringIcon createOntologyDefinedValueIcon(ItfOntologyAttribute parent, Cursor cur) throws SQLException {
		return createOntologyDefinedValueIcon(parent, cur, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value with
	 * icon based on a DB cursor into an
	 * {@link IAndroidOntologyDefinedValueStringIcon}.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @param mapLocaleKey
	 *            the relationship between locales and column names.
	 * @return {@link IAndroidOntologyDefinedValueStringIcon}
	 * @throws SQLException
	 */
	private IAndroidOntologyDefinedValueStringIcon createOntologyDefinedValueIcon(ItfOntologyAttribute parent, Cursor cur, Map<Locale, String> mapLocaleKey) throws SQLException {

		// extract locale relationship:
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// extract values
		Map<Locale, String> attributeName = new HashMap<Locale, String>();
		// The row must carry both name columns, PETRO_ID, ORDERING and the VALUE_ICON blob.
		attributeName.put(LocaleManager.ENUS, cur.getString(cur.getColumnIndex(usKey)));
		attributeName.put(LocaleManager.PTBR, cur.getString(cur.getColumnIndex(pbrKey)));

		IAndroidOntologyDefinedValueStringIcon ret;

		Integer petroId = Integer.valueOf(cur.getInt(cur.getColumnIndex("PETRO_ID")));
		Integer ordering = Integer.valueOf(cur.getInt(cur.getColumnIndex("ORDERING")));
		byte[] icon = cur.getBlob(cur.getColumnIndex("VALUE_ICON"));

		ret = AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newAndroidOntologyDefinedValueStringIcon(petroId, ordering.intValue(), attributeName, localeManager.getDefaultLocale(), icon);
		ret.setParent(parent);
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value with
	 * texture pattern and icon based on a DB cursor by using the internal
	 * default {@link #DEFAULT_LOCALIZED_KEYS} for relationship between
	 * names.<br>
	 * See {@link #createOntologyDefinedValueIconTexture(ItfOntologyAttribute, Cursor, Map)}.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @return {@link IAndroidOntologyDefinedValueStringIconTexture}
	 * @throws SQLException
	 */
	protected IAndroidOntologyDefinedValueStringIconTexture createOntologyDefinedValueIconTexture(ItfOntologyAttribute parent, Cursor cur) throws SQLException {
		return createOntologyDefinedValueIconTexture(parent, cur, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value with
	 * texture pattern and icon based on a DB cursor into an
	 * {@link IAndroidOntologyDefinedValueStringIconTexture}.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @param mapLocaleKey
	 *            the relationship between locales and column names.
	 * @return {@link IAndroidOntologyDefinedValueStringIconTexture}
	 * @throws SQLException
	 */
	private IAndroidOntologyDefinedValueStringIconTexture createOntologyDefinedValueIconTexture(ItfOntologyAttribute parent, Cursor cur, Map<Locale, String> mapLocaleKey) throws SQLException {

		// extract locale relationship:
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// extract values
		Map<Locale, String> attributeName = new HashMap<Locale, String>();
		// The row must carry both name columns, PETRO_ID, ORDERING and the VALUE_ICON and
		// VALUE_PATTERN blobs.
		attributeName.put(LocaleManager.ENUS, cur.getString(cur.getColumnIndex(usKey)));
		attributeName.put(LocaleManager.PTBR, cur.getString(cur.getColumnIndex(pbrKey)));

		IAndroidOntologyDefinedValueStringIconTexture ret;

		Integer petroId = Integer.valueOf(cur.getInt(cur.getColumnIndex("PETRO_ID")));
		Integer ordering = Integer.valueOf(cur.getInt(cur.getColumnIndex("ORDERING")));
		byte[] icon = cur.getBlob(cur.getColumnIndex("VALUE_ICON"));
		byte[] pattern = cur.getBlob(cur.getColumnIndex("VALUE_PATTERN"));

		ret = AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newAndroidOntologyDefinedValueStringIconTexture(petroId, ordering.intValue(), attributeName, localeManager.getDefaultLocale(), icon, pattern);
		ret.setParent(parent);
		return ret;
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value with
	 * texture pattern, icon and related color based on a DB cursor by using the
	 * internal default {@link #DEFAULT_LOCALIZED_KEYS} for relationship between
	 * names.<br>
	 * See {@link #createOntologyDefinedValueStringIconTextureColor(ItfOntologyAttribute, Cursor, Map)}
	 * .
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @return {@link IOntologyDefinedValueStringIconTextureColor}
	 * @throws SQLException
	 */
	protected IOntologyDefinedValueStringIconTextureColor createOntologyDefinedValueIconTextureColor(ItfOntologyAttribute parent, Cursor cur) throws SQLException {
		return createOntologyDefinedValueStringIconTextureColor(parent, cur, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to <b>create</b> a Ontology defined value with
	 * texture pattern, icon and related color based on a DB cursor into an
	 * {@link IAndroidOntologyDefinedValueStringIconTextureColor}.
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param cur
	 *            The DB cursor to be read.
	 * @param mapLocaleKey
	 *            the relationship between locales and column names.
	 * @return {@link IAndroidOntologyDefinedValueStringIconTextureColor}
	 * @throws SQLException
	 */
	protected IAndroidOntologyDefinedValueStringIconTextureColor createOntologyDefinedValueStringIconTextureColor(ItfOntologyAttribute parent, Cursor cur, Map<Locale, String> mapLocaleKey) throws SQLException {

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// extract values
		Integer petroId = Integer.valueOf(cur.getInt(cur.getColumnIndex("PETRO_ID")));
		Map<Locale, String> attributeName = new HashMap<Locale, String>();
		// The value's own names come from mapLocaleKey, while the color's names further down use
		// the fixed color columns.
		attributeName.put(LocaleManager.ENUS, cur.getString(cur.getColumnIndex(usKey)));
		attributeName.put(LocaleManager.PTBR, cur.getString(cur.getColumnIndex(pbrKey)));
		Integer ordering = Integer.valueOf(cur.getInt(cur.getColumnIndex("ORDERING")));
		byte[] icon = cur.getBlob(cur.getColumnIndex("VALUE_ICON"));
		byte[] pattern = cur.getBlob(cur.getColumnIndex("VALUE_PATTERN"));

		// extract color collection
		Map<Locale, String> colorValueName = new HashMap<Locale, String>();
		// The color's own names come from the VALUE_COLOR columns, localized once in the static
		// block. They do not depend on mapLocaleKey, so the cursor must project
		// KEY_VALUE_COLOR_ENUS and KEY_VALUE_COLOR_PTBR as well as the name columns of the map.
		colorValueName.put(LocaleManager.ENUS, cur.getString(cur.getColumnIndex(KEY_VALUE_COLOR_ENUS)));
		colorValueName.put(LocaleManager.PTBR, cur.getString(cur.getColumnIndex(KEY_VALUE_COLOR_PTBR)));
		// VALUE_HEX is parsed the same way as for single color values: "#00FF00" becomes
		// 0xFF00FF00, which is -16711936 as an int. An unreadable value throws
		// IllegalArgumentException out of the surrounding query method.
		Integer hexCode = Integer.valueOf(Color.parseColor(cur.getString(cur.getColumnIndex("VALUE_HEX"))));

		// the color has no own id, code or ordering here
		IOntologyColorValue color = AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newOntologyColorValue(Integer.valueOf(-1), null, -1, colorValueName, localeManager.getDefaultLocale(), hexCode);
		// The placeholder color gets the same parent as the value that holds it. Only its
		// localized names and hexCode carry data from the row, while -1 fills both the id and the
		// ordering.
		color.setParent(parent);

		IAndroidOntologyDefinedValueStringIconTextureColor ret = AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newAndroidOntologyDefinedValueStringIconTextureColor(petroId, ordering, attributeName, localeManager.getDefaultLocale(), icon, pattern, color);
		ret.setParent(parent);
		return ret;
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link IOntologyColorValue} related
	 * to a specific attribute, a specific table and the implicit id variable.
	 * 
	 * @param parent
	 *            The attribute where the color will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @return {@link IOntologyColorValue} based on given parameters.
	 */
	protected IOntologyColorValue getCODValue(ItfOntologyAttribute parent, String tabName, Long id) {
		return getCODValue(parent, tabName, id, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyColorValue} related to a specific attribute, a specific
	 * table and ordered by ORDERING (default).
	 * 
	 * @param parent
	 *            The attribute where the COD will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @return {@link IOntologyColorValue}'s based on given parameters.
	 */
	protected List<IOntologyColorValue> getCODValue(ItfOntologyAttribute parent, String tabName) {
		// The list is sorted by the ORDERING column unless a caller picks another order.
		return getCODValue(parent, tabName, "ORDERING");
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyColorValue} related to a specific attribute, a specific
	 * table and ordered by specific clause.
	 * 
	 * @param parent
	 *            The attribute where the COD will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @return {@link IOntologyColorValue}'s based on given parameters.
	 */
	protected List<IOntologyColorValue> getCODValue(ItfOntologyAttribute parent, String tabName, String orderByClause) {
		return getCODValue(parent, tabName, orderByClause, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link IOntologyColorValue} related
	 * to a specific attribute, a specific table and the implicit petroId
	 * variable.
	 * 
	 * @param parent
	 *            The attribute where the color will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IOntologyColorValue} based on given parameters.
	 */
	private IOntologyColorValue getCODValue(ItfOntologyAttribute parent, String tabName, Long id, Map<Locale, String> mapLocaleKey) throws SQLException {
		IOntologyColorValue ret = null;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID, ");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", ORDERING, VALUE_COLOR, VALUE_HEX FROM ");
		sb.append(tabName);
		// Only the id is bound as a parameter. tabName and the name columns are pasted into the
		// SQL text unchanged, so they must be plain identifiers.
		sb.append(" WHERE PETRO_ID = ?");

		// execute query and treat the input
		String[] selectionArgs = { String.valueOf(id) };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;
		try {
			cur = db.rawQuery(sb.toString(), selectionArgs);
			// Only the first matching row is used and any further rows with the same id are
			// ignored. With no row, ret stays null.
			if (cur.moveToNext()) {
				ret = createOntologyDefinedValueColor(parent, cur, mapLocaleKey);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including after an exception. The database from
			// the adapter is left open.
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyColorValue} related to a specific attribute, a specific
	 * table and specific order clause.
	 * 
	 * @param parent
	 *            The attribute where the COD will be associated.
	 * @param tabName
	 *            The name of the table that contains the list of color values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IOntologyColorValue}'s based on given parameters.
	 */
	private List<IOntologyColorValue> getCODValue(ItfOntologyAttribute parent, String tabName, String orderByClause, Map<Locale, String> mapLocaleKey) throws SQLException {
		List<IOntologyColorValue> ret;
		ret = new ArrayList<IOntologyColorValue>();
		IOntologyColorValue color;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID,");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", VALUE_COLOR, VALUE_HEX, ORDERING FROM ");
		sb.append(tabName);
		sb.append(" ORDER BY ");
		// orderByClause goes into the SQL unchanged after ORDER BY. It is not checked, so it must
		// be a valid ordering term for this table.
		sb.append(orderByClause);

		// execute query and treat the input
		SQLiteDatabase db;
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;

		try {
			cur = db.rawQuery(sb.toString(), null);
			while (cur.moveToNext()) {
				// Rows are read with the default keys, not with mapLocaleKey, so the name columns
				// selected above must match DEFAULT_LOCALIZED_KEYS. Every row must also carry
				// VALUE_COLOR and a VALUE_HEX that parseColor accepts.
				color = createOntologyDefinedValueColor(parent, cur);
				color.setParent(parent);
				ret.add(color);
			}
		} catch (SQLiteException e) {
			// If a failure happens partway through, the values already added stay in the list. The
			// caller then gets a partial list instead of an exception.
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create a Dynamic {@link List} of Attributes
	 * related to a specific {@link ItfOntologyAttribute parent}, and a specific
	 * table.
	 * 
	 * @param parent
	 *            The attribute where the dynamic attribute will be associated.
	 * @param tabName
	 *            The name of the attributes table.
	 * @return a list of Attribute's based on the given parameters.
	 */
	protected List<IAttribute> getDynamicAttributes(ItfOntologyAttribute parent, String tabName) {
		return getDynamicAttributes(parent, tabName, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create a Dynamic {@link List} of Attributes
	 * related to a specific {@link ItfOntologyAttribute parent}, and a specific
	 * table.
	 * 
	 * @param parent
	 *            The attribute where the dynamic attribute will be associated.
	 * @param tabName
	 *            The name of the attributes table.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return a list of Attribute's based on the given parameters.
	 */
	private List<IAttribute> getDynamicAttributes(ItfOntologyAttribute parent, String tabName, Map<Locale, String> mapLocaleKey) {
		List<IAttribute> ret;
		ret = new ArrayList<IAttribute>();
		IAttribute attribute;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();
		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);
		// builds query
		sb.append("SELECT PETRO_ID, ");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", ATTRIBUTE_TYPE FROM ");
		// There is no WHERE and no ORDER BY, so every row of the table is read in the order SQLite
		// returns it.
		sb.append(tabName);

		// execute query and treat the input
		SQLiteDatabase db;
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();

		Cursor cur = null;
		try {
			cur = db.rawQuery(sb.toString(), null);
			while (cur.moveToNext()) {
				// createDynamicAttribute(cur) reads the name columns through
				// DEFAULT_LOCALIZED_KEYS, so these must match the columns selected from
				// mapLocaleKey.
				attribute = createDynamicAttribute(cur);
				// Rows whose ATTRIBUTE_TYPE is not 0 come back from createDynamicAttribute as null
				// and are still added, so the returned list can hold null entries. Callers must
				// skip them.
				ret.add(attribute);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link IOntologyDefinedValueCode}
	 * related to a specific attribute, a specific table and the implicit id
	 * variable.
	 * 
	 * @param parent
	 *            The attribute where the code will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @return {@link IOntologyDefinedValueCode} based on given parameters.
	 */
	protected IOntologyDefinedValueCode getSCODValue(ItfOntologyAttribute parent, String tabName, Long id) throws SQLException {
		return getSCODValue(parent, tabName, id, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueCode} related to a specific attribute, a
	 * specific table and ordered by ORDERING.
	 * 
	 * @param parent
	 *            The attribute where the code will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @return {@link IOntologyDefinedValueCode}'s based on given parameters.
	 */
	protected List<IOntologyDefinedValueCode> getSCODValue(ItfOntologyAttribute parent, String tabName) {
		return getSCODValue(parent, tabName, "ORDERING");
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueCode} related to a specific attribute, a
	 * specific table and ordered by a specific clause.
	 * 
	 * @param parent
	 *            The attribute where the code will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @return {@link IOntologyDefinedValueCode}'s based on given parameters.
	 */
	protected List<IOntologyDefinedValueCode> getSCODValue(ItfOntologyAttribute parent, String tabName, String orderByClause) {
		return getSCODValue(parent, tabName, orderByClause, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link IOntologyDefinedValueCode}
	 * related to a specific attribute, a specific table and the implicit
	 * petroId variable.
	 * 
	 * @param parent
	 *            The attribute where the code will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IOntologyDefinedValueCode} based on given parameters.
	 */
	private IOntologyDefinedValueCode getSCODValue(ItfOntologyAttribute parent, String tabName, Long id, Map<Locale, String> mapLocaleKey) throws SQLException {
		IOntologyDefinedValueCode ret = null;

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		String[] projection = { "PETRO_ID", usKey, pbrKey, "VALUE_CODE", "ORDERING" };
		String selection = "PETRO_ID=?";
		String[] selectionArgs = { String.valueOf(id) };

		// execute query and treat the input
		SQLiteDatabase db;
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;
		try {
			// No orderBy is given, so when several rows share the id, the one taken is whichever
			// SQLite returns first.
			cur = db.query(tabName, projection, selection, selectionArgs, null, null, null);
			if (cur.moveToNext()) {

				ret = createOntologyDefinedValueCode(parent, cur, mapLocaleKey);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueCode} related to a specific attribute, a
	 * specific table and specific order clause.
	 * 
	 * @param parent
	 *            The attribute where the code will be associated.
	 * @param tabName
	 *            The name of the table that contains the list of values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IOntologyDefinedValueCode}'s based on given parameters.
	 */
	private List<IOntologyDefinedValueCode> getSCODValue(ItfOntologyAttribute parent, String tabName, String orderByClause, Map<Locale, String> mapLocaleKey) throws SQLException {
		List<IOntologyDefinedValueCode> ret;
		ret = new ArrayList<IOntologyDefinedValueCode>();
		IOntologyDefinedValueCode value;

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		String[] projection = { "PETRO_ID", usKey, pbrKey, "VALUE_CODE", "ORDERING" };

		// execute query and treat the input
		SQLiteDatabase db;
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;

		try {
			// orderByClause is passed as the ORDER BY term. A null value means no ordering at all.
			cur = db.query(tabName, projection, null, null, null, null, orderByClause);
			while (cur.moveToNext()) {
				// Rows are read with the default keys rather than mapLocaleKey, so the projected
				// name columns must be those of DEFAULT_LOCALIZED_KEYS.
				value = createOntologyDefinedValueCode(parent, cur);
				ret.add(value);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an
	 * {@link IAndroidOntologyDefinedValueStringIcon} related to a specific
	 * attribute, a specific table and the implicit id variable.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @return {@link IAndroidOntologyDefinedValueStringIcon} based on given
	 *         parameters.
	 */
	protected IAndroidOntologyDefinedValueStringIcon getSIODValue(ItfOntologyAttribute parent, String tabName, Long id) throws SQLException {
		return getSIODValue(parent, tabName, id, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueStringIcon} related to a specific attribute, a
	 * specific table and ordered by ORDERING.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @return {@link IOntologyDefinedValueStringIcon}'s based on given
	 *         parameters.
	 */
	protected List<IOntologyDefinedValueStringIcon> getSIODValue(ItfOntologyAttribute parent, String tabName) throws SQLException {
		return getSIODValue(parent, tabName, "ORDERING");
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueStringIcon} related to a specific attribute, a
	 * specific table and ordered by a specific clause.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @return {@link IOntologyDefinedValueStringIcon}'s based on given
	 *         parameters.
	 */
	protected List<IOntologyDefinedValueStringIcon> getSIODValue(ItfOntologyAttribute parent, String tabName, String orderByClause) throws SQLException {
		return getSIODValue(parent, tabName, orderByClause, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an
	 * {@link IAndroidOntologyDefinedValueStringIcon} related to a specific
	 * attribute, a specific table and the implicit petroId variable.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IAndroidOntologyDefinedValueStringIcon} based on given
	 *         parameters.
	 */
	private IAndroidOntologyDefinedValueStringIcon getSIODValue(ItfOntologyAttribute parent, String tabName, Long id, Map<Locale, String> mapLocaleKey) throws SQLException {
		IAndroidOntologyDefinedValueStringIcon ret = null;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID, ");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", ORDERING, VALUE_ICON FROM ");
		sb.append(tabName);
		sb.append(" WHERE PETRO_ID = ?");

		// execute query and treat the input
		String[] selectionArgs = { String.valueOf(id) };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;
		try {
			// The id is bound as a parameter, while tabName and the name columns are part of the
			// SQL text. Only the first matching row is read.
			cur = db.rawQuery(sb.toString(), selectionArgs);
			if (cur.moveToNext()) {
				ret = createOntologyDefinedValueIcon(parent, cur, mapLocaleKey);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueStringIcon} related to a specific attribute, a
	 * specific table and specific order clause.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the list of values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IOntologyDefinedValueStringIcon}'s based on given
	 *         parameters.
	 */
	private List<IOntologyDefinedValueStringIcon> getSIODValue(ItfOntologyAttribute parent, String tabName, String orderByClause, Map<Locale, String> mapLocaleKey) throws SQLException {
		List<IOntologyDefinedValueStringIcon> ret;
		ret = new ArrayList<IOntologyDefinedValueStringIcon>();
		IOntologyDefinedValueStringIcon value;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID,");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", ORDERING, VALUE_ICON FROM ");
		sb.append(tabName);
		sb.append(" ORDER BY ");
		sb.append(orderByClause);

		// execute query and treat the input
		SQLiteDatabase db;
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;

		try {
			cur = db.rawQuery(sb.toString(), null);
			while (cur.moveToNext()) {
				// Rows are read with the default keys rather than mapLocaleKey, so the selected
				// name columns must be those of DEFAULT_LOCALIZED_KEYS.
				value = createOntologyDefinedValueIcon(parent, cur);
				ret.add(value);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an
	 * {@link IOntologyDefinedValueStringIconTextureColor} related to a specific
	 * attribute, a specific table and the implicit id variable.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @return {@link IOntologyDefinedValueStringIconTextureColor} based on
	 *         given parameters.
	 */
	protected IOntologyDefinedValueStringIconTextureColor getSITCODValue(ItfOntologyAttribute parent, String tabName, Long id) throws SQLException {
		return getSITCODValue(parent, tabName, id, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an
	 * {@link IOntologyDefinedValueStringIconTextureColor} related to a specific
	 * attribute, a specific table and the implicit petroId variable.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IOntologyDefinedValueStringIconTextureColor} based on
	 *         given parameters.
	 */
	private IOntologyDefinedValueStringIconTextureColor getSITCODValue(ItfOntologyAttribute parent, String tabName, Long id, Map<Locale, String> mapLocaleKey) throws SQLException {
		// ret is declared with the Android subtype so the reader's result can be assigned to it
		// directly.
		IAndroidOntologyDefinedValueStringIconTextureColor ret = null;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID, ");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		// The order of columns in the SELECT does not matter, since the reader looks up every
		// column by name.
		sb.append(", ORDERING, VALUE_PATTERN, VALUE_ICON, ");
		sb.append(KEY_VALUE_COLOR_ENUS);
		sb.append(", ");
		sb.append(KEY_VALUE_COLOR_PTBR);
		sb.append(", VALUE_HEX FROM ");
		sb.append(tabName);
		sb.append(" WHERE PETRO_ID = ?");

		// execute query and treat the input
		String[] selectionArgs = { String.valueOf(id) };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;
		try {
			// A single row with PETRO_ID equal to id is expected. Any further matches are ignored
			// and no match leaves ret null.
			cur = db.rawQuery(sb.toString(), selectionArgs);
			if (cur.moveToNext()) {
				ret = createOntologyDefinedValueStringIconTextureColor(parent, cur, mapLocaleKey);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueStringIconTextureColor} related to a specific
	 * attribute, a specific table and ordered by ORDERING.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @return {@link IOntologyDefinedValueStringIconTextureColor} based on given
	 *         parameters.
	 */
	protected List<IOntologyDefinedValueStringIconTextureColor> getSITCODValue(ItfOntologyAttribute parent, String tabName) {
		return getSITCODValue(parent, tabName, "ORDERING");
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueStringIconTextureColor} related to a specific
	 * attribute, a specific table and ordered by a specific clause.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @return {@link IOntologyDefinedValueStringIconTextureColor} based on given
	 *         parameters.
	 */
	protected List<IOntologyDefinedValueStringIconTextureColor> getSITCODValue(ItfOntologyAttribute parent, String tabName, String orderByClause) {
		return getSITCODValue(parent, tabName, orderByClause, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueStringIconTextureColor} related to a specific
	 * attribute, a specific table and specific order clause.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IOntologyDefinedValueStringIconTextureColor} based on given
	 *         parameters.
	 */
	protected List<IOntologyDefinedValueStringIconTextureColor> getSITCODValue(ItfOntologyAttribute parent, String tabName, String orderByClause, Map<Locale, String> mapLocaleKey) {
		List<IOntologyDefinedValueStringIconTextureColor> ret;
		ret = new ArrayList<IOntologyDefinedValueStringIconTextureColor>();
		IOntologyDefinedValueStringIconTextureColor value;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID, ");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", ORDERING, VALUE_PATTERN, VALUE_ICON, ");
		sb.append(KEY_VALUE_COLOR_ENUS);
		sb.append(", ");
		sb.append(KEY_VALUE_COLOR_PTBR);
		sb.append(", VALUE_HEX FROM ");
		sb.append(tabName);
		sb.append(" ORDER BY ");
		sb.append(orderByClause);

		// execute query and treat the input
		SQLiteDatabase db;
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;

		try {
			cur = db.rawQuery(sb.toString(), null);
			while (cur.moveToNext()) {
				// Each row is built through the default-key overload, not through mapLocaleKey.
				// The name columns in the query therefore have to be the ones in
				// DEFAULT_LOCALIZED_KEYS, or the reads will not find them.
				value = createOntologyDefinedValueIconTextureColor(parent, cur);
				value.setParent(parent);
				ret.add(value);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an
	 * {@link IOntologyDefinedValueStringIconTexture} related to a specific
	 * attribute, a specific table and the implicit id variable.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @return {@link IOntologyDefinedValueStringIconTexture} based on given
	 *         parameters.
	 */
	protected IOntologyDefinedValueStringIconTexture getSITODValue(ItfOntologyAttribute parent, String tabName, Long id) throws SQLException {
		return getSITODValue(parent, tabName, id, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueStringIconTexture} related to a specific
	 * attribute, a specific table and ordered by ORDERING.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @return {@link IOntologyDefinedValueStringIconTexture}'s based on given
	 *         parameters.
	 */
	protected List<IOntologyDefinedValueStringIconTexture> getSITODValue(ItfOntologyAttribute parent, String tabName) throws SQLException {
		return getSITODValue(parent, tabName, "ORDERING");
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueStringIconTexture} related to a specific
	 * attribute, a specific table and ordered by a specific clause.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @return {@link IOntologyDefinedValueStringIconTexture}'s based on given
	 *         parameters.
	 */
	protected List<IOntologyDefinedValueStringIconTexture> getSITODValue(ItfOntologyAttribute parent, String tabName, String orderByClause) throws SQLException {
		return getSITODValue(parent, tabName, orderByClause, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an
	 * {@link IAndroidOntologyDefinedValueStringIconTexture} related to a
	 * specific attribute, a specific table and the implicit petroId variable.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IAndroidOntologyDefinedValueStringIconTexture} based on
	 *         given parameters.
	 */
	private IOntologyDefinedValueStringIconTexture getSITODValue(ItfOntologyAttribute parent, String tabName, Long id, Map<Locale, String> mapLocaleKey) throws SQLException {
		IAndroidOntologyDefinedValueStringIconTexture ret = null;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID, ");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", ORDERING, VALUE_PATTERN, VALUE_ICON FROM ");
		sb.append(tabName);
		sb.append(" WHERE PETRO_ID = ?");

		// execute query and treat the input
		String[] selectionArgs = { String.valueOf(id) };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;
		try {
			// Only the first row with this PETRO_ID is turned into a value. No row, or a swallowed
			// SQLiteException, gives null.
			cur = db.rawQuery(sb.toString(), selectionArgs);
			if (cur.moveToNext()) {
				ret = createOntologyDefinedValueIconTexture(parent, cur, mapLocaleKey);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * This method is supposed to create an {@link List} of
	 * {@link IOntologyDefinedValueStringIconTexture} related to a specific
	 * attribute, a specific table and specific order clause.
	 * 
	 * @param parent
	 *            The attribute where the icon will be associated.
	 * @param tabName
	 *            The name of the table that contains the list of values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link IOntologyDefinedValueStringIconTexture}'s based on given
	 *         parameters.
	 */
	private List<IOntologyDefinedValueStringIconTexture> getSITODValue(ItfOntologyAttribute parent, String tabName, String orderByClause, Map<Locale, String> mapLocaleKey) throws SQLException {
		List<IOntologyDefinedValueStringIconTexture> ret;
		ret = new ArrayList<IOntologyDefinedValueStringIconTexture>();
		IOntologyDefinedValueStringIconTexture value;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID, ");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", ORDERING, VALUE_PATTERN, VALUE_ICON FROM ");
		sb.append(tabName);
		sb.append(" ORDER BY ");
		sb.append(orderByClause);

		// execute query and treat the input
		SQLiteDatabase db;
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;

		try {
			cur = db.rawQuery(sb.toString(), null);
			while (cur.moveToNext()) {
				// Rows are read with the default keys rather than mapLocaleKey, so the selected
				// name columns must be those of DEFAULT_LOCALIZED_KEYS.
				value = createOntologyDefinedValueIconTexture(parent, cur);
				value.setParent(parent);
				ret.add(value);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @return {@link OntologyDefinedValueString} based on given parameters.
	 */
	protected OntologyDefinedValueString getSODValue(ItfOntologyAttribute parent, String tabName, Long id) throws SQLException {
		return getSODValue(parent, tabName, id, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * 
	 * @param parent
	 *            The attribute where the values will be associated.
	 * @param tabName
	 *            The name of the table that contains the list of values.
	 * @return List<{@link OntologyDefinedValueString}> based on given
	 *         parameters.
	 */
	protected List<OntologyDefinedValueString> getSODValue(ItfOntologyAttribute parent, String tabName) {
		return getSODValue(parent, tabName, "ORDERING");
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * 
	 * @param parent
	 *            The attribute where the values will be associated.
	 * @param tabName
	 *            The name of the table that contains the list of values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @return List<{@link OntologyDefinedValueString}> based on given
	 *         parameters.
	 */
	protected List<OntologyDefinedValueString> getSODValue(ItfOntologyAttribute parent, String tabName, String orderByClause) {
		return getSODValue(parent, tabName, orderByClause, DEFAULT_LOCALIZED_KEYS);
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * 
	 * @param parent
	 *            The attribute where the value will be associated.
	 * @param tabName
	 *            The name of the table that contains the values.
	 * @param id
	 *            The id that specify which value is being requested.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return {@link OntologyDefinedValueString} based on given parameters.
	 */
	private OntologyDefinedValueString getSODValue(ItfOntologyAttribute parent, String tabName, Long id, Map<Locale, String> mapLocaleKey) throws SQLException {
		OntologyDefinedValueString ret = null;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();

		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID, ");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", ORDERING FROM ");
		sb.append(tabName);
		sb.append(" WHERE PETRO_ID = ?");

		// execute query and treat the input
		String[] selectionArgs = { String.valueOf(id) };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;
		try {
			// A missing row and a swallowed SQLiteException both end in a null return.
			cur = db.rawQuery(sb.toString(), selectionArgs);
			if (cur.moveToNext()) {
				ret = createOntologyDefinedValue(parent, cur, mapLocaleKey);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * 
	 * @param parent
	 *            The attribute where the values will be associated.
	 * @param tabName
	 *            The name of the table that contains the list of values.
	 * @param orderByClause
	 *            The column name to be specified as ORDER BY clause.
	 * @param mapLocaleKey
	 *            The relationship between locales and column names.
	 * @return List<{@link OntologyDefinedValueString}> based on given
	 *         parameters.
	 */
	private List<OntologyDefinedValueString> getSODValue(ItfOntologyAttribute parent, String tabName, String orderByClause, Map<Locale, String> mapLocaleKey) throws SQLException {
		List<OntologyDefinedValueString> ret;
		ret = new ArrayList<OntologyDefinedValueString>();
		OntologyDefinedValueString value;

		// this buffer will receive the query:
		StringBuffer sb = new StringBuffer();
		// keys for localization
		String pbrKey = mapLocaleKey.get(LocaleManager.PTBR);
		String usKey = mapLocaleKey.get(LocaleManager.ENUS);

		// builds query
		sb.append("SELECT PETRO_ID,");
		sb.append(usKey);
		sb.append(", ");
		sb.append(pbrKey);
		sb.append(", ORDERING FROM ");
		sb.append(tabName);
		sb.append(" ORDER BY ");
		sb.append(orderByClause);

		// execute query and treat the input
		SQLiteDatabase db;
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;

		try {
			cur = db.rawQuery(sb.toString(), null);
			while (cur.moveToNext()) {
				// Rows are read with the default keys rather than mapLocaleKey, so the selected
				// name columns must be those of DEFAULT_LOCALIZED_KEYS.
				value = createOntologyDefinedValue(parent, cur);
				ret.add(value);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return ret;
	}

	/**
	 * 
	 * 
	 * <p>
	 * <b>Description :</b>
	 * </p>
	 * Reads the given columns of the row with the given id from a table. If no
	 * row matches, the returned array holds only <code>null</code>'s.
	 * 
	 * @param tabName
	 *            The name of the database table to query.
	 * @param columnsToSelect
	 *            The names of the columns to read.
	 * @param id
	 *            The PETRO_ID of the row to read.
	 * @return The column values, in the order of the given columns.
	 */
	protected String[] getSvgMedia(String tabName, String[] columnsToSelect, Long id) {
		// There is one slot per requested column, in the same order as columnsToSelect. A slot
		// stays null until a row is read.
		String[] media = new String[columnsToSelect.length];

		// A null id becomes the text "null", which matches no numeric PETRO_ID, so the result is
		// then all nulls.
		String[] selectionArgs = { String.valueOf(id) };
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cur = null;
		try {

			// tabName and the column names go into the query as given. Only the id is bound as a
			// parameter.
			cur = db.query(tabName, columnsToSelect, "PETRO_ID = ?", selectionArgs, null, null, null);
			// If several rows share the id, each pass overwrites media, so the last row read wins.
			// With no matching row, every slot stays null.
			while (cur.moveToNext()) {
				for (int i = 0; i < columnsToSelect.length; i++) {
					// Values are read as text in the order of columnsToSelect.
					media[i] = cur.getString(cur.getColumnIndex(columnsToSelect[i]));
				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return media;
	}

}
