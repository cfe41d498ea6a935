package com.ixtedor.strataledge.metamodel.attribute.validator;

/**
 * The Text Attribute Validator.
 * 
 */
public interface IAttributeTextValidator extends IAttributeValidator {

	/**
	 * Validate text.
	 *
	 * @param text
	 *            the text
	 * @return true, if successful
	 */
	public boolean validateText(final String text);
}
