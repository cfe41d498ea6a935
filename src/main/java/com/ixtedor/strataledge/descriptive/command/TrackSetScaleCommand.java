/*
 * Changes a track's scale, given as a left and a right value, as an undoable command. Execute and
 * redo write the new pair with setScale, and undo writes the pair that was read before execution.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.ITrack;

class TrackSetScaleCommand extends Command {

    private final ITrack track;
    /**
     * Left and right come from the first and second parts of the track's scale and go to setScale
     * in that order.
     */
    private final double oldLeftValue;
    private final double oldRightValue;
    private final double newLeftValue;
    private final double newRightValue;

    public TrackSetScaleCommand(final ITrack track, final double newLeftValue, final double newRightValue) {
        this.track = track;

        // The old scale is read at construction, so undo returns to the values held when the
        // command was created.
        oldLeftValue = track.getScale().getFirst();
        oldRightValue = track.getScale().getSecond();

        this.newLeftValue = newLeftValue;
        this.newRightValue = newRightValue;
    }

    @Override
    protected void execute() {
        track.setScale(newLeftValue, newRightValue);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        track.setScale(oldLeftValue, oldRightValue);
    }

}
