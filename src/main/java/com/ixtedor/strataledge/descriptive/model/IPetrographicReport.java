/*
 * Petrographic report as a descriptive interval, exposing only getters for identification text,
 * numeric id and depth.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;

public interface IPetrographicReport extends IDescriptiveInterval {
	public String getReportIdentification();

	public int getReportId();

	public int getDepth();
}
