/*
 * Builds the default meta controllers, creating a new controller on each call. The controller
 * classes are package-private, so this factory is how code outside the package obtains them. It is
 * also the class that getInstance falls back to when no other factory has been set.
 */
package com.ixtedor.strataledge.descriptive.controller.model.meta.defaultimpl;

import com.ixtedor.strataledge.descriptive.controller.model.meta.DescriptiveModelMetaControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.meta.IDynamicAttributeController;
import com.ixtedor.strataledge.descriptive.controller.model.meta.ILogScaleTypeController;
import com.ixtedor.strataledge.descriptive.controller.model.meta.IRockClassController;

public class DefaultDescriptiveModelMetaControllerFactory extends DescriptiveModelMetaControllerFactory {

	@Override
	public IDynamicAttributeController newDynamicAttributeController() {
		return new DynamicAttributeControllerImpl();
	}

	@Override
	public ILogScaleTypeController newLogScaleTypeController() {
		return new LogScaleTypeControllerImpl();
	}

	@Override
	public IRockClassController newRockClassController() {
		return new RockClassControllerImpl();
	}
}
