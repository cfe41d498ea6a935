/*
 * Serves sorting values to callers. Reads go straight to a sorting DAO: the nomenclature list,
 * single values by id and SVG icon markup. Removing or setting the sorting on a model object is
 * different: each change is wrapped in a command from CommandFactory and run by the
 * CommandStackManager singleton, so the model is never changed here. Sorting has no pattern, so
 * pattern requests fail.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ISortingController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.ISortingDAO;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

class SortingControllerImpl implements ISortingController {

	/**
	 * Obtained from the DAO factory singleton once, when the controller is built, and shared by
	 * every read method of this instance.
	 */
	private final ISortingDAO dao = DescriptiveModelDAOFactory.getInstance().newSortingDAO();

	protected SortingControllerImpl() {
		super();
	}

	@Override
	public IOntologyDefinedValueStringIcon getSortingById(Long id) {
		return dao.getSortingById(id);
	}

	@Override
	public String getSvgIconContent(IOntologyDefinedValueStringIcon attributeIcon) {
		return dao.getSortingSVGIcon(attributeIcon);
	}

	@Override
	public String getSvgPatternContent(IOntologyDefinedValueStringIcon attributeIcon) {
		// Callers must not ask a sorting for its pattern, because this always throws.
		throw new UnsupportedOperationException("Sorting does not have SVG pattern content.");
	}

	@Override
	public List<IOntologyDefinedValueStringIcon> listNomenclature() {
		return dao.listNomenclature();
	}

	@Override
	public void removeSorting(ISorting sorting) {
		Command command = CommandFactory.getInstance().newSortingRemoveCommand(sorting);
		CommandStackManager.getInstance().execute(command);
	}

	@Override
	public void setSorting(ISorting sorting, IOntologyDefinedValueStringIcon data) {
		Command command = CommandFactory.getInstance().newSortingSetCommand(sorting, data);
		CommandStackManager.getInstance().execute(command);
	}
}
