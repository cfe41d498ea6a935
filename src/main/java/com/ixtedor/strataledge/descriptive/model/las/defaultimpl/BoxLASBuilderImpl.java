package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.las.ILASModelBuilder;
import com.ixtedor.strataledge.common.las.LASBuilderFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

/**
 * Implementation to build IBox data.
 * 
 * 
 */
class BoxLASBuilderImpl extends AbstractLASModelBuilder<String, IBox> {

	/**
	 * Constructor.
	 */
	BoxLASBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// CSV builder is the same as LAS builder
		toLAS(dataTable);
	}

	@Override
	public void toLAS(DataTable<String> dataTable) {
		// A null box still writes one null cell, so the box always takes exactly one column.
		if (model == null) {
			dataTable.putElement(null);
			return;
		}

		// prepare name builder for data build
		IName name = (IName) model.getAttribute("Name");

		// Only the Name attribute is written. The box adds the single cell filled by the name
		// builder.
		ILASModelBuilder<String, IName> nameBuilder = LASBuilderFactory.getInstance().newNameLASBuilder();
		nameBuilder.setModel(name);

		// populate name data
		nameBuilder.toLAS(dataTable);
	}

}
