/*
 * Joins the color icon-texture contract with the Android Bitmap getters and declares nothing of
 * its own.
 */
package com.ixtedor.strataledge.ontology.metamodel.android;

import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

public interface IAndroidOntologyDefinedValueStringIconTextureColor extends IOntologyDefinedValueStringIconTextureColor, IAndroidOntologyDefinedValueStringIconTexture {
	
}
