package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

class LogMeasureUnitSetCommand extends Command {
	private final ILogMeasureUnit logMeasureUnitAttr ;
	private final IOntologyDefinedValueCode oldLogType;
	private final IOntologyDefinedValueCode newLogType;

	public LogMeasureUnitSetCommand(ILogMeasureUnit logMeasureUnitAttr, IOntologyDefinedValueCode newLogType) {
		super();
		this.logMeasureUnitAttr = logMeasureUnitAttr;
		// Previous unit is read here, so undo restores the value present at construction, even if
		// it changed before execute. Redo reapplies newLogType.
		oldLogType = this.logMeasureUnitAttr.getData();
		this.newLogType = newLogType;
	}

	@Override
	protected void execute() {
		this.logMeasureUnitAttr.setData(newLogType);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		logMeasureUnitAttr.setData(oldLogType);
	}

}
