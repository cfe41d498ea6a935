/*
 * Identifying data for a well log. It holds an abbreviation, a description, integer start and stop
 * depths, a double null value and a date, with property names for description and abbreviation
 * changes.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.metamodel.IAbstractEntity;

public interface ILogIdentification extends IAbstractEntity {
	public static final String PROPERTY_DESCRIPTION_CHANGED = "PROPERTY_DESCRIPTION_CHANGED";
	public static final String PROPERTY_ABBREVIATION_CHANGED = "PROPERTY_ABBREVIATION_CHANGED";

	public String getLogAbbreviation();

	public void setLogAbbreviation(String logAbbreviation);

	public String getLogDescription();

	public void setLogDescription(String logDescription);

	public int getStartDepth();

	public void setStartDepth(int startDepth);

	public int getStopDepth();

	public void setStopDepth(int stopDepth);

	public double getNullValue();

	public void setNullValue(double nullValue);

	/**
	 * The date is a plain String, and this interface imposes no format on it.
	 */
	public String getDate();

	public void setDate(String date);
}
