/*
 * Android icon-texture-color value. Its bytes and color are stored by the superclasses. Both
 * Bitmap getters delegate to a separate icon-texture value, which the singleton factory builds
 * from the same arguments.
 */
package com.ixtedor.strataledge.ontology.metamodel.android;

import android.graphics.Bitmap;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.defaultimpl.AndroidOntologyMetaModelFactoryImpl;
import com.ixtedor.strataledge.ontology.metamodel.defaultimpl.OntologyDefinedValueStringIconTextureColorImpl;

import java.util.Locale;
import java.util.Map;

public class AndroidOntologyDefinedValueStringIconTextureColorImpl 
	extends OntologyDefinedValueStringIconTextureColorImpl
	implements IAndroidOntologyDefinedValueStringIconTextureColor {

	private IAndroidOntologyDefinedValueStringIconTexture androidStringIconTexture;
	
	public AndroidOntologyDefinedValueStringIconTextureColorImpl(Integer id, int ordering, Map<Locale, String> value, 
			Locale locale, byte[] iconData, byte[] textureData, IOntologyColorValue color) {
		super(id, ordering, value, locale, iconData, textureData, color);
		// The inner value decodes the icon and texture bytes once, here. Calling setIconData or
		// setTextureData on this object later changes only its own bytes, not the Bitmaps returned
		// by the getters below.
		this.androidStringIconTexture = AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newAndroidOntologyDefinedValueStringIconTexture(
				id, ordering, value, locale, iconData, textureData);
	}

	@Override
	public Bitmap getAndroidIconData() {
		return androidStringIconTexture.getAndroidIconData();
	}

	@Override
	public Bitmap getAndroidTextureData() {
		return androidStringIconTexture.getAndroidTextureData();
	}
}
