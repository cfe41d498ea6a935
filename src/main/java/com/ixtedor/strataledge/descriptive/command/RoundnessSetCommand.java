/*
 * Sets new roundness data as an undoable command. Execute saves the value in place before writing
 * the new one, undo writes the saved value back, and redo writes the new value again without a
 * fresh snapshot, so undo returns to the state before the first execute.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IRoundness;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class RoundnessSetCommand extends Command {

    private IOntologyDefinedValueStringIcon oldRoundnessData;
    private final IRoundness model;
    private final IOntologyDefinedValueStringIcon roundnessData;

    protected RoundnessSetCommand(final IRoundness model, final IOntologyDefinedValueStringIcon roundnessData) {
        this.model = model;
        this.roundnessData = roundnessData;
    }

    @Override
    protected void execute() {
        oldRoundnessData = model.getData();
        model.setData(roundnessData);
    }

    @Override
    protected void redo() {
        model.setData(roundnessData);
    }

    @Override
    protected void undo() {
        model.setData(oldRoundnessData);
    }

}
