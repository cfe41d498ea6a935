package com.ixtedor.strataledge.common.command;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A CommandGroup composes multiple Commands. As such, the CommandGroup is itself
 * a Command. When added to the CommandStack, a CommandGroup will appear in the
 * undo list as a single Command.
 * <P>
 * The Command can be used to group a series of Commands together into one large
 * command.
 * 
 */
public class CommandGroup extends Command
{

    /**
     * The list of Commands that compose this CommandGroup.
     */
    private final List<Command> commandList = new ArrayList<>(0);

    /**
     * Constructs a new CommandGroup.
     */
    public CommandGroup()
    {
        this(null);
    }

    /**
     * This constructor constructs a CommandGroup with a label.
     * 
     * @param label
     *            The label for this CommandGroup.
     */
    public CommandGroup(String label)
    {
        this(label, true, true, true);
    }
    
    /**
     * This constructor constructs a CommandGroup with a label and the
     * executable, undoable and redoable flags.
     * 
     * @param label
     *            The label for this CommandGroup.
     */
    public CommandGroup(String label, boolean canExecute, boolean canUndo, boolean canRedo)
    {
        super(label, canExecute, canUndo, canRedo);
    }

    /**
     * Adds the Command to this CommandGroup.
     *
     * @param command
     *            Command to add to this CommandGroup
     */
    public void addCommand(Command command)
    {
        if (ValidatorUtils.validateNotNull(command))
        {
            // Only commands that ValidatorUtils.validateNotNull accepts are added; any other
            // argument is dropped without notice.
            commandList.add(command);
        }
    }

    /**
     * Executes all the Commands contained in this CommandGroup.
     * 
     */
    @Override
    protected void execute()
    {
        // Children run in insertion order, and each child's own canExecute flag is not checked
        // here. The stack only looks at the group's flags.
        for (Command command : commandList)
        {
            command.execute();
        }
    }

    /**
     * @return boolean true if this group is empty
     */
    public boolean isEmpty()
    {
        return commandList.isEmpty();
    }

    /**
     * Redoes all the Commands contained in this CommandGroup.
     * 
     */
    @Override
    protected void redo()
    {
        for (Command command : commandList)
        {
            command.redo();
        }
    }

    /**
     * @return int the number of Commands in this group
     */
    public int size()
    {
        return commandList.size();
    }

    /**
     * Undoes all the Commands contained in this CommandGroup.
     * 
     */
    @Override
    protected void undo()
    {
        // Undo runs in reverse order, so each child is undone after the ones added later. For
        // example, A, B, C are undone as C, B, A.
        for (int i = commandList.size() - 1; i >= 0; i--)
        {
            commandList.get(i).undo();
        }
    }

}
