package com.ixtedor.strataledge.gui.util;

/**
 * Conversions between depths (mm) and screen positions (px) of a column. A depth range
 * top..base is drawn over a view height; top may be above or below base, the mapping is linear
 * in both cases.
 */
public final class CoordinateConversion {

	private CoordinateConversion() {
	}

	/**
	 * Screen y of a depth: top maps to 0 and base to height.
	 */
	public static float depthToScreen(float depth, float top, float base, float height) {
		return (depth - top) * height / (base - top);
	}

	/**
	 * Depth at a screen y: 0 maps to top and height to base.
	 */
	public static float screenToDepth(float y, float top, float base, float height) {
		return top + y * (base - top) / height;
	}

	/**
	 * Inclusive at both ends, whichever of top and base is the larger.
	 */
	public static boolean isDepthInsideInterval(int depth, int top, int base) {
		return depth >= Math.min(top, base) && depth <= Math.max(top, base);
	}

	/**
	 * Whether a part of positive length of the first interval lies inside the second one.
	 */
	public static boolean isIntervalInsideOther(int top, int base, int otherTop, int otherBase) {
		return Math.max(top, otherTop) < Math.min(base, otherBase);
	}

	/**
	 * Position of a depth inside top..base as a fraction: top gives 0 and base gives 1.
	 */
	public static float depthToProportion(int depth, int top, int base) {
		return ((float) (depth - top)) / (base - top);
	}
}
