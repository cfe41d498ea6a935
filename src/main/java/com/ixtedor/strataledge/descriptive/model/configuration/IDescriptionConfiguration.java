package com.ixtedor.strataledge.descriptive.model.configuration;

import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

import java.util.List;
import java.util.Locale;

/**
 * Settings for one description orientation: an ordered list of column configurations and a default
 * locale, which is used when a setting lacks the requested locale.
 */
public interface IDescriptionConfiguration {

	/**
	 * This method adds the given <b>IDescriptiveColumnConf</b> to the actual
	 * configuration.
	 * 
	 * @param conf
	 *            The <b>IDescriptiveColumnConf</b> to add to the actual
	 *            configuration.
	 */
	public void addColumnConfiguration(IDescriptiveColumnConf conf);

	/**
	 * Retrieves the list of <b>IDescriptiveColumnConf</b> that contains
	 * the column configurations.
	 * 
	 * @return A <b>List</b> which elements are <b>IDescriptiveColumnConf</b>.
	 */
	public List<IDescriptiveColumnConf> getColumnsConf();

	/**
	 * Retrieves the default locale. The default locale is used when the
	 * requested locale isn't defined for some setting.
	 * 
	 * @return The default locale.
	 */
	public Locale getDefaultLocale();

	/**
	 * Retrieves the type of description type this configuration describes.
	 * 
	 * @return The description type.
	 */
	public EnumOrientation getOrientation();
}
