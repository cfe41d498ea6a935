/*
 * Adds an integer ARGB value and a hex color string to the common color value. Both can be read
 * and set.
 */
package com.ixtedor.strataledge.ontology.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;

public interface IOntologyColorValue extends OntologyColorValue {

	Integer getARGB();
	
	String getHexColor();
	
	void setARGB(Integer colorARGB);
	
	void setHexColor(String hexColor);
}
