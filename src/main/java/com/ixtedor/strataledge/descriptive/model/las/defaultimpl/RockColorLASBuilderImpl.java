package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;

/**
 * Writes one cell holding the color value. Unlike the other attributes, this value takes no
 * locale.
 */
class RockColorLASBuilderImpl extends AbstractLASModelBuilder<String, IRockColor> {

	/**
	 * Constructor.
	 */
	RockColorLASBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// LAS is the same with CSV
		toLAS(dataTable);
	}

	@Override
	public void toLAS(DataTable<String> dataTable) {
		if (model == null || model.getData() == null) {
			dataTable.putElement(null);
			return;
		}

		// getValue takes no locale, so the cell reads the same in every locale.
		dataTable.putElement(model.getData().getValue());
	}

}
