/*
 * Holds one ontology value, which is null while the attribute is empty, with an ontology value
 * validator kept alongside the base one. Unlike the number attribute, setData stores any value
 * without asking the validator, and clear sets it back to null. Clone relies on the base clone and
 * then copies the data through setData.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeOV;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeOV<T extends OntologyValue> extends
		AbstractAttribute implements IAttributeOV<T> {

	/**
	 * Shadows the base validator field; both constructors assign the same object to each.
	 */
	protected IAttributeOVValidator<T> validator;
	protected T data = null;
	
	protected AbstractAttributeOV(IAttributeOVValidator<T> xValidator){
		super(xValidator);
		this.setValidator(xValidator);
	}
	
	protected AbstractAttributeOV(Locale esLocale, Map<Locale, String> mapa, IAttributeOVValidator<T> xvSource) {
		super(esLocale, mapa, xvSource);
		this.setValidator(xvSource);
	}

	@Override
	public void clear() {
		this.data = null;	
	}

	@Override
	public IAttributeOV<T> clone() throws CloneNotSupportedException{
		IAttributeOV<T> temp = (IAttributeOV<T>) super.clone();
		// The data is set through the interface, so a subclass that overrides setData also runs
		// its version for the copy.
		temp.setData(this.data);
		return temp;
	}
	
	@Override
	public T getData() {
		return data;
	}

	@Override
	public IAttributeOVValidator<T> getValidator() {
		return validator;
	}

	@Override
	public boolean isEmpty() {
		return data == null;
	}

	@Override
	public void setData(T oData) {
		// No validation is done here, so null or any value is accepted, and storing null makes
		// isEmpty true.
		this.data = oData;
		
	}
	
	@Override
	public void setValidator(IAttributeOVValidator<T> oValidator){
		if (!ValidatorUtils.validateNotNull(oValidator)) throw new IllegalArgumentException();
		this.validator = oValidator;
	}

}
