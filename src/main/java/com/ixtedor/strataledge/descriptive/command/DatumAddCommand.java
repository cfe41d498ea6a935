/*
 * Adds a datum to a datum set and removes the same datum object on undo; redo repeats execute.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumSet;

/**
 * Add datum command.
 */
class DatumAddCommand extends Command {

    private final IDatumSet datumSet;

    private final IDatum datum;

    public DatumAddCommand(IDatumSet datumSet, IDatum datum) {
        super("DatumAdd");
        this.datumSet = datumSet;
        this.datum = datum;
    }

    @Override
    protected void execute() {
        datumSet.addDatum(datum);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        // Undo removes the very instance that execute added, which is why the datum is held as a
        // field.
        datumSet.removeDatum(datum);
    }
}
