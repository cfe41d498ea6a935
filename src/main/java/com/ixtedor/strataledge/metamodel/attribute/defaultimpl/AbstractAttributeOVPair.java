/*
 * Holds an attribute whose value is a pair of two ontology values, next to a required pair
 * validator. setData stores any pair, including null, without checking it. Null is the empty
 * state: clear writes it and isEmpty tests for it. Both constructors route the validator through
 * setValidator, so a rejected validator aborts construction with IllegalArgumentException.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeOVPair;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVPairValidator;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class AbstractAttributeOVPair<F extends OntologyValue,S extends OntologyValue>
		extends AbstractAttribute
		implements IAttributeOVPair<F, S> {

	protected Pair<F, S> data = null;

	private IAttributeOVPairValidator<F, S> validator;


	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param validator
	 */
	protected AbstractAttributeOVPair(IAttributeOVPairValidator<F, S> validator) {
		super(validator);
		setValidator( validator );// Validator validation
	}


	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param defaultLocale
	 * @param nomenclature
	 * @param validator
	 */
	protected AbstractAttributeOVPair(Locale defaultLocale,
			Map<Locale, String> nomenclature,
			IAttributeOVPairValidator<F, S> validator) {
		super(defaultLocale, nomenclature, validator);
		setValidator(validator);// Validator validation
	}


	@Override
	public void clear() {
		data = null;
	}


	@SuppressWarnings("unchecked")
	@Override
	public IAttributeOVPair<F, S> clone() throws CloneNotSupportedException {
		// No field is copied here, so the clone's pair and validator are whatever super.clone()
		// produced.
		return (IAttributeOVPair<F, S>)super.clone();
	}


	@Override
	public Pair<F, S> getData() {
		return data;
	}


	@Override
	public Set<Pair<F, S>> getUsedNomenclature() {
		return null;
	}


	@Override
	public IAttributeOVPairValidator<F, S> getValidator() {
		return validator;
	}


	@Override
	public boolean isEmpty() {
		return data == null;
	}


	@Override
	public void setData(Pair<F, S> data) {
		// No data validation - all data allowed
		this.data = data;
	}


	@Override
	public void setValidator( IAttributeOVPairValidator<F, S> validator ) {
		// ValidatorUtils.validateNotNull decides acceptance. On rejection the previous validator
		// stays in place, and the message names the concrete subclass.
		if( ! ValidatorUtils.validateNotNull(validator) ) {
			throw new IllegalArgumentException(getClass().getCanonicalName() + " null validator informed.");
		}
		this.validator = validator;
	}

}
