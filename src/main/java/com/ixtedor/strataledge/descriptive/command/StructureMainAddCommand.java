/*
 * Sets the main structure of a structure collection as an undoable command. Execute and redo both
 * pass the given value to setMainStructure, and undo calls removeMainStructure; no earlier main
 * structure is saved, so none is put back.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IStructureCollection;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class StructureMainAddCommand extends Command {

    private final IStructureCollection model;
    private final IOntologyDefinedValueStringIcon data;

    protected StructureMainAddCommand(final IStructureCollection model,
            final IOntologyDefinedValueStringIcon data) {

        super("Add Main Structure");
        this.model = model;
        this.data = data;
    }

    @Override
    protected void execute() {
        model.setMainStructure(data);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        model.removeMainStructure();
    }
}
