package com.ixtedor.strataledge.gui.metamodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

/**
 * Shows an icon, a text label or both. Unlike ODVStringColorView, the child views are created
 * lazily on the first setData that needs them, so either may still be null.
 */
public class ODVStringIconView extends RelativeLayout {
	// These IDs are needed for relative positioning of the icon and its associated text
	static private final int ICON_VIEW_ID = 1;
	/**
	 * RelativeLayout rules find siblings by these IDs, so they must stay distinct and match the
	 * IDs set in getIconView and getTextView.
	 */
	static private final int TEXT_VIEW_ID = 2;
	
	// Different types
	public static enum Contents {
		SHOW_TEXT_ONLY, SHOW_ICON_ONLY, SHOW_TEXT_ICON
	}
	
	public static enum TextLocation {
		ABOVE_ICON, RIGHT_OF_ICON, LEFT_OF_ICON, BELOW_ICON, CENTER
	}
	
	private RelativeLayout.LayoutParams iconParamsAboveText;
	private RelativeLayout.LayoutParams iconParamsBelowText;
	private RelativeLayout.LayoutParams iconParamsCenter;
	private RelativeLayout.LayoutParams iconParamsLeftOfText;
	private RelativeLayout.LayoutParams iconParamsRightOfText;
	private RelativeLayout.LayoutParams textParamsAboveIcon;
	private RelativeLayout.LayoutParams textParamsBelowIcon;
	private RelativeLayout.LayoutParams textParamsCenter;
	private RelativeLayout.LayoutParams textParamsLeftOfIcon;
	private RelativeLayout.LayoutParams textParamsRightOfIcon;
	
	// Components of this layout view.
	protected ImageView iconView;
	protected TextView textView;
	
	// Lightweight contructors
	protected ODVStringIconView(Context context) {
		super(context);
		iconView = null;
		// Both children start absent. getIconView and getTextView add them to the layout on first
		// need.
		textView = null;
		
		// Make sure there is a bit of padding around the text and
		// the icon
		//
		this.setPadding(5, 5, 5, 5);
		
		// Make me the minimum size of the standardized size for this ontology chooser 
		setMinimumHeight(
				getContext().getResources().getDimensionPixelSize(R.dimen.value_chooser_item_min_height)
				);
	}
	
	/**
	 * Same as the plain constructor, plus a background drawable for the whole layout.
	 */
	protected ODVStringIconView(Context context, int backgroundResource) {
		this(context);
		
		// Set the drawable to the layout.
		this.setBackgroundResource(backgroundResource);
	}
	
	/**
	 * Retrieves the layout parameters for when the icon is located above the
	 * text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getIconParamsAboveText() {
		if (iconParamsAboveText == null) {
			iconParamsAboveText = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconParamsAboveText.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			iconParamsAboveText.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return iconParamsAboveText;
	}

	/**
	 * Retrieves the layout parameters for when the icon is located below the
	 * text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getIconParamsBelowText() {
		if (iconParamsBelowText == null) {
			iconParamsBelowText = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconParamsBelowText.addRule(RelativeLayout.BELOW, TEXT_VIEW_ID);
			iconParamsBelowText.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return iconParamsBelowText;
	}

	/**
	 * Retrieves the layout parameters for when the icon is located in the
	 * middle of the text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getIconParamsCenter() {
		if (iconParamsCenter == null) {
			iconParamsCenter = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconParamsCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		return iconParamsCenter;
	}

	/**
	 * Retrieves the layout parameters for when the icon is located on the left
	 * of the text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getIconParamsLeftText() {
		if (iconParamsLeftOfText == null) {
			iconParamsLeftOfText = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconParamsLeftOfText.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			iconParamsLeftOfText.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		return iconParamsLeftOfText;
	}

	/**
	 * Retrieves the layout parameters for when the icon is located on the right
	 * of the text
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getIconParamsRightText() {
		if (iconParamsRightOfText == null) {
			iconParamsRightOfText = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconParamsRightOfText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			iconParamsRightOfText.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		return iconParamsRightOfText;
	}

	/**
	 * Retrieves the member field storing a imageview. We need this when the
	 * icon view might not exist and we don't want to actually create an
	 * imageview until we know we need one. We allocate a view, add it to the
	 * parent view, and return it so the caller can cache it in the member field.
	 * 
	 * @param iconImageView The member field that will be assigned the view if it
	 *            doesn't already have one
	 * @return an image view is always returned, but it may be the member field
	 *         if it's already been assigned
	 */
	private ImageView getIconView(ImageView iconImageView) {
		// The field is passed in and the result handed back, so callers must store it (iconView =
		// getIconView(iconView)). Dropping the assignment would add a new ImageView on every call.
		if (iconImageView == null) {
			iconImageView = new ImageView(getContext());
			iconImageView.setAdjustViewBounds(true);
			// This ID is what the text params anchor to through LEFT_OF, RIGHT_OF and BELOW.
			iconImageView.setId(ICON_VIEW_ID);
			this.addView(iconImageView);		
		}
		return iconImageView;
	}
	
