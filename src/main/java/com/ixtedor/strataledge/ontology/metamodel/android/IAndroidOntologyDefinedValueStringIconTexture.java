/*
 * Combines the icon-texture contract with the Android icon Bitmap and adds the texture as a
 * Bitmap.
 */
package com.ixtedor.strataledge.ontology.metamodel.android;

import android.graphics.Bitmap;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

public interface IAndroidOntologyDefinedValueStringIconTexture extends IOntologyDefinedValueStringIconTexture, IAndroidOntologyDefinedValueStringIcon {
	
	Bitmap getAndroidTextureData();
}
