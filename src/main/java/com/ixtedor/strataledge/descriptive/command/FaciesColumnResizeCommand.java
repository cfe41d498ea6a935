/*
 * Resizes a facies column to new top and bottom measures. The constructor chooses a resize mode
 * for each end and the opposite mode for undo. The mode depends on whether the end moves inward or
 * outward and, when it moves out, on whether that end is already described. Only descendant
 * columns get a mode other than NONE.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

class FaciesColumnResizeCommand extends Command {
	
	private final IFaciesColumn faciesColumn;
	private final int newTopMeasure;
	private final int newBottomMeasure;
	private final int oldTopMeasure;
	private final int oldBottomMeasure;
	private IFaciesColumn.ResizeMode topResizeMode;
	private IFaciesColumn.ResizeMode bottomResizeMode;
	private IFaciesColumn.ResizeMode topUndoResizeMode;
	private IFaciesColumn.ResizeMode bottomUndoResizeMode;

	protected FaciesColumnResizeCommand(final IFaciesColumn newModel, 
			final int newTop, final int newBottom) {
		super("Resize Facies Column");
		faciesColumn = newModel;
		newTopMeasure = newTop;
		newBottomMeasure = newBottom;
		
		// Read before any change, so undo sizes the column back to its state at construction.
		oldTopMeasure = faciesColumn.getTopMeasure();
		oldBottomMeasure = faciesColumn.getBottomMeasure();
		
		verifyTopResizeMode(newModel, newTop);
		verifyBottomResizeMode(newModel, newBottom);
	}

	/**
	 * In a descendant column a smaller bottom measure shrinks the column and a larger one enlarges
	 * it. For example, with an old bottom of 500, a new value of 450 gives SHRINK with ENLARGE for
	 * undo. A new value of 550 gives ENLARGE, or ENLARGE_SPLIT with SHRINK_MERGE when the bottom
	 * is described.
	 */
	private void verifyBottomResizeMode(final IFaciesColumn faciesColumn1,
										final int newBottom) {
		final boolean describedOnBottom = faciesColumn1.isDescribedOnBottom();
		final int oldBottom = faciesColumn1.getBottomMeasure();

		bottomResizeMode = IFaciesColumn.ResizeMode.NONE;
		bottomUndoResizeMode = IFaciesColumn.ResizeMode.NONE;

		switch (faciesColumn1.getOrientation()) {
		case DESCENDANT_COLUMN_TYPE:
			if (newBottom <= oldBottom) {
				// The measures are ints, so this tolerance only excludes an unchanged bottom,
				// which keeps NONE.
				if (Math.abs(oldBottom - newBottom) > 0.001f) {
					bottomResizeMode = IFaciesColumn.ResizeMode.SHRINK;
					bottomUndoResizeMode = IFaciesColumn.ResizeMode.ENLARGE;
				}
			} else {
				if (!describedOnBottom) {
					bottomResizeMode = IFaciesColumn.ResizeMode.ENLARGE;
					bottomUndoResizeMode = IFaciesColumn.ResizeMode.SHRINK;
				} else {
					bottomResizeMode = IFaciesColumn.ResizeMode.ENLARGE_SPLIT;
					bottomUndoResizeMode = IFaciesColumn.ResizeMode.SHRINK_MERGE;
				}
			}
			break;
		}
	}

	/**
	 * Mirrors the bottom rule: a larger top measure shrinks the column and a smaller one enlarges
	 * it. For example, from an old top of 100, a new value of 120 gives SHRINK, and a new value of
	 * 80 gives ENLARGE, or ENLARGE_SPLIT when the top is described.
	 */
	private void verifyTopResizeMode(final IFaciesColumn faciesColumn1,
                                     final int newTop) {
		final boolean describedOnTop = faciesColumn1.isDescribedOnTop();
		final int oldTop = faciesColumn1.getTopMeasure();

		topResizeMode = IFaciesColumn.ResizeMode.NONE;
		topUndoResizeMode = IFaciesColumn.ResizeMode.NONE;

		switch (faciesColumn1.getOrientation()) {
		case DESCENDANT_COLUMN_TYPE:
			if (newTop >= oldTop) {
				if (Math.abs(oldTop - newTop) > 0.001f) {
					topResizeMode = IFaciesColumn.ResizeMode.SHRINK;
					topUndoResizeMode = IFaciesColumn.ResizeMode.ENLARGE;
				}
			} else {
				if (!describedOnTop) {
					topResizeMode = IFaciesColumn.ResizeMode.ENLARGE;
					topUndoResizeMode = IFaciesColumn.ResizeMode.SHRINK;
				} else {
					topResizeMode = IFaciesColumn.ResizeMode.ENLARGE_SPLIT;
					topUndoResizeMode = IFaciesColumn.ResizeMode.SHRINK_MERGE;
				}
			}
			break;
		}
	}


	@Override
	protected void execute() {
		faciesColumn.resize(newTopMeasure, topResizeMode, newBottomMeasure, bottomResizeMode);
	}
	
	@Override
	protected void redo() {
		faciesColumn.resize(newTopMeasure, topResizeMode, newBottomMeasure, bottomResizeMode);
	}

	@Override
	protected void undo() {
		// Undo passes the inverse modes chosen in the constructor, so a split made while enlarging
		// is merged back while shrinking.
		faciesColumn.resize(oldTopMeasure, topUndoResizeMode, oldBottomMeasure, bottomUndoResizeMode);
	}

}
