package com.ixtedor.strataledge.common.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;

/**
 * MÃ³dulo Common /Ruler Generator
 * 
 * Interface that defines a manager that is capable of generating a ruler for any of the measurements that the
 * system supports.
 * 
 */
public interface IRulerGeneratorManager extends IRulerGenerator {

    /**
     * Sets the measurement unit for the ruler generator.
     * 
     * @param measurementUnit the unit of measure.
     */
    void setMeasurementUnit(final EnumMeasurementUnit measurementUnit);
}
