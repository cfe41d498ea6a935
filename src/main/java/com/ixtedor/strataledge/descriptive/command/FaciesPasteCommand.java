/*
 * Pastes facies content by restoring a given memento onto a facies. Undo restores the memento
 * captured when the command was built.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

class FaciesPasteCommand extends Command {

	private final IFacies facies;
	private final IMemento newMemento;
	private final IMemento oldMemento;

	public FaciesPasteCommand(final IFacies newFacies,
			final IMemento newMemento) {

		super("Paste facies");

		facies = newFacies;
		// Captured in the constructor, so the command must be created before the facies changes.
		oldMemento = facies.getMemento();
		this.newMemento = newMemento;
	}

	@Override
	protected void execute() {
		facies.restoreMemento(newMemento);
	}

	@Override
	protected void redo() {
		execute();
	}

	@Override
	protected void undo() {
		facies.restoreMemento(oldMemento);
	}

}
