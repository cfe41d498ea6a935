/*
 * Validates a facies. Contact, ID and rock class only go through ValidatorUtils.validateNotNull.
 * validateSplitDepth checks that cutting the facies at a measure leaves both parts at least the
 * column's minimum interval length. Interval-level checks are inherited from
 * DescriptiveIntervalValidatorImpl.
 */
package com.ixtedor.strataledge.descriptive.model.validator.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.meta.validator.defaultimpl.DescriptiveIntervalValidatorImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IFaciesValidator;

class FaciesValidatorImpl extends DescriptiveIntervalValidatorImpl implements IFaciesValidator {

	protected FaciesValidatorImpl() {
	}

	@Override
	public boolean validateContact(IContact contact) {
		return ValidatorUtils.validateNotNull(contact);
	}

	@Override
	public boolean validateID(IDObject objectID) {
		return ValidatorUtils.validateNotNull(objectID);
	}

	@Override
	public boolean validateRockClass(OntologyDefinedValueString rockClass) {
		return ValidatorUtils.validateNotNull(rockClass);
	}

	@Override
	public boolean validateSplitDepth(IFacies facies, int measure) {

		boolean result = false;

		int minimumIntervalLength = facies.getFaciesColumn().getMinimumIntervalLength();

		switch (facies.getFaciesColumn().getOrientation()) {

		// Here top is the smaller number. With top 100, bottom 200 and minimum 10, split measures
		// from 110 to 190 inclusive pass.
		case DESCENDANT_COLUMN_TYPE:

			if (measure >= (facies.getTopMeasure() + minimumIntervalLength)) {

				if ((facies.getBottomMeasure() - minimumIntervalLength) >= measure) {
					result = true;
				}
			}

			break;

		// Here top is the larger number. With top 200, bottom 100 and minimum 10, split measures
		// from 110 to 190 inclusive pass.
		case ASCENDANT_COLUMN_TYPE:

			if (measure <= (facies.getTopMeasure() - minimumIntervalLength)) {

				if (measure >= (facies.getBottomMeasure() + minimumIntervalLength)) {
					result = true;
				}
			}

			break;

		// Any other orientation leaves the result false instead of throwing.
		default:
			break;
		}

		return result;
	}

}
