/*
 * Hands out XML builders by class. A builder already held by the base factory's getObject is
 * returned; otherwise one is created for IAttributeIntegerMeasureUnit, and any other class throws
 * RuntimeException. The unchecked cast leaves type agreement to the caller.
 */
package com.ixtedor.strataledge.descriptive.model.meta.xml;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

public class DescriptiveModelMetamodelXMLBuilderFactory extends
		XMLBuilderFactory {


	@SuppressWarnings("unchecked")
	@Override
	public <T, Builder extends XMLBuilder<T>> Builder getXMLBuilder(
			Class<T> clazz) {
		XMLBuilder<?> xmlBuilder = (XMLBuilder<?>) getObject(clazz);
		if (null == xmlBuilder) {
			if (clazz == IAttributeIntegerMeasureUnit.class) {
				xmlBuilder = new AttributeIntegerMeasureUnitXMLBuilderImpl();
			} else {
				throw new RuntimeException("XMLBuilder not supported: "
						+ clazz.getName());
			}
		}
		return (Builder) xmlBuilder;
	}

}
