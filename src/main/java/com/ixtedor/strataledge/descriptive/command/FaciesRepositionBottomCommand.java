/*
 * Moves the bottom of the facies at a given column index to a new depth. Undo moves it back to the
 * bottom measure read at construction.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class FaciesRepositionBottomCommand extends Command {
	
	private final IFaciesColumn faciesColumn;
	/**
	 * The facies is addressed by index, not by reference, so execute, redo and undo all rely on
	 * the column keeping the same order as at construction.
	 */
	private final int faciesIndex;
	private final int newBottomDepth;
	private final int oldBottomDepth;

	protected FaciesRepositionBottomCommand(final IFaciesColumn newFaciesColumn, 
			final int newFaciesIndex,
			final int newBottomDepth) {
		super("Resize facies bottom");
		faciesColumn = newFaciesColumn;
		faciesIndex = newFaciesIndex;
		this.newBottomDepth = newBottomDepth;
		
		// The index must be valid when the command is built, because the old bottom is read from
		// it here.
		oldBottomDepth = faciesColumn.getIntervalByIndex(faciesIndex).getBottomMeasure();
	}

	@Override
	protected void execute() {
		faciesColumn.repositionFaciesBottom(faciesIndex, newBottomDepth);
	}
	
	@Override
	protected void redo() {
		faciesColumn.repositionFaciesBottom(faciesIndex, newBottomDepth);
	}
	
	@Override
	protected void undo() {
		faciesColumn.repositionFaciesBottom(faciesIndex, oldBottomDepth);
	}

}
