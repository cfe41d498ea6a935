/*
 * Table attribute with Float keys mapped to Float data values.
 */
package com.ixtedor.strataledge.metamodel.attribute;

public interface IAttributeTableFloatFloat extends IAttributeTable<Float, Float> {

}
