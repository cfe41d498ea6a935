/*
 * Concrete validator factory that MetamodelAttributeValidatorFactory.getInstance creates and keeps
 * in INSTANCE the first time it is called with none set. Each method builds a new validator on
 * every call. DefaultMetamodelAttributeFactory takes its number validators from here.
 */
package com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl;

import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeCollectionValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeColorValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeNumberValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVPairValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTableValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTextValidator;
import com.ixtedor.strataledge.metamodel.attribute.validator.MetamodelAttributeValidatorFactory;

/**
 * A factory for creating DefaultMetamodelAttributeValidator objects.
 */
public class DefaultMetamodelAttributeValidatorFactory extends MetamodelAttributeValidatorFactory {

	/**
	 * Public so that getInstance, in another package, can build it. An instance made directly here
	 * is not stored in INSTANCE, so it is a separate factory from the one getInstance returns.
	 */
	@Deprecated
	public DefaultMetamodelAttributeValidatorFactory() {
		// Avoid Construct
	}

	@Override
	public IAttributeTextValidator newAttributeTextValidator() {
		return new AttributeTextValidatorImpl();
	}

	@Override
	public IAttributeColorValidator newAttributeColorValidator() {
		// The color validator extends the text validator, so it can also be used wherever an
		// IAttributeTextValidator is expected.
		return new AttributeColorValidatorImpl();
	}

	@Override
	public <T> IAttributeNumberValidator<T> newAttributeNumberValidator() {
		// The same class serves every T, and the type argument only fixes what callers may pass.
		return new AttributeNumberValidatorImpl<T>();
	}

	@Override
	public <F, S> IAttributeOVPairValidator<F, S> newAttributeOVPairValidator() {
		return new AttributeOVPairValidatorImpl<F, S>();
	}

	@Override
	public <T> IAttributeOVValidator<T> newAttributeOVValidator() {
		return new AttributeOVValidatorImpl<T>();
	}

	@Override
	public <T> IAttributeCollectionValidator<T> newAttributeCollectionValidator() {
		return new AttributeCollectionValidatorImpl<T>();
	}

	@Override
	public <K, T> IAttributeTableValidator<K, T> newAttributeTableValidator() {
		return new AttributeTableValidatorImpl<K, T>();
	}

}
