/*
 * Removes one fossil value from a fossil collection as an undoable command, recording where it was
 * so undo can put it back at the same position.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IFossilCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class FossilRemoveCommand extends Command {
	private final IFossilCollection model;
	private final IOntologyDefinedValueStringIcon data;
	private int index;

	protected FossilRemoveCommand(IFossilCollection model,
			IOntologyDefinedValueStringIcon data) {
		super("Remove Fossil");
		this.model = model;
		this.data = data;
		this.index = -1;
	}

	@Override
	protected void execute() {
		// The position must be read before removal; if the value sat at index 2, undo inserts it
		// back at index 2.
		index = model.indexOf(data);
		model.removeData(data);
	}

	@Override
	protected void redo() {
		model.removeData(data);
	}

	@Override
	protected void undo() {
		model.addData(index, data);
	}

}
