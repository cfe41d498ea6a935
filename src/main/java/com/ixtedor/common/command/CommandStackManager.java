/*
 * Shared entry point over one CommandStack that tracks unsaved changes and tells listeners when
 * undo, redo or dirty state flips. Each public mutator records canUndo, canRedo and hasChanges,
 * acts on the stack, then compares and fires events only for states that changed. Dirtiness is
 * judged by identity: the command current at save time against the command current now.
 */
package com.ixtedor.common.command;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class CommandStackManager {

    public static final String PROPERTY_CAN_REDO = "CAN_REDO";
    public static final String PROPERTY_CAN_UNDO = "CAN_UNDO";
    public static final String PROPERTY_CANNOT_REDO = "CANNOT_REDO";
    public static final String PROPERTY_CANNOT_UNDO = "CANNOT_UNDO";
    public static final String PROPERTY_HAS_CHANGES = "HAS_CHANGES";
    public static final String PROPERTY_HAS_NO_CHANGES = "HAS_NO_CHANGES";

    /**
     * Created on the first getInstance call; whichever overload runs first fixes the undo limit,
     * and later limits are ignored.
     */
    private static CommandStackManager INSTANCE = null;

    private final CommandStack stack;

    /**
     * savedCommand is the history position at the last save and currentCommand the position now;
     * both null means an unchanged state.
     */
    private Command savedCommand;
    private Command currentCommand;

    private PropertyChangeSupport support;

    private CommandStackManager() {
        this.stack = new CommandStack();
        this.savedCommand = null;
        this.currentCommand = null;
        this.support = new PropertyChangeSupport(this);
    }

    private CommandStackManager(int undoLimit) {
        this.stack = new CommandStack(undoLimit);
        this.support = new PropertyChangeSupport(this);
    }

    public static CommandStackManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CommandStackManager();
        }
        return INSTANCE;
    }

    public static CommandStackManager getInstance(int undoLimit) {
        if (INSTANCE == null) {
            INSTANCE = new CommandStackManager(undoLimit);
        }
        return INSTANCE;
    }

    private void notifyCanRedo() {
        // Old and new values are both null, which PropertyChangeSupport still fires, so listeners
        // must act on the property name alone.
        support.firePropertyChange(PROPERTY_CAN_REDO, null, null);
    }

    private void notifyCanUndo() {
        support.firePropertyChange(PROPERTY_CAN_UNDO, null, null);
    }

    private void notifyCannotRedo() {
        support.firePropertyChange(PROPERTY_CANNOT_REDO, null, null);
    }

    private void notifyCannotUndo() {
        support.firePropertyChange(PROPERTY_CANNOT_UNDO, null, null);
    }

    private void notifyHasChanges() {
        support.firePropertyChange(PROPERTY_HAS_CHANGES, null, null);
    }

    private void notifyHasNoChanges() {
        support.firePropertyChange(PROPERTY_HAS_NO_CHANGES, null, null);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public boolean canRedo() {
        boolean result = stack.getRedoCommand() != null;
        return result;
    }

    public boolean canUndo() {
        boolean result = stack.getUndoCommand() != null;
        return result;
    }

    public void clear() {
        // State is captured before clearing so that only events for states that actually change
        // are fired.
        boolean hasChanges = hasChanges();
        boolean canRedo = canRedo();
        boolean canUndo = canUndo();

        stack.clear();
        savedCommand = null;
        currentCommand = null;

        if (hasChanges) {
            notifyHasNoChanges();
        }

        if (canRedo) {
            notifyCannotRedo();
        }

        if (canUndo) {
            notifyCannotUndo();
        }
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        final String message = getClass().getSimpleName() + " is a singleton class!";
        throw new CloneNotSupportedException(message);
    }

    public void execute(Command currentCommand) {
        boolean canUndo = canUndo();
        boolean canRedo = canRedo();
        boolean wasClean = !hasChanges();

        // currentCommand moves even for a command that cannot undo and so never enters history.
        if (currentCommand.canExecute()) {
            this.currentCommand = currentCommand;
        }

        stack.execute(currentCommand);

        if (wasClean && hasChanges()) {
            notifyHasChanges();
        }

        if (!canUndo && canUndo()) {
            notifyCanUndo();
        }

        // Executing empties the redo stack, so here redo availability can only be lost.
        if (canRedo && !canRedo()) {
            notifyCannotRedo();
        }
    }

    public boolean hasChanges() {
        // Example: saving after A sets savedCommand to A; executing B makes this true; undoing B
        // puts A back on top, making it false again.
        return savedCommand != currentCommand;
    }

    public void redo() {
        boolean hadChanges, isDirty;
        boolean canUndo, canRedo;

        hadChanges = hasChanges();
        canRedo = canRedo();
        canUndo = canUndo();

        if (stack.redo()) {
            // The redone command is now on top of the undo stack and becomes the current position.
            currentCommand = stack.getUndoCommand();

            if (!canUndo) {
                notifyCanUndo();
            }

            isDirty = hasChanges();
            if (hadChanges != isDirty) {
                if (!isDirty) {
                    notifyHasNoChanges();
                } else {
                    notifyHasChanges();
                }
            }

            // Redo only removes from the redo stack, so any change here means it is now empty.
            if (canRedo != canRedo()) {
                notifyCannotRedo();
            }
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    public void save() {
        if (hasChanges()) {
            // Nothing fires when already unchanged, so repeated saves are silent.
            savedCommand = currentCommand;
            notifyHasNoChanges();
        }
    }

    public void undo() {
        boolean hadChanges, isDirty;
        boolean canRedo, canUndo;

        hadChanges = hasChanges();
        canUndo = canUndo();
        canRedo = canRedo();

        if (stack.undo()) {
            // The new top of the undo stack, or null when history is empty, becomes the current
            // position and may equal savedCommand again.
            currentCommand = stack.getUndoCommand();

            if (!canRedo && canRedo()) {
                notifyCanRedo();
            }

            isDirty = hasChanges();
            if (hadChanges != isDirty) {
                if (!isDirty) {
                    notifyHasNoChanges();
                } else {
                    notifyHasChanges();
                }
            }

            // Undo only removes from the undo stack, so a change here means nothing is left to
            // undo.
            if (canUndo != canUndo()) {
                notifyCannotUndo();
            }
        }
    }
}
