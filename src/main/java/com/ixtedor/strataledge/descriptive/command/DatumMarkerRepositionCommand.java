/*
 * Moves a datum marker to a new depth, and back to its earlier depth on undo.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IDatumMarker;

/**
 * Reposition marker command.
 */
class DatumMarkerRepositionCommand extends Command {

    private final IDatumMarker datumMarker;

    private final int newDepth;

    private final int oldDepth;

    public DatumMarkerRepositionCommand(IDatumMarker datumMarker, int newDepth) {
        super("DatumMarkerReposition");
        this.datumMarker = datumMarker;
        this.newDepth = newDepth;
        // The old depth is read when the command is built. Example: a marker at 120 set to 300
        // returns to 120 on undo. The factory's group method depends on this to record every
        // marker's depth before any of them moves.
        oldDepth = this.datumMarker.getDepth();
    }

    @Override
    protected void execute() {
        datumMarker.setDepth(newDepth);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        datumMarker.setDepth(oldDepth);
    }
}
