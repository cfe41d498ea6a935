/*
 * Clears a sphericity attribute as an undoable command. Execute saves the current data and then
 * clears it, undo writes the saved data back, and redo clears once more while keeping the snapshot
 * from the first execute.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class SphericityRemoveCommand extends Command {

    private IOntologyDefinedValueStringIcon oldSphericityData;
    private final ISphericity model;

    protected SphericityRemoveCommand(final ISphericity model) {

        this.model = model;
    }

    @Override
    protected void execute() {
        oldSphericityData = model.getData();
        model.clear();
    }

    @Override
    protected void redo() {
        model.clear();
    }

    @Override
    protected void undo() {
        model.setData(oldSphericityData);
    }

}
