package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

/**
 * Attribute measure unit controller.
 * 
 */
public interface IAttributeIntegerMeasureUnitController {

    /**
     * Sets information for an integer measure unit attribute.
     * 
     * @param attribute the attribute to assign
     * @param dataInt the data to assign
     */
    void setData(IAttributeIntegerMeasureUnit attribute, Integer dataInt);
}
