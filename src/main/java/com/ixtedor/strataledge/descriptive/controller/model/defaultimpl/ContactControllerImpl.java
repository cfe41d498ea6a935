/*
 * Deletes a contact by building a delete command through the shared CommandFactory and executing
 * it on the shared CommandStackManager, so the deletion runs as a command rather than being done
 * here.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IContactController;
import com.ixtedor.strataledge.descriptive.model.IContact;

class ContactControllerImpl implements IContactController {

	protected ContactControllerImpl() {
		super();
	}

	@Override
	public void deleteContact(IContact contact) {
		Command cmd = CommandFactory.getInstance().newDeleteContactCommand(
				contact);
		CommandStackManager.getInstance().execute(cmd);
	}
}
