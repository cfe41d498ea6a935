/*
 * Sets a datum name attribute's text, keeping the text read at construction for undo; redo calls
 * execute again.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IDatumName;

/**
 * Set datum name command.
 */
class DatumNameSetCommand extends Command {

    private final IDatumName datumNameAtt;

    private final String oldName;

    private final String newName;

    public DatumNameSetCommand(IDatumName datumNameAtt, String newName) {
        this.datumNameAtt = datumNameAtt;
        // Undo writes this value back, even if the text changed after the command was built.
        oldName = this.datumNameAtt.getText();
        this.newName = newName;
    }

    @Override
    protected void execute() {
        datumNameAtt.setText(newName);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        datumNameAtt.setText(oldName);
    }
}
