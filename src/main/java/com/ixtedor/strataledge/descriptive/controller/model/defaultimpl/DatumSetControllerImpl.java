/*
 * Adds datums to a datum set and removes them, by building commands from the shared command
 * factory and running them through the command stack manager rather than editing the set directly.
 * Bulk calls wrap one add or remove command per datum in a named command group and execute that
 * group once. Single calls execute one command.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandGroup;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDatumSetController;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;

import java.util.Collection;

/**
 * Default implementation of controller for {@link IDatumSet}.
 * 
 */
class DatumSetControllerImpl implements IDatumSetController {

	@Override
	public void addAllDatums(IDatumSet datumSet, Collection<IDatum> datums) {
		// An empty collection produces no group, and nothing reaches the command stack manager.
		if (!datums.isEmpty()) {
			CommandGroup cg = CommandFactory.getInstance().newCommandGroup("addAllDatums");
			
			for (IDatum d : datums) {
				Command c = CommandFactory.getInstance().newDatumAddCommand(datumSet, d);
				cg.addCommand(c);
			}
			
			// Executing only after the loop hands the whole batch to the stack manager as one
			// command group.
			CommandStackManager.getInstance().execute(cg);
		}
	}

	@Override
	public void addDatum(IDatumSet datumSet, IDatum datum) {
		Command c = CommandFactory.getInstance().newDatumAddCommand(datumSet, datum);
		CommandStackManager.getInstance().execute(c);
	}

	@Override
	public void removeAllDatums(IDatumSet datumSet, Collection<IDatum> datums) {
		// Same pattern as addAllDatums, with one remove command per datum added in the
		// collection's iteration order.
		if (!datums.isEmpty()) {
			CommandGroup cg = CommandFactory.getInstance().newCommandGroup("removeAllDatums");
			
			for (IDatum d : datums) {
				Command c = CommandFactory.getInstance().newDatumRemoveCommand(datumSet, d);
				cg.addCommand(c);
			}
			
			CommandStackManager.getInstance().execute(cg);
		}
	}

	@Override
	public void removeDatum(IDatumSet datumSet, IDatum datum) {
		Command c = CommandFactory.getInstance().newDatumRemoveCommand(datumSet, datum);
		CommandStackManager.getInstance().execute(c);		
	}

}
