/*
 * Splits one facies of a facies column at a depth as an undoable command, and merges the two parts
 * back on undo. The constructor fixes the column and the facies' index, so the column must keep
 * that order until execute runs. Execute creates the new facies and records which interval is the
 * original one. Redo reinserts that same new facies object, and undo merges the pair using the
 * stored split mode.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class FaciesSplitCommand extends Command {
	private IFacies newFacies;
	private IFacies oldFacies;
	private final int splitDepth;
	private final IFaciesColumn faciesColumn;
	private final int faciesIndex;
	private final IFacies.SplitMode splitMode;
	
	public FaciesSplitCommand(IFacies facies, int splitDepth, 
			boolean newBottomFacies) {
		super("Split facies");
		this.splitDepth = splitDepth;
		faciesColumn = facies.getFaciesColumn();
		faciesIndex = faciesColumn.indexOf(facies);
		// A false flag gives NEW_TOP_FACIES and a true flag gives NEW_BOTTOM_FACIES.
		this.splitMode = !newBottomFacies ?
				IFacies.SplitMode.NEW_TOP_FACIES : IFacies.SplitMode.NEW_BOTTOM_FACIES;
	}

	@Override
	protected void execute() {
		newFacies = faciesColumn.splitFacies(faciesIndex, splitDepth, splitMode);
		switch (splitMode){
		case NEW_TOP_FACIES: 
			// Top mode reads the original facies at faciesIndex + 1 and bottom mode at faciesIndex
			// itself; for a facies at index 3 split in top mode, oldFacies is interval 4.
			oldFacies = faciesColumn.getIntervalByIndex(faciesIndex + 1);
			break;
		case NEW_BOTTOM_FACIES:
			oldFacies = faciesColumn.getIntervalByIndex(faciesIndex);
			break;
		}
	}

	@Override
	protected void redo() {
		// Passing the stored newFacies keeps one object across undo and redo, so redo relies on
		// execute having set it.
		faciesColumn.splitFacies(faciesIndex, splitDepth, newFacies, splitMode);
		switch (splitMode){
		case NEW_TOP_FACIES: 
			oldFacies = faciesColumn.getIntervalByIndex(faciesIndex + 1);
			break;
		case NEW_BOTTOM_FACIES:
			oldFacies = faciesColumn.getIntervalByIndex(faciesIndex);
			break;
		}
	}

	@Override
	protected void undo() {
		faciesColumn.mergeFacies(oldFacies, newFacies, splitMode);
	}

}
