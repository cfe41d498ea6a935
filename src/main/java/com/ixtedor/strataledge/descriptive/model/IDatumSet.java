package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;

import java.util.Collection;

/**
 * IDatumSet interface. Represents a collection of datums, one of which can be
 * selected. Property names:
 * <ul>
 * <li>{@link IDatumSet#PROPERTY_SELECT_DATUM} for selecting a datum</li>
 * <li>{@link IDatumSet#PROPERTY_ADD_DATUM} for adding a datum to the
 * collection</li>
 * <li>{@link IDatumSet#PROPERTY_REMOVE_DATUM} for removing a datum from the
 * collection</li>
 * </ul>
 */
public interface IDatumSet extends IDescriptiveEntity {
	/**
	 * These names pair with addDatum, removeDatum and setSelectedDatum. Listeners compare the
	 * exact string values.
	 */
	public static final String PROPERTY_ADD_DATUM = "PROPERTY_ADD_DATUM";
	public static final String PROPERTY_REMOVE_DATUM = "PROPERTY_REMOVE_DATUM";
	public static final String PROPERTY_SELECT_DATUM = "PROPERTY_SELECT_DATUM";

	public boolean isEmpty();

	/**
	 * All datums held, whichever one is selected.
	 */
	public Collection<IDatum> getAllDatums();

	/**
	 * The selected datum. Changing it goes with PROPERTY_SELECT_DATUM.
	 */
	public IDatum getSelectedDatum();

	public void setSelectedDatum(IDatum selectedDatum);

	/**
	 * Add a datum to this aggregate.
	 * 
	 * @return True if datum was added to this.
	 */
	public boolean addDatum(IDatum datum);

	/**
	 * Remove a datum from this aggregate.
	 * 
	 * @return true if the datum was removed from this.
	 */
	public boolean removeDatum(IDatum datum);
}
