/*
 * Datum-name text attribute that stores its text through the inherited text storage and reports
 * edits to listeners through the inherited support object. The text-seeding constructors call the
 * superclass setter directly, so building an object never fires an event. After construction,
 * setText and clear are the only paths here that announce changes.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.attribute.IDatumName;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeText;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

import java.util.Locale;
import java.util.Map;

/**
 * Implementation of the {@link IDatumName}.
 * 
 */
public class DatumNameImpl extends AbstractAttributeText implements IDatumName {

	protected DatumNameImpl(final IAttributeTextValidator validator) {
		super(validator);
	}
	
	protected DatumNameImpl(final String newText, final IAttributeTextValidator validator) {
		super(validator);
		super.setText(newText);
	}

	protected DatumNameImpl(final Locale language,
			final Map<Locale, String> translation, 
			final IAttributeTextValidator validator) {
		super(language, translation, validator);
	}

	protected DatumNameImpl(final Locale language, final Map<Locale, String> translation, 
			final String newText, final IAttributeTextValidator validator) {
		super(language, translation, validator);
		super.setText(newText);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void clear() {
		String old = strText;
		// The old text is captured first so the event can report the value that was cleared; the
		// event is fired even when the text was already empty.
		super.setText("");
		support.firePropertyChange("DATUM_NAME_CLEAR_TEXT", old, strText);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IDatumName clone() throws CloneNotSupportedException {
		return (IDatumName)super.clone();
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void setText(final String newDatumName) {
		final String old = strText;
		// A null name is ignored and an equal name is a no-op, so an event fires only on a real
		// change; for example, setting "Base" while the text is "Base" changes nothing.
		if((newDatumName != null && !newDatumName.equals(old))){
			super.setText(newDatumName);
	    	support.firePropertyChange("DATUM_NAME_SET_TEXT", old, newDatumName);
		}
	}
}
