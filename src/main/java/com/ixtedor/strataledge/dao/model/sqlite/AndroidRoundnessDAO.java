/*
 * Saves and reads a facies' roundness in the SQLite table MACR_ROUNDNESS, keyed by facies, column
 * and description ids. Lookups by id, SVG icons and the nomenclature list are passed on to a D2D
 * object created in the constructor. save replaces the stored row with the index of the
 * "Roundness" attribute's value. load turns that index back into an ontology value through the
 * same D2D object.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.IRoundnessDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRoundnessD2D;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

class AndroidRoundnessDAO implements IRoundnessDAO {

	/**
	 * Holds the roundness vocabulary; load needs it to turn a stored index into a value.
	 */
	private final IRoundnessD2D metaDAO;

	public AndroidRoundnessDAO(){
		this.metaDAO = DescriptiveModelD2DFactory.getInstance().newRoundnessD2D();
	}

	@Override
	public IOntologyDefinedValueStringIcon getRoundnessByID(Long code) {
		return this.metaDAO.getRoundnessByID(code);
	}

	@Override
	public String getRoundnessSVGIcon(IOntologyDefinedValueStringIcon roundness) {
		return this.metaDAO.getRoundnessSVGIcon(roundness);
	}

	@Override
	public List<IOntologyDefinedValueStringIcon> listNomenclature() {
		return this.metaDAO.getNomenclature();
	}
	
	// ----------------------------------------------------------------------------------------------------------
	// Roundness Model Implementation
	// ----------------------------------------------------------------------------------------------------------

	@Override
	public IRoundness load(IFacies facies, Long columnId, Long descriptionId) {
		long faciesId = facies.getCode();
		// A null columnId fails here with NullPointerException during unboxing.
		long column = columnId;
		// This object is returned unchanged if no row matches.
		IRoundness roundness = DescriptiveModelAttributeFactory.getInstance().newRoundness();
		String[] columns = new String[] {"ID", "NR_ROUNDNESS_ID"};
		String[] args = new String[] {String.valueOf(faciesId), String.valueOf(column), String.valueOf(descriptionId)};
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.query("MACR_ROUNDNESS", columns, 
					"NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", args, null, null, null);
			// Each matching row overwrites data and code, so if several rows match, the last one
			// returned wins. Each save leaves at most one row for the key.
			while(cursor.moveToNext()) {
				Long code = cursor.getLong(0);
				// Column 1 is NR_ROUNDNESS_ID, which metaDAO resolves to the ontology value.
				roundness.setData(metaDAO.getRoundnessByID(Long.valueOf(cursor.getLong(1))));
				roundness.setCode(code);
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
		return roundness;
	}
	
	@Override
	public void save(IFacies facies, Long descriptionId) {
		IRoundness roundness = (IRoundness) facies.getAttribute("Roundness");
		// With no "Roundness" attribute, nothing is deleted or written.
		if(roundness != null) {
			long faciesId = facies.getCode();
			long columnId = facies.getFaciesColumn().getCode();

			SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();

			// This runs even when the attribute holds no value, so a cleared roundness ends up
			// with no stored row.
			database.delete("MACR_ROUNDNESS", 
					"NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", 
					new String[] {String.valueOf(faciesId), String.valueOf(columnId), String.valueOf(descriptionId)});
			
			// Every row written here uses ID 1, and the attribute receives that same code.
			Long code = 1L;
			ContentValues values = new ContentValues();
			values.put("NR_FACIES_ID", faciesId);
			values.put("NR_COLUMN_ID", columnId);
			values.put("NR_DESCRIPTION_ID", descriptionId);
			IOntologyDefinedValueStringIcon r = roundness.getData();
			if(r!=null) {
				try {
					values.put("ID", code);
					values.put("NR_ROUNDNESS_ID",r.getIndex());
					database.insertOrThrow("MACR_ROUNDNESS", null, values);
					// The code is set only after insertOrThrow succeeds. A failed insert raises
					// SQLException, which is printed and rethrown.
					roundness.setCode(code++);
				} catch (SQLException e) {
					e.printStackTrace();
					throw e;
				}				
			}
		}
	}
}
