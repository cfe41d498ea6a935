/*
 * Saves a well identification's name, depths, diameter, drilling date and text fields as strings,
 * plus a nested origin identification memento taken from the same object, and writes all of them
 * back on restore. Numbers and the date are turned into strings with String.valueOf and parsed
 * back with Integer.valueOf or Long.valueOf. Optional values are only saved when non-null and only
 * written back when saved, so a missing one leaves the target's current value. The origin part is
 * restored last, after the well fields.
 */
package com.ixtedor.strataledge.descriptive.model.memento.defaultimpl;

import java.util.Date;

import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.metamodel.memento.AbstractMemento;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

/*
 * Default implementation of a WellIdentification memento object.
 */

class WellIdentificationMementoImpl extends AbstractMemento<String, String> {

	/**
	 * Keys into dataMap; every stored value is a String, so numeric values are parsed back on
	 * restore.
	 */
	private static final String NAME = "NAME";
	private static final String DIAMETER = "DIAMETER";
	private static final String TOTAL_DEPTH = "TOTAL_DEPTH";
	private static final String DRILLING_DATE = "DRILLING_DATE";
	private static final String RESPONSIBLE_DRILLER = "RESPONSIBLE_DRILLER";
	private static final String FIELD_NAME = "FIELD_NAME";
	private static final String DRILLING_METHOD = "DRILLING_METHOD";
	private static final String WELL_ORIENTATION = "WELL_ORIENTATION";
	private static final String WELL_TYPE = "WELL_TYPE";
	private static final String TOP_DEPTH = "TOP_DEPTH";
	private static final String BASE_DEPTH = "BASE_DEPTH";
	private static final String TRUE_VERTICAL_DEPTH = "TRUE_VERTICAL_DEPTH";
	private static final String MEASURED_DEPTH = "MEASURED_DEPTH";
	
	/**
	 * Taken in the constructor from the same well identification, passed as an
	 * IOriginIdentification, and restored onto the same object at the end of restoreMemento.
	 */
	final IMemento originIdentificationMemento;
	public WellIdentificationMementoImpl(IWellIdentification wellIdentification) {
		dataMap.put(NAME, wellIdentification.getName());
		// Top and base depth are saved without a null check, unlike the optional depths below.
		dataMap.put(TOP_DEPTH,  String.valueOf(wellIdentification.getTopDepth()));
		dataMap.put(BASE_DEPTH,  String.valueOf(wellIdentification.getBaseDepth()));
		if (wellIdentification.getTrueVerticalDepth() != null) {
			dataMap.put(TRUE_VERTICAL_DEPTH,  String.valueOf(wellIdentification.getTrueVerticalDepth()));
		}
		if (wellIdentification.getMeasuredDepth() != null) {
			dataMap.put(MEASURED_DEPTH,  String.valueOf(wellIdentification.getMeasuredDepth()));
		}		
		if (wellIdentification.getTotalDepth() != null) {
			dataMap.put(TOTAL_DEPTH,  String.valueOf(wellIdentification.getTotalDepth()));
		}	
		if (wellIdentification.getDiameter() != null) {
			dataMap.put(DIAMETER,  String.valueOf(wellIdentification.getDiameter()));
		}
		if (wellIdentification.getDrillingDate() != null) {
			// Kept as epoch milliseconds, for example "1000" restores as new Date(1000).
			dataMap.put(DRILLING_DATE,  String.valueOf(wellIdentification.getDrillingDate().getTime()));
		}		
		dataMap.put(RESPONSIBLE_DRILLER,  wellIdentification.getResponsibleDriller());
		dataMap.put(FIELD_NAME,  wellIdentification.getFieldName());
		dataMap.put(DRILLING_METHOD,  wellIdentification.getDrillingMethod());
		dataMap.put(WELL_ORIENTATION,  wellIdentification.getWellOrientation());
		dataMap.put(WELL_TYPE,  wellIdentification.getWellType());		
				
		// Obtained through the shared factory singleton, since the static getInstance is
		// inherited, so DescriptiveModelMementoFactory.setInstance must have been called first;
		// otherwise getInstance returns null and this call throws a NullPointerException.
		originIdentificationMemento = DefaultDescriptiveModelMementoFactory.getInstance().newOriginIdentificationMemento(wellIdentification);
	}


	public boolean isDataOfType(Object o) {
		return IWellIdentification.class.isInstance(o);
	}

	
	public void restoreMemento(Object o) {
		IWellIdentification wellIdentification = (IWellIdentification) o;
		// A setter that throws UnsupportedOperationException only prints a message, and the rest
		// of the restore still runs. For example, a top depth of 150 saved as "150" is parsed back
		// to 150 and passed to setTopDepth.
		if (getData(TOP_DEPTH) != null) { 
			Integer topDepth = Integer.valueOf((String)getData(TOP_DEPTH));
			try {
				wellIdentification.setTopDepth(topDepth);
			} catch (UnsupportedOperationException e) {
				System.err.println("Well Identification top depth setting is not allowed by now.");
			}
		}
		if (getData(BASE_DEPTH) != null) {
			Integer baseDepth = Integer.valueOf((String)getData(BASE_DEPTH));
			try {
				wellIdentification.setBaseDepth(baseDepth);
			} catch (UnsupportedOperationException e) {
				System.err.println("Well Identification base depth setting is not allowed by now.");
			}
		}

		if (getData(TRUE_VERTICAL_DEPTH) != null) {
			wellIdentification.setTrueVerticalDepth(Integer.valueOf((String)getData(TRUE_VERTICAL_DEPTH)));
		}
		if (getData(MEASURED_DEPTH) != null) {
			wellIdentification.setMeasuredDepth(Integer.valueOf((String)getData(MEASURED_DEPTH)));
		}
		
		if (getData(TOTAL_DEPTH) != null) {
			wellIdentification.setTotalDepth(Integer.valueOf((String)getData(TOTAL_DEPTH)));
		}

		// Each optional field is written only when its key was saved; a diameter saved as "12"
		// comes back as 12, while a well that had no diameter at save time keeps whatever diameter
		// it has now.
		if (getData(DIAMETER) != null) {
			wellIdentification.setDiameter(Integer.valueOf((String)getData(DIAMETER)));
		}		

		if (getData(DRILLING_DATE) != null) {
			long time = Long.valueOf((String)getData(DRILLING_DATE));
			// Sets a new Date on the target, so a null or copied date on the target is replaced.
			wellIdentification.setDrillingDate(new Date(time));
		}
		
		// These text fields are set even when the saved value is null, so a value that was absent
		// at save time clears the current one on restore.
		String name = (String)getData(NAME);
		String drillerName = (String)getData(RESPONSIBLE_DRILLER);
		String fieldName = (String)getData(FIELD_NAME);
		String drillingMethod = (String)getData(DRILLING_METHOD); 
		String wellOrientation = (String)getData(WELL_ORIENTATION); 
		String wellType = (String)getData(WELL_TYPE);
		
		wellIdentification.setName(name);
		wellIdentification.setResponsibleDriller(drillerName);
		wellIdentification.setFieldName(fieldName);
		wellIdentification.setDrillingMethod(drillingMethod);
		wellIdentification.setWellOrientation(wellOrientation);
		wellIdentification.setWellType(wellType);
		// Runs after the well fields, so any field that both mementos write ends up with the
		// origin memento's value.
		originIdentificationMemento.restoreMemento(wellIdentification);
	}
}
