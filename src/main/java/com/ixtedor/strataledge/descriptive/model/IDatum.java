package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;

import java.util.Set;

/**
 * Datum Interface. Holds the markers of the datum.
 */
public interface IDatum extends IDescriptiveEntity {
	/**
	 * Property names for adding and removing a marker. Listeners compare against these exact
	 * strings, so keep the values unchanged.
	 */
	public static final String PROPERTY_ADD_DATUM_MARKER = "PROPERTY_ADD_DATUM_MARKER";
	public static final String PROPERTY_REMOVE_DATUM_MARKER = "PROPERTY_REMOVE_DATUM_MARKER";

	/**
	 * Gets the markers of this {@link IDatum}.
	 */
	public Set<IDatumMarker> getMarkers();

	/**
	 * Adds marker to the markers.
	 */
	public boolean addMarker(IDatumMarker marker);

	/**
	 * Removes a marker from the markers.
	 */
	public boolean removeMarker(IDatumMarker marker);
}
