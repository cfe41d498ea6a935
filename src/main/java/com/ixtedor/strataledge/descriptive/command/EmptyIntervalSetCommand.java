/*
 * Sets whether a facies interval is empty, keeping the earlier flag from execute so that undo can
 * put it back.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFacies;

class EmptyIntervalSetCommand extends Command {

	private final IFacies model;
	private final boolean newIsEmpty;
	private boolean oldIsEmpty;
	

	protected EmptyIntervalSetCommand(final IFacies target, final boolean isEmpty) {
		super("Set empty interval");
		model = target;
		newIsEmpty = isEmpty;
	}
	
	@Override
	protected void execute() {
		oldIsEmpty = model.isEmpty();
		model.setIsEmpty(newIsEmpty);
	}

	@Override
	protected void redo() {
		// Redo does not read the flag again, so undo keeps the value captured by the first
		// execute.
		model.setIsEmpty(newIsEmpty);
	}
	
	@Override
	protected void undo() {
		model.setIsEmpty(oldIsEmpty);
	}

}
