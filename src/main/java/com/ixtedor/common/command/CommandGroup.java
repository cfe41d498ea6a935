/*
 * Composite command that runs its children as one undoable step: execute and redo walk them in
 * insertion order, and undo walks them backwards. The stack checks only the group's own flags,
 * never the children's.
 */
package com.ixtedor.common.command;

import java.util.ArrayList;
import java.util.List;

public class CommandGroup extends Command {
    private final List<Command> commandList = new ArrayList<>();

    public CommandGroup() {
        this(null);
    }

    public CommandGroup(String label) {
        this(label, true, true, true);
    }

    public CommandGroup(String label, boolean canExecute, boolean canUndo, boolean canRedo) {
        super(label, canExecute, canUndo, canRedo);
    }

    public void addCommand(Command command) {
        // Null is skipped silently; a command added twice is kept twice and runs twice.
        if (command != null) {
            commandList.add(command);
        }
    }

    @Override
    protected void execute() {
        for (Command command : commandList) {
            command.execute();
        }
    }

    public boolean isEmpty() {
        return commandList.isEmpty();
    }

    @Override
    protected void redo() {
        for (Command command : commandList) {
            command.redo();
        }
    }

    @Override
    protected void undo() {
        for (int i = commandList.size() - 1; i >= 0; i--) {
            commandList.get(i).undo();
        }
    }
    
}
