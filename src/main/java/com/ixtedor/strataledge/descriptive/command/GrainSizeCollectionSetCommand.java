/*
 * Replaces both values of a grain size collection, slot 0 top and slot 1 bottom, as an undoable
 * command. The previous pair is captured in the constructor; execute and redo clear the collection
 * and insert the new pair, while undo clears it and reinserts the old pair.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSizeCollection;

public class GrainSizeCollectionSetCommand extends Command {
	private final IGrainSizeCollection grainSize;
	private final OntologyDefinedValueString newTopData;
	private final OntologyDefinedValueString newBottomData;
	private final OntologyDefinedValueString oldTopData;
	private final OntologyDefinedValueString oldBottomData;

	public GrainSizeCollectionSetCommand(IGrainSizeCollection grainSize,
			OntologyDefinedValueString newTopData,
			OntologyDefinedValueString newBottomData) {
		super("GrainSizeCollectionSet");
		this.grainSize = grainSize;
		this.newTopData = newTopData;
		this.newBottomData = newBottomData;
		// Captured at construction, so undo returns to the state present when the command was
		// created, not when it executed.
		oldTopData = grainSize.getData(0);
		oldBottomData = grainSize.getData(1);
	}

	@Override
	protected void execute() {
		grainSize.clear();
		// Clearing first makes 0 and 1 valid insert positions for the new top and bottom values.
		grainSize.addData(0, newTopData);
		grainSize.addData(1, newBottomData);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		grainSize.clear();
		grainSize.addData(0, oldTopData);
		grainSize.addData(1, oldBottomData);
	}

}
