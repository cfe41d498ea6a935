/*
 * Draws one log interval row: light gray vertical grid lines come first, and the superclass
 * drawing paints over them. It measures itself to the full sizes in the parent's specs. Every
 * constructor throws IllegalStateException, the three-argument one after it has created the line
 * curve.
 */
package com.ixtedor.strataledge.gui.column.log;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.gui.column.AttributeView;

public class LogView extends AttributeView<ILog> implements ILogCurveSelector {
	
	private int[] colors = new int[] { Color.BLACK, Color.BLUE, Color.RED, Color.GREEN, Color.CYAN, Color.DKGRAY, Color.YELLOW };
	/**
	 * This is final and set only by the three-argument constructor, which every other constructor
	 * chains to.
	 */
	private final ILogCurve logCurve;

	protected View dataView;

	public LogView(Context context) {
		this(context, null, 0);
		throw new IllegalStateException("Log Column is out of date. Please, understand the new ILogColumn organization before updating this class.");
	}

	public LogView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		throw new IllegalStateException("Log Column is out of date. Please, understand the new ILogColumn organization before updating this class.");
	}

	public LogView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		logCurve = new LineCurve();
		throw new IllegalStateException("Log Column is out of date. Please, understand the new ILogColumn organization before updating this class.");
	}

	public LogView(Context ctx, ILog log) {
		this(ctx, null, 0);
		
		setModel(log);
		throw new IllegalStateException("Log Column is out of date. Please, understand the new ILogColumn organization before updating this class.");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	private void drawGridLines(Canvas canvas, int scaleNumber) {
		Paint paint = new Paint();
		paint.setColor(Color.LTGRAY);
		// The division is integer division, so a width of 100 split into 6 gives a spacing of 16.
		// The lines then fall at x 16, 32, 48, 64, 80 and 96.
		float spacing = getWidth() / scaleNumber;
		float h = getHeight();
		float x = spacing;
		
		// The loop draws exactly scaleNumber lines and starts one spacing in, so no line is drawn
		// at x 0.
		for (int n = 0; n < scaleNumber; n++) {
			canvas.drawLine(x, 0, x, h, paint);
			x += spacing;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The grid is drawn before the superclass call so the row's own drawing lands on top of
		// it.
		drawGridLines(canvas, 6);
		setPadding(4, 4, 4, 4);
		super.onDraw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// TODO use the raw heightMeasureSpec when scrolling
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public boolean onSingleTap(MotionEvent e) {
		return super.onSingleTap(e);
	}
	
	@Override
	public void setModel(ILog model) {
		super.setModel(model);
	}

	@Override
	public void removeAllCurves() {
		
	}

	@Override
	public void showCurve(ILog log, boolean show) {
		// The arguments are ignored, and each call only schedules a redraw.
		invalidate();
	}
	
	@Override
	public boolean isCurveVisible(ILog log) {
		// This reports false for every log, including null.
		return false;
	}
	
}
