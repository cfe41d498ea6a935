/*
 * Changes a log's description as an undoable command. The old description is read in the
 * constructor, so undo restores the value from construction time even if it changed before
 * execute; redo repeats execute.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;

class LogDescriptionSetCommand extends Command {
	private final ILogIdentification identification;
	private final String oldValue;
	private final String newValue;

	public LogDescriptionSetCommand(final ILogIdentification identification,
			final String newValue) {
		super();
		this.identification = identification;
		this.oldValue = identification.getLogDescription();
		this.newValue = newValue;
	}

	@Override
	protected void execute() {
		identification.setLogDescription(newValue);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		identification.setLogDescription(oldValue);
	}

}
