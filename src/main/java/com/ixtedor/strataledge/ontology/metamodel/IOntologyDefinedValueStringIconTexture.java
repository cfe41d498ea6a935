/*
 * Extends the icon value with a second byte array that holds texture data.
 */
package com.ixtedor.strataledge.ontology.metamodel;

public interface IOntologyDefinedValueStringIconTexture extends IOntologyDefinedValueStringIcon {
	
	byte[] getTextureData();

	void setTextureData(byte[] textureData);
}
