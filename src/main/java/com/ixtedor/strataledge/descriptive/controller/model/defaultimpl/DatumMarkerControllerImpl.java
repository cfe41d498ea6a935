/*
 * Turns a request to move several datum markers into a single command from the shared command
 * factory and runs it through the command stack manager, instead of changing the markers directly.
 */
package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.common.command.CommandStackManager;
import com.ixtedor.strataledge.descriptive.command.CommandFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IDatumMarkerController;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;

import java.util.Map;

/**
 * Default implementation of controller for {@link IDatumMarker}.
 * 
 */
class DatumMarkerControllerImpl implements IDatumMarkerController {

	@Override
	public void setDatumMarkerDepth(Map<IDatumMarker, Integer> markers) {
		// One command carries the whole map of markers to their new depths, so a single call
		// yields a single executed command.
		Command c = CommandFactory.getInstance().newDatumMarkerDepthChangeCommand(markers);
		CommandStackManager.getInstance().execute(c);
	}
}
