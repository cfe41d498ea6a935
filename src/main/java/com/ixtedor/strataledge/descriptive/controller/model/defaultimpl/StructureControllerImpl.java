/*
 * Serves structure values, which are grouped per rock class. Lookups of structures, groups, a
 * structure's group and SVG icon markup go straight to a structure DAO. Adding, removing and
 * choosing the main structure of a structure collection are wrapped in commands from
 * CommandFactory and run by the CommandStackManager singleton. Adding and setting the main
 * structure share one private helper that picks the command, and structure has no pattern, so
 * pattern requests fail.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IStructureController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IStructureDAO;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

class StructureControllerImpl implements IStructureController {
	/**
	 * Obtained from the DAO factory singleton when the controller is built and used by every
	 * lookup method.
	 */
	private final IStructureDAO dao = DescriptiveModelDAOFactory.getInstance().newStructureDAO();

	protected StructureControllerImpl() {
		super();
	}
	
	/**
	 * Picks the command by the flag: false gives the plain add command and true gives the add-main
	 * command. For example, setMainStructure(c, s) passes true and so executes
	 * newAddMainStructureCommand(c, s). Both kinds are executed the same way through the command
	 * stack manager.
	 */
	private void addStructure(IStructureCollection structureCollection, IOntologyDefinedValueStringIcon structure, boolean mainStructure) {
		Command command = !mainStructure ? (CommandFactory.getInstance().newAddStructureCommand(structureCollection, structure)) : (CommandFactory.getInstance().newAddMainStructureCommand(structureCollection, structure));

		CommandStackManager.getInstance().execute(command);
	}

	@Override
	public void addStructure(IStructureCollection structureCollection, IOntologyDefinedValueStringIcon structure) {
		addStructure(structureCollection, structure, false);
	}
	
	@Override
	public OntologyDefinedValueString getGroup(IOntologyDefinedValueStringIcon structure) {
		return dao.getStructureGroup(structure);
	}
	
	@Override
	public IOntologyDefinedValueStringIcon getStructureByID(Long id) {
		return dao.getStructureByID(id);
	}
	
	@Override
	public OntologyDefinedValueString getStructureGroupByID(Long id) {
		return dao.getStructureGroupByID(id);
	}
	
	/**
	 * Groups are listed per rock class; a group returned here can then be passed with the same
	 * rock class to getStructuresByGroup.
	 */
	@Override
	public List<OntologyDefinedValueString> getStructureGroups(OntologyDefinedValueString rockClass) {
		return dao.getStructureGroups(rockClass);
	}
	
	@Override
	public List<IOntologyDefinedValueStringIcon> getStructuresByGroup(OntologyDefinedValueString rockClass, OntologyDefinedValueString group) {
		return dao.getStructuresByGroup(rockClass, group);
	}
	
	@Override
	public String getSvgIconContent(IOntologyDefinedValueStringIcon structure) {
		return dao.getStructureSVGIcon(structure);
	}
	
	@Override
	public String getSvgPatternContent(IOntologyDefinedValueStringIcon structure) {
		throw new UnsupportedOperationException("Structure does not have SVG pattern content.");
	}
	
	@Override
	public void removeStructure(IStructureCollection structureCollection, IOntologyDefinedValueStringIcon structure) {
		Command command = CommandFactory.getInstance().newRemoveStructureCommand(structureCollection, structure);
		CommandStackManager.getInstance().execute(command);
	}
	
	@Override
	public void setMainStructure(IStructureCollection structureCollection, IOntologyDefinedValueStringIcon structure) {
		addStructure(structureCollection, structure, true);
	}
}
