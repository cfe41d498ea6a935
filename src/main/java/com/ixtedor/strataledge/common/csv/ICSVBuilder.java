package com.ixtedor.strataledge.common.csv;

import com.ixtedor.strataledge.common.DataTable;

/**
 * Writes one kind of CSV content into a DataTable whose cells hold DATA_TYPE values.
 */
public interface ICSVBuilder<DATA_TYPE> {

	String NULL_VALUE = "";
	
	/**
	 * Método principal onde o builder deverá realizar a geração 
	 * do CSV na {@link DataTable} passada.
	 * @param table destino da geração do CSV
	 */
	void toCSV(DataTable<DATA_TYPE> table);
	
	
}
