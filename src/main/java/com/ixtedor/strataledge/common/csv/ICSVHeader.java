/*
 * CSV header builder producing String rows from a model given through setModel.
 */
package com.ixtedor.strataledge.common.csv;

public interface ICSVHeader<T> extends ICSVBuilder<String> {
	
	public void setModel(T model);
	
}
