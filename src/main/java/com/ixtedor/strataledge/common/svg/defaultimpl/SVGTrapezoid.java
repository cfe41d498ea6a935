/*
 * Draws a filled trapezoid as an SVG path and overlays a centred text label on it. onLayout takes
 * the position and size inherited from the shape and computes four corners: one horizontal edge
 * spans the full width, and the opposite edge is narrowed by the left and right gap proportions.
 * It then stores the path data string. toSVG writes the path followed by the separate text
 * element, so it must follow onLayout, which also places and styles the label.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b> SVG Path Trapezoid </b>
 * 
 * <p>
 * <br>
 * Represents a trapezoid shape based on the existence of a gap between two
 * opposite sides of a rectangle.
 */
public class SVGTrapezoid extends SVGShape {

	private static final String TRAPEZOID_TAG = "path";
	private static final String PATH_DATA_ATT = "d";
	private static final String PATH_MOVE_INSTRUCTION = "M";
	private static final String PATH_LINE_INSTRUCTION = "L";
	private static final String PATH_CLOSE_INSTRUCTION = "Z";

	private String strPathData;
	private final SVGText svgText = new SVGText();
	/**
	 * Fractions of the width cut from each end of the narrow edge; for example, 0.25 and 0 narrow
	 * it by a quarter on the left only.
	 */
	private final float leftGapProportion;
	private final float rightGapProportion;
	/**
	 * When true, the full-width edge is at the top and the narrow edge at the bottom; when false,
	 * the reverse.
	 */
	private final boolean downOrientation;
	private final List<Pair<Float, Float>> path;

	public SVGTrapezoid(float leftGapProportion, float rightGapProportion,
			boolean downOrientation, String text, float textFontPt) {
		super(TRAPEZOID_TAG);

		this.svgText.setText(text);
		this.svgText.setFontSize(textFontPt);
		// White label text on the black fill set below.
		this.svgText.setFill(FILL_WHITE);

		this.leftGapProportion = leftGapProportion;
		this.rightGapProportion = rightGapProportion;
		this.downOrientation = downOrientation;

		this.fill = FILL_BLACK;

		this.path = new ArrayList<Pair<Float, Float>>();

	}

	/**
	 * The data definition language going inside the d path command
	 */
	private String getStringPathData(List<Pair<Float, Float>> path) {

		StringBuilder sb = new StringBuilder();

		// Expects at least one point; layout always adds four, so onLayout must have run first.
		Pair<Float, Float> first = path.get(0);

		sb.append(PATH_MOVE_INSTRUCTION).append(first.getFirst()).append(" ")
				.append(first.getSecond());

		for (int i = 1; i < path.size(); i++) {

			Pair<Float, Float> next = path.get(i);
			sb.append(PATH_LINE_INSTRUCTION).append(next.getFirst()).append(" ")
					.append(next.getSecond());

		}

		// Example output for four points: "M0.0 0.0L10.0 0.0L7.5 5.0L2.5 5.0Z". Z closes the last
		// corner back to the first.
		sb.append(PATH_CLOSE_INSTRUCTION);

		return sb.toString();

	}

	private void layout(List<Pair<Float, Float>> customPath) {

		// The list is reused, so it is emptied first to keep repeated layouts at exactly four
		// corners.
		customPath.clear();
		
		// The label is placed at the centre of the box in mm, while the corner points below are
		// converted with MM_TO_PX_FACTOR.
		svgText.setX(left + width / 2f);
		svgText.setY(top + height / 2f);
		updateTextStyle();

		float minX = left * MM_TO_PX_FACTOR, maxX = minX
				+ (width * MM_TO_PX_FACTOR), minY = top * MM_TO_PX_FACTOR, maxY = minY
				+ (height * MM_TO_PX_FACTOR), leftGap = width * MM_TO_PX_FACTOR * leftGapProportion,
				rightGap = width * MM_TO_PX_FACTOR * rightGapProportion;

		if (downOrientation) {

			// Corners run clockwise from the top-left. For a width W and a left proportion of
			// 0.25, the bottom edge starts W/4 in from the left.
			customPath.add(new Pair<Float, Float>(minX, minY));
			customPath.add(new Pair<Float, Float>(maxX, minY));
			customPath.add(new Pair<Float, Float>(maxX - rightGap, maxY));
			customPath.add(new Pair<Float, Float>(minX + leftGap, maxY));

		} else {

			customPath.add(new Pair<Float, Float>(minX + leftGap, minY));
			customPath.add(new Pair<Float, Float>(maxX - rightGap, minY));
			customPath.add(new Pair<Float, Float>(maxX, maxY));
			customPath.add(new Pair<Float, Float>(minX, maxY));

		}

	}
	
	private void updateTextStyle(){
		// A middle anchor and a central baseline centre the label on the point set above, both
		// horizontally and vertically.
		svgText.setAnchor(SVGText.TEXT_ANCHOR_MIDDLE);
		svgText.setDominantBaseline(SVGText.DOMINANT_BASELINE_CENTRAL);
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {

		layout(path);

		this.strPathData = getStringPathData(path);

	}

	public void setText(String text) {

		this.svgText.setText(text);

	}

	@Override
	public String toSVG() {

		StringBuilder sb = new StringBuilder();

		// The path data is added after the shape's basic attributes; the label does not share this
		// attribute list.
		List<Pair<String, String>> trapezoidAtt = super.getBasicAttributes();
		trapezoidAtt.add(new Pair<String, String>(PATH_DATA_ATT, strPathData));

		XMLHelper.openTag(TAG, trapezoidAtt, sb);
		XMLHelper.closeTag(TAG, sb);

		// The label is emitted after the path as a sibling element, so it is painted on top of the
		// fill.
		sb.append(svgText.toSVG());

		return sb.toString();

	}
}
