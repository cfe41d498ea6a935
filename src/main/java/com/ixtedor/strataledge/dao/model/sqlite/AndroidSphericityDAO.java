/*
 * Saves and reads a facies' sphericity in the SQLite table MACR_SPHERICITY, one row per facies,
 * column and description id. Lookups by id, SVG icons and the nomenclature list are passed on to a
 * D2D object created in the constructor. save replaces the stored row with the index of the
 * "Sphericity" attribute's value. load turns that index back into an ontology value through the
 * same D2D object.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.ISphericityDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ISphericityD2D;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

class AndroidSphericityDAO implements ISphericityDAO {

	/**
	 * Sphericity vocabulary; load depends on it to map a stored index back to a value.
	 */
	private final ISphericityD2D metaDAO;
	
	protected AndroidSphericityDAO(){
		this.metaDAO = DescriptiveModelD2DFactory.getInstance().newSphericityD2D();
	}

	@Override
	public IOntologyDefinedValueStringIcon getSphericityByID(Long code) {
		return this.metaDAO.getSphericityByID(code);
	}

	@Override
	public String getSphericitySVGIcon(IOntologyDefinedValueStringIcon shape) {
		return this.metaDAO.getSphericitySVGIcon(shape);
	}

	@Override
	public List<IOntologyDefinedValueStringIcon> listNomenclature() {
		return this.metaDAO.getNomenclature();
	}
	
	// ----------------------------------------------------------------------------------------------------------
	// Sphericity Model Implementation
	// ----------------------------------------------------------------------------------------------------------

	@Override
	public ISphericity load(IFacies facies, Long columnId, Long descriptionId) {
		long faciesId = facies.getCode();
		// columnId is unboxed here, so passing null throws NullPointerException before the query.
		long column = columnId;
		// This object comes back with no data or code if no row matches.
		ISphericity sphericity = DescriptiveModelAttributeFactory.getInstance().newSphericity();
		String[] columns = new String[] {"ID", "NR_SPHERICITY_ID"};
		String[] args = new String[] {String.valueOf(faciesId), String.valueOf(column), String.valueOf(descriptionId)};
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.query("MACR_SPHERICITY", columns, 
					"NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", args, null, null, null);
			// Every matching row overwrites the attribute, so the last row returned wins. Each
			// save leaves at most one row for the key.
			while(cursor.moveToNext()) {
				Long code = cursor.getLong(0);
				// Column 1 is NR_SPHERICITY_ID; metaDAO resolves it to the ontology value.
				sphericity.setData(metaDAO.getSphericityByID(cursor.getLong(1)));
				sphericity.setCode(code);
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
		return sphericity;
	}

	@Override
	public void save(IFacies facies, Long descriptionId) {
		ISphericity sphericity = (ISphericity) facies.getAttribute("Sphericity");
		// Without a "Sphericity" attribute on the facies, nothing is deleted or written.
		if(sphericity != null) {
			long faciesId = facies.getCode();
			long columnId = facies.getFaciesColumn().getCode();
			
			SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();

			// The delete runs whether or not the attribute holds a value, so clearing the
			// sphericity removes its row.
			database.delete("MACR_SPHERICITY", 
					"NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", 
					new String[] {String.valueOf(faciesId), String.valueOf(columnId), String.valueOf(descriptionId)});
			
			// Every row saved here has ID 1, and the attribute's code is set to that same 1.
			Long code = 1L;
			ContentValues values = new ContentValues();
			values.put("NR_FACIES_ID", faciesId);
			values.put("NR_COLUMN_ID", columnId);
			values.put("NR_DESCRIPTION_ID", descriptionId);
			IOntologyDefinedValueStringIcon r = sphericity.getData();
			if(r!=null) {
				try {
					values.put("ID", code);
					values.put("NR_SPHERICITY_ID", r.getIndex());
					database.insertOrThrow("MACR_SPHERICITY", null, values);
					// The code is assigned only after insertOrThrow succeeds. On failure the
					// SQLException is printed and rethrown, and the attribute keeps its old code.
					sphericity.setCode(code++);
				} catch (SQLException e) {
					e.printStackTrace();
					throw e;
				}				
			}
		}
	}
}
