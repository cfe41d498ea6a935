/*
 * Validator contract for descriptive entities, adding boolean checks on an attribute and on an
 * attribute name.
 */
package com.ixtedor.strataledge.descriptive.model.meta.validator;

import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.validator.IValidator;

public interface IDescriptiveEntityValidator extends IValidator {

	boolean validateAttribute(IAttribute attribute);
	
	boolean validateAttributeName(String name);
}
