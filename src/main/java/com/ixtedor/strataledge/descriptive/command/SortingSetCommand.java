/*
 * Sets new sorting data as an undoable command. Execute remembers the value in place and then
 * writes the new one, undo writes the remembered value back, and redo writes the new value without
 * taking another snapshot, so undo returns to the state before the first execute.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ISorting;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIcon;

class SortingSetCommand extends Command {
    
    private IOntologyDefinedValueStringIcon oldSortingData;
    private final ISorting model;
    private final IOntologyDefinedValueStringIcon sortingData;
    
    protected SortingSetCommand(final ISorting model, final IOntologyDefinedValueStringIcon sortingData) {
        this.model = model;
        this.sortingData = sortingData;
    }
    
    @Override
    protected void execute() {
        oldSortingData = model.getData();
        model.setData(sortingData);
    }
    
    @Override
    protected void redo() {
        model.setData(sortingData);
    }
    
    @Override
    protected void undo() {
        model.setData(oldSortingData);
    }
    
}
