package com.ixtedor.strataledge.gui.column.log;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.model.ILog;

import java.util.List;

/**
 * This class represents a line curve where the data points are linked by straight lines.
 */
public class LineCurve implements ILogCurve {

	private static int NUM_VALUES_LIMIT = 5000;
	
	private final Paint paint = new Paint();

	public LineCurve() {
		// Anti-aliasing smooths the sloped segments that join consecutive data points.
		paint.setAntiAlias(true);
	}

	/**
	 * Start bound is the later of the two screen positions, e.g. first depth 40 and top 10 give
	 * 40.
	 */
	private int findFirstDepth(int firstDepthPresentation, int topPresentation) {
		return firstDepthPresentation > topPresentation ? firstDepthPresentation : topPresentation;
	}

	/**
	 * Method to calculate first position for values drawn on UI screen.
	 * The search stops at the first NULL result or past the first depth measure.
	 * 
	 * @param depthPoints
	 * @param curveResultPoints
	 * @param firstDepthPresentation One dimension screen presentation of first depth measure.
	 * @param topPresentation One dimension screen presentation of top visible depth.
	 * @param nullValue
	 * @return position for values drawn on UI screen
	 */
	private int findFirstDepthPosition(List<Integer> depthPoints, List<Double> curveResultPoints,
			int firstDepthPresentation, int topPresentation, double nullValue) {

		int positionStart = findFirstDepth(firstDepthPresentation, topPresentation);
		int firstPosition = 0;

		// Depths and values are paired by index, so curveResultPoints must hold at least as many
		// entries as depthPoints; depths are expected to grow with the index.
		for (int i = 0; i < depthPoints.size(); i++) {
			int index = depthPoints.get(i);
			double value = curveResultPoints.get(i);

			// Returns the index of the last point at or above the start bound before any null
			// value, e.g. depths 5, 10, 20 with start 12 give 1; an empty list or a failing first
			// point gives 0.
			if (index > positionStart || value == nullValue) {
				break;
			}

			firstPosition = i;
		}

		return firstPosition;
	}

	/**
	 * End bound is the earlier of the two screen positions, e.g. last depth 300 and height 250
	 * give 250.
	 */
	private int findLastDepth(int lastDepthPresentation, int containerHeight) {
		return lastDepthPresentation < containerHeight ? lastDepthPresentation : containerHeight;
	}

	/**
	 * Method to calculate last position for values drawn on UI screen.
	 * The search stops at the last NULL result or before the last depth measure.
	 * 
	 * @param depthPoints
	 * @param curveResultPoints
	 * @param lastDepthPresentation One dimension screen presentation of last depth measure.
	 * @param maxDepthPresentation One dimension screen presentation of depth of end of visible vertical area.
	 * @param nullValue
	 * @return position for values drawn on UI screen
	 */
	private int findLastDepthPosition(List<Integer> depthPoints, List<Double> curveResultPoints,
			int lastDepthPresentation, int maxDepthPresentation, double nullValue) {

		int positionStart = findLastDepth(lastDepthPresentation, maxDepthPresentation);
		int lastPosition = depthPoints.size() - 1;

		// Scans upward from the bottom and stops at the first point above the end bound or at a
		// null value, e.g. depths 5, 10, 20 with end 8 give 1; an empty list gives -1.
		for (int i = depthPoints.size() - 1; i >= 0; i--) {
			int index = depthPoints.get(i);
			double value = curveResultPoints.get(i);

			if (index < positionStart || value == nullValue) {
				break;
			}

			lastPosition = i;
		}

		return lastPosition;
	}

	@Override
	public void drawCurve(Canvas canvas, ILog log, Pair<Double, Double> scale, int topPresentation, int containerHeight, int width) {
		// TODO: implement
	}

}
