package com.ixtedor.strataledge.descriptive.model.configuration.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.configuration.IDescriptiveAttributeConf;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.Locale;
import java.util.Map;

/**
 * This class is the implementation for the IDescriptiveAttributeConf.
 *
 * @see IDescriptiveAttributeConf
 */
public class DescriptiveAttributeConfImpl implements IDescriptiveAttributeConf {

	protected Map<Locale, String> nameValues;
	protected Class<? extends IAttribute> dataType;
	
	/**
	 * Both arguments are required. The name map is kept by reference, so later changes by the
	 * caller show through.
	 */
	protected DescriptiveAttributeConfImpl(Map<Locale, String> name, Class<? extends IAttribute> dataType) {
		if (!ValidatorUtils.validateNotNull(name) || !ValidatorUtils.validateNotNull(dataType)) {
			throw new IllegalArgumentException();
		} else {
			this.nameValues = name;
			this.dataType = dataType;
		}
	}
	
	/**
	 * This method gets the data type according to the one used in the parent column, which is related to this object.
	 */
	@Override
	public Class<? extends IAttribute> getDataType() {
		return dataType;
	}

	/**
	 * This method gets the name of this attribute. The name is stored in a Map in the
	 * format [Locale,Name]. This way, the name of this attribute is defined in
	 * different languages.
	 */
	@Override
	public Map<Locale, String> getName() {
		// Returns the stored map itself, not a copy.
		return nameValues;
	}
}
