package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

/**
 * Attribute controller.
 * 
 * @param <ATTRIBUTE> The attribute type to use as key.
 * @param <DATA> The data type to use as key.
 * 
 */
public interface IAttributeController<ATTRIBUTE extends IAttribute, DATA extends OntologyValue> {

    /**
     * Gets the SVG icon content associated with the data.
     * 
     * @param data the data for the content generation
     * @return SVG icon entire code to allow using the icons in applications that does not have
     *         resources with these icons.
     */
    String getSvgIconContent(DATA data);

    /**
     * Gets the SVG pattern associated with the data.
     * 
     * @param data the data for the pattern generation
     * @return SVG icon entire code to allow using the icons in applications that does not have
     *         resources with these patterns.
     */
    String getSvgPatternContent(DATA data);
}
