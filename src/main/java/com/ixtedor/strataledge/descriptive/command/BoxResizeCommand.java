/*
 * Undoable command that changes a box's top and bottom measures through its column. It records the
 * box's position in the column and both its old and new boundaries, then resizes by index in both
 * directions.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;

/**
 * 区间对象边界变化命令对象的实现。
 */
class BoxResizeCommand extends Command {

	/**
	 * 要改变度量边界的区间对象的栏。
	 */
	private final IBoxColumn boxColumn;

	/**
	 * 要改变度量边界的区间对象在区间对象栏中的索引。
	 */
	private final int boxIndex;

	/**
	 * 新的上边界的度量值。
	 */
	private final int newTopMeasure;

	/**
	 * 新的下边界的度量值。
	 */
	private final int newBottomMeasure;

	/**
	 * 旧的上边界的度量值。
	 */
	private final int oldTopMeasure;

	/**
	 * 旧的下边界的度量值。
	 */
	private final int oldBottomMeasure;

	/**
	 * 构造函数，参数为边界变化的区间对象及其新的上、下边界的度量值。
	 */
	public BoxResizeCommand(IBox box, int newTopMeasure, int newBottomMeasure) {

		super("ResizeBox");

		this.boxColumn = box.getBoxColumn();
		// The box is addressed by its index from here on, so it must still be at that position in
		// the column when execute, redo or undo runs.
		this.boxIndex = boxColumn.indexOf(box);

		this.newTopMeasure = newTopMeasure;
		this.newBottomMeasure = newBottomMeasure;

		// The old boundaries come from the box at construction time, and undo restores exactly
		// these values.
		this.oldTopMeasure = box.getTopMeasure();
		this.oldBottomMeasure = box.getBottomMeasure();
	}

	/**
	 * 命令的执行。
	 */
	@Override
	protected void execute() {
		boxColumn.resizeBox(boxIndex, newTopMeasure, newBottomMeasure);
	}

	/**
	 * 重新执行已经撤回的命令。
	 */
	@Override
	protected void redo() {
		execute();
	}

	/**
	 * 撤销已经执行的命令。
	 */
	@Override
	protected void undo() {
		// Undo goes through the same resizeBox call as execute, only with the recorded boundaries.
		boxColumn.resizeBox(boxIndex, oldTopMeasure, oldBottomMeasure);
	}
}
