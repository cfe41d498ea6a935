package com.ixtedor.strataledge.descriptive.model.configuration;

import com.ixtedor.strataledge.descriptive.model.configuration.defaultimpl.DefaultDataModelConfigurationFactory;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.Locale;
import java.util.Map;

/**
 * The purpose of this class is to work as an abstract factory for the
 * descriptive data model configuration classes.
 */
@Deprecated
public abstract class DataModelConfigurationFactory {

	/**
	 * Protected so that a subclass can install another factory before the first getInstance call.
	 */
	protected static DataModelConfigurationFactory INSTANCE = null;
	
	protected DataModelConfigurationFactory() {
	}
	
	/**
	 * Gets the one and only actual instance of this class.
	 * @return DataModelConfigurationFactory object.
	 */
	public static DataModelConfigurationFactory getInstance() {
		if (INSTANCE == null) {
			// Created lazily on first use when no other instance was installed.
			INSTANCE = new DefaultDataModelConfigurationFactory();
		}
		return INSTANCE;
	}

	/**
	 * This method creates and returns a new <b>DescriptionConfiguration</b>
	 * with the default locale.
	 * @return A <b>IDescriptionConfiguration</b>.
	 */
	public abstract IDescriptionConfiguration newDefaultDescriptionConfiguration(EnumOrientation type);

	/**
	 * This method creates and returns a new <b>IDescriptionConfiguration</b> with the given
	 * prerequired parameters.
	 * @param defaultLocale The default locale to handle this configuration.
	 * @return A <b>IDescriptionConfiguration</b>.
	 */
	public abstract IDescriptionConfiguration newDescriptionConfiguration(EnumOrientation type, Locale defaultLocale);
	
	/**
	 * This method creates and returns a new <b>IDescriptiveAttributeConf</b> with the given
	 * prerequired parameters.
	 * @param name The localized name for the attribute.
	 * @param dataType The class that defines the attribute data type.
	 * @return A <b>IDescriptiveAttributeConf</b>.
	 */
	public abstract IDescriptiveAttributeConf newDescriptiveAttributeConf(Map<Locale, String> name, Class<? extends IAttribute> dataType);
	
	/**
	 * This method creates and returns a new <b>IDescriptiveColumnConf</b> with the given
	 * prerequired parameters.
	 * @param columnType The type of column.
	 * @return A <b>IDescriptiveColumnConf</b>.
	 */
	public abstract IDescriptiveColumnConf newDescriptiveColumnConf(EnumOrientation columnType);

}
