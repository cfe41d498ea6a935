/*
 * Models a core as a depth interval with a label and an owning well, where the label lives in a
 * text attribute built by the attribute factory. Each setter reports its change to listeners
 * through the inherited `support` object, sending the old and new values. A validator must be set
 * before the well, because `setWell` asks that validator whether the well is acceptable. `clone`
 * deep-copies the text attribute so the copy's label can change without touching this core.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.ICore;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.attribute.DescriptiveModelAttributeFactory;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.ICoreValidator;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeText;

class CoreImpl extends AbstractDescriptiveInterval implements ICore {
	/**
	 * Holds the label text; `getLabel` and `setLabel` read and write through it instead of keeping
	 * a separate String.
	 */
	private IAttributeText textData = DescriptiveModelAttributeFactory.getInstance().newName();
	protected ICoreValidator validator;
	private IWell well;

	/**
	 * `setValidator` runs before `setWell` because `setWell` calls `validator.validateWell`, which
	 * would throw NullPointerException on an unset validator.
	 */
	protected CoreImpl(int top, int bottom, IWell well, ICoreValidator coreValidator) {
		super(top, bottom, coreValidator);

		setValidator(coreValidator);
		setWell(well);
	}

	protected CoreImpl(Long code, int top, int bottom, String label, IWell well, ICoreValidator coreValidator) {
		this(top, bottom, well, coreValidator);

		setCode(code);
		setLabel(label);
	}

	@Override
	public ICore clone() throws CloneNotSupportedException {
		// `super.clone()` copies fields shallowly, so `textData` is then replaced with its own
		// clone; otherwise both cores would share one label object.
		CoreImpl clone = (CoreImpl) super.clone();

		clone.textData = (IAttributeText) this.textData.clone();
		clone.setLabel(new String(this.getLabel()));

		return clone;
	}

	@Override
	public String getLabel() {
		return this.textData.getText();
	}

	@Override
	public ICoreValidator getValidator() {
		return this.validator;
	}

	@Override
	public IWell getWell() {
		return this.well;
	}

	@Override
	public void setBottomMeasure(int newBottomMeasure) {
		// The old value is read before the superclass changes it so the event can carry both
		// values.
		int oldBottomMeasure = getBottomMeasure();
		super.setBottomMeasure(newBottomMeasure);
		this.support.firePropertyChange("PROPERTY_BOTTOM_MEASURE", Integer.valueOf(oldBottomMeasure),
				Integer.valueOf(newBottomMeasure));
	}

	@Override
	public void setLabel(String label) {
		String oldLabel = this.textData.getText();
		this.textData.setText(label);
		this.support.firePropertyChange("PROPERTY_LABEL", oldLabel, label);
	}

	@Override
	public void setTopMeasure(int newTopMeasure) {
		int oldTopMeasure = getTopMeasure();
		super.setTopMeasure(newTopMeasure);
		this.support.firePropertyChange("PROPERTY_TOP_MEASURE", Integer.valueOf(oldTopMeasure),
				Integer.valueOf(newTopMeasure));
	}

	@Override
	public void setValidator(ICoreValidator coreValidator) {
		if (!ValidatorUtils.validateNotNull(coreValidator)) {
			throw new IllegalArgumentException();
		}

		this.validator = coreValidator;
	}

	@Override
	public void setWell(IWell well) {
		// A rejected well throws before any field changes, so `well` keeps its old value and no
		// event fires.
		if (!validator.validateWell(well)) {
			throw new IllegalArgumentException();
		}

		IWell oldWell = this.well;
		this.well = well;
		support.firePropertyChange("PROPERTY_WELL", oldWell, this.well);
	}
}
