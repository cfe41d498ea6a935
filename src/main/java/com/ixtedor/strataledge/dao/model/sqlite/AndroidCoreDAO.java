/*
 * Reads and writes well cores in the MACR_CORE table through the shared database adapter. list
 * returns only ID and label pairs for a well, load builds full core objects through
 * DescriptiveModelFactory sorted by top measure, and save inserts a core or updates it depending
 * on whether it already has a code. Each method opens its own database handle and prints SQLite
 * errors instead of throwing them.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.IDObjectImpl;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.ICoreDAO;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.ICore;
import com.ixtedor.strataledge.descriptive.model.IWell;

import java.util.ArrayList;
import java.util.List;

public class AndroidCoreDAO implements ICoreDAO {

	/**
	 * Retrieve the core list for a well based on the well's code (ID).
	 */
	@Override
	public IDObject[] list(IWell well) {
		// Stays null if the query fails, so callers then get null rather than an empty array.
		IDObject[] result = null;
		String table= "MACR_CORE"; 
		String[] columns = {"ID", "NM_LABEL"};
		String selection = "NR_WELL_ID = ?";
		String[] args = {String.valueOf(well.getCode())}; 
		String groupBy = null;
		String having = null;
		// No ordering is requested, so the pairs come back in whatever order SQLite returns them.
		String orderBy = null;
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();

		Cursor cursor = null;
		try { 
		    cursor = db.query(table, columns, selection, args, groupBy, having, orderBy); 
		    // The array is sized from the cursor's row count before reading, so each row fills one
		    // slot; a well with no cores gives a zero-length array.
		    result = new IDObject[cursor.getCount()];
		    int i = 0;
		    while (cursor.moveToNext()) { 
				result[i++] = new IDObjectImpl(cursor.getLong(0), cursor.getString(1));
		    } 
			
		} catch (SQLiteException e) { 
		    e.printStackTrace();
		} finally { 
		    if ( cursor != null ) {
		    	cursor.close(); 
		    }
		} 
		
		return result;		
	}

	/**
	 * Load the cores of a well, ordered by top measure.
	 */
	@Override
	public List<ICore> load(IWell well) {
		Integer bottomMeasure;
		Long coreID;
		String label;
		Integer topMeasure;
		DescriptiveModelFactory factory = DescriptiveModelFactory.getInstance();
		String table= "MACR_CORE"; 
		String[] columns = {"ID", "NR_TOP_MEASURE", "NR_BOTTOM_MEASURE", "NM_LABEL"};
		String selection = "NR_WELL_ID = ?";
		String[] args = {String.valueOf(well.getCode())}; 
		String groupBy = null;
		String having = null;
		String orderBy = "NR_TOP_MEASURE";
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		List<ICore> out = new ArrayList<ICore>();

		Cursor cursor = null;
		try { 
		    cursor = db.query(table, columns, selection, args, groupBy, having, orderBy); 
		    while (cursor.moveToNext()) {
		    	coreID = cursor.getLong(0);
		    	// Measures are read as integers; a NULL measure reads as 0.
		    	topMeasure =  cursor.getInt(1);
		    	bottomMeasure = cursor.getInt(2);
		    	label =  cursor.getString(3);
		    	// The factory takes the bottom measure before the top, the reverse of the column
		    	// order.
		    	out.add(factory.newCore(coreID, bottomMeasure, topMeasure, label, well));
		    } 
			
		} catch (SQLiteException e) { 
		    e.printStackTrace();
		} finally { 
		    if ( cursor != null ) {
		    	cursor.close(); 
		    }
		} 
		
		return out;
	}

	/**
	 * Save (add or update) a core to a well stored in sqlite.
	 *
	 * @param core The core to be saved to sqlite.
	 */
	@Override
	public void save(ICore core) {
		// Create a new set of values to insert or update.
		ContentValues values = new ContentValues();
		 
		// Set the columns.
		values.put("NR_TOP_MEASURE", core.getTopMeasure());
	    values.put("NR_BOTTOM_MEASURE", core.getBottomMeasure());
	    values.put("NM_LABEL", core.getLabel());
	    values.put("NR_WELL_ID", core.getWell().getCode());
	    
	    SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
	    
	    // A null code marks a core that has not been stored yet.
	    if (core.getCode() == null) {
	        // New core, so insert it into the database.
		    try {
		    	// insert returns the new row ID, or -1 when the row could not be written, and that
		    	// value becomes the core's code so its next save takes the update branch.
		    	core.setCode(db.insert("MACR_CORE", null, values));
		    } catch (SQLiteException e) {
		    	e.printStackTrace();
		    }
	    } else {
	       // Existing core, so update that row.
	      String[] whereArgs = {String.valueOf(core.getCode())};
		    try {
		    	// All four columns are rewritten; if no row has this ID, nothing is changed and no
		    	// error is raised.
		    	db.update("MACR_CORE", values, "ID = ?", whereArgs);
		    } catch (SQLiteException e) {
		    	e.printStackTrace();
		    }
	    }

	}

}
