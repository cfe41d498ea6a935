/*
 * Writes the descriptive CSV header for one description into a String DataTable: a well-name line,
 * an author line, then one column-title row. setModel must run before toCSV, which reads the
 * facies column, the first description user and the dynamic attributes, upper-casing titles in the
 * default locale from LocaleManagerFactory.
 */
package com.ixtedor.strataledge.common.csv.defaultimpl;

import com.ixtedor.strataledge.common.DataTable;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.csv.ICSVHeader;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.util.Iterator;
import java.util.Locale;

public class CSVHeader implements ICSVHeader<IDescription> {
	private static final String DELIMITER = ";";
	private static final String NEW_LINE = "\n";
	
	private static final String DEPTH_TAG = "DEPTH";
	
	private IDescription model;
	
	@Override
	public void setModel(IDescription model) {
		this.model = model;
	}
	
	@Override
	public void toCSV(DataTable<String> table) {
		// The dynamic attribute columns come from the facies column, so the cast assumes this
		// column type yields an IFaciesColumn.
		IFaciesColumn fc = (IFaciesColumn) model.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE);
		
		Locale locale = LocaleManagerFactory.getInstance().getDefaultLocale();
		StringBuilder sb = new StringBuilder();
		sb.append("Well"+DELIMITER+model.getName()+NEW_LINE);
		// Only the first description user is written as author.
		String descriptionUser = model.getIdentification().getDescriptionUsers().get(0).getName();
		sb.append("Author"+DELIMITER+descriptionUser+NEW_LINE);
		
		// Each fixed title ends with the delimiter so the dynamic attribute titles continue on the
		// same row.
		sb.append(DEPTH_TAG+DELIMITER);
		sb.append("Box".toUpperCase(locale)+DELIMITER);
		sb.append("Contact Type".toUpperCase(locale)+DELIMITER);
		sb.append("Grain Size".toUpperCase(locale)+DELIMITER);
		sb.append("Rock Color".toUpperCase(locale)+DELIMITER);
		sb.append("Name".toUpperCase(locale)+DELIMITER);
		sb.append("Lithology".toUpperCase(locale)+DELIMITER);
		sb.append("Structure".toUpperCase(locale)+DELIMITER);
		sb.append("Fossil".toUpperCase(locale)+DELIMITER);
		sb.append("Sorting".toUpperCase(locale)+DELIMITER);
		sb.append("Roundness".toUpperCase(locale)+DELIMITER);
		sb.append("Sphericity".toUpperCase(locale)+DELIMITER);
		sb.append("Notes".toUpperCase(locale)+DELIMITER);
		
		for (Iterator<IAttribute> iterator = fc.getDynamicAttributes().iterator(); iterator.hasNext();) {
			IAttribute attribute = iterator.next();
			sb.append(attribute.getName(locale).toUpperCase(locale));
			// The delimiter goes only between attributes; with no attributes, the row ends in a
			// trailing ';' after NOTES.
			if(iterator.hasNext()){
				sb.append(DELIMITER);
			}
		}
		sb.append(NEW_LINE);
		
		// All three lines reach the table in one appendHeader call.
		table.appendHeader(sb.toString());
	}

	
}
