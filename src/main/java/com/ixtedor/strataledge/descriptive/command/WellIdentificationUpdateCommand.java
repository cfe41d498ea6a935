/*
 * Applies a new name, field name, location, state and additional observations to one well
 * identification as an undoable command. The constructor takes the object's memento before any
 * change, execute writes the five values, redo writes them again, and undo passes that memento
 * back to the object.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.metamodel.memento.IMemento;

class WellIdentificationUpdateCommand extends Command {
    private final String newWellName;
    private final String newFieldName;
    private final String newLocation;
    private final String newState;
    private final String newAdditionalObservations;
    private final IWellIdentification wellIdentification;
    private final IMemento memento;

    public WellIdentificationUpdateCommand(String newWellName, String newFieldName, String newLocation, String newState,
                                           String newAdditionalObservations, IWellIdentification wellIdentification) {
        super("WellIdentificationUpdateCommand");
        this.newWellName = newWellName;
        this.newFieldName = newFieldName;
        this.newLocation = newLocation;
        this.newState = newState;
        this.newAdditionalObservations = newAdditionalObservations;
        this.wellIdentification = wellIdentification;
        // The memento is captured here rather than in execute, so undo restores the state as it
        // was when the command was built, not as it was when execute ran.
        memento = wellIdentification.getMemento();
    }

    @Override
    protected void execute() {
        wellIdentification.setName(newWellName);
        wellIdentification.setFieldName(newFieldName);
        wellIdentification.setLocation(newLocation);
        wellIdentification.setState(newState);
        wellIdentification.setAdditionalObservations(newAdditionalObservations);
    }

    @Override
    protected void redo() {
        // Redo reruns all five setters with the values given to the constructor, whatever the
        // object held before.
        execute();
    }

    @Override
    protected void undo() {
        memento.restoreMemento(wellIdentification);
    }
}
