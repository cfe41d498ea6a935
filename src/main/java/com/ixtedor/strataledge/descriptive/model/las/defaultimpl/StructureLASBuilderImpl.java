/*
 * Writes one structure cell into a data table: the default-locale values of every entry in the
 * collection, joined in iteration order. An absent or empty collection yields a null cell, and CSV
 * output is identical.
 */
package com.ixtedor.strataledge.descriptive.model.las.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.las.defaultimpl.AbstractLASModelBuilder;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.Iterator;

class StructureLASBuilderImpl extends AbstractLASModelBuilder<String, IStructureCollection> {

	private static final String COMMA=", ";
	
	@Override
	public void toCSV(DataTable<String> dt) {
		toLAS(dt);
	}
	
	

	@Override
	public void toLAS(DataTable<String> dt) {
		if(model == null || model.size() == 0) {
			dt.putElement(null);
			return;
		}
		
		Iterator<IOntologyDefinedValueStringIcon> dataIt = model.getDataIterator();
		
		StringBuilder sb = new StringBuilder();
		while(dataIt.hasNext()) {
			IOntologyDefinedValueStringIcon ent = dataIt.next();
			sb.append(ent.getValue(LocaleManagerFactory.getInstance().getDefaultLocale()));
			// The separator goes only between entries, so two entries "a" and "b" give "a, b" with
			// no trailing comma.
			if(dataIt.hasNext()) {
				sb.append(COMMA);
			}
		}
		
		dt.putElement(sb.toString());

		
		
	}
		
}
