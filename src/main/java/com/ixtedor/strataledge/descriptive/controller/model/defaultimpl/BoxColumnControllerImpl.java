/*
 * Turns box-column edits into commands. Adding a box takes a start value, an end value and a text;
 * deleting takes the box itself. On each call the shared CommandFactory builds exactly one
 * command, and the shared CommandStackManager executes it.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IBoxColumnController;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;

public class BoxColumnControllerImpl implements IBoxColumnController {

	protected BoxColumnControllerImpl() {
		super();
	}

	@Override
	public void addBox(IBoxColumn boxColumn, int startValue, int endValue, String text) {
		// The start and end values are passed on unchecked here; neither their order nor their
		// range is tested before the command is built.
		Command command = CommandFactory.getInstance().newAddBoxCommand(
				boxColumn, startValue, endValue, text);
		CommandStackManager.getInstance().execute(command);
	}

	@Override
	public void deleteBox(IBox box) {
		Command command = CommandFactory.getInstance().newDeleteBoxCommand(box);
		CommandStackManager.getInstance().execute(command);
	}
}
