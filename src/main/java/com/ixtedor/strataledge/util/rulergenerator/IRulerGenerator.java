package com.ixtedor.strataledge.util.rulergenerator;

/**
 * Generates ruler ticks and labels in screen pixels and reports them through listeners rather than
 * return values.
 */
public interface IRulerGenerator {
	public static interface IRulerGeneratorListener {
		/**
		 * Called once for each generateRuler call, with all positions in pixels.
		 */
		void onRulerGenerated(RulerSteps rulerSteps);
	}

	/**
	 * Generate ruler's steps and notify listeners.
	 * 
	 * @param mmMinValue
	 *            ruler first value in millimeters
	 * @param mmMaxValue
	 *            ruler last value in millimeters
	 * @param absScale
	 *            scale of displayed view
	 * @param screenWidth
	 *            how many pixels we have on screen to draw this
	 */
	void generateRuler(int mmMinValue, int mmMaxValue, float absScale, float screenWidth);

	/**
	 * @param listener
	 *            new listener
	 */
	void addRulerGeneratorListener(IRulerGeneratorListener listener);

	/**
	 * @param listener
	 *            existing listener
	 */
	void removeRulerGeneratorListener(IRulerGeneratorListener listener);

	/**
	 * Set labels vertical screen offset (in pixels, this is not in model!).
	 * 
	 * @param offset
	 *            new offset
	 */
	void setLabelsVerticalOffset(float offset);
}
