/*
 * Adds a settable color value to the icon-and-texture defined value.
 */
package com.ixtedor.strataledge.ontology.metamodel;

public interface IOntologyDefinedValueStringIconTextureColor extends IOntologyDefinedValueStringIconTexture {

	IOntologyColorValue getColor();
	
	void setColor(IOntologyColorValue color);
}
