/*
 * Lets a caller show or hide the curve of a given log, ask whether it is visible, and clear all
 * curves.
 */
package com.ixtedor.strataledge.gui.column.log;

import com.ixtedor.strataledge.descriptive.model.ILog;

public interface ILogCurveSelector {
	
	public void showCurve(ILog log, boolean show);
	
	public boolean isCurveVisible(ILog log);

	public void removeAllCurves();
	
}
