package com.ixtedor.strataledge.gui.column.log;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

/**
 * Supplies one LogView per log interval and forwards curve removal to the row view bound most
 * recently.
 */
public class LogColumnAdapter extends IntervalColumnAdapter<ILog, ILogColumn> implements ILogCurveSelector {

	private LogView view;
	
	public LogColumnAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(ILog model, View convertView, IntervalColumnAdapterView parent) {
		// A fresh view takes the parent's UI state; a recycled view keeps the state it already
		// had.
		if (convertView == null) {
			view = new LogView(getContext());
			view.setUIState(parent.getUIState());
		} else {
			view = (LogView) convertView;
		}

		view.setModel(model);
		return view;
	}

	@Override
	public void showCurve(ILog log, boolean show) {
		// TODO: attach new log - and - show its header.
	}

	@Override
	public boolean isCurveVisible(ILog log) {
		// TODO: check if log is visible
		return false;
	}

	@Override
	public void removeAllCurves() {
		// Reaches only the view last returned by getView, so getView must have run before this
		// call.
		view.removeAllCurves();
	}

}
