/*
 * Top-level builder for a whole description. The LAS path writes a version section and then passes
 * the description to a well-description builder from the LAS factory. The CSV path passes it
 * straight to the CSV factory's well-description builder, with no version section.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.csv.CSVBuilderFactory;
import com.ixtedor.strataledge.common.csv.ICSVModelBuilder;
import com.ixtedor.strataledge.common.las.ILASModelBuilder;
import com.ixtedor.strataledge.common.las.LASBuilderFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.common.las.defaultimpl.LASVersionSection;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

/**
 * Implementation to build LAS/CSV data.
 * 
 * 
 */
class LASCSVBuilderImpl extends AbstractLASModelBuilder<String, IDescription> {
	/**
	 * Handed to LASVersionSection as the name of the delimiter for the version section it writes.
	 */
	static private final String DELIMITER = "TAB";

	/**
	 * Constructor.
	 */
	protected LASCSVBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// Prepare child data for build
		ICSVModelBuilder<String, IDescription> subModelBuilder = CSVBuilderFactory.getInstance().newWellDescriptionCSVBuilder();
		subModelBuilder.setModel(model);

		// Populate the sub model data
		subModelBuilder.toCSV(dataTable);
	}

	@Override
	public void toLAS(DataTable<String> dataTable) {
		// Prepare LAS version section
		LASVersionSection versionSection = new LASVersionSection(DELIMITER);
		// The version section is written first so that it comes before the description data in the
		// table.
		versionSection.toLAS(dataTable);

		ILASModelBuilder<String, IDescription> subModelBuilder = LASBuilderFactory.getInstance().newWellDescriptionLASBuilder();
		subModelBuilder.setModel(model);

		// Populate the sub model data
		subModelBuilder.toLAS(dataTable);
	}

}
