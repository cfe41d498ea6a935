package com.ixtedor.strataledge.descriptive.model.las.versioncommon;

import com.ixtedor.strataledge.descriptive.model.ILog;

import java.util.Collection;

public interface ILASImporter {
	/**
	 * Value that stands for a missing sample, the usual NULL entry in LAS files. Compare readings
	 * against it instead of treating it as a measurement.
	 */
	final static double DEFAULT_NULL_VALUE = -999.25;
	/**
	 * To convert the information in text to an ILAS model object
	 * @param lasFileText content of the LAS file 
	 * @return the ILAS model object
	 */
	public Collection<ILog> fromLAS(String lasFileText);
	
	/**
	 * To extract basic information from the text to an ILog data structure
	 * @param lasFileText text content of a LAS file
	 * @return A collection of ILas that will only have the name and the well location populated
	 */
	public Collection<ILog> extractHeader(String lasFileText);
}
