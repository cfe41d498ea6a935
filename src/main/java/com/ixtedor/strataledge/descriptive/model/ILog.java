/*
 * Well log placed as a descriptive interval. It links an identification (abbreviation, depths,
 * null value), a scale type taken from an ontology index, the owning log column and a validator.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.ILogValidator;

/**
 * Well Log interface.
 */

public interface ILog extends IDescriptiveInterval {
	/**
	 * Property name used when the scale type changes; the string is identical to the constant's
	 * name.
	 */
	public static final String PROPERTY_LOG_SCALE_TYPE = "PROPERTY_LOG_SCALE_TYPE";

	public ILogIdentification getIdentification();

	public void setIdentification(ILogIdentification identification);

	public OntologyDefinedValueIndex getScaleType();

	public void setScaleType(OntologyDefinedValueIndex scaleType);

	/**
	 * Back-reference to the column that holds this log, since ILogColumn is a column of ILog
	 * entries.
	 */
	public ILogColumn getLogColumn();

	public void setLogColumn(ILogColumn logColumn);

	public ILogValidator getValidator();

	public void setValidator(ILogValidator validator);
}
