/*
 * Builds an SVG path element whose "d" attribute comes from a list of points added in order
 * through addMoveToPointMm and addPointMm. The points are kept as string pairs, and onLayout joins
 * them into the path data string. toSVG only writes the attributes prepared by onLayout, so
 * onLayout must run before output.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * <b> SVG Path represents a path SVG element</b><br>
 * 
 *
 */
public class SVGPath extends AbstractSVGBasicElement {

	/**
	 * Each entry is an x,y pair already formatted as strings; an x may carry an "M " prefix that
	 * starts a new subpath.
	 */
	private List<Pair<String, String>> points;
	private List<Pair<String, String>> pathAtt;
	private final String MOVE_TO = "M";
	private final String PATH_FLOW_ATT = "d";

	public SVGPath() {
		super("path");
		this.points = new ArrayList<Pair<String, String>>();
		// Until onLayout runs, this stays an empty list, so toSVG would write a tag with no
		// attributes.
		this.pathAtt = Collections.emptyList();
		setFill("none");
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
		this.pathAtt = super.getBasicAttributes();
		StringBuilder sb = new StringBuilder();
		Iterator<Pair<String, String>> it = this.points.iterator();
		if (it.hasNext()) {
			// The first point never carries its own "M" (see addMoveToPointMm), so it is written
			// here. With no points at all, "d" is left as an empty string.
			sb.append(this.MOVE_TO).append(" ");
			while (it.hasNext()) {
				Pair<String, String> p = it.next();
				sb.append(p.getFirst());
				sb.append(" ");
				sb.append(p.getSecond());
				sb.append(" ");
				
			}
		}
		// Example: addPointMm(0,0), addPointMm(5,5), addMoveToPointMm(10,0) gives "M 0.0 0.0 5.0
		// 5.0 M 10.0 0.0 "; under SVG path rules, bare pairs after a move are drawn as lines.
		this.pathAtt.add(new Pair<String, String>(PATH_FLOW_ATT, sb.toString()));

	}

	@Override
	public String toSVG() {
		StringBuilder writer = new StringBuilder();
		XMLHelper.openTag(TAG, pathAtt, writer);
		XMLHelper.closeTag(TAG, writer);
		return writer.toString();
	}

	public void addMoveToPointMm(float x, float y) {
		// The first point gets no prefix because onLayout already writes the opening "M". Any
		// later call prefixes x with "M " to start a new subpath.
		String moveTo = this.points.isEmpty() ? "" : this.MOVE_TO
				+ " ";
		String px = moveTo
				+ String.valueOf(x);
		String py = String.valueOf(y);

		this.points.add(new Pair<String, String>(px, py));

	}

	public void addPointMm(float x, float y) {
		String px = String.valueOf(x);
		String py = String.valueOf(y);

		this.points.add(new Pair<String, String>(px, py));
	}

}
