/*
 * Adds a marker to a datum; undo removes that same marker object, and redo calls execute again.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;

/**
 * Add datum marker command.
 */
class DatumMarkerAddCommand extends Command {

    private final IDatum datum;

    private final IDatumMarker datumMarker;

    public DatumMarkerAddCommand(IDatum datum, IDatumMarker datumMarker) {
        super("DatumMarkerAdd");
        this.datum = datum;
        this.datumMarker = datumMarker;
    }

    @Override
    protected void execute() {
        datum.addMarker(datumMarker);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        // Mirrors DatumMarkerRemoveCommand, which makes the opposite calls in execute and undo.
        datum.removeMarker(datumMarker);
    }
}
