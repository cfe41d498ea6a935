/*
 * Keeps the lithology of one facies in MACR_LITHOLOGY, keyed by facies, column and description
 * ids. All nine lithology ontology queries go unchanged to a D2D object made at construction. load
 * turns the stored lithology id back into a lithology value through that D2D and sets the
 * attribute's code to the row ID. save deletes the rows for the facies' key and inserts one row
 * when the attribute holds a value. The same D2D thus serves both the lookups and the rebuilding
 * of loaded rows.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.ILithologyDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ILithologyD2D;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

import java.util.List;
import java.util.Map;

class AndroidLithologyDAO implements ILithologyDAO {
	/**
	 * Obtained from the D2D factory in the constructor and used both by the forwarding getters and
	 * by load.
	 */
	private final ILithologyD2D		lithologyD2D;
	
	protected AndroidLithologyDAO() {
		super();
		this.lithologyD2D = DescriptiveModelD2DFactory.getInstance().newLithologyD2D();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IOntologyDefinedValueStringIconTextureColor> getLithologiesByRockClassGroup(OntologyDefinedValueString rockClass, OntologyDefinedValueString group) {
		return this.lithologyD2D.getLithologiesByRockClassGroup(rockClass, group);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOntologyDefinedValueStringIconTextureColor getLithologyByID(Long code) {
		return this.lithologyD2D.getLithologyByID(code);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> getLithologyGrainSizeMapping() {
		return this.lithologyD2D.getLithologyGrainSizeMapping();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getLithologyGroupById(Long code) {
		return this.lithologyD2D.getLithologyGroupById(code);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<IOntologyDefinedValueStringIconTextureColor, OntologyDefinedValueString> getLithologyGroupMapping() {
		return this.lithologyD2D.getLithologyGroupMapping();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<OntologyDefinedValueString> getLithologyGroups(OntologyDefinedValueString rockClass) {
		return this.lithologyD2D.getLithologyGroups(rockClass);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getLithologyRockClass(IOntologyDefinedValueStringIconTextureColor lithology) {
		return this.lithologyD2D.getLithologyRockClass(lithology);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLithologySVGIcon(IOntologyDefinedValueStringIconTextureColor lithology) {
		return this.lithologyD2D.getLithologySVGIcon(lithology);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLithologySVGPattern(IOntologyDefinedValueStringIconTextureColor lithology) {
		return this.lithologyD2D.getLithologySVGPattern(lithology);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ILithology load(IFacies facies, Long columnID, Long descriptionID) {
		ILithology 			lithology;
		SQLiteDatabase 		db;
		Cursor 				cursor;
		String				whereClause;
		String[]			whereArgs;
		Long				code;
		
		lithology = DescriptiveModelAttributeFactory.getInstance().newLithology();
		db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		cursor = null;
		whereClause = "NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?";
		// The ids fill the three placeholders in order: facies code, then column id, then
		// description id. String.valueOf turns a null descriptionID into the text "null".
		whereArgs = new String[]{ String.valueOf((long) facies.getCode()), String.valueOf((long) columnID), String.valueOf(descriptionID) };
		try {
			// The projection fixes index 0 as the row ID and index 1 as the lithology id read
			// inside the loop.
			cursor = db.query("MACR_LITHOLOGY", new String[]{ "ID", "NR_LITHOLOGY_ID" }, whereClause, whereArgs, null, null, null);
			// Each row overwrites the data and code set by the one before, so with several
			// matching rows the last one read decides the result.
			while (cursor.moveToNext()) {
				// Read the lithology attribute id.
				code = cursor.getLong(0);
				// Read the lithology.
				IOntologyDefinedValueStringIconTextureColor data = this.lithologyD2D.getLithologyByID(cursor.getLong(1));
				// Update the lithology object.
				lithology.setData(data);
				// The code is the MACR_LITHOLOGY row ID, the same value save assigns with setCode.
				lithology.setCode(code);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			// The cursor stays null when db.query throws, so it is only closed if it was opened.
			if (cursor != null)
				cursor.close();
		}
		// With no row, the lithology is returned without setData or setCode having been called.
		return lithology;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save(final IFacies facies, final Long descriptionID) {
		ILithology 			lithology;
		Long 				faciesId, columnID, lastID;
		SQLiteDatabase 		db;
		ContentValues 		values;
		OntologyDefinedValueIndex data;
		
		// Only the attribute under "Lithology" is saved. Without it nothing is deleted or
		// inserted.
		lithology = (ILithology)facies.getAttribute("Lithology");
		
		if (lithology != null) {
			// Get the the facies and the column ids.
			faciesId = facies.getCode();
			// Here the column id is taken from the facies column, whereas load receives it as an
			// argument. The saved row is found again only when load gets that same column code.
			columnID = facies.getFaciesColumn().getCode();
			
			// Delete the old lithology and get an instance of a writable database.
			db = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
			// Deleting first makes the insert a replacement. If the data below is null, the key
			// ends up with no row at all.
			db.delete("MACR_LITHOLOGY", "NR_FACIES_ID = ? AND NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", 
										new String[]{ String.valueOf(faciesId), 
													  String.valueOf(columnID),
													  String.valueOf(descriptionID) });
					
			// Initialize the unique ids sequence.
			lastID = 1L;
			// The key columns are put before the data check, and the row ID and lithology id are
			// added only when there is data to store.
			values = new ContentValues();
			values.put("NR_FACIES_ID", faciesId);
			values.put("NR_COLUMN_ID", columnID);
			values.put("NR_DESCRIPTION_ID", descriptionID);

			data = lithology.getData();
			// With null data the attribute's code is left as it was, even though its row has just
			// been deleted.
			if (data != null) {
				try {
					values.put("ID", lastID);
					values.put("NR_LITHOLOGY_ID", data.getIndex());
					// A single row is written, always with ID 1. The post-increment means setCode
					// receives 1.
					db.insertOrThrow("MACR_LITHOLOGY", null, values);
					lithology.setCode(lastID++);
				} catch (SQLException ex) {
					// The failure is printed and rethrown, so the caller sees the SQLException
					// after the delete has already run.
					ex.printStackTrace();
					throw ex;
				}
			}
		}
	}
}
