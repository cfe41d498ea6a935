/*
 * Writes and reads the boxes of one box column in the MACR_BOX table; each box is a named interval
 * with top and bottom measures. save deletes the column's rows for the description, inserts every
 * box again with IDs numbered from 1 in iteration order, and writes each new ID back onto its box.
 * load reads the rows ordered by ID, so boxes come back in the order they were saved, each rebuilt
 * with its code, its Name attribute and its measures.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.IDObjectImpl;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.IBoxDAO;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AndroidBoxDAOImpl implements IBoxDAO {

	protected AndroidBoxDAOImpl() {
	}

	@Override
	public void save(IBoxColumn boxColumn, Long descriptionId) {
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getWritableDatabase();
		Iterable<IBox> it = (Iterable<IBox>) boxColumn.getAllIntervals();
		// IDs restart at 1 on each save because all earlier rows of the column were just deleted;
		// three boxes are stored as 1, 2 and 3.
		long code = 1;
		Long columnID = boxColumn.getCode();
		String sql_delete = "NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?";
		String[] args_delete = new String[] { String.valueOf(columnID),
				String.valueOf(descriptionId) };
		db.delete("MACR_BOX", sql_delete, args_delete);

		ContentValues values = new ContentValues();
		values.put("NR_COLUMN_ID", columnID);
		values.put("NR_DESCRIPTION_ID", descriptionId);

		try {
			Iterator<IBox> itBox = it.iterator();
			IBox box = null;
			IName name = null;
			int topMeasure = -1;
			int bottomMeasure = -1;

			while (itBox.hasNext()) {
				values.put("ID", code);

				box = itBox.next();
				// A box is expected to carry a Name attribute, since its text is read without a
				// null check.
				name = (IName) box.getAttribute("Name");
				values.put("NM_NAME", name.getText());

				topMeasure = box.getTopMeasure();
				values.put("NR_TOP_MEASURE", topMeasure);

				bottomMeasure = box.getBottomMeasure();
				values.put("NR_BOTTOM_MEASURE", bottomMeasure);

				db.insert("MACR_BOX", null, values);
				// Removing only the per-box fields keeps the column and description ids in values
				// for every insert.
				values.remove("ID");
				values.remove("NM_NAME");
				values.remove("NR_TOP_MEASURE");
				values.remove("NR_BOTTOM_MEASURE");
				// The box's code is set after the insert so the model matches the row just
				// written.
				box.setCode(code);
				code++;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<IBox> load(Long boxColumnId, Long descriptionId) {
		List<IBox> dBoxes = new ArrayList<IBox>();

		String[] columns = { "ID", "NM_NAME", "NR_TOP_MEASURE",
				"NR_BOTTOM_MEASURE" };
		String where = "NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?";
		String[] args = { String.valueOf(boxColumnId),
				String.valueOf(descriptionId) };

		Cursor cursor = null;
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();

		try {
			DescriptiveModelFactory factory = DescriptiveModelFactory
					.getInstance();
			DescriptiveModelAttributeFactory attributeFactory = DescriptiveModelAttributeFactory
					.getInstance();
			cursor = db.query("MACR_BOX", columns, where,
					args, null, null, "ID");
			int code_index = cursor.getColumnIndex("ID");
			int name_index = cursor.getColumnIndex("NM_NAME");
			int top_measure_index = cursor.getColumnIndex("NR_TOP_MEASURE");
			int bottom_measure_index = cursor
					.getColumnIndex("NR_BOTTOM_MEASURE");

			while (cursor.moveToNext()) {
				Long bCode = cursor.getLong(code_index);
				String bName = cursor.getString(name_index);
				Integer bTopMeasure = cursor.getInt(top_measure_index);
				Integer bBottomMeasure = cursor.getInt(bottom_measure_index);

				// The stored ID travels on a separate IDObject attached to the box, not through
				// the factory call that builds the box from its measures.
				IDObject idobj = new IDObjectImpl();

				idobj.setCode(bCode);
				IName attIName = attributeFactory.newName(bName);
				IBox box = factory.newBox(bTopMeasure, bBottomMeasure);

				box.setIDObject(idobj);
				box.setAttribute("Name", attIName);
				dBoxes.add(box);
			}

		} catch (SQLiteException e) {
			// A failure is only printed, so the caller gets the boxes read before it, possibly
			// none.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return dBoxes;
	}
}
