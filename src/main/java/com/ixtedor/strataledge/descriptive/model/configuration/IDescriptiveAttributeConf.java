package com.ixtedor.strataledge.descriptive.model.configuration;

import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.Locale;
import java.util.Map;

/**
 * Settings for one attribute within a column: its attribute class, and its display names keyed by
 * locale.
 */
public interface IDescriptiveAttributeConf {

	/**
	 * Gets the data type. This data type should be according to the
	 * one used in the parent column, which is related to this object.
	 * @return The data type class.
	 */
	public Class<? extends IAttribute> getDataType();
	
	/**
	 * Gets the name of this attribute. The name is stored in a Map in the
	 * format [Locale,Name]. This way, the name of this attribute is defined in
	 * different languages.
	 * @return The name in all languages of this attribute.
	 */
	public Map<Locale, String> getName();
}
