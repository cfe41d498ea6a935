/*
 * Manages descriptions. It creates empty or default descriptions by origin type through the model
 * factory, and it lists, loads, removes and saves stored descriptions through one description DAO.
 * Resizing and setting name and notes are done by executing commands from the command factory on
 * the command stack manager. Saving can rename the description with a numbered suffix until its
 * name clashes with no stored one, and both save paths then call notifySave on the command stack
 * manager.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.common.exception.DescriptionLASFileNotFoundException;
import com.ixtedor.strataledge.descriptive.controller.model.IDescriptionController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.IDescriptionDAO;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;

import java.util.List;

/**
 * @see IDescriptionController
 * 
 */
public class DescriptionControllerImpl implements IDescriptionController {

	/**
	 * Obtained once in the constructor and used by every list, load, remove and save call of this
	 * instance.
	 */
	private IDescriptionDAO dao;

	/**
	 * Default constructor, initialize a new instance.
	 * 
	 */
	protected DescriptionControllerImpl() {
		dao = DescriptiveModelDAOFactory.getInstance().newDescriptionDAO();
	}
	
	/**
	 * Tries to increment the version number of a Description.
	 * <p>
	 * Affected Description names must fit this regular expression: .* \([1-9]+[0-9]*\)
	 * </p>
	 * <p>
	 * That means that this method will increment the number between parentheses
	 * that exists at the end of the name string. 
	 * </p>
	 * <p>
	 * If the name parameter doesn't fit this expression, returned string will be
	 * <code>name + " (1)"</code>
	 * </p>
	 * 
	 * @param name Name to be incremented
	 * @return A new, incremented name
	 */
	private String incrementDescriptionName(String name) {
		String newName;
		// The pattern needs a space, then a number without a leading zero in parentheses at the
		// very end. "Log (0)" fails it and becomes "Log (0) (1)".
		if (!name.matches(".* \\([1-9]+[0-9]*\\)")) {
			newName = name + " (1)";
		} else {
			// For "Log (9)", the text between the last " (" plus two and the last ")" is "9", so
			// the result is "Log (10)".
			int startOfVersion = name.lastIndexOf(" (");
			int endOfVersion = name.lastIndexOf(")");
			try {
				int version = Integer.parseInt(name.substring(startOfVersion + 2,
						endOfVersion));
				version++;
				newName = name.substring(0, startOfVersion + 2) + version + ")";
			} catch (NumberFormatException e) {
				newName = name + " (1)";
			}
		}
		
		return newName;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends IDescription> T create(EnumOriginType originType) {
		// An origin type without a case leaves ret null, and the caller receives null. A null
		// originType throws NullPointerException at the switch.
		IDescription ret = null;
		switch (originType) {
		case CUTTING_SAMPLE_TYPE:
			ret = DescriptiveModelFactory.getInstance().newCuttingDescription();
			break;
		case OUTCROP_SAMPLE_TYPE:
			ret = DescriptiveModelFactory.getInstance().newOutcropDescription();
			break;
		case WELL_SAMPLE_TYPE:
			ret = DescriptiveModelFactory.getInstance().newWellCoreDescription();
			break;
		}
		
		// The cast is unchecked. If the caller's T does not match the type the factory returned
		// for that origin, the ClassCastException surfaces at the caller's assignment, not here.
		return (T) ret;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends IDescription> T createDefaultDescription(EnumOriginType originType) {
		IDescription ret = null;
		switch (originType) {
		case CUTTING_SAMPLE_TYPE:
			ret = DescriptiveModelFactory.getInstance().newDefaultCuttingDescription();
			break;
		case OUTCROP_SAMPLE_TYPE:
			ret = DescriptiveModelFactory.getInstance().newDefaultOutcropDescription();
			break;
		case WELL_SAMPLE_TYPE:
			ret = DescriptiveModelFactory.getInstance().newDefaultWellCoreDescription();
			break;
		}
		
		return (T) ret;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IDescription> T createDefaultDescription(EnumOriginType originType, int width, int length) {
		IDescription ret = null;
		switch (originType) {
		case CUTTING_SAMPLE_TYPE:
			ret = DescriptiveModelFactory.getInstance().newDefaultCuttingDescription(width, length);
			break;
		case OUTCROP_SAMPLE_TYPE:
			ret = DescriptiveModelFactory.getInstance().newDefaultOutcropDescription(width, length);
			break;
		case WELL_SAMPLE_TYPE:
			ret = DescriptiveModelFactory.getInstance().newDefaultWellCoreDescription(width, length);
			break;
		}
		
		return (T) ret;
	}
	
	@Override
	public List<IDObject> getAssociatedDescriptions(Long descriptionID) {
		return dao.getAssociatedDescriptions(descriptionID);
	}

	@Override
	public boolean hasDatabaseEntry(IDescription description) {
		// A non-null code is taken as the sign that the description is stored. No DAO call is
		// made.
		return description.getCode() != null;
	}

	@Override
	public boolean isDescriptionNameUnique(String name) {
		// Scans every stored entry with a case-sensitive exact match and stops at the first clash.
		boolean ret = true;
		IDObject[] descriptions = dao.list();
		for (IDObject o : descriptions) {
			if (name.equals(o.getName())) {
				ret = false;
				break;
			}
		}
		
		return ret;
	}

	@Override
	public IDObject[] list() {
		return dao.list();
	}
	
	@Override
	public List<Pair<IDObject, EnumOriginType>> listWithType() {
		return dao.listWithType();
	}

	@Override
	public IDescription load(Long id) throws DescriptionLASFileNotFoundException {
		return dao.load(id);
	}

	@Override
	public boolean remove(IDObject desc) {
		return dao.remove(desc);
	}

	@Override
	public void resizeDescription(IDescription description, int newWidth,
			int newHeight) {
		
		Command c = CommandFactory.getInstance().newDescriptionResizeCommand(description,	newWidth, newHeight);
		CommandStackManager.getInstance().execute(c);		
	}

	@Override
	public void save(IDescription description) {
		save(description, false);
	}

	@Override
	public void save(IDescription description, boolean renameIfExists) {
		String name = description.getName();
		IDObject[] descriptions = dao.list();
		// The stored list is read once, and the whole list is rescanned after any rename because
		// the new name may equal an entry already passed. With "A" and "A (1)" stored, saving "A"
		// ends as "A (2)". The rename uses setName directly, not a command.
		if (renameIfExists) {
			// Keep incrementing the name until no stored description uses it
			boolean done = false;
			while (!done) {
				done = true;
				for (IDObject d : descriptions) {
					if (name.equals(d.getName())) {
						name = incrementDescriptionName(name);
						description.setName(name);
						done = false;
					}
				}
				
				if (done) {
					dao.save(description);
					CommandStackManager.getInstance().notifySave();
				}
			}
		} else {
			dao.save(description);
			CommandStackManager.getInstance().notifySave();
		}
	}

	@Override
	public void setDescriptionProperties(IDescription description, String name, String notes) {
		Command c = CommandFactory.getInstance().newDescriptionSetCommand(description, name, notes);
		CommandStackManager.getInstance().execute(c);
	}

}
