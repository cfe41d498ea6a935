/*
 * Loads and saves the contacts of one facies column for one description in the MACR_CONTACT table,
 * and hands every contact-type lookup to a metadata object built once in the constructor. load
 * reads that column and description's rows ordered by ID and turns each stored contact-type index
 * back into a contact carrying a "Contact Type" attribute. save deletes the same rows and writes
 * the column's contacts again, numbering them from 1 and writing each number back into the contact
 * as its code. A later load therefore returns the contacts in the order they were saved.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.dao.model.IContactTypeDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IContactTypeD2D;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.util.ArrayList;
import java.util.List;

/**
 * Create, replace, update, delete, and search contact type from
 * descriptive model.
 * 
 */
class AndroidContactTypeDAO implements IContactTypeDAO {

	/**
	 * Lookup object from DescriptiveModelD2DFactory; all the lookup methods and load go through
	 * it, but save does not.
	 */
	private final IContactTypeD2D metaDAO;

	/**
	 * Constructor
	 */
	protected AndroidContactTypeDAO() {
		DescriptiveModelD2DFactory factory = DescriptiveModelD2DFactory.getInstance();
		metaDAO = factory.newContactD2D();
	}

	@Override
	public IOntologyDefinedValueStringIconTexture getContactByID(
			Long contactTypeID) {
		return metaDAO.getContactByID(contactTypeID);
	}

	@Override
	public OntologyDefinedValueString getContactRockClass(
			IOntologyDefinedValueStringIconTexture contactType) {
		return metaDAO.getContactRockClass(contactType);
	}

	@Override
	public String getContactSVGIcon(
			IOntologyDefinedValueStringIconTexture contactType) {
		return metaDAO.getContactSVGIcon(contactType);
	}

	@Override
	public String getContactSVGPattern(
			IOntologyDefinedValueStringIconTexture contactType) {
		return metaDAO.getContactSVGPattern(contactType);
	}

	@Override
	public List<IOntologyDefinedValueStringIconTexture> listNomenclature() {
		return metaDAO.getNomenclature();
	}

	@Override
	public List<OntologyDefinedValueString> listNomenclature(
			OntologyDefinedValueString rockClass) {
		return metaDAO.getNomenclature(rockClass);
	}

	@Override
	public List<IContact> load(Long columnID, Long descriptorID) {
		Long contactID;
		Long contactCD;
		IContactType contactType;
		IContact contact;
		IOntologyDefinedValueStringIconTexture contactTypeValue;
		OntologyDefinedValueString rockClass;
		List<IContact> out = new ArrayList<IContact>();

		// Only the row ID and the contact-type index are read; the ID ordering follows the
		// numbering that save assigns.
		String table = "MACR_CONTACT";
		String[] columns = { "ID", "NR_CONTACT_ID" };
		String selection = "NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?";
		// Both IDs are bound as strings; a null ID becomes the text "null" rather than SQL NULL.
		String[] args = { String.valueOf(columnID), String.valueOf(descriptorID) };
		String groupBy = null;
		String having = null;
		String orderBy = "ID";
		SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
				.getReadableDatabase();

		Cursor cursor = null;
		try {
			cursor = db.query(table, columns, selection, args, groupBy, having,
					orderBy);
			while (cursor.moveToNext()) {
				contactID = cursor.getLong(0);
				// Column 1 holds the index that save took from getData().getIndex(); a row saved
				// without a type is NULL here, which getLong reads as 0.
				contactCD = cursor.getLong(1);
				contactTypeValue = metaDAO.getContactByID(contactCD);
				rockClass = metaDAO.getContactRockClassByID(contactCD);
				contactType = DescriptiveModelAttributeFactory.getInstance().newContactType();
				// Each row gets a new attribute that pairs the looked-up value with its rock
				// class.
				contactType.setData(contactTypeValue, rockClass);
				contact  = DescriptiveModelFactory.getInstance().newContact();
				// Same key that save reads back when writing NR_CONTACT_ID.
				contact.addAttribute("Contact Type", contactType);
				contact.setCode(contactID);
				out.add(contact);
			}

		} catch (SQLiteException e) {
			// The error is only printed: an empty list comes back if the query failed, or the
			// contacts read so far if it failed partway.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return out;
	}

	@Override
	public void save(IFaciesColumn column, Long descriptorID) {

		// An empty contact list still runs the delete, so rows already stored for this column
		// are removed.
		List<IContact> contacts = column.getAllContacts();
		// A null list skips everything, including the delete, so stored rows stay as they were.
		if (contacts != null) {
			Long columnID = column.getCode();

			IContactType contactType;
			IFacies top;
			IFacies base;
			// Numbering restarts on every save, so three contacts get IDs 1, 2 and 3 in list
			// order.
			Long contactID = 1L;

			try {
				// Open the database connection.
				SQLiteDatabase db = DBAdapterManager.getAndroidDBAdapter()
						.getWritableDatabase();

				// First, delete all existing definitions
				db.delete("MACR_CONTACT",
						"NR_COLUMN_ID = ? AND NR_DESCRIPTION_ID = ?",
						new String[] { String.valueOf(columnID),
								String.valueOf(descriptorID) });

				// Create a new set of values to insert.
				ContentValues contactValues = new ContentValues();

				// Set the columns.
				contactValues.put("NR_COLUMN_ID", columnID);
				// The column and description keys are put once and stay in contactValues for every
				// insert in the loop.
				contactValues.put("NR_DESCRIPTION_ID",
						descriptorID);

				// Then restore the definitions.
				for (IContact contact : contacts) {
					contactValues.put("ID", contactID);
					// Save the contact type
					contactType = (IContactType) contact
							.getAttribute("Contact Type");
					// A contact without a type leaves NR_CONTACT_ID out of that row entirely.
					if (contactType != null) {
						contactValues
								.put("NR_CONTACT_ID",
										contactType.getData().getIndex());
					}
					// Save the top and base facies
					top = contact.getTopInterval();
					if (top != null) {
						contactValues.put(
								"NR_TOP_FACIES_ID",
								top.getCode());
					}
					base = contact.getBottomInterval();
					if (base != null) {
						contactValues.put(
								"NR_BASE_FACIES_ID",
								base.getCode());
					}
					// A failing insert is printed and the loop goes on to the next contact.
					try {
						db.insert("MACR_CONTACT", null,
								contactValues);
					} catch (SQLiteException e) {
						e.printStackTrace();
					}
					// The code is set and the counter advanced even if the insert failed, so later
					// contacts keep their list-order numbers.
					contact.setCode(contactID++);
					// Clearing the per-row keys stops one contact's type or facies from carrying
					// over to a following contact that lacks them.
					contactValues.remove("ID");
					contactValues
							.remove("NR_CONTACT_ID");
					contactValues
							.remove("NR_TOP_FACIES_ID");
					contactValues
							.remove("NR_BASE_FACIES_ID");
				}
			} catch (SQLiteException e) {
				// An error while opening the database or deleting skips all the inserts.
				e.printStackTrace();
			}

		}

	}
}
