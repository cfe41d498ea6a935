/*
 * A color attribute whose value is held and set as plain text.
 */
package com.ixtedor.strataledge.metamodel.attribute;

public interface IAttributeColor extends IAttributeText {

}
