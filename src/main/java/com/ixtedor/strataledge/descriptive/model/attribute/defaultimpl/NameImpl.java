/*
 * Holds a name as text and tags each write with a NAME_ event. The constructors that take a name
 * store it through the superclass setText, so the validator sees it but no event fires during
 * construction. Later, clear and setText capture strText first and fire only after the superclass
 * has stored the new text.
 */
package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.attribute.IName;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeText;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

import java.util.Locale;
import java.util.Map;

class NameImpl extends AbstractAttributeText implements IName {

	protected NameImpl(IAttributeTextValidator validator) {
		super(validator);
	}
	protected NameImpl(String name, IAttributeTextValidator validator) {
		super(validator);
		/*
		 * call super.setText because validator was set
		 * and we want to validate name
		 */
		super.setText(name);
	}

	protected NameImpl(Locale locale, Map<Locale, String> descLocale, IAttributeTextValidator validator) {
		super(locale, descLocale, validator);
	}

	protected NameImpl(Locale locale, Map<Locale, String> descLocale, String name, IAttributeTextValidator validator) {
		super(locale, descLocale, validator);
		/*
		 * call super.setText because validator was set
		 * and we want to validate name
		 */
		super.setText(name);
	}

	@Override
	public void clear() {
		String lastText = strText;
		// The event's new value is read back from strText after this call.
		super.setText(""); // clear without firing event
		support.firePropertyChange("NAME_CLEAR_TEXT", lastText, strText);
	}

	@Override
	public IName clone() throws CloneNotSupportedException {
		return (IName) super.clone();
	}

	@Override
	public void setText(String texto) {
		String lastText = strText;
		super.setText(texto);
		// Unlike clear, the event reports the argument rather than the stored strText; if
		// super.setText throws, nothing fires.
		support.firePropertyChange("NAME_SET_TEXT", lastText, texto);
	}

}
