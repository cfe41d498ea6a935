/*
 * Supplies XML builders by class and answers only for OntologyDefinedValueString.
 */
package com.ixtedor.strataledge.ontology.metamodel.xml.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;

public class OntologyMetaModelXMLBuilderFactoryImpl extends XMLBuilderFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T, Builder extends XMLBuilder<T>> Builder getXMLBuilder(Class<T> clazz) {

        Builder builder = (Builder) getObject(clazz);

        // When getObject yields nothing, a new measure-unit builder is created for
        // OntologyDefinedValueString, and any other class raises a RuntimeException naming it.
        if (builder == null) {
            if (clazz == OntologyDefinedValueString.class) {
                builder = (Builder) new MeasureUnitXMLBuilder();
            }
            else {
                throw new RuntimeException("XMLBuilder not supported: " + clazz.getName());
            }
        }

        return builder;
    }

}
