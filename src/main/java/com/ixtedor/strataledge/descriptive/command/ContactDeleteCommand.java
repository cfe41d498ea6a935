/*
 * Deletes the contact between two neighbouring facies by merging them, and restores it on undo by
 * splitting at the contact's old depth. Everything it needs from the model is read in the
 * constructor, so undo restores the column as it was when the command was built.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;

/**
 * Delete contact command.
 */
class ContactDeleteCommand extends Command {

    /**
     * Records which neighbouring facies is passed first to mergeFacies, and so which split mode
     * undo uses.
     */
    private enum DeleteMode {
        KEEP_TOP_FACIES,
        KEEP_BASE_FACIES
    }

    private final IContact contact;

    private final int contactDepth;

    private final IFaciesColumn faciesColumn;

    private final IFacies topFacies;

    private final IFacies baseFacies;

    private final int faciesIndex;

    private final ContactDeleteCommand.DeleteMode deleteMode;

    public ContactDeleteCommand(IContact contact) {
        super("Delete contact");
        this.contact = contact;
        contactDepth = contact.getDepth();
        faciesColumn = this.contact.getFaciesColumn();
        topFacies = this.contact.getTopInterval();
        baseFacies = this.contact.getBottomInterval();
        // Index of the top facies; undo splits at this index in both modes.
        faciesIndex = faciesColumn.indexOf(topFacies);
        // A described top facies goes first in the merge; otherwise the base facies does. Example:
        // an undescribed top facies gives KEEP_BASE_FACIES.
        if (topFacies.isDescribed()) {
            deleteMode = ContactDeleteCommand.DeleteMode.KEEP_TOP_FACIES;
        } else {
            deleteMode = ContactDeleteCommand.DeleteMode.KEEP_BASE_FACIES;
        }
    }

    @Override
    protected void execute() {
        switch (deleteMode) {
            case KEEP_TOP_FACIES:
                faciesColumn.mergeFacies(topFacies, baseFacies, IFacies.SplitMode.NEW_BOTTOM_FACIES);
                break;
            case KEEP_BASE_FACIES:
                // The argument order and split mode are both the reverse of the KEEP_TOP_FACIES
                // case.
                faciesColumn.mergeFacies(baseFacies, topFacies, IFacies.SplitMode.NEW_TOP_FACIES);
                break;
        }
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        switch (deleteMode) {
            case KEEP_TOP_FACIES:
                // Splits at the stored index and depth, passing in the other facies object read at
                // construction. Example: a contact at 1500 under facies 3, in KEEP_TOP_FACIES
                // mode, splits facies 3 at 1500 with baseFacies and NEW_BOTTOM_FACIES.
                faciesColumn.splitFacies(faciesIndex, contactDepth, baseFacies,
                        IFacies.SplitMode.NEW_BOTTOM_FACIES);
                break;
            case KEEP_BASE_FACIES:
                faciesColumn.splitFacies(faciesIndex, contactDepth, topFacies,
                        IFacies.SplitMode.NEW_TOP_FACIES);
                break;
        }
    }
}
