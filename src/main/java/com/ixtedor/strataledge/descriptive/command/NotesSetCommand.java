/*
 * Changes a notes attribute's text as an undoable command, reading the old text in the
 * constructor; execute and redo write the new text and undo writes the old text.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;

class NotesSetCommand extends Command {
	private final INotes notesAtt;
	private String oldText;
	private final String newText;

	@Deprecated
	protected NotesSetCommand(final IFacies facies, final String text) {
		// Looks up the facies' "Notes" attribute, casts it to INotes and delegates to the other
		// constructor.
		this((INotes)facies.getAttribute("Notes"), text);
	}

	/**
	 * With no explicit super call, Command's no-argument constructor runs implicitly.
	 */
	protected NotesSetCommand(final INotes notesAtt, final String newText) {
		this.notesAtt = notesAtt;
		this.oldText = notesAtt.getText();
		this.newText = newText;
	}

	@Override
	protected void execute() {
		notesAtt.setText(newText);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		notesAtt.setText(this.oldText);
	}

}
