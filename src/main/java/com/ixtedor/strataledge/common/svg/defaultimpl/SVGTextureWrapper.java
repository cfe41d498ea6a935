/*
 * Wraps raw SVG markup for a texture in its own nested svg element, with a 3mm by 3mm size, a view
 * box and a black stroke. The view box maps the texture's own coordinates onto that small square;
 * it defaults to "0 0 30 30" and can be replaced through setViewBox. Layout does nothing, and
 * toSVG writes the wrapper tags around the stored markup.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.ArrayList;
import java.util.List;

public class SVGTextureWrapper extends AbstractSVGBasicElement {
	
	private static final String SVG_TAG = "svg";
	protected static final String WIDTH_TAG = "width";
	protected static final String HEIGHT_TAG = "height";
	protected static final String VIEW_BOX_TAG = "viewBox";
	private static final String DEFAULT_TEXTURE_SIZE = "3mm";
	/**
	 * With a 3mm size, this view box makes 30 texture units span 3mm on each side.
	 */
	private static final String DEFAULT_VIEW_BOX = "0 0 30 30";

	private final String textureSVG;
	private String viewBox;

	public SVGTextureWrapper(String textureSVG) {
		super(SVG_TAG);
		this.textureSVG = textureSVG;
		this.viewBox = DEFAULT_VIEW_BOX;
	}

	@Override
	public void onLayout(float left, float top, float right, float bottom) {
	}

	public void setViewBox(String viewBox) {
		this.viewBox = viewBox;
	}

	@Override
	public String toSVG() {
		// Apply ViewBox
		// Add Stroke
		StringBuilder sb = new StringBuilder();

		List<Pair<String, String>> textureAtt = new ArrayList<Pair<String, String>>();
		textureAtt.add(new Pair<String, String>(WIDTH_TAG, DEFAULT_TEXTURE_SIZE));
		textureAtt.add(new Pair<String, String>(HEIGHT_TAG, DEFAULT_TEXTURE_SIZE));
		textureAtt.add(new Pair<String, String>(VIEW_BOX_TAG, viewBox));
		// Stroke is an inherited SVG property, so the wrapped shapes draw in black unless they set
		// their own stroke.
		textureAtt.add(new Pair<String, String>(STROKE_TAG, FILL_BLACK));
		
		XMLHelper.openTag(TAG, textureAtt, sb);

		// The texture markup is inserted as given, without escaping, so it must already be
		// well-formed SVG.
		sb.append(textureSVG);

		XMLHelper.closeTag(TAG, sb);

		return sb.toString();
	}

}
