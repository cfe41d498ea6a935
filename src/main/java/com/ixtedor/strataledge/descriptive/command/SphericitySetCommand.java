/*
 * Sets new sphericity data as an undoable command. Execute saves the value in place before writing
 * the given one, undo writes the saved value back, and redo writes the given value again without a
 * new snapshot, so an undo after any redo still returns to the state before the first execute.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ISphericity;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class SphericitySetCommand extends Command {

    private IOntologyDefinedValueStringIcon oldSphericityData;
    private final ISphericity model;
    private final IOntologyDefinedValueStringIcon sphericitygData;

    protected SphericitySetCommand(final ISphericity model, final IOntologyDefinedValueStringIcon sphericitygData) {

        this.model = model;
        this.sphericitygData = sphericitygData;
    }

    @Override
    protected void execute() {
        oldSphericityData = model.getData();
        model.setData(sphericitygData);
    }

    @Override
    protected void redo() {
        model.setData(sphericitygData);
    }

    @Override
    protected void undo() {
        model.setData(oldSphericityData);
    }

}
