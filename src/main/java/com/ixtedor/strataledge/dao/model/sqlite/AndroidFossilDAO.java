/*
 * Stores and reads the fossils of one facies in the MACR_FOSSIL table, where the facies, column
 * and description ids together form the key. All six fossil ontology queries go unchanged to a D2D
 * object made at construction. load selects the rows for a key and rebuilds each fossil through
 * that same D2D. save deletes the rows for the facies' key and inserts one row per fossil in the
 * collection. The row IDs written by save are copied back into the collection, so after either
 * call each fossil sits beside its row ID.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.IFossilDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IFossilD2D;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

class AndroidFossilDAO implements IFossilDAO {
	/**
	 * Taken from the D2D factory once. The ontology getters forward to it, and load uses it to
	 * turn each stored fossil id back into a fossil value.
	 */
	private final IFossilD2D		metaDAO;
	
	protected AndroidFossilDAO() {
		super();
		this.metaDAO = DescriptiveModelD2DFactory.getInstance().newFossilD2D();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOntologyDefinedValueStringIcon getFossilByID(Long code) {
		return this.metaDAO.getFossilByID(code);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getFossilGroup(IOntologyDefinedValueStringIcon fossil) {
		return this.metaDAO.getFossilGroup(fossil);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getFossilGroupByID(Long code) {
		return this.metaDAO.getFossilGroupByID(code);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<OntologyDefinedValueString> getFossilGroups(OntologyDefinedValueString rockClass) {
		return this.metaDAO.getFossilGroups(rockClass);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFossilSVGIcon(IOntologyDefinedValueStringIcon fossil) {
		return this.metaDAO.getFossilSVGIcon(fossil);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IOntologyDefinedValueStringIcon> getFossilsByGroup(OntologyDefinedValueString rockClass, OntologyDefinedValueString group) {
		return this.metaDAO.getFossilsByGroup(rockClass, group);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IFossilCollection load(IFacies facies, Long columnID, Long descriptionID) {
		IFossilCollection 	fossilCollection;
		SQLiteDatabase 		db;
		Cursor 				cursor;
		String				whereClause;
		String[]			whereArgs;
		Long				fossilID;
		
		fossilCollection = DescriptiveModelAttributeFactory.getInstance().newFossilCollection();
		
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		cursor = null;
		whereClause = "NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?";
		// The ids fill the placeholders in order. For example, facies 7, column 2 and description
		// 5 select rows with NR_FACIES_ID 7, NR_COLUMN_ID 2 and NR_DESCRIPTION_ID 5.
		// String.valueOf on a null descriptionID yields the text "null".
		whereArgs = new String[]{ String.valueOf((long) facies.getCode()), String.valueOf((long) columnID), String.valueOf(descriptionID) };
		try {
			// The projection order fixes the cursor indexes read below: index 0 is the row ID and
			// index 1 is the fossil id passed to the D2D lookup.
			cursor = db.query("MACR_FOSSIL", new String[]{ "ID", "NR_FOSSIL_ID" }, whereClause, whereArgs, null, null, null);
			// Each matching row adds one entry keyed by its row ID. With no rows the collection
			// comes back empty rather than null.
			while (cursor.moveToNext()) {
				// Read the fossil collection id.
				fossilID = cursor.getLong(0);
				// Read the fossil.
				IOntologyDefinedValueStringIcon fossil = this.metaDAO.getFossilByID(cursor.getLong(1));
				// Update the fossil collection object.
				fossilCollection.addData(fossilID, fossil);
			}
		} catch (SQLiteException ex) {
			// A query error is passed on to the caller.
			ex.printStackTrace();
			throw ex;
		} finally {
			// The cursor is still null if the query itself threw, hence the check before closing.
			if (cursor != null)
				cursor.close();
		}
		return fossilCollection;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save(IFacies facies, Long descriptionID) {
		IFossilCollection 		fossilCollection;
		Long 					faciesId, columnID;
		SQLiteDatabase 			db;
		ContentValues 			values;
		
		// Only the attribute stored under "Fossil" is written. When it is absent the method
		// returns before deleting anything.
		fossilCollection = (IFossilCollection)facies.getAttribute("Fossil");
		
		if (fossilCollection != null) {
			// Get the the facies and the column ids.
			columnID = facies.getFaciesColumn().getCode();
			// The column id comes from the facies here, while load takes it as a parameter, so
			// load finds these rows only when called with that same column code.
			faciesId = facies.getCode();
			
			// Delete the old fossils collection and get an instance of a writable database.
			db = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
			// The old rows for this facies, column and description are deleted first, so the
			// inserts replace them. An empty collection therefore leaves no rows for that key.
			db.delete("MACR_FOSSIL", "NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", 
					new String[]{ String.valueOf(faciesId), 
								  String.valueOf(columnID),
								  String.valueOf(descriptionID)});
					
			// Initialize the unique ids sequence.
			Long lastID = 1L;
			// The three key columns are put once and reused for every insert. Only ID and
			// NR_FOSSIL_ID change from one fossil to the next.
			values = new ContentValues();
			values.put("NR_FACIES_ID", faciesId);
			values.put("NR_COLUMN_ID", columnID);
			values.put("NR_DESCRIPTION_ID", descriptionID);

			try {
				// Insert the fossils collection.
				int fossilCount = fossilCollection.size(); 
				for (int i = 0; i < fossilCount; i++) {
					IOntologyDefinedValueStringIcon fossil = fossilCollection.getData(i);
	
					// IDs restart at 1 on each save. A three-fossil collection is stored with IDs
					// 1, 2 and 3, and setID writes each one back to the entry at the same
					// position.
					values.put("ID", lastID);
					values.put("NR_FOSSIL_ID", fossil.getIndex());
					db.insertOrThrow("MACR_FOSSIL", null, values);
					fossilCollection.setID(i, lastID);
					
					// Removing the per-fossil columns leaves values holding only the key columns
					// until the next iteration puts them again.
					values.remove("ID");
					values.remove("NR_FOSSIL_ID");
					lastID++;
				}
			} catch (SQLiteException ex) {
				// An insert failure is printed and rethrown to the caller. IDs already written
				// back by setID for earlier fossils stay in the collection.
				ex.printStackTrace();
				throw ex;
			}
		}
	}
}
