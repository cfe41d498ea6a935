/*
 * Attribute holding one String value, read with getText and replaced with setText.
 */
package com.ixtedor.strataledge.metamodel.attribute;

public interface IAttributeText extends IAttribute {
	public String getText();

	public void setText(String cadena);
}
