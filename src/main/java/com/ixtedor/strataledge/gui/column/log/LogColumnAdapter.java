package com.ixtedor.strataledge.gui.column.log;

import android.content.Context;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Supplies one LogView per log interval and forwards curve removal to every row view it has
 * bound.
 */
public class LogColumnAdapter extends IntervalColumnAdapter<ILog, ILogColumn> implements ILogCurveSelector {

	private final Set<LogView> views = Collections.newSetFromMap(new WeakHashMap<LogView, Boolean>());
	
	public LogColumnAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(ILog model, View convertView, IntervalColumnAdapterView parent) {
		LogView view;
		// A fresh view takes the parent's UI state; a recycled view keeps the state it already
		// had.
		if (convertView == null) {
			view = new LogView(getContext());
			view.setUIState(parent.getUIState());
		} else {
			view = (LogView) convertView;
		}

		view.setModel(model);
		views.add(view);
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
		// Reaches every view returned by getView; does nothing if none was bound yet.
		for (LogView v : views) {
			v.removeAllCurves();
		}
	}

}
