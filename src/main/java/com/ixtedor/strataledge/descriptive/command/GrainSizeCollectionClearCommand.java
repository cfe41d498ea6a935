/*
 * Empties a two-slot grain size collection, with slot 0 as top and slot 1 as bottom, as an
 * undoable command, using the values read at construction to refill it on undo.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSizeCollection;

class GrainSizeCollectionClearCommand extends Command {
	private final IGrainSizeCollection model;
	private final OntologyDefinedValueString topValue;
	private final OntologyDefinedValueString bottomValue;

	public GrainSizeCollectionClearCommand(IGrainSizeCollection model) {
		super("GrainSizeCollectionClear");
		this.model = model;
		// Both slots are read when the command is built, so undo restores these values even if the
		// collection changes before execute.
		topValue = this.model.getData(0);
		bottomValue = this.model.getData(1);
	}

	@Override
	protected void execute() {
		// Nothing is removed when the top slot was empty, even if a bottom value was read.
		if (topValue != null) {
			model.removeData(0);
			if (bottomValue != null) {
				// The second removal also uses index 0 because removing the top shifts the bottom
				// down; [top, bottom] becomes [bottom] and then [].
				model.removeData(0);
			}
		}
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		if (topValue != null) {
			model.addData(0, topValue);
			if (bottomValue != null) {
				model.addData(1, bottomValue);
			}
		}
	}
}
