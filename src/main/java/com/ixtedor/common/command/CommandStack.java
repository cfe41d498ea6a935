/*
 * Keeps undo and redo history on two stacks. Executing pushes onto the undo stack and empties the
 * redo stack, undo moves the top command across, and redo moves it back. The undo stack is capped
 * at undoLimit, and its oldest entry is disposed to make room.
 */
package com.ixtedor.common.command;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

class CommandStack {
    private final Stack<Command> undoStack = new Stack<>();
    private final Stack<Command> redoStack = new Stack<>();
    private final int undoLimit;

    protected CommandStack() {
        this(100);
    }

    protected CommandStack(int undoLimit) {
        // Capacity here is only preallocation; the real cap is enforced in execute.
        undoStack.ensureCapacity(undoLimit);
        undoStack.clear();
        redoStack.ensureCapacity(undoLimit);
        redoStack.clear();
        this.undoLimit = undoLimit;
    }

    protected void clear() {
        redoStack.clear();
        undoStack.clear();
    }

    protected void execute(Command command) {
        if (command.canExecute()) {
            command.execute();

            // A new action starts a fresh branch, so commands that were undone can no longer be
            // redone.
            if (!redoStack.isEmpty()) {
                redoStack.clear();
            }

            // A command that cannot undo still runs but leaves no history.
            if (command.canUndo()) {
                // Example with limit 100: the 101st undoable command removes and disposes the
                // bottom entry at index 0 before being pushed, so the size stays at 100.
                if (undoStack.size() == undoLimit) {
                    Command disposableCommand = undoStack.remove(0);
                    disposableCommand.dispose();
                }
                undoStack.push(command);
            }
        }
    }

    protected Command getRedoCommand() {
        Command command;
        // Returns the top command without removing it, or null when empty, so callers test
        // availability against null.
        if (!redoStack.empty()) {
            try {
                command = redoStack.peek();
            } catch (EmptyStackException e) {
                Logger.getLogger(CommandStack.class.getName()).log(Level.SEVERE, null, e);
                command = null;
            }
        } else {
            command = null;
        }
        return command;
    }

    protected Command getUndoCommand() {
        Command command;
        if (!undoStack.empty()) {
            try {
                command = undoStack.peek();
            } catch (EmptyStackException e) {
                Logger.getLogger(CommandStack.class.getName()).log(Level.SEVERE, null, e);
                command = null;
            }
        } else {
            command = null;
        }
        return command;
    }

    protected boolean redo() {
        boolean result = false;

        if (!redoStack.empty()) {
            try {
                Command command = redoStack.pop();
                if (command == null) {
                    result = false;
                } else {
                    command.redo();
                    result = true;
                    // The redone command goes back on the undo stack so it can be undone again.
                    undoStack.push(command);
                    result = true;
                }
            } catch (EmptyStackException e) {
                Logger.getLogger(CommandStack.class.getName()).log(Level.SEVERE, null, e);
            }
        }

        return result;
    }

    protected boolean undo() {
        boolean result = false;

        if (!undoStack.empty()) {
            try {
                Command command = undoStack.pop();
                if (command == null) {
                    result = false;
                } else {
                    command.undo();
                    result = true;
                    // A command that cannot be redone is dropped after undo instead of moving to
                    // the redo stack; the result is true either way.
                    if (!command.canRedo()) {
                        result = true;
                    } else {
                        redoStack.push(command);
                        result = true;
                    }
                }
            } catch (EmptyStackException e) {
                Logger.getLogger(CommandStack.class.getName()).log(Level.SEVERE, null, e);
            }
        }

        return result;
    }
}
