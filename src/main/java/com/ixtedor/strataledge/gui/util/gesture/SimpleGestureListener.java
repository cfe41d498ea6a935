/*
 * Forwards gesture detector callbacks to an ITappableView: confirmed single taps, double taps and
 * long presses are passed on. The view's boolean result is returned, except for long presses,
 * where it is dropped.
 */
package com.ixtedor.strataledge.gui.util.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final ITappableView tappableView;
	
	public SimpleGestureListener(ITappableView tappableView) {
		this.tappableView = tappableView;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return tappableView.onDoubleTap(e);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Reporting every down as handled keeps the gesture's later events coming, so taps can be
		// recognized.
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		tappableView.onLongPress(e);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return tappableView.onSingleTap(e);
	}
}
