/*
 * Holds one description configuration: an orientation and a default locale, both required and
 * fixed at construction, plus an ordered list of column configurations that grows through
 * addColumnConfiguration. Duplicates are filtered by the column configurations' equals, and the
 * list is exposed directly, so callers share the same instance.
 */
package com.ixtedor.strataledge.descriptive.model.configuration.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base implementation for IDescriptionConfiguration.
 *
 * @see IDescriptionConfiguration
 */
public class DescriptionConfigurationImpl implements IDescriptionConfiguration {

	/**
	 * Keeps insertion order; every add first scans it with contains, so it holds no two equal
	 * entries when filled only through addColumnConfiguration.
	 */
	protected List<IDescriptiveColumnConf> lstColumnConf = new ArrayList<IDescriptiveColumnConf>();
	protected EnumOrientation orientation;
	protected Locale defaultLocale;
	
	protected DescriptionConfigurationImpl(EnumOrientation orientation, Locale defaultLocale) {
		// Orientation is checked before the locale, so when both are null the exception message
		// names the orientation.
		if (!ValidatorUtils.validateNotNull(orientation)) {
			throw new IllegalArgumentException("Description orientation cannot be null!");
		} else {
			this.orientation = orientation;
		}
		if (!ValidatorUtils.validateNotNull(defaultLocale)) {
			throw new IllegalArgumentException("Description default locale cannot be null!");
		} else {
			this.defaultLocale = defaultLocale;
		}
	}
	
	/**
	 * @see com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration#addColumnConfiguration(com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveColumnConf)
	 */
	@Override
	public void addColumnConfiguration(IDescriptiveColumnConf conf) {
		if (!ValidatorUtils.validateNotNull(conf)) {
			throw new IllegalArgumentException();
		} else if (!this.lstColumnConf.contains(conf)) {
			this.lstColumnConf.add(conf);
		}
	}
	
	/**
	 * @see com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration#getColumnsConf()
	 */
	@Override
	public List<IDescriptiveColumnConf> getColumnsConf() {
		// Returns the live list rather than a copy, so additions made directly on it skip the null
		// and duplicate checks.
		return lstColumnConf;
	}

	/**
	 * @see com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration#getDefaultLocale()
	 */
	@Override
	public Locale getDefaultLocale() {
		return defaultLocale;
	}

	/**
	 * @see com.ixtedor.strataledge.descriptive.model.configuration.IDescriptionConfiguration#getOrientation()
	 */
	@Override
	public EnumOrientation getOrientation() {
		return orientation;
	}
}
