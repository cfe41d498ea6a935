/*
 * Concrete factory that the abstract DataModelConfigurationFactory.getInstance creates lazily when
 * no instance is set yet. Each method builds a fresh object of the matching implementation in this
 * package, whose protected constructors are reachable here through same-package access.
 */
package com.ixtedor.strataledge.descriptive.model.configuration.defaultimpl;

import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.strataledge.descriptive.model.configuration.DataModelConfigurationFactory;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveAttributeConf;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.Locale;
import java.util.Map;

@Deprecated
public class DefaultDataModelConfigurationFactory extends DataModelConfigurationFactory {

	@Deprecated
	public DefaultDataModelConfigurationFactory() {
	}

	/**
	 * @see com.ixtedor.strataledge.descriptive.model.configuration.DataModelConfigurationFactory#newDefaultDescriptionConfiguration(EnumOrientation)
	 */
	@Override
	public IDescriptionConfiguration newDefaultDescriptionConfiguration(EnumOrientation type) {
		// Fixes the locale to LocaleManager.ENUS and then takes the same path as
		// newDescriptionConfiguration, so a null type still fails in the
		// DescriptionConfigurationImpl constructor.
		Locale defaultLocale = LocaleManager.ENUS;
		return new DescriptionConfigurationImpl(type, defaultLocale);
	}

	@Override
	public IDescriptionConfiguration newDescriptionConfiguration(EnumOrientation type, Locale defaultLocale) {
		// A null type or a null locale is rejected with IllegalArgumentException by the
		// constructor, not here.
		return new DescriptionConfigurationImpl(type, defaultLocale);
	}

	@Override
	public IDescriptiveAttributeConf newDescriptiveAttributeConf(Map<Locale, String> name, Class<? extends IAttribute> dataType) {
		// The name map is stored as given rather than copied, so later changes by the caller show
		// through getName.
		return new DescriptiveAttributeConfImpl(name, dataType);
	}

	@Override
	public IDescriptiveColumnConf newDescriptiveColumnConf(EnumOrientation columnType) {
		return new DescriptiveColumnConfImpl(columnType);
	}
}
