/*
 * Base for builders that draw a model as a list of child elements: subclasses fill children, and
 * toSVG concatenates the output of each child in insertion order with no wrapping element. The
 * builder keeps the font size, an Android context and the model as set, and reports its laid-out
 * right and bottom as positions.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import android.content.Context;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGElement;
import com.ixtedor.strataledge.common.svg.ISVGModelBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSVGModelBuilder<T> extends AbstractSVGElement
		implements ISVGModelBuilder<T> {

	protected static final float CONTACT_VIEWS_HEIGHT = 3f;

	protected Context context;
	protected final List<ISVGElement> children = new ArrayList<ISVGElement>();

	protected final float fontSizePt;
	protected final float scaleFactor;

	protected T model;

	protected AbstractSVGModelBuilder(final float fontSizePt) {
		scaleFactor = 1;
		this.fontSizePt = fontSizePt;
	}

	protected AbstractSVGModelBuilder(
			Pair<Integer, Integer> devicePixelDimension, final float fontSizePt) {
		// The first value is divided by the second as a float, so (1080, 1920) gives 0.5625. A
		// zero second value gives infinity or NaN rather than an exception, and the font-only
		// constructor uses 1.
		scaleFactor = (float) devicePixelDimension.getFirst()
				/ devicePixelDimension.getSecond();
		this.fontSizePt = fontSizePt;
	}

	@Override
	public float getBottomPosition() {
		return bottom;
	}

	@Override
	public float getRightPosition() {
		return right;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void setModel(T model) {
		this.model = model;
	}

	@Override
	public String toSVG() {
		StringBuilder stringBuilder = new StringBuilder();
		for (ISVGElement child : children) {
			stringBuilder.append(child.toSVG());
		}
		return stringBuilder.toString();
	}

}
