package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.metamodel.IDepth;

/**
 * Interface which describes a datum marker. IDatumMarker inherits
 * {@link IDepth} and links a datum to a well.
 */
public interface IDatumMarker extends IDepth {
	/**
	 * The datum and the well this marker links. The depth itself comes from IDepth.
	 */
	public IDatum getDatum();

	public void setDatum(IDatum datum);

	public IWell getWell();

	public void setWell(IWell well);

	/**
	 * Property name for a change of this marker's depth.
	 */
	public static final String PROPERTY_SET_DATUM_MARKER_DEPTH = "PROPERTY_SET_DATUM_MARKER_DEPTH";
}
