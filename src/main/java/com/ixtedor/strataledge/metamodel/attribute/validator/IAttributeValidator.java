package com.ixtedor.strataledge.metamodel.attribute.validator;

import com.ixtedor.strataledge.metamodel.validator.IValidator;

import java.util.Locale;

/**
 * The Base Attribute Validator.
 * 
 */
public interface IAttributeValidator extends IValidator {

	/**
	 * Validate locale name.
	 *
	 * @param locale
	 *            the locale
	 * @param name
	 *            the name
	 * @return true, if successful
	 */
	public boolean validateLocaleName(final Locale locale, final String name);
}
