/*
 * Holds free-text notes and tags each write with a NOTES_ event. The constructors that take text
 * store it through the superclass setText, so it is validated without firing an event while the
 * object is built. Afterwards, clear and setText remember strText first and then fire with the old
 * and new text.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.attribute.INotes;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeText;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

import java.util.Locale;
import java.util.Map;

class NotesImpl extends AbstractAttributeText implements INotes {

	protected NotesImpl(IAttributeTextValidator validator) {
		super(validator);
	}
	protected NotesImpl(String text, IAttributeTextValidator validator) {
		super(validator);
		/*
		 * call super.setText because validator was set
		 * and we want to validate text
		 */
		super.setText(text);
	}

	protected NotesImpl(Locale locale, Map<Locale, String> descLocale, IAttributeTextValidator validator) {
		super(locale, descLocale, validator);
	}

	protected NotesImpl(Locale locale, Map<Locale, String> descLocale, String text, IAttributeTextValidator validator) {
		super(locale, descLocale, validator);
		/*
		 * call super.setText because validator was set
		 * and we want to validate text
		 */
		super.setText(text);
	}

	@Override
	public void clear() {
		String lastText = strText;
		// The value the event reports comes from strText as read after this call.
		super.setText(""); // clear without firing event
		support.firePropertyChange("NOTES_CLEAR_TEXT", lastText, strText);
	}

	@Override
	public INotes clone() throws CloneNotSupportedException {
		return (INotes) super.clone();
	}

	@Override
	public void setText(String texto) {
		String lastText = strText;
		super.setText(texto);
		// This event reports the argument passed in, not strText; an exception from super.setText
		// skips the event.
		support.firePropertyChange("NOTES_SET_TEXT", lastText, texto);
	}

}
