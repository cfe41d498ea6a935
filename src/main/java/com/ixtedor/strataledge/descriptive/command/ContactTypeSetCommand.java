/*
 * Sets a contact type's data and rock class together, keeping the earlier pair so undo can put
 * both back at once.
 */
package com.ixtedor.strataledge.descriptive.command;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.command.Command;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

/**
 * Set type of contact command.
 */
class ContactTypeSetCommand extends Command {

    private final IContactType model;

    private final IOntologyDefinedValueStringIconTexture contactData;

    private final OntologyDefinedValueString contactRockClass;

    /**
     * Not final, because both old fields are filled in by execute; they stay null until it runs.
     */
    private IOntologyDefinedValueStringIconTexture oldContactData;

    private OntologyDefinedValueString oldContactRockClass;

    public ContactTypeSetCommand(IContactType model, IOntologyDefinedValueStringIconTexture contactData,
                                 OntologyDefinedValueString contactRockClass) {
        super("Set contact type data");
        this.model = model;
        this.contactData = contactData;
        this.contactRockClass = contactRockClass;
    }

    @Override
    protected void execute() {
        // Reading the old values here rather than in the constructor captures the state just
        // before the first run.
        oldContactData = model.getData();
        oldContactRockClass = model.getRockClass();
        model.setData(contactData, contactRockClass);
    }

    @Override
    protected void redo() {
        // Redo does not read the old values again. After undo the model holds them, so the pair
        // captured on the first execute still applies.
        model.setData(contactData, contactRockClass);
    }

    @Override
    protected void undo() {
        model.setData(oldContactData, oldContactRockClass);
    }
}
