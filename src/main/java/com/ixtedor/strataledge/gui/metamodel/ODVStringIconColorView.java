/*
 * Extends the icon-and-text view: after the parent builds and places the subviews, the icon's
 * background is filled with the given color whenever the icon is shown.
 */
package com.ixtedor.strataledge.gui.metamodel;

import android.content.Context;
import android.graphics.Bitmap;

public class ODVStringIconColorView extends ODVStringIconView {

	// Lightweight contructors
	protected ODVStringIconColorView(Context context) {
		super(context);
	}
	
	protected ODVStringIconColorView(Context context, int backgroundResource) {
		super(context, backgroundResource);
	}

	public void setData(String text, Bitmap icon, Integer color,	Contents contents, TextLocation location) {
		super.setData(text, icon, contents, location);
		// Text-only mode is skipped because the icon view may never have been created; color is
		// unboxed here, so it must be non-null.
		switch (contents) {
		case SHOW_ICON_ONLY:
		case SHOW_TEXT_ICON:
			iconView.setBackgroundColor(color);
			break;
		}
		
		// Redraw the view
		invalidate();
	}
}
