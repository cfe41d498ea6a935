/*
 * A coded defined value that also carries a settable color value.
 */
package com.ixtedor.strataledge.ontology.metamodel;

public interface IOntologyDefinedValueCodeColor extends IOntologyDefinedValueCode {

	IOntologyColorValue getColor();
	
	void setColor(IOntologyColorValue color);
}
