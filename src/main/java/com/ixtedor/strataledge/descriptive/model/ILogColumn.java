/*
 * Column of logs within a description. It declares property names for adding and removing logs,
 * and has its own validator.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;
import com.ixtedor.strataledge.descriptive.model.validator.ILogColumnValidator;

/**
 * Interface to Log Column.
 */
public interface ILogColumn extends IDescriptiveColumn<ILog> {
	/**
	 * These property strings carry a LOG_COLUMN_ prefix, so they differ from the constant names.
	 */
	public static final String PROPERTY_ADD_LOG = "LOG_COLUMN_ADD_LOG";
	public static final String PROPERTY_REMOVE_LOG = "LOG_COLUMN_REMOVE_LOG";

	public ILogColumnValidator getValidator();

	public void setValidator(ILogColumnValidator validator);
}
