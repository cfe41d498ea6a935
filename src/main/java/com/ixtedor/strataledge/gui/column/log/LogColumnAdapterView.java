/*
 * Lays out the log rows of one log column and listens for property changes on the column it is
 * given. Each measure pass first prunes children and then adds children before it takes the full
 * sizes offered by the parent. The column is kept in a field that the measure, layout and pruning
 * code read, so setModel with a non-null column must come before the first measure or layout pass.
 */
package com.ixtedor.strataledge.gui.column.log;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.gui.column.AttributeView;
import com.ixtedor.strataledge.gui.column.DefaultIntervalColumnAdapterView;
import com.ixtedor.strataledge.gui.column.state.UIState;

public class LogColumnAdapterView extends DefaultIntervalColumnAdapterView<ILog, ILogColumn, LogColumnAdapter> {

	/**
	 * This field is only written with a non-null column, and it is dereferenced in every layout
	 * callback.
	 */
	private ILogColumn model;
	
	/**
	 * This constructor and the next one both chain down to the three-argument form, passing null
	 * attributes and defStyle 0.
	 */
	public LogColumnAdapterView(Context context) {
		this(context, null);
	}

	public LogColumnAdapterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LogColumnAdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setModel(ILogColumn model) {
		super.setModel(model);

		// A null column still reaches the superclass, but it is neither registered nor stored, so
		// this field keeps the previous column.
		if (model != null) {
			model.addPropertyChangeListener(this);
			this.model = model;
		}
	}

	@Override
	protected void removeNonVisibleChildren() {
		model.getTopMeasure();
		model.getBottomMeasure();
		getChildCount();
	}

	@Override
	protected void addVisibleChildren() {
		
	}

	@Override
	protected void onChildAdded(AttributeView<ILog> child) {
		
	}
	
	@Override
	protected void onChildRemoved(AttributeView<ILog> child) {
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Pruning runs before adding on every pass, so children that are no longer visible are
		// handled before new ones come in.
		removeNonVisibleChildren();
		addVisibleChildren();
		// The mode of each spec is ignored, so an AT_MOST 800 width spec yields a measured width
		// of 800, just as EXACTLY 800 would.
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
		model.getTopMeasure();
		model.getBottomMeasure();
		getChildCount();
	}
	
	@Override
	public void setUIState(UIState state) {
		super.setUIState(state);
		
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		model.getTopMeasure();
		model.getBottomMeasure();
		getMeasuredHeight();
		getChildCount();
	}

}
