package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.List;

/**
 * Facies Column interface. Facies Column provides access to the facies and
 * their contacts. Property names for resizing:
 * <ul>
 * <li>{@link IFaciesColumn#PROPERTY_ENLARGE_TOP}</li>
 * <li>{@link IFaciesColumn#PROPERTY_ENLARGE_BOTTOM}</li>
 * <li>{@link IFaciesColumn#PROPERTY_SHRINK_TOP}</li>
 * <li>{@link IFaciesColumn#PROPERTY_SHRINK_BOTTOM}</li>
 * </ul>
 * Property names for adding and removing facies:
 * <ul>
 * <li>{@link IFaciesColumn#PROPERTY_ADD_TOP_FACIES}</li>
 * <li>{@link IFaciesColumn#PROPERTY_ADD_BOTTOM_FACIES}</li>
 * <li>{@link IFaciesColumn#PROPERTY_REMOVE_TOP_FACIES}</li>
 * <li>{@link IFaciesColumn#PROPERTY_REMOVE_BOTTOM_FACIES}</li>
 * </ul>
 */
public interface IFaciesColumn extends IDescriptiveColumn<IFacies> {
	/**
	 * Property names for resizing at either end of the column. The values carry a FACIES_COLUMN_
	 * prefix that the field names lack, so listeners must match the values.
	 */
	public static final String PROPERTY_ENLARGE_TOP = "FACIES_COLUMN_ENLARGE_TOP";
	public static final String PROPERTY_ENLARGE_BOTTOM = "FACIES_COLUMN_ENLARGE_BOTTOM";
	public static final String PROPERTY_SHRINK_TOP = "FACIES_COLUMN_SHRINK_TOP";
	public static final String PROPERTY_SHRINK_BOTTOM = "FACIES_COLUMN_SHRINK_BOTTOM";

	/**
	 * Property names for adding a facies at the top or bottom of the column.
	 */
	public static final String PROPERTY_ADD_BOTTOM_FACIES = "FACIES_COLUMN_ADD_BOTTOM_FACIES";
	public static final String PROPERTY_ADD_TOP_FACIES = "FACIES_COLUMN_ADD_TOP_FACIES";

	/**
	 * Property names for removing the facies at the top or bottom of the column.
	 */
	public static final String PROPERTY_REMOVE_BOTTOM_FACIES = "FACIES_COLUMN_REMOVE_BOTTOM_FACIES";
	public static final String PROPERTY_REMOVE_TOP_FACIES = "FACIES_COLUMN_REMOVE_TOP_FACIES";

	/** Property name for resizing the facies column */
	public static final String PROPERTY_FACIES_COLUMN_RESIZE = "FACIES_COLUMN_RESIZE";

	/**
	 * Adds a contact to the facies column.
	 */
	public void addContact(IContact contact);

	/**
	 * All contacts of the column. indexOf and getContact work with positions among these contacts.
	 */
	public List<IContact> getAllContacts();

	/**
	 * Top contact of the whole column, whereas IFacies.getTopContact belongs to a single facies.
	 */
	public IContact getTopContact();

	/**
	 * Gets the base contact of the facies column.
	 */
	public IContact getBaseContact();

	/**
	 * Whether the top end of the column is described.
	 */
	public boolean isDescribedOnTop();

	/**
	 * Whether the bottom end of the column is described.
	 */
	public boolean isDescribedOnBottom();

	/**
	 * Gets the contact at the given index.
	 */
	public IContact getContact(int index);

	/**
	 * Returns index of the given contact in the facies column.
	 */
	public int indexOf(IContact contact);

	/**
	 * Repositions the top of a facies.
	 * 
	 * @param selectedIndex
	 *            index of the facies to position top for.
	 * @param newDepth
	 *            given depth, on which the top of the facies must be placed.
	 * @return true if the repositioning succeeded.
	 */
	public boolean repositionFaciesTop(int selectedIndex, int newDepth);

	/**
	 * Repositions the bottom of a facies.
	 */
	public boolean repositionFaciesBottom(int selectedIndex,
			int newDepth);

	/**
	 * Changes the position of the contact with the given index.
	 */
	public boolean repositionContact(int baseContactIndex,
			int newBaseDepthValue);

	/**
	 * Splits a facies of the column.
	 * 
	 * @see IFacies#split(int, IFacies.SplitMode)
	 * 
	 * @return A new facies which arose after splitting.
	 */
	public IFacies splitFacies(int facieIndex, int splittingDepth,
			IFacies.SplitMode splitMode);

	/**
	 * Splits a facies of the column, using the given facies for the split
	 * part.
	 */
	public IFacies splitFacies(int facieIndex, int splittingDepth,
			IFacies facies, IFacies.SplitMode splitMode);

	/**
	 * Merges two facies. See {@link IFacies#merge(IFacies)}.
	 */
	public void mergeFacies(IFacies facies, IFacies facies2,
			IFacies.SplitMode splitMode);

	/**
	 * Resizes the facies column.
	 */
	public boolean resize(int topMeasure, ResizeMode topMode,
			int bottomMeasure, ResizeMode bottomMode);

	/**
	 * Modes passed to resize, one for the top and one for the bottom of the column. Each says
	 * whether that end stays, grows or shrinks, with or without a split or merge.
	 */
	public static enum ResizeMode {
		NONE,

		ENLARGE,

		ENLARGE_SPLIT,

		SHRINK,

		SHRINK_MERGE
	}

	/**
	 * Returns the contacts in the depth range given.
	 */
	public List<IContact> getContactsByDepthInterval(int startDepth,
			int endDepth);

	/**
	 * Sets the facies contacts and facies of the column.
	 */
	public void setFaciesContacts(List<IContact> faciesContacts,
			List<IFacies> faciesList);

	/**
	 * Gets the dynamically created attributes.
	 */
	public List<IAttribute> getDynamicAttributes();

	/**
	 * Gets the nomenclature attributes order specified by user.
	 */
	public List<String> getNomenclatureAttributesUserOrdering();

	/**
	 * Appends an entry at the end of nomenclature attributes order.
	 * 
	 * @param nomenAbbv
	 */
	public void appendToNomenclatureAttributesOrdering(String nomenAbbv);

	/**
	 * Cleans attributes order specified by user.
	 */
	public void clearNomenclatureAttributesOrdering();

}
