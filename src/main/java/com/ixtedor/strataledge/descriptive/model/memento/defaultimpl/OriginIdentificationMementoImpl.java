/*
 * Saves an origin identification's text fields, its country and datum as numeric ids, and its
 * geographic coordinate as three integers, then writes them back on restore. Country and datum are
 * not kept as objects: restoreMemento looks each one up again by id through the D2D factory, so
 * the restored values are whatever that lookup returns. Country, datum and coordinate are only
 * written back when they were saved, leaving the target's current value otherwise, while the text
 * fields are set unconditionally, null included.
 */
package com.ixtedor.strataledge.descriptive.model.memento.defaultimpl;

import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.ModelUtilFactory;
import com.ixtedor.strataledge.metamodel.memento.AbstractMemento;

/*
 * Default implementation of an OriginIdentification memento object.
 */

class OriginIdentificationMementoImpl extends AbstractMemento<String, Object> {
	/**
	 * Keys into dataMap; the value type differs per key (String, Long or Integer), and
	 * restoreMemento casts each one accordingly.
	 */
	private final static String LOCATION = "LOCATION";
	private final static String ID = "ID";
	private final static String COUNTRY = "COUNTRY";
	private final static String DATUM = "DATUM";
	private final static String STATE = "STATE";
	private final static String LATITUDE = "LATITUDE";
	private final static String LONGITUDE = "LONGITUDE";
	private final static String ELEVATION = "ELEVATION";
	private final static String BASIN_NAME = "BASIN_NAME";
	private final static String ADDITIONAL_OBSERVATIONS = "ADDITIONAL_OBSERVATIONS";	
	
	public OriginIdentificationMementoImpl(IOriginIdentification originIdentification) {
		dataMap.put(LOCATION,  originIdentification.getLocation());
		dataMap.put(ID,  originIdentification.getID());
		if (originIdentification.getCountry() != null) {
			Number index = originIdentification.getCountry().getIndex();
			// Stored as a Long so the (Long) cast in restoreMemento succeeds; an index of Integer
			// 7 is saved as 7L and later looked up with getCountryByID(7L).
			dataMap.put(COUNTRY,  index.longValue());
		}
		if (originIdentification.getDatum() != null) {
			Number index = originIdentification.getDatum().getIndex();
			dataMap.put(DATUM,  index.longValue());
		}	
		dataMap.put(STATE,  originIdentification.getState());
		// The three coordinate keys are only written when a coordinate exists, so their presence
		// marks that one was saved.
		if (originIdentification.getGeographicalCoordinate() != null) {
			Integer latitudeE6 = originIdentification.getGeographicalCoordinate().getLatitudeE6();
			Integer longitudeE6 = originIdentification.getGeographicalCoordinate().getLongitudeE6();
			Integer elevation = originIdentification.getGeographicalCoordinate().getElevation();		
			dataMap.put(LATITUDE,  latitudeE6);
			dataMap.put(LONGITUDE,  longitudeE6);
			dataMap.put(ELEVATION,  elevation);
		}			
		dataMap.put(BASIN_NAME,  originIdentification.getBasinName());
		dataMap.put(ADDITIONAL_OBSERVATIONS,  originIdentification.getAdditionalObservations());
	}

	public boolean isDataOfType(Object o) {
		return IOriginIdentification.class.isInstance(o);
	}

	public void restoreMemento(Object o) {
		IOriginIdentification originIdentification = (IOriginIdentification) o;
		
		originIdentification.setLocation((String) dataMap.get(LOCATION));
		originIdentification.setID((String) dataMap.get(ID));		

		// When no country was saved, the target's current country is kept rather than cleared; the
		// same holds for the datum below.
		if (dataMap.get(COUNTRY) != null) {
			originIdentification.setCountry(DescriptiveModelD2DFactory.getInstance().newCountryD2D().getCountryByID((Long) dataMap.get(COUNTRY)));
		}
		if (dataMap.get(DATUM) != null) {
			originIdentification.setDatum(DescriptiveModelD2DFactory.getInstance().newGeodeticDatumD2D().getGeodeticDatumByID((Long) dataMap.get(DATUM)));
		}	
		
		// Tests for the key rather than its value, matching how the constructor writes these keys
		// only when a coordinate existed; the coordinate is rebuilt as a new object from the three
		// saved integers.
		if (dataMap.containsKey(LATITUDE)) {
			Integer latitude = (Integer) dataMap.get(LATITUDE);
			Integer longitude = (Integer) dataMap.get(LONGITUDE);
			Integer elevation = (Integer) dataMap.get(ELEVATION);	
			originIdentification.setGeographicalCoordinate(ModelUtilFactory.getInstance().newGeographicalCoordinate(latitude, longitude, elevation));
		}
			
		originIdentification.setState((String) dataMap.get(STATE));		
		originIdentification.setBasinName((String) dataMap.get(BASIN_NAME)); 
		originIdentification.setAdditionalObservations((String) dataMap.get(ADDITIONAL_OBSERVATIONS));
	}
}
