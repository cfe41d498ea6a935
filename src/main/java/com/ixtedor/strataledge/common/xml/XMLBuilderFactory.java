package com.ixtedor.strataledge.common.xml;

import com.ixtedor.strataledge.common.objectpool.AbstractObjectPool;
import com.ixtedor.strataledge.descriptive.model.meta.xml.DescriptiveModelMetamodelXMLBuilderFactory;
import com.ixtedor.strataledge.descriptive.model.xml.defaultimpl.ModelXMLBuilderFactoryImpl;
import com.ixtedor.strataledge.ontology.metamodel.xml.defaultimpl.OntologyMetaModelXMLBuilderFactoryImpl;

/**
 * Factory for building {@link XMLBuilder}'s.
 */
public abstract class XMLBuilderFactory extends AbstractObjectPool {

    /**
     * Selects which of the three lazily created factory singletons getInstance returns.
     */
    public enum Factory {

        MODEL_FACTORY, META_MODEL_FACTORY, ONTOLOGY_META_MODEL_FACTORY;
    }

    /**
     * The corresponding META Model factory instance
     */
    protected static XMLBuilderFactory META_MODEL_INSTANCE;
    /**
     * The corresponding factory instance
     */
    protected static XMLBuilderFactory MODEL_INSTANCE;

    /**
     * The corresponding ontology META Model factory instance
     */
    protected static XMLBuilderFactory ONTOLOGY_META_MODEL_INSTANCE;

    /**
     * The protected constructor (Singleton pattern)
     */
    protected XMLBuilderFactory() {
    }

    /**
     * Singleton Pattern for XMLBuilderFactory. The desired type is specified through {@code type}.
     *
     * @param type The factory type
     */
    public static XMLBuilderFactory getInstance(Factory type) {
        // Each implementation is created on its first request and reused afterwards. A null type
        // throws NullPointerException at the switch.
        XMLBuilderFactory factory = null;
        switch (type) {
            case MODEL_FACTORY:
                if (MODEL_INSTANCE == null) {
                    MODEL_INSTANCE = new ModelXMLBuilderFactoryImpl();
                }
                factory = MODEL_INSTANCE;
                break;
            case META_MODEL_FACTORY:
                if (META_MODEL_INSTANCE == null) {
                    META_MODEL_INSTANCE = new DescriptiveModelMetamodelXMLBuilderFactory();
                }
                factory = META_MODEL_INSTANCE;
                break;
            case ONTOLOGY_META_MODEL_FACTORY:
                if (ONTOLOGY_META_MODEL_INSTANCE == null) {
                    ONTOLOGY_META_MODEL_INSTANCE = new OntologyMetaModelXMLBuilderFactoryImpl();
                }
                factory = ONTOLOGY_META_MODEL_INSTANCE;
                break;
        }

        // This is never null for a non-null type, because every constant has a case.
        return factory;
    }

    /**
     * @param pojoClass
     * @return the corresponding {@link XMLBuilder} for the given class
     */
    public abstract <T, Builder extends XMLBuilder<T>> Builder getXMLBuilder(Class<T> pojoClass);
}
