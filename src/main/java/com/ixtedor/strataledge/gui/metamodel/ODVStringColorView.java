package com.ixtedor.strataledge.gui.metamodel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

/**
 * Shows a color swatch, a text label or both, with the label placed around the swatch. Both child
 * views are built once in the constructor, and setData only changes their content, visibility and
 * placement.
 */
public class ODVStringColorView extends RelativeLayout {
	// These IDs are needed for relative positioning of the color and its associated text
	static private final int COLOR_VIEW_ID = 1;
	/**
	 * The BELOW, LEFT_OF and RIGHT_OF rules find their sibling by these IDs, so the two values
	 * must stay distinct and match the IDs given to the children.
	 */
	static private final int TEXT_VIEW_ID = 2;

	// Different types
	public static enum Contents {
		/**
		 * Text-only leaves the swatch GONE, and color-only leaves the label GONE.
		 */
		SHOW_TEXT_ONLY, SHOW_COLOR_ONLY, SHOW_TEXT_COLOR
	}

	public static enum TextLocation {
		/**
		 * Where the label sits relative to the swatch. CENTER stacks the label over the swatch.
		 */
		ABOVE_COLOR, RIGHT_OF_COLOR, LEFT_OF_COLOR, BELOW_COLOR, CENTER
	}

	/**
	 * Each params object is built on first use and reused afterwards. Its rules are added only at
	 * creation, so repeated placements never stack rules.
	 */
	private RelativeLayout.LayoutParams colorParamsAboveText;
	private RelativeLayout.LayoutParams colorParamsBelowText;
	private RelativeLayout.LayoutParams colorParamsCenter;
	private RelativeLayout.LayoutParams colorParamsLeftOfText;
	private RelativeLayout.LayoutParams colorParamsRightOfText;
	private RelativeLayout.LayoutParams textParamsAboveColor;
	private RelativeLayout.LayoutParams textParamsBelowColor;
	private RelativeLayout.LayoutParams textParamsCenter;
	private RelativeLayout.LayoutParams textParamsLeftOfColor;
	private RelativeLayout.LayoutParams textParamsRightOfColor;

	// Components of this layout
	private final ImageView colorView;
	/**
	 * Both children are final and always exist, so unlike ODVStringIconView no null checks are
	 * needed.
	 */
	private final TextView textView;
	
	/** Minimum size (width and height) of the color footprint */
	public static final int MIN_MAX_COLOR_MEASURES = 64;

	// Lightweight contructors
	protected ODVStringColorView(Context context) {
		super(context);
		
		// Need to at least have this space available
		setMinimumHeight(MIN_MAX_COLOR_MEASURES);
		// Keeps room for at least one 64-pixel swatch even when both children are GONE.
		setMinimumWidth(MIN_MAX_COLOR_MEASURES);
		
		// Create the text and color views
		//
		colorView = new ImageView(context);
		// The swatch is shown through its background color and has no drawable, so its 64-pixel
		// minimum size is what gives it a visible footprint.
		colorView.setAdjustViewBounds(true);
		colorView.setId(COLOR_VIEW_ID);
		colorView.setMinimumWidth(MIN_MAX_COLOR_MEASURES);
		colorView.setMinimumHeight(MIN_MAX_COLOR_MEASURES);
		
		textView = new TextView(context);
		textView.setId(TEXT_VIEW_ID);
		// Black text is fixed here, whatever the theme or background resource.
		textView.setTextColor(Color.BLACK);
		
		// Now add the two views to the layout
		//
		this.addView(colorView);
		// The label is added after the swatch, so in CENTER mode it is drawn on top of the color.
		this.addView(textView);
		
		// Make sure there is a bit of padding around the text and
		// the colors
		//
		this.setPadding(5, 5, 5, 5);
	}
	
	/**
	 * Same as the plain constructor, plus a background drawable for the whole layout.
	 */
	protected ODVStringColorView(Context context, int backgroundResource) {
		this(context);
		
		// Set the drawable to the layout.
		//
		this.setBackgroundResource(backgroundResource);
	}

