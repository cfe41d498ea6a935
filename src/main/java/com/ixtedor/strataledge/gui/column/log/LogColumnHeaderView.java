/*
 * Draws the header of a log column. When the column holds intervals it draws a scale baseline with
 * three ticks; otherwise it centres the word "Log". Measuring sizes the scroll view with the
 * parent's specs and each header child with specs inset by the padding. Layout stretches the
 * scroll view over the whole header. A log-add property change forces a redraw, and showing a
 * curve clears the header content. Both constructors end by throwing IllegalStateException, so no
 * instance ever reaches a caller.
 */
package com.ixtedor.strataledge.gui.column.log;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.gui.column.defaultimpl.DefaultColumnHeaderView;
import com.ixtedor.strataledge.gui.column.state.UIState;

import java.beans.PropertyChangeEvent;

public class LogColumnHeaderView extends DefaultColumnHeaderView implements ILogCurveSelector {

	private int[] colors = new int[] { Color.BLACK, Color.BLUE, Color.RED, Color.GREEN, Color.CYAN, Color.DKGRAY, Color.YELLOW };
	/**
	 * This is a pixel inset shared by the scale drawing and the child measure specs.
	 */
	private int globalPadding = 2;

	private TextView logName;
	private TextView leftValue;
	private TextView centerValue;
	private TextView rightValue;
	private TextView logUnit;
	private TextView description;

	private double leftIntervalValue;
	private double centerIntervalValue;
	private double rightIntervalValue;

	private ILogColumn logColumn;
	private ILog interval;

	private ScrollView headerScrollViewContent;
	private LinearLayout headerContent;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public LogColumnHeaderView(Context context) {
		this(context, null);
		// The throw comes after delegation, so the superclass setup has already run when
		// construction fails.
		throw new IllegalStateException("Log Column is out of date. Please, understand the new ILogColumn organization before updating this class.");
	}

	public LogColumnHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		throw new IllegalStateException("Log Column is out of date. Please, understand the new ILogColumn organization before updating this class.");
	}
	
	/**
	 * Each lookup is done in the given view, and findViewById yields null for an id that the view
	 * does not contain.
	 */
	private void initLabels(View headerView) {
		logName = (TextView) headerView.findViewById(R.id.logColumnHeaderLogName);
		logUnit = (TextView) headerView.findViewById(R.id.logColumnHeaderUnit);
		description = (TextView) headerView.findViewById(R.id.logColumnHeaderLogDescription);
	}
	
	private void initScale(View headerView) {
		leftValue = (TextView) headerView.findViewById(R.id.logColumnHeaderLeftScaleValue);
		centerValue = (TextView) headerView.findViewById(R.id.logColumnHeaderCenterScaleValue);
		rightValue = (TextView) headerView.findViewById(R.id.logColumnHeaderRightScaleValue);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();

		if (logColumn.hasIntervals()) {
			ILog displayed = logColumn.getIntervalByIndex(0);
			
			displayed.equals(interval);
			drawScale(canvas);
		} else {
			// The save and restore pair keeps any canvas state changes from drawing the label out
			// of this draw call.
			canvas.save();

			// The baseline is lowered by a quarter of the text size so the glyphs sit near the
			// vertical middle. For example, h 100 and text size 40 give a baseline at 60.
			canvas.drawText("Log", (float) w / 2, (float) h / 2 + textPaint.getTextSize() * 0.25f, textPaint);

			canvas.restore();
		}
	}
	
	@Override
	public boolean isCurveVisible(ILog log) {
		// TODO: log should be attached to the column
		return false;
	}
	
	/**
	 * With a width of 100 and padding 2, the baseline runs from x 1 to x 98 at 4 px above the
	 * bottom. Ticks 9 px tall stand at x 2, 50 and 97, drawn with a new default paint and a stroke
	 * of 2.
	 */
	private void drawScale(Canvas canvas) {
		Paint paint = new Paint();
		
		paint.setStrokeWidth(2);
		canvas.drawLine(globalPadding - 1, getHeight() - 4, getWidth() - globalPadding, getHeight() - 4, paint);
		canvas.drawLine(globalPadding, getHeight() - 4, globalPadding, getHeight() - 13, paint);
		canvas.drawLine(getWidth() / 2, getHeight() - 4, getWidth() / 2, getHeight() - 13, paint);
		canvas.drawLine(getWidth() - globalPadding - 1, getHeight() - 4, getWidth() - globalPadding - 1, getHeight() - 13, paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The loop body is the only place the scroll view is measured, so with no header children
		// it is not measured here at all.
		for (int index = 0; index < headerContent.getChildCount(); index++) {
			headerScrollViewContent.measure(widthMeasureSpec, heightMeasureSpec);
			// Each size shrinks by the padding but never below 0, and the parent's mode is kept.
			// An EXACTLY 200 by 50 spec becomes EXACTLY 196 by 48.
			headerContent.getChildAt(index).measure(
					View.MeasureSpec.makeMeasureSpec(Math.max(0, View.MeasureSpec.getSize(widthMeasureSpec) - globalPadding * 2), View.MeasureSpec.getMode(widthMeasureSpec)),
					View.MeasureSpec.makeMeasureSpec(Math.max(0, View.MeasureSpec.getSize(heightMeasureSpec) - globalPadding), View.MeasureSpec.getMode(heightMeasureSpec)));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The scroll view fills the header in local coordinates, given by the header's own width
		// and height.
		headerScrollViewContent.layout(0, 0, (r - l), (b - t));
	}

	@Override
	public void showCurve(ILog log, boolean show) {
		// TODO: do the computation
		
		updateHeader();
	}

	/**
	 * Every call empties the header content, so whatever showCurve displays has to be added after
	 * this runs.
	 */
	private void updateHeader() {
		headerContent.removeAllViews();
	}

	@Override
	public void removeAllCurves() {
		// TODO: first, remove from model, then here.
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		
		// Only the log-add event triggers a redraw here; every other event is left to the
		// superclass handling above.
		if (event.getPropertyName().equals("LOG_COLUMN_ADD_LOG")) {
			invalidate();
		}
	}
	
	@Override
	public void setUIState(UIState state) {
		super.setUIState(state);
		
	}

}
