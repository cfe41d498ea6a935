/*
 * Clears a lithology attribute as an undoable command. The old value is captured in execute rather
 * than in the constructor, so execute must run before undo; redo clears again without capturing
 * anew.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ILithology;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTextureColor;

class LithologyRemoveCommand extends Command {
	private IOntologyDefinedValueStringIconTextureColor oldLithologyData;;
	private final ILithology model;

	protected LithologyRemoveCommand(ILithology model) {
		super();
		this.model = model;
	}

	@Override
	protected void execute() {
		// Captures whatever value is present when the command first runs, not when it was built.
		oldLithologyData = model.getData();
		model.clear();

	}

	@Override
	protected void redo() {
		model.clear();
	}

	@Override
	protected void undo() {
		model.setData(oldLithologyData);
	}

}
