/*
 * Reads and writes the grain size of one facies in MACR_GRAIN_SIZE, where the facies, column and
 * description ids form the key. The grain size ontology lookups go straight to a D2D object made
 * at construction. load reads the first matching row into a new grain size attribute, resolving
 * the stored grain size id through that D2D. save takes the attribute the facies holds under
 * "Grain Size" and replaces the row for the facies' key with the attribute's value and position
 * index. It then sets the attribute's code to the new row ID.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.IGrainSizeDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGrainSizeD2D;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public class AndroidGrainSizeDAO implements IGrainSizeDAO {

	/**
	 * Made by the D2D factory in the constructor. Besides serving the lookups, it converts the
	 * NR_GRAIN_SIZE_ID read by load into a grain size value.
	 */
	private IGrainSizeD2D		metaDAO;
	
	protected AndroidGrainSizeDAO() {
		super();
		this.metaDAO = DescriptiveModelD2DFactory.getInstance().newGrainSizeD2D();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getGrainSizeById(Long id) {
		return this.metaDAO.getGrainSizeByID(id);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getGrainSizeRockClass(OntologyDefinedValueString grainSize) {
		return this.metaDAO.getGrainSizeRockClass(grainSize);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<OntologyDefinedValueString, Map<Locale, String>> listAbbreviations() {
		return this.metaDAO.getGrainSizeAbbreviations();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<OntologyDefinedValueString, String> listIntervals() {
		return this.metaDAO.getGrainSizeIntervals();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<OntologyDefinedValueString> listNomenclature() {
		return this.metaDAO.getNomenclature();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<OntologyDefinedValueString> listNomenclature(final OntologyDefinedValueString rockClass) {
		return this.metaDAO.getNomenclature(rockClass);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IGrainSize load(IFacies facies, Long columnID, Long descriptionID) {
		IGrainSize 		grainSize;
		SQLiteDatabase 	db;
		Cursor 			cursor;
		String			whereClause;
		String[]		whereArgs;

		grainSize = DescriptiveModelAttributeFactory.getInstance().newGrainSize();
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		cursor = null;
		whereClause = "NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?";
		// The placeholders take the facies code, the column id and the description id in that
		// order. A null descriptionID becomes the text "null" through String.valueOf.
		whereArgs = new String[]{ String.valueOf((long) facies.getCode()), String.valueOf((long) columnID), String.valueOf(descriptionID) };
		try {
			// The cursor indexes are fetched by column name just below, so the reads do not depend
			// on the order of this projection.
			cursor = db.query("MACR_GRAIN_SIZE", new String[]{ "ID", "NR_GRAIN_SIZE_ID", "NR_POS_INDEX" }, whereClause, whereArgs, null, null, null);
			
			// Get the defined values index.
			int idIndex = cursor.getColumnIndex("ID");
			int nrGrainSizeIdx = cursor.getColumnIndex("NR_GRAIN_SIZE_ID");
			int nrPosIndex = cursor.getColumnIndex("NR_POS_INDEX");
			
			// An if rather than a loop means only the first matching row is read, and any further
			// rows for the same key are ignored.
			if (cursor.moveToNext()) {
				// Read the code.
				Long code = cursor.getLong(idIndex);
				// Read the grainSize data.
				OntologyDefinedValueString grainSizeValue = this.metaDAO.getGrainSizeByID(cursor.getLong(nrGrainSizeIdx));
				// Read the index.
				Integer posIndex = cursor.getInt(nrPosIndex);
				// Load the data into the grain size attribute object.
				grainSize.setCode(code);
				// The value and its position index are stored together. The position index comes
				// from NR_POS_INDEX, just as save writes it from getIndex.
				grainSize.setData(grainSizeValue, posIndex);
			}
			cursor.close();
		} catch (SQLiteException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// With no matching row the attribute is returned without setCode or setData having been
		// called.
		return grainSize;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save(IFacies facies, Long descriptionID) {
		IGrainSize 		grainSize;
		Long 			faciesId, columnId, lastID;
		OntologyDefinedValueIndex 	grainSizeValue;
		Integer			posIndex;
		SQLiteDatabase 	db;
		ContentValues 	values;
		
		// If the facies has no "Grain Size" attribute, the method returns before the delete,
		// leaving any stored row untouched.
		grainSize = (IGrainSize)facies.getAttribute("Grain Size");
		
		if (grainSize == null) 
			return;

		faciesId = facies.getCode();
		columnId = facies.getFaciesColumn().getCode();
		
		db = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
		
		// The delete runs before the value is checked. So an attribute with no data removes the
		// old row and inserts nothing.
		db.delete("MACR_GRAIN_SIZE", "NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", 
								new String[]{ String.valueOf(faciesId), String.valueOf(columnId), String.valueOf(descriptionID) });
				
		// Initialize the unique ids sequence.
		lastID = 1L;
		values = new ContentValues();
		// The cast gives access to getIndex, whose result is stored as NR_GRAIN_SIZE_ID. A value
		// of another type would throw ClassCastException here.
		grainSizeValue = (OntologyDefinedValueIndex)grainSize.getData();
		posIndex = grainSize.getIndex();
		
		// Returning here skips the insert, but the delete above has already taken effect.
		if (grainSizeValue == null)
			return;
		
		try {
			// Add the new values.
			values.put("ID", lastID);
			values.put("NR_GRAIN_SIZE_ID", grainSizeValue.getIndex());
			values.put("NR_POS_INDEX", posIndex);
			values.put("NR_FACIES_ID", faciesId);
			values.put("NR_COLUMN_ID", columnId);
			values.put("NR_DESCRIPTION_ID", descriptionID);
			// Exactly one row is stored, always with ID 1. After a successful insert, the
			// post-increment on lastID sets the attribute's code to that 1.
			db.insertOrThrow("MACR_GRAIN_SIZE", null, values);
			// Update the attribute id.
			grainSize.setCode(lastID++);
			
		} catch (SQLiteException ex) {
			ex.printStackTrace();
			throw ex;
		}
			
		
	}
}
