/*
 * Color attribute built entirely on the text attribute base. Both public constructors forward the
 * validator unchanged to AbstractAttributeText, and the second form also forwards the locale and
 * name map.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeColor;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeColor extends AbstractAttributeText 
	implements IAttributeColor {

	public AbstractAttributeColor(IAttributeTextValidator xValidator) {
		super(xValidator);
	}
	
	public AbstractAttributeColor(Locale esLocale,
			Map<Locale, String> mapa, IAttributeTextValidator xvSource) {
		super(esLocale, mapa, xvSource);
	}

}
