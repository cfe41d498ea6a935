/*
 * Small conversions for defined ontology values: pulling an index out of an arbitrary object, and
 * turning a missing string value into empty text.
 */
package com.ixtedor.common.ontology;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public class OntologyDefinedValueUtil {


	/**
	 * Returns null for null input, for an object that is not an OntologyDefinedValueIndex, and
	 * when the index itself is null.
	 */
	public static synchronized Integer extractIndex(Object object) {
		if (object != null) {
			if(object instanceof OntologyDefinedValueIndex){
				Integer index = ((OntologyDefinedValueIndex) object).getIndex();
				if(index != null){				
					return index;
				} // if
			}
		}	//	if
		return null;
	} // extractIndex

	public static String nullToEmptyValue(OntologyDefinedValueString value) {
		if (value != null) {
			return value.getValue();	
		} else {
			return "";
		}
	} // nullToEmptyValue

} // class
