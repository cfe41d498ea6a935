package com.ixtedor.strataledge.descriptive.model.html.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.html.HTMLBuilder;

/**
 * Base class for HTML builders of model objects.
 *
 * @param <T> type of the object
 */
public abstract class AbstractHTMLBuilder<T> implements HTMLBuilder<T> {

    /**
     * A public no-argument constructor lets subclasses in other packages extend this.
     */
    public AbstractHTMLBuilder() {
    }
}
