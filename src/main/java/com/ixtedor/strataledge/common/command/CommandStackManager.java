package com.ixtedor.strataledge.common.command;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A single manager around a CommandStack. It marks the save point by the identity of the command
 * on top of the undo stack and reports state changes as property events.
 */
public class CommandStackManager
{

    /**
     * This command stack event informs listeners that has no more redoable actions.
     */
    public static final String PROPERTY_CANNOT_REDO = "CANNOT_REDO";
    /**
     * This command stack event informs listeners that has no more undoable actions.
     */
    public static final String PROPERTY_CANNOT_UNDO = "CANNOT_UNDO";
    /**
     * This command stack event informs listeners that there is a Command which can
     * be redone.
     */
    public static final String PROPERTY_CAN_REDO = "CAN_REDO";
    /**
     * This command stack event informs listeners that there is a Command which can
     * be undone.
     */
    public static final String PROPERTY_CAN_UNDO = "CAN_UNDO";
    /**
     * This PROPERTY CHANGE event indicates that the command stack is now DIRTY
     * (i.e. it differs from the last save point)
     */
    public static final String PROPERTY_HAS_CHANGES = "HAS_CHANGES";
    /**
     * This PROPERTY CHANGE event indicates that the command stack is now CLEAN
     * (i.e. the times it was saved or history was cleared)
     */
    public static final String PROPERTY_HAS_NO_CHANGES = "HAS_NO_CHANGES";

    /**
     * Created lazily. Whichever getInstance overload runs first decides the undo limit.
     */
    private static CommandStackManager INSTANCE = null;

    private final CommandStack stack;

    /**
     * The command that is at the top of the stack when it is saved. The save point
     * on the stack.
     */
    private Command savedCommand;
    /**
     * The command that is at the top of the stack ready to be undone.
     */
    private Command currentCommand;
    /**
     * The PropertyChangeSupport associated with this stack.
     */
    private PropertyChangeSupport support;

    private CommandStackManager()
    {
        stack = new CommandStack();
        savedCommand = null;
        currentCommand = null;
        support = new PropertyChangeSupport(this);
    }

    private CommandStackManager(int undoLimit)
    {
        stack = new CommandStack(undoLimit);
        // savedCommand and currentCommand keep their default of null, so a new manager starts with
        // no changes.
        support = new PropertyChangeSupport(this);
    }

