/*
 * Base class for undoable actions. Subclasses supply execute, undo and redo, while this class
 * holds a label, three permission flags and a disposed marker. The command stack reads the flags
 * to decide whether a command runs and whether it is kept for undo or redo. Dispose clears all
 * three flags, so a dropped command is neither run nor kept again.
 */
package com.ixtedor.common.command;

public abstract class Command {
    
    private boolean canExecute;
    private boolean canRedo;
    private boolean canUndo;
    private boolean disposed;
    private String label;

    /**
     * All three flags start true, so a command built with no arguments runs and is kept on both
     * stacks.
     */
    protected Command() {
        this.label = null;
        this.canExecute = true;
        this.canUndo = true;
        this.canRedo = true;
        this.disposed = false;
    }

    protected Command(String label) {
        this();
        this.label = label;
    }

    protected Command(String label, boolean canExecute, boolean canUndo, boolean canRedo) {
        this(label);
        this.canExecute = canExecute;
        this.canUndo = canUndo;
        this.canRedo = canRedo;
    }

    protected Command(boolean canExecute, boolean canUndo, boolean canRedo) {
        this(null, canExecute, canUndo, canRedo);
    }
    
    public boolean canExecute() {
        return canExecute;
    }

    public boolean canRedo() {
        return canRedo;
    }

    public boolean canUndo() {
        return canUndo;
    }
    
    public void dispose() {
        // Only the first call changes anything; the setters below can still turn flags back on,
        // while disposed stays true.
        if (!disposed) {
            canExecute = false;
            canRedo = false;
            canUndo = false;
            disposed = true;
        }
    }
    
    protected abstract void execute();

    public String getLabel() {
        return label;
    }

    public boolean isDisposed() {
        return disposed;
    }

    protected abstract void redo();

    public void setCanExecute(boolean canExecute) {
        this.canExecute = canExecute;
    }

    public void setCanRedo(boolean canRedo) {
        this.canRedo = canRedo;
    }

    public void setCanUndo(boolean canUndo) {
        this.canUndo = canUndo;
    }
    
    protected abstract void undo();

}
