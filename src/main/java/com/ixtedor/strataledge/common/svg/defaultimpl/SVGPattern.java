/*
 * Writes an SVG pattern element that wraps other SVG elements, so that shapes can be filled with a
 * repeating tile. Content is collected through addContent, and toSVG renders the tile's attributes
 * followed by each child's own toSVG output. Layout does nothing here, so the output depends only
 * on the id, the fixed tile size and the content present when toSVG is called.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.svg.ISVGElement;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * <b> SVG Pattern represents a pattern SVG element</b><br>
 * 
 *
 */
public class SVGPattern extends AbstractSVGBasicElement {

	/**
	 * Used for both width and height, so every tile is a 3mm square whatever its content.
	 */
	private static final String DEFAULT_PATTERN_SIZE = "3mm";
	private static final String PATTERN_TAG = "pattern";
	private static final String PATTERN_UNITS_TAG = "patternUnits";
	protected static final String WIDTH_TAG = "width";
	protected static final String HEIGHT_TAG = "height";

	private final List<ISVGElement> patternContent = new ArrayList<ISVGElement>();
	/**
	 * With userSpaceOnUse, the tile size is read in the user coordinates of the element being
	 * filled, not relative to its bounding box.
	 */
	private String patternUnits = "userSpaceOnUse";

	public SVGPattern() {
		super(PATTERN_TAG);
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {

	}

	public void addContent(ISVGElement element) {
		patternContent.add(element);
	}

	@Override
	public String toSVG() {
		StringBuilder sb = new StringBuilder();
		List<Pair<String, String>> patternAtt = new ArrayList<Pair<String, String>>();
		// The id is what a fill refers to when it uses this pattern, so it should be set before
		// toSVG.
		patternAtt.add(new Pair<String, String>(ID_TAG, id));
		patternAtt.add(new Pair<String, String>(WIDTH_TAG, DEFAULT_PATTERN_SIZE));
		patternAtt.add(new Pair<String, String>(HEIGHT_TAG,
				DEFAULT_PATTERN_SIZE));
		patternAtt.add(new Pair<String, String>(PATTERN_UNITS_TAG, patternUnits));
		XMLHelper.openTag(TAG, patternAtt, sb);

		// Children are rendered in the order they were added, and each is asked for its markup at
		// output time.
		Iterator<ISVGElement> it = patternContent.iterator();
		while (it.hasNext()) {
			ISVGElement isvgElement = it.next();
			sb.append(isvgElement.toSVG());
		}

		XMLHelper.closeTag(TAG, sb);

		return sb.toString();

	}

}
