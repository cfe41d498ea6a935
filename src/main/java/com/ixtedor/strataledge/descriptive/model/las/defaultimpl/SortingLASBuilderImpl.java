/*
 * Writes a sorting as one cell holding its label in the default locale, the same for LAS and CSV.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;

/**
 * Implementation to build Sorting data.
 * 
 * 
 */
class SortingLASBuilderImpl extends AbstractLASModelBuilder<String, ISorting> {

	/**
	 * Constructor.
	 */
	SortingLASBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// LAS is the same with CSV
		toLAS(dataTable);
	}

	@Override
	public void toLAS(DataTable<String> dataTable) {
		// No model or no data still writes exactly one null cell, so the columns after it keep
		// their positions in the row.
		if (model == null || model.getData() == null) {
			dataTable.putElement(null);
			return;
		}

		// Writes the default-locale label.
		dataTable.putElement(model.getData().getValue(LocaleManagerFactory.getInstance().getDefaultLocale()));
	}

}
