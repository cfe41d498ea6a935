/*
 * Entity validator contract for limits, adding a boolean check on an identifier.
 */
package com.ixtedor.strataledge.descriptive.model.meta.validator;

import com.ixtedor.strataledge.common.IDObject;

public interface IDescriptiveLimitValidator extends IDescriptiveEntityValidator {

	boolean validateID(IDObject descriptiveLimitId);
}
