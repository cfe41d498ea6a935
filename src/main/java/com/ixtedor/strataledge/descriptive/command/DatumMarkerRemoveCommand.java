/*
 * Removes a marker from a datum and adds the same marker object back on undo; redo calls execute
 * again.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;

/**
 * Remove datum marker command.
 */
class DatumMarkerRemoveCommand extends Command {

    private final IDatum datum;

    private final IDatumMarker datumMarker;

    public DatumMarkerRemoveCommand(IDatum datum, IDatumMarker datumMarker) {
        super("DatumMarkerRemove");
        this.datum = datum;
        this.datumMarker = datumMarker;
    }

    @Override
    protected void execute() {
        datum.removeMarker(datumMarker);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        // Undo re-adds the held marker object itself, not a new one built from saved values.
        datum.addMarker(datumMarker);
    }
}
