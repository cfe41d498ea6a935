/*
 * Reads and writes the facies intervals of one column within one description in the MACR_FACIES
 * table. Each detail attribute is handed to its own DAO, and those DAOs are obtained from the
 * factories when this object is built. Loading rebuilds facies from rows in ID order and then
 * attaches their details. Saving deletes the column's rows, reinserts them with codes renumbered
 * from 1, and saves each facies' details after that facies' row is written. SQLiteExceptions are
 * printed and rethrown.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IAttributeIntegerMeasureUnitDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IFaciesDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IFossilDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IGrainSizeDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILithologyDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IRockColorDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IRoundnessDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ISortingDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ISphericityDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IStructureDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;

import java.util.ArrayList;
import java.util.List;

class AndroidFaciesDAO implements IFaciesDAO {

	private final ILithologyDAO lithologyDAO = DescriptiveModelDAOFactory.getInstance().newLithologyDAO();
	private final IRockColorDAO rockColorDAO = DescriptiveModelDAOFactory.getInstance().newRockColorDAO();
	private final ISortingDAO sortingDAO = DescriptiveModelDAOFactory.getInstance().newSortingDAO();
	private final IRoundnessDAO roundnessDAO = DescriptiveModelDAOFactory.getInstance().newRoundnessDAO();
	private final ISphericityDAO sphericityDAO = DescriptiveModelDAOFactory.getInstance().newSphericityDAO();
	private final IStructureDAO structureDAO = DescriptiveModelDAOFactory.getInstance().newStructureDAO();
	private final IFossilDAO fossilDAO = DescriptiveModelDAOFactory.getInstance().newFossilDAO();
	private final IGrainSizeDAO grainSizeDAO = DescriptiveModelDAOFactory.getInstance().newGrainSizeDAO();
	/**
	 * Comes from the D2D factory rather than the DAO factory. Loading uses it to turn the stored
	 * NR_ROCK_CLASS_ID back into an ontology value.
	 */
	private final IRockClassD2D rockClassMetaDAO = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
	private final IAttributeIntegerMeasureUnitDAO attributeIntegerMeasureUnitDAO = DescriptiveModelDAOFactory.getInstance().newAttributeIntegerMeasureUnitDAO();


	protected AndroidFaciesDAO(){
		super();
	}

	@Override
	public List<IFacies> load(Long columnId, Long descriptionId) {
		List<IFacies> resultList = new ArrayList<IFacies>();
		String[] cols = { 
			"ID",
			"NR_TOP_MEASURE",  
			"NR_BOTTOM_MEASURE",  
			"NM_NAME",
			"NM_NOTES",
			"BL_EMPTY",
			"NR_ROCK_CLASS_ID"
		};
		Cursor cursor = null;
		String where = "NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?";
		String[] whereArgs = {String.valueOf(columnId), String.valueOf(descriptionId)};
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		try {
			// Rows are ordered by ID. Save numbers IDs in interval iteration order, so the loaded
			// list follows the order in which the column was saved.
			cursor = db.query("MACR_FACIES", cols, where, whereArgs, null, null, "ID");
			int idxId = cursor.getColumnIndex("ID");
			int idxTopMeasure = cursor.getColumnIndex("NR_TOP_MEASURE");
			int idxBottomMeasure = cursor.getColumnIndex("NR_BOTTOM_MEASURE");
			int idxName = cursor.getColumnIndex("NM_NAME");
			int idxNotes = cursor.getColumnIndex("NM_NOTES");
			int idxEmpty = cursor.getColumnIndex("BL_EMPTY");
			int idxRockClassID = cursor.getColumnIndex("NR_ROCK_CLASS_ID");
			while (cursor.moveToNext()) {
				Long id = cursor.getLong(idxId);
				Integer topMeasure = cursor.getInt(idxTopMeasure);
				Integer bottomMeasure = cursor.getInt(idxBottomMeasure);
				String name = cursor.getString(idxName);
				String notes = cursor.getString(idxNotes);
				// Save writes 1 or 0 here. Any stored value other than 1 reads as not empty.
				boolean empty = cursor.getInt(idxEmpty) == 1? true: false;
				Long rockClassID = cursor.getLong(idxRockClassID);
				OntologyDefinedValueString rockClass = rockClassMetaDAO.getRockClassByID(rockClassID);
				IFacies facies = DescriptiveModelFactory.getInstance().newFacies(rockClass, null, null);
				facies.setCode(id);
				// Defaults are configured before the stored top, bottom, name and notes are set,
				// so the stored values are the ones that remain.
				DescriptiveModelFactory.getInstance().configureDefaultFaciesAttributes(facies);
				facies.setTopMeasure(topMeasure);
				facies.setBottomMeasure(bottomMeasure);
				// As in save, Name and Notes are set only when stored; otherwise the defaults stay.
				if (name != null)
					facies.setAttribute("Name", DescriptiveModelAttributeFactory.getInstance().newName(name));
				if (notes != null)
					facies.setAttribute("Notes", DescriptiveModelAttributeFactory.getInstance().newNotes(notes));
				facies.setIsEmpty(empty);
				facies.setRockClass(rockClass);
				// Each detail DAO receives the facies after its code has been set from the row's
				// ID, together with the column and description ids.
				facies.setAttribute("Lithology", lithologyDAO.load(facies, columnId, descriptionId));
				facies.setAttribute("Structure", structureDAO.load(facies, columnId, descriptionId));
				facies.setAttribute("Fossil", fossilDAO.load(facies, columnId, descriptionId));
				facies.setAttribute("Grain Size", grainSizeDAO.load(facies, columnId, descriptionId));
				facies.setAttribute("Rock Color", rockColorDAO.load(facies, columnId, descriptionId));
				facies.setAttribute("Sorting", sortingDAO.load(facies, columnId, descriptionId));
				facies.setAttribute("Roundness", roundnessDAO.load(facies, columnId, descriptionId));
				facies.setAttribute("Sphericity", sphericityDAO.load(facies, columnId, descriptionId));
				// Its return value is not used. It is given the facies itself.
				attributeIntegerMeasureUnitDAO.load(facies, columnId, descriptionId);
				resultList.add(facies);
			}
		} catch (SQLiteException e) {
			// On a SQLiteException the error is passed on to the caller instead of a partial list.
			e.printStackTrace();
			throw e;
		} finally {
			// The cursor is null only when the query itself threw, so it is closed on every other
			// path, including a failure while reading rows.
			if (cursor != null) {
				cursor.close();
			}
		}
		return resultList;
	}
	
	@SuppressWarnings("unchecked")
  @Override
	public void save(IFaciesColumn column, Long descriptionId) {
		// The delete runs outside the try, so an exception from it reaches the caller without
		// being printed here.
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
		Iterable<IFacies> interval = column.getAllIntervals();
		Long columnCode = column.getCode();
		//Delete all facies
		db.delete("MACR_FACIES", "NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?", 
				new String[]{String.valueOf(columnCode), String.valueOf(descriptionId)});
		// IDs restart at 1 for each column and description. Three intervals get IDs 1, 2 and 3,
		// and the same numbers are written back through setCode.
		Long id = 1L;
		ContentValues values = new ContentValues();
		// These two keys are put once and kept across iterations, because only the per-row keys
		// are removed after each insert. Removing NM_NAME and NM_NOTES keeps a facies without name
		// or notes from reusing the previous facies' text.
		values.put("NR_COLUMN_ID", columnCode);
		values.put("NR_DESCRIPTION_ID", descriptionId);
		try{
			for (IFacies each : interval) {
				//Setting values for insertion
				OntologyDefinedValueIndex rockClass = (OntologyDefinedValueIndex) each.getRockClass();
				IName name = each.getAttribute("Name");
				INotes notes = each.getAttribute("Notes");
				int empty = each.isEmpty()? 1: 0;
				values.put("ID", id);
				values.put("NR_TOP_MEASURE", each.getTopMeasure());
				values.put("NR_BOTTOM_MEASURE", each.getBottomMeasure());
				// When the attribute is absent, NM_NAME is left out of the insert, and load keeps
				// the default name in that case.
				if (null != name) {
					values.put("NM_NAME", name.getText());
				}
				if (null != notes) {
					values.put("NM_NOTES", notes.getText());
				}
				values.put("BL_EMPTY", empty);
				values.put("NR_ROCK_CLASS_ID", rockClass.getIndex());
				// The code is updated before the detail DAOs run, so they save against the facies'
				// new ID rather than its previous one.
				each.setCode(id++);
				
				//Executing insertion
				db.insert("MACR_FACIES", null, values);
				
				//Clean values
				values.remove("ID");
				values.remove("NR_TOP_MEASURE");
				values.remove("NR_BOTTOM_MEASURE");
				values.remove("NM_NAME");
				values.remove("NM_NOTES");
				values.remove("BL_EMPTY");
				values.remove("NR_ROCK_CLASS_ID");
				
				//Setting detail values
				grainSizeDAO.save(each, descriptionId);
				// Detail rows are saved after the facies row is inserted. A SQLiteException in any
				// of them ends the loop, and the description's save rolls back.
				structureDAO.save(each, descriptionId);
				fossilDAO.save(each, descriptionId);
				lithologyDAO.save(each, descriptionId);
				rockColorDAO.save(each, descriptionId);
				sortingDAO.save(each, descriptionId);
				roundnessDAO.save(each, descriptionId);
				sphericityDAO.save(each, descriptionId);
				// The integer measure unit details are saved last, after all other detail DAOs for
				// this facies.
				attributeIntegerMeasureUnitDAO.save(each, descriptionId);
			}
		}catch(SQLiteException e){
			e.printStackTrace();
			// The exception is rethrown after printing, so the caller sees the failure.
			throw e;
		}
	}
}
