/*
 * Sets a lithology value as an undoable command. Execute captures the current value before writing
 * the new one, redo writes the new value again without capturing anew, and undo writes back what
 * execute captured, so undo depends on execute having run.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

class LithologySetCommand extends Command {
	private IOntologyDefinedValueStringIconTextureColor oldLithologyData;;
	private final ILithology model;
	private final IOntologyDefinedValueStringIconTextureColor lithologyData;

	protected LithologySetCommand(ILithology model,
			IOntologyDefinedValueStringIconTextureColor lithologyData) {
		super();
		this.model = model;
		this.lithologyData = lithologyData;
	}

	@Override
	protected void execute() {
		// Read before setData; in the other order the new value would be stored as the old one and
		// undo would change nothing.
		oldLithologyData = model.getData();
		model.setData(lithologyData);

	}

	@Override
	protected void redo() {
		model.setData(lithologyData);
	}

	@Override
	protected void undo() {
		model.setData(oldLithologyData);
	}

}
