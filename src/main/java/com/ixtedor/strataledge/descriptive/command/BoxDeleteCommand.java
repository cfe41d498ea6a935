/*
 * Undoable command that takes a box out of its column. Execute and redo remove it, and undo adds
 * the same box back.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;

/**
 * 区间对象从对象栏删除的命令对象实现。 
 */
class BoxDeleteCommand extends Command {

	/**
	 * 区间对象所在的栏，用于实现区间对象的删除。
	 */
	private final IBoxColumn boxColumn;

	/**
	 * 要删除的区间对象。
	 */
	private final IBox box;
	
	/**
	 * 构造函数，参数为所删除的区间对象。
	 */
	protected BoxDeleteCommand(IBox box) {

		super("DeleteBox");

		// The column is read at construction, while the box still belongs to it, so undo knows
		// where to add the box back.
		this.boxColumn = box.getBoxColumn();
		this.box = box;
	}

	/**
	 * 执行命令。
	 */
	@Override
	protected void execute() {
		boxColumn.removeInterval(this.box);
	}

	/**
	 * 重新执行已经撤回的命令。
	 */
	@Override
	protected void redo() {
		boxColumn.removeInterval( this.box);
	}

	/**
	 * 撤销已经执行的命令。
	 */
	@Override
	protected void undo() {
		boxColumn.addInterval(this.box);
	}
}
