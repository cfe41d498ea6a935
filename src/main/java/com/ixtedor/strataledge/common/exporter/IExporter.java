/*
 * Export operation, with or without a listener receiving progress updates.
 */
package com.ixtedor.strataledge.common.exporter;

public interface IExporter {
	
	void export() throws Exception;
	
	void export(IExporterListener listener) throws Exception;
	
}
