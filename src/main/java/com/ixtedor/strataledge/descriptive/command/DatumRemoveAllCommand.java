/*
 * Removes every datum a datum set held when the command was built and adds them back on undo.
 * Datums added to the set after construction are not touched.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;

import java.util.ArrayList;
import java.util.Collection;

public class DatumRemoveAllCommand extends Command {
	
	private final IDatumSet datumSet;
	private final Collection<IDatum> datums;

	public DatumRemoveAllCommand(final IDatumSet newDatumSet) {
		datumSet = newDatumSet;
		// A copy is taken so that removing datums from the set cannot change the list that execute
		// walks and undo restores.
		datums = new ArrayList<IDatum>(newDatumSet.getAllDatums());
	}

	@Override
	protected void execute() {
		for (IDatum datum : datums) {
				datumSet.removeDatum(datum);
		}
	}
	
	@Override
	protected void redo() {
		execute();
	}
	
	@Override
	protected void undo() {
		for (IDatum datum : datums) {
			datumSet.addDatum(datum);
		}
	}

}
