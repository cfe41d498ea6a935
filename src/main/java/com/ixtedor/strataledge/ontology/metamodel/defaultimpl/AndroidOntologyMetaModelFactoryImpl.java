/*
 * Singleton factory for the Android defined values. getMetaModelFactory creates one shared
 * instance lazily. Each new method builds the matching Android implementation from either Bitmaps
 * or raw bytes. Those implementations call back into this singleton to build their inner icon or
 * icon-texture values, so byte decoding happens inside the constructors.
 */
package com.ixtedor.strataledge.ontology.metamodel.defaultimpl;

import android.graphics.Bitmap;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;
import com.ixtedor.strataledge.ontology.metamodel.android.AndroidOntologyDefinedValueStringIconImpl;
import com.ixtedor.strataledge.ontology.metamodel.android.AndroidOntologyDefinedValueStringIconTextureColorImpl;
import com.ixtedor.strataledge.ontology.metamodel.android.AndroidOntologyDefinedValueStringIconTextureImpl;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTexture;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTextureColor;

import java.util.Locale;
import java.util.Map;

public class AndroidOntologyMetaModelFactoryImpl extends OntologyMetaModelFactoryImpl {

	/**
	 * Null until the first call to getMetaModelFactory.
	 */
	private static AndroidOntologyMetaModelFactoryImpl INSTANCE = null;
	
	/**
	 * only internally available
	 */
	protected AndroidOntologyMetaModelFactoryImpl() {
		super();
	}

	public static AndroidOntologyMetaModelFactoryImpl getMetaModelFactory() {
		// The first call creates the instance, and every later call returns that same object.
		if (INSTANCE == null)
			INSTANCE = new AndroidOntologyMetaModelFactoryImpl();
		return INSTANCE;
	}
	
	/**
	 * Bitmap variant: the resulting value's icon bytes are null and only the Bitmap is kept.
	 */
	public IAndroidOntologyDefinedValueStringIcon newAndroidOntologyDefinedValueStringIcon(Integer id, int ordering, 
						Map<Locale, String> value, Locale locale, Bitmap iconBitmap) {
		return new AndroidOntologyDefinedValueStringIconImpl(id, ordering, value, locale, iconBitmap);
	}

	/**
	 * Bytes variant: keeps the bytes and decodes them into a Bitmap, which stays null when the
	 * bytes are null.
	 */
	public IAndroidOntologyDefinedValueStringIcon newAndroidOntologyDefinedValueStringIcon(Integer id, int ordering, 
						Map<Locale, String> value, Locale locale, byte[] iconData) {
		return new AndroidOntologyDefinedValueStringIconImpl(id, ordering, value, locale, iconData);
	}
	
	/**
	 * Both images are given as Bitmaps, so the icon and texture bytes stay null.
	 */
	public IAndroidOntologyDefinedValueStringIconTexture newAndroidOntologyDefinedValueStringIconTexture(Integer id, int ordering, 
						Map<Locale, String> value, Locale locale, Bitmap iconBitmap, Bitmap textureBitmap) {
		return new AndroidOntologyDefinedValueStringIconTextureImpl(id, ordering, value, locale, iconBitmap, textureBitmap);
	}

	/**
	 * Keeps both byte arrays and decodes each non-null one into a Bitmap.
	 */
	public IAndroidOntologyDefinedValueStringIconTexture newAndroidOntologyDefinedValueStringIconTexture(Integer id, int ordering, 
						Map<Locale, String> value, Locale locale, byte[] iconData, byte[] textureData) {
		return new AndroidOntologyDefinedValueStringIconTextureImpl(id, ordering, value, locale, iconData, textureData);
	}

	/**
	 * The color value has only a bytes variant. Its constructor builds its own inner icon-texture
	 * value through this factory.
	 */
	public IAndroidOntologyDefinedValueStringIconTextureColor newAndroidOntologyDefinedValueStringIconTextureColor(Integer id, int ordering, 
			Map<Locale, String> value, Locale locale, byte[] iconData, byte[] textureData, IOntologyColorValue color) {
		return new AndroidOntologyDefinedValueStringIconTextureColorImpl(id, ordering, value, locale, iconData, textureData, color);
	}
}
