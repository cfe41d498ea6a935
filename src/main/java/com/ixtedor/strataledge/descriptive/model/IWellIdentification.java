/*
 * Well identification extending the shared origin identification. It adds a field name, depths,
 * diameter, well type and orientation, driller, drilling method and date, a validator and a
 * memento accessor. The depth and diameter getters return Integer, so unset values can read as
 * null.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.validator.IWellIdentificationValidator;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

import java.util.Date;

public interface IWellIdentification extends IOriginIdentification {

	/**
	 * The string for name changes is PROPERTY_WELL_NAME_CHANGED, which differs from the constant's
	 * name, so listeners must match the string.
	 */
	public static final String PROPERTY_NAME_CHANGED = "PROPERTY_WELL_NAME_CHANGED";
	public static final String PROPERTY_FIELD_NAME_CHANGED = "PROPERTY_FIELD_NAME_CHANGED";

	public String getFieldName();

	public void setFieldName(String fieldName);

	public Integer getTopDepth();

	/**
	 * setTopDepth and setBaseDepth take an int, so a null read from their getters cannot be passed
	 * back through them, while the other Integer setters accept null.
	 */
	public void setTopDepth(int topDepth);

	public Integer getBaseDepth();

	public void setBaseDepth(int baseDepth);

	public Integer getDiameter();

	public void setDiameter(Integer diameter);

	public Integer getMeasuredDepth();

	public void setMeasuredDepth(Integer measuredDepth);

	public Integer getTrueVerticalDepth();

	public void setTrueVerticalDepth(Integer trueVerticalDepth);

	public String getWellType();

	public void setWellType(String wellType);

	public String getWellOrientation();

	public void setWellOrientation(String wellOrientation);

	public String getResponsibleDriller();

	public void setResponsibleDriller(String responsibleDriller);

	public String getDrillingMethod();

	public void setDrillingMethod(String drillingMethod);

	public Date getDrillingDate();

	public void setDrillingDate(Date drillingDate);

	public Integer getTotalDepth();

	public void setTotalDepth(Integer totalDepth);

	public IWellIdentificationValidator getValidator();

	public void setValidator(IWellIdentificationValidator validator);

	/**
	 * Returns an IMemento of this identification; nothing in this interface takes one back.
	 */
	public IMemento getMemento();

}
