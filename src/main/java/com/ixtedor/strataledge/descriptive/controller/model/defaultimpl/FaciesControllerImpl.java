/*
 * Turns facies edits into commands from the shared command factory and runs them through the
 * command stack manager. Clearing a facies and changing its empty-interval state each bundle two
 * commands in a named command group, and the two groups add them in opposite orders. Naming,
 * notes, rock class, paste and the split variants each execute one command. The protected empty
 * constructor leaves creation to code in this package, such as the controller factory.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandGroup;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IFaciesController;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

/**
 * See {@link IFaciesController}.
 * 
 */
public class FaciesControllerImpl implements IFaciesController {

	/**
	 * Default constructor, initialize a new instance.
	 * 
	 */
	protected FaciesControllerImpl() {
		
	}
	
	@Override
	public void clearFacies(IFacies facies) {
		CommandGroup cg = CommandFactory.getInstance().newCommandGroup("Clear interval");

		Command c1 = CommandFactory.getInstance().newClearFaciesAttributesCommand(facies);
		Command c2 = CommandFactory.getInstance().newIntervalSetCommand(facies, false);

		// The interval flag is set to false before the attribute clear is added, the reverse of
		// the order in setEmptyInterval.
		cg.addCommand(c2);
		cg.addCommand(c1);

		CommandStackManager.getInstance().execute(cg);

	}

	@Override
	public void pasteFacies(IFacies facies, IMemento buffer) {
		Command c = CommandFactory.getInstance().newPasteFaciesCommand(facies, buffer);
		CommandStackManager.getInstance().execute(c);		
	}

	@Override
	public void setEmptyInterval(IFacies facies, boolean isEmptyInterval) {

		CommandGroup cg = CommandFactory.getInstance().newCommandGroup("Set empty interval");

		Command c1 = CommandFactory.getInstance().newClearFaciesAttributesCommand(facies);
		Command c2 = CommandFactory.getInstance().newIntervalSetCommand(facies, isEmptyInterval);
		// Here the attribute clear comes first, and the empty-interval flag is set afterwards to
		// the requested value.
		cg.addCommand(c1);
		cg.addCommand(c2);

		CommandStackManager.getInstance().execute(cg);
	}

	@Override
	public void setName(String name, IFacies facies) {
		Command c = CommandFactory.getInstance().newNameSetCommand(facies, name);
		CommandStackManager.getInstance().execute(c);
	}

	@Override
	public void setNotes(String notes, IFacies facies) {
		Command c = CommandFactory.getInstance().newNotesSetCommand(facies, notes);
		CommandStackManager.getInstance().execute(c);		
	}

	@Override
	public void setRockClass(OntologyDefinedValueIndex rock, IFacies facies) {
		Command c = CommandFactory.getInstance().newRockClassSelect(rock, facies);
		CommandStackManager.getInstance().execute(c);		
	}

	@Override
	public void split(IFacies facies, int depth, boolean newBottomFacies) {
		// A single command covers the split. newBottomFacies is passed through unchanged to the
		// factory.
		Command c = CommandFactory.getInstance().newSplitCommand(facies, depth, newBottomFacies);
		CommandStackManager.getInstance().execute(c);		
	}

	@Override
	public void splitAndSetEmptyInterval(IFacies facies, int depth,
			boolean topEmpty) {
		// Splitting and marking one part empty travel as one command rather than as a group of
		// two.
		Command c = CommandFactory.getInstance().newSplitAndSetEmptyIntervalCommand(
				facies, depth, topEmpty);
		CommandStackManager.getInstance().execute(c);
	}

	@Override
	public void splitAndSetGrainSize(IFacies facies, int depth,
			OntologyDefinedValueString newGrainSize,
			Integer newGrainSizeConfiguration, boolean isTopPart) {
		
		// The grain size, its configuration and the part flag all go into one split command.
		Command c = CommandFactory.getInstance().newSplitAndSetGrainSizeCommand(
				facies, depth, newGrainSize, newGrainSizeConfiguration, isTopPart);
		CommandStackManager.getInstance().execute(c);
	}

}
