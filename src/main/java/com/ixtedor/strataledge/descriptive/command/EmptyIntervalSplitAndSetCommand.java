/*
 * Splits a facies at a depth and marks the original part as empty; undo restores its flag and
 * merges the new piece back. The column index and the old flag are fixed in the constructor.
 * Execute keeps the created facies, so redo inserts that same object again instead of a new one.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class EmptyIntervalSplitAndSetCommand extends Command {

    private final IFaciesColumn faciesColumn;
	private final int faciesIndex;
	private final int splitDepth;
    private final IFacies.SplitMode splitMode;
	private final boolean oldIsEmpty;
	private IFacies oldFacies;
	private IFacies newFacies;

    public EmptyIntervalSplitAndSetCommand(final IFacies facies, final int splitDepth, final boolean splitBottom) {
		super("Split facies and set it empty");
        this.splitDepth = splitDepth;
        this.oldIsEmpty = facies.isEmpty();
        this.faciesColumn = facies.getFaciesColumn();
        this.faciesIndex = faciesColumn.indexOf(facies);
        this.splitMode = splitBottom ? IFacies.SplitMode.NEW_BOTTOM_FACIES : IFacies.SplitMode.NEW_TOP_FACIES;
	}

    @Override
    protected void execute() {
        newFacies = faciesColumn.splitFacies(faciesIndex, splitDepth, splitMode);
        switch (splitMode) {
            // The original facies is read at index + 1 when a new top piece is created and at the
            // same index when a new bottom piece is created. For example, splitting index 3 in
            // NEW_TOP_FACIES mode marks index 4 as empty.
            case NEW_TOP_FACIES -> oldFacies = faciesColumn.getIntervalByIndex(faciesIndex + 1);
            case NEW_BOTTOM_FACIES -> oldFacies = faciesColumn.getIntervalByIndex(faciesIndex);
        }
        oldFacies.setIsEmpty(true);
	}

	@Override
	protected void redo() {
        faciesColumn.splitFacies(faciesIndex, splitDepth, newFacies, splitMode);
        oldFacies.setIsEmpty(true);
	}
	
	@Override
	protected void undo() {
        oldFacies.setIsEmpty(this.oldIsEmpty);
        faciesColumn.mergeFacies(oldFacies, newFacies, splitMode);
	}
}
