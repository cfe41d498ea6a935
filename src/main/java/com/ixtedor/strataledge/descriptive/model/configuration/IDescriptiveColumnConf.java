package com.ixtedor.strataledge.descriptive.model.configuration;

import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

import java.util.List;

/**
 * Settings for one column: its orientation type and an ordered list of attribute configurations.
 * The default implementation ignores duplicates and rejects null.
 */
public interface IDescriptiveColumnConf {

	/**
	 * This method adds the given <b>IDescriptiveAttributeConf</b> to the actual
	 * configuration.
	 * 
	 * @param conf
	 *            The <b>IDescriptiveAttributeConf</b> to add to the actual
	 *            configuration.
	 */
	public void addAttributeConf(IDescriptiveAttributeConf conf);

	/**
	 * Get the list of the Attributes configuration.
	 * @return The attribute configurations of this column.
	 */
	public List<IDescriptiveAttributeConf> getAttributes();
	
	/**
	 * Gets the type of column element that this element represent
	 * @return The type of column element that this element represent
	 */
	public EnumOrientation getDescriptiveColumnType();
}
