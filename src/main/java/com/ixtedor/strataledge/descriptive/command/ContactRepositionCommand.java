/*
 * Moves one contact, picked by its index in a facies column, to a new depth and back again on
 * undo; execute and redo make the same call.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

/**
 * Contact reposition command.
 */
class ContactRepositionCommand extends Command {

    private final IFaciesColumn faciesColumn;

    private final int contactIndex;

    private final int newDepth;

    private final int oldDepth;

    protected ContactRepositionCommand(IFaciesColumn faciesColumn, int contactIndex, int newDepth) {
        super("Contact reposition");
        this.faciesColumn = faciesColumn;
        this.contactIndex = contactIndex;
        this.newDepth = newDepth;
        // The old depth is read at construction. Example: contact 2 at 800 moved to 850 goes back
        // to 800 on undo. Undo uses the index again, so it must still name that contact.
        oldDepth = this.faciesColumn.getContact(this.contactIndex).getDepth();
    }

    @Override
    protected void execute() {
        faciesColumn.repositionContact(contactIndex, newDepth);
    }

    @Override
    protected void redo() {
        faciesColumn.repositionContact(contactIndex, newDepth);
    }

    @Override
    protected void undo() {
        faciesColumn.repositionContact(contactIndex, oldDepth);
    }
}
