package com.ixtedor.strataledge.common.command;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * CommandStack is a class which executes, undoes and redoes Commands. It has an
 * undo limit, which specifies the upper bound for the undo list.
 * 
 */
/* package */class CommandStack
{

    /**
     * The stack of undoable Commands.
     */
    private final Stack<Command> undoStack = new Stack<>();
    /**
     * The stack of redoable Commands.
     */
    private final Stack<Command> redoStack;
    /**
     * The maximum number of undoable Commands.
     */
    private final int undoLimit;

    /**
     * This constructor sets the default values of the CommandStack.
     */
    /* package */CommandStack()
    {
        this(100);
    }

    /**
     * Constructs a command stack with the specified undo limit.
     */
    /* package */CommandStack(int limit)
    {
        undoStack.ensureCapacity(limit);
        undoStack.clear();
        redoStack = new Stack<>();
        redoStack.ensureCapacity(limit);
        redoStack.clear();
        // The no-argument constructor uses a limit of 100.
        undoLimit = limit;
    }

    /**
     * Clears the stack of all Commands. The Commands are not undone before clearing
     * the undo and redo lists.
     */
    /* package */void clear()
    {
        redoStack.clear();
        undoStack.clear();
    }

    /**
     * Executes the given Command and flushes the redo list. If the Command is
     * undoable, it is pushed onto the undo list. This method checks to see if the
     * Command can execute before executing it. If the Command is executed, it is
     * put on the undo stack if it can undo. If the undo limit is reached as a
     * result of this push, the Command at the bottom of the undo list is removed.
     */
    /* package */void execute(Command command)
    {
        // A command that cannot execute changes nothing: it is not run, and neither stack is
        // touched.
        if (command.canExecute())
        {
            command.execute();
            //
            // If the command has been executed, flush the redo list.
            // This makes the CommandStack start a new history tree.
            //
            if (!redoStack.isEmpty())
            {
                // Any executed command clears the redo history, even one that cannot be undone.
                redoStack.clear();
            }
            //
            // Only add the command to the stack,
            // if the command can undo.
            //
            if (command.canUndo())
            {
                //
                // If the undo limit has been reached,
                // remove the oldest command in the list.
                //
                if (undoStack.size() == undoLimit)
                {
                    // The bottom of the stack is the oldest command. With a limit of 100, pushing
                    // the 101st undoable command disposes the first, so the size never goes above
                    // the limit.
                    undoStack.remove(0).dispose();
                }
                undoStack.push(command);
            }
        }
    }

    /**
     * Returns the Command at the top of the redo list without removing it.
     *
     * @return The Command at the top of the redo list (the next Command that will
     *         be redone), null if the stack is empty.
     */
    /* package */Command getRedoCommand()
    {
        Command command = null;
        try
        {
            // peek() throws on an empty stack; that exception is turned into a null return.
            command = redoStack.peek();
        }
        catch (EmptyStackException e)
        {
            // ignore the exception
        }
        return command;
    }

    /**
     * Returns the Command at the top of the undo list without removing it.
     *
     * @return The Command at the top of the undo list (the next Command that will
     *         be undone), null if the stack is empty.
     */
    /* package */Command getUndoCommand()
    {
        Command command = null;
        try
        {
            command = undoStack.peek();
        }
        catch (EmptyStackException e)
        {
            // ignore the exception
        }
        return command;
    }

    /**
     * Pops the top Command on the redo stack, redoes it, and pushes it onto the
     * undo stack.
     *
     * @return true if a Command is redone
     */
    /* package */boolean redo()
    {
        boolean result = false;
        try
        {
            // Pop the command to redo.
            final Command command = redoStack.pop();
            if (command == null)
            {
                result = false;
            }
            else
            {
                // Redo the Command and push it on the undo stack.
                command.redo();
                result = true;
                // No limit check is needed here. Every redo entry came off the undo stack and the
                // redo stack is cleared on execute, so this only refills the undo stack to a size
                // it already had.
                undoStack.push(command);
                result = true;
            }
        }
        catch (EmptyStackException e)
        {
            // ignore the exception
        }
        // Returns false only when the redo stack was empty.
        return result;
    }

    /**
     * Pops the top Command on the undo stack, undoes it, and pushes it onto the
     * redo stack.
     *
     * @return true if a Command is undone
     */
    /* package */boolean undo()
    {
        boolean result = false;
        try
        {
            // Pop the command to undo.
            final Command command = undoStack.pop();
            if (command == null)
            {
                result = false;
            }
            else
            {
                // Undo the Command and push it on the redo stack.
                command.undo();
                result = true;
                //
                // If the command cannot redo, it is not put on the redo stack.
                //
                if (!command.canRedo())
                {
                    result = true;
                }
                else
                {
                    redoStack.push(command);
                    result = true;
                }
            }
        }
        catch (EmptyStackException e)
        {
            // ignore the exception
        }
        return result;
    }

}
