/*
 * Clears a sorting attribute as an undoable command. Execute keeps the current data and then
 * clears it; undo sets the kept data back; redo clears again and leaves the snapshot from the
 * first execute untouched.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class SortingRemoveCommand extends Command {

    private IOntologyDefinedValueStringIcon oldSortingData;
    private final ISorting model;

    protected SortingRemoveCommand(final ISorting model) {

        this.model = model;
    }

    @Override
    protected void execute() {
        oldSortingData = model.getData();
        model.clear();
    }

    @Override
    protected void redo() {
        model.clear();
    }

    @Override
    protected void undo() {
        model.setData(oldSortingData);
    }

}
