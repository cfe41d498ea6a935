package com.ixtedor.strataledge.common.csv;

/**
 * Builder that reads its CSV content from the model given through setModel.
 */
public interface ICSVModelBuilder<DATA_TYPE, MODEL_TYPE> extends ICSVBuilder<DATA_TYPE> {

	/**
	 * Método por onde o {@link ICSVModelBuilder} receberá o objeto 
	 * do model.
	 * 
	 * @param model alvo das operações do builder
	 */
	public void setModel(MODEL_TYPE model);
	
}
