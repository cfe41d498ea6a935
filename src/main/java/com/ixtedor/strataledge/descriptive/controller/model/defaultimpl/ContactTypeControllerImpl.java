/*
 * Serves contact-type ontology data and applies contact-type choices. The read calls are lookup by
 * ID, the rock class of a contact type, the SVG icon and pattern content as strings, and the
 * nomenclature list. Each of them delegates straight to one DAO obtained at construction. The only
 * write, setContactType, skips the DAO; it builds a command and executes it on the shared command
 * stack.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IContactTypeController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IContactTypeDAO;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.util.List;

class ContactTypeControllerImpl implements IContactTypeController {

	/**
	 * Fetched once from DescriptiveModelDAOFactory in the constructor and reused by every read
	 * method; it is final, so it is never replaced.
	 */
	private final IContactTypeDAO dao;

	protected ContactTypeControllerImpl() {
		dao = DescriptiveModelDAOFactory.getInstance().newContactDAO();
	}

	@Override
	public IOntologyDefinedValueStringIconTexture getContactByID(Long contactID) {
		return dao.getContactByID(contactID);
	}

	@Override
	public OntologyDefinedValueString getContactRockClass(IOntologyDefinedValueStringIconTexture ontContactType) {
		return dao.getContactRockClass(ontContactType);
	}

	@Override
	public String getSvgIconContent(IOntologyDefinedValueStringIconTexture ontContactType) {
		// Returns the SVG content as a String rather than a file or a parsed document, as the DAO
		// supplies it.
		return dao.getContactSVGIcon(ontContactType);
	}

	@Override
	public String getSvgPatternContent(IOntologyDefinedValueStringIconTexture ontContactType) {
		return dao.getContactSVGPattern(ontContactType);
	}

	@Override
	public List<IOntologyDefinedValueStringIconTexture> listNomenclature() {
		return dao.listNomenclature();
	}

	@Override
	public void setContactType(IContactType type, IOntologyDefinedValueStringIconTexture ontType, OntologyDefinedValueString ontRockClass) {
		// The contact type, its ontology value and the rock class all go into one command, so a
		// single execute call applies them together.
		Command cmd = CommandFactory.getInstance().newContactTypeSetCommand(type, ontType, ontRockClass);
		CommandStackManager.getInstance().execute(cmd);
	}
}
