/*
 * Writes notes as one cell of their text, with tabs turned into spaces, for LAS and CSV alike.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;

/**
 * Implementation to build Notes data.
 * 
 * 
 */
class NotesLASBuilderImpl extends AbstractLASModelBuilder<String, INotes> {
	static private final String SPACE = " ";
	static private final String TAB = "\t";

	/**
	 * Constructor.
	 */
	NotesLASBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// LAS is the same with CSV
		toLAS(dataTable);
	}

	@Override
	public void toLAS(DataTable<String> dataTable) {
		// Empty text is treated like no notes and gives a null cell, so the column stays in place.
		if (model == null || model.getText().length() == 0) {
			dataTable.putElement(null);
			return;
		}

		// Each tab becomes one space so the notes cannot spill into extra tab-separated fields:
		// "a\tb\tc" gives "a b c".
		dataTable.putElement(model.getText().replaceAll(TAB, SPACE));
	}

}
