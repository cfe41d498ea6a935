package com.ixtedor.strataledge.common.svg.defaultimpl;

/**
 * A basic element drawn as one SVG shape tag (rect, path, nested svg) whose size is written as
 * width and height attributes.
 */
public abstract class SVGShape extends AbstractSVGBasicElement {

	protected static final String WIDTH_TAG = "width";
	protected static final String HEIGHT_TAG = "height";

	public SVGShape(final String tag) {
		super(tag);
	}

}
