/*
 * Deprecated undoable command that renames a box by setting the text of its "Name" attribute. The
 * previous text is saved when execute runs, and undo writes it back.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

/**
 * 区间对象的名称编辑命令对象实现（已弃用）。
 */
@Deprecated
class BoxEditCommand extends Command {

	/** 
	 * 所要编辑的区间对象。
	 */
	private final IBox box;

	/** 
	 * 区间对象的新名称。
	 */
	private final String newName;

	/**
	 * 区间对象的原名称。
	 */
	private String oldName;

	/** 
	 * 构造函数，参数为区间对象及其新名称。
	 */
	protected BoxEditCommand(String newName, IBox box) {

		super();

		this.box = box;
		this.newName = newName;
	}

	/**
	 * 执行命令。
	 */
	@Override
	protected void execute() {

		// The attribute looked up under "Name" is cast to IName, so the box must supply a name
		// attribute of that type.
		IName nameAttribute = (IName) (this.box).getAttribute("Name");

		// 备份原名称
		oldName = nameAttribute.getText();
		// 设置新名称
		nameAttribute.setText(newName);
	}

	/**
	 * 重新执行已经撤回的命令。
	 */
	@Override
	protected void redo() {
		// Redo repeats execute, so oldName is taken again from the current text just before it is
		// overwritten.
		execute();
	}

	/**
	 * 撤销已经执行的命令。
	 */
	@Override
	protected void undo() {
		((IName) box.getAttribute("Name")).setText(oldName);
	}
}
