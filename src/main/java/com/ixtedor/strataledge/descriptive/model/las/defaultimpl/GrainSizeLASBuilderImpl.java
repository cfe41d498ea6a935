package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;

/**
 * Implementation to build IGrainSize data.
 * 
 * 
 */
class GrainSizeLASBuilderImpl extends AbstractLASModelBuilder<String, IGrainSize> {

	/**
	 * Constructor.
	 */
	GrainSizeLASBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// CSV builder is the same as LAS builder
		toLAS(dataTable);
	}

	/**
	 * Writes exactly one cell, the default-locale label of the grain size.
	 */
	@Override
	public void toLAS(DataTable<String> dataTable) {
		// A missing attribute or value writes a null cell so later columns keep their positions.
		if (model == null || model.getData() == null) {
			dataTable.putElement(null);
			return;
		}

		// populate grain size data
		dataTable.putElement(model.getData().getValue(LocaleManagerFactory.getInstance().getDefaultLocale()));
	}

}
