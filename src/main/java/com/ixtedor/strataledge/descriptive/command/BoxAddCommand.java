/*
 * Undoable command that builds a box from a top measure, a base measure and a name, and adds it to
 * a box column. Only execute creates the box; redo and undo then add and remove that same
 * instance.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;

/**
 * 区间对象添加命令对象的实现。 
 */
class BoxAddCommand extends Command {

	/**
	 * 区间对象添加的目标。
	 */
	private final IBoxColumn boxColumn;

	/**
	 * 区间的上边界。
	 */
	private final int boxTopMeasure;

	/**
	 * 区间的下边界。
	 */
	private final int boxBaseMeasure;

	/**
	 * 区间的名称或标题。
	 */
	private final String boxName;
	
	/**
	 * 区间对象。
	 */
	private IBox box;

	/**
	 * 构造函数，参数为区间对象栏、区间的上下边界及区间的名称。
	 */
	protected BoxAddCommand(IBoxColumn boxColumn, int boxTopMeasure, int boxBaseMeasure, String boxName) {
		this.boxColumn = boxColumn;
		this.boxTopMeasure = boxTopMeasure;
		this.boxBaseMeasure = boxBaseMeasure;
		this.boxName = boxName;
		this.box = null;
	}
	
	/**
	 *  命令的执行。
	 */
	@Override
	protected void execute() {
		// This is the only place the box is created, so execute must run before redo or undo.
		// Until then box is still null.
		this.box = DescriptiveModelFactory.getInstance().newBox(boxTopMeasure, boxBaseMeasure, boxName);
		boxColumn.addInterval(this.box);
	}

	/**
	 *  重新执行已经撤回的命令。
	 */
	@Override
	protected void redo() {
		// Redo re-adds the instance kept from execute instead of building a new box, so anything
		// else that refers to that box still refers to the one in the column.
		boxColumn.addInterval(this.box);
	}

	/**
	 * 撤销已经执行的命令。
	 */
	@Override
	protected void undo() {
		boxColumn.removeInterval(this.box);
	}
}
