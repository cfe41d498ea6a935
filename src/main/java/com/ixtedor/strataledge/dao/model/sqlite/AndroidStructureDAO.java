/*
 * Loads and saves the structure entries of a facies in table MACR_STRUCTURE, keyed by facies,
 * column and description ids. The lookup methods pass straight to one D2D object, which load also
 * uses to turn each stored NR_STRUCTURE_ID into a structure. save deletes the stored rows for the
 * key and inserts the collection again, writing the new row IDs back into it. Both get their
 * database from DBAdapterManager, so an adapter must be registered before either runs.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.IStructureDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IStructureD2D;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

class AndroidStructureDAO implements IStructureDAO
{

	protected AndroidStructureDAO()
	{
	}

	/**
	 * Built once per DAO from the factory's singleton; every lookup below and the id resolution in
	 * load go through it.
	 */
	private final IStructureD2D metaDAO = DescriptiveModelD2DFactory
			.getInstance().newStructureD2D();

	@Override
	public IOntologyDefinedValueStringIcon getStructureByID(Long nIdx)
	{
		return metaDAO.getStructureByID(nIdx);
	}

	@Override
	public OntologyDefinedValueString getStructureGroup(
			IOntologyDefinedValueStringIcon oIcon)
	{
		return metaDAO.getStructureGroup(oIcon);
	}

	@Override
	public OntologyDefinedValueString getStructureGroupByID(Long nIdx)
	{
		return metaDAO.getStructureGroupByID(nIdx);
	}

	@Override
	public List<OntologyDefinedValueString> getStructureGroups(
			OntologyDefinedValueString oValue)
	{
		return metaDAO.getStructureGroups(oValue);
	}

	@Override
	public String getStructureSVGIcon(IOntologyDefinedValueStringIcon oIcon)
	{
		return metaDAO.getStructureSVGIcon(oIcon);
	}

	@Override
	public List<IOntologyDefinedValueStringIcon> getStructuresByGroup(
			OntologyDefinedValueString oValue, OntologyDefinedValueString oGroup)
	{
		return metaDAO.getStructuresByGroup(oValue, oGroup);
	}

	/**
	 * The facies code and nColumnID must be non-null because they are unboxed. No matching rows
	 * give an empty collection, not null.
	 */
	@Override
	public IStructureCollection load(final IFacies facies,
			final Long nColumnID, final Long nDescriptionID)
	{
		IStructureCollection oStructureCollection = DescriptiveModelAttributeFactory.getInstance().newStructureCollection();

		String table = "MACR_STRUCTURE";
		String[] columns = { "ID", "NR_STRUCTURE_ID" };
		String selection = "NR_FACIES_ID = ?"
		+ " AND NR_COLUMN_ID = ?"
		+ " AND NR_DESCRIPTION_ID = ?";
		// Each bound value is passed as text, so facies 7, column 3 and description 12 give the
		// arguments "7", "3" and "12".
		String[] selectionArgs = {String.valueOf(facies.getCode().longValue()),
		String.valueOf(nColumnID.longValue()), String.valueOf(nDescriptionID) };
		String groupBy = null;
		String having = null;
		String orderBy = null;
	
		final SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
			.getReadableDatabase();
		Cursor cur = null;
		try
		{
			cur = db.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy);
		
			// Columns are read by position: 0 is ID and 1 is NR_STRUCTURE_ID, in the order of the
			// columns array.
			while (cur.moveToNext())
			{
				final Long nID = cur.getLong(0);
				final Long nStructureID = cur.getLong(1);
				// Each row costs one lookup through metaDAO, and its result is stored under the
				// row ID.
				IOntologyDefinedValueStringIcon oStructure = metaDAO.getStructureByID(nStructureID);
				oStructureCollection.addData(nID, oStructure);
			}
		} catch (SQLiteException se)
		{
			se.printStackTrace();
			// The exception is printed and passed on to the caller; the finally block still closes
			// the cursor.
			throw se;
		} finally
		{
			if (cur != null)
				cur.close();
		}

		return oStructureCollection;
	}

	@Override
	public void save(IFacies facies, Long nDescriptionID)
	{
		// The Structure attribute must hold an IStructureCollection or the cast fails; with no
		// collection, nothing is deleted or inserted.
		IStructureCollection collection = (IStructureCollection) facies
				.getAttribute("Structure");
		if (collection == null)
			return;

		Long nColumnID = facies.getFaciesColumn().getCode();
		Long nFaciesID = facies.getCode();
		
		final SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
		.getWritableDatabase();

		String table = "MACR_STRUCTURE";
		String whereClause = "NR_FACIES_ID = ?"
		+ " AND NR_COLUMN_ID = ?"
		+ " AND NR_DESCRIPTION_ID = ?";
		String[] whereArgs = {String.valueOf(nFaciesID),
		String.valueOf(nColumnID), String.valueOf(nDescriptionID) };
	
		// Delete previous records.
		db.delete(table, whereClause, whereArgs);
				
		// The three key columns are put once and shared by every insert; only ID and
		// NR_STRUCTURE_ID change from row to row.
		ContentValues values = new ContentValues();
		
		// Insert if anything present
		values.put("NR_FACIES_ID", nFaciesID);
		values.put("NR_COLUMN_ID", nColumnID);
		values.put("NR_DESCRIPTION_ID", nDescriptionID);
		
		try 
		{
			// IDs restart at 1 on each save and follow collection order: for three entries the
			// rows get IDs 1, 2 and 3, and setID writes the same numbers back to positions 0, 1
			// and 2.
			long nIdx = 1L;
			int size = collection.size();
			for(int i = 0; i < size; ++i, ++nIdx)
			{
				IOntologyDefinedValueStringIcon value = collection.getData(i);
				values.put("ID", nIdx);
				values.put("NR_STRUCTURE_ID", value.getIndex());
				// insertOrThrow throws instead of returning -1; if it does, the loop stops with
				// the earlier rows inserted and the later entries given no new ID.
				db.insertOrThrow(table, null, values);
				collection.setID(i, nIdx);
				values.remove("ID");
				values.remove("NR_STRUCTURE_ID");
			}
		} catch (SQLiteException se)
		{
			se.printStackTrace();
			throw se;
		}
	}

}
