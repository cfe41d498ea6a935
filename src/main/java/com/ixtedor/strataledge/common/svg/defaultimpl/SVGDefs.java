/*
 * Groups child elements in a defs element: addContent appends them, and toSVG writes the SVG of
 * each child in insertion order between opening and closing defs tags.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.svg.ISVGElement;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.ArrayList;
import java.util.List;

public class SVGDefs extends AbstractSVGBasicElement {

	private static final String DEFS_TAG = "defs";

	private final List<ISVGElement> children = new ArrayList<ISVGElement>();

	public SVGDefs() {
		super(DEFS_TAG);
	}

	public void addContent(ISVGElement content) {
		children.add(content);
	}

	/**
	 * Layout leaves the children untouched, so they render with whatever positions they already
	 * have.
	 */
	@Override
	public void onLayout(float left, float top, float right, float bottom) {

	}

	@Override
	public String toSVG() {
		StringBuilder stringBuilder = new StringBuilder();
		XMLHelper.openTag(TAG, stringBuilder);
		for (ISVGElement child : children) {
			stringBuilder.append(child.toSVG());
		}
		XMLHelper.closeTag(TAG, stringBuilder);
		return stringBuilder.toString();
	}
}
