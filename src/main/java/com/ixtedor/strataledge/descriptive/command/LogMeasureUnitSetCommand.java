package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ILogMeasureUnit;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

class LogMeasureUnitSetCommand extends Command {
	private final ILogMeasureUnit logMeasureUnitAttr ;
	private final IOntologyDefinedValueCode oldMeasureUnit;
	private final IOntologyDefinedValueCode newMeasureUnit;

	public LogMeasureUnitSetCommand(ILogMeasureUnit logMeasureUnitAttr, IOntologyDefinedValueCode newMeasureUnit) {
		super();
		this.logMeasureUnitAttr = logMeasureUnitAttr;
		// Previous unit is read here, so undo restores the value present at construction, even if
		// it changed before execute. Redo reapplies newMeasureUnit.
		oldMeasureUnit = this.logMeasureUnitAttr.getData();
		this.newMeasureUnit = newMeasureUnit;
	}

	@Override
	protected void execute() {
		this.logMeasureUnitAttr.setData(newMeasureUnit);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		logMeasureUnitAttr.setData(oldMeasureUnit);
	}

}
