/*
 * Stores descriptions in the MACR_DESCRIPTION table of the Android SQLite database and rebuilds
 * them from it. The list methods return only ID and name pairs, while load reads one full row,
 * resolves its origin through the origin DAO and builds the description subtype that matches the
 * origin type. Both load and save run their row work and the column DAO's work in one transaction,
 * so a failure or early return rolls both back. The origin and column DAOs come from the shared
 * descriptive DAO factory and are held per instance.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.IDObjectImpl;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionLASFileNotFoundException;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IColumnDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IDescriptionDAO;
import com.ixtedor.strataledge.descriptive.dao.model.IOriginDAO;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.ICuttingDescription;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOutcrop;
import com.ixtedor.strataledge.descriptive.model.IOutcropDescription;
import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.IWellCoreDescription;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AndroidDescriptionDAO implements IDescriptionDAO {

	/**
	 * Dates are stored as text in this zero-padded fixed-width form, so sorting the text columns
	 * gives chronological order.
	 */
	public static final SimpleDateFormat DATE_FORMATER = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	/**
	 * Resolves the NR_ID_ORIGIN value of each row into its origin object.
	 */
	private IOriginDAO originDAO = DescriptiveModelDAOFactory.getInstance().newOriginDAO();
	private IColumnDAO columnDAO = DescriptiveModelDAOFactory.getInstance().newColumnDAO();
	
	/**
	 * Protected, so only same-package code or subclasses can create instances.
	 */
	protected AndroidDescriptionDAO() {}
	
	@Override
	public List<IDObject> getAssociatedDescriptions(Long sampleOriginID) {
		// Holds the rows whose NR_ID_ORIGIN equals sampleOriginID, ordered by ID; it stays empty
		// when no row matches or the query fails.
		List<IDObject> descriptions = new ArrayList<IDObject>();
		String[] columns = {"ID", "NM_NAME"};
		String[] params = {String.valueOf(sampleOriginID)};
		
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor c = null;
		try {
			c = db.query("MACR_DESCRIPTION", columns, 
					"NR_ID_ORIGIN= ?", params, null, null, "ID");
			// Column indexes are looked up once, before the loop, rather than on every row.
			int idIdx = c.getColumnIndex("ID");
			int nameIdx = c.getColumnIndex("NM_NAME");
			while(c.moveToNext()) {
				Long id = c.getLong(idIdx);
				String description = c.getString(nameIdx);
				descriptions.add(new IDObjectImpl(id, description));
			}
		} catch(SQLiteException e) {
			e.printStackTrace();
		} finally {
			if(c != null)
				c.close();
		}
		return descriptions;
	}
	
	@Override
	public IDObject[] list() {
		String[] columns = {"ID", "NM_NAME"};
		// Stays null if the query throws, so callers get null rather than an empty array in that
		// case.
		IDObject[] objs = null;
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		Cursor c = null;
		try {
			c = db.query("MACR_DESCRIPTION", columns, null, null, null, null, null);
			// The array is sized from the row count before iterating, so three rows give a
			// length-3 array filled at indexes 0 to 2.
			objs = new IDObject[c.getCount()];
			int i = 0;
			while(c.moveToNext()) {
				// Positions 0 and 1 follow the order of the columns array.
				Long id = c.getLong(0);
				String description = c.getString(1);
				objs[i++] = new IDObjectImpl(id, description);
			}
		} catch(SQLiteException e) {
			e.printStackTrace();
		} finally {
			if(c != null)
				c.close();			
		}
		return objs;
	}
	
	@Override
	public List<Pair<IDObject, EnumOriginType>> listWithType() {
		List<Pair<IDObject, EnumOriginType>> list = new ArrayList<Pair<IDObject,EnumOriginType>>();
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		String[] columns = {"ID", "NM_NAME", "NR_ID_ORIGIN"};
		Cursor c = null;
		try {
			// Ordered by last edition date, which the stored date format sorts chronologically.
			c = db.query("MACR_DESCRIPTION", columns, null, null, null, null, "DT_LAST_EDITION_DATE");
			while(c.moveToNext()) {
				Long id = c.getLong(0);
				String name = c.getString(1);
				Long originID = c.getLong(2);
				// Loads one origin per row; a row whose origin does not load is left out of the
				// result.
				IOrigin origin = this.originDAO.load(originID);
				if(origin != null) {
					EnumOriginType type = origin.getOriginType();
					IDObject idObject = new IDObjectImpl(id, name);
					list.add(new Pair<IDObject, EnumOriginType>(idObject, type));
				}
			}
		} catch(SQLiteException e) {
			e.printStackTrace();
		} finally {
			if(c != null)
				c.close();			
		}
		return list;
	}
	
	@Override
	public IDescription load(Long id) throws DescriptionLASFileNotFoundException {
		IDescription description = null;
		String name = null;
		Integer top = null;
		Integer bottom = null;
		String user = null;
		String obs = null;
		String creation = null;
		String edition = null;
		Long originID = null;
		
		String[] columns = {"NM_NAME", "NR_TOP_MEASURE", 
				"NR_BOTTOM_MEASURE", "NM_AUTHOR", "NM_OBSERVATION",
				"DT_CREATION_DATE", "DT_LAST_EDITION_DATE", "NR_ID_ORIGIN"};
		String[] params = {String.valueOf(id)};
		
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		// The transaction spans the row read and the column load, so both see the same state.
		db.beginTransaction();
		try {
		Cursor c = null;
		try {
			c = db.query("MACR_DESCRIPTION", columns, "ID = ?", params, null, null, null);
			c.moveToFirst();
			name = c.getString(c.getColumnIndex("NM_NAME"));
			top = c.getInt(c.getColumnIndex("NR_TOP_MEASURE"));
			bottom = c.getInt(c.getColumnIndex("NR_BOTTOM_MEASURE"));
			user = c.getString(c.getColumnIndex("NM_AUTHOR"));
			obs = c.getString(c.getColumnIndex("NM_OBSERVATION"));
			creation = c.getString(c.getColumnIndex("DT_CREATION_DATE"));
			edition = c.getString(c.getColumnIndex("DT_LAST_EDITION_DATE"));
			originID = c.getLong(c.getColumnIndex("NR_ID_ORIGIN"));
		} catch(SQLiteException e) {
			e.printStackTrace();
			// Returning here skips setTransactionSuccessful, so the finally block's endTransaction
			// rolls the transaction back.
			return null;
		} finally {
			if(c != null)
				c.close();
		}
		// origin is dereferenced below; if the stored NR_ID_ORIGIN does not resolve to a loadable
		// origin, null is returned.
		IOrigin origin = this.originDAO.load(originID);
		if(origin == null)
			return null;
		// The factory is chosen by origin type, so the objects it creates belong to that type's
		// model.
		DescriptiveModelFactory factory = DescriptiveModelFactory.getInstance(origin.getOriginType());
		IDObject idObject = new IDObjectImpl(id, name);
		// The type is matched by numeric ID against each supported origin type in turn.
		int type = origin.getOriginType().getID();
		if(type == EnumOriginType.WELL_SAMPLE_TYPE.getID()) {
			// Well core descriptions use a descendant column orientation.
			IDescriptionConfiguration conf = factory.newDefaultDescriptionConfiguration(EnumOrientation.DESCENDANT_COLUMN_TYPE);
			IWellCoreDescription wellDescription = factory.newWellCoreDescription();
			description = wellDescription;
			wellDescription.setConfiguration(conf);
			wellDescription.addDescriptionUser(user);
			// One try covers both dates, so if the creation date fails to parse, the last edition
			// date is not set either.
			try {
				wellDescription.setCreationDate(DATE_FORMATER.parse(creation));
				wellDescription.setLastEditionDate(DATE_FORMATER.parse(edition));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			wellDescription.setDescribedSample(origin);
			wellDescription.setIDObject(idObject);
			wellDescription.setTopMeasure(top);
			wellDescription.setBottomMeasure(bottom);
			try {
				wellDescription.setObservation(obs);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else {
			if(type == EnumOriginType.OUTCROP_SAMPLE_TYPE.getID()) {
				// Outcrop descriptions use an ascendant orientation, unlike the well and cutting
				// branches.
				IDescriptionConfiguration conf = factory.newDefaultDescriptionConfiguration(EnumOrientation.ASCENDANT_COLUMN_TYPE);
				// The origin is cast to IOutcrop and passed to the factory, so no
				// setDescribedSample call follows in this branch.
				IOutcropDescription outcropDescription = factory.newOutcropDescription((IOutcrop) origin);
				description = outcropDescription;
				outcropDescription.setConfiguration(conf);
				outcropDescription.setIDObject(idObject);
				outcropDescription.setTopMeasure(top);
				outcropDescription.setBottomMeasure(bottom);
				outcropDescription.addDescriptionUser(user);
				// Each date is parsed in its own try, so a bad creation date still lets the last
				// edition date be set.
				try {
					outcropDescription.setCreationDate(DATE_FORMATER.parse(creation));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					outcropDescription.setLastEditionDate(DATE_FORMATER.parse(edition));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					outcropDescription.setObservation(obs);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			} else {
				if(type == EnumOriginType.CUTTING_SAMPLE_TYPE.getID()) {
					// Cutting descriptions are built like well core ones, with a descendant
					// orientation.
					IDescriptionConfiguration conf = factory.newDefaultDescriptionConfiguration(EnumOrientation.DESCENDANT_COLUMN_TYPE);
					ICuttingDescription cuttingDescription = factory.newCuttingDescription();
					description = cuttingDescription;
					cuttingDescription.setConfiguration(conf);
					cuttingDescription.addDescriptionUser(user);
					try {
						cuttingDescription.setCreationDate(DATE_FORMATER.parse(creation));
						cuttingDescription.setLastEditionDate(DATE_FORMATER.parse(edition));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					cuttingDescription.setDescribedSample(origin);
					cuttingDescription.setIDObject(idObject);
					cuttingDescription.setTopMeasure(top);
					cuttingDescription.setBottomMeasure(bottom);
					try {
						cuttingDescription.setObservation(obs);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Origins of any other type leave the description null; returning here rolls back the
		// transaction.
		if(description == null)
			return null;
		// Fills the description's columns inside the same transaction before it is committed.
		this.columnDAO.load(description);
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return description;
	}

	@Override
	public boolean remove(IDObject obj) {
		// Becomes false only when the delete throws; deleting an ID with no row still returns
		// true.
		boolean removed = true;
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
		db.beginTransaction();
		String[] args = {String.valueOf(obj.getCode())};
		try {
			db.delete("MACR_DESCRIPTION", "ID = ?", args);
		} catch(SQLiteException e) {
			e.printStackTrace();
			removed = false;
		}
		// The transaction is marked successful even after a failed delete, since that failure is
		// reported only through the return value.
		db.setTransactionSuccessful();
		db.endTransaction();
		return removed;
	}

	@Override
	public void save(IDescription d) {
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
		db.beginTransaction();
		try {
		ContentValues values = new ContentValues();
		IDescriptionIdentification id = d.getIdentification();
		// Refreshed before the dates are read, so the stored last edition date reflects this save.
		id.refreshLastEditionDate();
		// Only the first description user is stored, as the author; the list must hold at least
		// one entry.
		IUserData<Double> user = id.getDescriptionUsers().get(0);
		values.put("NM_NAME", d.getName());
		values.put("NR_TOP_MEASURE", d.getTopMeasure());
		values.put("NR_BOTTOM_MEASURE", d.getBottomMeasure());
		values.put("NM_AUTHOR", user.getName());
		// With a null observation the key is left out, so an insert uses the column's default and
		// an update keeps the stored value.
		if(d.getObservation() != null)
			values.put("NM_OBSERVATION", d.getObservation());
		values.put("DT_CREATION_DATE", DATE_FORMATER.format(id.getCreationDate()));
		values.put("DT_LAST_EDITION_DATE", DATE_FORMATER.format(id.getLastEditionDate()));
		values.put("NR_ID_ORIGIN", d.getDescribedSample().getCode());
		Long descCode = d.getCode();
		// A null code marks a description that has never been stored; otherwise the existing row
		// with that ID is updated.
		if(descCode == null) {
			try {
				// insert returns the new row ID, or -1 if the row could not be inserted; only a
				// real row ID becomes d's code.
				Long descriptionCode = db.insert("MACR_DESCRIPTION", null, values);
				if(descriptionCode == -1)
					return;
				d.setCode(descriptionCode);
			} catch(SQLiteException e) {
				e.printStackTrace();
				return;
			}
		} else {
			String[] whereArgs = {String.valueOf(descCode)};
			try {
				// An ID with no matching row updates nothing, and the column save below still
				// runs.
				db.update("MACR_DESCRIPTION", values, "ID = ?", whereArgs);
			} catch(SQLiteException e) {
				e.printStackTrace();
				return;
			}
		}
		// Runs after the code is set, so the columns of a newly inserted description are saved
		// under its new ID.
		this.columnDAO.save(d);
		// Reached only when the row write did not fail, so the row and its columns commit
		// together.
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

}
