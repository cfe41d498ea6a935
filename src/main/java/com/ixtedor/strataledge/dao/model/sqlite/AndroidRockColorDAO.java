/*
 * Saves and reads a facies' rock color in the SQLite table MACR_ROCK_COLOR, with one row per
 * facies, column and description id. Lookups by id, rock class lookups and the nomenclature list
 * are passed on to a D2D object built once in the constructor. save writes the index of the "Rock
 * Color" attribute's value after deleting the old row. load turns that index back into a color
 * value and its rock class through the same D2D object. Both get their database from
 * DBAdapterManager's Android adapter.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.IRockColorDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockColorD2D;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.List;

class AndroidRockColorDAO implements IRockColorDAO {

	/**
	 * Source of the color vocabulary; load relies on it to turn a stored index into a color and
	 * its rock class.
	 */
	private final IRockColorD2D metaDAO;
	
	protected AndroidRockColorDAO(){
		this.metaDAO  = DescriptiveModelD2DFactory.getInstance().newRockColorD2D();
	}

	@Override
	public IOntologyColorValue getRockColorById(Long code) {
		return metaDAO.getRockColorByID(code);
	}
	
	@Override
	public OntologyDefinedValueString getRockColorRockClass(IOntologyColorValue color) {
		return metaDAO.getRockColorRockClass(color);
	}
	
	@Override
	public List<IOntologyColorValue> listNomenclature() {
		return this.metaDAO.getNomenclature();
	}
	
	// ----------------------------------------------------------------------------------------------------------
	// Rock Color Model Implementation
	// ----------------------------------------------------------------------------------------------------------

	@Override
	public IRockColor load(IFacies facies, Long columnId, Long descriptionId) {
		long faciesId = facies.getCode();
		// columnId is unboxed here, so a null value throws NullPointerException before any query
		// runs.
		long column = columnId;
		// This object is returned even when no row matches, with its data and code left unset.
		IRockColor rockColor = DescriptiveModelAttributeFactory.getInstance().newRockColor();
		String[] columns = new String[] {"ID", "NR_ROCK_COLOR_ID"};
		// The order must match the three placeholders in the selection: facies, then column, then
		// description.
		String[] args = new String[] {String.valueOf(faciesId), String.valueOf(column), String.valueOf(descriptionId)};
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.query("MACR_ROCK_COLOR", columns, 
					"NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", args, null, null, null);
			// only the first stored row is read
			if(cursor.moveToNext()) {
				Long code = cursor.getLong(0);
				Long colorId = cursor.getLong(1);
				// The stored NR_ROCK_COLOR_ID is looked up twice, once for the color value and
				// once for its rock class.
				rockColor.setData(metaDAO.getRockColorByID(colorId), metaDAO.getRockColorRockClassByID(colorId));
				rockColor.setCode(code);
			}
		} catch (SQLException e) {
			// Errors are printed and passed on to the caller.
			e.printStackTrace();
			throw e;
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return rockColor;
	}

	@Override
	public void save(IFacies facies, Long descriptionId) {
		IRockColor rockColor = (IRockColor) facies.getAttribute("Rock Color");
		// A facies without a "Rock Color" attribute leaves the table untouched.
		if(rockColor!=null) {
			long faciesId = facies.getCode();
			long columnId = facies.getFaciesColumn().getCode();
			
			SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();

			// The old row for this key is removed first. If the attribute holds no color, only
			// this delete runs, so clearing the color also clears the stored row.
			database.delete("MACR_ROCK_COLOR", 
					"NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", 
					new String[] {String.valueOf(faciesId), String.valueOf(columnId), String.valueOf(descriptionId)});
			
			// Each saved row gets ID 1, and the attribute's code is set to that same 1.
			Long code = 1L;
			ContentValues values = new ContentValues();
			values.put("NR_FACIES_ID", faciesId);
			values.put("NR_COLUMN_ID", columnId);
			values.put("NR_DESCRIPTION_ID", descriptionId);
			// The table stores the color's index, not the object itself; load maps that index back
			// through metaDAO.
			OntologyDefinedValueIndex color = (OntologyDefinedValueIndex) rockColor.getData();
			if(color != null) {
				try {
					values.put("ID", code);
					values.put("NR_ROCK_COLOR_ID", color.getIndex());
					database.insertOrThrow("MACR_ROCK_COLOR", null, values);
					rockColor.setCode(code++);
				} catch (SQLException e) {
					e.printStackTrace();
					throw e;
				}				
			}
		}
	}
}
