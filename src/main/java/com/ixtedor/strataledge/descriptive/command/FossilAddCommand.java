/*
 * Adds one fossil value to a fossil collection as an undoable command: execute appends it and
 * remembers its position, redo reinserts it at that position, and undo removes it by value.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class FossilAddCommand extends Command {
	private final IFossilCollection model;
	private final IOntologyDefinedValueStringIcon data;
	private int index;

	protected FossilAddCommand(IFossilCollection model,
			IOntologyDefinedValueStringIcon data) {
		super("Add Fossil");
		this.model = model;
		this.data = data;
		this.index = -1;
	}

	@Override
	protected void execute() {
		model.addData(data);
		// The appended value is last, so a collection that had 4 entries now has 5 and the index
		// is 5 − 1 = 4; index stays −1 until execute runs.
		index  = model.size() - 1;
	}

	@Override
	protected void redo() {
		model.addData(index, data);
	}

	@Override
	protected void undo() {
		model.removeData(data);
	}

}
