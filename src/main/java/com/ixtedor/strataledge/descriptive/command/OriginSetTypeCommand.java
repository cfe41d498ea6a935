/*
 * Changes an origin's type as an undoable command, saving the previous type in execute so undo can
 * restore it; redo reapplies the new type without saving again.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;

class OriginSetTypeCommand extends Command {
	private EnumOriginType oldOriginType;;
	private final IOrigin model;
	private final EnumOriginType originType;

	protected OriginSetTypeCommand(IOrigin model,
			EnumOriginType originType) {
		super();
		this.model = model;
		this.originType = originType;
	}

	@Override
	protected void execute() {
		// oldOriginType stays null until this line runs, so undo restores only what the first
		// execute saw.
		oldOriginType = model.getOriginType();
		model.setOriginType(originType);

	}

	@Override
	protected void redo() {
		model.setOriginType(originType);
	}

	@Override
	protected void undo() {
		model.setOriginType(oldOriginType);
	}

}
