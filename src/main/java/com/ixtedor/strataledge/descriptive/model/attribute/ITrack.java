/*
 * Declares a table attribute with Integer keys and Double values, reporting a top and bottom
 * depth, minimum and maximum values, a display scale, a stroke style and a configurable null
 * value. Data, scale and stroke changes each have their own event name.
 */
package com.ixtedor.strataledge.descriptive.model.attribute;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeTable;

public interface ITrack extends IAttributeTable<Integer, Double> {
	public static final String PROPERTY_ADD_DATA = "TRACK_ADD_DATA";
	public static final String PROPERTY_REMOVE_DATA = "TRACK_REMOVE_DATA";
	public static final String PROPERTY_SET_DATA = "TRACK_SET_DATA";

	public static final String PROPERTY_SET_SCALE = "TRACK_SET_SCALE";

	/**
	 * These two constants drop the TRACK_ prefix the others share, and the stroke-width value
	 * differs from its constant's name, so listeners must match the strings exactly as written.
	 */
	public static final String PROPERTY_SET_STROKE_DASH = "PROPERTY_SET_STROKE_DASH";

	public static final String PROPERTY_SET_STROKE_WIDTH = "PROPERTY_STROKE_WIDTH";

	public int getBottomDepth();

	public int getIndexOf(int depth);

	public double getMaxValue();

	public double getMinValue();

	public double getNullValue();

	public Pair<Double, Double> getScale();

	public double[] getStrokeDash();

	public double getStrokeWidth();

	public int getTopDepth();

	public boolean isOnlyNullValues();

	public void setNullValue(double value);

	/**
	 * Takes the scale as separate min and max arguments, while getScale returns it as a Pair of
	 * Doubles.
	 */
	public void setScale(double min, double max);

	public void setStrokeDash(double[] dash);

	public void setStrokeWidth(double strokeWidth);
}