	/**
	 * Retrieves the layout parameters for when the color is located above the
	 * text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getColorParamsAboveText() {
		if (colorParamsAboveText == null) {
			colorParamsAboveText = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			colorParamsAboveText.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			colorParamsAboveText.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return colorParamsAboveText;
	}

	/**
	 * Retrieves the layout parameters for when the color is located below the
	 * text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getColorParamsBelowText() {
		if (colorParamsBelowText == null) {
			colorParamsBelowText = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The swatch hangs under the label, which is pinned to the parent top by
			// getTextParamsAboveColor.
			colorParamsBelowText.addRule(RelativeLayout.BELOW, TEXT_VIEW_ID);
			colorParamsBelowText.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return colorParamsBelowText;
	}

	/**
	 * Retrieves the layout parameters for when the color is located in the
	 * middle of the text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getColorParamsCenter() {
		if (colorParamsCenter == null) {
			colorParamsCenter = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Shares CENTER_IN_PARENT with the text params, so the two views overlap.
			colorParamsCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		return colorParamsCenter;
	}

	/**
	 * Retrieves the layout parameters for when the color is located on the left
	 * of the text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getColorParamsLeftText() {
		if (colorParamsLeftOfText == null) {
			colorParamsLeftOfText = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The swatch is pinned to the left edge, and the label is anchored to its right by
			// getTextParamsRightColor.
			colorParamsLeftOfText.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			colorParamsLeftOfText.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		return colorParamsLeftOfText;
	}

	/**
	 * Retrieves the layout parameters for when the color is located on the right
	 * of the text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getColorParamsRightText() {
		if (colorParamsRightOfText == null) {
			colorParamsRightOfText = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			colorParamsRightOfText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			colorParamsRightOfText.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		return colorParamsRightOfText;
	}

	/**
	 * Retrieves the layout parameters for when the text is located above the
	 * color
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getTextParamsAboveColor() {
		if (textParamsAboveColor == null) {
			textParamsAboveColor = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParamsAboveColor.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			textParamsAboveColor.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return textParamsAboveColor;
	}

	/**
	 * Retrieves the layout parameters for when the text is located below the
	 * color
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getTextParamsBelowColor() {
		if (textParamsBelowColor == null) {
			textParamsBelowColor = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Anchored to the swatch, which getColorParamsAboveText pins to the parent top.
			textParamsBelowColor.addRule(RelativeLayout.BELOW, COLOR_VIEW_ID);
			textParamsBelowColor.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return textParamsBelowColor;
	}

	/**
	 * Retrieves the layout parameters for when the text is located in the
	 * middle of the color
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getTextParamsCenter() {
		if (textParamsCenter == null) {
			textParamsCenter = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParamsCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		return textParamsCenter;
	}

	/**
	 * Retrieves the layout parameters for when the text is located to the left
	 * of the color
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getTextParamsLeftColor() {
		if (textParamsLeftOfColor == null) {
			textParamsLeftOfColor = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParamsLeftOfColor.addRule(RelativeLayout.LEFT_OF, COLOR_VIEW_ID);
			textParamsLeftOfColor.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		return textParamsLeftOfColor;
	}

	/**
	 * Retrieves the layout parameters for when the text is located to the right
	 * of the color
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getTextParamsRightColor() {
		if (textParamsRightOfColor == null) {
			textParamsRightOfColor = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParamsRightOfColor.addRule(RelativeLayout.RIGHT_OF, COLOR_VIEW_ID);
			textParamsRightOfColor.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		return textParamsRightOfColor;
	}
	
	/**
	 * Based on the nature of the texts location, update the position of
	 * both the color and its text machinery. Note that this sets the layout
	 * parameters for both the color and text. It also positions the text so that
	 * space is allocated between it and the color.
	 * 
	 * @param textLocation enumerated value of where to position the text relative
	 * to the color ABOVE/BELOW/LEFT/RIGHT/CENTER
	 */
	private void setupTextLocation(TextLocation textLocation) {
		// Every enum value is handled. A null location fails at the switch before anything
		// changes.
		RelativeLayout.LayoutParams iconParams = null;
		RelativeLayout.LayoutParams textParams = null;
		
		// Based on the location, set padding and alignments 
		switch (textLocation) {
			case ABOVE_COLOR:
				iconParams = getColorParamsBelowText();
				textParams = getTextParamsAboveColor();
				// Bottom gravity pushes the text toward the swatch below it. The icon variant uses
				// plain CENTER here.
				textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				// A 5-pixel gap between the label and the swatch beneath it. Each case pads only
				// the side facing the swatch.
				textView.setPadding(0, 0, 0, 5);
				break;
				
			case BELOW_COLOR:
				iconParams = getColorParamsAboveText();
				textParams = getTextParamsBelowColor();
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(0, 5, 0, 0);
				break;
				
			case CENTER:
				iconParams = getColorParamsCenter();
				textParams = getTextParamsCenter();
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(0, 0, 0, 0);
				break;
				
			case LEFT_OF_COLOR:
				iconParams = getColorParamsRightText();
				textParams = getTextParamsLeftColor();
				textView.setGravity(Gravity.RIGHT);
				textView.setPadding(0, 0, 5, 0);
				break;
				
			case RIGHT_OF_COLOR:
				iconParams = getColorParamsLeftText();
				textParams = getTextParamsRightColor();
				textView.setGravity(Gravity.LEFT);
				textView.setPadding(5, 0, 0, 0);
				break;
		}

		// Position and size the color and text views
		colorView.setLayoutParams(iconParams);
		textView.setLayoutParams(textParams);
	}

	
	/**
	 * Set the data of the view from the color - its text is presented as two lines:
	 * 1) the code associated with the value and 2) its value.
	 * 
	 * @param colorPnt	Color to be presented (and its value)
	 * @param contents	Indication of what the view is to contain. Either text
	 * 					only, color only, text and color.
	 * @param location	Relative location of the text to the color
	 */
	public void setData(IOntologyColorValue colorPnt, Contents contents, TextLocation location) {
		// The label holds two lines, code then value. getARGB() must not be null, because calling
		// intValue() on null throws.
		setData(
				colorPnt.getCode() + "\n" + colorPnt.getValue(),
				colorPnt.getARGB().intValue(),
				contents,
				location);
	}
	
