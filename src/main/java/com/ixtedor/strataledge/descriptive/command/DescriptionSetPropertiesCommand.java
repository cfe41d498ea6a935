/*
 * Sets a description's name and author and refreshes its last edition date. Undo and redo restore
 * whole mementos instead of setting individual fields.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DescriptionMemento;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;

class DescriptionSetPropertiesCommand extends Command {

	private final IDescription model;
	private final String descrName;
	private final String descrAuthor;
	private final DescriptionMemento undoMemento;
	private DescriptionMemento redoMemento;

	protected DescriptionSetPropertiesCommand(final IDescription target,
			final String newName, final String newAuthor) {
		
		model = target;
		// Taken in the constructor, so undo returns to the state at build time, including the
		// earlier edition date.
		undoMemento = model.getMemento();
		descrName = newName;
		descrAuthor = newAuthor;
	}

	@Override
	protected void execute() {

		model.setName(descrName);
		IDescriptionIdentification id = model.getIdentification();
		id.setDescriptionUser(descrAuthor);
		id.refreshLastEditionDate();
		
		// Captured after the edit so that redo reproduces the same state, including the refreshed
		// date, instead of stamping a new date.
		redoMemento = model.getMemento();
	}

	@Override
	protected void redo() {
		model.restoreMemento(redoMemento);
	}

	@Override
	protected void undo() {
		model.restoreMemento(undoMemento);
	}
}
