/*
 * Saves, loads and deletes the columns of a description in the MACR_COLUMN table and hands each
 * column to the DAO for its type. save gives new columns a code one past the highest stored ID for
 * the description and updates columns that already have a code. It then has the facies, box or log
 * DAO save the column's contents. load reads each column's ID and type and adds the column rebuilt
 * by the matching DAO to the description, while delete clears only the MACR_COLUMN rows of the
 * description.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IBoxColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IFaciesColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.ILogColumnDAO;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;

public class AndroidColumnDAO implements IColumnDAO {

	private IFaciesColumnDAO faciesColumnDAO;
	private IBoxColumnDAO boxColumnDAO;
	private ILogColumnDAO logColumnDAO;

	/**
	 * The three type DAOs come from the factory once and are reused for every description handled
	 * by this object.
	 */
	protected AndroidColumnDAO() {
		DescriptiveModelDAOFactory factory = DescriptiveModelDAOFactory
				.getInstance();

		faciesColumnDAO = factory.newFaciesColumnDAO();
		boxColumnDAO = factory.newBoxColumnDAO();
		logColumnDAO = factory.newLogColumnDAO();
	}

	@Override
	public void save(IDescription description) {
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getWritableDatabase();
		ContentValues values = new ContentValues();
		Iterable<? extends IDescriptiveColumn> iDescriptiveColumns = description
				.getDescriptiveColumns();
		Long codeColumn = null;
		int type_id = -1;
		Long codeDescription = description.getCode();

		// codes for new columns are assigned sequentially, starting after the highest code
		// already stored for this description (or at 1 if there is none)
		long code = 1;
		// For example, with stored IDs 1, 2 and 4 the maximum is 4, so two new columns receive 5
		// and 6.
		Cursor maxCursor = db.rawQuery(
				"SELECT MAX(ID) FROM MACR_COLUMN WHERE NR_DESCRIPTION_ID = ?",
				new String[] { String.valueOf(codeDescription) });
		try {
			// MAX over no rows still returns one row holding NULL, which the isNull check detects.
			if (maxCursor.moveToFirst() && !maxCursor.isNull(0)) {
				code = maxCursor.getLong(0) + 1;
			}
		} finally {
			maxCursor.close();
		}

		// The description id stays in values for all columns, while type and orientation are put
		// and removed on each pass.
		values.put("NR_DESCRIPTION_ID", codeDescription);

		for (IDescriptiveColumn dColumn : iDescriptiveColumns) {
			codeColumn = dColumn.getCode();
			values.put("NR_COLUMN_TYPE", dColumn.getType().getID());
			values.put("NR_ORIENTATION", dColumn.getOrientation().getID());

			// A null code marks a column not yet stored; a column with a code is updated in place
			// by its ID and description.
			if (codeColumn == null) {
				try {
					values.put("ID", code);
					db.insert("MACR_COLUMN", null, values);
					// ID is removed right away so a later update of an existing column does not
					// overwrite its ID with this one.
					values.remove("ID");

					// Writing the code back onto the column makes later saves take the update
					// branch for it.
					dColumn.setCode(code);
					code++;
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				String[] argsColumn = new String[] { String.valueOf(codeColumn),
						String.valueOf(codeDescription) };
				String sql_column = "ID = ? AND NR_DESCRIPTION_ID = ?";

				try {
					db.update("MACR_COLUMN", values, sql_column, argsColumn);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			// The type DAO runs after the row is written, so it sees the column's final code; a
			// type other than facies, box or log saves only the MACR_COLUMN row.
			type_id = dColumn.getType().getID();

			if (type_id == EnumDescriptiveColumnType.FACIES_COLUMN_TYPE.getID()) {
				faciesColumnDAO.save((IFaciesColumn) (dColumn),
						codeDescription);
			} else if (type_id == EnumDescriptiveColumnType.BOX_COLUMN_TYPE
					.getID()) {
				boxColumnDAO.save((IBoxColumn) (dColumn), codeDescription);
			} else if (type_id == EnumDescriptiveColumnType.LOG_COLUMN_TYPE
					.getID()) {
				logColumnDAO.save((ILogColumn) (dColumn), codeDescription);
			}

			values.remove("NR_COLUMN_TYPE");
			values.remove("NR_ORIENTATION");
		}
	}

	@Override
	public void load(IDescription description) {
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();

		String[] columns = { "ID", "NR_COLUMN_TYPE" };
		String where = "NR_DESCRIPTION_ID = ?";
		String[] args = { String.valueOf(description.getCode()) };

		Cursor cursor = null;

		try {
			cursor = db.query("MACR_COLUMN", columns,
					where, args, null, null, null);

			while (cursor.moveToNext()) {
				// Positions 0 and 1 follow the columns array: ID, then column type.
				Long columnId = cursor.getLong(0);
				Integer columnType = cursor.getInt(1);

				// A row whose type matches none of the three is skipped without being added.
				if (EnumDescriptiveColumnType.FACIES_COLUMN_TYPE.getID() == columnType) {
					IFaciesColumn fColumn = faciesColumnDAO.load(description,
							columnId);

					description.addDescriptiveColumn(
							EnumDescriptiveColumnType.FACIES_COLUMN_TYPE,
							fColumn);
				} else if (EnumDescriptiveColumnType.BOX_COLUMN_TYPE.getID() == columnType) {
					IBoxColumn bColumn = boxColumnDAO.load(description,
							columnId);

					description.addDescriptiveColumn(
							EnumDescriptiveColumnType.BOX_COLUMN_TYPE, bColumn);
				} else if (EnumDescriptiveColumnType.LOG_COLUMN_TYPE.getID() == columnType) {
					ILogColumn lColumn = logColumnDAO.load(description,
							columnId);

					description.addDescriptiveColumn(
							EnumDescriptiveColumnType.LOG_COLUMN_TYPE, lColumn);
				}
			}
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
			// Query errors are printed and rethrown to the caller, unlike the insert, update and
			// delete errors here, which are only printed.
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void delete(IDescription description) {
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getWritableDatabase();
		String sql_column = "NR_DESCRIPTION_ID = ?";
		String[] argsColumn = new String[] { String.valueOf(description
				.getCode()) };

		try {
			db.delete("MACR_COLUMN", sql_column, argsColumn);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
