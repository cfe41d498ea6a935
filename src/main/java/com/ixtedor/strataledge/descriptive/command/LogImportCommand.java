/*
 * Adds an imported log as an interval of a log column when the command executes; both the column
 * and the log are fixed at construction.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;

class LogImportCommand extends Command {
	private final ILogColumn logColumn;
	private final ILog log;

	public LogImportCommand(ILogColumn logColumn, ILog log) {
		super("Import log", true, false, false);
		this.logColumn = logColumn;
		this.log = log;
	}

	@Override
	protected void execute() {
		this.logColumn.addInterval(this.log);
	}

	@Override
	protected void redo() {

	}

	@Override
	protected void undo() {

	}

}
