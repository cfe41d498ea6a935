package com.ixtedor.strataledge.util.rulergenerator;

import com.ixtedor.strataledge.common.EnumMeasurementUnit;

/**
 * A ruler generator whose measurement unit can be switched after creation.
 */
public interface IRulerGeneratorManager extends IRulerGenerator {
	/**
	 * Set measure unit for ruler.
	 * 
	 * @param unit
	 *            new unit of measurement
	 */
	void setMeasurementUnit(EnumMeasurementUnit unit);
}
