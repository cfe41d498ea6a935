/*
 * Concrete descriptive entity that hands its validator to AbstractDescriptiveEntity; getMemento
 * returns null and restoreMemento ignores its argument, so no state is captured or restored here.
 */
package com.ixtedor.strataledge.descriptive.model.meta.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveEntityValidator;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

class DescriptiveEntityImpl extends AbstractDescriptiveEntity implements
		IDescriptiveEntity {

	public DescriptiveEntityImpl(IDescriptiveEntityValidator clazzValidator) {
		super(clazzValidator);
	}

	@Override
	public IMemento getMemento() {
		return null;
	}

	@Override
	public void restoreMemento(IMemento memento) {

	}

}
