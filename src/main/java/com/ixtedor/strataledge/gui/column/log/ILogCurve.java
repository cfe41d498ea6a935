package com.ixtedor.strataledge.gui.column.log;

import android.graphics.Canvas;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.model.ILog;

/**
 * Strategy that paints one log's curve onto a canvas; LineCurve is the implementation LogView
 * creates.
 */
public interface ILogCurve {

	/**
	 * Used to draw a curve.
	 * 
	 * @param canvas The canvas in which it will be drawn (required).
	 * @param log The log whose curve is drawn.
	 * @param scale The scale.
	 * @param topPresentation The left limit of container where the curve will be drawn.
	 * @param containerHeight The height of container where the curve will be drawn.
	 * @param width The desired width.
	 */
	public void drawCurve(Canvas canvas, ILog log, Pair<Double, Double> scale, int topPresentation, int containerHeight, int width);
	
}
