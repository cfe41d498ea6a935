/*
 * Holds a single number value, which is null while the attribute is empty, guarded by a number
 * validator. setValue throws on any value the validator refuses. Construction and clear set the
 * value to null directly, without validation. Clone copies the value and the validator reference
 * onto the copy made by the base clone.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeNumber;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeNumberValidator;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeNumber<T extends Number> extends
		AbstractAttribute implements IAttributeNumber<T> {

	/**
	 * Shadows the base validator field; both constructors assign the same object to each.
	 */
	protected IAttributeNumberValidator<T> validator;
	protected T number; 
	
	protected AbstractAttributeNumber(IAttributeNumberValidator<T> esValidador) {
		super(esValidador);
		setValidator(esValidador);
		number = null;
	}
	
	protected AbstractAttributeNumber(Locale esLocale, Map<Locale, String> mapa, IAttributeNumberValidator<T> esValidador) {
		super(esLocale,mapa,esValidador);
		setValidator(esValidador);
		number = null;
	}

	@Override
	public void clear() {
		number = null;
	}

	@Override
	public IAttributeNumber<T> clone() throws CloneNotSupportedException {
		AbstractAttributeNumber<T> abatTemp = (AbstractAttributeNumber<T>) super.clone();
		abatTemp.number = this.number;
		abatTemp.validator = this.validator;
		return abatTemp;
	}

	@Override
	public T getValue() {
		return number;
	}

	@Override
	public boolean isEmpty() {
		return number == null;
	}
	
	/**
	 * This overloads the base setValidator rather than overriding it, so calling the base form
	 * with a plain attribute validator leaves this field unchanged.
	 */
	public void setValidator(IAttributeNumberValidator<T> xValidator) {
		if (!ValidatorUtils.validateNotNull(xValidator)) throw new IllegalArgumentException();
		this.validator = xValidator;
	}
	
	@Override
	public void setValue(T tValor) {
		// A rejected value throws and leaves the previous number in place.
		if (!this.validator.validateNumber(tValor)) throw new IllegalArgumentException();
		this.number = tValor;
	}
}
