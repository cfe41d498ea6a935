package com.ixtedor.strataledge.common.command;

/**
 * The Command class is the base for individual Commands processed by the
 * CommandStack.
 * <p>
 */
public abstract class Command
{

    /**
     * The label of the Command. This label is typically used in the Edit menu (e
     * .g, "Create Policy").
     */
    private String label = null;
    /**
     * True, if this Command can be executed by the CommandStack.
     */
    private boolean canExecute = true;
    /**
     * True, if this Command is undoable. If set to true, the CommandStack
     * considers putting this Command in the undo list.
     */
    private boolean canUndo = true;
    /**
     * True, if this Command is redoable. If set to true, the CommandStack
     * considers putting this Command in the redo list.
     */
    private boolean canRedo = true;
    /**
     * True, if this Command has been disposed. The CommandStack calls dispose()
     * when it removes this Command from its undo list. A disposed command cannot
     * execute and cannot be undone or redone.
     */
    private boolean disposed = false;

    /**
     * Default constructor.
     */
    protected Command()
    {
        super();
    }

    /**
     * Creates this Command with a given label.
     * 
     * @param label
     */
    protected Command(String label)
    {
        this();
        this.label = label;
    }

    /**
     * Creates this Command with a given label, executable, undoable and redoable
     * flags.
     * 
     * @param label
     * @param canExecute
     * @param canUndo
     * @param canRedo
     */
    protected Command(String label, boolean canExecute, boolean canUndo, boolean canRedo)
    {
        // The label is set first through the chained constructor, and then the defaults of true
        // are replaced by the given flags.
        this(label);
        this.canExecute = canExecute;
        this.canUndo = canUndo;
        this.canRedo = canRedo;
    }

    /**
     * Creates this Command with a given executable, undoable and redoable flags.
     * <p>
     *
     * @param canExecute
     * @param canUndo
     * @param canRedo
     * 
     */
    protected Command(boolean canExecute, boolean canUndo, boolean canRedo)
    {
        // A command built this way has a null label.
        this(null, canExecute, canUndo, canRedo);
    }

    /**
     * Returns a boolean true if the Command can execute.
     *
     * @return boolean true if this Command can execute.
     */
    public boolean canExecute()
    {
        return canExecute;
    }

    /**
     * Returns a boolean true if the Command is redoable.
     *
     * @return boolean true if Command redoable.
     */
    public boolean canRedo()
    {
        return canRedo;
    }

    /**
     * Returns a boolean true if the Command is undoable.
     *
     * @return boolean true if Command undoable.
     */
    public boolean canUndo()
    {
        return canUndo;
    }

    /**
     * Tries to free as many resources as possible. All canXXX flags are set to
     * false before exiting. If this Command has been disposed, do nothing.
     * <p>
     * Subclasses overriding dispose() perform the dispositions specific to
     * their Command and then call super.dispose() to perform the general
     * disposition operations in this class.
     */
    public void dispose()
    {
        // The guard makes dispose() idempotent. Once the flags are false, CommandStack's
        // canExecute check skips the command, and the manager's undo and redo no longer keep it.
        if (!disposed)
        {
            canExecute = false;
            canUndo = false;
            canRedo = false;
            disposed = true;
        }
    }

    /**
     * Implements the effect to be achieved when this Command is executed for the
     * very first time.
     * 
     */
    protected abstract void execute();

    /**
     * Returns a label describing this Command. Used when displaying the Command
     * e.g. in a menu.
     *
     * @return A String encoding this command.
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * @return boolean true if the command has been disposed.
     */
    public boolean isDisposed()
    {
        return disposed;
    }

    /**
     * Implements the effect to be achieved when this Command is redone after having
     * been undone.
     * 
     */
    protected abstract void redo();

    /**
     * Sets or resets the "executable" flag of this Command.
     *
     * @param canExecute
     *            Boolean value to set the "executable" flag.
     */
    public void setCanExecute(boolean canExecute)
    {
        // The setters can set flags to true again after dispose(), but disposed stays true.
        this.canExecute = canExecute;
    }

    /**
     * Sets or resets the "redoable" flag of this Command.
     *
     * @param canRedo
     *            Boolean value to set the "redoable" flag.
     */
    public void setCanRedo(boolean canRedo)
    {
        this.canRedo = canRedo;
    }

    /**
     * Sets or resets the "undoable" flag of this Command.
     *
     * @param canUndo
     *            Boolean value to set the "undoable" flag.
     */
    public void setCanUndo(boolean canUndo)
    {
        this.canUndo = canUndo;
    }

    /**
     * Implements the effect to be achieved when the Command is undone.
     * 
     */
    protected abstract void undo();

}
