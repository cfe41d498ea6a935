/*
 * Sets a grain size value together with its index on a grain size attribute as an undoable
 * command. The constructor captures the current value and index, execute and redo apply the new
 * pair in one setData call, and undo applies the captured pair.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;

class GrainSizeSetCommand extends Command {
	private final IGrainSize model;
	private final OntologyDefinedValueString grainSize;
	private final Integer grainSizeIndex;
	private final OntologyDefinedValueString oldGrainSize;
	private final Integer oldGrainSizeIndex;

	/**
	 * Delegates to the three-argument constructor, which reads the old value and index from model.
	 */
	@Deprecated
	public GrainSizeSetCommand(IFacies facies, IGrainSize model,
			OntologyDefinedValueString grainSize, Integer grainSizeIndex) {
		this(model, grainSize, grainSizeIndex);
	}

	public GrainSizeSetCommand(IGrainSize model,
			OntologyDefinedValueString grainSize, Integer grainSizeIndex) {
		super("Set Grain Size");

		this.model = model;
		this.grainSize = grainSize;
		this.grainSizeIndex = grainSizeIndex;
		// Value and index are captured together so undo restores both; reading them after execute
		// would lose the state from before this command.
		this.oldGrainSize = this.model.getData();
		this.oldGrainSizeIndex = this.model.getIndex();
	}

	@Override
	protected void execute() {
		this.model.setData(this.grainSize, this.grainSizeIndex);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		this.model.setData(this.oldGrainSize, this.oldGrainSizeIndex);
	}
}
