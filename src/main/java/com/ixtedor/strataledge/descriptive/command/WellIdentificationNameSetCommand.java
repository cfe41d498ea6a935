/*
 * Renames a well identification as an undoable command. The name in place at construction is kept
 * for undo, and execute and redo set the new name.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;

class WellIdentificationNameSetCommand extends Command {

    private final IWellIdentification wellIdentification;
    private final String newName;
    private final String oldName;

    public WellIdentificationNameSetCommand(final IWellIdentification wellIdentification, final String newName) {
        super("WellIdentificationNameSetCommand");
        
        this.wellIdentification = wellIdentification;
        this.newName = newName;
        // Read before any execute, so it is the name the identification had before this command
        // changed it.
        oldName = this.wellIdentification.getName();
    }
    
    @Override
    protected void execute() {
        wellIdentification.setName(newName);
    }
    
    @Override
    protected void redo() {
        execute();
    }
    
    @Override
    protected void undo() {
        wellIdentification.setName(oldName);
    }
}
