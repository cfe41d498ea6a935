package com.ixtedor.strataledge.descriptive.model.html;

import com.ixtedor.strataledge.common.objectpool.AbstractObjectPool;

/**
 * Abstract factory for HTMLBuilderFactory instances.
 */
public abstract class HTMLBuilderFactory extends AbstractObjectPool {

    /**
     * This stays null until setInstance is called, and getInstance returns null before then.
     */
    private static HTMLBuilderFactory MODEL_INSTANCE = null;

    protected HTMLBuilderFactory() {
    }

    /**
     * Returns singleton instance for the model builder factory.
     *
     * @return model builder factory singleton instance
     */
    public static HTMLBuilderFactory getInstance() {
        return MODEL_INSTANCE;
    }

    /**
     * Set an instance as the singleton.
     *
     * @param factory to be used
     */
    public static void setInstance(HTMLBuilderFactory factory) {
        // No null check; passing null clears the singleton, and a later call replaces the previous
        // factory.
        MODEL_INSTANCE = factory;
    }


    /**
     * Returns a model HTMLBuilder specialized for the class gotten by
     * parameter.
     *
     * @param classTypeInstance to define the HTMLBuilder to be used
     * @return an instance of that model HTMLBuilder
     */
    public abstract <T, Builder extends HTMLBuilder<T>> Builder
            getHTMLBuilder(Class<T> classTypeInstance);
}
