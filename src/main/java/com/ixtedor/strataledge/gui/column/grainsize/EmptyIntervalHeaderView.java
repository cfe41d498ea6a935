/*
 * Draws a thin black cross from corner to corner over a bordered background drawable. Each of the
 * three constructors repeats the same paint and background setup.
 */
package com.ixtedor.strataledge.gui.column.grainsize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixtedor.strataledge.R;

/**
 * A bordered header view with a cross drawn from corner to corner.
 */
public class EmptyIntervalHeaderView extends View {
	/**
	 * One-pixel black anti-aliased stroke, used only for the two diagonals.
	 */
	private final Paint crossPaint;

	public EmptyIntervalHeaderView(Context context) {
		super(context);

		this.crossPaint = new Paint();
		crossPaint.setColor(Color.BLACK);
		crossPaint.setStyle(Paint.Style.STROKE);
		crossPaint.setStrokeWidth(1.f);
		crossPaint.setAntiAlias(true);

		setBackgroundDrawable(getResources().getDrawable(R.drawable.view_border_trb));
	}

	public EmptyIntervalHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.crossPaint = new Paint();
		crossPaint.setColor(Color.BLACK);
		crossPaint.setStyle(Paint.Style.STROKE);
		crossPaint.setStrokeWidth(1.f);
		crossPaint.setAntiAlias(true);

		setBackgroundDrawable(getResources().getDrawable(R.drawable.view_border_trb));
	}

	public EmptyIntervalHeaderView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);

		this.crossPaint = new Paint();
		crossPaint.setColor(Color.BLACK);
		crossPaint.setStyle(Paint.Style.STROKE);
		crossPaint.setStrokeWidth(1.f);
		crossPaint.setAntiAlias(true);

		setBackgroundDrawable(getResources().getDrawable(R.drawable.view_border_trb));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();
		// Lines run from (0,0) to (width,height) and from (width,0) to (0,height); in a 100 by 40
		// view they cross at (50,20). They are drawn after super.onDraw, so they lie over the
		// border background.
		canvas.drawLine(0, 0, width, height, crossPaint);
		canvas.drawLine(width, 0, 0, height, crossPaint);
	}
}
