/*
 * Package-private media validator with no members of its own, so all of its behaviour is inherited
 * from DescriptiveIntervalValidatorImpl.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveIntervalValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IMediaValidator;

class MediaValidatorImpl extends DescriptiveIntervalValidatorImpl implements IMediaValidator {
}
