/*
 * Holds one meta controller factory for the application and declares the three controllers it must
 * build.
 */
package com.ixtedor.strataledge.descriptive.controller.model.meta;

import com.ixtedor.strataledge.descriptive.controller.model.meta.defaultimpl.DefaultDescriptiveModelMetaControllerFactory;

public abstract class DescriptiveModelMetaControllerFactory {

	protected static DescriptiveModelMetaControllerFactory INSTANCE;

	protected DescriptiveModelMetaControllerFactory() {
		super();
	}

	/**
	 * Creates the default factory on the first call and returns that same object afterwards.
	 * Because INSTANCE is protected, a subclass can assign its own factory before the first call,
	 * and that factory is then kept.
	 */
	public static DescriptiveModelMetaControllerFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DefaultDescriptiveModelMetaControllerFactory();
		}
		return INSTANCE;
	}

	public abstract IDynamicAttributeController newDynamicAttributeController();
	
	public abstract ILogScaleTypeController newLogScaleTypeController();
	
	public abstract IRockClassController newRockClassController();
}
