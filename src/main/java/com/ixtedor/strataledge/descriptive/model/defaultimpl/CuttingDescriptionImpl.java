/*
 * Describes a cutting sample and can save and restore its state through a `DescriptionMemento`.
 * `getMemento` copies the name, top, bottom and observation into a memento built around a clone of
 * the current identification. `restoreMemento` writes those values back, adopts the memento's
 * identification object and then calls the superclass restore. A typed validator field sits beside
 * the inherited one so that sample checks can use cutting-specific rules.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.ICutting;
import com.ixtedor.strataledge.descriptive.model.ICuttingDescription;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptionImpl;
import com.ixtedor.strataledge.descriptive.model.validator.ICuttingDescriptionValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator;

class CuttingDescriptionImpl extends AbstractDescriptionImpl implements ICuttingDescription {

	/**
	 * Typed copy of the validator; `setValidator` assigns this and the inherited field together so
	 * that both refer to one object.
	 */
	protected ICuttingDescriptionValidator validator;

	protected CuttingDescriptionImpl(ICuttingDescriptionValidator validator) {
		super(EnumOriginType.CUTTING_SAMPLE_TYPE, validator);
	}

	@Override
	public ICutting getDescribedSample() {
		return (ICutting) describedSample;
	}

	@Override
	public DescriptionMemento getMemento() {
		// The memento's name and measure setters write into the cloned identification, so filling
		// the memento leaves this description's identification untouched. If cloning fails, the
		// stack trace is printed and null is returned.
		try {
			// Clone to keep the original unchanged
			IDescriptionIdentification identifier = (IDescriptionIdentification) this.descriptionIdentification
					.clone();

			DescriptionMemento result = DescriptiveModelFactory.getInstance().newDescriptionMemento(identifier);

			result.setDescriptionName(this.getName());
			result.setTopMeasure(this.getTopMeasure());
			result.setBottomMeasure(this.getBottomMeasure());
			result.setStrObservation(this.getObservation());

			return result;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void restoreMemento(DescriptionMemento memento) {
		this.setName(memento.getDescriptionName());
		this.setTopMeasure(memento.getTopMeasure());
		this.setBottomMeasure(memento.getBottomMeasure());
		this.setObservation(memento.getStrObservation());
		// The memento's identification object itself becomes this description's identification; it
		// is not copied.
		this.setIdentification(memento.getDescriptionIdentification());

		super.restoreMemento(memento);
	}

	@Override
	public void setDescribedSample(IOrigin newSample) {
		// A rejected sample throws IllegalArgumentException and leaves `describedSample`
		// unchanged.
		if (!validator.validateDescribedSample(newSample)) {
			throw new IllegalArgumentException();
		}

		this.describedSample = newSample;
	}

	@Override
	public void setValidator(IDescriptionValidator newValidator) {
		if (!ValidatorUtils.validateNotNull(newValidator)) {
			throw new IllegalArgumentException();
		}

		super.validator = newValidator;
		// The cast requires the argument to be an `ICuttingDescriptionValidator`.
		this.validator = (ICuttingDescriptionValidator) newValidator;
	}
}
