package com.ixtedor.strataledge.descriptive.controller.model;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueStringIconTexture;

import java.util.List;

/**
 * Contact type controller.
 * 
 */
public interface IContactTypeController extends IAttributeController<IContactType, IOntologyDefinedValueStringIconTexture> {

    /**
     * Gets a contact by its ID on the database.
     * 
     * @param id the ID on the database of the contact to search
     * @return The contact with the given ID. If no contact was found for that ID, null is returned.
     */
    IOntologyDefinedValueStringIconTexture getContactByID(Long id);

    /**
     * Gets the rock class of a given contact.
     * 
     * @param contact contact to search
     * @return the rock class of the contact, null if none was found.
     */
    OntologyDefinedValueString getContactRockClass(IOntologyDefinedValueStringIconTexture contact);

    /**
     * Gets a list with all the information of the contacts.
     * 
     * @return a collection with all the contacts of the ontology
     */
    List<IOntologyDefinedValueStringIconTexture> listNomenclature();

    /**
     * Sets the contact type of a description. If either the contact type or the contact are
     * <code>null</code>, no action takes place.
     * 
     * @param contactType contact type to modify
     * @param contact the new contact of the contact type
     * @param contactGroup the new contact group of the contact type
     */
    void setContactType(IContactType contactType, IOntologyDefinedValueStringIconTexture contact,
            OntologyDefinedValueString contactGroup);
}
