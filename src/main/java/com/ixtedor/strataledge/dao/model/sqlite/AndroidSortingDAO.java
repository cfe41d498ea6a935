/*
 * Saves and reads a facies' sorting in the SQLite table MACR_SORTING, with one row for each
 * facies, column and description id. Lookups by id, SVG icons and the nomenclature list go through
 * a D2D object made once in the constructor. save deletes the old row and inserts the index of the
 * "Sorting" attribute's value. load resolves that index back to an ontology value with the same
 * D2D object.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.ISortingDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ISortingD2D;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

class AndroidSortingDAO implements ISortingDAO {

	/**
	 * Sorting vocabulary used both by the forwarding methods and by load to turn a stored index
	 * into a value.
	 */
	private final ISortingD2D metaDAO;
	
	protected AndroidSortingDAO(){
		this.metaDAO = DescriptiveModelD2DFactory.getInstance().newSortingD2D();
	}

	@Override
	public IOntologyDefinedValueStringIcon getSortingById(Long code) {
		return metaDAO.getSortingByID(code);
	}
	
	@Override
	public String getSortingSVGIcon(IOntologyDefinedValueStringIcon sorting) {
		return metaDAO.getSortingSVGIcon(sorting);
	}

	@Override
	public List<IOntologyDefinedValueStringIcon> listNomenclature() {
		return this.metaDAO.getNomenclature();
	}
	
	// ----------------------------------------------------------------------------------------------------------
	// Sorting Model Implementation
	// ----------------------------------------------------------------------------------------------------------

	@Override
	public ISorting load(IFacies facies, Long columnId, Long descriptionId) {
		long faciesId = facies.getCode();
		// Unboxing means a null columnId throws NullPointerException here.
		long column = columnId;
		// This object is returned without data or code when nothing matches.
		ISorting sorting = DescriptiveModelAttributeFactory.getInstance().newSorting();
		String[] columns = new String[] {"ID", "NR_SORTING_ID"};
		String[] args = new String[] {String.valueOf(faciesId), String.valueOf(column), String.valueOf(descriptionId)};
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.query("MACR_SORTING", columns, 
					"NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", args, null, null, null);
			// The loop overwrites data and code for every row, so the last matching row is the one
			// returned. save keeps at most one row per key.
			while(cursor.moveToNext()) {
				Long code = cursor.getLong(0);
				// Column 1 holds NR_SORTING_ID, the index that save stored.
				sorting.setData(metaDAO.getSortingByID(cursor.getLong(1)));
				sorting.setCode(code);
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
		return sorting;
	}

	@Override
	public void save(IFacies facies, Long descriptionId) {
		ISorting sorting = (ISorting) facies.getAttribute("Sorting");
		// If the facies has no "Sorting" attribute, the table is left as it is.
		if(sorting != null) {
			long faciesId = facies.getCode();
			long columnId = facies.getFaciesColumn().getCode();
			
			SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();

			// This deletes before checking for data, so a sorting with no value ends with no
			// stored row.
			database.delete("MACR_SORTING", 
					"NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", 
					new String[] {String.valueOf(faciesId), String.valueOf(columnId), String.valueOf(descriptionId)});
			
			// The row's ID is always 1, and the same value becomes the attribute's code.
			Long code = 1L;
			ContentValues values = new ContentValues();
			values.put("NR_FACIES_ID", faciesId);
			values.put("NR_COLUMN_ID", columnId);
			values.put("NR_DESCRIPTION_ID", descriptionId);
			IOntologyDefinedValueStringIcon s = sorting.getData();
			if(s != null) {
				try {
					values.put("ID", code);
					values.put("NR_SORTING_ID", s.getIndex());
					database.insertOrThrow("MACR_SORTING", null, values);
					// This is reached only after a successful insert, so a failed insert leaves
					// the attribute's code unchanged.
					sorting.setCode(code++);
				} catch (SQLException e) {
					e.printStackTrace();
					throw e;
				}				
			}
		}
	}
}
