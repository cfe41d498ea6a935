package com.ixtedor.strataledge.metamodel.attribute.validator;

import com.ixtedor.strataledge.metamodel.attribute.validator.defaultimpl.DefaultMetamodelAttributeValidatorFactory;

/**
 * A factory for creating MetamodelAttributeValidator objects.
 * 
 */
public abstract class MetamodelAttributeValidatorFactory {

	/**
	 * Protected so a subclass can set its own factory before the first getInstance call. Otherwise
	 * the default factory is used.
	 */
	protected static MetamodelAttributeValidatorFactory INSTANCE = null;

	/**
	 * Protected, so outside code goes through getInstance instead of constructing a factory.
	 */
	protected MetamodelAttributeValidatorFactory() {
		// Avoid Construct
	}

	/**
	 * Gets the single instance of MetamodelAttributeValidatorFactory.
	 *
	 * @return single instance of MetamodelAttributeValidatorFactory
	 */
	public static MetamodelAttributeValidatorFactory getInstance() {
		// Created on the first call and returned on every later call.
		if (INSTANCE == null) {
			INSTANCE = new DefaultMetamodelAttributeValidatorFactory();
		}
		return INSTANCE;
	}

	/**
	 * New attribute text validator.
	 *
	 * @return the IAttributeTextValidator
	 */
	public abstract IAttributeTextValidator newAttributeTextValidator();
	
	/**
	 * New attribute color validator.
	 *
	 * @return the IAttributeColorValidator
	 */
	public abstract IAttributeColorValidator newAttributeColorValidator();

	/**
	 * New number attribute validator.
	 *
	 * @param <T>
	 *            the generic type
	 * @return the IAttributeNumberValidator
	 */
	public abstract <T> IAttributeNumberValidator<T> newAttributeNumberValidator();

	/**
	 * New ov pair attribute validator.
	 *
	 * @param <F>
	 *            the generic type
	 * @param <S>
	 *            the generic type
	 * @return the IAttributeOVPairValidator
	 */
	public abstract <F, S> IAttributeOVPairValidator<F, S> newAttributeOVPairValidator();

	/**
	 * New ov attribute validator.
	 *
	 * @param <T>
	 *            the generic type
	 * @return the attribute IAttributeOVValidator
	 */
	public abstract <T> IAttributeOVValidator<T> newAttributeOVValidator();

	/**
	 * New collection attribute validator.
	 *
	 * @param <T>
	 *            the generic type
	 * @return the IAttributeCollectionValidator
	 */
	public abstract <T> IAttributeCollectionValidator<T> newAttributeCollectionValidator();

	/**
	 * New table attribute validator.
	 *
	 * @param <K>
	 *            the generic type
	 * @param <T>
	 *            the generic type
	 * @return the IAttributeTableValidator
	 */
	public abstract <K, T> IAttributeTableValidator<K, T> newAttributeTableValidator();

}
