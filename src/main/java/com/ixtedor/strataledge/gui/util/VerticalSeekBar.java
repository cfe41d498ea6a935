/*
 * Draws and drives a standard SeekBar turned on its side so it runs from bottom to top. Measuring
 * and size changes hand the base class width and height swapped, and drawing rotates the canvas to
 * match. Touch moves work out progress from the vertical coordinate here instead of going through
 * the base class. The listener passed to setOnSeekBarChangeListener is also kept here, so that
 * touch down, up and cancel can report the start and end of tracking.
 */
package com.ixtedor.strataledge.gui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context) {
		super(context);
		
	}
	
	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
	
	     super(context, attrs, defStyle);
	
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

	  // Width and height are swapped so the base class lays out its track along the view's height.
	  super.onSizeChanged(h, w, oldh, oldw);
	
	}
	
	public VerticalSeekBar(Context context, AttributeSet attrs) {
		
	      super(context, attrs);
	}
	private OnSeekBarChangeListener listener = null;
	   
	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
	    super.setOnSeekBarChangeListener(l);
	    listener = l;
	}

	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	    // The base class measures with swapped specs, and its result is swapped back so the view
	    // takes a tall, narrow box.
	    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
	    setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	
	}

	protected synchronized void onDraw(Canvas c) {

	    c.save();
	    // Rotating by -90 degrees and then shifting by the height maps the horizontal drawing into
	    // the vertical bounds.
	    c.rotate(-90);
	    c.translate(-getHeight(), 0);
	    super.onDraw(c);
	    c.restore();
	
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

	    if (!isEnabled()) {
	        return false;
	    }
	
	    int i=0;
	    switch (event.getAction()) {
	    
	        case MotionEvent.ACTION_DOWN:
	            setPressed(true);
	            listener.onStartTrackingTouch(this);
	            invalidate();
	            break;
	
	        case MotionEvent.ACTION_MOVE:
	            // The top of the view gives max and the bottom gives 0; for example, with max 100,
	            // height 200 and y 50, progress is 100 - 25 = 75.
	            i = getMax() - (int) (getMax() * event.getY() / getHeight());
	            setProgress(i);
	            onSizeChanged(getWidth(), getHeight(),0,0);
	            break;
	
	        case MotionEvent.ACTION_UP:
	            setPressed(false);
	            listener.onStopTrackingTouch(this);
	            invalidate();
	            break;
	
	        case MotionEvent.ACTION_CANCEL:
	            setPressed(false);
	            listener.onStopTrackingTouch(this);
	            invalidate();
	            break;
	    }
	    return true;
	}
	
	// Overridden to re-run the size handling after each progress change
	public synchronized void setProgress(int progress) {
	    super.setProgress(progress);
	    onSizeChanged(getWidth(), getHeight(),0,0);

	}



}
