/*
 * Joins every fossil in the collection into one cell of default-locale labels separated by a comma
 * and a space. It writes a null cell when there is no collection or the collection is empty.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.Iterator;

/**
 * Implementation to build fossil data.
 * 
 * 
 */
class FossilLASBuilderImpl extends AbstractLASModelBuilder<String, IFossilCollection> {
	static private final String COMMA = ", ";

	/**
	 * Constructor.
	 */
	FossilLASBuilderImpl() {
	}

	@Override
	public void toCSV(DataTable<String> dataTable) {
		// CSV builder is the same as LAS builder
		toLAS(dataTable);
	}

	@Override
	public void toLAS(DataTable<String> dataTable) {
		// An empty collection gives a null cell rather than an empty string, so the column keeps
		// its place.
		if (model == null || model.size() == 0) {
			dataTable.putElement(null);
			return;
		}

		StringBuilder builder = new StringBuilder();
		for (Iterator<IOntologyDefinedValueStringIcon> iterator = model.getDataIterator(); iterator.hasNext();) {
			IOntologyDefinedValueStringIcon value = iterator.next();

			builder.append(value.getValue(LocaleManagerFactory.getInstance().getDefaultLocale()));

			// The separator goes only between items: fossils X, Y and Z give "X, Y, Z" with no
			// trailing comma.
			if (iterator.hasNext()) {
				builder.append(COMMA);
			}
		}

		// Populate data
		dataTable.putElement(builder.toString());
	}
}
