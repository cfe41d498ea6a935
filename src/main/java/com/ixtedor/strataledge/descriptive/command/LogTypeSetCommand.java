/*
 * Changes a log type attribute as an undoable command. The previous type is read in the
 * constructor, so undo restores the value present at construction even if it changed before
 * execute; execute and redo both apply the new type.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCodeColor;

class LogTypeSetCommand extends Command {
	private final ILogType logTypeAttr ;
	private final IOntologyDefinedValueCodeColor oldLogType;
	private final IOntologyDefinedValueCodeColor newLogType;

	public LogTypeSetCommand(ILogType logTypeAttr, IOntologyDefinedValueCodeColor logType) {
		super();
		this.logTypeAttr = logTypeAttr;
		oldLogType = this.logTypeAttr.getData();
		newLogType = logType;
	}

	@Override
	protected void execute() {
		this.logTypeAttr.setData(newLogType);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		logTypeAttr.setData(oldLogType);
	}

}
