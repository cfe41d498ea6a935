/*
 * Sets a rock color and its rock class on a rock color attribute as an undoable command. Execute
 * saves the pair in place, then writes the new pair; undo writes the saved pair back. Redo writes
 * the new pair without saving again, so an undo after a redo still returns to the state from
 * before the first execute.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IRockColor;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

class RockColorSetCommand extends Command {

    private IOntologyColorValue oldRockColorData;
    private OntologyDefinedValueString oldRockColorRockClass;

    private final IRockColor model;
    private final IOntologyColorValue rockColorData;
    private final OntologyDefinedValueString rockColorRockClass;

    protected RockColorSetCommand(final IRockColor model, final IOntologyColorValue rockColorData,
            final OntologyDefinedValueString rockColorRockClass) {

        this.model = model;
        this.rockColorData = rockColorData;
        this.rockColorRockClass = rockColorRockClass;
    }

    @Override
    protected void execute() {
        oldRockColorData = model.getData();
        oldRockColorRockClass = model.getRockClass();

        model.setData(rockColorData, rockColorRockClass);
    }

    @Override
    protected void redo() {
        model.setData(rockColorData, rockColorRockClass);
    }

    @Override
    protected void undo() {
        model.setData(oldRockColorData, oldRockColorRockClass);
    }

}