    public static CommandStackManager getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new CommandStackManager();
        }
        return INSTANCE;
    }

    public static CommandStackManager getInstance(int undoLimit)
    {
        if (INSTANCE == null)
        {
            // undoLimit only applies on the first call; later calls return the existing manager
            // unchanged.
            INSTANCE = new CommandStackManager(undoLimit);
        }
        return INSTANCE;
    }

    private void notifyCanRedo()
    {
        // Old and new values are both null. PropertyChangeSupport suppresses an event only when
        // the values are equal and non-null, so every call here reaches the listeners.
        support.firePropertyChange(PROPERTY_CAN_REDO, null, null);
    }

    private void notifyCanUndo()
    {
        support.firePropertyChange(PROPERTY_CAN_UNDO, null, null);
    }

    private void notifyCannotRedo()
    {
        support.firePropertyChange(PROPERTY_CANNOT_REDO, null, null);
    }

    private void notifyCannotUndo()
    {
        support.firePropertyChange(PROPERTY_CANNOT_UNDO, null, null);
    }

    private void notifyHasChanges()
    {
        support.firePropertyChange(PROPERTY_HAS_CHANGES, null, null);
    }

    private void notifyHasNoChanges()
    {
        support.firePropertyChange(PROPERTY_HAS_NO_CHANGES, null, null);
    }

    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener)
    {
        support.addPropertyChangeListener(propertyChangeListener);
    }

    public boolean canRedo()
    {
        return stack.getRedoCommand() != null;
    }

    public boolean canUndo()
    {
        return stack.getUndoCommand() != null;
    }

    /**
     * Clears the stack of all executed Commands. A <b>NO_CHANGES</b> event is sent
     * to all registered listeners if there were unsaved changes. A <b>CANNOT_UNDO</b>
     * event is sent to all registered listeners if there were Commands to undo. and
     * a <b>CANNOT_REDO</b> event is sent to all registered listeners if there were
     * Commands to redo.
     */
    public void clear()
    {
        // The state is captured before clearing, so each event fires only if that state actually
        // changes.
        final boolean hasChanges = hasChanges();
        final boolean canRedo = canRedo();
        final boolean canUndo = canUndo();
        stack.clear();
        savedCommand = null;
        currentCommand = null;
        if (hasChanges)
        {
            notifyHasNoChanges();
        }
        if (canRedo)
        {
            notifyCannotRedo();
        }
        if (canUndo)
        {
            notifyCannotUndo();
        }
    }

    /**
     * This method is overwritten to prevent CommandStackManager from being cloned.
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // A clone would create a second manager with its own history.
        throw new CloneNotSupportedException(getClass().getSimpleName() + " is a singleton class!");
    }

    public void execute(final Command currentCommand)
    {
        final boolean canUndo = canUndo();
        // The flags are captured before the stack runs the command, so only transitions are
        // reported.
        final boolean wasUnchanged = !hasChanges();
        final boolean canRedo = canRedo();
        // The current command is the one to execute
        if (currentCommand.canExecute())
        {
            this.currentCommand = currentCommand;
        }
        stack.execute(currentCommand);
        if (wasUnchanged && hasChanges())
        {
            notifyHasChanges();
        }
        if (!canUndo && canUndo())
        {
            notifyCanUndo();
        }
        if (canRedo && !canRedo())
        {
            // After a new command is executed, there is no more redo.
            notifyCannotRedo();
        }
    }

    /**
     * This method will return a boolean true if the saved command differs from the
     * current command, in essence specifying whether the stack has actually changed
     * since the last save or not.
     *
     * @return true if it does, false if it doesn't
     */
    public boolean hasChanges()
    {
        // This compares references. For example, execute A, then save: saved and current are both
        // A, so there are no changes. Undo: current becomes the command below A, or null, so there
        // are changes. Redo: current is A again, so there are no changes again.
        return savedCommand != currentCommand;
    }

    /**
     * Use {@link #save()}
     */
    @Deprecated
    public void notifySave()
    {
        // Kept as an alias so existing callers still work.
        save();
    }

    /**
     * Redoes the command at the top of the redo stack and pushes on the undo
     * stack.
     */
    public void redo()
    {
        /**
         * Stores if there are any changes (Dirty state changes such as
         * redoing/undoing to the saved point )
         */
        final boolean hasChanges = hasChanges();
        final boolean canRedo = canRedo();
        final boolean canUndo = canUndo();
        if (stack.redo())
        {
            // After a successful redo, the top of the undo stack is the command just redone.
            currentCommand = stack.getUndoCommand();
            // Only if the boolean is false are we able to undo, therefore notify.
            if (!canUndo)
            {
                notifyCanUndo();
            }
            final boolean hasChangesAfter = hasChanges();
            // Reaching the save point from either side makes the stack clean; leaving it makes it
            // dirty. Only the change is reported.
            if (hasChanges != hasChangesAfter)
            {
                if (!hasChangesAfter)
                {
                    notifyHasNoChanges();
                }
                else
                {
                    notifyHasChanges();
                }
            }

            /**
             * Notify command stack listeners that the next redo action has changed.
             * Otherwise the command stack does not know when there is no more redoable
             * actions on the redo stack.
             */
            if (canRedo != canRedo())
            {
                notifyCannotRedo();
            }
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener)
    {
        support.removePropertyChangeListener(propertyChangeListener);
    }

    /**
     * Updates SavePoint
     */
    public void save()
    {
        // Saving when already clean does nothing and fires no event.
        if (hasChanges())
        {
            savedCommand = currentCommand;
            notifyHasNoChanges();
        }
    }

    /**
     * Undoes the command at the top of the undo stack and pushes on the redo stack.
     */
    public void undo()
    {
        final boolean hasChanges = hasChanges();
        final boolean canUndo = canUndo();
        final boolean canRedo = canRedo();
        if (stack.undo())
        {
            // This is null once the undo stack is empty. That matches the null savedCommand after
            // construction or clear(), so undoing everything back to an unsaved start counts as
            // clean.
            currentCommand = stack.getUndoCommand();
            /**
             * Only if the boolean is false are we able to redo, therefore notify
             * listeners that a redo may occur.
             */
            if (!canRedo && canRedo())
            {
                notifyCanRedo();
            }
            final boolean hasChangesAfter = hasChanges();
            if (hasChanges != hasChangesAfter)
            {
                if (!hasChangesAfter)
                {
                    notifyHasNoChanges();
                }
                else
                {
                    notifyHasChanges();
                }
            }
            // Notify listeners when the undo stack has become empty.
            if (canUndo != canUndo())
            {
                notifyCannotUndo();
            }
        }
    }

}
