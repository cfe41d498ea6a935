/*
 * Replaces the state of a well identification from a memento as an undoable command. The
 * constructor captures a memento of the current state through the factory singleton; execute and
 * redo restore the given memento onto the identification, and undo restores the captured one.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.descriptive.model.memento.DescriptiveModelMementoFactory;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

public class WellIdentificationMementoSetCommand extends Command {
    
    private final IWellIdentification identification;
    private final IMemento oldMemento;
    private final IMemento newMemento;

    public WellIdentificationMementoSetCommand(final IWellIdentification identification,
        final IMemento newMemento) {

        super("WellIdentificationMementoSet");
        this.identification = identification;
        this.newMemento = newMemento;
        // Captured at construction, so undo returns to the state held when the command was built
        // rather than when it ran.
        oldMemento = DescriptiveModelMementoFactory.getInstance().newWellIdentificationMemento(identification);
    }

    @Override
    protected void execute() {
        newMemento.restoreMemento(identification);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        oldMemento.restoreMemento(identification);
    }
    
}
