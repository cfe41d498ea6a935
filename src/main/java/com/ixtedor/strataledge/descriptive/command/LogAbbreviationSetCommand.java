/*
 * Changes a log's abbreviation as an undoable command, reading the previous abbreviation in the
 * constructor so undo restores the value present when the command was built; execute and redo both
 * write the new value.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;

class LogAbbreviationSetCommand extends Command {
	private final ILogIdentification identification;
	private final String newValue;
	private final String oldValue;

	public LogAbbreviationSetCommand(final ILogIdentification identification,
			final String newValue) {
		super();
		this.identification = identification;
		this.newValue = newValue;
		this.oldValue = identification.getLogAbbreviation();
	}

	@Override
	protected void execute() {
		identification.setLogAbbreviation(newValue);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		identification.setLogAbbreviation(oldValue);
	}

}
