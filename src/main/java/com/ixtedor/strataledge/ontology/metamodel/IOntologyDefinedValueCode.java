/*
 * Adds a settable string code to the common defined value index.
 */
package com.ixtedor.strataledge.ontology.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

public interface IOntologyDefinedValueCode extends OntologyDefinedValueIndex {
	
	String getCode();

	void setCode(String code);
}
