/*
 * Removes one datum from a datum set as an undoable step. Redo repeats the removal, and undo adds
 * the same datum object back.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;

class DatumRemoveCommand extends Command {
	
	private final IDatumSet datumSet;
	private final IDatum datum;

	public DatumRemoveCommand(final IDatumSet newDatumSet, final IDatum newDatum) {
		super("DatumRemove");
		datumSet = newDatumSet;
		datum = newDatum;
	}

	@Override
	protected void execute() {
		datumSet.removeDatum(datum);
	}
	
	@Override
	protected void redo() {
		execute();
	}
	
	@Override
	protected void undo() {
		datumSet.addDatum(datum);
	}

}
