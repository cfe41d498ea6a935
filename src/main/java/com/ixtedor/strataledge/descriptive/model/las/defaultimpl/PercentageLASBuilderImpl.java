/*
 * Writes an integer-measure attribute as one cell holding its value as a float string. It writes a
 * null cell when there is no model or no value.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

/**
 * Implementation to build percentage data.
 * 
 * 
 */
class PercentageLASBuilderImpl extends AbstractLASModelBuilder<String, IAttributeIntegerMeasureUnit> {

	/**
	 * Constructor.
	 */
	PercentageLASBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// LAS is the same with CSV
		toLAS(dataTable);
	}

	@Override
	public void toLAS(DataTable<String> dataTable) {
		if (model == null || model.getValue() == null) {
			dataTable.putElement(null);
			return;
		}

		// Going through floatValue means a stored value of 25 is written as "25.0", not "25".
		dataTable.putElement(String.valueOf(model.getValue().floatValue()));
	}

}
