/*
 * Changes a track's stroke width as an undoable command. The width in place when the command is
 * constructed is kept for undo, so undo restores that value even if the width changed between
 * construction and execute.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;

class TrackSetStrokeWidthCommand extends Command {
    private final ITrack track;
    private final double newStrokeWidth;
    private final double oldStrokeWidth;

    public TrackSetStrokeWidthCommand(final ITrack track, final double newStrokeWidth) {
        super("TrackSetStrokeWidth");
        this.track = track;
        this.newStrokeWidth = newStrokeWidth;
        oldStrokeWidth = track.getStrokeWidth();
    }

    @Override
    protected void execute() {
        track.setStrokeWidth(newStrokeWidth);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        track.setStrokeWidth(oldStrokeWidth);
    }
}
