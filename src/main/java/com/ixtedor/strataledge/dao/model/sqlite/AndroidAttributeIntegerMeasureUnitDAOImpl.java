/*
 * Saves and loads integer attributes with a measure unit for one facies, column and description,
 * using the MACR_DYN_NUMERIC_ATTRIBUTE table. Each attribute's definition goes through a
 * dynamic-attribute D2D object, while this class keeps only the value, the measure unit index and
 * the four-part key. On load each row becomes an attribute object whose definition comes from that
 * D2D object and whose unit comes from the measure-unit D2D object. The attribute is then placed
 * on the facies under its en-US name.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.IAttributeIntegerMeasureUnitDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IDynamicAttributeD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IMeasureUnitD2D;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

class AndroidAttributeIntegerMeasureUnitDAOImpl implements
		IAttributeIntegerMeasureUnitDAO {

	/**
	 * Turns a stored measure unit id back into a localized unit value on load.
	 */
	private IMeasureUnitD2D measureUnitMetaDAO;
	/**
	 * Saves attribute definitions during save and rebuilds attribute objects from their codes
	 * during load.
	 */
	private IDynamicAttributeD2D dynamicAttributeMetaDAO;

	protected AndroidAttributeIntegerMeasureUnitDAOImpl() {
		super();
		dynamicAttributeMetaDAO = DescriptiveModelD2DFactory.getInstance()
				.newDynamicAttributeD2D();
		measureUnitMetaDAO = DescriptiveModelD2DFactory.getInstance()
				.newMeasureUnitD2D();
	}

	@Override
	public void save(IFacies facies, Long descriptionId) {
		Long faciesId = facies.getCode();
		Long columnId = facies.getFaciesColumn().getCode();

		String[] dynamicAttributesNames = facies.getDynamicAttributesNames();
		ContentValues values = new ContentValues();

		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getWritableDatabase();

		String sql_select = "NR_DYN_ATTRIBUTE_ID = ? AND "
				+ "NR_FACIES_ID = ? AND "
				+ "NR_COLUMN_ID = ? AND "
				+ "NR_DESCRIPTION_ID = ?";

		String[] columns = { "NR_DYN_ATTRIBUTE_ID" };
		// The first argument is a slot filled with each attribute's code inside the loop, so the
		// same array serves both the existence query and the update's where clause.
		String[] args = { "", String.valueOf(faciesId),
				String.valueOf(columnId), String.valueOf(descriptionId) };

		Cursor cursor = null;

		for (int i = 0; i < dynamicAttributesNames.length; i++) {
			// Every dynamic attribute on the facies is expected to be of this integer-with-unit
			// type, since the cast fails for any other.
			IAttributeIntegerMeasureUnit attrib = (IAttributeIntegerMeasureUnit) facies
					.getDynamicAttribute(dynamicAttributesNames[i]);

			dynamicAttributeMetaDAO.save(attrib);

			// The code is read only after the definition has been saved through the D2D object.
			args[0] = String.valueOf(attrib.getCode());

			try {
				cursor = db
						.query("MACR_DYN_NUMERIC_ATTRIBUTE",
								columns, sql_select, args, null, null, null);
				values.put("NR_NUMBER_VALUE",
						attrib.getValue());
				// measure unit
				values.put(
						"NR_MEASURE_UNIT_ID",
						((OntologyDefinedValueIndex) (attrib
								.getMeasureUnit())).getIndex());

				// A new row gets the full key as well. An existing row is updated with
				// NR_NUMBER_VALUE and the current measure unit.
				if (cursor.getCount() == 0) {
					// code
					values.put("NR_DYN_ATTRIBUTE_ID",
							attrib.getCode());

					values.put("NR_FACIES_ID", faciesId);
					values.put("NR_COLUMN_ID", columnId);
					values.put("NR_DESCRIPTION_ID",
							descriptionId);

					db.insertOrThrow(
							"MACR_DYN_NUMERIC_ATTRIBUTE",
							null, values);
				} else {
					db.update(
							"MACR_DYN_NUMERIC_ATTRIBUTE",
							values, sql_select, args);
				}

				// Clearing drops the key columns put for an insert, so the next attribute's update
				// cannot rewrite NR_DYN_ATTRIBUTE_ID with this attribute's code.
				values.clear();
			} catch (SQLException e) {
				e.printStackTrace();
				// The error is printed and rethrown, so the caller sees the failure and attributes
				// after this one are not saved.
				throw e;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	@Override
	public void load(IFacies facies, Long columnId, Long descriptionId) {
		Long faciesId = facies.getCode();

		String[] columns = { "NR_NUMBER_VALUE",
				"NR_DYN_ATTRIBUTE_ID",
				"NR_MEASURE_UNIT_ID" };
		String where = "NR_FACIES_ID = ? AND "
				+ "NR_COLUMN_ID = ? AND "
				+ "NR_DESCRIPTION_ID = ?";
		String[] args = { String.valueOf(faciesId), String.valueOf(columnId),
				String.valueOf(descriptionId) };

		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();
		Cursor cursor = null;

		try {
			cursor = db.query(
					"MACR_DYN_NUMERIC_ATTRIBUTE",
					columns, where, args, null, null, null);

			// These positions follow the order of the columns array: value, attribute code,
			// measure unit id.
			int ia_num_value = 0;
			int ia_dyn_code = 1;
			int ia_measure_unit = 2;
			Long codDyn = null;
			Long codeMeasureUnit = null;
			OntologyDefinedValueString localizedMeasureUnit = null;

			while (cursor.moveToNext()) {
				Integer resp = cursor.getInt(ia_num_value);

				codDyn = cursor.getLong(ia_dyn_code);
				codeMeasureUnit = cursor.getLong(ia_measure_unit);

				IAttributeIntegerMeasureUnit attrib = (IAttributeIntegerMeasureUnit) dynamicAttributeMetaDAO
						.load(codDyn);

				localizedMeasureUnit = measureUnitMetaDAO
						.getMeasureUnitById(codeMeasureUnit);

				attrib.setValue(resp);
				attrib.setMeasureUnit(localizedMeasureUnit);

				// Keying by the en-US name stores the attribute under the same name whatever
				// locale is current.
				facies.setDynamicAttribute(
						attrib.getName(LocaleManager.ENUS), attrib);
			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

}
