package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;

/**
 * Implementation to build ContactType data.
 * 
 * 
 */
class ContactTypeLASBuilderImpl extends AbstractLASModelBuilder<String, IContactType> {

	/**
	 * Constructor.
	 */
	ContactTypeLASBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// LAS is the same with CSV
		toLAS(dataTable);
	}

	@Override
	public void toLAS(DataTable<String> dataTable) {
		// A missing attribute and an attribute with no value both write one null cell, so later
		// columns keep their positions.
		if (model == null || model.getData() == null) {
			dataTable.putElement(null);
			return;
		}

		// Writes the label for the default locale.
		dataTable.putElement(model.getData().getValue(LocaleManagerFactory.getInstance().getDefaultLocale()));
	}

}
