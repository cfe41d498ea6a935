/*
 * Resizes a box to new start and end values, or renames it. Each call builds one command through
 * the shared CommandFactory and executes it on the shared CommandStackManager.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IBoxController;
import com.ixtedor.strataledge.descriptive.model.IBox;

public class BoxControllerImpl implements IBoxController {

	protected BoxControllerImpl() {
		super();
	}

	@Override
	public void resizeBox(IBox box, int startValue, int endValue) {
		Command command = CommandFactory.getInstance().newResizeBoxCommand(
				box, startValue, endValue);
		CommandStackManager.getInstance().execute(command);
	}

	@Override
	public void setName(String text, IBox box) {
		// The factory takes the text before the box, the reverse of the argument order in
		// resizeBox.
		Command command = CommandFactory.getInstance().newEditBoxCommand(text, box);
		CommandStackManager.getInstance().execute(command);
	}

}
