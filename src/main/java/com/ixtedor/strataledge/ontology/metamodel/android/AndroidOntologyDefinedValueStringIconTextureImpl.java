/*
 * Android icon-texture value that holds its texture Bitmap itself. An inner icon value, made by
 * the singleton factory, supplies the icon Bitmap. One constructor takes ready Bitmaps and leaves
 * the byte arrays null. The other keeps the bytes and decodes both images.
 */
package com.ixtedor.strataledge.ontology.metamodel.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixtedor.strataledge.ontology.metamodel.defaultimpl.AndroidOntologyMetaModelFactoryImpl;
import com.ixtedor.strataledge.ontology.metamodel.defaultimpl.OntologyDefinedValueStringIconTextureImpl;

import java.util.Locale;
import java.util.Map;

public class AndroidOntologyDefinedValueStringIconTextureImpl 
	extends OntologyDefinedValueStringIconTextureImpl
	implements IAndroidOntologyDefinedValueStringIconTexture {

	/**
	 * Source of the icon Bitmap. getAndroidIconData reads it from this inner value, and no local
	 * field holds the icon.
	 */
	private IAndroidOntologyDefinedValueStringIcon androidStringIcon;
	private Bitmap textureBitmap;

	public AndroidOntologyDefinedValueStringIconTextureImpl(Integer id, int ordering, Map<Locale, String> value, 
			Locale locale, Bitmap iconBitmap, Bitmap textureBitmap) {
		// Both byte arrays are null here, so getIconData and getTextureData return null unless
		// they are set later.
		super(id, ordering, value, locale, null, null);
		this.androidStringIcon = AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newAndroidOntologyDefinedValueStringIcon(
				id, ordering, value, locale, iconBitmap);
		this.textureBitmap = textureBitmap;
	}
	
	public AndroidOntologyDefinedValueStringIconTextureImpl(Integer id, int ordering, Map<Locale, String> value, 
			Locale locale, byte[] iconData, byte[] textureData) {
		super(id, ordering, value, locale, iconData, textureData);
		this.androidStringIcon = AndroidOntologyMetaModelFactoryImpl.getMetaModelFactory().newAndroidOntologyDefinedValueStringIcon(
				id, ordering, value, locale, iconData);
		// A null texture leaves textureBitmap null. The null check for the icon happens inside the
		// inner value's constructor.
		if (textureData != null)
			this.textureBitmap = BitmapFactory.decodeByteArray(textureData, 0, textureData.length);
	}

	@Override
	public Bitmap getAndroidIconData() {
		return androidStringIcon.getAndroidIconData();
	}

	@Override
	public Bitmap getAndroidTextureData() {
		return textureBitmap;
	}
}
