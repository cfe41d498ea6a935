/*
 * Adds a structure to a structure collection as an undoable command. Execute appends it and
 * records its position as the last index; redo inserts it again at that index; undo removes it by
 * value.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class StructureAddCommand extends Command {

    private final IStructureCollection model;
    private final IOntologyDefinedValueStringIcon data;
    private int index;

    protected StructureAddCommand(final IStructureCollection model, final IOntologyDefinedValueStringIcon data) {
        super("Add Structure");
        this.model = model;
        this.data = data;
        // -1 marks that execute has not run yet.
        index = -1;
    }

    @Override
    protected void execute() {
        model.addData(data);
        index = model.size() - 1;
    }

    @Override
    protected void redo() {
        model.addData(index, data);
    }

    @Override
    protected void undo() {
        model.removeData(data);
    }

}
