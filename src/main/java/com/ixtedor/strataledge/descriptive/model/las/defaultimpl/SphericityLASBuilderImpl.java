/*
 * Writes one sphericity cell into the data table: the value's text in the default locale. CSV
 * output produces exactly the same cell.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;

class SphericityLASBuilderImpl extends AbstractLASModelBuilder<String, ISphericity> {

	@Override
	public void toCSV(DataTable<String> dt) {
		toLAS(dt);
		
	}

	@Override
	public void toLAS(DataTable<String> dt) {
		// When the model or its data is missing, one null cell is still written rather than
		// skipping the cell.
		if(model == null || model.getData() == null) {
			dt.putElement(null);
			return;
		}
		
		dt.putElement(model.getData().getValue(LocaleManagerFactory.getInstance().getDefaultLocale()));
	}

}
