/*
 * Declares the paint side of an SVG element on top of position and layout: paired getters and
 * setters for fill, stroke colour, stroke fill, stroke width in points, dash pattern and style
 * properties given as name/value pairs.
 */
package com.ixtedor.strataledge.common.svg;

import com.ixtedor.strataledge.common.Pair;

import java.util.List;

/**
 * Basic SVG Element with fill, stroke, stroke-width, stroke-fill, stroke-dasharray and style properties.
 *
 */
public interface ISVGBasicElement extends ISVGElement {

	String getFill();
	
	String getStroke();
	
	int[] getStrokeDashArray();
	
	String getStrokeFill();

	float getStrokeWidthPt();

	List<Pair<String,String>> getStyle();

	void setFill(String fill);
	
	void setStroke(String stroke);
	
	void setStrokeDashArray(int[] strokeDashArray);
	
	void setStrokeFill(String strokeFill);
	
	void setStrokeWidthPt(float strokeWidthPt);

	void setStyle(List<Pair<String,String>> stylePropertiesList);

}
