/*
 * Base for SVG shapes that carry paint: on top of the position kept by AbstractSVGElement, it
 * keeps fill, stroke, stroke fill, stroke width, opacity, an optional id, a dash pattern and a
 * style list. getBasicAttributes turns these into ordered name/value pairs for subclasses to
 * write. A new element starts unfilled, with a black 0.5 pt stroke, full opacity and no id, dash
 * pattern or style.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGBasicElement;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSVGBasicElement extends AbstractSVGElement
		implements ISVGBasicElement {

	protected static final String FILL_TAG = "fill";
	protected static final String STROKE_TAG = "stroke";
	protected static final String STROKE_FILL_TAG = "stroke-fill";
	protected static final String STROKE_WIDTH_TAG = "stroke-width";
	protected static final String STROKE_DASHARRAY_TAG = "stroke-dasharray";
	protected static final String STYLE_TAG = "style";

	private static final String OPACITY_TAG = "opacity";
	/**
	 * Same name and value as the ID_TAG of AbstractSVGElement, so inside this class and its
	 * subclasses this field hides that one.
	 */
	protected static final String ID_TAG = "id";

	public static final String FILL_NONE = "none";
	public static final String FILL_BLACK = "black";
	public static final String FILL_WHITE = "white";

	protected static final float DEFAULT_STROKE_WIDTH_PT = 0.5f;

	/**
	 * Element name given to the constructor, which SVGDefs writes as its tag name.
	 */
	protected String TAG;

	protected String id;

	protected float opacity;
	protected String fill;
	protected String stroke;
	protected float strokeWidthPt;
	protected String strokeFill;
	protected int[] strokeDashArray;
	protected List<Pair<String, String>> stylePropertiesList;

	public AbstractSVGBasicElement(final String tag) {

		TAG = tag;
		id = null;
		fill = FILL_NONE;
		stroke = FILL_BLACK;
		strokeWidthPt = DEFAULT_STROKE_WIDTH_PT;
		strokeFill = FILL_BLACK;

		strokeDashArray = null;

		opacity = 1.0f;
		stylePropertiesList = null;
	}

	/**
	 * @return a list of the basic attributes of an SVG Element.
	 */
	protected List<Pair<String, String>> getBasicAttributes() {
		// Attributes follow insertion order: the id comes first when set, then x and y from the
		// laid-out left and top in mm, then fill, stroke, stroke width in pt, stroke fill and
		// opacity. Dash array and style come last, and only when they are set. For example, left
		// 10 and top 5 give "10.0mm" and "5.0mm".
		List<Pair<String, String>> attributesList = new ArrayList<Pair<String, String>>();

		if (id != null) {
			attributesList.add(new Pair<String, String>(ID_TAG, id));
		}
		attributesList.add(new Pair<String, String>(X_TAG, String.valueOf(left) + MM_UNIT));
		attributesList.add(new Pair<String, String>(Y_TAG, String.valueOf(top) + MM_UNIT));
		attributesList.add(new Pair<String, String>(FILL_TAG, fill));
		attributesList.add(new Pair<String, String>(STROKE_TAG, stroke));
		attributesList.add(new Pair<String, String>(STROKE_WIDTH_TAG, String.valueOf(strokeWidthPt) + PT_UNIT));
		attributesList.add(new Pair<String, String>(STROKE_FILL_TAG, strokeFill));
		attributesList.add(new Pair<String, String>(OPACITY_TAG, String.valueOf(opacity)));
		if (strokeDashArray != null) {
			// Each number is followed by a space, so {4, 2} becomes "4 2 " and an empty array
			// gives an empty value.
			String dashArrayText = "";
			for (int number : strokeDashArray) {
				dashArrayText = dashArrayText + number + " ";
			}
			attributesList.add(new Pair<String, String>(
					STROKE_DASHARRAY_TAG, dashArrayText));
		}

		if (stylePropertiesList != null) {
			// Each property is written as name:value; so a single pair (font-size, 8pt) gives
			// "font-size:8pt;". An empty list yields an empty style attribute.
			String styleText = "";
			for (Pair<String, String> property : stylePropertiesList) {
				styleText += property.getFirst() + ":" + property.getSecond() + ";";
			}
			attributesList.add(new Pair<String, String>(STYLE_TAG, styleText));
		}
		return attributesList;
	}

	@Override
	public String getFill() {
		return fill;
	}

	@Override
	public String getStroke() {
		return stroke;
	}

	@Override
	public int[] getStrokeDashArray() {
		return strokeDashArray;
	}

	@Override
	public String getStrokeFill() {
		return strokeFill;
	}

	@Override
	public float getStrokeWidthPt() {
		return strokeWidthPt;
	}

	@Override
	public List<Pair<String, String>> getStyle() {
		return stylePropertiesList;
	}

	@Override
	public void setFill(String fill) {
		this.fill = fill;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setOpacity(final float opacity) {
		this.opacity = opacity;
	}

	@Override
	public void setStroke(String stroke) {
		this.stroke = stroke;
	}

	@Override
	public void setStrokeDashArray(int[] strokeDashArray) {
		this.strokeDashArray = strokeDashArray;
	}

	@Override
	public void setStrokeFill(String strokeFill) {
		this.strokeFill = strokeFill;
	}

	@Override
	public void setStrokeWidthPt(float strokeWidthPt) {
		this.strokeWidthPt = strokeWidthPt;
	}

	@Override
	public void setStyle(List<Pair<String, String>> stylePropertiesList) {
		// Stores a copy of the given list, so later changes to the caller's list do not reach this
		// element. A null argument throws NullPointerException at size().
		this.stylePropertiesList = new ArrayList<Pair<String, String>>(stylePropertiesList.size());
		this.stylePropertiesList.addAll(stylePropertiesList);
	}
	
}
