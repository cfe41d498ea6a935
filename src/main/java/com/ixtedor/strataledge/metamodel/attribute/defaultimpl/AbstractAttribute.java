/*
 * Base attribute that holds a validator plus a map of per-locale names, with one locale chosen as
 * the default and its name cached separately. Every constructor first installs the validator
 * through setValidator, which rejects null. The locale constructor then stores the given map and
 * reads the default name from it. setName checks the locale and name pair with the validator,
 * writes it into the map, and refreshes the cached default name when the locale is the default
 * one.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.metamodel.IAbstractEntity;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeValidator;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractEntity;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractAttribute extends AbstractEntity implements IAttribute,IAbstractEntity {
	protected IAttributeValidator validator;
	/**
	 * The map passed in at construction is stored as is, and getNames hands out this same object,
	 * so changes through either side are shared.
	 */
	private Map<Locale, String> regionalNames;
	private String defaultName;
	private Locale defaultLocale;
	
	protected AbstractAttribute(IAttributeValidator esValidator) {
		setValidator(esValidator);
	}
	
	protected AbstractAttribute(Locale esLocale, Map<Locale, String> xmapa, IAttributeValidator esValidator){
		this(esValidator);
		if (xmapa == null || esLocale == null) throw new IllegalArgumentException();
		this.regionalNames = xmapa;
		// If the map has no entry for the default locale, the default name starts as null until
		// setName is called for that locale.
		this.defaultName = xmapa.get(esLocale);
		this.defaultLocale = esLocale;
	}

	@Override
	public IAttribute clone() throws CloneNotSupportedException{
		AbstractAttribute esAtribTemp = (AbstractAttribute) super.clone();
		// Fields are assigned by reference, so the clone shares the same name map and validator
		// with the original.
		esAtribTemp.defaultLocale = this.defaultLocale;
		esAtribTemp.defaultName = this.defaultName;
		esAtribTemp.regionalNames = this.regionalNames;
		esAtribTemp.validator = this.validator;
		return esAtribTemp;
		
	}

	@Override
	public String getName() {
		return defaultName;
	}

	@Override
	public String getName(Locale esLocale) {
		return regionalNames.get(esLocale);
	}

	@Override
	public Map<Locale, String> getNames() {
		return regionalNames;
	}

	@Override
	public IAttributeValidator getValidator() {
		return validator;
	}

	@Override
	public boolean isTranslation(String esNombre) {
		return regionalNames.containsValue(esNombre);
	}

	@Override
	public String setName(Locale esLocale, String esNombre) {
		if (!validator.validateLocaleName(esLocale, esNombre)) throw new IllegalArgumentException();
		// Map.put returns the name previously stored for this locale, or null, and that value is
		// passed back to the caller.
		String temp = regionalNames.put(esLocale, esNombre);
		// Objects.equals also copes with a null locale on either side; only the default locale
		// updates the cached default name.
		if (Objects.equals(esLocale, defaultLocale)) {
			this.defaultName = esNombre;
		}
		return temp;
	}

	@Override
	public void setValidator(IAttributeValidator xValidator) {
		// A null validator is refused with an exception and the old validator stays in place.
		if (!ValidatorUtils.validateNotNull(xValidator)) throw new IllegalArgumentException();
		this.validator = xValidator;
	}

}