	/**
	 * Retrieves the layout parameters for when the text is located above the
	 * icon
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getTextParamsAboveIcon() {
		if (textParamsAboveIcon == null) {
			textParamsAboveIcon = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParamsAboveIcon.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			textParamsAboveIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return textParamsAboveIcon;
	}

	/**
	 * Retrieves the layout parameters for when the text is located below the
	 * icon
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getTextParamsBelowIcon() {
		if (textParamsBelowIcon == null) {
			textParamsBelowIcon = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParamsBelowIcon.addRule(RelativeLayout.BELOW, ICON_VIEW_ID);
			textParamsBelowIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return textParamsBelowIcon;
	}

	/**
	 * Retrieves the layout parameters for when the text is located in the
	 * middle of the icon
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
	 * of the icon
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getTextParamsLeftIcon() {
		if (textParamsLeftOfIcon == null) {
			textParamsLeftOfIcon = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParamsLeftOfIcon.addRule(RelativeLayout.LEFT_OF, ICON_VIEW_ID);
			textParamsLeftOfIcon.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		return textParamsLeftOfIcon;
	}

	
	/**
	 * Retrieves the layout parameters for when the text is located to the right
	 * of the icon
	 * 
	 * @return the layout parameters are returned - the lazily instantiated
	 *         singleton object IFF this function hasn't been called before
	 */
	private RelativeLayout.LayoutParams getTextParamsRightIcon() {
		if (textParamsRightOfIcon == null) {
			textParamsRightOfIcon = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParamsRightOfIcon.addRule(RelativeLayout.RIGHT_OF, ICON_VIEW_ID);
			textParamsRightOfIcon.addRule(RelativeLayout.CENTER_VERTICAL);
		}
		return textParamsRightOfIcon;
	}
	
	/**
	 * Retrieves the member field storing a textview. We need this when the text
	 * view might not exist and we don't want to actually create one until we
	 * know we need one. We allocate a view, add it to the parent view, and
	 * return it so the caller can cache it in the member field.
	 * 
	 * @param textView The member field that will be assigned the view if it
	 *            doesn't already have one
	 * @return a text view is always returned, but it may be the member field
	 *         if it's already been assigned
	 */
	private TextView getTextView(TextView textView) {
		// The parameter shadows the field. As with getIconView, the caller must assign the result
		// back to avoid adding duplicate labels.
		if (textView == null) {
			textView = new TextView(getContext());
			textView.setId(TEXT_VIEW_ID);
			textView.setTextColor(Color.BLACK);
			addView(textView);
		}
		return textView;
	}
	
