/*
 * Removes a structure from a structure collection as an undoable command, remembering where it sat
 * so that undo can insert it at the same position; redo removes it by value again.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class StructureRemoveCommand extends Command {
    private final IStructureCollection model;
    private final IOntologyDefinedValueStringIcon data;
    private int index;

    protected StructureRemoveCommand(final IStructureCollection model,
                                     final IOntologyDefinedValueStringIcon data) {
        super("Remove Structure");
        this.model = model;
        this.data = data;
        index = -1;
    }

    @Override
    protected void execute() {
        // The position is clamped to the range 0 to size minus one before removal: with three
        // items and the structure at 2 it stays 2, and a negative index becomes 0.
        index = model.indexOf(data);
        index = Math.min(index, model.size() - 1);
        index = Math.max(0, index);

        model.removeData(data);
    }

    @Override
    protected void redo() {
        model.removeData(data);
    }

    @Override
    protected void undo() {
        model.addData(index, data);
    }
}
