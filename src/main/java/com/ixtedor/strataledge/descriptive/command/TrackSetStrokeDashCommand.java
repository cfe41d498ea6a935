/*
 * Changes a track's stroke dash pattern as an undoable command. The current pattern is read when
 * the command is built so that undo can set it back, and execute and redo set the new pattern.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;

class TrackSetStrokeDashCommand extends Command {
    private final ITrack track;
    private final double[] newDash;
    private final double[] oldDash;

    public TrackSetStrokeDashCommand(final ITrack track, final double[] newDash) {
        this.track = track;
        this.newDash = newDash;
        oldDash = track.getStrokeDash();
    }

    @Override
    protected void execute() {
        track.setStrokeDash(newDash);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        track.setStrokeDash(oldDash);
    }
}