	/**
	 * Based on the nature of the texts location, update the position of
	 * both the icon and its text machinery. Note that this sets the layout
	 * parameters for both the icon and text. It also positions the text so that
	 * space is allocated between it and the icon.
	 * 
	 * @param textLocation enumerated value of where to position the text relative
	 * to the icon ABOVE/BELOW/LEFT/RIGHT/CENTER
	 */
	private void setupTextLocation(TextLocation textLocation) {
		// Callers create textView before calling this, so it is non-null below. A null location
		// fails at the switch.
		RelativeLayout.LayoutParams iconParams = null;
		RelativeLayout.LayoutParams textParams = null;
		
		// Based on the location, set padding and alignments 
		switch (textLocation) {
			case ABOVE_ICON:
				iconParams = getIconParamsBelowText();
				textParams = getTextParamsAboveIcon();
				textView.setGravity(Gravity.CENTER);
				// A 5-pixel gap on the side facing the icon. CENTER uses no padding, since the
				// label overlaps the icon.
				textView.setPadding(0, 0, 0, 5);
				break;
				
			case BELOW_ICON:
				iconParams = getIconParamsAboveText();
				textParams = getTextParamsBelowIcon();
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(0, 5, 0, 0);
				break;
				
			case CENTER:
				iconParams = getIconParamsCenter();
				textParams = getTextParamsCenter();
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(0, 0, 0, 0);
				break;
				
			case LEFT_OF_ICON:
				iconParams = getIconParamsRightText();
				textParams = getTextParamsLeftIcon();
				textView.setGravity(Gravity.RIGHT);
				textView.setPadding(0, 0, 5, 0);
				break;
				
			case RIGHT_OF_ICON:
				iconParams = getIconParamsLeftText();
				textParams = getTextParamsRightIcon();
				textView.setGravity(Gravity.LEFT);
				textView.setPadding(5, 0, 0, 0);
				break;
		}

		// Position and size the icon and text views; the icon view is only created when needed
		if (iconView != null) {
			iconView.setLayoutParams(iconParams);
		}
		textView.setLayoutParams(textParams);
	}
	

	/**
	 * Views whose measured height is 35 pixels or less are hidden: 35 gives INVISIBLE and 36 gives
	 * VISIBLE. INVISIBLE rather than GONE keeps the view in measure passes, so it can show again
	 * once it gets taller.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Need to set the visibility if the entity doesn't fit in the available space
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setVisibility(
				(getMeasuredHeight() > 35)
					? VISIBLE
					: INVISIBLE);
	}

	/**
	 * Only the defined value's text and its icon bitmap are shown. A null definedValue throws
	 * here.
	 */
	public void setData(
			IAndroidOntologyDefinedValueStringIcon definedValue, 
			Contents contents, 
			TextLocation location
			) {
		setData(definedValue.getValue(), definedValue.getAndroidIconData(), contents, location);
	}
	
	public void setData(
			String text, 
			Bitmap icon, 
			Contents contents, 
			TextLocation location
			) {
		// Hide whatever earlier calls created, so only the views this mode needs end up visible.
		if (iconView != null) {
			iconView.setVisibility(GONE);
		}
		if (textView != null) {
			textView.setVisibility(GONE);
		}

		// Based on the contents of the layout, add the necessary sub-views and configure them
		switch (contents) {
		case SHOW_ICON_ONLY:
			// Assigning the result back caches the new view and keeps exactly one icon child.
			iconView = getIconView(iconView);
			iconView.setImageBitmap(icon);
			iconView.setVisibility(VISIBLE);
			break;

		case SHOW_TEXT_ICON:
			iconView = getIconView(iconView);
			// Both children are created before setupTextLocation, which needs textView to be
			// non-null.
			textView = getTextView(textView);
			iconView.setImageBitmap(icon);
			textView.setText(text);
			iconView.setVisibility(VISIBLE);
			textView.setVisibility(VISIBLE);
			setupTextLocation(location);
			break;

		case SHOW_TEXT_ONLY:
			// The icon, if it exists, stays GONE. setupTextLocation still gives it params for this
			// location.
			textView = getTextView(textView);
			textView.setText(text);
			textView.setVisibility(VISIBLE);
			setupTextLocation(location);
			break;
		}
		
		// Redraw the view
		invalidate();
	}
}
