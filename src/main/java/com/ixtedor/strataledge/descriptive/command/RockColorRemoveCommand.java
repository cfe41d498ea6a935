/*
 * Clears a rock color attribute as an undoable command. Execute saves the current color data and
 * its rock class before clearing, undo writes both back, and redo clears again without taking a
 * new snapshot.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

class RockColorRemoveCommand extends Command {

    private IOntologyColorValue oldRockColorData;
    private OntologyDefinedValueString oldRockColorRockClass;

    private final IRockColor model;

    protected RockColorRemoveCommand(final IRockColor model) {

        this.model = model;
    }

    @Override
    protected void execute() {
        // Both parts are saved because the setData call in undo takes the color and its rock class
        // together.
        oldRockColorRockClass = model.getRockClass();
        oldRockColorData = model.getData();

        model.clear();
    }

    @Override
    protected void redo() {
        model.clear();
    }

    @Override
    protected void undo() {
        model.setData(oldRockColorData, oldRockColorRockClass);
    }

}
