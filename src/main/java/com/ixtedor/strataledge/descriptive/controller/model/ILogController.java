/*
 * Declares the single operation that attaches a log to a log column.
 */
package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;

public interface ILogController {

	void addLog(ILogColumn column, ILog log);
}
