/*
 * Supplies HTML builders by model type; only IPetrographicReport is served, and each call returns
 * a new HTMLPetrographicReportImporter.
 */
package com.ixtedor.strataledge.descriptive.model.html.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.model.html.HTMLBuilder;
import com.ixtedor.strataledge.descriptive.model.html.HTMLBuilderFactory;

/**
 * Class factory for HTML Builders to model objects.
 *
 */
public class ModelHTMLBuilderFactory extends HTMLBuilderFactory {

    @Override
    public <T, Builder extends HTMLBuilder<T>> Builder getHTMLBuilder(Class<T> classTypeInstance) {
        // Any other class throws RuntimeException. The identity comparison means subtypes of
        // IPetrographicReport are refused as well.
        if (IPetrographicReport.class != classTypeInstance) {
            throw new RuntimeException("HTMLBuilder not supported: " + classTypeInstance.getName());
        }
        return (Builder) new HTMLPetrographicReportImporter();
    }
}
