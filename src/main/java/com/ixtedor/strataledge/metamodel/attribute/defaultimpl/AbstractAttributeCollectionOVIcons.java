/*
 * Collection attribute specialized to icon-bearing ontology string values. Its constructors pass
 * straight to the generic collection base, and clone only narrows the return type. Cloning
 * therefore behaves as in the base: the data is kept and the IDs are reset to null.
 */
package com.ixtedor.strataledge.metamodel.attribute.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.IAttributeCollectionOVIcons;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeCollectionValidator;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.Locale;
import java.util.Map;

public abstract class AbstractAttributeCollectionOVIcons 
	extends AbstractAttributeCollection<IOntologyDefinedValueStringIcon>
	implements IAttributeCollectionOVIcons {
	
	protected AbstractAttributeCollectionOVIcons(
			IAttributeCollectionValidator<IOntologyDefinedValueStringIcon> xValidator) {
		super(xValidator);
	}

	protected AbstractAttributeCollectionOVIcons(Locale esLocale,
			Map<Locale, String> mapa,
			IAttributeCollectionValidator<IOntologyDefinedValueStringIcon> xvSource) {
		super(esLocale, mapa, xvSource);
	}

	@Override
	public IAttributeCollectionOVIcons clone() throws CloneNotSupportedException {
		// The cast succeeds when the copy keeps this runtime class, which implements the narrowed
		// interface.
		return (IAttributeCollectionOVIcons)super.clone();
	}
}
