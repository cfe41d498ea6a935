/*
 * Writes a name as one cell of its text, with tabs turned into spaces, for LAS and CSV alike.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

/**
 * Implementation to build name data.
 * 
 * 
 */
class NameLASBuilderImpl extends AbstractLASModelBuilder<String, IName> {
	static private final String SPACE = " ";
	static private final String TAB = "\t";

	/**
	 * Constructor.
	 */
	NameLASBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// CSV builder is the same as LAS builder
		toLAS(dataTable);
	}

	@Override
	public void toLAS(DataTable<String> dataTable) {
		// Empty text counts as absent and gives a null cell, so the column still takes its place
		// in the row.
		if (model == null || model.getText().length() == 0) {
			dataTable.putElement(null);
			return;
		}

		// Keeps tabs out of the cell for tab-delimited output: "A\tB" becomes "A B".
		dataTable.putElement(model.getText().replaceAll(TAB, SPACE));
	}

}
