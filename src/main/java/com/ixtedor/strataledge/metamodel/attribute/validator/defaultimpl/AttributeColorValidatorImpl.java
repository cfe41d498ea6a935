package com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeColorValidator;

import java.util.regex.Pattern;

/**
 * The Color Attribute Validator.
 * Accepts only hex color strings of a '#' followed by eight hex digits, e.g. #FFFFFFFF.
 */
public class AttributeColorValidatorImpl extends AttributeTextValidatorImpl implements
		IAttributeColorValidator {
	
	/**
	 * matches() needs the whole string: "#FFFFFFFF" and "#00ff00aa" pass, while "#FFFFFF" (six
	 * digits) fails.
	 */
	private static final Pattern COLOR_PATTERN = Pattern.compile("#[0-9A-Fa-f]{8}");

	public AttributeColorValidatorImpl() {
		super();
	}

	@Override
	public boolean validateColor(final String text) {
		// The text rule runs first, so text it rejects never reaches the matcher.
		return super.validateText(text) ? COLOR_PATTERN.matcher(text).matches() : false;
	}

}
