/*
 * Gives a string icon value an Android Bitmap. The Bitmap is either passed in directly or decoded
 * once from the icon bytes in the constructor, and is never refreshed afterwards.
 */
package com.ixtedor.strataledge.ontology.metamodel.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixtedor.strataledge.ontology.metamodel.defaultimpl.OntologyDefinedValueStringIconImpl;

import java.util.Locale;
import java.util.Map;

public class AndroidOntologyDefinedValueStringIconImpl 
	extends OntologyDefinedValueStringIconImpl
	implements IAndroidOntologyDefinedValueStringIcon {

	private Bitmap iconBitmap;
	
	public AndroidOntologyDefinedValueStringIconImpl(Integer id, int ordering, Map<Locale, String> value, Locale locale,
			Bitmap iconBitmap) {
		// The Bitmap constructor passes null icon bytes, so getIconData returns null for values
		// built this way and only the Bitmap is kept.
		super(id, ordering, value, locale, null);
		this.iconBitmap = iconBitmap;
	}

	public AndroidOntologyDefinedValueStringIconImpl(Integer id, int ordering, Map<Locale, String> value, Locale locale,
			byte[] iconData) {
		super(id, ordering, value, locale, iconData);
		// Null bytes leave the Bitmap null. BitmapFactory also returns null for bytes it cannot
		// decode.
		if (iconData != null)
			this.iconBitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
	}

	@Override
	public Bitmap getAndroidIconData() {
		return iconBitmap;
	}
}
