/*
 * Splits a facies at a depth and sets a grain size on the original part, as one undoable command.
 * The constructor captures the original facies' grain size and index, its column and its position.
 * Execute splits, finds the original facies by split mode and sets the new grain size on it; redo
 * repeats this with the new facies object made by the first execute. Undo restores the grain size
 * first and then merges the two facies.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.attribute.IGrainSize;

class GrainSizeSplitAndSetCommand extends Command {
	private IGrainSize grainSizeAttribute;
	private IFacies newFacies;
	private IFacies oldFacies;
	private final int splitDepth;
	private final OntologyDefinedValueString grainSize;
	private final Integer grainSizeIndex;
	private final OntologyDefinedValueString oldGrainSize;
	private final Integer oldGrainSizeIndex;
	private final IFaciesColumn faciesColumn;
	private final int faciesIndex;
	private final IFacies.SplitMode splitMode;

	public GrainSizeSplitAndSetCommand(IFacies facies, int splitDepth, 
			OntologyDefinedValueString grainSize, Integer grainSizeIndex, boolean newBottomFacies) {
		super("Split facies and set grain size");
		this.splitDepth = splitDepth;
		this.grainSize = grainSize;
		this.grainSizeIndex = grainSizeIndex;
		// The old grain size is read from the facies before any split, so undo can put it back on
		// that facies afterwards.
		IGrainSize faciesGrainSize = facies.getAttribute("Grain Size");
		oldGrainSize = faciesGrainSize.getData();
		oldGrainSizeIndex = faciesGrainSize.getIndex();
		faciesColumn = facies.getFaciesColumn();
		faciesIndex = faciesColumn.indexOf(facies);
		splitMode = !newBottomFacies ?
				IFacies.SplitMode.NEW_TOP_FACIES : IFacies.SplitMode.NEW_BOTTOM_FACIES;
	}

	@Override
	protected void execute() {
		// split the facies.
		newFacies = faciesColumn.splitFacies(faciesIndex, splitDepth, splitMode);
		// Top mode reads the original facies at faciesIndex + 1 and bottom mode at faciesIndex; a
		// facies at index 2 split in top mode gets its grain size set on interval 3.
		switch (splitMode){
		case NEW_TOP_FACIES: 
			oldFacies = faciesColumn.getIntervalByIndex(faciesIndex + 1);
			break;
		case NEW_BOTTOM_FACIES:
			oldFacies = faciesColumn.getIntervalByIndex(faciesIndex);
			break;
		}
		// Now set the grain size.
		grainSizeAttribute = (IGrainSize) oldFacies.getAttribute("Grain Size");
		grainSizeAttribute.setData(grainSize, grainSizeIndex);
	}

	@Override
	protected void redo() {
		// Reinserting the stored newFacies keeps its identity across undo and redo; redo relies on
		// execute having set newFacies.
		faciesColumn.splitFacies(faciesIndex, splitDepth, newFacies, splitMode);
		switch (splitMode){
		case NEW_TOP_FACIES: 
			oldFacies = faciesColumn.getIntervalByIndex(faciesIndex + 1);
			break;
		case NEW_BOTTOM_FACIES:
			oldFacies = faciesColumn.getIntervalByIndex(faciesIndex);
			break;
		}
		grainSizeAttribute = (IGrainSize) oldFacies.getAttribute("Grain Size");
		grainSizeAttribute.setData(grainSize, grainSizeIndex);
	}

	/**
	 * The grain size is reset while grainSizeAttribute still belongs to the facies read in execute
	 * or redo, and only then are the two facies merged.
	 */
	@Override
	protected void undo() {
		// restoring the grain size the facies had before.
		grainSizeAttribute.setData(oldGrainSize, oldGrainSizeIndex);
		// merge the facies.
		faciesColumn.mergeFacies(oldFacies, newFacies, splitMode);
	}

}
