package com.ixtedor.strataledge.common.rulergenerator;

/**
 * MÃ³dulo Common /Ruler Generator
 * 
 * Generates the graphical object that contains the coordinates of the items to be drawn on an interactive ruler
 * of the system.
 * 
 */
public interface IRulerGenerator {

	/**
	 * Interface to implement event listeners of a {@link IRulerGenerator}
	 * 
	 */
	public interface IRulerGeneratorListener {

		/**
		 * This callback method is fired when the ruler generator finishes the calculations to display the ruler.
		 * 
		 * @param rulerSteps
		 *            the {@link RulerSteps} object with all the marks to be displayed.
		 */
		void onRulerGenerated(RulerSteps rulerSteps);
	}

	/**
	 * Adds a listener that will be notified when the ruler is generated.
	 * 
	 * @param listener
	 *            the {@link IRulerGeneratorListener} to add.
	 */
	void addRulerGeneratorListener(IRulerGeneratorListener listener);

	/**
	 * Calculates a ruler with the current information.
	 * 
	 * @param topMeasure
	 *            the top measure, in model units.
	 * @param bottomMeasure
	 *            the bottom measure, in model units.
	 * @param originYInScreenUnits
	 *            the value of screen units offset from the top.
	 * @param screenUnitsPerModelUnit
	 *            the value of screen units per model unit to compute scroll units.
	 */
	void generateRuler(final int topMeasure, final int bottomMeasure, float originYInScreenUnits, final float screenUnitsPerModelUnit);

	/**
	 * Removes a listener that was previously registered by calling {@link #addRulerGeneratorListener(IRulerGeneratorListener)}.
	 * 
	 * @param listener
	 *            the {@link IRulerGeneratorListener} to remove.
	 */
	void removeRulerGeneratorListener(IRulerGeneratorListener listener);

	/**
	 * Sets the current vertical offset of the labels in respect to the small and medium scroll marks.
	 * 
	 * @param labelsVertOffset
	 *            new vertical offset of the labels in pixels.
	 */
	void setLabelsVerticalOffset(float labelsVertOffset);
}
