/*
 * Base for the attribute validators, giving each one a shared locale-name check.
 */
package com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeValidator;

import java.util.Locale;

/**
 * Base class for the attribute validators.
 * 
 */
public abstract class AbstractAttributeValidator implements
		IAttributeValidator {

	protected AbstractAttributeValidator() {
		// Avoid Construct
	}

	@Override
	public boolean validateLocaleName(final Locale locale, final String name) {
		// Only nulls fail, so an empty or blank name passes.
		return (locale != null) && (name != null);
	}
}
