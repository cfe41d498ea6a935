package com.ixtedor.strataledge.common.svg;

import android.content.Context;

/**
 * An SVG element drawn from a model of type T, which is passed in through setModel.
 */
public interface ISVGModelBuilder<T> extends ISVGElement {

	/**
	 * @return the Y position of the bottom border of the drawn element as mm (SVG mm)
	 */
	float getBottomPosition();

	/**
	 * @return the X position of the right border of the drawn element as mm (SVG mm)
	 */
	float getRightPosition();

	void setContext(Context context);

	/**
	 * Sets the model to be built.
	 * <p>
	 * @param model the model to be built.
	 */
	void setModel(T model);

}
