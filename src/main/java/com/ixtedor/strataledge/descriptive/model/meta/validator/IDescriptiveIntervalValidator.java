/*
 * Entity validator contract for intervals, adding boolean checks on a measure and an orientation.
 */
package com.ixtedor.strataledge.descriptive.model.meta.validator;

import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

public interface IDescriptiveIntervalValidator extends IDescriptiveEntityValidator {

	boolean validateMeasure(int measure);
	
	boolean validateOrientation(EnumOrientation orientation);
}
