/*
 * Placeholder well that rejects nearly every use after construction. Each overridden mutator,
 * listener method, `print` and most getters throw IllegalStateException through `throwException`.
 * `getOriginType` is the one override that returns null instead of throwing.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.validator.IWellValidator;

import java.beans.PropertyChangeListener;

class EmptyWellImpl extends WellImpl {

	public EmptyWellImpl(IWellValidator wellValidator) {
		super(wellValidator);
	}

	private void throwException() {
		throw new IllegalStateException(
				"Empty well implementation. The system should not use this instance after importation.");
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		throwException();
	}

	@Override
	public IDObject getIDObject() {
		throwException();
		// Never reached; Java still needs the return because `throwException` is declared void.
		return null;
	}

	@Override
	public EnumOriginType getOriginType() {
		// Unlike the other overrides, this returns null without throwing.
		return null;
	}

	@Override
	public IWellValidator getValidator() {
		throwException();
		return null;
	}

	@Override
	public void print() {
		throwException();
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		throwException();
	}

	@Override
	public void setCode(Long code) {
		throwException();
	}

	@Override
	public void setIDObject(IDObject idObject) {
		throwException();
	}

	@Override
	public void setName(String name) {
		throwException();
	}

	@Override
	public void setOriginType(EnumOriginType originSampleType) {
		throwException();
	}

}
