/*
 * Undoable command that replaces the text of a color attribute and can put the previous text back.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;

class ColorSetCommand extends Command {

	private final IColor color;
	private final String oldColor;
	private final String newColor;

	public ColorSetCommand(IColor color, String newColor) {

		super("ColorSetCommand");

		this.color = color;
		// The previous text is read at construction, so undo restores the color the attribute had
		// when the command was created.
		this.oldColor = color.getText();
		this.newColor = newColor;

	}

	/**
	 * 执行命令。
	 */
	@Override
	protected void execute() {
		color.setText(newColor);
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
		color.setText(oldColor);
	}

}
