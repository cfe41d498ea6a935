/*
 * Serves sphericity values to callers. Reads go straight to a sphericity DAO: the nomenclature
 * list, single values by id and SVG icon markup. Removing or setting the sphericity on a model
 * object is different: each change is wrapped in a command from CommandFactory and handed to the
 * CommandStackManager singleton for execution, so the model is never changed directly here.
 * Sphericity has no pattern, so pattern requests fail.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.ISphericityController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.ISphericityDAO;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

import java.util.List;

class SphericityControllerImpl implements ISphericityController {

	/**
	 * Obtained from the DAO factory singleton once, when the controller is built, and shared by
	 * every read method of this instance.
	 */
	private final ISphericityDAO dao = DescriptiveModelDAOFactory.getInstance().newSphericityDAO();

	protected SphericityControllerImpl() {
		super();
	}

	@Override
	public IOntologyDefinedValueStringIcon getSphericityByID(Long id) {
		return dao.getSphericityByID(id);
	}

	@Override
	public String getSvgIconContent(IOntologyDefinedValueStringIcon attributeIcon) {
		return dao.getSphericitySVGIcon(attributeIcon);
	}

	@Override
	public String getSvgPatternContent(IOntologyDefinedValueStringIcon attributeIcon) {
		// Callers must not ask a sphericity for its pattern, because this always throws.
		throw new UnsupportedOperationException("Sphericity does not have SVG pattern content.");
	}

	@Override
	public List<IOntologyDefinedValueStringIcon> listNomenclature() {
		return dao.listNomenclature();
	}

	@Override
	public void removeSphericity(ISphericity sphericity) {
		Command command = CommandFactory.getInstance().newSphericityRemoveCommand(sphericity);
		CommandStackManager.getInstance().execute(command);
	}

	@Override
	public void setSphericity(ISphericity sphericity, IOntologyDefinedValueStringIcon data) {
		Command command = CommandFactory.getInstance().newSphericitySetCommand(sphericity, data);
		CommandStackManager.getInstance().execute(command);
	}
}
