/*
 * Replaces the text of an entity's Notes attribute and restores the previous text on undo.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;

class DescriptiveEntityNotesSetCommand extends Command {
	
	private final IDescriptiveEntity model;
	private final String newText;
	private String oldText;

	protected DescriptiveEntityNotesSetCommand(
			final IDescriptiveEntity target, final String newValue) {
		model = target;
		newText = newValue;
	}

	@Override
	protected void execute() {
		INotes notes = (INotes) model.getAttribute("Notes");
		// The old text is read at execute time, not at construction, so undo restores the text
		// present just before the edit; redo reads it again.
		oldText = notes.getText();
		notes.setText(newText);
	}
	
	@Override
	protected void redo() {
		execute();
	}
	
	@Override
	protected void undo() {
		INotes notes = (INotes) model.getAttribute("Notes");
		notes.setText(oldText);
	}
}
