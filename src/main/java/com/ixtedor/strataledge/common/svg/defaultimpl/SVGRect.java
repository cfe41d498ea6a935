/*
 * Writes an SVG rect element with its width and height in millimetres, after the basic attributes
 * taken from the parent shape. onLayout builds the attribute list and toSVG only prints it, so
 * toSVG must follow onLayout.
 */
package com.ixtedor.strataledge.common.svg.defaultimpl;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.xml.XMLHelper;

import java.util.List;

public class SVGRect extends SVGShape
{
	private static final String RECT_TAG = "rect";
		
	private List<Pair<String, String>> rectAtt; 
	
	public SVGRect()
	{
		super(RECT_TAG);
	}
	
	@Override
	public void onLayout(float left, float top, float right, float bottom)
	{
		// rectAtt is assigned only here, so before the first onLayout there is no attribute list
		// for toSVG.
		this.rectAtt = super.getBasicAttributes();
		
		// Values get the MM_UNIT suffix; for example a width of 12.5 is written as "12.5" followed
		// by that unit.
		this.rectAtt.add(new Pair<String, String>(WIDTH_TAG, String.valueOf(this.width) + MM_UNIT));
		this.rectAtt.add(new Pair<String, String>(HEIGHT_TAG, String.valueOf(this.height) + MM_UNIT));
		
	}
	
	@Override
	public String toSVG() 
	{
		StringBuilder sb = new StringBuilder();
		XMLHelper.openTag(TAG, rectAtt, sb);
		XMLHelper.closeTag(TAG, sb);
		return sb.toString();
	}
}
