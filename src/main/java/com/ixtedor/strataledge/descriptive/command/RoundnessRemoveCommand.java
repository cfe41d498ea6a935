/*
 * Clears a roundness attribute as an undoable command. Execute saves the current data and then
 * clears it, undo writes the saved data back, and redo only clears, keeping the snapshot from the
 * first execute.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class RoundnessRemoveCommand extends Command {

    private IOntologyDefinedValueStringIcon oldRoundnessData;
    private final IRoundness model;

    protected RoundnessRemoveCommand(final IRoundness model) {

        this.model = model;
    }

    @Override
    protected void execute() {
        oldRoundnessData = model.getData();
        model.clear();
    }

    @Override
    protected void redo() {
        model.clear();
    }

    @Override
    protected void undo() {
        model.setData(oldRoundnessData);
    }

}
