/*
 * Moves the top of the facies at a given column index to a new depth. Undo moves it back to the
 * top measure read at construction.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class FaciesRepositionTopCommand extends Command {
	
	private final IFaciesColumn faciesColumn;
	/**
	 * The facies is addressed by index, so every call relies on the column keeping the same order
	 * as when the command was built.
	 */
	private final int faciesIndex;
	private final int newTopDepth;
	private final int oldTopDepth;

	protected FaciesRepositionTopCommand(final IFaciesColumn newFaciesColumn, 
			final int newFaciesIndex,
			final int newTopDepth) {
		super("Resize facies top");
		faciesColumn = newFaciesColumn;
		faciesIndex = newFaciesIndex;
		this.newTopDepth = newTopDepth;
		
		// The old top is read here at construction, so the index must already be valid.
		oldTopDepth = faciesColumn.getIntervalByIndex(faciesIndex).getTopMeasure();
	}

	@Override
	protected void execute() {
		faciesColumn.repositionFaciesTop(faciesIndex, newTopDepth);
	}
	
	@Override
	protected void redo() {
		faciesColumn.repositionFaciesTop(faciesIndex, newTopDepth);
	}
	
	@Override
	protected void undo() {
		faciesColumn.repositionFaciesTop(faciesIndex, oldTopDepth);
	}

}
