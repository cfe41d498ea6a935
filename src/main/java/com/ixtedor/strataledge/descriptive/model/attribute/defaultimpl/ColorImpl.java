package com.ixtedor.strataledge.descriptive.model.attribute.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.attribute.IColor;
import com.ixtedor.strataledge.metamodel.attribute.defaultimpl.AbstractAttributeColor;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeColorValidator;

import java.util.Locale;
import java.util.Map;

/**
 * Implementation of the {@link IColor}. When a object is created 
 * the color {@code #000000FF} is defined as value.
 * 
 */
public class ColorImpl extends AbstractAttributeColor implements IColor {
	/**
	 * Hex colour string that every new instance starts with and that an empty string passed to
	 * setText is replaced by.
	 */
	private static final String DEFAULT_COLOR = "#000000FF";

	/**
	 * The default is written straight into the text field, so no validation runs and no change
	 * event is fired during construction.
	 */
	public ColorImpl(final IAttributeColorValidator validator) {
		super(validator);
		this.strText = DEFAULT_COLOR;
	}
	
	public ColorImpl(final Locale language, final Map<Locale, String> translation,
			final IAttributeColorValidator validator) {
		
		super(language, translation, validator);
		this.strText = DEFAULT_COLOR;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public IColor clone() throws CloneNotSupportedException {
		return (IColor)super.clone();
	}

	/**
	 * {@inheritDoc} 
	 * 
	 * @throws IllegalArgumentException if {@code newStrColor} is not compatible 
	 * with the format of the Color.
	 */
	@Override
	public void setText(String newStrColor) {
		// Only a value that differs from the current text is validated and stored; the same value
		// again is a no-op with no event. An empty string counts as different even when the
		// current text is already the default.
		final String old = this.getText();
		boolean changed = old == null || !old.equals(newStrColor);
		
		IAttributeColorValidator val = (IAttributeColorValidator)this.validator;
		
		if(changed){
			if(newStrColor.isEmpty()){
				newStrColor = DEFAULT_COLOR;
			}
			// Validation runs before the text is stored, so a rejected colour leaves the previous
			// value in place and fires nothing.
			if(!val.validateColor(newStrColor))
			{
				throw new IllegalArgumentException("Invalid color value from Color Attribute.");
			}
			super.setText(newStrColor);
			// The event carries the text read back after storing, not the raw argument.
			final String news = this.getText();
			support.firePropertyChange("PROPERTY_CHANGE_COLOR", old, news);
		}
	}

}
