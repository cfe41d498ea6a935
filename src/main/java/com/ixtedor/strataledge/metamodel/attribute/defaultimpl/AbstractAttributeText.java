/*
 * Holds a single text value guarded by a text validator. Each write goes through setText, which
 * throws IllegalArgumentException when the validator rejects the text. The empty string marks the
 * empty state: the constructors and clear write it through setText, and isEmpty compares the text
 * against it.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeText;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeText
		extends AbstractAttribute
		implements IAttributeText {

	protected final static String DEFAULT_TEXT = ""; 

	protected String strText; 

	protected IAttributeTextValidator validator;


	/**
	 * Classe protegida contra instanciacao direta - Implementa
	 * @param validator
	 */
	protected AbstractAttributeText(IAttributeTextValidator validator) {
		super(validator);
		// The validator must be set before setText, since setText calls it; swapping these two
		// lines would leave validator null at that call.
		setValidator( validator );// Validation on setValidator()
		// The default text also passes validation, so a validator that rejects the empty string
		// makes construction throw.
		setText( DEFAULT_TEXT );// Validation on setText()
	}


	protected AbstractAttributeText(Locale defaultLocale,
			Map<Locale, String> nomenclature,
			IAttributeTextValidator validator) {
		super(defaultLocale, nomenclature, validator);
		setValidator( validator );// Validation on setValidator()
		setText( DEFAULT_TEXT );// Validation on setText()
	}

	@Override
	public void clear() {
		setText(DEFAULT_TEXT);
	}


	@Override
	public IAttributeText clone() throws CloneNotSupportedException {
		AbstractAttributeText newInstance = (AbstractAttributeText)super.clone();
		// Strings are immutable, so sharing the reference gives the clone an independent value.
		newInstance.strText = strText;

		return newInstance;
	}


	@Override
	public String getText() {
		return strText;
	}


	@Override
	public boolean isEmpty() {
		// Only exactly the empty string counts as empty; whitespace such as " " does not.
		return strText.equals(DEFAULT_TEXT);
	}


	@Override
	public void setText(String strText) {
		if( ! validator.validateText(strText) ) {
			throw new IllegalArgumentException();
		}
		this.strText = strText;
	}


	public void setValidator(IAttributeTextValidator validator) {
		if( validator == null ) {
			throw new IllegalArgumentException();
		}
		this.validator = validator;
	}

}
