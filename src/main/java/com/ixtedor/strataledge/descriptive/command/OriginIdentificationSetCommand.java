/*
 * Replaces an origin's identification as an undoable command. Execute reads the current
 * identification before setting the new one, redo sets the new one without reading again, and undo
 * restores what execute read, so undo depends on execute having run first.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;

class OriginIdentificationSetCommand extends Command {
	private IOriginIdentification oldOriginIdentificationData;;
	private final IOrigin model;
	private final IOriginIdentification originIdentificationData;

	protected OriginIdentificationSetCommand(IOrigin model,
			IOriginIdentification originIdentificationData) {
		super();
		this.model = model;
		this.originIdentificationData = originIdentificationData;
	}

	@Override
	protected void execute() {
		// Read at execute time rather than at construction, so undo returns to the identification
		// present when the command first ran.
		oldOriginIdentificationData = model.getIdentification();
		model.setIdentification(originIdentificationData);

	}

	@Override
	protected void redo() {
		model.setIdentification(originIdentificationData);
	}

	@Override
	protected void undo() {
		model.setIdentification(oldOriginIdentificationData);
	}

}
