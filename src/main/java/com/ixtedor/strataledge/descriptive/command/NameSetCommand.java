/*
 * Changes a name attribute's text as an undoable command, reading the old text in the constructor;
 * execute and redo write the new text and undo writes the old text.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IName;

class NameSetCommand extends Command {
	private final IName nameAtt;
	private final String oldName;
	private final String newName;

	@Deprecated
	protected NameSetCommand(IFacies facies, String name) {
		// Looks up the facies' "Name" attribute and casts it to IName before delegating; the cast
		// throws ClassCastException if that attribute has another type.
		this((IName)facies.getAttribute("Name"), name);
	}

	protected NameSetCommand(IName nameAtt, String newName) {
		super();
		this.nameAtt = nameAtt;
		oldName = nameAtt.getText();
		this.newName = newName;
	}

	@Override
	protected void execute() {
		nameAtt.setText(newName);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		nameAtt.setText(oldName);
	}

}
