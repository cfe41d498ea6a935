/*
 * Builds the log column view. Its header is inflated from a layout resource and given a border
 * background. Clearing curves goes first to the row adapter and then to the header. All three
 * constructors end in IllegalStateException, and the one- and two-argument forms fail inside the
 * three-argument one before reaching their own throw.
 */
package com.ixtedor.strataledge.gui.column.log;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.IColumnContentView;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnView;

public class LogColumnView extends DefaultColumnView<ILogColumn> implements ILogCurveSelector {

	private LogColumnAdapter adapter;
	private LogColumnHeaderView header;

	public LogColumnView(Context context) {
		this(context, null);
		throw new IllegalStateException("Log Column is out of date. Please, understand the new ILogColumn organization before updating this class.");
	}

	public LogColumnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		throw new IllegalStateException("Log Column is out of date. Please, understand the new ILogColumn organization before updating this class.");
	}

	public LogColumnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		throw new IllegalStateException("Log Column is out of date. Please, understand the new ILogColumn organization before updating this class.");
	}

	@Override
	public void setup(Context context) {

	}

	@Override
	public IColumnContentView createContentView(Context context) {
		// No content view is supplied, so callers receive null.
		return null;
	}

	@Override
	public ColumnHeaderView createHeaderView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// Inflating with a null root attaches no parent layout parameters. The cast fails if the
		// layout's root is of another type.
		header = (LogColumnHeaderView) inflater.inflate(R.layout.log_column_header_scrollview, null);
		header.setBackgroundResource(R.drawable.view_border_trb);

		return header;
	}

	@Override
	public void removeAllCurves() {
		// Rows are cleared before the header. Both fields must already be set, or this throws
		// NullPointerException.
		adapter.removeAllCurves();
		header.removeAllCurves();
	}

	@Override
	public void showCurve(ILog log, boolean show) {
		// TODO: add -> adapter, model and header (children components).
	}

	@Override
	public boolean isCurveVisible(ILog log) {
		// TODO: check curve visibility
		return false;
	}

}
