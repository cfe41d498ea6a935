package com.ixtedor.strataledge.common.csv;

/**
 * Process-wide holder for the builder factory. getInstance returns null until setInstance has been
 * called.
 */
public abstract class CSVBuilderFactory {

	private static CSVBuilderFactory INSTANCE;

	public static CSVBuilderFactory getInstance() {
		return INSTANCE;
	}


	public static void setInstance(CSVBuilderFactory instance) {
		INSTANCE = instance;
	}
	
	/**
	 * Fábrica de {@link ICSVModelBuilder} pro well-description
	 */
	public abstract <DATA_TYPE, MODEL_TYPE> ICSVModelBuilder<DATA_TYPE, MODEL_TYPE> newWellDescriptionCSVBuilder();
	
	/**
	 * Fábrica de {@link ICSVModelBuilder} pro LAS
	 */
	public abstract <DATA_TYPE, MODEL_TYPE> ICSVModelBuilder<DATA_TYPE, MODEL_TYPE> newLASCSVBuilder();
}
