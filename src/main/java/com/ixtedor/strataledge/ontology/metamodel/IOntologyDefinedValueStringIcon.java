/*
 * A defined value index that carries icon image data as a settable byte array.
 */
package com.ixtedor.strataledge.ontology.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

public interface IOntologyDefinedValueStringIcon extends OntologyDefinedValueIndex {

	byte[] getIconData();

	void setIconData(byte[] iconData);
}
