/*
 * Sets an integer value on a measure-unit attribute without touching the attribute directly. The
 * change is wrapped in a command made by the shared CommandFactory and run by the shared
 * CommandStackManager.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IAttributeIntegerMeasureUnitController;
import com.ixtedor.strataledge.metamodel.attribute.IAttributeIntegerMeasureUnit;

class AttributeIntegerMeasureUnitControllerImpl implements IAttributeIntegerMeasureUnitController {

	/**
	 * The class is package-private and the constructor protected, so only code in this package or
	 * a subclass creates instances.
	 */
	protected AttributeIntegerMeasureUnitControllerImpl() {
		super();
	}

	@Override
	public void setData(IAttributeIntegerMeasureUnit attributeIntegerMeasureUnit, Integer data) {
		Command cmd = CommandFactory.getInstance().newAttributeIntegerMeasureUnitSetCommand(attributeIntegerMeasureUnit, data);
		CommandStackManager.getInstance().execute(cmd);
	}
}
