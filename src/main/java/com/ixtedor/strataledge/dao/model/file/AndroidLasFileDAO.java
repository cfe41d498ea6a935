/*
 * Stores and reads the list of LAS file paths kept for one description in the MACR_LOG_LAS_FILES
 * table. save replaces the whole set of rows for the description, and load reads the paths back in
 * the order the query returns them, since no ordering is requested.
 */
package com.ixtedor.strataledge.dao.model.file;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.ILasFileDAO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AndroidLasFileDAO implements ILasFileDAO {

	@Override
	public void save(List<String> lasFilesPath, Long descriptionId) {
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getWritableDatabase();
		String sql_delete = "NR_DESCRIPTION_ID = ?";
		String[] args_delete = new String[] { String.valueOf(descriptionId) };

		// Removing every existing row first makes save a full replacement, so an empty list leaves
		// the description with no paths.
		db.delete("MACR_LOG_LAS_FILES", sql_delete, args_delete);

		ContentValues values = new ContentValues();
		values.put("NR_DESCRIPTION_ID", descriptionId);

		try {
			Iterator<String> it = lasFilesPath.iterator();

			while (it.hasNext()) {
				// The description id put before the loop stays in values, so each insert writes
				// that id with the current path.
				values.put("PATH", it.next());
				db.insert("MACR_LOG_LAS_FILES", null, values);
				values.remove("ID");
				values.remove("PATH");
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<String> load(Long descriptionId) {
		List<String> lasFilesPath = new ArrayList<String>();
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();

		String[] columns = { "NR_DESCRIPTION_ID", "PATH" };
		String where = "NR_DESCRIPTION_ID = ?";
		String[] args = { String.valueOf(descriptionId) };

		Cursor cursor = null;

		try {
			cursor = db.query("MACR_LOG_LAS_FILES", columns, where, args, null,
					null, null);
			int path_index = cursor.getColumnIndex("PATH");

			while (cursor.moveToNext()) {
				lasFilesPath.add(cursor.getString(path_index));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// A failed query is only printed, so the caller gets the paths read before it, possibly an
		// empty list.
		return lasFilesPath;
	}

}