	/**
	 * Sets the color and text associated with the value. Places the text and color
	 * based on the location parameter. Visibilty of the sub-views is set based on
	 * the contents parameter.
	 * 
	 * @param text		String to be in the view
	 * @param argb		color to be in the view
	 * @param contents	Indication of what the view is to contain. Either text
	 * 					only, color only, text and color.
	 * @param location	Relative location of the text to the color
	 */
	public void setData(String text, int argb, Contents contents, TextLocation location) {
		// Clear the views first in preparation for any new data
		colorView.setVisibility(GONE);
		// Hide both children first, so a view shown by an earlier call does not stay visible in a
		// mode that leaves it out.
		textView.setVisibility(GONE);

		// Based on the contents of the layout, configure the necessary sub-views
		switch (contents) {
			// Only have the colored view visible
			case SHOW_COLOR_ONLY:
				// The color goes in as the background, not as an image.
				colorView.setBackgroundColor(argb);
				colorView.setVisibility(VISIBLE);
				break;

			// Have both color and string visible
			case SHOW_TEXT_COLOR:
				colorView.setBackgroundColor(argb);
				textView.setText(text);
				colorView.setVisibility(VISIBLE);
				textView.setVisibility(VISIBLE);
				// Placement is refreshed on every call, so the location may change between calls.
				setupTextLocation(location);
				break;

			// Only have the text visible
			case SHOW_TEXT_ONLY:
				textView.setText(text);
				textView.setVisibility(VISIBLE);
				// The swatch stays GONE, but the label's params still name the swatch as their
				// anchor.
				setupTextLocation(location);
				break;
		}
		
		// Redraw the view
		invalidate();
	}
}
