/*
 * Changes a datum's colour text, and on undo puts back the text read at construction.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.IDatum;
import com.ixtedor.strataledge.descriptive.model.attribute.IColor;

/**
 * Set datum color command.
 */
class DatumColorSetCommand extends Command {

    private final IColor color;

    private final String oldColor;

    private final String newColor;

    public DatumColorSetCommand(IDatum datum, String newColor) {
        super("DatumColorSetCommand");
        // The attribute is found under the key "Color" and cast to IColor; any other type stored
        // there throws ClassCastException.
        this.color = (IColor) datum.getAttribute("Color");
        // Read now, so undo restores this value even if the colour changed between building and
        // running the command.
        oldColor = this.color.getText();
        this.newColor = newColor;
    }

    @Override
    protected void execute() {
        color.setText(newColor);
    }

    @Override
    protected void redo() {
        execute();
    }

    @Override
    protected void undo() {
        color.setText(oldColor);
    }
}
