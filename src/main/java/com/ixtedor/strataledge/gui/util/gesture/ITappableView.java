/*
 * Callbacks that a view implements to receive single, double and long-press taps.
 */
package com.ixtedor.strataledge.gui.util.gesture;

import android.view.MotionEvent;

public interface ITappableView {
	
	boolean onSingleTap(MotionEvent e);
	
	boolean onDoubleTap(MotionEvent e);
	
	boolean onLongPress(MotionEvent e);
}
