package com.ixtedor.strataledge.metamodel.attribute.validator;

/**
 * The IAttributeColorValidator Validator.
 * 
 */
public interface IAttributeColorValidator extends IAttributeTextValidator {

	/**
	 * Validate a Color text.
	 *
	 * @param text
	 *            the text
	 * @return true, if successful
	 */
	public boolean validateColor(final String text);
}
