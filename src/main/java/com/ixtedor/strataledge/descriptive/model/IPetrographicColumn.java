/*
 * Column holding petrographic reports as its descriptive intervals.
 */
package com.ixtedor.strataledge.descriptive.model;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveColumn;

public interface IPetrographicColumn extends
		IDescriptiveColumn<IPetrographicReport> {

}
