/*
 * Receives export progress as a current value out of a maximum.
 */
package com.ixtedor.strataledge.common.exporter;

public interface IExporterListener {

	void progressUpdate(double max, double value);
	
}
